/*
 * Serializable type that holds nothing but its serial version id.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.io.Serializable;

public class CheckShopPassBean implements Serializable {

    private static final long serialVersionUID = 6306470379576505892L;
}
