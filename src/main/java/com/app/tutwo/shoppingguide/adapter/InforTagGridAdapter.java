/*
 * Fills a grid of member tag chips from VipInfoTagbean items, with item_viptag_layout as each
 * cell's layout and HBaseAdapter handling the rows.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.im.VipInfoTagbean;

import java.util.List;

public class InforTagGridAdapter extends HBaseAdapter<VipInfoTagbean> {

    public InforTagGridAdapter(Activity c, List<VipInfoTagbean> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, VipInfoTagbean bean, int i) {
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        tvTag.setText(bean.getTagName());
        // Colour and background are set on every bind, so each tag looks the same whatever its
        // data.
        tvTag.setTextColor(Color.parseColor("#2c99ec"));
        tvTag.setBackgroundResource(R.drawable.shape_tag_blue_r19_bg);
    }

    @Override
    public int getResId() {
        return R.layout.item_viptag_layout;
    }
}
