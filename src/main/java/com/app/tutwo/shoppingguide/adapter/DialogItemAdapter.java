/*
 * Renders a list of plain strings, one per row, by putting each string into the tv_content view of
 * the dialog item layout.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;

import java.util.List;

public class DialogItemAdapter extends HBaseAdapter<String> {
    public DialogItemAdapter(Activity c, List<String> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, String bean, int position) {
        TextView tvContent = (TextView)holder.getView(R.id.tv_content);
        tvContent.setText(bean);
    }

    @Override
    public int getResId() {
        return R.layout.item_dialog_custom_layout;
    }
}
