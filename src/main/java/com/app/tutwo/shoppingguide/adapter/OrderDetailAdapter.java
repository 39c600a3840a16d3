/*
 * Lists the goods lines of an order detail through a plain ListView adapter using the ViewHolder
 * pattern: child views are looked up once per inflated row and cached in the row's tag. Each bind
 * fills in the name, the final price and the struck-through unit price, the quantity, a Glide
 * thumbnail, the optional getGoodsInfoIsbn value and up to two spec lines, and it hides the
 * divider on the last row.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.oder.O2ODetailsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private List<O2ODetailsBean.CdoDtlsBean> mList;
    private Context mContext;

    public OrderDetailAdapter(Context context, List<O2ODetailsBean.CdoDtlsBean> list) {
        super();
        this.mInflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so getView is never reached with it.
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
        // On first inflation every child view is found and stored in a new holder, which is
        // attached as the tag; recycled rows skip the lookups by reading the tag back.
        if ((convertView == null)){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.order_detail_good_item_layout, null);
            holder.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.tv_color = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tv_now_price = (TextView) convertView.findViewById(R.id.tv_now_price);
            holder.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);
            holder.tv_size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.img_thumb = convertView.findViewById(R.id.img_thumb);
            holder.tvCode = convertView.findViewById(R.id.tvCode);
            holder.line_divider = convertView.findViewById(R.id.line_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        O2ODetailsBean.CdoDtlsBean item = mList.get(position);

        holder.tv_goodName.setText(item.getGoodsInfoName());
        holder.tv_now_price.setText("￥"+item.getFnlPrice());
        holder.tv_old_price.setText("￥"+item.getUnitPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag, so the unit
        // price is drawn crossed out.
        holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Quantity is cast to int before printing, so 2.0 shows as "x2" rather than "x2.0", and
        // any fraction is dropped.
        holder.tv_num.setText("x"+(int)item.getQty());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.qrcode_place_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(item.getGoodsInfoImg())
                .apply(options)
                .into(holder.img_thumb);

        // Hidden when null or empty; the VISIBLE call in the other branch is needed because a
        // recycled row may have been hidden earlier.
        if (TextUtils.isEmpty(item.getGoodsInfoIsbn())) {
            holder.tvCode.setVisibility(View.GONE);
        } else {
            holder.tvCode.setVisibility(View.VISIBLE);
            holder.tvCode.setText(item.getGoodsInfoIsbn());
        }

        //颜色、尺码
        holder.tv_color.setText(item.getGoodsInfoSpecDetails().size() > 0 ? item.getGoodsInfoSpecDetails().get(0).getSpecName()+":"+item.getGoodsInfoSpecDetails().get(0).getSpecDetailName() : "");
        // The second spec entry fills the size label as "specName:detailName"; with fewer than two
        // entries the label is set to an empty string, so a recycled row never shows a stale size.
        holder.tv_size.setText(item.getGoodsInfoSpecDetails().size() > 1 ? item.getGoodsInfoSpecDetails().get(1).getSpecName()+":"+item.getGoodsInfoSpecDetails().get(1).getSpecDetailName() : "");

        // Only the last row drops its divider; the else branch restores it for rows that are
        // reused at other positions.
        if(position==mList.size()-1){
            holder.line_divider.setVisibility(View.GONE);
        }else{
            holder.line_divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_goodName, tv_old_price, tv_now_price, tv_num,tv_color,tv_size;

        ImageView img_thumb;

        TextView tvCode;

        View line_divider;
    }

}
