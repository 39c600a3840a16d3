/*
 * Shows wish items as a two-column masonry grid whose image heights follow each picture's aspect
 * ratio. setMasonryBeans stores the list, then setImageScale loads each image whose ratio is still
 * 0, saves width divided by height on the bean and refreshes the grid. onBindViewHolder sizes each
 * cell from that stored ratio, fills the text, like state and avatar, and sends taps to listeners
 * registered by the caller. Every callback reports the adapter position captured when the row was
 * bound.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.app.tutwo.shoppingguide.utils.GlideCircleTransform;
import com.app.tutwo.shoppingguide.utils.SystemUtils;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * The Context passed in is used for layout inflation, Glide loads, toasts and screen-width
 * lookups, and it is cast to Activity when rows are bound.
 */
public class MasonryAdapter extends RecyclerView.Adapter<MasonryAdapter.ViewHolder> {
    public interface OnItemClickListner{
        void onItemClickListner(int pos);
    }

    public interface OnItemLongClickListner{
        boolean onItemLongClickListner(int pos);
    }

    protected OnItemClickListner onItemClickListner;
    protected OnItemLongClickListner onItemLongClickListner;
    /**
     * Called only when the like area of a row is tapped and the item is not yet liked; the view
     * passed is that row's like container.
     */
    public interface onItemCollectListenter {
        void onCollect(int position, View view);
    }

    public void setItemCollectListenter(onItemCollectListenter listenter) {
        this.onItemCollectListenter = listenter;
    }

    protected onItemCollectListenter onItemCollectListenter;
    private Context mContext;
    private List<WishBean.ListBean> masonryBeans;

    /**
     * The list must not be null, because setImageScale iterates it straight away; the adapter
     * keeps the caller's list and does not copy it.
     */
    public void setMasonryBeans(List<WishBean.ListBean> masonryBeans) {
        this.masonryBeans = masonryBeans;
        notifyDataSetChanged();
        setImageScale();
    }

    // Loads images whose aspect ratio is still unknown and stores it on the bean
    private void setImageScale() {
        // A scale of 0 means the ratio is unknown, so only those items trigger a download; the
        // ratio arrives later through the callback, and the grid is refreshed once each ratio is
        // stored.
        for (final WishBean.ListBean masonryBean : masonryBeans) {
            if(masonryBean.getScale() == 0){
                GlideApp.with(mContext)
                        .load(masonryBean.getMainImageUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.img_big_v2)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable
                                                                resource, @Nullable Transition<? super Drawable> transition) {
                                // The ratio is width over height, so an 800 by 600 picture stores
                                // 1.333, and a portrait 600 by 800 picture stores 0.75.
                                float scale = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                                masonryBean.setScale(scale);
                                notifyDataSetChanged();
                            }
                        });
            }else {
                notifyDataSetChanged();
            }

        }
    }

    /**
     * The context must be an Activity, since onBindViewHolder casts it to one to read the screen
     * width.
     */
    public MasonryAdapter(Context context){
        this.mContext = context;
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_masonry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final WishBean.ListBean bean = masonryBeans.get(position);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Each cell is half the screen width minus the dp2px value of 8; with a 1080 pixel screen
        // and a dp2px result of 24, the width is 516.
        layoutParams.width = SystemUtils.getScreenWidth((Activity) mContext) / 2 - SystemUtils.dp2px(mContext, 8);
        // With no stored ratio, the height keeps whatever the layout params already hold, which on
        // a reused holder is the previous item's height.
        if (bean.getScale() != 0) {
            // Height is width divided by ratio, capped at dp2px(250); with width 516 and a cap of
            // 750, a ratio of 0.75 gives 688, but a ratio of 0.5 gives 1032 and is cut to 750.
            if ((int) (layoutParams.width / bean.getScale()) > SystemUtils.dp2px(mContext, 250)) {
                layoutParams.height = SystemUtils.dp2px(mContext, 250);
            } else {
                layoutParams.height = (int) (layoutParams.width / bean.getScale());
            }
        }
        holder.imageView.setBackgroundColor(Color.parseColor("#ebebeb"));
        holder.tvTitle.setText(bean.getContent());
        holder.tvName.setText(bean.getCreateUserName());
        holder.tvCollect.setText(bean.getLikeNum()+"");
        if (bean.isIflike()){
            holder.imgCollect.setImageResource(R.mipmap.like_selection_v2);
            holder.tvCollect.setTextColor(Color.parseColor("#f39800"));
        }else {
            holder.imgCollect.setImageResource(R.mipmap.like_v2);
            holder.tvCollect.setTextColor(Color.parseColor("#a1a1a1"));
        }

        // An item that is already liked only shows a toast saying it was liked before; otherwise
        // the collect listener, if set, gets the position and the like container.
        holder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isIflike()){
                    ToastUtils.makeText(mContext,"你已经赞过了");
                }else {
                    if(onItemCollectListenter != null){
                        onItemCollectListenter.onCollect(position, holder.llCollect);
                    }
                }
            }
        });
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        final int realPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListner!=null){
                    onItemClickListner.onItemClickListner(realPosition);
                }
            }
        });
        GlideApp.with(mContext)
                .load(bean.getHeadImage())
                .placeholder(R.mipmap.portrait_v2)
                .transform(new GlideCircleTransform())
                .into(holder.imgAvator);

        // The main image is requested at the cell's computed width and height, so Glide decodes it
        // to the same box the layout reserved.
        GlideApp.with(mContext)
                .load(masonryBeans.get(position).getMainImageUrl())
                .centerCrop()
                .override(layoutParams.width, layoutParams.height)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so the grid can be attached before any
        // data arrives.
        return masonryBeans == null ? 0 : masonryBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView,imgCollect, imgAvator;
        TextView tvTitle,tvName,tvCollect;
        LinearLayout llCollect;
        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across binds; the main image
            // starts with the launcher icon until Glide replaces it.
            imageView= (ImageView) itemView.findViewById(R.id.imageViewItem);
            imgCollect= (ImageView) itemView.findViewById(R.id.imgCollect);
            imgAvator= (ImageView) itemView.findViewById(R.id.imgAvator);
            tvTitle= (TextView) itemView.findViewById(R.id.tvTitle);
            tvName= (TextView) itemView.findViewById(R.id.tvName);
            llCollect= (LinearLayout) itemView.findViewById(R.id.llCollect);
            tvCollect= (TextView) itemView.findViewById(R.id.tvCollect);
            imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
