/*
 * Fills one row of a sales-task detail list: the quota name, the target value (with 元 appended
 * when the unit is "2"), the current value, and a progress bar derived from current ÷ target. A
 * reach flag of 1 adds a completion icon to the right of the name. The row layout comes from
 * getResId.
 */
package com.app.tutwo.shoppingguide;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskDetBean;
import com.app.tutwo.shoppingguide.widget.MProgressView;

import java.util.List;

public class SaleItemAdapter extends HBaseAdapter<SaleTaskDetBean.ItemListBean>
{
    public SaleItemAdapter(Activity c, List<SaleTaskDetBean.ItemListBean> datas)
    {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, SaleTaskDetBean.ItemListBean bean, int position)
    {
        TextView tvTotal = (TextView) holder.getView(R.id.tvTotal);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        MProgressView myProgress = (MProgressView) holder.getView(R.id.myProgress);
        tvName.setText(bean.getQuotaName());
        // Only unit "2" gets the 元 suffix; an empty or any other unit shows the raw value.
        if (!TextUtils.isEmpty(bean.getQuotaUnit()) && bean.getQuotaUnit().equals("2")) {
            tvTotal.setText(bean.getQuotaValue() + "元");
        }
        else {
            tvTotal.setText(bean.getQuotaValue());
        }
        // 负值显示为0
        myProgress.setText(
            Double.valueOf(bean.getCurrentValue())
                < 0 ? "0" : bean.getCurrentValue());
        // Both values are numeric strings parsed as doubles, and progress is the percentage
        // truncated to int: current "350" with quota "1000" gives 35.
        myProgress.setProgress((int) (Double.valueOf(bean.getCurrentValue()) * 100 / Double.valueOf(
            bean.getQuotaValue())));
        // Any reach value other than 1 clears all compound drawables on the name.
        if (bean.getReach() == 1) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.sale_icon_com,
                0);
        }
        else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getResId()
    {
        return R.layout.item_sale_det_layout;
    }
}
