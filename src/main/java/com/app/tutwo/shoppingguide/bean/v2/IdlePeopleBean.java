/*
 * Holds a reported total and a list of people, each with a name, department name and position
 * name. The total is kept apart from the list, so nothing makes it equal list.size().
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class IdlePeopleBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String deptName;
        private String positionName;

        public String getName() {
            return name;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
