/*
 * Member info: memberId, level name and mobile, all read-only. memberId is an int here but a
 * String in the IM contact beans.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 会员信息
 */
public class MemberBean {

    private int memberId;
    private String levelname;
    private String mobile;

    public int getMemberId() {
        return memberId;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getMobile() {
        return mobile;
    }
}
