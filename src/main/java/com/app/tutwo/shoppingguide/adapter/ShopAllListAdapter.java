/*
 * Renders one O2O order row with the recipient name, address, phone and order time. It also sets a
 * status label, its text color and an action text, all derived from the order's refusal kind and
 * progress code. The base adapter calls convert for each position with the layout from getResId.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.O2OListBean;

import java.util.List;

public class ShopAllListAdapter extends HBaseAdapter<O2OListBean.ListBean> {
    public ShopAllListAdapter(Activity C, List<O2OListBean.ListBean> datas) {
        super(C, datas);
    }

    @Override
    public void convert(ViewHolder holder, O2OListBean.ListBean item, int position) {
        TextView shopName= (TextView) holder.getView(R.id.tv_name);
        TextView tvAddress= (TextView) holder.getView(R.id.tv_address);
        TextView tvPhone= (TextView) holder.getView(R.id.tv_phone);
        TextView tv_order_time= (TextView) holder.getView(R.id.tv_order_time);
       TextView tvOrderState=  (TextView) holder.getView(R.id.tv_order_state);
        TextView tv_state_info= (TextView) holder.getView(R.id.tv_state_info);
        //收件人：
        shopName.setText("收件人:"+item.getCustName());
        //地址：
        tvAddress.setText("地址:"+item.getCustAddr());
        //电话：
        tvPhone.setText("电话:"+item.getCustMblNum());
        //下单时间：
        tv_order_time.setText("下单时间:"+item.getOpTime());

        // A refusal kind takes priority over any progress code. A non-empty value marks the row as
        // refused with a detail action, whatever the shipping progress is.
        if (!TextUtils.isEmpty(item.getRfsKind())) {//rfsKind 有值 拒单状态
            tvOrderState.setText("拒单");
            tvOrderState.setTextColor(Color.parseColor("#f04a52"));
            tv_state_info.setText("查看明细");
        } else {
            // Any of the five codes DD, TA, PK, PI or PS counts as shipped and offers the detail
            // view. Any other code, or none, falls to awaiting shipment with the quick-ship
            // action, in the same color as refused. For example, an empty rfsKind with
            // progressCode PK shows the shipped label in #8e9193.
            if (!TextUtils.isEmpty(item.getProgressCode())&&( "DD".equals(item.getProgressCode())
                    || "TA".equals(item.getProgressCode()) || "PK".equals(item.getProgressCode())
                    || "PI".equals(item.getProgressCode())||"PS".equals(item.getProgressCode()))) {
                tvOrderState.setText("已发货");
                tvOrderState.setTextColor(Color.parseColor("#8e9193"));
                tv_state_info.setText("查看明细");
            } else {
                tvOrderState.setText("待发货");
                tvOrderState.setTextColor(Color.parseColor("#f04a52"));
                tv_state_info.setText("快捷发货");
            }
        }
    }

    @Override
    public int getResId() {
        return R.layout.oder_item_layout;
    }
}
