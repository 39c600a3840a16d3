/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.entity.LocalMedia (the device's gallery and
 * camera, not reachable here). A plain Gson bean with what the callers use (net/request/ApiRequest,
 * ui/v2/ToWishActivity, ui/v2/fragment/FragmentComplete): path, compressPath and pictureType (the MIME type,
 * set by the PictureSelector stand-in's obtainMultipleResult).
 */
package com.luck.picture.library.entity;

public class LocalMedia {

    private String path;
    private String compressPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
