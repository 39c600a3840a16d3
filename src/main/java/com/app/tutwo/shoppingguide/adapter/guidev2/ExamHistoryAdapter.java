/*
 * Fills each exam-record row with a result label, a score and the record time. HBaseAdapter calls
 * convert per position and inflates the layout from getResId. The score is a styled span: the
 * number is large, the unit character is small, and both take the result's color.
 */
package com.app.tutwo.shoppingguide.adapter.guidev2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.task.ExamHistoryBean;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

public class ExamHistoryAdapter extends HBaseAdapter<ExamHistoryBean.RecordListBean> {
    public ExamHistoryAdapter(Activity c, List<ExamHistoryBean.RecordListBean> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, ExamHistoryBean.RecordListBean bean, int position) {
        TextView tvExamTime = holder.getView(R.id.tvExamTime);
        TextView tvScore = holder.getView(R.id.tvScore);
        TextView tvPass = holder.getView(R.id.tvPass);
        // Only the exact string "pass" takes this branch. Null or any other result gets the second
        // label and color.
        if ("pass".equals(bean.getExamResult())) {
            tvPass.setText("合格");
            tvPass.setTextColor(Color.parseColor("#2c99ec"));
            // Each append starts a new span, so the following color and size apply only to that
            // piece. With setFontSize(size, true) the size is in dp; a score of 85 renders as "85"
            // at 26dp followed by the unit at 9dp.
            tvScore.setText(new SpanUtils().append(bean.getScore() + "").setForegroundColor(Color.parseColor("#2c99ec")).setFontSize(26, true).append("分").setForegroundColor(Color.parseColor("#2c99ec")).setFontSize(9, true).create());
        } else {
            tvPass.setText("不合格");
            tvPass.setTextColor(Color.parseColor("#f04a52"));
            tvScore.setText(new SpanUtils().append(bean.getScore() + "").setForegroundColor(Color.parseColor("#f04a52")).setFontSize(26, true).append("分").setForegroundColor(Color.parseColor("#f04a52")).setFontSize(9, true).create());
        }
        // The time string is shown as the bean already formats it.
        tvExamTime.setText(bean.getModifyDateTStr());
    }

    @Override
    public int getResId() {
        return R.layout.item_exam_history_layout;
    }
}
