/*
 * Lists the product lines of one shipment inside a shipment row, one row per OrderRlbDtlsBean in
 * the list given to the constructor. getView inflates the row layout only when no recycled view is
 * offered, keeps the child views in a ViewHolder stored as the view tag, and rebinds the name,
 * final or unit price, struck-through unit price, quantity, Glide thumbnail and up to two spec
 * lines from the bean at that position.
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
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CdoProductAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference; getCount treats a null or empty list as zero rows.
     */
    private List<FansCdoInfoBean.OrderRlbDtlsBean> mList;
    private Context mContext;

    public CdoProductAdapter(Context context, List<FansCdoInfoBean.OrderRlbDtlsBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the nested list view shows nothing instead of
        // failing.
        int size = 0;
        if (null != mList && mList.size() > 0) {
            size = mList.size();
        }
        return size;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up only for a newly inflated row; recycled rows reuse the holder
        // from their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.order_cdo_good_item_layout, null);
            holder.tv_goodName = (TextView) view.findViewById(R.id.tv_goodName);
            holder.tv_now_price = (TextView) view.findViewById(R.id.tv_now_price);
            holder.tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
            holder.tv_color = (TextView) view.findViewById(R.id.tv_color);
            holder.tv_size = (TextView) view.findViewById(R.id.tv_size);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.img_thumb = (ImageView) view.findViewById(R.id.img_thumb);
            holder.line_divider = view.findViewById(R.id.line_divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position is taken to be within the list, which holds because getCount reports its
        // size.
        FansCdoInfoBean.OrderRlbDtlsBean item = mList.get(position);
        holder.tv_goodName.setText(item.getGoodsInfoName());
        //显示现价
        if (item.getFnlPrice() != 0) {
            holder.tv_now_price.setText("￥" + item.getFnlPrice());
        } else {
            holder.tv_now_price.setText("￥" + item.getUnitPrice());
        }
        //旧价格
        holder.tv_old_price.setText("￥" + item.getUnitPrice());
        // The unit price is shown struck through as the reference price.
        holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The quantity is cast to int, which drops any fractional part; for example, 2.0 shows as
        // "x2".
        holder.tv_num.setText("x" + (int)item.getQty());
        // Shows this placeholder while loading or when no image is found, and caches the decoded
        // resource on disk.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.qrcode_place_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(item.getGoodsInfoImg())
                .apply(requestOptions)
                .into(holder.img_thumb);
        // The first spec entry fills the colour line and the second the size line; with only one
        // entry the size line is cleared so recycled text does not stay.
        if (item.getGoodsInfoSpecDetails().size() > 0) {
            holder.tv_color.setText(item.getGoodsInfoSpecDetails().get(0).getSpecName() + ":" + item.getGoodsInfoSpecDetails().get(0).getSpecDetailName());
            if (item.getGoodsInfoSpecDetails().size() > 1) {
                holder.tv_size.setText(item.getGoodsInfoSpecDetails().get(1).getSpecName() + ":" + item.getGoodsInfoSpecDetails().get(1).getSpecDetailName());
            } else {
                holder.tv_size.setText("");
            }
        }
        return view;
    }



    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    static class ViewHolder {
        TextView tv_goodName;
        TextView tv_now_price;
        TextView tv_old_price;
        TextView tv_color;
        TextView tv_size;
        TextView tv_num;
        //商品图片
        ImageView img_thumb;
        View line_divider;
    }
}
