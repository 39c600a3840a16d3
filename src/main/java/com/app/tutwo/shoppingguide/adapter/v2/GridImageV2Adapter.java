/*
 * Specialises PictureGridAdapter for LocalMedia. It chooses the file path to show for each picture
 * and handles taps on the add cell and on delete.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.adapter.PictureGridAdapter;
import com.luck.picture.library.entity.LocalMedia;

/**
 * 任务完成信息的图片格子：已选图片（点删除直接从列表移除）+ 未到上限时末尾的添加格子（回调 onAddPicClick）。
 */
public class GridImageV2Adapter extends PictureGridAdapter<LocalMedia> {

    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageV2Adapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    protected String pathOf(LocalMedia media) {
        // Uses the compressed file when there is one and falls back to the original path
        // otherwise.
        return TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
    }

    @Override
    protected void onAddClick(int position) {
        // The tapped position is not passed on, so the listener only learns that adding was
        // requested.
        if (mOnAddPicClickListener != null) {
            mOnAddPicClickListener.onAddPicClick();
        }
    }

    @Override
    protected void onDeleteClick(int index) {
        list.remove(index);
        notifyItemRemoved(index);
        // Items after the removed one move down by one index, so they are rebound to pick up their
        // new positions.
        notifyItemRangeChanged(index, list.size());
    }
}
