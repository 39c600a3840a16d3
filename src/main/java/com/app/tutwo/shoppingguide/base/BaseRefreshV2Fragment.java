/*
 * Gives a fragment the same paged-list flow as the activity base, adapted to its lifecycle.
 * initWidget reads arguments through getExtraData, binds the views and listeners, and the request
 * for page 1 waits until lazyLoadData. The adapter from getAdapter can outlive the view, so the
 * footer inflated for the previous view is detached before a new one is made. pageNum and
 * totalPage are shared by the listeners, the subclass's requestList and loadFailed, which undoes a
 * failed load-more.
 */
package com.app.tutwo.shoppingguide.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 分页列表（RecyclerView）的Fragment基类：下拉刷新、上拉加载更多、无数据占位。
 * 第一次可见时加载第一页；子类在 requestList() 里请求第 pageNum 页，
 * 算出 totalPage，再调 setLoadEnanble / setEmptyLayout / finishLoading。
 */
public abstract class BaseRefreshV2Fragment extends BaseNormFragment implements BaseRecyclerViewAdapter.OnItemClickListner {

    private static final String LOAD = "load";
    private static final String REFRESH = "refresh";
    private static final String LOAD_MORE = "more";

    protected int pageNum = 1;
    protected int totalPage = 1;

    private SmartRefreshLayout mRefreshLayout;
    private EmptyLayout mEmptyLayout;
    private View footView;

    @Override
    protected int getlayoutId() {
        return R.layout.base_refresh_v2_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Called before getAdapter below, so values a subclass reads here are already set when its
        // adapter is built.
        getExtraData();
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mEmptyLayout = (EmptyLayout) root.findViewById(R.id.empty_layout);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseRecyclerViewAdapter adapter = getAdapter();
        if (footView != null) {
            // 视图重建时，适配器里还挂着上一个视图的底部视图
            adapter.removeFooterView(footView);
        }
        adapter.setOnItemClickListner(this);
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView as parent for its layout params but not attached; it
        // shows up only once setLoadEnanble(false) adds it as a footer.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.common_foot_layout, recyclerView, false);

        // Type 4 hides the placeholder until a response says whether the list is empty.
        mEmptyLayout.setErrorType(4);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                requestList(REFRESH, false);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // E.g. pageNum 1 and totalPage 2 request page 2; at pageNum 2 no request is sent,
                // the end footer is shown and the spinner stops.
                if (pageNum < totalPage) {
                    pageNum++;
                    requestList(LOAD_MORE, false);
                } else {
                    setLoadEnanble(false);
                    finishLoading();
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // First load starts again at page 1 and shows a dialog, unlike pull-to-refresh, which
        // passes false.
        pageNum = 1;
        requestList(LOAD, true);
    }

    /**
     * 读取参数（在 initWidget 开头调用）
     */
    protected void getExtraData() {
    }

    protected abstract BaseRecyclerViewAdapter getAdapter();

    /**
     * 请求第 pageNum 页
     */
    protected abstract void requestList(String type, boolean isShowDialog);

    @Override
    public void onItemClickListner(int position) {
    }

    /**
     * 请求失败：退回加载更多前的页码，结束动画
     */
    public void loadFailed() {
        // Refresh and first load set pageNum to 1, so a value above 1 can only come from
        // load-more; stepping it back makes the next pull-up ask for the same page again.
        if (pageNum > 1) {
            pageNum--;
        }
        finishLoading();
    }

    /**
     * 结束刷新和加载更多的动画
     */
    public void finishLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 还有下一页时打开上拉加载；没有时关掉并在列表底部显示"没有更多了"
     */
    public void setLoadEnanble(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(isEnable);
            if (isEnable) {
                getAdapter().removeFooterView(footView);
            } else {
                getAdapter().addFooterView(footView);
            }
        }
    }

    /**
     * Switches pull-to-refresh on or off; the listener stays registered either way.
     */
    public void setRefreshEnable(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(isEnable);
        }
    }

    /**
     * Unlike setLoadEnanble this leaves the footer as it is, so pull-up can be switched off
     * without showing the end-of-list row.
     */
    public void setLoadMoreEnable(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(isEnable);
        }
    }

    /**
     * type：3 无数据（msg 不为空时替换提示文字），4 隐藏
     */
    public void setEmptyLayout(int type, String msg) {
        // Null until initWidget has run, so calls made earlier have no effect.
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(type);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        }
    }
}
