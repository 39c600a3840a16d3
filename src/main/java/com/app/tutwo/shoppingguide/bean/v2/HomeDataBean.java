/*
 * Bundles six results into one value set by a single constructor: two ArticleBean lists, a
 * WishBean, an UnReadBean, a list of LimitResultBean and a VersionBean. Each field also has a
 * setter, so any part can be replaced after construction.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import com.app.tutwo.shoppingguide.bean.VersionBean;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    private static final long serialVersionUID = 361256864537601146L;
    private ArticleBean newsList;
    private ArticleBean houseList;
    private WishBean wishList;
    private UnReadBean unReadBean;
    /**
     * The list reference is stored as given, so later changes made through the caller's reference
     * show up here.
     */
    private List<LimitResultBean> limitResultBean;
    private VersionBean versionBean;

    /**
     * Argument order matters. newsList comes before houseList and both are ArticleBean, so
     * swapping them still compiles but stores each in the other's field. No argument is checked,
     * so any of them may be null.
     */
    public HomeDataBean(ArticleBean newsList, ArticleBean houseList, WishBean wishList, UnReadBean unReadBean,
                        List<LimitResultBean> resultBean,VersionBean versionBean) {
        this.newsList = newsList;
        this.houseList = houseList;
        this.wishList = wishList;
        this.unReadBean = unReadBean;
        this.limitResultBean = resultBean;
        this.versionBean = versionBean;
    }

    public ArticleBean getNewsList() {
        return newsList;
    }

    public void setNewsList(ArticleBean newsList) {
        this.newsList = newsList;
    }

    public ArticleBean getHouseList() {
        return houseList;
    }

    public void setHouseList(ArticleBean houseList) {
        this.houseList = houseList;
    }

    public WishBean getWishList() {
        return wishList;
    }

    public void setWishList(WishBean wishList) {
        this.wishList = wishList;
    }

    public UnReadBean getUnReadBean() {
        return unReadBean;
    }

    public void setUnReadBean(UnReadBean unReadBean) {
        this.unReadBean = unReadBean;
    }

    public List<LimitResultBean> getLimitResultBean() {
        return limitResultBean;
    }

    public void setLimitResultBean(List<LimitResultBean> limitResultBean) {
        this.limitResultBean = limitResultBean;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }
}
