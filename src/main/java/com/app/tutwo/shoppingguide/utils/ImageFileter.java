/*
 * Filters file names down to common image types for directory listings.
 */
package com.app.tutwo.shoppingguide.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 图片筛选
 */

public class ImageFileter implements FilenameFilter {
    public boolean isGif(String file) {
        return file.toLowerCase().endsWith(".gif");
    }

    public boolean isJpg(String file) {
        return file.toLowerCase().endsWith(".jpg");
    }

    public boolean isJpeg(String file) {
        return file.toLowerCase().endsWith(".jpeg");
    }

    public boolean isPng(String file) {
        return file.toLowerCase().endsWith(".png");
    }


    @Override
    public boolean accept(File dir, String filename) {
        // The check is on the name only and ignores case, so "Photo.JPG" passes and "a.webp" does
        // not; the directory argument is unused.
        if (isGif(filename) || isJpg(filename) || isJpeg(filename) || isPng(filename)) {
            return true;
        }
        return false;
    }
}
