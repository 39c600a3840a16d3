/*
 * Shows a paged news list with its own refresh and load-more handling on a SmartRefreshLayout, 20
 * items per request. page and totalpage track progress: refresh resets page to 1 and loads with
 * LOAD, while load-more increments page and loads with LOAD_MORE. Each response replaces or
 * extends data, updates the empty layout and load-more state, then finishes the matching
 * indicator. A tapped row opens GuideNewsActivity with its id.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GuiderNewsAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.grow.NewsListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.ui.GuideNewsActivity;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GrowNewsFragment extends BaseNormFragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private List<NewsListBean.ListBean> data = new ArrayList<>();

    private GuiderNewsAdapter newsAdapter;
    /**
     * These are request type tags: LOAD replaces the list and finishes a refresh, and any other
     * value appends and finishes a load-more.
     */
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    /**
     * page is the last page requested. totalpage starts at 1, so load-more before the first reply
     * just marks the list as having no more data.
     */
    protected int page = 1;
    protected int totalpage = 1;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_news_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        newsAdapter = new GuiderNewsAdapter(getActivity(),data);
        listview.setDividerHeight(0);
        listview.setAdapter(newsAdapter);
        listview.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With page 2 of a totalpage of 3, page becomes 3 and is requested; once page is
                // 3, the layout is marked as having no more data.
                if (page < totalpage) {
                    page++;
                    requestNewsList(LOAD_MORE);
                } else {
                    mRefreshLayout.setLoadmoreFinished(true);//true:没有更多数据
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and clears the no-more-data mark left by load-more.
                page = 1;
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setLoadmoreFinished(false);
                requestNewsList(LOAD);
            }
        });
        // Empty state 2 is set before the first request, and the response or a failure then
        // replaces it.
        empty_layout.setErrorType(2);
        requestNewsList(LOAD);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running refresh or load-more animation when the fragment pauses.
        if ((mRefreshLayout != null && mRefreshLayout.isRefreshing())||mRefreshLayout.isLoading()) {
            mRefreshLayout.finishRefresh();//传入false表示刷新失败
            mRefreshLayout.finishLoadmore();
        }
    }

    private void requestNewsList(final String type){
        new GrowRequest().getNewsList(this, new BaseSubscriber<NewsListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(NewsListBean newsListBean) {
                // totalCount/20 is rounded up: 41 items give 41/20+1 = 3 pages.
                totalpage = newsListBean.getTotalCount()%20>0?newsListBean.getTotalCount()/20+1:newsListBean.getTotalCount()/20;
                // A non-empty page enables load-more and selects empty state 4; an empty page
                // disables load-more and selects 3.
                if(newsListBean.getList().size()>0){
                    finishLoadMore(true);
                    empty_layout.setErrorType(4);
                }else {
                    finishLoadMore(false);
                    empty_layout.setErrorType(3);
                }
                // The choice depends on type, not on page: LOAD replaces data and LOAD_MORE
                // appends to it.
                if (type.equals(LOAD)) {
                    data.clear();
                    data.addAll(newsListBean.getList());
                } else {
                    data.addAll(newsListBean.getList());
                }
                requestFinish(type);
            }
        },page,20);
    }

    /**
     * The flag goes straight to setEnableLoadmore, so true allows load-more and false turns it
     * off.
     */
    private void finishLoadMore(boolean isFinsh){
        if (mRefreshLayout != null){
            mRefreshLayout.setEnableLoadmore(isFinsh);
        }
    }

    /**
     * Finishes the indicator that matches type, then redraws the list from data.
     */
    private void requestFinish(String type) {
        if (LOAD.equals(type)) {
            requestLoadFinish();
        } else {
            requestLoadMoreFinish();
        }
        newsAdapter.notifyDataSetChanged();
    }

    private void requestFailed(String type){
        if (LOAD.equals(type)) {
            requestLoadFailed();
        } else {
            // Undoes the page++ made by the load-more listener, so the next attempt requests the
            // same page again.
            page--;
            requestLoadmoreFailed();
        }
        // Both failure paths select empty state 3, even when data still holds rows.
        empty_layout.setErrorType(3);
    }

    private void requestLoadFinish(){
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    private void requestLoadMoreFinish(){
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadmore();
    }

    private void requestLoadmoreFailed(){
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadmore(false);
    }

    private void requestLoadFailed(){
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes data directly, since no header rows are added to this list here.
        intent.putExtra("infoId",data.get(position).getId());
        intent.setClass(getActivity(), GuideNewsActivity.class);
        startActivity(intent);
    }
}
