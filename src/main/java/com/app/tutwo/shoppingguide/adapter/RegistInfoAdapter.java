/*
 * Binds one follower record to each list row: the avatar is loaded through Glide with a default
 * portrait placeholder, the nickname and attention time are shown as text, and the row style
 * depends on whether the follower has an IM user id. The base adapter supplies the holder and
 * calls convert for each position, inflating the layout returned by getResId.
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
import com.app.tutwo.shoppingguide.entity.manager.RegistListBean;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class RegistInfoAdapter extends HBaseAdapter<RegistListBean.FollowersBean> {
   /**
    * Kept so that convert can pass it to Glide.with when it loads the avatar.
    */
   private Context mContext;

    public RegistInfoAdapter(Activity C, List<RegistListBean.FollowersBean> datas) {
        super(C, datas);
        mContext=C;
    }

    @Override
    public void convert(ViewHolder holder, RegistListBean.FollowersBean bean, int position) {
        CircleImageView imagAvator=holder.getView(R.id.imgAvator);
        TextView tvName=holder.getView(R.id.tvName);
        TextView tvAttentionTime=holder.getView(R.id.tvAttentionTime);
        ImageView img_arrow=holder.getView(R.id.img_arrow);
        LinearLayout llroot=holder.getView(R.id.llroot);
        ImageLoader.loadImage(Glide.with(mContext),imagAvator,bean.getPhoto(),R.drawable.rc_default_portrait);
        tvName.setText(bean.getNick());
        tvAttentionTime.setText(bean.getAttentionTimes());
        // A follower with a null or empty IM user id gets a hidden arrow and a plain white
        // background. Otherwise the arrow shows and the selector background gives press feedback.
        // Both branches set both views, so a recycled row never keeps the other row's state.
        if (TextUtils.isEmpty(bean.getImUserId())) {
            img_arrow.setVisibility(View.GONE);
            llroot.setBackgroundResource(R.color.white);
        }else {
            img_arrow.setVisibility(View.VISIBLE);
            llroot.setBackgroundResource(R.drawable.item_bg_selector);
        }
    }

    @Override
    public int getResId() {
        return R.layout.item_invite_info_layout;
    }
}
