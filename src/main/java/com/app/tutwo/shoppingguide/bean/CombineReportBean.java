/*
 * Pairs a shop's ShopRecentWeekStatistic with a CubeUndealBean so both can be passed on as one
 * serializable object. The constructor sets both, and the getters and setters just read or replace
 * the references.
 */
package com.app.tutwo.shoppingguide.bean;

import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape, and adding or
 * removing members changes that id.
 */
public class CombineReportBean implements Serializable{
    private ShopRecentWeekStatistic recentWeekStatistic;
    private CubeUndealBean undealBean;

    public CombineReportBean(ShopRecentWeekStatistic recentWeekStatistic, CubeUndealBean undealBean) {
        this.recentWeekStatistic = recentWeekStatistic;
        this.undealBean = undealBean;
    }

    public ShopRecentWeekStatistic getRecentWeekStatistic() {
        return recentWeekStatistic;
    }

    public void setRecentWeekStatistic(ShopRecentWeekStatistic recentWeekStatistic) {
        this.recentWeekStatistic = recentWeekStatistic;
    }

    public CubeUndealBean getUndealBean() {
        return undealBean;
    }

    public void setUndealBean(CubeUndealBean undealBean) {
        this.undealBean = undealBean;
    }
}
