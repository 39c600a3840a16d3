/*
 * Groups three task summaries, shopTask, shopCheckTask and disTask, each a ListBean with undeal,
 * total and dealed counts plus a list of per-guider entries. The classes only hold data. The three
 * counts are independent fields, so nothing keeps total equal to undeal plus dealed.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.io.Serializable;
import java.util.List;

public class TaskCubeBean implements Serializable {

    private static final long serialVersionUID = -7784658332967600931L;
    private ListBean shopTask;
    private ListBean shopCheckTask;
    private ListBean disTask;

    public ListBean getShopTask() {
        return shopTask;
    }

    public void setShopTask(ListBean shopTask) {
        this.shopTask = shopTask;
    }

    public ListBean getShopCheckTask() {
        return shopCheckTask;
    }

    public void setShopCheckTask(ListBean shopCheckTask) {
        this.shopCheckTask = shopCheckTask;
    }

    public ListBean getDisTask() {
        return disTask;
    }

    public void setDisTask(ListBean disTask) {
        this.disTask = disTask;
    }

    /**
     * This one type serves all three summary fields above. Its ints default to 0 and its list to
     * null when unset.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = -2013366371896029617L;
        private int undeal;
        private int total;
        private int dealed;
        private List<SubListBean> list;

        public int getUndeal() {
            return undeal;
        }

        public void setUndeal(int undeal) {
            this.undeal = undeal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDealed() {
            return dealed;
        }

        public void setDealed(int dealed) {
            this.dealed = dealed;
        }

        public List<SubListBean> getList() {
            return list;
        }

        public void setList(List<SubListBean> list) {
            this.list = list;
        }

        /**
         * It implements Serializable but, unlike the enclosing classes, declares no
         * serialVersionUID. The JVM therefore computes one from the class shape, and any change to
         * its members changes that id.
         */
        public static class SubListBean implements Serializable {

            private int dealNumber;
            private String dealGuider;

            public int getDealNumber() {
                return dealNumber;
            }

            public void setDealNumber(int dealNumber) {
                this.dealNumber = dealNumber;
            }

            public String getDealGuider() {
                return dealGuider;
            }

            public void setDealGuider(String dealGuider) {
                this.dealGuider = dealGuider;
            }
        }
    }
}
