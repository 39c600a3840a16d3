/*
 * Shows an exam ranking list in which each row has a rank badge, avatar, name, shop or position,
 * date and score, all taken from one ExamRankBean.ListBean. The list is given at construction and
 * read by position. getView recycles rows through a tagged ViewHolder and sets every displayed
 * field on each bind, so values left in a reused row are overwritten.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.grow.ExamRankBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.TimeUtils;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 考试结果的listview适配器
 *
 */
public class ExamResultListNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamRankBean.ListBean> dataList;

    /**
     * 构造器
     *
     * @param data
     * @param context
     */
    public ExamResultListNewAdapter(List<ExamRankBean.ListBean> data, Context context) {
        this.mContext = context;
        this.dataList = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is not called for them.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_result_layout, null);
            holder = new ViewHolder();
            holder.tvRank = convertView.findViewById(R.id.tv_rank);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvScore = convertView.findViewById(R.id.tv_score);
            holder.tvshopName = convertView.findViewById(R.id.tv_shop_name);
            holder.circleImageView= (CircleImageView) convertView.findViewById(R.id.img_avator);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ExamRankBean.ListBean item = dataList.get(position);
        // The first three positions get medal images with their text cleared. This follows the
        // list position, not item.getRank(), so a medal reflects where an item sits in the list.
        if (position < 3) {
            if (position == 0) {
                holder.tvRank.setBackgroundResource(R.mipmap.no1);
                holder.tvRank.setText("");
            }
            if (position == 1) {
                holder.tvRank.setBackgroundResource(R.mipmap.no2);
                holder.tvRank.setText("");
            }
            if (position == 2) {
                holder.tvRank.setBackgroundResource(R.mipmap.no3);
                holder.tvRank.setText("");
            }
        } else {
            // From position 3 on, the numeric rank is shown and the background is reset to 0
            // (none). This removes a medal left over from a recycled top-three row.
            holder.tvRank.setText(item.getRank()+"");
            holder.tvRank.setBackgroundResource(0);
        }
        // A null or empty shop name falls back to the item's position field.
        if (!TextUtils.isEmpty(item.getShopName())){
            holder.tvshopName.setText(item.getShopName());
        }else{
            holder.tvshopName.setText(item.getPosition());
        }
        holder.tvName.setText(item.getRealName());
        // createDate is formatted by TimeUtils.millis2String2.
        holder.tvTime.setText(TimeUtils.millis2String2(item.getCreateDate()));
        holder.tvScore.setText(item.getScore()+"");
        // With a head URL, the avatar loads through ImageLoader with the default portrait as its
        // fallback drawable. Otherwise a local image is chosen by sex: "1" gives dftouxiang2, "2"
        // the default portrait, and any other value, null included, guide_avtor.
        if (!TextUtils.isEmpty(item.getHeadUrl())){
            ImageLoader.loadImage(Glide.with(mContext),holder.circleImageView,item.getHeadUrl(),R.drawable.rc_ic_def_msg_portrait);

        }else{
            if ("1".equals(item.getSex())){
                holder.circleImageView.setImageResource(R.mipmap.dftouxiang2);
            }else if ("2".equals(item.getSex())){
                holder.circleImageView.setImageResource(R.drawable.rc_ic_def_msg_portrait);
            }else{
                holder.circleImageView.setImageResource(R.mipmap.guide_avtor);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder{
        CircleImageView circleImageView;
        TextView tvRank;
        TextView tvName;
        TextView tvTime;
        TextView tvScore;
        TextView tvshopName;
    }
}
