/*
 * Lists a process task's attached documents by file name only, one row each. The base adapter
 * inflates the layout and calls bindData per item.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.MyProcessTaskBean;

import java.util.List;

/**
 * Uses the same SubDocBean item type as CompleteInfoAdapter, which shows the same kind of entry as
 * an image.
 */
public class FileAdapter extends BaseRecyclerViewAdapter<MyProcessTaskBean.SubDocBean> {
    public FileAdapter(Context context, List<MyProcessTaskBean.SubDocBean> datas) {
        super(context, datas, R.layout.item_file_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyProcessTaskBean.SubDocBean data, int position) {
        holder.setText(R.id.tvFileName, data.getFileName());
    }
}
