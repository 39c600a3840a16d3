/*
 * Declares no fields, so instances carry only their type and serialVersionUID.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;

/**
 * 默认标签类
 */
public class AddTagBean implements Serializable{
    private static final long serialVersionUID = 8121261548257758313L;
}
