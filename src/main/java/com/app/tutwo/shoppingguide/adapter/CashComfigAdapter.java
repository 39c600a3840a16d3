/*
 * Builds the product rows of the order confirmation page. The name comes from goodsNames at the
 * same index as the row, and the quantity and unit price come from the ProductItem. Both lists are
 * fixed in the constructor and never replaced.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.cash.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页的商品行：商品名（与商品行同序的名称列表）、数量、单价
 */
public class CashComfigAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductItem> list;
    private ArrayList<String> goodsNames;

    public CashComfigAdapter(Context context, List<ProductItem> list, ArrayList<String> goodsNames) {
        this.mContext = context;
        this.list = list;
        this.goodsNames = goodsNames;
    }

    @Override
    public int getCount() {
        // The count comes from list alone, so goodsNames must hold at least as many entries, or
        // goodsNames.get throws IndexOutOfBoundsException.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComfigViewHolder holder;
        if (convertView == null) {
            holder = new ComfigViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cash_comfig_layout, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            // The holder is stored in the tag so recycled rows reuse the three found views.
            convertView.setTag(holder);
        } else {
            holder = (ComfigViewHolder) convertView.getTag();
        }
        ProductItem item = list.get(position);
        holder.tvName.setText(goodsNames.get(position));
        // A quantity of 3 shows as "x3"; the price is shown as given after a full-width yen sign.
        holder.tvNum.setText("x" + item.getGoodsInfoNum());
        holder.tvPrice.setText("￥" + item.getGoodsInfoPrice());
        return convertView;
    }

    static class ComfigViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
    }
}
