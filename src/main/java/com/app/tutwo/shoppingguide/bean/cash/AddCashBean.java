/*
 * Serializable class with no fields; it declares only a fixed serialVersionUID.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

public class AddCashBean implements Serializable {
    private static final long serialVersionUID = 2624790349747371243L;
}
