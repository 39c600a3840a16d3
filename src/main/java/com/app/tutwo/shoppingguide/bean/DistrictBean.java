/*
 * Read-only district record; its snake_case field names double as the parsed keys.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 区县
 */
public class DistrictBean {

    private String district_id;
    private String district_name;

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }
}
