/*
 * Binds a goods query result row showing the goods name and goods number, read from one
 * GoodListBean.ListBean. The row layout is item_goods_query_new_layout.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;

import java.util.List;

public class GoodsQueryNewsAdapter extends HBaseAdapter<GoodListBean.ListBean>{

    public GoodsQueryNewsAdapter(Activity context, List<GoodListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodListBean.ListBean bean, int position) {
        TextView tv_goodName=holder.getView(R.id.tv_goodName);
        TextView tv_type=holder.getView(R.id.tv_type);
        tv_goodName.setText(bean.getGoodsName());
        // TextUtils.isEmpty treats both null and "" as missing, and either case shows "无货号" in
        // place of the number.
        tv_type.setText(TextUtils.isEmpty(bean.getGoodsNo())?"无货号":bean.getGoodsNo());

    }

    @Override
    public int getResId() {
        return R.layout.item_goods_query_new_layout;
    }
}
