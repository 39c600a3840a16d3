/*
 * Read-only image grid for a RecyclerView. Each cell loads a LocalMedia with Glide, hides the
 * shared layout's delete icon and reports taps to an optional listener. setList swaps the backing
 * list without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 只展示的图片格子（不能添加、删除），点击图片回调位置
 */
public class GridImageDisplayAdapter extends RecyclerView.Adapter<GridImageDisplayAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Protected so that subclasses can read it. It starts empty, so the count is 0 before setList,
     * and setList must not be given null because getItemCount calls size() on it.
     */
    protected List<LocalMedia> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageDisplayAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;

        public ViewHolder(View view) {
            super(view);
            imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
            // The layout also holds a delete icon, which is hidden once per holder because it is
            // never shown again.
            view.findViewById(R.id.img_del).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        // The compressed file is loaded when the flag says one exists, otherwise the original
        // path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        // Images are cropped to fill the cell, with a grey shape shown until loading finishes.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.shape_gray_r3_bg);
        Glide.with(mContext).load(path).apply(options).into(holder.imgPhoto);
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at click time, so it follows moves; during a removal it
                    // can be RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
