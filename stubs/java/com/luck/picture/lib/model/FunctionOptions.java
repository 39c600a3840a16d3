/*
 * Stand-in for PictureSelector 1.x's com.luck.picture.lib.model.FunctionOptions (the device's gallery and camera,
 * not reachable here): the options of one pick, built as ui/ManagerCenterActivity, fragment/MineFragment
 * and utils/PictureOptions do (new FunctionOptions.Builder().setType(1)...create()) and read by model.PictureConfig.
 * type 1 = pictures (2 = videos); selectMode 2 = one item, any other = several, at most maxSelectNum (0 = no
 * limit); selectMedia = what is already chosen (a pick of several answers it followed by the new items);
 * compress = write a compressed copy of each item (compressPath), smaller in pixels when enablePixelCompress,
 * at compressQuality when enableQualityCompress. grade (the compressor's level) is kept, but one plain compression
 * serves every grade.
 */
package com.luck.picture.lib.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionOptions {

    public static final int SELECT_SINGLE = 2;

    private int type = 1;
    private boolean compress;
    private int maxSelectNum;
    private boolean enablePixelCompress;
    private boolean enableQualityCompress;
    private int selectMode = 1;
    private boolean showCamera;
    private int grade;
    private int compressQuality = 100;
    private List<LocalMedia> selectMedia = new ArrayList<>();

    public int getType() {
        return type;
    }

    public boolean isCompress() {
        return compress;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public List<LocalMedia> getSelectMedia() {
        return selectMedia;
    }

    public static class Builder {

        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            options.enablePixelCompress = enable;
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            options.enableQualityCompress = enable;
            return this;
        }

        public Builder setSelectMode(int mode) {
            options.selectMode = mode;
            return this;
        }

        public Builder setShowCamera(boolean show) {
            options.showCamera = show;
            return this;
        }

        public Builder setGrade(int grade) {
            options.grade = grade;
            return this;
        }

        public Builder setCompressQuality(int quality) {
            options.compressQuality = quality;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia == null ? new ArrayList<LocalMedia>() : selectMedia;
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
