/*
 * Member shipping address with no setters, so its fields keep their defaults unless something
 * fills them reflectively. Each region appears twice, once as addressProvince, addressCity or
 * addressDistrict and once as the matching *Name field. Each pair is two independent strings, and
 * nothing here keeps a pair consistent. The class is Serializable with a fixed serialVersionUID,
 * so serialized copies stay readable after compatible changes to the class.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

/**
 * 会员收货地址
 */
public class AddressListBean implements Serializable {

    private static final long serialVersionUID = -6045719733402153617L;

    private String addressName;
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String addressMobile;
    private String addressDetail;
    private String addressProvinceName;
    private String addressCityName;
    private String addressDistrictName;

    public String getAddressName() {
        return addressName;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressProvinceName() {
        return addressProvinceName;
    }

    public String getAddressCityName() {
        return addressCityName;
    }

    public String getAddressDistrictName() {
        return addressDistrictName;
    }
}
