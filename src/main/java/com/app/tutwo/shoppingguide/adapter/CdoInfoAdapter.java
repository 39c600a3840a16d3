/*
 * Binds one row per shipment (FansCdoInfoBean) in a fan's order: the shipment number, its
 * progress, the courier and warehouse, and a nested list of its products. Each bind builds a new
 * CdoProductAdapter over the shipment's OrderRlbDtls for the embedded MyListView. The
 * express-detail link opens WebExpressActivity with the shipment number, courier name and tracking
 * number as extras.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.app.tutwo.shoppingguide.ui.WebExpressActivity;
import com.app.tutwo.shoppingguide.widget.MyListView;

import java.util.List;

public class CdoInfoAdapter extends HBaseAdapter<FansCdoInfoBean> {
    private Activity mContext;

    public CdoInfoAdapter(Activity c, List<FansCdoInfoBean> datas) {
        super(c, datas);
        mContext = c;
    }

    @Override
    public void convert(ViewHolder holder, final FansCdoInfoBean bean, int position) {
        TextView tvOrderNum = (TextView) holder.getView(R.id.tv_order_num);
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        //物流公司
        TextView tvdeliverCompany = (TextView) holder.getView(R.id.tv_deliver_company);
        //发货门店
        TextView tvdeliverShop = (TextView) holder.getView(R.id.tv_deliver_shop);
        //商品
        MyListView listContent = (MyListView) holder.getView(R.id.list_content);
        //物流详情
        TextView tvExpressInfo = (TextView) holder.getView(R.id.tv_express_info);
        //物流详情页面
        tvExpressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bean captured at bind time, so the link always opens the shipment
                // shown in that row.
                Intent intent = new Intent(mContext, WebExpressActivity.class);
                intent.putExtra("cdoNum", bean.getCdoNum());
                intent.putExtra("expressName", bean.getExpressName());
                intent.putExtra("expressNo", bean.getExpressNo());
                mContext.startActivity(intent);
            }
        });
        tvOrderNum.setText("出货单编号:" + bean.getCdoNum());
        tvState.setText(bean.getProgress());
        // Without a courier name the row shows a placeholder and hides the express-detail link,
        // since there is nothing to track.
        if (TextUtils.isEmpty(bean.getExpressName())) {
            tvdeliverCompany.setText("物流信息:暂无");
            tvExpressInfo.setVisibility(View.GONE);
        } else {
            // The courier name and tracking number are joined with no separator.
            tvdeliverCompany.setText(bean.getExpressName() + bean.getExpressNo());
            tvExpressInfo.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getDelivWarehName())) {
            tvdeliverShop.setText("发货门店:暂无");
        } else {
            tvdeliverShop.setText("发货门店:" + bean.getDelivWarehName());
        }
        // A divider height of 0 removes the default dividers between the nested product rows.
        listContent.setDividerHeight(0);
        // A new adapter is created on every bind, so a recycled row never shows another shipment's
        // products.
        CdoProductAdapter adapter = new CdoProductAdapter(mContext, bean.getOrderRlbDtls());
        listContent.setAdapter(adapter);
    }


    @Override
    public int getResId() {
        return R.layout.item_cdo_layout;
    }


}
