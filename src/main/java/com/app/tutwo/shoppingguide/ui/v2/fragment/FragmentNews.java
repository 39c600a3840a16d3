/*
 * Shows a paged list of articles with an auto-playing banner above it; the first items returned
 * fill the banner and the rest fill the list. requestList fetches pages of 20 through apiRequest.
 * Its callback works out the page count, merges the results, toggles load-more and updates the
 * empty state. Pull-to-refresh is off, so only pull-up load-more advances page, and a failed load
 * steps page back. Tapping a banner slide or a list row opens HouseDetActivity with that article's
 * id.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.banner.WebBannerAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.HouseWorkAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.HouseDetActivity;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.banner.BannerLayout;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FragmentNews
 * @Description: 新闻
 */
public class FragmentNews extends BaseNormFragment implements BaseRecyclerViewAdapter.OnItemClickListner {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bannerLayout)
    BannerLayout bannerLayout;


    /**
     * These are the list objects given to the two adapters, so they are changed in place and then
     * pushed with updateData or setList.
     */
    private List<ArticleBean.ListBean> bannerList = new ArrayList<>();
    private List<ArticleBean.ListBean> newsList = new ArrayList<>();
    private HouseWorkAdapter homeNewsAdapter;   //新闻
    private View footView;
    /**
     * page is the 1-based page last requested; totalPage starts at 1 and is recomputed from each
     * response.
     */
    private int page = 1;
    private int totalPage = 1;
    private WebBannerAdapter bannerAdapter;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_house_news_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        initFootView();

        bannerAdapter = new WebBannerAdapter(getActivity(), bannerList);
        bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against clicks that arrive before any response has filled the banner.
                if (bannerList.size() == 0) {
                    return;
                }
                Intent intent = HouseDetActivity.newIndexIntent(getActivity(), bannerList.get(position).getArticleId());
                startActivity(intent);
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        homeNewsAdapter = new HouseWorkAdapter(getActivity(), newsList);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(homeNewsAdapter);
        homeNewsAdapter.setOnItemClickListner(this);
        recyclerView.setNestedScrollingEnabled(false);
        emptyLayout.setErrorType(4);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When more pages remain, page is advanced before the request so requestList
                // fetches the next one; otherwise load-more is switched off and the spinner
                // stopped. With totalPage 3, pulls at pages 1 and 2 load pages 2 and 3, and a pull
                // at page 3 only ends loading.
                if (page < totalPage) {
                    page++;
                    requestList(false);
                } else {
                    setLoadEnanble(false);
                    finishLoading();
                }
            }
        });

    }
    /*
    上拉加载更多 footView
     */
    private void initFootView() {
        // Inflated against mRefreshLayout with attachToRoot false, so it takes that parent's
        // layout params but is added only later as an adapter footer.
        footView = getLayoutInflater().inflate(R.layout.common_foot_layout, mRefreshLayout, false);

    }

    /**
     * Enabling load-more removes the footer and disabling it adds the footer, so the footer shows
     * once nothing more can be loaded. The null checks skip the work when the views are absent.
     */
    public void setLoadEnanble(boolean isEnable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(isEnable);
            if (footView != null) {
                if (isEnable) {
                    homeNewsAdapter.removeFooterView(footView);
                } else {
                    homeNewsAdapter.addFooterView(footView);
                }
            }
        }
    }

    public void finishLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        requestList(true);
    }

    private void requestList(boolean isShowDialog) {
        // The first load shows a Circle spinner with a message; load-more passes null and an empty
        // message.
        ReqCallBack<ArticleBean> callBack = new ReqCallBack<ArticleBean>(getActivity(), isShowDialog ? new Circle() : null, isShowDialog ? "正在加载" : "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes the page++ from the load-more listener, so the next
                // pull asks for the same page again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void onNext(ArticleBean articleBean) {
                // Ceiling division by the page size of 20. A total of 45 gives 45/20 = 2, plus 1
                // for the remainder of 5, so 3 pages. A total of 40 gives exactly 2, and a total
                // of 0 gives 0.
                totalPage = articleBean.getTotalCount() % 20 > 0 ? articleBean.getTotalCount() / 20 + 1 : articleBean.getTotalCount() / 20;

                List<ArticleBean.ListBean> list = articleBean.getList();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    newsList.clear();
                    newsList.addAll(list);
                } else {
                    newsList.addAll(list);
                }

                // Load-more stays on only when more pages exist and this page came back full. A
                // single page, a page with fewer than 20 items, or the last page turns it off and
                // shows the footer.
                if (totalPage == 1 || articleBean.getList().size() < 20 || page == totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }

                if (newsList.size() > 0) {
                    emptyLayout.setErrorType(4);
                } else {
                    emptyLayout.setErrorType(3);
                }
                finishLoading();
                // Until the banner holds five items, this page goes through dealBannerData, which
                // rebuilds both lists from it. Once the banner is full, the merged newsList is
                // simply handed to the adapter.
                if (bannerList.size() < 5) {
                    dealBannerData(list);
                } else {
                    homeNewsAdapter.setList(newsList);
                }
            }
        };
        addRequest(callBack);
        apiRequest.getArticleList(1, page, 20)
                .subscribe(callBack);
    }

    private void dealBannerData(List<ArticleBean.ListBean> list) {
        List<ArticleBean.ListBean> lists;
        // Up to five items fill the banner: a list of 5 or fewer is used whole, and a longer one
        // is cut to indexes 0–4.
        if (list.size() < 6) {
            lists = list;
        } else {
            lists = list.subList(0, 5);
        }
        bannerList.clear();
        bannerList.addAll(lists);
        bannerAdapter.updateData(bannerList);
        bannerLayout.setAdapter(bannerAdapter);
        bannerLayout.setAutoPlaying(true);

        // newsList is rebuilt from this page alone. With 6 or more items it gets index 5 onward
        // (20 items give 15 rows); with 5 or fewer it gets every item, so those items also appear
        // in the banner.
        newsList.clear();
        if (list.size() < 6) {
            newsList.addAll(list);
        } else {
            newsList.addAll(list.subList(5, list.size()));
        }

        homeNewsAdapter.setList(newsList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
    新闻点击：
     */
    @Override
    public void onItemClickListner(int position) {
        // position indexes newsList, which is the list the adapter was last given.
        Intent intent = HouseDetActivity.newIndexIntent(getActivity(), newsList.get(position).getArticleId());
        startActivity(intent);
    }

}
