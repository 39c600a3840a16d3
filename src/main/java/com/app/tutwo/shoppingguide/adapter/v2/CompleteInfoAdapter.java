/*
 * Shows the image attachments of a process task as rounded thumbnails. BaseRecyclerViewAdapter
 * calls bindData per item, and each file's visit URL is loaded with Glide into the row image.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.MyProcessTaskBean;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class CompleteInfoAdapter extends BaseRecyclerViewAdapter<MyProcessTaskBean.SubDocBean> {
    /**
     * The context is kept for Glide.with, which ties image requests to that context's lifecycle.
     */
    private Context mContext;

    public CompleteInfoAdapter(Context context, List<MyProcessTaskBean.SubDocBean> datas) {
        super(context, datas, R.layout.item_com_pic_layout);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyProcessTaskBean.SubDocBean data, int position) {
        ImageView imgComplete = holder.getView(R.id.img_complete);
        // CenterCrop runs before RoundedCorners, so the rounding is drawn on the already-cropped
        // bitmap. The radius of 6 is in pixels.
        GlideApp.with(mContext)
                .load(data.getFileVisitUrl())
                .transforms(new CenterCrop(), new RoundedCorners(6))
                .into(imgComplete);
    }
}
