/*
 * Holds the JPush message permission name as a string constant.
 */
package com.app.tutwo.shoppingguide;

/**
 * 自动生成apk权限
 */
public final class Manifest
{
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE
            = "com.app.tutwo.shoppingguide.permission.JPUSH_MESSAGE";
    }
}
