/*
 * Writes a bitmap as a JPEG into a folder under the shared Pictures directory. It then asks the
 * media scanner to index the file so gallery apps can see it.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：保存到相册
 */
public class ImgUtils {

    /**
     * 把图片存到系统相册目录（Pictures/shoppingguide）并通知媒体库扫描，成功返回true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shoppingguide");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds, so saves made in different
        // milliseconds never share a name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. compress reports failure by returning
            // false, and that value is passed back to the caller as is.
            boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (saved) {
                // The scan runs only after a successful compress. A null MIME type lets the
                // scanner infer the type from the .jpg extension, and the null callback means
                // nothing is notified when scanning ends.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
