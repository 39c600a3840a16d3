/*
 * Address-book contact with a getter and setter for every field, so it can be built on the client.
 * For example, it can be filled from a BindMemberBean, whose memberId, openId, imUserId, nickname
 * and avatar match these fields by name and type. sortLetters has no counterpart there and must be
 * set separately.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 通讯录联系人
 */
public class ContactBean {

    private String memberId;
    private String openId;
    private String imUserId;
    private String avatar;
    private String nickname;
    private String sortLetters;//拼音首字母

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
