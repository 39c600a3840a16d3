/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.tools.PictureFileUtils: deleteCacheDirFile empties
 * the folder in the app's cache where the PictureSelector stand-in keeps its copies of picked items
 * (ui/v2/fragment/FragmentComplete calls it when it opens).
 */
package com.luck.picture.library.tools;

import android.content.Context;

import com.luck.picture.library.PictureSelector;
import com.luck.picture.standin.MediaFiles;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        MediaFiles.deleteFiles(MediaFiles.dir(context, PictureSelector.CACHE_DIR));
    }
}
