/*
 * Shows a shopper's orders. Each row holds the order number, the raw status code as text and a
 * nested ListView of the order's product items, bound through SubRecordAdapter. The base adapter
 * calls convert per position with the layout from getResId.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.ShoppingRecordBean;

import java.util.List;

public class ShoppingRecordAdapter extends HBaseAdapter<ShoppingRecordBean.ListBean> {

    private Activity context;

    public ShoppingRecordAdapter(Activity C, List<ShoppingRecordBean.ListBean> datas) {
        super(C, datas);
        context=C;
    }

    @Override
    public void convert(ViewHolder holder, ShoppingRecordBean.ListBean bean, int position) {
        TextView tvOrder=(TextView)holder.getView(R.id.tv_order_num);
        TextView tvOrderState=(TextView)holder.getView(R.id.tv_order_state);
        ListView listItem=(ListView)holder.getView(R.id.list_goodsitem);
        // A divider height of 0 removes the gaps between product lines in the nested list.
        listItem.setDividerHeight(0);
        tvOrder.setText("订单号:"+bean.getOrderCode());
        tvOrderState.setText(bean.getOrderStatusCode());
        // A new SubRecordAdapter is built on every bind, so a recycled row's nested list shows the
        // current order's items rather than the previous ones.
        SubRecordAdapter adapter=new SubRecordAdapter(context,bean.getProductItems());
        listItem.setAdapter(adapter);
    }

    @Override
    public int getResId() {
        return R.layout.item_shopping_record;
    }
}
