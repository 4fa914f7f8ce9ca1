/*
 * Bus event whose int code is what subscribers read; LoginResultHandler posts code 1.
 */
package com.eltator.gamesdk.eventbus.event;

public class LoginEvent {
    private final int code;

    public LoginEvent(String msg, int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
