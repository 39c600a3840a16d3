/*
 * Member picked at the cash desk. memberId is an int here, while the IM beans carry it as a String
 * or a long, so values must be converted when passed between them.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

/**
 * 收银选择的会员
 */
public class ByMemberBean implements Serializable {

    private static final long serialVersionUID = 3127460985130528761L;

    private int memberId;
    private float integral;//积分
    private String eCardNo;
    private String mobile;

    public int getMemberId() {
        return memberId;
    }

    public float getIntegral() {
        return integral;
    }

    /**
     * The getter keeps the lower-case e of the field name, so it is geteCardNo.
     */
    public String geteCardNo() {
        return eCardNo;
    }

    public String getMobile() {
        return mobile;
    }
}
