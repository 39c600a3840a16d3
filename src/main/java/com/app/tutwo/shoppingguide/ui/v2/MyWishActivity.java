/*
 * Lists the user's own wishes in a two-column staggered grid, 20 per page, and opens a wish's
 * detail on tap. page, totalPage and isLoadingMore together drive paging. The first load and each
 * refresh fetch page 1 and replace the list, while scrolling near the end fetches the next page
 * and appends it. A WishRefrshEvent only sets a flag; the reload itself happens on the next
 * onResume.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.MasonryAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.WishBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWishActivity extends BaseV2Activity implements MasonryAdapter.OnItemClickListner {

    @BindView(R.id.recyclerView_masonry)
    RecyclerView recyclerMasonry;
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;

    private MasonryAdapter masonryAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Backing list that is handed to the adapter after each response. Its indices match adapter
     * positions, which onItemClickListner relies on.
     */
    private List<WishBean.ListBean> masonryBeanList = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1;
    /**
     * Set by the refresh event and cleared in onResume, so several events before the screen
     * resumes still cause only one reload.
     */
    private boolean isNeedRefresh = false;
    /**
     * Stops page requests from stacking up while one is still running. It is cleared on both
     * success and error.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "我的心愿";
    }

    @Subscribe
    public void onEventMainThread(Events.WishRefrshEvent event) {
        isNeedRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            // Resetting to page 1 makes onNext clear the list before adding results, so the grid
            // is replaced rather than extended.
            page = 1;
            getMasonryList(true);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        llEmpty.setErrorType(4);

        layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerMasonry.setLayoutManager(layoutManager);
        masonryAdapter = new MasonryAdapter(this);
        recyclerMasonry.setAdapter(masonryAdapter);
        recyclerMasonry.setNestedScrollingEnabled(false);
        masonryAdapter.setOnItemClickListner(this);

        // setOnScrollChangeListener on View needs API 23, so on older devices no scroll listener
        // is set and only the first page is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerMasonry.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Sized for the two spans; each slot receives the last visible position in
                    // that column.
                    int[] lastPositions = new int[2];
                    layoutManager.findLastVisibleItemPositions(lastPositions);

                    // Loads more once the first column's last visible item is within the final two
                    // positions. For example, with 20 items, position 18 or 19 triggers page 2.
                    if (lastPositions[0] > (masonryBeanList.size() - 3)) {
                        if (page < totalPage && !isLoadingMore) {
                            isLoadingMore = true;
                            page++;
                            getMasonryList(false);
                        }
                    }
                }
            });
        }
        getMasonryList(true);
    }

    private void getMasonryList(boolean isShowDialog) {
        ReqCallBack<WishBean> reqCallBack = new ReqCallBack<WishBean>(this,
                isShowDialog ? new Circle() : null,
                isShowDialog ? "正在加载" : "") {
            @Override
            public void onNext(WishBean wishBean) {
                isLoadingMore = false;
                // Rounds totalCount / 20 up, matching the page size of 20. A count of 45 gives 2 +
                // 1 = 3 pages, 40 gives exactly 2, and 0 gives 0, so no further page is ever
                // requested.
                totalPage = (wishBean.getTotalCount() % 20) > 0 ?
                        (wishBean.getTotalCount() / 20 + 1) : wishBean.getTotalCount() / 20;
                if (page == 1) {
                    masonryBeanList.clear();
                }
                // A null list shows the empty-state message and leaves the adapter untouched.
                if (wishBean.getList() == null) {
                    llEmpty.setErrorType(3);
                    llEmpty.setErrorMessage("您还没有发布心愿");
                } else {
                    masonryBeanList.addAll(wishBean.getList());
                    masonryAdapter.setMasonryBeans(masonryBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                // Rolls back the page increment made before the request, so the next scroll
                // retries the same page.
                if (page > 1) {
                    page--;
                }
                super.onError(e);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getMyWishList("pub_time", page, 20).subscribe(reqCallBack);
    }

    @Override
    public void onItemClickListner(int position) {
        Intent intent = WishDetailActivity.newIndexIntent(
                this, masonryBeanList.get(position).getWishId(), "my");
        startActivity(intent);
    }
}
