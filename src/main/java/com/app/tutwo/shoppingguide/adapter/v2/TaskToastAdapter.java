/*
 * Binds system messages in a compact layout: the content as the title, the business type name or a
 * fixed fallback label, and the creation time reformatted into a shorter form. It uses the same
 * data type and time conversion as SysMsgAdapter but has no delete action.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class TaskToastAdapter extends BaseRecyclerViewAdapter<SysMsgBean.ListBean> {


    public TaskToastAdapter(Context context, List<SysMsgBean.ListBean> datas) {
        super(context, datas, R.layout.item_task_toast_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SysMsgBean.ListBean data, int position) {

        // Uses the same two-step conversion as SysMsgAdapter: it parses with getYmdHms, then
        // formats with getMd.
        long time = TimeUtils.string2Millis(data.getCreateTime(), DateFormatUtils.getYmdHms());

        String localTime = TimeUtils.millis2String(time, DateFormatUtils.getMd());

        holder.setText(R.id.item_title, data.getConetnt());

        if (!TextUtils.isEmpty(data.getBizTypeName())) {
            holder.setText(R.id.item_type, data.getBizTypeName());
        } else {
            holder.setText(R.id.item_type, "提醒");
        }

        holder.setText(R.id.item_date, localTime);
    }
}
