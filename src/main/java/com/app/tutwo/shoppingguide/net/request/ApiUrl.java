/*
 * Declares shared base address strings as constants; interface fields are implicitly public,
 * static and final.
 */
package com.app.tutwo.shoppingguide.net.request;

public interface ApiUrl {

    String BASE_URL = "https://officeapi.example/";
    /**
     * Unlike BASE_URL, this value ends without a trailing slash.
     */
    String BASE_URL_V2 = "https://officeapi2.example";
    String IMAGE = "http://192.168.32.179:8083/tsg-webapi/";

    String GOODS_URL = "http://malltest.example:20000/mobile/goods/";
    String GOODS_SHARE = "http://malltest.example:20000/mobile/item/";
}
