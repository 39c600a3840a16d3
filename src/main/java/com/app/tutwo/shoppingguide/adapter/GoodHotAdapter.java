/*
 * Binds one hot-goods grid cell from a HotsListBean item: the name, a struck-through list price,
 * the current price and an image. It uses the same price rules and the same grid_good_item layout
 * as the general goods grid.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.entity.manager.HotsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GoodHotAdapter extends HBaseAdapter<HotsListBean.ListBean> {

    private Activity mContext;
    public GoodHotAdapter(Activity context, List<HotsListBean.ListBean> datas) {
        super(context, datas);
        mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, HotsListBean.ListBean item, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getGoodsName());
        TextView tvOldPrice=(TextView) holder.getView(R.id.tv_old_price);
        TextView tv_now_price=(TextView) holder.getView(R.id.tv_now_price);
        // A shop price of 0 falls back to the list price. For example, shop 0 and list 50 show a
        // struck "￥50" and "50". If both are 0, the old price is hidden and the current price
        // shows "0".
        if (item.getGoodsShopPrice()==0){
            if (item.getGoodsPrice()!=0){
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText("￥"+item.getGoodsPrice());
                // setFlags sets the flag set to strike-through, which draws the line through the
                // old price.
                tvOldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                tv_now_price.setText(item.getGoodsPrice()+"");

            }else{
                tvOldPrice.setVisibility(View.GONE);
                tv_now_price.setText(item.getGoodsShopPrice()+"");
            }
        }else{
            // With a shop price present, the struck list price appears only when the list price is
            // non-zero.
            if (item.getGoodsPrice()!=0){
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText("￥"+item.getGoodsPrice());
                tvOldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                tv_now_price.setText(item.getGoodsPrice()+"");

            }else{
                tvOldPrice.setVisibility(View.GONE);
            }
            // Runs after either inner branch and overwrites the text from 568. For example, shop
            // 30 and list 50 end with "30" as the current price.
            tv_now_price.setText(item.getGoodsShopPrice()+"");
        }
        ImageView img_goods=(ImageView)holder.getView(R.id.img_goods);
        // The same image serves as placeholder and error fallback. RESOURCE keeps only the
        // transformed image in the disk cache.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.goods_no_pic)
                .error(R.mipmap.goods_no_pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The application context ties the load to the app's lifecycle, not the activity's.
        Glide.with(Appcontext.context()).load(item.getGoodsImg()).apply(options).into(img_goods);
    }

    @Override
    public int getResId() {
        return R.layout.grid_good_item;
    }

}
