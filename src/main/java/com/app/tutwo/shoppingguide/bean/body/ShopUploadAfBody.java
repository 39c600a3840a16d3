/*
 * Mutable holder for one inspection upload after its images became local paths. The list is stored
 * without copying, and itemId reads 0 until set.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * description：上传门店巡检照片(图片转成本地路径之后)
 */

public class ShopUploadAfBody {
    private String remark;//  	备注
    private long itemId;//         门店巡检任务ID
    private List<String> urlList;// 	图片本地路径集合

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
