/*
 * Gson model of a login reply: a code, a message, and a data block with the account name, password
 * and session flags. PhoneOnceLoginPresenter treats code 0 as success. Fields absent from the JSON
 * keep Java defaults, so a reply without "code" also reads as 0.
 */
package com.eltator.gamesdk.net.model;

public class LoginInfoBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String uname;
        private String pwd;
        private int cancelResetLogin;
        private String cancelResetMsg;
        private boolean fcm;

        public String getUname() {
            return uname;
        }

        public String getPwd() {
            return pwd;
        }

        public int getCancelResetLogin() {
            return cancelResetLogin;
        }

        public String getCancelResetMsg() {
            return cancelResetMsg;
        }

        public boolean isFcm() {
            return fcm;
        }
    }
}
