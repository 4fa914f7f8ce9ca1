package com.eltator.gamesdk.eventbus.event;

public class LoginEvent {
    private final String msg;
    private final int code;

    public LoginEvent(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
