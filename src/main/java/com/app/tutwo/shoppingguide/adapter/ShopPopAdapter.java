/*
 * Lists temporary shops by code and name. Each row has a delete control that reports its position
 * to the listener set through setEditListenter. The base adapter calls convert per position with
 * the layout from getResId.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;

import java.util.List;

public class ShopPopAdapter extends HBaseAdapter<TempShopBean> {
    /**
     * Null until setEditListenter is called; clicks on the delete control before then do nothing.
     */
    private OnEditListenter mListenter;
    public interface OnEditListenter {
        void onItmeClick(int position);
    }
    public void setEditListenter(OnEditListenter listener) {
        mListenter=listener;
    }
    public ShopPopAdapter(Activity C, List<TempShopBean> datas) {
        super(C, datas);
    }
    @Override
    public void convert(ViewHolder holder, TempShopBean bean, final int position) {
        TextView tvItemName= (TextView) holder.getView(R.id.tvItemName);
        tvItemName.setText(bean.getShopCode()+bean.getShopName());
        // A new listener is attached on every bind, so the captured position always matches the
        // item now shown in the row.
        holder.getView(R.id.imgDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mListenter != null ) {
                    mListenter.onItmeClick(position);
                }
            }
        });
    }
    @Override
    public int getResId() {
        return R.layout.task_item_display_layout;
    }
}
