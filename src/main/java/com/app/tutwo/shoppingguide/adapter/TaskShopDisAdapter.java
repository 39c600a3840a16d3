/*
 * Lists the chosen shops as rows of shop code followed by shop name. Each row has a delete icon
 * that reports its position to an OnDeleteListenter. The adapter only reads the list it was given
 * and never removes entries itself.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;
import com.app.tutwo.shoppingguide.utils.ViewHolderUtils;

import java.util.List;

public class TaskShopDisAdapter extends BaseAdapter {
    private Context context;
    private List<TempShopBean> mList;
    private LayoutInflater mInflater;
    private OnDeleteListenter mListenter;

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for an item.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Both its text and its click handler are set again below,
        // so they match the new position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_item_display_layout, null);
        }

        TextView tvItemName = getView(convertView, R.id.tvItemName);
        // Code and name are joined with no separator; for example, code "A01" and name "North"
        // show as "A01North".
        tvItemName.setText(mList.get(position).getShopCode() + mList.get(position).getShopName());
        getView(convertView, R.id.imgDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenter != null) {
                    // position is the final parameter captured by this bind, so the reported index
                    // is the one the row currently shows.
                    mListenter.onItmeDeleteClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Returns a typed view so callers need no cast; the lookup itself is done by
     * ViewHolderUtils.get.
     */
    protected <T extends View> T getView(View view, int id) {
        return ViewHolderUtils.<T>get(view, id);
    }

    public TaskShopDisAdapter(Activity c, List<TempShopBean> datas) {
        this.context = c;
        this.mList = datas;
        mInflater = LayoutInflater.from(c);
    }

    public void setDeleteListenter(OnDeleteListenter listener) {
        this.mListenter = listener;
    }

    public interface OnDeleteListenter {
        void onItmeDeleteClick(int position);
    }

}
