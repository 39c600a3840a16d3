/*
 * Shows a paged grid of best-selling goods for the current guide's shop, titled with the intent's
 * "type" extra. initData binds the adapter to dataSourceHot and starts an automatic refresh;
 * refresh asks for page 1, and load-more asks for the next page while page is below totalpage.
 * Each response works out totalpage from the total count at 20 per page, replaces or extends
 * dataSourceHot, sets the empty placeholder and ends the matching animation. page is raised before
 * a load-more request and lowered again if it fails.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GoodHotAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.HotsListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限货架的爆款商品（type：爆款）：本店的热销商品宫格
 */
public class GoodsHotActivity extends BaseActivity {

    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.gridview)
    GridView mGridview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout layEmptyLayout;

    private GoodHotAdapter goodHotAdapter;
    private List<HotsListBean.ListBean> dataSourceHot = new ArrayList<>();
    /**
     * page is the 1-based page last requested; totalpage starts at 1, so load-more does not ask
     * for page 2 before the first response has arrived.
     */
    private int page = 1, totalpage = 1;
    private String questShopId;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_hot_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle(getIntent().getStringExtra("type"));
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Read once and reused for every page request.
        questShopId = Appcontext.getUser_2().getGuider().getShopId();
        goodHotAdapter = new GoodHotAdapter(this, dataSourceHot);
        mGridview.setAdapter(goodHotAdapter);
        // Type 4 hides the placeholder until the first response arrives.
        layEmptyLayout.setErrorType(4);
        mSwipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page < totalpage) {
                    page++;
                    requesthotsList(LOAD_MORE);
                } else {
                    // With no further page, marks load-more finished so the layout stops offering
                    // it, then ends the animation without sending a request.
                    mSwipeRefreshLayout.setLoadmoreFinished(true);
                    mSwipeRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requesthotsList(LOAD);
            }
        });
        // autoRefresh fires onRefresh, which sends the first request for page 1.
        mSwipeRefreshLayout.autoRefresh();
    }

    /**
     * 请求热销商品列表
     */
    private void requesthotsList(final String type) {
        // The page size 20 passed with this request must match the 20 that setOnHotResult uses to
        // work out totalpage.
        new GoodsRequest().gethotsList(this, new BaseSubscriber<HotsListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh leaves page at 1; only a failed load-more undoes its page++, so
                // a retry asks for the same page.
                if (LOAD.equals(type))
                    mSwipeRefreshLayout.finishRefresh(false);
                else {
                    page--;
                    mSwipeRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onNext(HotsListBean hotsListBean) {
                setOnHotResult(type, hotsListBean);
            }
        }, "", "", "desc", "", "", "", page, 20, questShopId);
    }

    private void setOnHotResult(String typeStr, HotsListBean hotsListBean) {
        // Ceiling division: totalCount 45 gives 45/20 = 2 with remainder 5, so 3 pages; 40 gives
        // exactly 2; 0 gives 0.
        totalpage = hotsListBean.getTotalCount() % 20 > 0 ?
                (hotsListBean.getTotalCount() / 20 + 1) : hotsListBean.getTotalCount() / 20;
        // On page 3 of 3 load-more is marked finished; with totalCount 0, totalpage 0 is below
        // page 1 and also counts as finished.
        mSwipeRefreshLayout.setLoadmoreFinished(totalpage <= page);
        // Page 1 replaces the data, so a refresh after several pages does not keep old rows; later
        // pages append.
        if (page == 1) {
            dataSourceHot.clear();
        }
        dataSourceHot.addAll(hotsListBean.getList());
        // Type 3 shows the no-data placeholder only when the whole list is empty, not when just
        // this page came back empty.
        if (dataSourceHot.size() <= 0)
            layEmptyLayout.setErrorType(3);
        else
            layEmptyLayout.setErrorType(4);
        // Only the load type ends the refresh; any other type ends load-more.
        if (LOAD.equals(typeStr))
            mSwipeRefreshLayout.finishRefresh();
        else
            mSwipeRefreshLayout.finishLoadmore();
        goodHotAdapter.notifyDataSetChanged();
    }
}
