package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.banner.WebBannerAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.HomeNewsAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.HouseWorkAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.MasonryAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.v2.ArticleBean;
import com.app.tutwo.shoppingguide.bean.v2.HomeDataBean;
import com.app.tutwo.shoppingguide.bean.v2.LimitResultBean;
import com.app.tutwo.shoppingguide.bean.v2.UnReadBean;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.ui.v2.HouseDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.NewsNoticeActivity;
import com.app.tutwo.shoppingguide.ui.v2.ToastActivity;
import com.app.tutwo.shoppingguide.ui.v2.WishDetailActivity;
import com.app.tutwo.shoppingguide.ui.v2.WishWallActivity;
import com.app.tutwo.shoppingguide.update.ApkUtils;
import com.app.tutwo.shoppingguide.update.UpdateVersionUtil;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.banner.BannerLayout;
import com.app.tutwo.shoppingguide.widget.v2.goodview.GoodView;
import com.blankj.utilcode.util.SPUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function6;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentHome extends BaseV2Fragment
        implements BaseRecyclerViewAdapter.OnItemClickListner, MasonryAdapter.onItemCollectListenter {


    @BindView(R.id.bannerLayout)
    BannerLayout bannerLayout;
    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    @BindView(R.id.recycler_house)
    RecyclerView recycler_house;
    @BindView(R.id.recyclerView_masonry)
    RecyclerView recyclerMasonry;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;


    private WebBannerAdapter bannerAdapter;
    private HomeNewsAdapter homeNewsAdapter;
    private HouseWorkAdapter houseWorkAdapter;
    private MasonryAdapter masonryAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private GoodView goodView;

    private List<ArticleBean.ListBean> bannerList = new ArrayList<>();
    private List<ArticleBean.ListBean> newsList = new ArrayList<>();
    private List<ArticleBean.ListBean> houseList = new ArrayList<>();
    private List<WishBean.ListBean> wishList = new ArrayList<>();


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Subscribe
    public void onEventMainThread(Events.RefeshMsgEnvent envent) {
        unReadRequest();
    }


    private void unReadRequest() {
        ReqCallBack<UnReadBean> reqCallBack = new ReqCallBack<UnReadBean>(getActivity(), null, "") {
            @Override
            public void onNext(UnReadBean unReadBean) {
                if (unReadBean.getCount() > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(unReadBean.getCount() + "");
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.msgUnRead().subscribe(reqCallBack);
    }


    @Override
    protected void initData() {
        super.initData();
        empty_layout.setErrorType(4);
        EventBus.getDefault().register(this);
        goodView = new GoodView(getActivity());
        bannerAdapter = new WebBannerAdapter(getActivity(), bannerList);
        bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerList.size() != 0) {
                    Intent intent = HouseDetActivity.newIndexIntent(getActivity(), bannerList.get(position).getArticleId());
                    startActivity(intent);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerNews.setLayoutManager(manager);
        recyclerNews.setNestedScrollingEnabled(false);
        homeNewsAdapter = new HomeNewsAdapter(getActivity(), newsList);
        homeNewsAdapter.setOnItemClickListner(this);
        recyclerNews.setAdapter(homeNewsAdapter);


        LinearLayoutManager houseManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_house.setLayoutManager(houseManager);
        houseWorkAdapter = new HouseWorkAdapter(getActivity(), houseList);
        recycler_house.setAdapter(houseWorkAdapter);
        recycler_house.setNestedScrollingEnabled(false);

        houseWorkAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                Intent intent = HouseDetActivity.newIndexIntent(getActivity(), houseList.get(position).getArticleId());
                startActivity(intent);
            }
        });


        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerMasonry.setLayoutManager(layoutManager);
        masonryAdapter = new MasonryAdapter(getActivity());
        recyclerMasonry.setAdapter(masonryAdapter);
        recyclerMasonry.setNestedScrollingEnabled(false);
        masonryAdapter.setOnItemClickListner(new MasonryAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                Intent intent = WishDetailActivity.newIndexIntent(getActivity(),
                        wishList.get(position).getWishId(), "home");
                startActivity(intent);
            }
        });
        masonryAdapter.setItemCollectListenter(this);


        requestData(true);

        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(false);
            }
        });


    }

    private void requestData(boolean isShow) {
        ReqCallBack<HomeDataBean> reqCallBack = new ReqCallBack<HomeDataBean>(getActivity(),
                isShow ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                empty_layout.setErrorType(1);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(HomeDataBean homeDataBean) {
                empty_layout.setErrorType(4);
                ll_content.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                //最新图文活动
                List<ArticleBean.ListBean> list = homeDataBean.getHouseList().getList();
                houseList.clear();
                houseList.addAll(list);
                houseWorkAdapter.setList(houseList);

                //最新新闻
                List<ArticleBean.ListBean> newsList = homeDataBean.getNewsList().getList();
                dealBannerData(newsList);
                dealNewsData(newsList);


                //专享
                List<WishBean.ListBean> wish = homeDataBean.getWishList().getList();

                wishList.clear();
                wishList.addAll(wish);
                masonryAdapter.setMasonryBeans(wishList);

                //消息
                if (homeDataBean.getUnReadBean() != null) {
                    if (homeDataBean.getUnReadBean().getCount() > 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(homeDataBean.getUnReadBean().getCount() + "");
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                }

                //权限
                List<LimitResultBean> limitResultBean = homeDataBean.getLimitResultBean();
                SPUtils.getInstance().put("limit_role", new Gson().toJson(limitResultBean));

                //更新
                VersionBean versionBean = homeDataBean.getVersionBean();
                if (versionBean.getSerialNumber() > ApkUtils.getVersionCode(getActivity())) {
                    if (!TextUtils.isEmpty(versionBean.getDescript())) {
                        UpdateVersionUtil.showDialog(getActivity(), versionBean);
                    }
                }
            }
        };
        addRequest(reqCallBack);

        Observable<ArticleBean> newsObservable = apiRequest.getArticleList(1L, 1, 12);
        Observable<ArticleBean> houseObservable = apiRequest.getArticleList(2L, 1, 4);
        Observable<WishBean> wishObservable = apiRequest.getWishList("pub_time", 1, 10);
        Observable<UnReadBean> unReadBeanObservable = apiRequest.msgUnRead();
        Observable<List<LimitResultBean>> limitObservable = apiRequest.getLimitList();
        Observable<VersionBean> appObservable = apiRequest.getAppVersion();


        Observable.zip(newsObservable, houseObservable, wishObservable, unReadBeanObservable, limitObservable,
                appObservable, new Function6<ArticleBean, ArticleBean, WishBean, UnReadBean, List<LimitResultBean>,
                        VersionBean, HomeDataBean>() {
                    @Override
                    public HomeDataBean apply(ArticleBean newsBean,
                                              ArticleBean houseBean,
                                              WishBean wishBean,
                                              UnReadBean unReadBean,
                                              List<LimitResultBean> limitResultBean,
                                              VersionBean versionBean) throws Exception {

                        return new HomeDataBean(newsBean, houseBean, wishBean, unReadBean, limitResultBean, versionBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reqCallBack);

    }

    private void dealNewsData(List<ArticleBean.ListBean> list) {
        List<ArticleBean.ListBean> listBeans;
        if (list.size() < 6) {
            listBeans = list;
        } else {
            listBeans = list.subList(5, list.size());
        }
        newsList.clear();
        listBeans.add(new ArticleBean.ListBean());
        newsList.addAll(listBeans);
        homeNewsAdapter.setList(newsList);
    }

    private void dealBannerData(List<ArticleBean.ListBean> list) {
        List<ArticleBean.ListBean> listBeans;
        if (list.size() < 6) {
            listBeans = list;
        } else {
            listBeans = list.subList(0, 5);
        }
        bannerList.clear();
        bannerList.addAll(listBeans);
        bannerAdapter.updateData(bannerList);
        bannerLayout.setAdapter(bannerAdapter);
        bannerLayout.setAutoPlaying(true);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .navigationBarColor(R.color.colorAccent)
                .init();
    }

    @OnClick({R.id.fl_toast, R.id.home_more, R.id.wish_more, R.id.empty_layout})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.fl_toast:
                startActivity(new Intent(getActivity(), ToastActivity.class));

                break;
            case R.id.home_more:
                toActivity(NewsNoticeActivity.class, "图途家事");
                break;
            case R.id.wish_more:
                startActivity(new Intent(getActivity(), WishWallActivity.class));
                break;
            case R.id.empty_layout:
                requestData(true);
                break;
        }
    }

    private void toActivity(Class<?> clz, String type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onItemClickListner(int position) {
        // the last item is the "more" entry
        if (position == newsList.size() - 1) {
            toActivity(NewsNoticeActivity.class, "图途新闻");
        } else {
            Intent intent = HouseDetActivity.newIndexIntent(getActivity(), newsList.get(position).getArticleId());
            startActivity(intent);
        }
    }

    @Override
    public void onCollect(final int postion, final View view) {
        pariseRequest(wishList.get(postion).getWishId(), postion, view);
    }

    private void pariseRequest(long id, final int pos, final View view) {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(getActivity(), new Circle(), "") {

            @Override
            public void onNext(String s) {
                WishBean.ListBean listBean = wishList.get(pos);
                listBean.setIflike(true);
                int likeNum = listBean.getLikeNum();
                listBean.setLikeNum(likeNum + 1);
                goodView.setTextInfo("+1", Color.parseColor("#f39800"), 12);
                goodView.show(view);
                masonryAdapter.setMasonryBeans(wishList);
            }
        };
        addRequest(reqCallBack);
        new ApiRequest().likeWish(id).subscribe(reqCallBack);
    }


}
