/*
 * Holds only the image URL of a guide invitation QR code.
 */
package com.app.tutwo.shoppingguide.bean.share;

/**
 * 导购邀请二维码
 */
public class QrcodeBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
