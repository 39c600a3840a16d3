/*
 * Stand-in for PictureSelector 1.x's com.luck.picture.lib.entity.LocalMedia (the device's gallery and camera,
 * not reachable here). A plain bean with what the callers use: path, compressPath, type (set to 1 = image).
 * Serializable, because the picker's result comes back as the Serializable list extra "select_result".
 * isCompressed() tells whether a compressed copy exists (the callers then read getCompressPath()).
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private int type;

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

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompressed() {
        return compressPath != null && !compressPath.isEmpty();
    }
}
