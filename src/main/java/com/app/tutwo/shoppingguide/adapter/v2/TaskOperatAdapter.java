/*
 * Binds one operation log entry per row, showing its type name, operator name and time text, plus
 * a memo line that appears only for warning entries.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.OperlogBean;

import java.util.List;

public class TaskOperatAdapter extends BaseRecyclerViewAdapter<OperlogBean> {

    public TaskOperatAdapter(Context context, List<OperlogBean> datas) {
        super(context, datas, R.layout.item_record_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, OperlogBean data, int position) {

        TextView tvOperaContent = (TextView) holder.getView(R.id.tvOperaContent);

        // The memo shows only when it is non-empty and the type is exactly "warn"; a null type
        // fails the equals check without throwing. Every other row hides the line with GONE, so it
        // takes no space.
        if (!TextUtils.isEmpty(data.getMemo()) && "warn".equals(data.getOperType())) {
            tvOperaContent.setVisibility(View.VISIBLE);
            tvOperaContent.setText(data.getMemo());

        } else {
            tvOperaContent.setVisibility(View.GONE);

        }

        holder.setText(R.id.tvOpeType, data.getOperTypeName());

        holder.setText(R.id.tvOpera, data.getOperatorName());

        holder.setText(R.id.tvTime, data.getOperTimeStr());
    }


}
