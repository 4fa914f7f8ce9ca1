/*
 * Global state shared through static fields. gContext is set by TWSDK.init. gSessionObj holds a
 * LoginInfoBean that is null until setInfoBean stores one and is replaced by each later call.
 */
package com.eltator.gamesdk.status;

import android.content.Context;

import com.eltator.gamesdk.net.model.LoginInfoBean;

public class TwBaseInfo {
    public static Context gContext;
    public static final SessionObj gSessionObj = new SessionObj();

    public static class SessionObj {
        private LoginInfoBean infoBean;

        public void setInfoBean(Context context, LoginInfoBean infoBean) {
            this.infoBean = infoBean;
        }

        public LoginInfoBean getInfoBean() {
            return infoBean;
        }
    }
}
