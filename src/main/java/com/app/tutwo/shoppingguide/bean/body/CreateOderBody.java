/*
 * Write-only request body for placing an order. It carries the token, shop, member and guider ids,
 * the delivery address parts, type codes, products, promotion entries and prices. Only setters
 * exist, so its content reaches the server through serialization, and nothing here checks or
 * combines the values. Unset strings stay null and unset numbers stay 0.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.cash.PromotionItem;

import java.util.List;

/**
 * 创建订单
 */
public class CreateOderBody {

    private String token;
    private int shopId;
    private String memberId;
    private String guiderId;
    /**
     * Each address part is a separate free string; nothing here ties them to region ids or checks
     * that they are filled.
     */
    private String addressName;
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String addressMobile;
    private String addressDetail;
    private String dataType;
    private String payType;
    /**
     * A float, while the prices are doubles; a float keeps only about seven significant digits, so
     * large point values lose precision sooner than a price would.
     */
    private float exchangePoint;
    private List<ProductItem> productItems;
    private List<PromotionItem> disusePromotionItems;
    /**
     * Its setter is named seteCardNo, following the field name's lowercase first letter.
     */
    private String eCardNo;
    /**
     * The three prices are set independently; this class does not check them against productItems
     * or against each other.
     */
    private double orderPrice;
    private double orderPrePrice;
    private double orderOldPrice;

    public void setToken(String token) {
        this.token = token;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public void setAddressMobile(String addressMobile) {
        this.addressMobile = addressMobile;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setExchangePoint(float exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public void setProductItems(List<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public void setDisusePromotionItems(List<PromotionItem> disusePromotionItems) {
        this.disusePromotionItems = disusePromotionItems;
    }

    public void seteCardNo(String eCardNo) {
        this.eCardNo = eCardNo;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderPrePrice(double orderPrePrice) {
        this.orderPrePrice = orderPrePrice;
    }

    public void setOrderOldPrice(double orderOldPrice) {
        this.orderOldPrice = orderOldPrice;
    }
}
