/*
 * Request body that sends the cash-desk goods list along with the token; CashdeskGoods comes from
 * this same package, since no import names it.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 更新购物车列表
 */
public class UpdateCashBody {

    private String token;
    private List<CashdeskGoods> cashdeskGoodsList;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCashdeskGoodsList(List<CashdeskGoods> cashdeskGoodsList) {
        this.cashdeskGoodsList = cashdeskGoodsList;
    }
}
