/*
 * ListView adapter for the goods lines of an order-return detail. getView inflates a row only when
 * no recycled view is given and keeps its child views in a ViewHolder. On each bind it fills the
 * name, the final price, the struck-through unit price, the whole-number quantity, a Glide
 * thumbnail and up to two spec lines. It hides the divider only under the final row. getItem and
 * getItemId both return the position.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderReturnDetailsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DxRetDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<AppOrderReturnDetailsBean.OrderRlbDtlsBean> mList;

    public DxRetDetailAdapter(Context context, List<AppOrderReturnDetailsBean.OrderRlbDtlsBean> list) {
        mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Reports 0 rows for a null or empty list, so getView and mList.get are not reached in
        // those cases.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflating with a null parent drops the root's XML layout attributes as list layout
            // params.
            convertView = mInflater.inflate(R.layout.order_detail_good_item_layout, null);
            holder.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.tv_now_price = (TextView) convertView.findViewById(R.id.tv_now_price);
            holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);
            holder.tv_size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.img_thumb = (ImageView) convertView.findViewById(R.id.img_thumb);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.line_divider = (View) convertView.findViewById(R.id.line_divider);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        AppOrderReturnDetailsBean.OrderRlbDtlsBean bean = mList.get(position);
        // The code label is hidden on each bind, so it never appears in these rows.
        holder.tvCode.setVisibility(View.GONE);
        holder.tv_goodName.setText(bean.getGoodsInfoName());
        holder.tv_now_price.setText("￥" + bean.getFnlPrice());
        holder.tv_old_price.setText("￥" + bean.getUnitPrice());
        // The strike-through marks the unit price as the original price beside the final price.
        holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
        // The cast to int truncates: a quantity of 1.0 shows x1, and 1.5 also shows x1.
        holder.tv_num.setText("x" + (int) bean.getQty());

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.goods_no_pic);
        // Glide centre-crops the image into the thumbnail and shows goods_no_pic until the image
        // arrives.
        Glide.with(mContext).load(bean.getGoodsInfoImg()).apply(options).into(holder.img_thumb);

        // Spec entry 0 becomes the color line and entry 1 the size line, each as
        // specName:specDetailName. A missing entry writes an empty string, so a reused row cannot
        // show an old spec.
        holder.tv_color.setText(bean.getGoodsInfoSpecDetails().size() > 0 ? bean.getGoodsInfoSpecDetails().get(0).getSpecName()+":"+bean.getGoodsInfoSpecDetails().get(0).getSpecDetailName() : "");
        holder.tv_size.setText(bean.getGoodsInfoSpecDetails().size() > 1 ? bean.getGoodsInfoSpecDetails().get(1).getSpecName()+":"+bean.getGoodsInfoSpecDetails().get(1).getSpecDetailName() : "");

        // With 4 rows, only position 3 hides the divider. Both branches set visibility because a
        // recycled row might have been the last row earlier.
        if (position == mList.size() - 1) {
            holder.line_divider.setVisibility(View.GONE);
        } else {
            holder.line_divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, stored in the row's tag by getView.
     */
    static class ViewHolder {
        TextView tv_goodName;
        TextView tv_now_price;
        TextView tv_old_price;
        TextView tv_color;
        TextView tv_size;
        TextView tv_num;
        TextView tvCode;
        ImageView img_thumb;
        private View line_divider;

    }
}
