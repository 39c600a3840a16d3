/*
 * Members under a tag, one row each, bound by HBaseAdapter through convert and getResId.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.im.TagMember;

import java.util.List;

/**
 * 标签下的会员列表
 */
public class MemberListAdapter extends HBaseAdapter<TagMember> {

    public MemberListAdapter(Activity context, List<TagMember> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, TagMember bean, int position) {
        TextView tvMember = (TextView) holder.getView(R.id.tv_member);
        // The row shows the member's IM user id, not a display name.
        tvMember.setText(bean.getImUserId());
    }

    @Override
    public int getResId() {
        return R.layout.item_tag_member_layout;
    }
}
