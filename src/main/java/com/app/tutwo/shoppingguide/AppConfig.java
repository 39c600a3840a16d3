package com.app.tutwo.shoppingguide;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    // 默认的图片保存目录
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "shoppingguide" + File.separator + "images" + File.separator;
}
