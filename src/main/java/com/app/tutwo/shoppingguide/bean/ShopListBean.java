package com.app.tutwo.shoppingguide.bean;

/**
 * 导购门店列表（调用方未读取任何字段）
 */
public class ShopListBean {
}
