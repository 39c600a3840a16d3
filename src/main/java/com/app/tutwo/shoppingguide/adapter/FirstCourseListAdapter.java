/*
 * Binds one course list row: the title, a duration label built from spendTime, and a cover image
 * loaded with Glide. convert gets a ViewHolder for the layout named by getResId and reads its
 * views by id.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.grow.LearnsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 *初阶课程列表
 *
 */
public class FirstCourseListAdapter extends HBaseAdapter<LearnsListBean.ListBean>{
    private Context mContext;

    public FirstCourseListAdapter(Activity context, List<LearnsListBean.ListBean> datas) {
        super(context, datas);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, LearnsListBean.ListBean bean, int postion) {
        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_spendTime=holder.getView(R.id.tv_spendTime);
        tv_title.setText(bean.getTitle());
        // The duration is joined with no separator; for example, a spendTime of 15 gives
        // "课程时长15min".
        tv_spendTime.setText("课程时长"+bean.getSpendTime()+"min");
        ImageView image=holder.getView(R.id.img_thumb);
        // centerCrop fills the thumbnail, and the placeholder shows while the cover loads.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.qrcode_place_bg);
        Glide.with(mContext).load(bean.getCoverUrl()).apply(options).into(image);
    }

    @Override
    public int getResId() {
        return R.layout.item_learn_content_layout;
    }
}
