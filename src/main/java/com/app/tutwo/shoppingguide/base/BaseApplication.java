/*
 * Keeps the application context in a static field and offers static get and set helpers over one
 * private SharedPreferences file.
 */
package com.app.tutwo.shoppingguide.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用基类：上下文与偏好设置的存取
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "shopping_guide";

    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run, and every preference helper depends on this context.
     */
    public static Context context() {
        return _context;
    }

    private static SharedPreferences getPreferences() {
        return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void set(String key, String value) {
        // A null string removes the key, so a later get returns the caller's default.
        if (value == null) {
            getPreferences().edit().remove(key).apply();
        } else {
            // apply writes to disk in the background, but later reads see the new value at once.
            getPreferences().edit().putString(key, value).apply();
        }
    }

    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
