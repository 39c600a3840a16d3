/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base), which no
 * registry here serves. A RecyclerView adapter that inflates one item layout, keeps its data list and binds each
 * item through the subclass's convert(holder, item). Load-more: once a RequestLoadMoreListener is set, binding the
 * last item asks it for more; a request is asked once until loadMoreEnd or setNewData. The app calls the members
 * below (and RecyclerView.Adapter's notifyDataSetChanged); K is always BaseViewHolder in the app.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * 换成新的数据并刷新；设置过加载更多时重新允许加载更多
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreEnable = mRequestLoadMoreListener != null;
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多的监听：列表绑定到最后一项时回调
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    /**
     * 没有更多数据：不再回调加载更多，直到 setNewData（本实现不显示加载更多的底部视图，gone 不起作用）
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnable = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        // Always a plain BaseViewHolder, unlike the real adapter, which builds the K subclass by
        // reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && mLoadMoreEnable && !mLoading && mRequestLoadMoreListener != null) {
            mLoading = true;
            // 绑定发生在布局过程中，回调放到布局之后
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Data only; the real adapter also counts header, footer and load-more views.
        return mData.size();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
