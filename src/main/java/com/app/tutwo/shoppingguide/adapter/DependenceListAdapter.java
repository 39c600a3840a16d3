/*
 * Fills a course row with the title, the estimated minutes, the completion count and a cover image
 * loaded through Glide with a placeholder. A circular progress view shows passed exams over total
 * exams, with matching n/m text beside it.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.grow.CourseListBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.widget.progress.CircleProgressView;
import com.bumptech.glide.Glide;

import java.util.List;

public class DependenceListAdapter extends HBaseAdapter<CourseListBean.ListBean> {
    /**
     * Kept for Glide.with, which ties the image requests to this Activity's lifecycle.
     */
    private Context mContext;
    public DependenceListAdapter(Activity c, List<CourseListBean.ListBean> datas) {
        super(c, datas);
        mContext = c;
    }

    @Override
    public void convert(ViewHolder holder, CourseListBean.ListBean bean, int postion) {
       TextView tv_title  =(TextView) holder.getView(R.id.tv_title);
       tv_title.setText(bean.getTitle());
       TextView tv_spendTime  =(TextView) holder.getView(R.id.tv_spendTime);
       tv_spendTime.setText("预计时长"+bean.getSpendTime()+"min");
       TextView tv_counts  =(TextView) holder.getView(R.id.tv_counts);
       tv_counts.setText(bean.getPassCount()+"人完成");

       CircleProgressView progress = (CircleProgressView)holder.getView( R.id.circular);//进度圈
          // The progress is a whole percentage from integer division: 3 passed of 4 gives 75, and
          // 1 of 3 gives 33. Requiring an exam count above 0 avoids dividing by zero. When either
          // count is not positive, the view shows 0.
          if(bean.getCurExamPassCount()> 0 && bean.getExamCount()>0){
              int i = bean.getCurExamPassCount()*100/bean.getExamCount();
              progress.setProgress(i);
          }else{
              progress.setProgress(0);
          }

        TextView tv_cicle_txt = (TextView)holder.getView( R.id.tv_cicle_txt);
          // Shows the raw counts, such as 3/4, apart from the rounded percentage.
          tv_cicle_txt.setText(bean.getCurExamPassCount()+"/"+bean.getExamCount());

        ImageView imgThumb = (ImageView) holder.getView(R.id.img_thumb);
        ImageLoader.loadImage(Glide.with(mContext), imgThumb, bean.getCoverUrl(), R.drawable.qrcode_place_bg, R.drawable.qrcode_place_bg, true);
    }

    @Override
    public int getResId() {
        return R.layout.item_test_task_layout;
    }
}
