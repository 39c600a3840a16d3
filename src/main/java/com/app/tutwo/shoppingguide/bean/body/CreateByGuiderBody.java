/*
 * Write-only body that asks the server to compute a checkout amount for a guider, member and shop.
 * productItems and disusePromotionItems are stored as given, without copying. shopId is sent as 0
 * if never set, and unset strings stay null.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.cash.PromotionItem;

import java.util.List;

/**
 * 导购计算结算金额
 */
public class CreateByGuiderBody {

    private String token;
    private String guiderId;
    private String memberId;
    private int shopId;
    private List<ProductItem> productItems;
    private List<PromotionItem> disusePromotionItems;

    public void setToken(String token) {
        this.token = token;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setProductItems(List<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public void setDisusePromotionItems(List<PromotionItem> disusePromotionItems) {
        this.disusePromotionItems = disusePromotionItems;
    }
}
