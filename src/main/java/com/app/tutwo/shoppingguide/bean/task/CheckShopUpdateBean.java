/*
 * Serializable type that holds nothing but its serial version id.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.io.Serializable;

public class CheckShopUpdateBean implements Serializable {

    private static final long serialVersionUID = -4498295939193831969L;
}
