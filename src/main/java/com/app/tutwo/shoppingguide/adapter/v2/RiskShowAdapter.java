/*
 * Shows a list of plain strings, writing each one into the single text view of its row.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;

import java.util.List;

public class RiskShowAdapter extends BaseRecyclerViewAdapter<String> {
    public RiskShowAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_risk_show_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, String data, int position) {
        holder.setText(R.id.tv_content, data);
    }
}
