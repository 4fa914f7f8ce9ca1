/*
 * Holds its own singleton, separate from greenrobot's default instance, so posters and subscribers
 * must both use this getDefault.
 */
package com.eltator.mobile.eventbus.event;

public class EventBus extends org.greenrobot.eventbus.EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
