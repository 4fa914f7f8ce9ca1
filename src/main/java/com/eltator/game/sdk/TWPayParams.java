/*
 * Serializable so it can travel as a Bundle extra; Gson posts its fields as
 * {"orderId":…,"price":…}.
 */
package com.eltator.game.sdk;

import java.io.Serializable;

public class TWPayParams implements Serializable {
    private final String orderId;
    private final int price;

    public TWPayParams(String orderId, int price) {
        this.orderId = orderId;
        this.price = price;
    }
}
