/*
 * One user that can be assigned: user id, name, department display text and position name, each
 * read only through a getter.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class AssignUserListBean {
    private String userId;
    private String name;
    private String deptIddisplay;
    private String positionName;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDeptIddisplay() {
        return deptIddisplay;
    }

    public String getPositionName() {
        return positionName;
    }
}
