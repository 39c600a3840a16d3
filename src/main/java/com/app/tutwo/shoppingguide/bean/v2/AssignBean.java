/*
 * A mutable group holding a name and its user list, both settable.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

/**
 * 指派对象的一组（最近联系人、我的团队、所有人）
 */
public class AssignBean {

    private String groupName;
    private List<AssignUserListBean> chilidList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<AssignUserListBean> getChilidList() {
        return chilidList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this bean.
     */
    public void setChilidList(List<AssignUserListBean> chilidList) {
        this.chilidList = chilidList;
    }
}
