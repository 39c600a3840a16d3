/*
 * Specialises PictureGridAdapter for LocalMedia wish pictures. It only turns the grid's add and
 * delete taps into listener calls and never changes the list itself.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.adapter.PictureGridAdapter;
import com.luck.picture.library.entity.LocalMedia;

/**
 * 许愿图片的格子：已选图片（可删除）+ 未到上限时末尾的添加格子。
 * 添加、删除都交给 onAddPicClickListener（type 0 添加图片，1 删除图片），由调用方改列表。
 */
public class WishGridAdapter extends PictureGridAdapter<LocalMedia> {

    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public WishGridAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    protected String pathOf(LocalMedia media) {
        // Uses the compressed file when its path is not empty or null, and falls back to the
        // original path otherwise.
        return TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
    }

    @Override
    protected void onAddClick(int position) {
        if (mOnAddPicClickListener != null) {
            mOnAddPicClickListener.onAddPicClick(0, position);
        }
    }

    @Override
    protected void onDeleteClick(int index) {
        // With no listener set, a delete tap has no effect, since removing the picture is left to
        // the caller.
        if (mOnAddPicClickListener != null) {
            mOnAddPicClickListener.onAddPicClick(1, index);
        }
    }
}
