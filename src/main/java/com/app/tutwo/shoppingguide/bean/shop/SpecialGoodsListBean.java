/*
 * Serializable type that declares only a serial version id and no data.
 */
package com.app.tutwo.shoppingguide.bean.shop;

import java.io.Serializable;

public class SpecialGoodsListBean implements Serializable {

    private static final long serialVersionUID = 3440346512504544698L;
}
