/*
 * Lists project documents, showing each one's creator name, source name and creation date.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.DocumentBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class ProjectContentAdapter extends BaseRecyclerViewAdapter<DocumentBean> {
    public ProjectContentAdapter(Context context, List<DocumentBean> datas) {
        super(context, datas, R.layout.item_pro_content_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, DocumentBean data, int position) {
        String createTimeStr = data.getCreateTimeStr();
        // The creation string is parsed into milliseconds with the pattern from getYmdHms and then
        // formatted again with the pattern from getYmdCn. The row therefore shows the date in the
        // second pattern, not the raw server string.
        long l = TimeUtils.string2Millis(createTimeStr, DateFormatUtils.getYmdHms());
        String time = TimeUtils.millis2String(l, DateFormatUtils.getYmdCn());
        holder.setText(R.id.tvName, data.getCreatorUsername());
        holder.setText(R.id.tvDate, time);
        holder.setText(R.id.tvSource, data.getSourceName());
    }
}
