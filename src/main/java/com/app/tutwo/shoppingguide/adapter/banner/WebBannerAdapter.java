/*
 * Feeds a banner carousel with one image per article and loads each article's main image with
 * Glide. updateData can replace the list. A tap passes the bound position of the tapped image to a
 * BannerLayout item-click listener.
 */
package com.app.tutwo.shoppingguide.adapter.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.widget.banner.BannerLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 首页/资讯的文章轮播图：文章主图，点击回调文章位置
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.BannerViewHolder> {

    private Context mContext;
    private List<ArticleBean.ListBean> list;
    /**
     * This listener is optional and is read when a tap happens, so it can be set after the adapter
     * is attached.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<ArticleBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every item. A null list shows no banners because
     * getItemCount treats it as empty.
     */
    public void updateData(List<ArticleBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_web_banner_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {
        // centerCrop fills the banner. The default news image stands in while loading and when the
        // URL fails, so a recycled holder does not show the previous article's picture.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.deafult_news_image_bg)
                .error(R.drawable.deafult_news_image_bg);
        Glide.with(mContext).load(list.get(position).getMainImageUrl()).apply(options).into(holder.imgBanner);
        // The listener is replaced on every bind, so a click reports the position this holder was
        // last bound to.
        holder.imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;

        BannerViewHolder(View itemView) {
            super(itemView);
            imgBanner = (ImageView) itemView.findViewById(R.id.img_banner);
        }
    }
}
