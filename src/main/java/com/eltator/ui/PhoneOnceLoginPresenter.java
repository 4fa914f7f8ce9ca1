/*
 * Exchanges the one-login process id and tokens for an account at /user/onelogin and reports the
 * outcome to its view on the main thread.
 */
package com.eltator.ui;

import com.eltator.gamesdk.internal.user.view.login.PhoneOnceLoginView;
import com.eltator.gamesdk.net.model.LoginInfoBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneOnceLoginPresenter {
    private final PhoneOnceLoginView view;

    public PhoneOnceLoginPresenter(PhoneOnceLoginView view) {
        this.view = view;
    }

    public void oneLogin(String processId, String token, String accessToken) {
        String url = "/user/onelogin";
        Map<String, String> params = new HashMap<>();
        params.put("processId", processId);
        params.put("token", token);
        params.put("accessToken", accessToken);
        BaseService.post(url, params, answer -> {
            LoginInfoBean bean = (LoginInfoBean) JsonUtils.fromJson(answer, LoginInfoBean.class);
            if (bean != null && bean.getCode() == 0) {
                view.onLoginSuccess(bean);
            } else {
                // With no reply, the view gets code -1 and a fixed network-error text. Otherwise
                // it gets the server's own code and msg, e.g. 101 and "token invalid", plus the
                // path and the map's toString for reporting.
                view.onLoginFailed(bean == null ? -1 : bean.getCode(), bean == null ? "网络异常" : bean.getMsg(), url, params.toString());
            }
        });
    }
}
