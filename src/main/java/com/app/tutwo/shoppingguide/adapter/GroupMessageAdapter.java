/*
 * Renders group chat messages for a ListView, one row per GroupMessageBean in dataList. getView
 * inflates item_group_msg once per recycled row and caches its child views in a ViewHolder stored
 * as the view's tag. Each message's JSON content is parsed with the shared Gson instance: as plain
 * text when its object name is "RC:TxtMsg", and as a goods card otherwise. Every row's avatar is
 * the head portrait of the guider from Appcontext.getUser_2(), not one taken from the message.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.im.GroupContentBean;
import com.app.tutwo.shoppingguide.bean.im.GroupMessageBean;
import com.app.tutwo.shoppingguide.bean.im.GroupTextBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.TimeUtils;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class GroupMessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created once in the constructor and reused to parse every row's content.
     */
    private Gson mGson;
    private List<GroupMessageBean> dataList;

    public GroupMessageAdapter(Context context, List<GroupMessageBean> list) {
        mContext = context;
        this.dataList = list;
        mGson = new Gson();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return dataList != null && dataList.size() > 0 ? dataList.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the message bean; getView reads the bean from dataList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_msg, null);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_times_group);
            holder.tvContext = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.imgAvator = (CircleImageView) convertView.findViewById(R.id.img_avator);
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
            holder.bg_chat = (LinearLayout) convertView.findViewById(R.id.bg_chat);
            holder.ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupMessageBean groupMessageBean = (GroupMessageBean) dataList.get(position);

        // The first row always shows its time; later rows show it only when the bean's isShow flag
        // is set.
        if (position == 0) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(groupMessageBean.getCreateTime()));
        } else {
            if (groupMessageBean.isShow()){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(groupMessageBean.getCreateTime()));

            }else {
                // GONE is set explicitly because a recycled row may still be showing the time of
                // an earlier message.
                holder.tvTime.setVisibility(View.GONE);

            }
        }

        // A name of "RC:TxtMsg" selects plain text; any other name is parsed as a goods card with
        // a title, a price line and an image.
        if (groupMessageBean.getObjectName().equals("RC:TxtMsg")) {
            GroupTextBean textBean = mGson.fromJson(groupMessageBean.getContent(), GroupTextBean.class);
            holder.tvContext.setText(textBean.getContent());
            holder.tvContext.setTextColor(Color.parseColor("#ffffff"));
            // The goods views are hidden here because a recycled row may last have shown a goods
            // card, which made them visible.
            holder.imgGoods.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.ll_goods.setVisibility(View.GONE);
            holder.bg_chat.setBackgroundResource(R.drawable.rc_ic_bubble_right);

        } else {
            GroupContentBean goupBean = mGson.fromJson(groupMessageBean.getContent(), GroupContentBean.class);
            holder.bg_chat.setBackgroundResource(R.mipmap.rc_ic_bubble_right);

            holder.tvContext.setText(goupBean.getTitle());
            holder.tvContext.setTextColor(Color.parseColor("#7d8992"));

            holder.tvPrice.setText(goupBean.getContent());

            ImageLoader.loadImage(Glide.with(mContext), holder.imgGoods, goupBean.getImageUri(),
                    R.drawable.qrcode_place_bg);

            holder.ll_goods.setVisibility(View.VISIBLE);
            holder.imgGoods.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
        }
        // The avatar comes from the current user's guider head portrait, with vip_info as the
        // placeholder, so every row shows the same picture.
        ImageLoader.loadImage(Glide.with(mContext), holder.imgAvator,
                Appcontext.getUser_2().getGuider().getHeadPortrait(), R.mipmap.vip_info);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        TextView tvContext;
        TextView tvPrice;
        CircleImageView imgAvator;
        ImageView imgGoods;
        LinearLayout bg_chat;
        LinearLayout ll_goods;

    }

}
