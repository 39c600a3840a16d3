/*
 * Shows a two-column staggered grid of wishes of one type, loaded 20 per page. On API 23 and
 * above, scrolling near the end loads the next page, and isLoadingMore blocks overlapping loads.
 * Refresh events set a flag and reload page one straight away if the fragment is visible.
 * Otherwise setUserVisibleHint does the reload once the user sees it. Liking a wish marks it liked
 * and adds one to its count locally after the call succeeds.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.MasonryAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.ui.v2.WishDetailActivity;
import com.app.tutwo.shoppingguide.widget.v2.goodview.GoodView;
import com.github.ybq.android.spinkit.style.Circle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentWish extends BaseNormFragment implements MasonryAdapter.onItemCollectListenter {

    @BindView(R.id.recyclerView_masonry)
    RecyclerView recyclerMasonry;

    private GoodView goodView;
    private StaggeredGridLayoutManager layoutManager;
    private String type;
    private MasonryAdapter masonryAdapter;
    /**
     * The 1-based page that the next response belongs to. A response for page 1 replaces the list.
     */
    private int page = 1;
    /**
     * Recomputed from each response's total count, and caps how far scroll loading can advance.
     */
    private int totalPage = 1;

    private List<WishBean.ListBean> masonryBeanList = new ArrayList<>();

    /**
     * Set when a refresh event arrives while the fragment is hidden, so the reload can wait until
     * it becomes visible.
     */
    private boolean isNeedRefresh = false;
    /**
     * Set before a load-more request and cleared on success or error, so scroll callbacks do not
     * request the same page twice.
     */
    private boolean isLoadingMore = false;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_wish_layout;
    }


    @Subscribe
    public void onEventMainThread(Events.WishRefrshEvent wishRefrshEvent) {
        // The flag is set first and cleared only when the reload runs now, so a hidden fragment
        // keeps the pending refresh.
        isNeedRefresh = true;
        if (isVisiableToUser){
            isNeedRefresh = false;
            page = 1;
            getMasonryList(true);
        }
    }
    @Subscribe
    public void onEventMainThread(Events.PariseWishEvent pariseWishEvent) {
        isNeedRefresh = true;
        if (isVisiableToUser){
            isNeedRefresh = false;
            page = 1;
            getMasonryList(true);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checks the base class's isLoadData first, so a visibility change before the first load
        // does not trigger an extra request.
        if (isLoadData){
            if (isNeedRefresh&&isVisibleToUser){
                isNeedRefresh = false;
                page = 1;
                getMasonryList(true);
            }
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
        goodView = new GoodView(getActivity());
        // Two vertical spans, with gap handling off so items are not moved around to fill gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerMasonry.setLayoutManager(layoutManager);

        masonryAdapter = new MasonryAdapter(getActivity());
        masonryAdapter.setItemCollectListenter(this);
        masonryAdapter.setOnItemClickListner(new MasonryAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // The adapter position indexes masonryBeanList, so both must hold the same entries
                // in the same order.
                Intent intent = WishDetailActivity.newIndexIntent(getActivity(), masonryBeanList.get(position).getWishId(), "wall");
                startActivity(intent);
            }
        });
        recyclerMasonry.setAdapter(masonryAdapter);
        recyclerMasonry.setNestedScrollingEnabled(false);
        // The listener API exists only from API 23, so on older devices only the first page is
        // ever loaded.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            recyclerMasonry.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Holds one last-visible position per span, and only the first span's position
                    // is checked. For example, with 20 items loaded the check passes once that
                    // position is 18 or higher, if page < totalPage.
                    int[] position = new int[2];
                    layoutManager.findLastVisibleItemPositions(position);
                    if (!isLoadingMore && position[0] > masonryBeanList.size() - 3 && page < totalPage) {
                        isLoadingMore = true;
                        page++;
                        getMasonryList(false);
                    }
                }
            });
        }
    }

    private void getMasonryList(boolean isShowDialog) {
        ReqCallBack<WishBean> callBack = new ReqCallBack<WishBean>(getActivity(), isShowDialog ? new Circle() : null, isShowDialog ? "正在加载" : "") {
            @Override
            public void onNext(WishBean masonryListBean) {
                // This is a ceiling division by the page size of 20. For example, 41 wishes gives
                // 41 / 20 + 1 = 3 pages.
                totalPage = masonryListBean.getTotalCount() % 20 > 0 ? masonryListBean.getTotalCount() / 20 + 1 : masonryListBean.getTotalCount() /
                        20;
                if (page == 1) {
                    masonryBeanList.clear();
                }
                // Pages after the first are appended to the entries already held.
                masonryBeanList.addAll(masonryListBean.getList());
                masonryAdapter.setMasonryBeans(masonryBeanList);
                isLoadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                if (page > 1) {
                    // Stepping the page back after a failed load-more means the next scroll asks
                    // for the same page again instead of skipping it.
                    page--;
                }
                super.onError(e);
            }
        };
        addRequest(callBack);
        apiRequest.getWishList(type, page, 20).subscribe(callBack);

    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is loaded with a loading dialog.
        getMasonryList(true);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The wish type sent with every list request, read from the "type" argument.
        type = getArguments().getString("type");

    }

    @Override
    public void onCollect(final int position, View view) {
        // The position comes from the adapter and is used to look up the wish id in
        // masonryBeanList.
        pariseRequest(masonryBeanList.get(position).getWishId(), position, view);
    }

    private void pariseRequest(long wishId, final int pos, final View view) {
        ReqCallBack<String> callBack = new ReqCallBack<String>(getActivity(), new Circle(), "") {
            @Override
            public void onNext(String s) {
                // The position is the one captured at tap time. If the list was reloaded before
                // the response, it may point to a different entry.
                WishBean.ListBean listBean = masonryBeanList.get(pos);
                listBean.setIflike(true);
                int n = listBean.getLikeNum();
                // The count is updated in memory and the grid redrawn, without reloading the list.
                listBean.setLikeNum(n + 1);
                goodView.setTextInfo("+1", Color.parseColor("#f39800"), 12);
                goodView.show(view);
                masonryAdapter.setMasonryBeans(masonryBeanList);
            }
        };
        addRequest(callBack);
        // Creates a new ApiRequest for this call instead of using the inherited apiRequest.
        new ApiRequest().likeWish(wishId).subscribe(callBack);

    }
}
