/*
 * A serializable type with no fields or methods apart from its fixed version id.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

//这是个空的实体类
public class EmptyBean implements Serializable{
    private static final long serialVersionUID = 5932570067439897873L;
}
