/*
 * Holds a sub-project's detail. A project block gives the name, description, leader, creation
 * time, task counts by state and two rates, and a list gives the members with name, department
 * display text and position. Getters return stored values unchanged, and nothing here computes or
 * checks any figure.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class SubProDetBean {
    private ProjectBean project;
    private List<ProjectMembersBean> projectMembers;

    public ProjectBean getProject() {
        return project;
    }

    public List<ProjectMembersBean> getProjectMembers() {
        return projectMembers;
    }

    public static class ProjectBean {
        private String name;
        private String descript;
        private String projectLeaderUsername;
        private long createTime;
        /**
         * The counts by state are stored as received; nothing here requires them to add up to
         * taskNum, and each reads 0 when absent.
         */
        private int taskNum;
        private int taskProgressNum;
        private int taskUndoNum;
        private int taskCompleteNum;
        private int taskDelayNum;
        /**
         * Both rates arrive ready made as doubles rather than being derived from the counts here,
         * so their scale is whatever the data uses.
         */
        private double completeRate;
        private double delayRate;

        public String getName() {
            return name;
        }

        public String getDescript() {
            return descript;
        }

        public String getProjectLeaderUsername() {
            return projectLeaderUsername;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public int getTaskProgressNum() {
            return taskProgressNum;
        }

        public int getTaskUndoNum() {
            return taskUndoNum;
        }

        public int getTaskCompleteNum() {
            return taskCompleteNum;
        }

        public int getTaskDelayNum() {
            return taskDelayNum;
        }

        public double getCompleteRate() {
            return completeRate;
        }

        public double getDelayRate() {
            return delayRate;
        }
    }

    public static class ProjectMembersBean {
        private String name;
        private String deptIddisplay;
        private String positionName;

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
}
