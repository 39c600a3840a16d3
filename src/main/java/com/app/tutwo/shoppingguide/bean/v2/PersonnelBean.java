/*
 * Describes one person and their direct leader side by side: name, department and position for
 * each, plus the person's mobile number. The leader data is flattened into prefixed fields rather
 * than nested, and all values are read-only strings.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class PersonnelBean {
    private String name;
    private String deptName;
    private String positionName;
    private String mobile;
    private String directLeaderName;
    private String directLeaderDeptName;
    private String directLeaderPositionName;

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDirectLeaderName() {
        return directLeaderName;
    }

    public String getDirectLeaderDeptName() {
        return directLeaderDeptName;
    }

    public String getDirectLeaderPositionName() {
        return directLeaderPositionName;
    }
}
