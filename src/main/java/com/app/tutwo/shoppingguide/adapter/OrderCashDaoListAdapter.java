/*
 * Binds cash-desk order records into shop_item_layout rows through HBaseAdapter, which calls
 * convert for each item. convert picks a status label and colour from the progress code and the
 * total paid value, then fills in the order number, amount, item count and order time. Every
 * branch hides the divider and the bottom button bar, so these rows never show order actions.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;

import java.util.List;

public class OrderCashDaoListAdapter extends HBaseAdapter<PayCashDeskBean.ListBean> {
	private Activity mContext;

	public OrderCashDaoListAdapter(Activity c,
								   List<PayCashDeskBean.ListBean> datas) {
		super(c, datas);
		mContext = c;
	}

	@Override
	public void convert(ViewHolder holder, PayCashDeskBean.ListBean item, int position) {

		String progressCode = item.getProgressCode();
		TextView tv_order_state = holder.getView(R.id.tv_order_state);
		// Branch order matters: "CL" (closed) and "PG" (unpaid) are tested first; after that a
		// positive paid total means paid, a negative one means a return, and zero leaves the label
		// blank. For example, code "OK" with a paid total of -50 fails the first three tests and
		// shows as a return.
		if("CL".equals(progressCode)){
			tv_order_state.setText("已关闭");
			tv_order_state.setTextColor(Color.parseColor("#7d8992"));
			holder.getView(R.id.img_divider).setVisibility(View.GONE);
			holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
		}else if("PG".equals(progressCode)){
			tv_order_state.setText("未付款");
			tv_order_state.setTextColor(Color.parseColor("#f04a52"));
			holder.getView(R.id.img_divider).setVisibility(View.GONE);
			holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
		}else if(!"PG".equals(progressCode)&&item.getTtlPayVal()>0){
			tv_order_state.setText("已付款");
			tv_order_state.setTextColor(Color.parseColor("#8e9193"));
			holder.getView(R.id.img_divider).setVisibility(View.GONE);
			holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
		}else if(item.getTtlPayVal()<0){
			tv_order_state.setText("退货");
			tv_order_state.setTextColor(Color.parseColor("#f04a52"));
			holder.getView(R.id.img_divider).setVisibility(View.GONE);
			holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
		}else{
			tv_order_state.setText("");
			holder.getView(R.id.img_divider).setVisibility(View.GONE);
			holder.getView(R.id.ll_buttom).setVisibility(View.GONE);
		}

		// The remaining fields are filled the same way for every status, each with a fixed text
		// prefix.
		TextView tv_order_num = holder.getView(R.id.tv_order_num);
		tv_order_num.setText("订单号:"+item.getRlbNum());

		TextView tv_ttval = holder.getView(R.id.tv_ttval);
		tv_ttval.setText("订单金额:￥"+item.getTtlVal());

		TextView tv_num = holder.getView(R.id.tv_num);
		tv_num.setText("商品数:"+item.getTtlQty());

		TextView tv_order_time = holder.getView(R.id.tv_order_time);
		tv_order_time.setText("下单时间:"+item.getOpTime());
	}


	@Override
	public int getResId() {
		return R.layout.shop_item_layout;
	}


}
