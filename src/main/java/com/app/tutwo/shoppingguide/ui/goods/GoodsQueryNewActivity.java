/*
 * Shows a searchable, filterable goods list with pull-to-refresh and paging, plus a panel of
 * hot-category tags and a barcode scan shortcut. Any filter change (typed keyword, tag, category
 * popup, brand/price popup, sales sort) sets one of the filter fields and calls autoRefresh, whose
 * onRefresh resets page to 1 and runs requestGoodsList(LOAD). Each response recomputes totalpage
 * from the total count at 20 items per page. It then replaces or appends to goodsNameList and ends
 * the matching refresh or load-more animation through requestFinish. Hot tags come from the
 * "hotcat" cache entry or from the network, and a scan result or list tap opens
 * GoodsQueryDetActivity.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GoodsQueryNewsAdapter;
import com.app.tutwo.shoppingguide.adapter.RecycleTagAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.goods.GoodListBean;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品查询
 */

public class GoodsQueryNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * LOAD and LOAD_MORE are passed into requestGoodsList and handed back to requestFinish and
     * requestFailed, which treat any value other than LOAD as load-more.
     */
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    /**
     * Request code for the scanner; onActivityResult only handles results carrying this code.
     */
    public static final int REQUEST_CODE = 111;

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.list_query)
    ListView listQuery;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_input)
    LinearLayout mInputLayout;
    @BindView(R.id.ed_clear)
    ClearEditView mClearEdit;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_sorts)
    TextView tvSorts;
    @BindView(R.id.tv_xiaol)
    TextView tvXiaol;
    /**
     * page is 1-based and totalpage is recomputed from every response; load-more only requests
     * another page while page < totalpage.
     */
    protected int page = 1;
    protected int totalpage = 1;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    /**
     * Backing list shared with goodsAdapter; it is mutated in place and then announced with
     * notifyDataSetChanged.
     */
    private List<GoodListBean.ListBean> goodsNameList = new ArrayList<>();
    private GoodsQueryNewsAdapter goodsAdapter;
    /**
     * Sent with every list request; set from a scan result and reset to null on each refresh.
     */
    private String goodsInfoIsbn;
    private RecycleTagAdapter recycleTagAdapter;
    private List<HotSalesBean.ListBean> taglist = new ArrayList<>();
    private String shopId;
    /**
     * Filter values default to empty strings and are sent unchanged in every list request.
     */
    private String brandId ="";
    private String catId="";
    private String orderby="";
    private String orderField="";
    private String keywords="";
    private String priceRange="";
    /**
     * Starts false, so the first tap on the sales sort gives "desc" and each later tap flips the
     * direction.
     */
    private boolean isDesc;
    /**
     * Holds the hot-category response under the key "hotcat".
     */
    private ACache mCache;


    @Override
    protected int getContentView() {
        return R.layout.activity_goods_query_new_layout;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        title.setImmersive(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cache must exist before the "hotcat" lookup at the end of this method.
        mCache=ACache.get(this);
        goodsAdapter = new GoodsQueryNewsAdapter(this, goodsNameList);
        listQuery.setDividerHeight(0);
        listQuery.setOnItemClickListener(this);
        listQuery.setAdapter(goodsAdapter);
        // Type 4 is the one set whenever a response has items, and type 3 when a response is
        // empty.
        emptyLayout.setErrorType(4);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalpage 3 and page 2, page becomes 3 and is appended; at page 3
                // load-more is closed instead.
                if (page < totalpage){
                    page++;
                    requestGoodsList(LOAD_MORE);
                }else {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at the first page and drops any scanned code, so every filter-triggered
                // refresh ignores the last scan.
                page = 1;
                goodsInfoIsbn = null;
                requestGoodsList(LOAD);
            }
        });
        mClearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mClearEdit.getText().toString())) {
                        keywords=mClearEdit.getText().toString();
                        // catId is left as it was, so an earlier category choice still applies
                        // together with the new keyword.
                        refreshLayout.autoRefresh();
                        ll_tag.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        KeybordUtils.hideKeybord(GoodsQueryNewActivity.this);

                    } else {
                        SimpleToast.show(GoodsQueryNewActivity.this, "请输入搜索内容");
                    }
                    flag = true;
                }
                return flag;
            }
        });
        // Tapping the search box brings the tag panel back.
        mClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tag.setVisibility(View.VISIBLE);
            }
        });
        recycleTagAdapter = new RecycleTagAdapter(taglist);
        // Row direction with wrapping lets tags of different widths flow onto several lines.
        FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(GoodsQueryNewActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(recycleTagAdapter);
        recycleTagAdapter.setOnItemClickListener(new RecycleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag's category becomes the filter and keywords is cleared; the category name
                // goes into the box for display only.
                catId=taglist.get(position).getCatId()+"";
                mClearEdit.setText(taglist.get(position).getCatName());
                keywords="";
                ll_tag.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                KeybordUtils.hideKeybord(GoodsQueryNewActivity.this);
            }
        });
        // A cached value skips the network call; without one, getHotrequest loads it and fills the
        // cache.
        if (mCache.getAsObject("hotcat")!=null){
            HotSalesBean hotSalesBean= (HotSalesBean) mCache.getAsObject("hotcat");
            taglist.clear();
            taglist.addAll(hotSalesBean.getList());
            recycleTagAdapter.notifyDataSetChanged();

        }else {
            getHotrequest();
        }

    }

    /**
     * Sends the token, scanned code, shop id, every filter field, the current page and a page size
     * of 20; type only decides which indicator is finished.
     */
    private void requestGoodsList(String type) {
        GoodsRequest goodsRequest=new GoodsRequest();
        goodsRequest.getGoodsList(this, new BaseSubscriber<GoodListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // For a load-more, requestFailed steps page back so the same page is requested
                // next time.
                requestFailed(type);
            }
            @Override
            public void onNext(GoodListBean goodListBean) {

                // Ceiling of total/20: 45 gives 2 + 1 = 3 pages, 40 gives 2, and 0 gives 0 pages.
                totalpage= (goodListBean.getTocalCount() % 20) >0?goodListBean.getTocalCount()/20+1: (goodListBean.getTocalCount()/20);
                // At exactly one page, load-more is closed at once; any other count, including 0,
                // reopens it.
                if (totalpage==1){
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                // An empty response disables load-more and switches the empty layout to type 3.
                if (goodListBean.getList().size() > 0) {
                    finishLoadMore(true);
                    emptyLayout.setErrorType(4);
                } else {
                    emptyLayout.setErrorType(3);
                    finishLoadMore(false);
                }
                // Page 1 replaces the list and later pages append; the adapter is notified in
                // requestFinish.
                if (page==1){
                    goodsNameList.clear();
                    goodsNameList.addAll(goodListBean.getList());
                }else {
                    goodsNameList.addAll(goodListBean.getList());
                }
                requestFinish(type);
            }
        }, Appcontext.getUser_2().getToken(), goodsInfoIsbn, Appcontext.getUser_2().getGuider().getShopId(), brandId, catId, orderby, orderField, keywords, priceRange, page, 20);


    }
    //获取数据
    private void getHotrequest() {
        GoodsRequest goodsRequest=new GoodsRequest();
        goodsRequest.getHotSaleList(this, new BaseSubscriber<HotSalesBean>(this,"玩命加载", new ThreeBounce()) {

           @Override
           public void onNext(HotSalesBean hotSalesBean) {
               // Cached for 1*60*60 = 3600 seconds, so later openings within that time read the
               // tags from the cache.
               mCache.put("hotcat", hotSalesBean, 1*60*60);
               taglist.clear();
               taglist.addAll(hotSalesBean.getList());
               recycleTagAdapter.notifyDataSetChanged();
               // The panel stays hidden after loading and is shown again when the input area or
               // search box is tapped.
               ll_tag.setVisibility(View.GONE);
           }
       }, Appcontext.getUser_2().getToken());
    }

    @OnClick({R.id.img_back,R.id.img_scan,R.id.ll_input,R.id.ll_more,R.id.ll_sorts,R.id.ll_xiaol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case  R.id.ll_xiaol:
                // Every tap sorts by sales and alternates direction, switching the arrow icon to
                // match.
                orderField = "salesnum";
                if (!isDesc){
                    isDesc=true;
                    orderby="desc";
                    tvXiaol.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.filrter_down,0);
                    refreshLayout.autoRefresh();
                }else {
                    orderby="asc";
                    isDesc=false;
                    tvXiaol.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.filter_up,0);
                    refreshLayout.autoRefresh();
                }
                break;
            case  R.id.ll_sorts:
                // The category popup is anchored under filter_line; the chosen id replaces catId
                // while keywords stays unchanged.
                PopWindowUtils.showGoodsClass(this, findViewById(R.id.filter_line), tvSorts, new PopWindowUtils.OnSortSelectListenter() {
                    @Override
                    public void onSelectResult(int catid, String catName) {
                        catId=String.valueOf(catid);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case  R.id.ll_more:
                PopWindowUtils.showGoodsMore(this, findViewById(R.id.filter_line), tvMore, new PopWindowUtils.OnBrandClickListenter() {
                    @Override
                    public void onItem(String id, int postion,String range) {
                        // Runs only if an id or a range was chosen; both are assigned together, so
                        // an empty one clears its earlier value.
                        if (!TextUtils.isEmpty(id)||!TextUtils.isEmpty(range)){
                            brandId=id;
                            priceRange=range;
                            refreshLayout.autoRefresh();
                        }
                    }
                });
                break;
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanned code comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.ll_input:
                // Swaps the placeholder input row for the focused edit box, toggles the soft
                // keyboard and shows the tag panel with its divider.
                mClearEdit.setVisibility(View.VISIBLE);
                mClearEdit.setFocusable(true);
                mClearEdit.setFocusableInTouchMode(true);
                mClearEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mInputLayout.setVisibility(View.GONE);
                ll_tag.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (data != null && requestCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            // Kept for a later load-more request, but the next refresh clears it.
            goodsInfoIsbn = result;
            Intent intent = new Intent(this, GoodsQueryDetActivity.class);
            intent.putExtra("goodsinfobn", result);
            // When the scanner sets the goodsNo flag, the same code is also passed as "goodsNo".
            if (bundle.getBoolean("goodsNo")) intent.putExtra("goodsNo", result);
            startActivity(intent);


        }
    }

    /**
     * Turns load-more on or off; onNext passes false when a response is empty.
     */
    private void finishLoadMore(boolean isFinsh) {
        if (refreshLayout != null)
            refreshLayout.setEnableLoadmore(isFinsh);
    }

    /**
     * Ends the indicator that matches type, then redraws the list; the failure path does not
     * redraw.
     */
    public void requestFinish(String type) {
        if (LOAD.equals(type)) {
            requestLoadFinish();
        } else {
            requestLoadMoreFinish();
        }
        goodsAdapter.notifyDataSetChanged();

    }

    public void requestFailed(String type) {
        if (LOAD.equals(type)) {
            requestLoadFailed();
        } else {
            requestLoadmoreFailed();
        }
    }

    private void requestLoadFinish() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    private void requestLoadMoreFinish() {
        if (refreshLayout != null)
            refreshLayout.finishLoadmore();
    }

    private void requestLoadmoreFailed() {
        // Undoes the page++ from onLoadmore so a retry fetches the same page.
        page--;
        if (refreshLayout != null)
            refreshLayout.finishLoadmore(false);
    }

    private void requestLoadFailed() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes goodsNameList directly to take the code and category name passed to the
        // detail screen.
        Intent intent = new Intent(this, GoodsQueryDetActivity.class);
        intent.putExtra("goodsinfobn", goodsNameList.get(position).getGoodsInfoIsbn());
        intent.putExtra("catName", goodsNameList.get(position).getCatName());
        startActivity(intent);
    }
}
