/*
 * Describes the workbench data: four int counts and one nested PerformanceBean of sales figures.
 * Getters and setters read and write the fields directly, with no checks or derived values. The
 * int counts read as 0 when never set, and the performance link stays null until setPerformance is
 * called.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

//工作台实体类对象
public class DashBoardInfobean implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits to this class.
     */
    private static final long serialVersionUID = 9117754441095035975L;
    private int casherDeskUndoNum;
    private int waitConsignOrderNum;
    /**
     * The field name starts with a capital P while the accessors are getPerformance and
     * setPerformance, so any mapping by field name sees the key as Performance and any mapping by
     * accessor sees it as performance.
     */
    private PerformanceBean Performance;
    private int dashBoardUndoNum;
    /**
     * These counts are primitive ints, so a missing value shows up as 0 and can't be told apart
     * from a real zero.
     */
    private int taskUndoNum;

    public int getCasherDeskUndoNum() {
        return casherDeskUndoNum;
    }

    public void setCasherDeskUndoNum( int casherDeskUndoNum ) {
        this.casherDeskUndoNum = casherDeskUndoNum;
    }

    public int getWaitConsignOrderNum() {
        return waitConsignOrderNum;
    }

    public void setWaitConsignOrderNum( int waitConsignOrderNum ) {
        this.waitConsignOrderNum = waitConsignOrderNum;
    }

    public PerformanceBean getPerformance() {
        return Performance;
    }

    public void setPerformance( PerformanceBean Performance ) {
        this.Performance = Performance;
    }

    public int getDashBoardUndoNum() {
        return dashBoardUndoNum;
    }

    public void setDashBoardUndoNum( int dashBoardUndoNum ) {
        this.dashBoardUndoNum = dashBoardUndoNum;
    }

    public int getTaskUndoNum() {
        return taskUndoNum;
    }

    public void setTaskUndoNum( int taskUndoNum ) {
        this.taskUndoNum = taskUndoNum;
    }

    /**
     * Implements Serializable itself, so a non-null Performance doesn't stop the outer object from
     * being serialized.
     */
    public static class PerformanceBean implements Serializable {
        /**
         * "todaySalesAmount":当日销售额
         * "indicatorSalesByMonth":本月目标
         * "achievingRateByMonth":本月完成率
         * "monthSalesAmount":本月销售额
         * "commissionByMonth":本月提成
         */


        private double todaySalesAmount;
        /**
         * All five figures are doubles that default to 0.0; amounts held as binary floating point
         * can pick up rounding error, for example 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double indicatorSalesByMonth;
        private double monthSalesAmount;
        private double commissionByMonth;
        /**
         * Stored as given; nothing here computes it from monthSalesAmount and
         * indicatorSalesByMonth, so it can disagree with them if the source does.
         */
        private double achievingRateByMonth;

        public double getTodaySalesAmount() {
            return todaySalesAmount;
        }

        public void setTodaySalesAmount( double todaySalesAmount ) {
            this.todaySalesAmount = todaySalesAmount;
        }

        public double getIndicatorSalesByMonth() {
            return indicatorSalesByMonth;
        }

        public void setIndicatorSalesByMonth( double indicatorSalesByMonth ) {
            this.indicatorSalesByMonth = indicatorSalesByMonth;
        }

        public double getMonthSalesAmount() {
            return monthSalesAmount;
        }

        public void setMonthSalesAmount( double monthSalesAmount ) {
            this.monthSalesAmount = monthSalesAmount;
        }

        public double getCommissionByMonth() {
            return commissionByMonth;
        }

        public void setCommissionByMonth( double commissionByMonth ) {
            this.commissionByMonth = commissionByMonth;
        }

        public double getAchievingRateByMonth() {
            return achievingRateByMonth;
        }

        public void setAchievingRateByMonth( double achievingRateByMonth ) {
            this.achievingRateByMonth = achievingRateByMonth;
        }


    }
}
