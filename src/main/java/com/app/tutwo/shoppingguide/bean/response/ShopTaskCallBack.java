/*
 * Pairs an upload image response with the upload body it belongs to, so both can be passed on as
 * one value. The constructor sets both fields, and each field also has a plain getter and setter.
 */
package com.app.tutwo.shoppingguide.bean.response;

import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.bean.body.ShopUploadAfBody;

public class ShopTaskCallBack {
    private UploadImageResponse response;
    private ShopUploadAfBody afBody;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public ShopTaskCallBack(UploadImageResponse response, ShopUploadAfBody afBody) {
        this.response = response;
        this.afBody = afBody;
    }

    public UploadImageResponse getResponse() {
        return response;
    }

    public void setResponse(UploadImageResponse response) {
        this.response = response;
    }

    public ShopUploadAfBody getAfBody() {
        return afBody;
    }

    public void setAfBody(ShopUploadAfBody afBody) {
        this.afBody = afBody;
    }
}
