/*
 * Fills the horizontally scrolling right-hand columns of the goods query table, one row per goods
 * item. HBaseAdapter reuses the rows and calls convert for each visible position, which writes the
 * goods number, spec, category and the two stock figures.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;

import java.util.List;

/**
 * 商品查询表格的右侧横向滑动列：货号、规格、分类、门店库存、RCC库存
 */
public class RightAdapter extends HBaseAdapter<GoodListBean.ListBean> {

    public RightAdapter(Activity context, List<GoodListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodListBean.ListBean bean, int position) {
        TextView tvGoodsNo = (TextView) holder.getView(R.id.tv_goods_no);
        TextView tvSpec = (TextView) holder.getView(R.id.tv_spec);
        TextView tvCatName = (TextView) holder.getView(R.id.tv_cat_name);
        TextView tvShopStk = (TextView) holder.getView(R.id.tv_shop_stk);
        TextView tvRccStk = (TextView) holder.getView(R.id.tv_rcc_stk);
        tvGoodsNo.setText(bean.getGoodsNo());
        tvSpec.setText(bean.getSpec());
        tvCatName.setText(bean.getCatName());
        tvShopStk.setText(String.valueOf(bean.getShopStk()));
        // RCC stock is cast to int before it is formatted, so any fractional part is dropped (12.9
        // would show as 12). Shop stock is formatted as it is.
        tvRccStk.setText(String.valueOf((int) bean.getRccStk()));
    }

    @Override
    public int getResId() {
        return R.layout.item_goods_query_right_layout;
    }
}
