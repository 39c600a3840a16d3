/*
 * Carries a remark, a long item id and a list of LocalMedia picture entries for one upload, stored
 * exactly as set and not Serializable.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * description：上传门店巡检照片
 */

public class ShopUploadBody {
    private String remark;//  	备注
    private long itemId;//         门店巡检任务ID
    /**
     * setUrlList keeps the caller's list reference, so later changes to that list are visible
     * through getUrlList.
     */
    private List<LocalMedia> urlList;// 	上传图片的URL集合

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

    public List<LocalMedia> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<LocalMedia> urlList) {
        this.urlList = urlList;
    }
}
