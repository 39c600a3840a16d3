/*
 * Grid of selectable images. Each cell loads its image with Glide behind a placeholder, and the
 * cell at currentPostion gets a highlight background. setCurrentPostion stores the index and
 * redraws every cell. getCurrentPostion lets callers read which image is picked, where -1 means
 * none.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.DefImageBean;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class GalleryAdapter extends BaseRecyclerViewAdapter<DefImageBean.ListBean> {
    private int currentPostion = -1;

    public GalleryAdapter(Context context, List<DefImageBean.ListBean> datas) {
        super(context, datas, R.layout.item_grid_gallery_layout);
    }

    /**
     * Redraws all cells, so both the old and the new highlight update together.
     */
    public void setCurrentPostion(int postion) {
        this.currentPostion = postion;
        notifyDataSetChanged();
    }

    public int getCurrentPostion() {
        return currentPostion;
    }

    @Override
    protected void bindData(BaseViewHolder holder, DefImageBean.ListBean data, int position) {
        LinearLayout llbg = holder.getView(R.id.ll_bg);
        ImageView imgThumb = holder.getImageView(R.id.imgThumb);
        // Uses the item view's context for the request. The placeholder shape shows until the
        // image arrives.
        GlideApp.with(holder.getItemView().getContext())
                .load(data.getImageUrl())
                .placeholder(R.drawable.shape_gray_r3_bg)
                .transforms(new CenterCrop(), new RoundedCorners(6))
                .into(imgThumb);
        if (currentPostion == position) {
            llbg.setBackgroundResource(R.drawable.gallery_select_bg);
        } else {
            // A resource id of 0 removes the background, which clears a highlight left on a
            // recycled cell.
            llbg.setBackgroundResource(0);
        }
    }
}
