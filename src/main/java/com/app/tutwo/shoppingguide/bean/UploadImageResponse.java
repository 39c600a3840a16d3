/*
 * Holds the list of image URLs returned by an upload; it has no setter and is null if the key is
 * absent.
 */
package com.app.tutwo.shoppingguide.bean;

import java.util.List;

/**
 * 上传图片返回的图片地址
 */
public class UploadImageResponse {

    private List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
