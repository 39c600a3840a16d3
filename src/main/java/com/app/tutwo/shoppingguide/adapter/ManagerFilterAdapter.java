/*
 * Binds a shop summary card: shop code and name, today's, yesterday's and this month's sales, and
 * counts of pending deliveries and five task categories. The three sales figures share one
 * formatting rule. At 100000 and above they are shown in units of ten thousand with a "万" suffix,
 * and only today's figure is given a color.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;

import java.util.List;

public class ManagerFilterAdapter  extends HBaseAdapter<FilterListBean.ShopListBean> {

    public ManagerFilterAdapter(Activity c, List<FilterListBean.ShopListBean> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, FilterListBean.ShopListBean bean, int position) {

        TextView  tvShopName=(TextView) holder.getView(R.id.tvShopName);
        TextView  tvTodaySell=(TextView) holder.getView(R.id.tvTodaySell);
        TextView  tvYesDaySell=(TextView) holder.getView(R.id.tvYesDaySell);
        TextView  tvMonthSell=(TextView) holder.getView(R.id.tvMonthSell);
        TextView  tvShop=(TextView) holder.getView(R.id.tvShop);
        TextView  tvCheck=(TextView) holder.getView(R.id.tvCheck);
        TextView  tvdaily=(TextView) holder.getView(R.id.tvdaily);
        TextView  tvSale=(TextView) holder.getView(R.id.tvSale);
        TextView  tvDis=(TextView) holder.getView(R.id.tvDis);
        TextView  tvDeliver=(TextView) holder.getView(R.id.tvDeliver);
        // Code and name are joined with no separator between them.
        tvShopName.setText(bean.getShopCode() + "" + bean.getShopName());
        // The amount is truncated to an int before testing and dividing. For example, 123456.78
        // becomes 123456 and is shown as "12.3456万", and 100000 is shown as "10.0万". 99999.9
        // becomes 99999 and is shown as "99999".
        if (bean.getTodaySaleAmount() >= 0) {
            if ((int) bean.getTodaySaleAmount()>=100000){
                tvTodaySell.setText((float) ((int) bean.getTodaySaleAmount() / 10000f) + "万");

            }else {
                tvTodaySell.setText((int) bean.getTodaySaleAmount() + "");

            }

            // A non-negative amount for today gets one text color and a negative one another.
            // Yesterday's and the monthly figures keep the layout's color.
            tvTodaySell.setTextColor(Color.parseColor("#2c99ec"));
        } else {
            // Negative amounts skip the shortening and show the truncated integer, e.g. -1500.6
            // becomes "-1500".
            tvTodaySell.setText((int) bean.getTodaySaleAmount() + "");
            tvTodaySell.setTextColor(Color.parseColor("#FC4D5C"));
        }

        if (bean.getYesterdaySaleAmount() >= 0) {
            if ((int) bean.getYesterdaySaleAmount()>=100000){
                tvYesDaySell.setText((float) ((int) bean.getYesterdaySaleAmount() / 10000f) + "万");

            }else {
                tvYesDaySell.setText((int) bean.getYesterdaySaleAmount() + "");

            }
        } else {
            tvYesDaySell.setText((int) bean.getYesterdaySaleAmount() + "");
        }
        // Same rule as today's figure, without the color change.
        if (bean.getCurMonthSaleAmount() >= 0) {
            if ((int) bean.getCurMonthSaleAmount()>=100000){
                tvMonthSell.setText((float) ((int) bean.getCurMonthSaleAmount() / 10000f) + "万");

            }else {
                tvMonthSell.setText((int) bean.getCurMonthSaleAmount() + "");

            }
        } else {
            tvMonthSell.setText((int) bean.getCurMonthSaleAmount() + "");
        }
        // Each count is appended directly after its label with no space or separator.
        tvDeliver.setText("等待发货" + bean.getWaitDeliveryNum());
        tvDis.setText("陈列回传" + bean.getDisTask());

        tvSale.setText("销售任务" + bean.getSaleTask());
        tvdaily.setText("日常任务" + bean.getDailyTask());
        tvShop.setText("店务任务" + bean.getShopTask());
        tvCheck.setText("巡店问题" + bean.getShopCheckTask());
    }



    /**
     * Card layout inflated for every shop row.
     */
    @Override
    public int getResId() {
        return R.layout.list_item_card_layout;
    }
}
