/*
 * Place-order response carrying only the new orderId as an int; order lists carry it as a String.
 */
package com.app.tutwo.shoppingguide.bean.cash;

/**
 * 下单返回
 */
public class PlaceOrderBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
