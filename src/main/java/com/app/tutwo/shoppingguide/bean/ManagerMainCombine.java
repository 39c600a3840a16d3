/*
 * Pairs a ManagerRefreshBean with a FilterListBean so both can move through the code as one
 * serializable value. The constructor stores both as given, and the getters and setters only read
 * or replace them.
 */
package com.app.tutwo.shoppingguide.bean;

import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;

import java.io.Serializable;

public class ManagerMainCombine implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits to this class.
     */
    private static final long serialVersionUID = 7531030380351312169L;
    private ManagerRefreshBean managerRefreshBean;
    private FilterListBean filterListBean;

    /**
     * No null check is made, so a null argument simply leaves that getter returning null.
     */
    public ManagerMainCombine(ManagerRefreshBean managerRefreshBean, FilterListBean filterListBean) {
        this.managerRefreshBean = managerRefreshBean;
        this.filterListBean = filterListBean;
    }

    public ManagerRefreshBean getManagerRefreshBean() {
        return managerRefreshBean;
    }

    public void setManagerRefreshBean( ManagerRefreshBean managerRefreshBean ) {
        this.managerRefreshBean = managerRefreshBean;
    }

    public FilterListBean getFilterListBean() {
        return filterListBean;
    }

    public void setFilterListBean( FilterListBean filterListBean ) {
        this.filterListBean = filterListBean;
    }
}
