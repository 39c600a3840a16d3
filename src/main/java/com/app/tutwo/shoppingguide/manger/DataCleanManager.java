/*
 * Deletes every file in the app's shared_prefs directory, found next to the files directory. When
 * the directory is missing, listFiles returns null and nothing is deleted.
 */
package com.app.tutwo.shoppingguide.manger;

import android.content.Context;

import java.io.File;

/**
 * 本应用数据清除管理
 */
public class DataCleanManager {

    /**
     * 清除本应用SharedPreference(/data/data/包名/shared_prefs)
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getFilesDir().getParentFile(), "shared_prefs");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
