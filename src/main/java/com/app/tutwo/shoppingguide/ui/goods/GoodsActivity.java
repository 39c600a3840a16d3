/*
 * Shows a paged, filterable grid of goods and lets the guide search, sort, filter, share the shop,
 * or pick a goods for another screen. The "type" extra decides which shop id is used and which
 * list endpoint requestData calls, while the "from" extra decides what tapping a goods does.
 * Pull-to-refresh and load-more both go through requestData, which sends the shared filter fields
 * with page and a page size of 20. Each result lands in dataSource, the list GoodAdapter draws.
 * Search, hot tags, sort and popups only change filter fields and then call autoRefresh, so every
 * filter change reloads from page 1.
 */
package com.app.tutwo.shoppingguide.ui.goods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GoodAdapter;
import com.app.tutwo.shoppingguide.adapter.RecycleTagAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.ShopShareBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsFormatBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsInfoBean;
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecBean;
import com.app.tutwo.shoppingguide.bean.goods.HotSalesBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.entity.manager.HotsListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GoodsRequest;
import com.app.tutwo.shoppingguide.net.request.InviteRequest;
import com.app.tutwo.shoppingguide.ui.invite.InviteHelper;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页面
 */
public class GoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Each request carries one of these tags so its success and failure handlers know whether to
     * close the refresh or the load-more indicator; any value other than LOAD is handled as
     * load-more.
     */
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    @BindView(R.id.gridview)
    GridView mGridview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.empty_layout)
    EmptyLayout layEmptyLayout;
    @BindView(R.id.tv_xiaol)
    TextView tv_xiaol;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_keyword)
    ClearEditView etSeach;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sorts)
    TextView tv_sorts;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tvShare)
    TextView tvShare;
    private GoodAdapter goodAdapter;
    private RecycleTagAdapter recycleTagAdapter;
    /**
     * This is the same list instance handed to GoodAdapter, so it is changed in place and never
     * reassigned; item clicks read from it by grid position.
     */
    private List<ShopGoodsListBean.GoodsBean> dataSource = new ArrayList<>();
    /**
     * Filter state sent unchanged with every list request. These fields start empty and are
     * changed only by the search, tag, sort and popup handlers. They also persist across
     * refreshes, so picking a category keeps any earlier keywords, brand and price range.
     */
    private String questType;
    private String catId = "";
    private String priceRange = "";
    private String orderField = "";
    private String orderby = "desc";
    private String brandId = "";
    private String keywords = "";
    /**
     * Toggled by each tap on the sales sort: the first tap gives "desc", the next "asc", and so
     * on.
     */
    private boolean isDesc;
    /**
     * page is 1-based and is sent with each request. totalpage is recomputed from the total count
     * after each success; starting it at 1 makes a load-more before the first response stop at
     * once.
     */
    private int page = 1, totalpage = 1;
    private String from;
    private ACache mCache;
    private List<HotSalesBean.ListBean> taglist = new ArrayList<>();
    private UMShareAPI mShareAPI;
    /**
     * Filled by requestShareInfo; once all four are non-empty, later share taps skip the network
     * call.
     */
    private String jumpUrl, content, title, thumbUrl;
    /**
     * Chosen in initData from the type extra. For "特卖" it stays null unless a special shop
     * matches.
     */
    private String questShopId;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        // Only the IME search action is consumed (returns true), even when the box is empty; other
        // actions return false so the default handling applies. Non-empty text becomes the
        // keywords filter, and the refresh it starts resets page to 1.
        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSeach.getText().toString())) {
                        keywords = etSeach.getText().toString();
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.autoRefresh();
                        ll_tag.setVisibility(View.GONE);
                        KeybordUtils.hideKeybord(GoodsActivity.this);
                    } else
                        SimpleToast.show(GoodsActivity.this, "请输入搜索内容");
                    return true;
                }
                return false;
            }
        });
        // Tapping the box again re-shows the hot-category tags that a search or tag pick hid.
        etSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tag.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        mShareAPI = UMShareAPI.get(this);
        mCache = ACache.get(this);
        questType = getIntent().getStringExtra("type");
        if ("零售圈".equals(questType)) {
            tvShare.setVisibility(View.GONE);
            questShopId = Appcontext.getUser_2().getGuider().getShopId();
        } else if ("爆款".equals(questType)) {
            tvShare.setVisibility(View.GONE);
            questShopId = Appcontext.getUser_2().getGuider().getShopId();
        } else if ("特卖".equals(questType)) {
            tvShare.setVisibility(View.GONE);
            // For special sales, first find the shop code of the guider's own shop in shopList,
            // then take the id of a special shop whose code contains that code. In both loops the
            // last match wins.
            if (Appcontext.getUser_2().getSpecialShopList() != null &&
                    Appcontext.getUser_2().getSpecialShopList().size() > 0) {
                List<User.ShopListBean> shopList = Appcontext.getUser_2().getShopList();
                String shopcode = "";
                for (User.ShopListBean shopbean : shopList) {
                    if (shopbean.getShopId().equals(Appcontext.getUser_2().getGuider().getShopId())) {
                        shopcode = shopbean.getShopCode();
                    }
                }
                for (User.SpecialShopListBean bean : Appcontext.getUser_2().getSpecialShopList()) {
                    if (bean.getShopCode().contains(shopcode)) {
                        questShopId = bean.getShopId();
                    }
                }
            }
        } else {
            questShopId = Appcontext.getUser_2().getGuider().getShopId();
        }
        TLog.i("ShopId", "货架模块" + questType + "---shopid" + questShopId);
        // Both extras are optional. The keywords extra must be set before initAdapter, because
        // that call starts the first load with the current filters.
        if (getIntent().getStringExtra("from") != null)
            from = getIntent().getStringExtra("from");
        if (getIntent().getStringExtra("keywords") != null)
            keywords = getIntent().getStringExtra("keywords");
        // initAdapter triggers the first list load, so it runs before the tag list is set up.
        initAdapter();
        recycleTagAdapter = new RecycleTagAdapter(taglist);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(recycleTagAdapter);
        // A tag click filters by the tag's category id. It shows the category name in the search
        // box with the caret at the end, but keywords is left unchanged, so the name is only
        // displayed.
        recycleTagAdapter.setOnItemClickListener(new RecycleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                TLog.i("request", "搜索");
                catId = taglist.get(position).getCatId() + "";
                etSeach.setText(taglist.get(position).getCatName());
                etSeach.setSelection(taglist.get(position).getCatName().length());
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.autoRefresh();
                ll_tag.setVisibility(View.GONE);
                KeybordUtils.hideKeybord(GoodsActivity.this);

            }
        });
        // Hot categories are cached under "hotcat". The network request runs only when the cache
        // has no live entry.
        if (mCache.getAsObject("hotcat") != null) {
            HotSalesBean asObject = (HotSalesBean) mCache.getAsObject("hotcat");
            taglist.clear();
            taglist.addAll(asObject.getList());
            recycleTagAdapter.updateData(taglist);
        } else {
            getHotrequest();
        }
    }

    private void getHotrequest() {
        new GoodsRequest().getHotSaleList(this, new BaseSubscriber<HotSalesBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(HotSalesBean hotSalesBean) {
                // Stored with a lifetime of 60 * 60 seconds, so the tag list is fetched at most
                // about once an hour.
                mCache.put("hotcat", hotSalesBean, 60 * 60);
                taglist.clear();
                taglist.addAll(hotSalesBean.getList());
                recycleTagAdapter.updateData(taglist);
            }
        }, Appcontext.getUser_2().getToken());
    }

    private void initAdapter() {
        goodAdapter = new GoodAdapter(this, dataSource);
        mGridview.setAdapter(goodAdapter);
        // Result handlers set 3 when a page comes back empty and 4 when it has goods, so the
        // screen starts in the empty state until data arrives.
        layEmptyLayout.setErrorType(3);
        mGridview.setOnItemClickListener(this);
        // Starts the first load; the listener set below supplies the refresh handler that runs
        // requestData.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page < totalpage) {
                    page++;
                    requestData(questType, LOAD_MORE);
                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setLoadmoreFinished(true);
                        mSwipeRefreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData(questType, LOAD);
            }
        });
    }


    /**
     * "本店", "特卖" and "爆款" have their own requests. Every other value, including "零售圈" and a
     * missing type extra, goes to requestRccGoodsList.
     */
    private void requestData(String questType, String type) {
        if ("本店".equals(questType)) {
            requestGoodsList(type);
        } else if ("特卖".equals(questType)) {
            requestSpecialGoodsList(type);
        } else if ("爆款".equals(questType)) {
            requesthotsList(type);
        } else {
            requestRccGoodsList(type);
        }
    }

    /**
     * 请求热搜品列表
     */
    private void requesthotsList(final String type) {
        // Hot goods use a different response type, HotsListBean, so their results go to
        // setOnHotResult instead of setOnResult.
        new GoodsRequest().gethotsList(this, new BaseSubscriber<HotsListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(HotsListBean shopGoodsListBean) {
                setOnHotResult(type, shopGoodsListBean);
            }
        }, catId, priceRange, orderby, orderField, brandId, keywords, page, 20, questShopId);
    }

    /**
     * 请求本店商品
     */
    private void requestGoodsList(final String type) {
        new GoodsRequest().getShopGoodsList(this, new BaseSubscriber<ShopGoodsListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(ShopGoodsListBean shopGoodsListBean) {
                setOnResult(type, shopGoodsListBean);
            }
        }, catId, priceRange, orderby, orderField, brandId, keywords, page, 20, questShopId);

    }

    private void setOnResult(String typeStr, ShopGoodsListBean shopGoodsListBean) {
        // Ceiling of total count over 20 per page. 45 gives 45 % 20 = 5 > 0, so 2 + 1 = 3 pages;
        // 40 gives exactly 2; 0 gives 0, which is handled like one page below.
        totalpage = shopGoodsListBean.getTocalCount() % 20 > 0 ?
                (shopGoodsListBean.getTocalCount() / 20 + 1) : shopGoodsListBean.getTocalCount() / 20;
        // With one page or fewer, load-more is closed. Otherwise it is reopened, because an
        // earlier result or end of list may have closed it.
        if (totalpage <= 1) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setLoadmoreFinished(true);
                mSwipeRefreshLayout.finishLoadmore();
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setLoadmoreFinished(false);
            }
        }
        // The empty state follows only this page's goods. An empty later page sets type 3 even
        // though earlier pages are still in dataSource.
        if (shopGoodsListBean.getGoods().size() <= 0)
            layEmptyLayout.setErrorType(3);
        else
            layEmptyLayout.setErrorType(4);
        // Page 1 replaces the list and later pages append. This relies on every refresh path
        // setting page to 1 before the request.
        if (page == 1) {
            dataSource.clear();
            dataSource.addAll(shopGoodsListBean.getGoods());
        } else
            dataSource.addAll(shopGoodsListBean.getGoods());
        // Closes the matching indicator and redraws the grid from dataSource.
        requestFinish(typeStr);
    }

    private void setOnHotResult(String typeStr, HotsListBean shopGoodsListBean) {
        // Same paging, empty-state and list rules as setOnResult, but reads getTotalCount and
        // getList and finishes the request inline. The hot list items are added straight into
        // dataSource.
        totalpage = shopGoodsListBean.getTotalCount() % 20 > 0 ?
                (shopGoodsListBean.getTotalCount() / 20 + 1) : shopGoodsListBean.getTotalCount() / 20;
        if (totalpage <= 1) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setLoadmoreFinished(true);
                mSwipeRefreshLayout.finishLoadmore();
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setLoadmoreFinished(false);
            }
        }
        if (shopGoodsListBean.getList().size() <= 0)
            layEmptyLayout.setErrorType(3);
        else
            layEmptyLayout.setErrorType(4);
        if (page == 1) {
            dataSource.clear();
            dataSource.addAll(shopGoodsListBean.getList());
        } else
            dataSource.addAll(shopGoodsListBean.getList());
        if (LOAD.equals(typeStr))
            requestLoadFinish();
        else
            requestLoadMoreFinish();
        goodAdapter.notifyDataSetChanged();
    }

    /**
     * 请求特卖商品列表
     */
    private void requestSpecialGoodsList(final String type) {
        new GoodsRequest().getSpeicalGoodsList(this, new BaseSubscriber<ShopGoodsListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(ShopGoodsListBean specialGoodsListBean) {
                setOnResult(type, specialGoodsListBean);
            }
        }, catId, priceRange, orderby, orderField, brandId, keywords, page, 20, questShopId);
    }

    /**
     * 请求零售圈商品
     */
    private void requestRccGoodsList(final String type) {
        new GoodsRequest().getRccGoodsList(this, new BaseSubscriber<ShopGoodsListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(ShopGoodsListBean rccGoodsListBean) {
                setOnResult(type, rccGoodsListBean);
            }
        }, catId, priceRange, orderby, orderField, brandId, keywords, page, 20, questShopId);
    }

    private void onShareClick(View v) {
        // Share details are fetched only while any of the four fields is empty. The clicked view
        // id is carried through so the callback shares to the same platform.
        if (TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(thumbUrl)) {
            requestShareInfo(v.getId());
        } else {
            share(v.getId());
        }
    }

    private void requestShareInfo(final int id) {
        new InviteRequest().getShopInfo(this, new BaseSubscriber<ShopShareBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(ShopShareBean shopShareBean) {
                jumpUrl = shopShareBean.getShareUrl();
                title = shopShareBean.getShareTitle();
                content = shopShareBean.getShareContent();
                thumbUrl = shopShareBean.getShareImageUrl();
                share(id);
            }
        }, Appcontext.getUser_2().getToken(), questShopId);
    }

    private void share(int id) {
        // The storage permission request is asynchronous and does not block. Sharing below goes
        // ahead whatever the result, and a denial only shows a toast.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            SimpleToast.show(GoodsActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
        // The clicked view's id from the share popup picks WeChat, WeChat Moments or QQ; any other
        // id shares nothing.
        switch (id) {
            case R.id.tv_weichat:
                new InviteHelper(this).shareInfo(jumpUrl, title, content, thumbUrl, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_circle:
                new InviteHelper(this).shareInfo(jumpUrl, title, content, thumbUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                new InviteHelper(this).shareInfo(jumpUrl, title, content, thumbUrl, SHARE_MEDIA.QQ);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.ll_more, R.id.ll_sorts, R.id.ll_xiaol, R.id.rl_search, R.id.tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_xiaol:
                // Sales sort always sets orderField to "salesnum" and flips the direction on each
                // tap. The arrow icon mirrors the new orderby before the reload.
                orderField = "salesnum";
                if (!isDesc) {
                    isDesc = true;
                    orderby = "desc";
                    tv_xiaol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filrter_down, 0);
                    mSwipeRefreshLayout.autoRefresh();
                } else {
                    orderby = "asc";
                    isDesc = false;
                    tv_xiaol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_up, 0);
                    mSwipeRefreshLayout.autoRefresh();
                }
                break;
            case R.id.ll_more:
                PopWindowUtils.showGoodsMore(this, line, tv_more, new PopWindowUtils.OnBrandClickListenter() {
                    @Override
                    public void onItem(String id, int postion, String range) {
                        // The popup result is applied only when the brand id or the price range is
                        // non-empty. Both are assigned together, so choosing just one clears the
                        // other's earlier value.
                        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(range)) {
                            brandId = id;
                            priceRange = range;
                            TLog.i("request", "更多");
                            mSwipeRefreshLayout.autoRefresh();
                        }
                    }
                });
                break;
            case R.id.ll_sorts:
                PopWindowUtils.showGoodsClass(this, line, tv_sorts, new PopWindowUtils.OnSortSelectListenter() {
                    @Override
                    public void onSelectResult(int catid, String catName) {
                        // Sets the category filter and resets page before reloading.
                        catId = String.valueOf(catid);
                        page = 1;
                        TLog.i("request", "分类");
                        mSwipeRefreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_search:
                // Reveals and focuses the search box and toggles the soft keyboard open. It swaps
                // the search label for the hot-category tags.
                etSeach.setVisibility(View.VISIBLE);
                etSeach.setFocusable(true);
                etSeach.setFocusableInTouchMode(true);
                etSeach.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                tv_search.setVisibility(View.GONE);
                ll_tag.setVisibility(View.VISIBLE);
                break;
            case R.id.tvShare:
                PopWindowUtils.showSharePop(GoodsActivity.this, new PopWindowUtils.OnPopWindowClickListener() {
                    @Override
                    public void onPopWindowClickListener(View view) {
                        onShareClick(view);
                    }
                });
                break;
        }
    }

    /**
     * Shared success tail for the three ShopGoodsListBean requests: it closes the indicator that
     * matches the tag, then notifies the adapter.
     */
    public void requestFinish(String type) {
        if (LOAD.equals(type))
            requestLoadFinish();
        else
            requestLoadMoreFinish();
        goodAdapter.notifyDataSetChanged();
    }

    /**
     * Failure only closes the indicator as failed, and dataSource keeps what it already showed.
     */
    public void requestFailed(String type) {
        if (LOAD.equals(type))
            requestLoadFailed();
        else
            requestLoadmoreFailed();
    }

    private void requestLoadFinish() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishRefresh();
    }

    private void requestLoadMoreFinish() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishLoadmore();
    }


    private void requestLoadmoreFailed() {
        // Undoes the increment from onLoadmore so the next pull retries the same page. For
        // example, page 2 goes to 3, that request fails, and page returns to 2.
        page--;
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishLoadmore(false);
    }

    private void requestLoadFailed() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishRefresh(false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if ("member".equals(from)) {
            PopWindowUtils.showgoodsPop(this, new PopWindowUtils.OnSendGoodListenter() {
                @Override
                public void sendgood() {
                    Intent data = new Intent();
                    data.putExtra("goodsinfo", (Serializable) dataSource.get(position));
                    setResult(666, data);
                    finish();
                }
            }, dataSource.get(position));
        } else if ("cash".equals(from)) {
            // The request converts questShopId with Integer.valueOf, so this path needs
            // questShopId to be a numeric string; otherwise a NumberFormatException is thrown.
            new GoodsRequest().getGoodsFormat(this, new BaseSubscriber<GoodsFormatBean>(this, "玩命加载", new ThreeBounce()) {
                @Override
                public void onNext(GoodsFormatBean bean) {
                    List<GoodsOpenspecBean> goodsOpenspec = bean.getGoodsOpenspec();
                    List<GoodsInfoBean> goodsInfo = bean.getGoodsInfo();
                    // Builds a new bean that carries only the goods info and the open spec lists
                    // from the response.
                    GoodsFormatBean goodsFormatBean = new GoodsFormatBean();
                    goodsFormatBean.setGoodsInfo(goodsInfo);
                    goodsFormatBean.setGoodsOpenspec(goodsOpenspec);
                    // The goods id is passed as a string and the price as "0".
                    showCashPop(goodsFormatBean, dataSource.get(position).getGoodsId() + "", "0");
                }
            }, Appcontext.getUser_2().getToken(), String.valueOf(dataSource.get(position).getGoodsId()),Integer.valueOf(questShopId));

        } else {
            Intent intent = new Intent();
            intent.putExtra("goodsId", dataSource.get(position).getGoodsId());
            intent.putExtra("from", questType);
            intent.putExtra("shopId", questShopId);
            intent.setClass(this, GoodDetailsActivity.class);
            startActivity(intent);
        }

    }

    private void showCashPop(GoodsFormatBean bean, String goodsId, String price) {
        // After the amount is confirmed, it posts "add" under the "cash" tag on the RxBus for
        // other screens to pick up, shows a toast and closes this screen.
        PopWindowUtils.showCashPopNew(GoodsActivity.this, bean, price, goodsId, new PopWindowUtils.OnCashAmountListenter() {
            @Override
            public void setMount(int mount) {
                RxBusUtils.get().post("cash", "add");
                SimpleToast.show(GoodsActivity.this, "添加成功");
                finish();
            }
        }, questShopId);
    }

}
