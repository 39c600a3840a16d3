/*
 * IM user bound to a member: imUserId, openId, nickname and avatar. memberId is kept as a String,
 * so an empty value can mark a non-member. Check it for empty before parsing it as a number.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * IM用户绑定的会员
 */
public class BindMemberBean {

    private String imUserId;
    private String openId;
    private String memberId;//为空表示还不是会员
    private String nickname;
    private String avatar;

    public String getImUserId() {
        return imUserId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
