/*
 * One tag group-send record. content is a JSON string that is read according to objectName. show
 * is the only field with a setter, so it is the one value the client sets itself.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 标签群发消息记录
 */
public class GroupMessageBean {

    private long createTime;
    private String objectName;//RC:TxtMsg 文本，其他为商品
    private String content;//消息内容(JSON)
    private boolean show;//是否显示时间

    public long getCreateTime() {
        return createTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getContent() {
        return content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
