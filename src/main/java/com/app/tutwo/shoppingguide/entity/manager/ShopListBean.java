/*
 * Shop list grouped by city: a totalCount plus ListBeanX groups, each with a city name and its own
 * list of ListBean shops holding an id, a code and a name.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class ShopListBean {
    private int totalCount;
    private List<ListBeanX> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Only this grouping level has setters, so a caller can rename a group or replace its shop
     * list after it is built.
     */
    public static class ListBeanX {
        private String cityName;
        private List<ListBean> list;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int shopId;
            private String shopCode;
            private String name;

            public int getShopId() {
                return shopId;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getName() {
                return name;
            }
        }
    }
}
