/*
 * Write-only body carrying a token and a list of user ids for one batch lookup; the list field is
 * named imUserId in the singular.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 根据IM用户ID批量获取绑定会员
 */
public class ImBindIdBody {

    private String token;
    private List<String> imUserId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setImUserId(List<String> imUserId) {
        this.imUserId = imUserId;
    }
}
