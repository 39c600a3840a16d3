/*
 * Fragment form of the paged list base: a ListView inside a SmartRefreshLayout whose page and
 * totalpage counters decide whether load-more asks for another page. initData only wires the
 * header, adapter and gestures, and the first LOAD request waits for lazyLoadData. Load-more
 * starts disabled: subclasses turn it on with finishLoadMore(true), mark the end with
 * finishLoadmore, and reopen it with laodmore. Subclasses implement requestList and report back
 * through requestFinish or requestFailed with the same load type.
 */
package com.app.tutwo.shoppingguide.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseNewRefreshFragment extends BaseNormFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    protected int page = 1;
    protected int totalpage = 1;
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    private boolean isFroud = true;

    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    public final String TAG = getClass().getSimpleName();

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_base_new_smart_layout;
    }

    protected void getExtraData() {

    }

    /**
     * autoRefresh plays the refresh gesture, which reaches onRefresh below and reloads page 1
     * together with the header.
     */
    public void refrsh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();//自动刷新
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing here sets the flag back to true, so after the first pause, every resume closes
        // open refresh and load-more animations.
        isFroud = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mRefreshLayout != null && !isFroud) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        getExtraData();
        if (getHeadView() != null) {
            requestHead();

            // The header goes in before setAdapter, as ListView requires on older Android. It is
            // not selectable, yet it still shifts the positions that onItemClick receives.
            listview.addHeaderView(getHeadView(), null, false);

        }

        listview.setDividerHeight(0);

        listview.setOnItemClickListener(this);

        listview.setAdapter(getAdapter());

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page 2 of 3 moves to 3 and sends a request. On page 3 of 3, the footer is marked
                // finished without a request.
                if (page < totalpage) {
                    page++;
                    requestList(LOAD_MORE);
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadmoreFinished(true);
                        mRefreshLayout.finishLoadmore();
                    }

                }
            }
        });

        // Load-more stays off until a subclass calls finishLoadMore(true).
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more mark, and unlike the activity version, it also re-requests
                // the header before the list.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoadmoreFinished(false);
                }
                page = 1;
                requestHead();
                requestList(LOAD);

            }
        });

        // Error type 2 is set up front and 3 on any failure. requestFinish does not change it, so
        // subclasses use setEmptyLayout after success.
        empty_layout.setErrorType(2);

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first page is requested here instead of in initData, so it follows the base
        // fragment's lazy-load timing.
        requestList(LOAD);
    }

    protected abstract HBaseAdapter getAdapter();

    protected abstract void requestList(String loatType);

    public void setRefrshEnable(boolean isEnable) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableRefresh(isEnable);
    }

    public void setEmptyLayout(int type) {
        empty_layout.setErrorType(type);
    }

    /**
     * Passes the flag straight to setEnableLoadmore: true turns load-more on, false turns it off.
     */
    public void finishLoadMore(boolean isFinsh) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadmore(isFinsh);
    }

    /**
     * Marks that no more pages exist and closes the footer; laodmore clears the mark again.
     */
    public void finishLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(true);
            mRefreshLayout.finishLoadmore();
        }
    }

    public void laodmore() {

        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(false);
        }
    }

    protected View getHeadView() {
        return null;
    }

    protected void requestHead() {

    }

    public void requestFinish(String loadType) {

        if (LOAD.equals(loadType)) {
            requestLoadFinish();
        } else {
            requestLoadMoreFinish();
        }
        // getAdapter must return the same instance given to the list, or the list will not redraw.
        getAdapter().notifyDataSetChanged();
    }

    public void requestFailed(String loadType) {
        if (LOAD.equals(loadType)) {
            requestLoadFailed();
        } else {
            requestLoadmoreFailed();
        }

        empty_layout.setErrorType(3);
    }

    /**
     * 加载完成
     */
    public void requestLoadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 加载完成
     */
    public void requestLoadMoreFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    private void requestLoadmoreFailed() {
        // Undoes the increment from onLoadmore so a retry asks for the same page; 3 goes back to
        // 2.
        page--;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore(false);
        }
    }

    private void requestLoadFailed() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
    }

}
