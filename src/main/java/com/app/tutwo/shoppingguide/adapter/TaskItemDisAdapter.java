/*
 * Lists task item names as rows of task_item_display_layout through HBaseAdapter. A tap on a row's
 * delete icon is reported, with the row position, to an optional OnEditListenter set by
 * setEditListenter.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;

import java.util.List;

public class TaskItemDisAdapter extends HBaseAdapter<String> {

    private OnEditListenter mListenter;


    public TaskItemDisAdapter(Activity c, List<String> datas) {
        super(c, datas);
    }

    public void setEditListenter(OnEditListenter listener) {

        mListenter = listener;
    }

    @Override
    public void convert(ViewHolder holder, String bean, final int position) {

        TextView tvItemName = (TextView) holder.getView(R.id.tvItemName);
        tvItemName.setText(bean);
        // A new listener is attached on every bind so that it captures the position of the item
        // now shown in the row. Taps do nothing while no listener is registered.
        holder.getView(R.id.imgDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenter != null) {
                    mListenter.onItmeClick(position);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.task_item_display_layout;
    }

    public interface OnEditListenter {
        void onItmeClick(int position);
    }

}
