/*
 * Fills one customer order row with the recipient, a joined address, phone, order time and item
 * count. It also sets a status label whose text and colour depend on the order status code.
 * convert writes one item into the row's views. getResId names the row layout whose ids convert
 * looks up.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;

import java.util.List;

public class FansListAdapter extends HBaseAdapter<CustomerListBean.ListBean> {

    private Activity mContext;
    public FansListAdapter(Activity context, List<CustomerListBean.ListBean> datas) {
        super(context, datas);
        mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, CustomerListBean.ListBean item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText("收件人:" + item.getShippingPerson());
        ((TextView) holder.getView(R.id.tv_address)).setText("地址:" + item.getShippingProvince() + item.getShippingCity() + item.getShippingCounty() + item.getShippingAddress());
        ((TextView) holder.getView(R.id.tv_phone)).setText("电话:" + item.getShippingMobile());
        ((TextView) holder.getView(R.id.tv_order_time)).setText("下单时间:" + item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_num)).setText("商品数:" + item.getTtlQty());
        // Status codes map as follows: "0" unpaid and "1" awaiting shipment, both red; 2, 3, 9,
        // 10, 11 and 13 shipped, grey; 7, 8, 12, 14, 15, 17, 18 and 19 returned, red.
        TextView tv_order_state = ((TextView) holder.getView(R.id.tv_order_state));
        // equals is called on the literal, so a null status does not throw. It falls through every
        // branch to the unknown label, as codes such as "4" or "16" do.
        if ("0". equals(item.getOrderStatus())) {//未支付
            tv_order_state.setText("未付款");
            tv_order_state.setTextColor(Color.parseColor("#f04a52"));
        } else if ("1". equals(item.getOrderStatus())) {//已支付待发货
            tv_order_state.setText("待发货");
            tv_order_state.setTextColor(Color.parseColor("#f04a52"));
        } else if ("2". equals(item.getOrderStatus()) || "3". equals(item.getOrderStatus()) ||
                "10". equals(item.getOrderStatus()) || "11". equals(item.getOrderStatus()) ||
                "9". equals(item.getOrderStatus())|| "13". equals(item.getOrderStatus())) {//已发货
            tv_order_state.setText("已发货");
            tv_order_state.setTextColor(Color.parseColor("#8e9193"));
        }else if ("7". equals(item.getOrderStatus()) || "8". equals(item.getOrderStatus()) ||
                "12". equals(item.getOrderStatus()) || "14". equals(item.getOrderStatus()) ||
                "15". equals(item.getOrderStatus())|| "17". equals(item.getOrderStatus())||
                "18". equals(item.getOrderStatus())|| "19". equals(item.getOrderStatus())) {//退货状态
            tv_order_state.setText("退货");
            tv_order_state.setTextColor(Color.parseColor("#f04a52"));
        } else {
            // The fallback for any code the branches above do not list is shown in blue.
            tv_order_state.setText("未知订单");
            tv_order_state.setTextColor(Color.parseColor("#2c99ec"));
        }
    }

    @Override
    public int getResId() {
        // fans_item_layout must contain every view id that convert looks up.
        return R.layout.fans_item_layout;
    }

}
