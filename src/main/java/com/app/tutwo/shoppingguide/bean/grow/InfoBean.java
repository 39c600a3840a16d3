package com.app.tutwo.shoppingguide.bean.grow;

/**
 * 资讯详情（调用方未读取任何字段）
 */
public class InfoBean {
}
