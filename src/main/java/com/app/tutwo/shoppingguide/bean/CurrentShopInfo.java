/*
 * Holds two lists of shop entries typed by nested classes of User: the ordinary shop list and the
 * special shop list. Both start null and are filled only through their setters.
 */
package com.app.tutwo.shoppingguide.bean;

import com.app.tutwo.shoppingguide.bean.login.User;

import java.io.Serializable;
import java.util.List;

public class CurrentShopInfo implements Serializable {
    private static final long serialVersionUID = -1394407433126805627L;
    /**
     * The list is stored and returned by reference, so a caller that edits the returned list
     * changes the one held here.
     */
    private List<User.ShopListBean> shopList;
    private List<User.SpecialShopListBean> specialShopList;

    public List<User.SpecialShopListBean> getSpecialShopList() {
        return specialShopList;
    }

    public void setSpecialShopList(List<User.SpecialShopListBean> specialShopList) {
        this.specialShopList = specialShopList;
    }

    public List<User.ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<User.ShopListBean> shopList) {
        this.shopList = shopList;
    }
}
