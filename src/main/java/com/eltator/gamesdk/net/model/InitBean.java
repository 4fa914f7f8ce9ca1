/*
 * Gson model of an init reply, read as data.uiConfig.regHidden; missing objects stay null and a
 * missing regHidden reads as 0.
 */
package com.eltator.gamesdk.net.model;

public class InitBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UiConfig uiConfig;

        public UiConfig getUiConfig() {
            return uiConfig;
        }
    }

    public static class UiConfig {
        private int regHidden;

        public int getRegHidden() {
            return regHidden;
        }
    }
}
