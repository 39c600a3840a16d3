/*
 * Base for list screens that page through data with pull-to-refresh and load-more on a
 * SmartRefreshLayout wrapping a ListView. initData attaches an optional header and the subclass
 * adapter, wires both gestures, and issues the first LOAD request. Subclasses implement
 * requestList, set totalpage, and then call requestFinish or requestFailed with the same load type
 * so the matching animation stops and page stays correct.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public abstract class BaseNewRefreshActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Numbering starts at 1. Load-more raises it before requesting, and a failed load-more lowers
     * it again.
     */
    protected int page = 1;
    /**
     * Starts at 1, so load-more reports nothing further until a subclass raises it.
     */
    protected int totalpage = 1;
    /**
     * These tags go into requestList and come back to requestFinish or requestFailed. Any tag
     * other than LOAD, null included, is handled as load-more.
     */
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    /**
     * Starts true and is cleared on pause, and nothing here sets it back. From the first resume
     * after any pause onward, every resume closes open refresh and load-more animations.
     */
    private boolean isFroud = true;

    protected void getExtraData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_new_smart_layout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFroud = false;
    }

    @Override
    protected void onResume() {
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

            // The header is added before setAdapter, as ListView requires on older Android. It is
            // not selectable and still counts in the positions that onItemClick receives.
            listview.addHeaderView(getHeadView(), null, false);

        }
        listview.setAdapter(getAdapter());
        listview.setDividerHeight(0);
        listview.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page 2 of 3 moves to 3 and sends a request. On page 3 of 3, the footer is marked
                // finished and closed without a request.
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

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clears any earlier no-more mark, so load-more works again after the reload from
                // page 1.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoadmoreFinished(false);
                }
                page = 1;
                requestList(LOAD);
            }
        });

        // Error type 2 is set before the first request and 3 on any failure. requestFinish leaves
        // it unchanged, so subclasses switch it through setEmptyLayout.
        empty_layout.setErrorType(2);

        requestList(LOAD);
    }

    /**
     * Passes the flag straight to setEnableLoadmore: true turns load-more on, false turns it off.
     */
    public void finishLoadMore(boolean isFinsh) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadmore(isFinsh);
    }

    public void setEmptyLayout(int type) {
        empty_layout.setErrorType(type);
    }

    protected abstract HBaseAdapter getAdapter();

    protected View getHeadView() {
        return null;
    }

    protected void requestHead() {

    }

    protected abstract void requestList(String loatType);

    public void requestFinish(String loadType) {

        if (LOAD.equals(loadType)) {
            requestLoadFinish();
        } else {
            requestLoadMoreFinish();
        }

        // Calls getAdapter again, so it must return the same instance that was given to the list,
        // or the list will not redraw.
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
    private void requestLoadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 加载完成
     */
    private void requestLoadMoreFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    private void requestLoadmoreFailed() {
        // Undoes the increment from onLoadmore so the next attempt asks for the same page; 3 goes
        // back to 2.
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
