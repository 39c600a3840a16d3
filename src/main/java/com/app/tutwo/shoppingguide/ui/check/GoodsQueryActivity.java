/*
 * Screen where a shop guide looks up goods by keyword, hot category tag, category or brand/price
 * popups, sales-order toggle or a scanned code. Every path first sets one or more filter fields
 * and resets page to 1. It then calls requestGoodsList, either directly or through the refresh
 * layout's autoRefresh, which in turn reaches onRefresh. requestGoodsList sends all filter fields
 * with the page and a fixed size of 20. A response replaces goodsNameList on page 1 and appends to
 * it otherwise, and both the left and right list adapters read that same list. Hot category tags
 * come from the "hotcat" cache entry, or from the network when that entry is absent.
 */
package com.app.tutwo.shoppingguide.ui.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.LeftAdapter;
import com.app.tutwo.shoppingguide.adapter.RecycleTagAdapter;
import com.app.tutwo.shoppingguide.adapter.RightAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
import com.app.tutwo.shoppingguide.entity.FilterUrl;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.DynamicTimeFormat;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.app.tutwo.shoppingguide.widget.MySyncHorizontalScrollView;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Holds the current filter state in fields so that refresh, load-more and every filter control
 * send the same combined query.
 */
public class GoodsQueryActivity extends BaseActivity {
    /**
     * Request code passed to the scanner; onActivityResult only handles results that carry this
     * code.
     */
    public static final int REQUEST_CODE = 111;
    @BindView(R.id.contentListViewLeft)
    MyListView contentListViewLeft;
    @BindView(R.id.contentListViewRight)
    MyListView contentListViewRight;
    @BindView(R.id.rightTitleHorscrollView)
    MySyncHorizontalScrollView rightTitleHorscrollView;
    @BindView(R.id.rightContentHorscrollView)
    MySyncHorizontalScrollView rightContentHorscrollView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_sorts)
    TextView tv_sorts;
    @BindView(R.id.tv_xiaol)
    TextView tv_xiaol;
    @BindView(R.id.dropDownMenu)
    LinearLayout dropDownMenu;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private final String[] tags = {"鞋子", "冲锋衣", "帐篷", "自行车", "登山鞋"};
    /**
     * Single list backing both leftAdapter and rightAdapter, so row N in the left column and row N
     * in the right columns describe the same goods entry.
     */
    private List<GoodListBean.ListBean> goodsNameList = new ArrayList<>();
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Set only from a scan result; every other search path nulls it, so a scanned code does not
     * keep narrowing later searches.
     */
    private String goodsInfoIsbn;
    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;
    /**
     * 筛选参数
     */
    private String brandId = "";
    private String catId = "";
    /**
     * Empty until the sales column is first tapped, then alternates between "desc" and "asc".
     */
    private String orderby = "";
    private String shopId;
    /**
     * Never changed in the shown code, so every request is ordered by this one field.
     */
    private String orderField = "salesnum";
    private String keywords = "";
    private String priceRange = "";
    /**
     * 1-based page index; raised by load-more and lowered again by onError when a load-more fails.
     */
    private int page = 1;
    /**
     * Recomputed from the total count in each successful response and compared against page in
     * onLoadmore.
     */
    private int totalPage = 1;
    private ACache mCache;
    private RecycleTagAdapter recycleTagAdapter;
    private List<HotSalesBean.ListBean> taglist = new ArrayList<>();
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ed_clear)
    ClearEditView mClearEdit;
    @BindView(R.id.ll_input)
    LinearLayout mInputLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * Sales sort direction; starts false, so the first tap on the sales column selects descending.
     */
    private boolean isDesc;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_query_layout;
    }

    @Override
    protected void initData() {
        // The cache must exist before the "hotcat" lookup further down in this method.
        mCache = ACache.get(this);
        initRefrsh();
        rightAdapter = new RightAdapter(this, goodsNameList);
        leftAdapter = new LeftAdapter(this, goodsNameList);
        contentListViewLeft.setAdapter(leftAdapter);
        contentListViewRight.setAdapter(rightAdapter);
        // Each scroll view is given the other as its sync target, so the title row and the content
        // rows scroll horizontally together.
        rightTitleHorscrollView.setmSyncView(rightContentHorscrollView);
        rightContentHorscrollView.setmSyncView(rightTitleHorscrollView);
        recycleTagAdapter = new RecycleTagAdapter(taglist);
        // Flexbox with row direction and wrapping lays the hot tags out left to right and starts a
        // new line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(recycleTagAdapter);
        recycleTagAdapter.setOnItemClickListener(new RecycleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                TLog.i("request", "搜索");
                // A tag only replaces the category; keywords, brand, price and sort keep their
                // current values in the new query.
                catId = taglist.get(position).getCatId() + "";
                goodsInfoIsbn = null;
                ll_tag.setVisibility(View.GONE);
                // autoRefresh leads to onRefresh, which resets page to 1 and calls
                // requestGoodsList.
                mSwipeRefreshLayout.autoRefresh();

                KeybordUtils.hideKeybord(GoodsQueryActivity.this);
            }
        });
        // A hit reuses the cached HotSalesBean. The entry is stored with a 3600-second lifetime,
        // and after that the network is asked again.
        if (mCache.getAsObject("hotcat") != null) {
            HotSalesBean asObject = (HotSalesBean) mCache.getAsObject("hotcat");
            taglist.clear();
            taglist.addAll(asObject.getList());
            recycleTagAdapter.notifyDataSetChanged();
        } else {
            getHotrequest();
        }
        // Hidden until the first goods response arrives; onNext makes it visible.
        dropDownMenu.setVisibility(View.GONE);

        mClearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search key is consumed. Other editor actions return false, so default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mClearEdit.getText().toString())) {
                        page = 1;
                        keywords = mClearEdit.getText().toString();
                        goodsInfoIsbn = null;
                        mSwipeRefreshLayout.autoRefresh();
                        ll_tag.setVisibility(View.GONE);

                        KeybordUtils.hideKeybord(GoodsQueryActivity.this);
                    } else {
                        SimpleToast.show(GoodsQueryActivity.this, "请输入搜索内容");
                    }

                    flag = true;
                }
                return flag;
            }
        });
        mClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field brings back the tag panel and hides the filter bar while the
                // user types.
                ll_tag.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);

            }
        });
    }

    private void initRefrsh() {
        // The bound is one week in milliseconds: 7*24*60*60*1000 = 604,800,000. This fits in an
        // int, so the header shows a last-update time up to a week in the past.
        int deta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) mSwipeRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Because this call comes last, DynamicTimeFormat is the format that stays in effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//用上次刷新时间
        // Starts a refresh as soon as the screen is set up, so the first page loads without user
        // action.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and page 3 there is nothing left to load.
                // Load-more is marked finished so the footer stops asking, and it is re-enabled
                // when a page-1 response arrives.
                if (page < totalPage) {
                    page++;
                    requestGoodsList();
                } else {
                    mSwipeRefreshLayout.setLoadmoreFinished(true);
                    mSwipeRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts from the first page.
                page = 1;
                requestGoodsList();
            }

        });
    }

    private void getHotrequest() {
        GoodsRequest goodsRequest = new GoodsRequest();
        goodsRequest.getHotSaleList(this, new BaseSubscriber<HotSalesBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(HotSalesBean hotSalesBean) {
                // Stored for 3600 seconds, which initData checks before calling the network again.
                mCache.put("hotcat", hotSalesBean, 3600);
                taglist.clear();
                taglist.addAll(hotSalesBean.getList());
                recycleTagAdapter.notifyDataSetChanged();
                ll_tag.setVisibility(View.GONE);
            }
        }, Appcontext.getUser_2().getToken());
    }

    private void requestGoodsList() {
        GoodsRequest goodsRequest = new GoodsRequest();
        // Arguments are token, scanned code, shop id, brand, category, order direction, order
        // field, keywords, price range, page and page size. The size of 20 must match the 20 used
        // for totalPage in onNext.
        goodsRequest.getGoodsList(this, new BaseSubscriber<GoodListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadmore, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mSwipeRefreshLayout.finishLoadmore();
                mSwipeRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(GoodListBean goodListBean) {
                dropDownMenu.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.finishLoadmore();
                mSwipeRefreshLayout.finishRefresh();
                // Ceiling of the total count divided by 20. For example, 45 gives 2 with a
                // remainder of 5, so 3 pages; 40 gives 2; 0 gives 0.
                totalPage = (goodListBean.getTocalCount() % 20 > 0) ? goodListBean.getTocalCount() / 20 + 1 : goodListBean.getTocalCount() / 20;
                // A first-page response replaces the list instead of appending, and it re-enables
                // the load-more that onLoadmore may have disabled.
                if (page == 1) {
                    mSwipeRefreshLayout.setLoadmoreFinished(false);
                    goodsNameList.clear();
                }
                goodsNameList.addAll(goodListBean.getList());
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(), goodsInfoIsbn, Appcontext.getUser_2().getGuider().getShopId(), brandId, catId, orderby,
                orderField, keywords, priceRange, page, 20);
    }

    @OnClick({R.id.img_back, R.id.img_scan, R.id.ll_more, R.id.ll_sorts, R.id.ll_input, R.id.ll_xiaol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xiaol:
                goodsInfoIsbn = null;
                // Toggles the direction on each tap, swaps the arrow icon and reloads from page 1
                // with the other filters unchanged.
                if (!isDesc) {
                    isDesc = true;
                    orderby = "desc";
                    TLog.i("request", "降序");
                    tv_xiaol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filrter_down, 0);
                    page = 1;
                    requestGoodsList();
                } else {
                    orderby = "asc";
                    isDesc = false;
                    tv_xiaol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_up, 0);
                    page = 1;
                    TLog.i("request", "升序");
                    requestGoodsList();
                }
                break;
            case R.id.ll_input:
                // Swaps the placeholder layout for the editable field and gives it focus, so that
                // the keyboard can attach to it.
                mClearEdit.setVisibility(View.VISIBLE);
                mClearEdit.setFocusable(true);
                mClearEdit.setFocusableInTouchMode(true);
                mClearEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, which here shows it because the field
                // has just taken focus.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mInputLayout.setVisibility(View.GONE);
                ll_tag.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                Intent intent_scan = new Intent(GoodsQueryActivity.this, CaptureActivity.class);
                startActivityForResult(intent_scan, REQUEST_CODE);
                break;
            case R.id.ll_sorts:
                // The category popup is anchored under filter_line and reports the chosen category
                // as an int, which is stored as a string.
                PopWindowUtils.showGoodsClass(this, findViewById(R.id.filter_line), tv_sorts, new PopWindowUtils.OnSortSelectListenter() {
                    @Override
                    public void onSelectResult(int catid, String catName) {
                        catId = String.valueOf(catid);
                        goodsInfoIsbn = null;
                        page = 1;
                        TLog.i("request", "分类");
                        requestGoodsList();
                    }
                });
                break;
            case R.id.ll_more:
                PopWindowUtils.showGoodsMore(this, findViewById(R.id.filter_line), tv_more, new PopWindowUtils.OnBrandClickListenter() {
                    @Override
                    public void onItem(String id, int postion, String range) {
                        // Applies only if a brand or a price range was chosen. Both fields are
                        // then overwritten, so an empty value clears any earlier brand or range.
                        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(range)) {
                            brandId = id;
                            priceRange = range;
                            goodsInfoIsbn = null;
                            page = 1;
                            TLog.i("request", "更多");
                            requestGoodsList();
                        }

                    }
                });
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the scanner returns nothing, leaves the current results
        // untouched.
        if (data != null && requestCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            String qrScanResultStr = bundle.getString("qr_scan_result");
            // The scanned code joins the other filters, which keep their values, and the list
            // reloads from page 1.
            goodsInfoIsbn = qrScanResultStr;
            page = 1;
            requestGoodsList();
        }
    }

    @Override
    protected void initWidget() {
        // Asks the title bar to use its immersive mode.
        mTitle.setImmersive(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the FilterUrl instance after the base class cleanup, when this screen is
        // destroyed.
        FilterUrl.instance().clear();
    }

}
