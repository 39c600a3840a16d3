/*
 * Fills an exam row with the title, completion count, time limit in minutes and attempt limit. It
 * then shows either the best score or a status label, depending on whether the current attempt is
 * finished and passed. getResId supplies the row layout.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;

import java.util.List;

public class CoureseExamListAdapter extends HBaseAdapter<ExamListBean.ListBean> {
    public CoureseExamListAdapter(Activity c, List<ExamListBean.ListBean> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, ExamListBean.ListBean item, int postion) {
        TextView tv_title= (TextView)holder.getView(R.id.tv_title);
        TextView tv_pass_count= (TextView)holder.getView(R.id.tv_pass_count);
        TextView tv_time= (TextView)holder.getView(R.id.tv_time);
        TextView tv_type= (TextView)holder.getView(R.id.tv_type);
        TextView tv_score= (TextView)holder.getView(R.id.tv_score);

        tv_title.setText(item.getTitle());
        tv_pass_count.setText(item.getPassCount()+"人完成");
        tv_time.setText(item.getLimitTime()+"min");
        // A limit count of 0 stands for unlimited attempts. Any other value is shown as the
        // allowed count, so 3 gives 限3次数.
        if(item.getLimitCount()==0){
            tv_type.setText("不限次数");
        }else {
            tv_type.setText("限"+item.getLimitCount()+"次数");
        }

        // The score block appears only when the status is dealed and the result is pass. Every
        // other combination shows tv_state instead, including a finished attempt that failed. Each
        // branch sets both visibilities, so a reused row never shows both views or neither.
        if("dealed".equals(item.getCurStatus())){//已完成
            //显示分数
            if(item.getCurExamResult()!=null && "pass".equals(item.getCurExamResult())){//已通过
                holder.getView(R.id.tv_state).setVisibility(View.GONE);
                holder.getView(R.id.ll_score).setVisibility(View.VISIBLE);
                tv_score.setText(""+item.getCurMaxScore());
            }else {//未通过
                holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_score).setVisibility(View.GONE);
            }
        }else {//未完成
            holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_score).setVisibility(View.GONE);
        }
    }

    @Override
    public int getResId() {
        return R.layout.item_exam_layout;
    }
}
