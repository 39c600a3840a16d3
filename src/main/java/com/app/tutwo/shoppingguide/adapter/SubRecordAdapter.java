/*
 * Binds each purchased product of a shopping record into a sub_record_layout row through
 * HBaseAdapter. convert shows the quantity, total price and name, and loads a thumbnail with Glide
 * using a placeholder drawable. It turns the first two spec entries into "specName:specDetailName"
 * lines.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.ShoppingRecordBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.List;

public class SubRecordAdapter extends HBaseAdapter<ShoppingRecordBean.ListBean.ProductItemsBean> {

    private Context context;

    public SubRecordAdapter(Activity c, List<ShoppingRecordBean.ListBean.ProductItemsBean> datas) {
        super(c, datas);
        context = c;
    }


    @Override
    public void convert(ViewHolder holder, ShoppingRecordBean.ListBean.ProductItemsBean bean, int position) {

        ((TextView) holder.getView(R.id.tv_num)).setText("x" + bean.getGoodsInfoNum());
        ((TextView) holder.getView(R.id.tv_price)).setText("" + bean.getGoodsInfoSumPrice());
        // size() is called on this list below, so the bean must supply a non-null spec list.
        List<ShoppingRecordBean.ListBean.ProductItemsBean.GoodsInfoSpecDetailsBean> goodsInfoSpecDetails = bean.getGoodsInfoSpecDetails();
        ImageView img_thumb = (ImageView) holder.getView(R.id.img_thumb);
        ImageLoader.loadImage(Glide.with(context), img_thumb, bean.getGoodsInfoImg(), R.drawable.qrcode_place_bg);
        ((TextView) holder.getView(R.id.tv_goodsName)).setText(bean.getGoodsInfoName());
        // A missing entry falls back to null, so a product with fewer than two specs gets blank
        // lines instead of an index error from get.
        ShoppingRecordBean.ListBean.ProductItemsBean.GoodsInfoSpecDetailsBean spec0 = goodsInfoSpecDetails.size() > 0 ? goodsInfoSpecDetails.get(0) : null;
        ShoppingRecordBean.ListBean.ProductItemsBean.GoodsInfoSpecDetailsBean spec1 = goodsInfoSpecDetails.size() > 1 ? goodsInfoSpecDetails.get(1) : null;
        ((TextView) holder.getView(R.id.tv_color)).setText(spec1 == null ? "" : spec1.getSpecName() + ":" + spec1.getSpecDetailName());
        ((TextView) holder.getView(R.id.tv_size)).setText(spec0 == null ? "" : spec0.getSpecName() + ":" + spec0.getSpecDetailName());


    }

    @Override
    public int getResId() {
        return R.layout.sub_record_layout;
    }
}
