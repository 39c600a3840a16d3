/*
 * Binds follower entries into item_invite_info_layout rows through HBaseAdapter's convert hook.
 * Each row shows the follower's photo, nickname and attention time. Whether the follower has a
 * chat user id decides if the row shows an arrow and a selectable background.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.entity.manager.AttentionListBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class InviteInfoAdapter extends HBaseAdapter<AttentionListBean.FollowersBean> {
    /**
     * The Activity from the constructor, used for Glide.with when loading photos.
     */
    private Context mContext;

    public InviteInfoAdapter(Activity c, List<AttentionListBean.FollowersBean> datas) {
        super(c, datas);
        mContext = c;
    }

    @Override
    public void convert(ViewHolder viewHolder, AttentionListBean.FollowersBean bean, int i) {
        CircleImageView imagAvator = (CircleImageView) viewHolder.getView(R.id.imgAvator);
        TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
        TextView tvAttentionTime = (TextView) viewHolder.getView(R.id.tvAttentionTime);
        ImageView img_arrow = (ImageView) viewHolder.getView(R.id.img_arrow);
        LinearLayout llroot = (LinearLayout) viewHolder.getView(R.id.llroot);

        // rc_default_portrait is passed as the placeholder resource for the photo.
        ImageLoader.loadImage(Glide.with(mContext), imagAvator, bean.getPhoto(), R.drawable.rc_default_portrait);


        tvName.setText(bean.getNick());
        tvAttentionTime.setText(bean.getAttentionTimes());
        // Both branches set the arrow's visibility and the background, so a recycled row never
        // keeps the other state; null and "" are treated alike.
        if (TextUtils.isEmpty(bean.getImUserId())) {
        // 如果没有注册聊天，则无法聊天
            img_arrow.setVisibility(View.GONE);
            llroot.setBackgroundResource(R.color.white);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
            llroot.setBackgroundResource(R.drawable.item_bg_selector);

        }

    }

    @Override
    public int getResId() {
        return R.layout.item_invite_info_layout;
    }
}
