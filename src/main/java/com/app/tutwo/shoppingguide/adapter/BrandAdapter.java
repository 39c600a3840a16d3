/*
 * Shows brand logos in a BaseQuickAdapter grid and outlines the one brand whose adapter position
 * matches the stored selection. convert loads each logo through ImageLoader and sets or clears the
 * highlight background.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.goods.BrandListBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandListBean.ListBean,BaseViewHolder> {
    /**
     * -1 means no brand is selected, because adapter positions start at 0.
     */
    private int selectPosition=-1;
    private Context mContext;
    public BrandAdapter(List<BrandListBean.ListBean> data,Context context) {
        super(R.layout.grid_brand_item_layout, data);
        mContext=context;
    }
    public int getSelectPosition(){
        return selectPosition;
    }

    /**
     * Only stores the index; rows show the new highlight once the caller triggers a rebind.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean.ListBean item) {
        ImageView imgLogo = helper.getView(R.id.img_brand);
        ImageLoader.loadImage(Glide.with(mContext),imgLogo,item.getBrandLogo());
        if (helper.getAdapterPosition()==selectPosition){
            imgLogo.setBackgroundResource(R.drawable.brand_select_bg);
        }else {
            // Resource 0 clears the background, so a recycled view loses a highlight left from an
            // earlier position.
            imgLogo.setBackgroundResource(0);
        }
    }
}
