/*
 * Holds a total and a list of StaticsBean entries, each with plain accessors.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;
import java.util.List;

public class DepStaticsBean implements Serializable {

    private static final long serialVersionUID = -1143021857604992547L;
    private int total;
    private List<StaticsBean> list;

    /**
     * The accessors are named totalCount although the field is total, so a mapper that reads
     * fields by name sees total.
     */
    public int getTotalCount() {
        return total;
    }

    public void setTotalCount(int totalCount) {
        this.total = totalCount;
    }

    public List<StaticsBean> getList() {
        return list;
    }

    public void setList(List<StaticsBean> list) {
        this.list = list;
    }
}
