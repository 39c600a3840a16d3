/*
 * Serializable class with no fields beyond its fixed serialVersionUID.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

public class QrcodeFindBean implements Serializable {

    private static final long serialVersionUID = 6892395820233778720L;
}
