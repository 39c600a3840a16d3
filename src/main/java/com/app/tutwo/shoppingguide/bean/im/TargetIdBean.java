/*
 * Member flag for a chat target. vip has both a getter and a setter. nickName, avator and targetId
 * are write-only in this class: they are set through setters and never read back here.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 会话对象的会员标记(本地保存)
 */
public class TargetIdBean {
    private boolean vip;
    private String nickName;
    private String avator;
    private String targetId;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
