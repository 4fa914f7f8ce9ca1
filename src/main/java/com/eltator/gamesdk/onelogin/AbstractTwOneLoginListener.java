/*
 * Callbacks of the one-login flow with empty defaults, so a subclass overrides only the ones it
 * needs and the rest are ignored.
 */
package com.eltator.gamesdk.onelogin;

public abstract class AbstractTwOneLoginListener {
    public void onPreGetTokenSuccess(String processId, boolean request) {
    }

    public void onPreGetTokenFail(int status, String msg) {
    }

    public void onAuthActivityCreate() {
    }

    public void onRequestTokenSuccess(String processId, String token, String accessToken) {
    }

    public void onRequestTokenFail(int status, String msg) {
    }

    public void onOperationEvent(int status) {
    }
}
