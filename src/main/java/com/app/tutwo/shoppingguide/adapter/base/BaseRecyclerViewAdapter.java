/*
 * Base for RecyclerView lists that use one item layout. Subclasses implement bindData, and this
 * class inflates item views, reports taps by position and can add one footer view after the data.
 * The footer sits at index mDatas.size() and has its own view type, so data binding and click
 * handling skip it.
 */
package com.app.tutwo.shoppingguide.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：一种项布局，可加一个底部视图（如"没有更多了"），项点击回调位置
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    private View mFooterView;
    private OnItemClickListner mOnItemClickListner;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public interface OnItemClickListner {
        void onItemClickListner(int position);
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.mOnItemClickListner = listner;
    }

    public void setList(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Passing the current footer again does nothing. A different view replaces the old footer and
     * redraws the list.
     */
    public void addFooterView(View footerView) {
        if (mFooterView != footerView) {
            mFooterView = footerView;
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footerView) {
        // Removes the footer only when it is the view passed in. Passing any other view leaves the
        // current footer in place.
        if (mFooterView != null && mFooterView == footerView) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and a footer, positions 0 to 2 are items and position 3 is the footer.
        return position < mDatas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer holder wraps the given view as it is and gets no click listener.
            return new BaseViewHolder(mFooterView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is created, so taps stay
                // correct after inserts or removals. NO_POSITION during a pending layout is
                // ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListner != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListner.onItemClickListner(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            bindData(holder, mDatas.get(position), position);
        }
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);
}
