/*
 * Binds app order records into shop_item_layout rows via HBaseAdapter's convert, mapping the
 * string order status onto four display groups. Only unpaid orders (status "0") show the bottom
 * button bar, whose cancel, collect-payment and ERP-bill buttons pass the order id to the
 * registered OnOrderStateListenter. The rest of the row shows the order code, price, quantity,
 * creation time and a channel tag taken from the data type.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderBean;

import java.util.List;

public class OrderCashListAdapter extends HBaseAdapter<AppOrderBean.ListBean> {
    private Activity mContext;
    /**
     * Optional; every button handler checks it for null first, so taps do nothing until
     * setStateChangeListenter has been called.
     */
    private OnOrderStateListenter mListenter;

    public OrderCashListAdapter(Activity c,
                                List<AppOrderBean.ListBean> datas) {
        super(c, datas);
        mContext = c;

    }

    public void setStateChangeListenter(final OnOrderStateListenter listenter) {
        mListenter = listenter;
    }

    @Override
    public void convert(ViewHolder holder, final AppOrderBean.ListBean item, int position) {
        final String status = item.getOrderStatus();

        TextView tv_order_state = holder.getView(R.id.tv_order_state);

        // Statuses are compared as exact strings, so a value such as "00" or " 0" does not match
        // here and falls through to the closed branch.
        if ("0".equals(status)) {
            tv_order_state.setText("未付款");
            tv_order_state.setTextColor(Color.parseColor("#f04a52"));
            // Visibility is set in every branch because rows are recycled; without the GONE calls
            // below, a paid order drawn into an unpaid order's old row would keep its buttons.
            holder.getView(R.id.img_divider).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_buttom).setVisibility(View.VISIBLE);
            //取消
            holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListenter != null) {
                        mListenter.cancleOrder(item.getOrderId());
                    }
                }
            });

            //收款
            holder.getView(R.id.btn_receipt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListenter != null) {
                        // Collection always passes the order price as the amount and "alipay" as
                        // the payment type.
                        mListenter.receiptMoney(item.getOrderId(), item.getOrderPrice(),"alipay");
                    }
                }
            });

            //开单
            holder.getView(R.id.btn_ERP).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListenter != null) {
                        mListenter.createToErp(item.getOrderId());
                    }
                }
            });

        } else if ("1".equals(status)
                || "2".equals(status)
                || "3".equals(status)
                || "9".equals(status)
                || "10".equals(status)
                || "11".equals(status)
                || "13".equals(status)) {
            // Statuses 1, 2, 3, 9, 10, 11 and 13 show as paid; the return group below is 7, 8, 12,
            // 14, 15, 17, 18 and 19.
            tv_order_state.setText("已付款");
            tv_order_state.setTextColor(Color.parseColor("#8e9193"));
            holder.getView(R.id.img_divider).setVisibility(View.GONE);
            holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
        } else if ("7".equals(status) || "8".equals(status)
                || "12".equals(status) || "14".equals(status)
                || "15".equals(status) || "17".equals(status)
                || "18".equals(status) || "19".equals(status)) {
            tv_order_state.setText("退货");
            tv_order_state.setTextColor(Color.parseColor("#f04a52"));
            holder.getView(R.id.img_divider).setVisibility(View.GONE);
            holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
        }else{
            // Any other value, including null and unlisted codes such as 4, 5, 6 or 16, shows as
            // closed.
            tv_order_state.setText("已关闭");
            tv_order_state.setTextColor(Color.parseColor("#2c99ec"));
            holder.getView(R.id.img_divider).setVisibility(View.GONE);
            holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
        }

        TextView tv_order_num = holder.getView(R.id.tv_order_num);
        tv_order_num.setText("订单号:" + item.getOrderCode());

        TextView tv_ttval = holder.getView(R.id.tv_ttval);
        tv_ttval.setText("订单金额:￥" + item.getOrderPrice());

        TextView tv_num = holder.getView(R.id.tv_num);
        tv_num.setText("商品数:" + item.getTtlQty());

        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        tv_order_time.setText("下单时间:" + item.getCreateTime());

        // Only the data type "rlb" clears the tag; any other value, null included, shows the
        // all-channel delivery label.
        if("rlb".equals(item.getDataType())){
            TextView tv_data_type = holder.getView(R.id.tv_data_type);
            tv_data_type.setText("");
        }else{
            TextView tv_data_type = holder.getView(R.id.tv_data_type);
            tv_data_type.setText("全渠道配送");
        }
    }


    @Override
    public int getResId() {
        return R.layout.shop_item_layout;
    }

    /**
     * Callback for the three unpaid-order buttons; each gets the order id of the tapped row,
     * captured when that row was bound.
     */
    public interface OnOrderStateListenter {
        void cancleOrder(String orderId);

        void receiptMoney(String orderId,double amount,String paytype);

        void createToErp(String orderId);
    }
}
