/*
 * Abstract picture-picker grid. It shows the picked items, each with a delete icon, plus one
 * trailing add cell while fewer than selectMax are picked. Subclasses give each item's image path
 * and decide what add and delete taps do, and taps on a picture go to the optional listener.
 * setList and setSelectMax do not notify, so the caller must call notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的格子的共用部分：已选图片（带删除）+ 未到上限时末尾的添加格子。
 * 子类决定图片的路径，以及点添加、点删除时做什么。
 */
public abstract class PictureGridAdapter<M> extends RecyclerView.Adapter<PictureGridAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    protected List<M> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public PictureGridAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<M> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    protected abstract String pathOf(M media);

    protected abstract void onAddClick(int position);

    protected abstract void onDeleteClick(int index);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgDel;

        public ViewHolder(View view) {
            super(view);
            imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
            imgDel = (ImageView) view.findViewById(R.id.img_del);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give 4 cells, the last being the add cell; nine items give
        // 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last item, and it only exists while below the
        // maximum, because at the maximum no position reaches list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder decides how each one looks.
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell hides the delete icon and centres the built-in add drawable, while the
            // picture branch sets both back, so each type sets every property it uses.
            holder.imgDel.setVisibility(View.GONE);
            holder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.imgPhoto.setImageResource(android.R.drawable.ic_input_add);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is passed as read, which can be -1 while the holder is
                    // being removed.
                    onAddClick(holder.getAdapterPosition());
                }
            });
            return;
        }
        holder.imgDel.setVisibility(View.VISIBLE);
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures fill positions 0 to size-1, so the adapter position is also the item's
                // index in the list.
                int index = holder.getAdapterPosition();
                // Taps while the holder has no position are dropped, so onDeleteClick never
                // receives -1.
                if (index != RecyclerView.NO_POSITION) {
                    onDeleteClick(index);
                }
            }
        });
        holder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.shape_gray_r3_bg);
        // The subclass's pathOf chooses which path Glide loads, for example a compressed file or
        // the original.
        Glide.with(mContext).load(pathOf(list.get(position))).apply(options).into(holder.imgPhoto);
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
