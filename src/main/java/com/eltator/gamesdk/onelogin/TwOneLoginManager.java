/*
 * Process-wide holder of one TwOneLoginHelper, so the code that sets its listener and the code
 * that drives it reach the same object.
 */
package com.eltator.gamesdk.onelogin;

public class TwOneLoginManager {
    private static final TwOneLoginManager INSTANCE = new TwOneLoginManager();
    private final TwOneLoginHelper helper = new TwOneLoginHelper();

    public static TwOneLoginManager getInstance() {
        return INSTANCE;
    }

    public TwOneLoginHelper getHelper() {
        return helper;
    }
}
