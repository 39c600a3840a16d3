/*
 * Image grid for feedback uploads, built on GridImageAdapter with null as its second constructor
 * argument. The add-picture listener is set afterwards, and getList exposes the live list for
 * callers to edit.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 上传反馈图片的格子，同 {@link GridImageAdapter}；添加/删除的回调在创建后设置，
 * 调用方通过 getList() 改列表（type 0 添加图片，1 删除图片）。
 */
public class GridImageListAdapter extends GridImageAdapter {

    public GridImageListAdapter(Context context) {
        super(context, null);
    }

    public void setOnAddPickClickListenter(onAddPicClickListener listener) {
        this.mOnAddPicClickListener = listener;
    }

    public List<LocalMedia> getList() {
        return list;
    }
}
