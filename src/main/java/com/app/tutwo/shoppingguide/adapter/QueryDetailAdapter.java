/*
 * Binds per-size stock rows for a goods query through HBaseAdapter: each row shows a size text and
 * two stock counts, and its cart icon reports the row position to an optional listener.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoSpecDetailListBean;

import java.util.List;

public class QueryDetailAdapter extends HBaseAdapter<GoodsInfoBean> {
    private OnAddtoCashListenter mListenter;
    public QueryDetailAdapter(Activity c,
                              List<GoodsInfoBean> datas) {
        super(c, datas);
    }

    public void setOnAddtoCashListenter(OnAddtoCashListenter listenter) {
        this.mListenter = listenter;
    }

    public interface OnAddtoCashListenter {
        void addToCash(int position);
    }
    @Override
    public void convert(ViewHolder holder, GoodsInfoBean bean, final int position) {

        TextView tv_size = holder.getView(R.id.tv_size);
        TextView tv_rcc_number = holder.getView(R.id.tv_rcc_number);
        TextView tv_shop_number = holder.getView(R.id.tv_shop_number);
        // Stock values arrive as decimal strings and are cut at the first dot, so "12.00" shows as
        // "12".
        tv_rcc_number.setText(bean.getRccStk().substring(0,bean.getRccStk().indexOf(".")));
        tv_shop_number.setText(bean.getShopStk().substring(0,bean.getShopStk().indexOf(".")));
        List<GoodsInfoSpecDetailListBean>  goodsSize = bean.getGoodsInfoSpecDetailList();
        // With two or more spec entries the size reads as the second remark, a dash, then the
        // first, e.g. entries "M" and "170" give "170-M"; with exactly one entry, only that remark
        // shows.
        tv_size.setText(goodsSize.size() > 1 ? goodsSize.get(1).getSpecValueRemark()+"-"+goodsSize.get(0).getSpecValueRemark() : goodsSize.get(0).getSpecValueRemark());

        //加入购物车
        holder.getView(R.id.img_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListenter!=null){
                    // Passes the adapter position captured at bind time; the listener looks up the
                    // item itself.
                    mListenter.addToCash(position);
                }
            }
        });

    }

    @Override
    public int getResId() {
        return R.layout.item_query_new_layout;
    }


}
