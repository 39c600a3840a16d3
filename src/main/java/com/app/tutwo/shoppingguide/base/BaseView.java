package com.app.tutwo.shoppingguide.base;

/**
 * MVP 视图接口的基类
 */
public interface BaseView {
}
