/*
 * Holds a QR code string together with an int refresh time, both stored as given with no parsing.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

public class PayQrcodeBean implements Serializable {

    /**
     * qrcode : string
     * refreshTime : 0
     */


    private static final long serialVersionUID = 71802754050092888L;

    private String qrcode;
    /**
     * refreshTime stays 0 when never set, and this class assigns it no unit.
     */
    private int refreshTime;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
