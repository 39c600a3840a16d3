/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class SysMsgDeleteBean {
}
