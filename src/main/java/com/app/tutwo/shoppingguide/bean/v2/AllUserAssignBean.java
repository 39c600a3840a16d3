/*
 * Pairs a reported total with a list of assignable users; the total is not computed from the list.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class AllUserAssignBean {
    private int total;
    private List<AssignUserListBean> list;

    public int getTotal() {
        return total;
    }

    public List<AssignUserListBean> getList() {
        return list;
    }
}
