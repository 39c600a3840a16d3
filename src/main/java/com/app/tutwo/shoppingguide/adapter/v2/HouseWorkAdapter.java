/*
 * Article list with thumbnails. Each row shows the title, the publish time and the main image,
 * loaded through Glide. The base adapter inflates the row and calls bindData per item.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class HouseWorkAdapter extends BaseRecyclerViewAdapter<ArticleBean.ListBean> {
    public HouseWorkAdapter(Context context, List<ArticleBean.ListBean> datas) {
        super(context, datas, R.layout.item_house_work_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ArticleBean.ListBean data, int position) {
        ImageView imgThumb = holder.getImageView(R.id.imgThumb);
        holder.setText(R.id.tvTitle, data.getTitle());
        holder.setText(R.id.tvTime, data.getPubTimeTStr());
        // Uses the item view's context. The placeholder image stays until loading finishes.
        // CenterCrop runs before RoundedCorners, so corners are rounded on the cropped result.
        GlideApp.with(holder.getItemView().getContext())
                .load(data.getMainImageUrl())
                .placeholder(R.mipmap.img_small_v2)
                .transforms(new CenterCrop(), new RoundedCorners(6))
                .into(imgThumb);
    }
}
