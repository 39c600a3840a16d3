/*
 * Member search results for the cashier. Each row shows the member's mobile number and e-card
 * number from ByMemberBean, using the layout given by getResId.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;

import java.util.List;

/**
 * 收银选择会员的搜索结果：手机号、会员卡号
 */
public class MemberAdapter extends HBaseAdapter<ByMemberBean> {

    public MemberAdapter(Activity context, List<ByMemberBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, ByMemberBean bean, int position) {
        TextView tvMobile = (TextView) holder.getView(R.id.tv_mobile);
        TextView tvCardNo = (TextView) holder.getView(R.id.tv_card_no);
        tvMobile.setText(bean.getMobile());
        // The card number comes from geteCardNo, and both texts are set on every bind.
        tvCardNo.setText(bean.geteCardNo());
    }

    @Override
    public int getResId() {
        return R.layout.item_member_select_layout;
    }
}
