/*
 * Joins a DashBoardInfobean with a CurrentShopInfo so the workbench data and the shop lists can be
 * passed on as one serializable object. The constructor stores both references as given, and the
 * setters can replace either one later.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

//工作台的综合体
public class WorkbenchCombine implements Serializable{
    /**
     * A fixed id keeps serialized copies readable after compatible edits to this class.
     */
    private static final long serialVersionUID = -3186130460271436048L;
    private DashBoardInfobean dashBoardInfobean;
    private CurrentShopInfo currentShopInfo;

    /**
     * Both arguments are stored by reference, so changes made later to either object are seen
     * through this holder.
     */
    public WorkbenchCombine(DashBoardInfobean dashBoardInfobean, CurrentShopInfo currentShopInfo) {
        this.dashBoardInfobean = dashBoardInfobean;
        this.currentShopInfo = currentShopInfo;
    }

    public DashBoardInfobean getDashBoardInfobean() {
        return dashBoardInfobean;
    }

    public void setDashBoardInfobean( DashBoardInfobean dashBoardInfobean ) {
        this.dashBoardInfobean = dashBoardInfobean;
    }

    public CurrentShopInfo getCurrentShopInfo() {
        return currentShopInfo;
    }

    public void setCurrentShopInfo( CurrentShopInfo currentShopInfo ) {
        this.currentShopInfo = currentShopInfo;
    }
}
