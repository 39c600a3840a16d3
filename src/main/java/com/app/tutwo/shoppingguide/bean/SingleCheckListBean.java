package com.app.tutwo.shoppingguide.bean;

/**
 * 单个门店巡检列表（调用方未读取任何字段）
 */
public class SingleCheckListBean {
}
