/*
 * Fixed left column of the goods query table, showing only the goods name from each
 * GoodListBean.ListBean. HBaseAdapter drives it through getResId and convert.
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
 * 商品查询表格的左侧固定列：商品名
 */
public class LeftAdapter extends HBaseAdapter<GoodListBean.ListBean> {

    public LeftAdapter(Activity context, List<GoodListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodListBean.ListBean bean, int position) {
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        // Only the name is bound, so each row here has to line up with the same index in the
        // scrolling columns.
        tvGoodsName.setText(bean.getGoodsName());
    }

    @Override
    public int getResId() {
        return R.layout.item_goods_query_left_layout;
    }
}
