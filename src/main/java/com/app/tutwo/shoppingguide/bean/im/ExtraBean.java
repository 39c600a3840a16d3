/*
 * Sender info from a message's extra. memberId is a long here, unlike the String memberId of
 * BindMemberBean and ContactBean.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 会话消息 extra 里的发送人信息
 */
public class ExtraBean {

    private long memberId;
    private String nickname;
    private String avatar;

    public long getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
