/*
 * Encodes a string as a UTF-8 QR code with ZXing and paints it into a black-and-white bitmap.
 */
package com.app.tutwo.shoppingguide.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QrcodeBitmapUtils {

    /**
     * 把字符串生成 width x height 像素的二维码，生成失败返回null
     */
    public static Bitmap Create2DCode(String str, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Setting the charset makes non-ASCII text, such as Chinese, encode as UTF-8.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap takes its size from the matrix, not from the width and height that were asked
        // for.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: with w = 200, pixel (3, 2) goes to index 2 * 200 +
                // 3 = 403.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
