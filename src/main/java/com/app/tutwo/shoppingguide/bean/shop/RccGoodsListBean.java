/*
 * Serializable type that declares nothing beyond its serial version id.
 */
package com.app.tutwo.shoppingguide.bean.shop;

import java.io.Serializable;

public class RccGoodsListBean implements Serializable {

    private static final long serialVersionUID = 8131026571181650675L;
}
