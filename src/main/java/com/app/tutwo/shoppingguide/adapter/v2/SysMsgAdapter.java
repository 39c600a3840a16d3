/*
 * Binds each system message to one row: the creation time string is parsed and shown again in a
 * shorter form, the business type name falls back to a fixed label when empty, and the content is
 * shown as is. A delete icon on the row reports the row's bound position to a listener that the
 * host registers through setDeleteListenter.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class SysMsgAdapter extends BaseRecyclerViewAdapter<SysMsgBean.ListBean> {

    /**
     * Null until setDeleteListenter is called, and while it is null, taps on the delete icon do
     * nothing. Each click reads the field at that moment, so a listener set or cleared later still
     * takes effect.
     */
    private onDelClickListenter onDelClickListenter;

    public SysMsgAdapter(Context context, List<SysMsgBean.ListBean> datas) {
        super(context, datas, R.layout.item_toast_list_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SysMsgBean.ListBean data, final int position) {

        // Parses the text with the DateFormatUtils.getYmdHms pattern, then the next step formats
        // the resulting millis with getMd.
        long time = TimeUtils.string2Millis(data.getCreateTime(), DateFormatUtils.getYmdHms());

        String localTime = TimeUtils.millis2String(time, DateFormatUtils.getMd());

        holder.setText(R.id.tvCreateTime, localTime);

        // Null and empty type names both fall back to the fixed label.
        if (!TextUtils.isEmpty(data.getBizTypeName())) {
            holder.setText(R.id.tvNotifyType, data.getBizTypeName());
        } else {
            holder.setText(R.id.tvNotifyType, "提醒");
        }

        holder.setText(R.id.tvContent, data.getConetnt());

        ImageView imgDel = holder.getImageView(R.id.imgDel);

        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onDelClickListenter != null) {
                    onDelClickListenter.onDelete(position);
                }

            }
        });
    }

    public void setDeleteListenter(onDelClickListenter listenter) {
        onDelClickListenter = listenter;
    }

    public interface onDelClickListenter {

        public void onDelete(int position);
    }
}
