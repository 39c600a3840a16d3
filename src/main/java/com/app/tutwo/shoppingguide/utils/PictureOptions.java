/*
 * Builds image-picker settings for two picker libraries. getImageOption returns an options object
 * for the older picker, and showGallery opens the newer PictureSelector from an activity or a
 * fragment. Both paths allow the camera tile, compress images and mark media chosen earlier as
 * selected. The two paths use different LocalMedia classes, so a selection list from one cannot be
 * passed to the other.
 */
package com.app.tutwo.shoppingguide.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.library.PictureSelector;
import com.luck.picture.library.config.PictureConfig;
import com.luck.picture.library.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图配置：
 * getImageOption 给旧版相册（PictureConfig.getInstance().init(...)）用，多选最多9张、压缩，结果取getCompressPath；
 * showGallery 打开新版相册（PictureSelector），结果在onActivityResult里，requestCode为PictureConfig.CHOOSE_REQUEST（188）
 */
public class PictureOptions {

    /**
     * This fixed limit applies only to the older picker; showGallery takes its limit from the
     * caller.
     */
    private static final int MAX_IMAGES = 9;

    public static FunctionOptions getImageOption(Activity activity) {
        // A fresh empty list means nothing starts out selected.
        return getImageOption(activity, new ArrayList<LocalMedia>());
    }

    /**
     * @param selectMedia 已选的图片，相册里显示为选中
     */
    public static FunctionOptions getImageOption(Activity activity, List<LocalMedia> selectMedia) {
        return new FunctionOptions.Builder()
                .setType(1) // 图片
                .setSelectMode(1) // 复选（2为单选）
                .setMaxSelectNum(MAX_IMAGES)
                .setSelectMedia(selectMedia)
                .setShowCamera(true) // 第一个显示相机
                .setCompress(true)
                .setEnablePixelCompress(true) // 压缩宽高
                .setEnableQualityCompress(true) // 压缩质量
                .setGrade(3)
                .setCompressQuality(100)
                .create();
    }

    public static void showGallery(Activity activity, int themeId, int maxSelectNum,
                                   List<com.luck.picture.library.entity.LocalMedia> selectList) {
        // The result is delivered to this activity's onActivityResult.
        open(PictureSelector.create(activity), themeId, maxSelectNum, selectList);
    }

    public static void showGallery(Fragment fragment, int themeId, int maxSelectNum,
                                   List<com.luck.picture.library.entity.LocalMedia> selectList) {
        // The result goes to the fragment's onActivityResult, not the host activity's.
        open(PictureSelector.create(fragment), themeId, maxSelectNum, selectList);
    }

    private static void open(PictureSelector selector, int themeId, int maxSelectNum,
                             List<com.luck.picture.library.entity.LocalMedia> selectList) {
        // Shared by both showGallery overloads: images only, camera allowed, compression on.
        selector.openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
