/*
 * Holds a list of CubeInfoListBean entries, each pairing a status string with a long task date.
 * Both classes are Serializable and only store and return values.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.io.Serializable;
import java.util.List;

public class CalendarRecordBean implements Serializable {

    private static final long serialVersionUID = -6994517116453758874L;
    private List<CubeInfoListBean> cubeInfoList;

    public List<CubeInfoListBean> getCubeInfoList() {
        return cubeInfoList;
    }

    public void setCubeInfoList(List<CubeInfoListBean> cubeInfoList) {
        this.cubeInfoList = cubeInfoList;
    }

    public static class CubeInfoListBean implements Serializable {

        private static final long serialVersionUID = -1136704668814030567L;
        private String disStatus;
        /**
         * A long that defaults to 0 when never set; nothing here converts it to a date.
         */
        private long taskDate;

        public String getDisStatus() {
            return disStatus;
        }

        public void setDisStatus(String disStatus) {
            this.disStatus = disStatus;
        }

        public long getTaskDate() {
            return taskDate;
        }

        public void setTaskDate(long taskDate) {
            this.taskDate = taskDate;
        }
    }
}
