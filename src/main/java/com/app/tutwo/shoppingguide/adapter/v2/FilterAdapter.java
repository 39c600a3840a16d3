/*
 * Single-choice list of plain strings. The row at currentPostion shows a check image and one text
 * color. All other rows hide the image and use another color.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Starts at 0, so the first option appears selected before any call.
     */
    private int currentPostion = 0;

    public FilterAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_pop_filter_project_layout);
    }

    /**
     * This setter does not call notifyDataSetChanged. The caller must refresh the list for the
     * mark to move.
     */
    public void setCurrentPostion(int postion) {
        this.currentPostion = postion;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String data, int position) {
        TextView tvType = holder.getView(R.id.tvType);
        ImageView imgSelect = holder.getView(R.id.imgSelect);
        tvType.setText(data);
        // Both branches set visibility and color, so a recycled row never keeps the previous row's
        // selected look.
        if (currentPostion == position) {
            imgSelect.setVisibility(View.VISIBLE);
            tvType.setTextColor(Color.parseColor("#232323"));
        } else {
            imgSelect.setVisibility(View.GONE);
            tvType.setTextColor(Color.parseColor("#a1a1a1"));
        }
    }
}
