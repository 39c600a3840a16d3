/*
 * Contract for loading a rich-text image as a Bitmap from its URL.
 */
package com.app.tutwo.shoppingguide.widget.richtext;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 类描述：加载富文本中的图片
 */

public interface ImageLoader {
    Bitmap getBitmap(String url)throws IOException;
}
