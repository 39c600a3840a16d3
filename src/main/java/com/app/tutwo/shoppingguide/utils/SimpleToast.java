/*
 * Shows a short toast with the given message.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单提示
 */
public class SimpleToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
