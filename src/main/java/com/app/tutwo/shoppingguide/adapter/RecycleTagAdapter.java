/*
 * RecyclerView adapter that shows hot-sale category names as tags, each with a click target that
 * reports the tapped view and position to an optional listener. On each bind it also sets a
 * flex-grow factor when the tag's layout params come from FlexboxLayoutManager. updateData swaps
 * the whole list and redraws every item.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class RecycleTagAdapter extends RecyclerView.Adapter<RecycleTagAdapter.ViewHolder> {

    /**
     * Looks up the tag text and its container once per created holder, so binding does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        LinearLayout  ll_item;
        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_tag);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    private List<HotSalesBean.ListBean> dataList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so RecyclerView adds the view
        // itself while the parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_goods_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HotSalesBean.ListBean listBean = dataList.get(position);
        holder.mTv.setText(listBean.getCatName());

        // The click target is the container rather than the text, and the position reported is the
        // one captured at bind time.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if(mOnItemClickListener!=null){
                       mOnItemClickListener.onItemClick(v,position);
                   }
            }
        });
        // The grow factor is applied only when the text view's params are FlexboxLayoutManager
        // params; otherwise the tag keeps its layout's sizing.
        ViewGroup.LayoutParams lp = holder.mTv.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) holder.mTv
                    .getLayoutParams();
            flexboxLp.setFlexGrow(1.0f);
        }
    }

    public RecycleTagAdapter(List<HotSalesBean.ListBean> datas) {
        dataList = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void updateData(List<HotSalesBean.ListBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so onBindViewHolder is never called on it.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
