/*
 * Read-only province record with a nested list of SubBean cities. Its snake_case field names match
 * the parsed keys, and sub is null if the key is absent.
 */
package com.app.tutwo.shoppingguide.bean;

import java.util.List;

/**
 * 省份及其下的城市
 */
public class ProviceCityBean {

    private String province_id;
    private String province_name;
    private List<SubBean> sub;

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    /**
     * One city under the province, likewise read-only and filled only by parsing.
     */
    public static class SubBean {
        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
