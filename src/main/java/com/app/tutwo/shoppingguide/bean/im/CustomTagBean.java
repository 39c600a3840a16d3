/*
 * Has no fields; instances hold no data beyond the class itself.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;

/**
 * 自定义标签实体类
 */
public class CustomTagBean implements Serializable {
    private static final long serialVersionUID = 5245596417174545168L;
}
