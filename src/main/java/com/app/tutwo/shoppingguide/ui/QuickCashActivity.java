/*
 * Runs the guide's checkout counter screen for one shop. It loads the cart from the server, shows
 * the items with a payable total, and lets the guide edit quantities, delete or clear items, add
 * goods from a shelf or by barcode scan, and start an order. initData picks the shop and
 * special-sale mode, then initAdapter wires the list and triggers a pull refresh whose listener
 * calls requestData. requestData splits each row across shop stock and RCC stock into ProductItem
 * lines and asks for a discount preview, while toPay rebuilds the same lines when the order button
 * is pressed. A bus channel named cash is resubscribed on each resume and reloads the list when
 * goods are added elsewhere.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CashAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.body.CashdeskGoods;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.cash.CreateByGuiderBean;
import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.ui.cash.ComfirgOrderNewActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.dialog.ActionSheetDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 收银台
 */
public class QuickCashActivity extends BaseActivity implements CashAdapter.OnDeleteCallBack {

    /**
     * Request code for the barcode scanner; onActivityResult only acts on results carrying it.
     */
    public static final int REQUEST_CODE = 111;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.rv_list)
    ListView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_desc_money)
    TextView tv_desc_money;
    @BindView(R.id.tv_fav)
    TextView tv_fav;
    @BindView(R.id.ll_favorable)
    LinearLayout ll_favorable;
    @BindView(R.id.empty_layout)
    EmptyLayout layEmptyLayout;
    private TextView rightText1;
    /**
     * True while the list is in edit mode. The first title action toggles it, and toPay refuses to
     * open an order while the adapter reports edit state.
     */
    private boolean isEdit = false;
    private CashAdapter cashAdapter;
    /**
     * Cart rows as last loaded. This list is handed to CashAdapter at construction, and
     * requestData, deleteRequest and clearCashDesk change it in place before each
     * notifyDataSetChanged.
     */
    private List<CashListBean> dataSource = new ArrayList<>();
    private boolean isFround = true;
    /**
     * Shop the cart belongs to: the guider's own shop, or in special mode the matched special
     * shop. It stays empty if no special shop matches, and it is sent with every server request
     * here.
     */
    private String shopid = "";
    /**
     * Latest cart-list request, cancelled in onDestroy.
     */
    private Subscription subRequet;
    /**
     * Set in initData from the launching intent. It selects the shelf offered for adding goods,
     * and is passed on as the scan flag and the isClosed extra.
     */
    private boolean isSpecial = false;
    private Observable<String> cashEvent;
    private Subscription cashSubscription;
    /**
     * Base for numbering split lines. It is reset to the row count before lines are built, then
     * incremented each time a row is split, so the second half gets a number after all original
     * rows.
     */
    private int productSize;
    /**
     * Most recent discount preview from calcuPrivilegesRequest. It is null until one arrives and
     * is passed to the order screen as the fav extra.
     */
    private CreateByGuiderBean createBean;


    @Override
    protected int getContentView() {
        return R.layout.activity_quick_cash_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setDividerHeight(1);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitleColor(Color.parseColor("#15181a"));
        mTitle.setTitleSize(17);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(14);
        // The order button stays disabled until requestData finds at least one row.
        btn_add.setEnabled(false);
        // The first title action toggles edit mode; its view is kept in rightText1 so the label
        // can switch between its two texts.
        rightText1 = (TextView) mTitle.addAction(new TitleBar.TextAction("编辑") {
            @Override
            public void performAction(View view) {
                // Edit mode cannot be entered on an empty cart.
                if (dataSource.size() == 0) {
                    return;
                }
                if (!isEdit) {
                    isEdit = true;
                    rightText1.setText("完成");
                } else {
                    // Leaving edit mode pushes the edited quantities to the server through
                    // updateCashList; the adapter is then switched back below.
                    rightText1.setText("编辑");
                    isEdit = false;
                    updateCashList();
                }
                cashAdapter.setEdit(isEdit);
            }
        });
        mTitle.addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                String content;
                final String from;
                // The shelf option shown and the type extra passed to GoodsActivity both depend on
                // whether this counter is in special-sale mode.
                if (isSpecial) {
                    content = "从特卖货架添加";
                    from = "特卖";
                } else {
                    content = "从本店货架添加";
                    from = "本店";
                }
                new ActionSheetDialog(QuickCashActivity.this).builder().setTitle("添加货品")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(content, ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("type", from);
                                        intent.putExtra("from", "cash");
                                        intent.setClass(QuickCashActivity.this, GoodsActivity.class);
                                        startActivity(intent);
                                    }
                                }).addSheetItem("扫码添加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 扫码添加商品
                                Intent intent = new Intent(QuickCashActivity.this, CaptureActivity.class);
                                // Started for a result, so the scanned code comes back to
                                // onActivityResult under REQUEST_CODE.
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        }).show();
            }
        });
    }

    /**
     * 更新收银台数据
     */
    private void updateCashList() {
        // Reads the rows from the adapter, which holds the quantities edited in place.
        Collection<CashListBean> dataList = cashAdapter.getDataList();
        List<CashdeskGoods> list = new ArrayList<>();
        list.clear();
        // Builds one request body per row, each tagged with the current shopid; the whole list
        // goes out in a single call.
        for (CashListBean bean : dataList) {
            CashdeskGoods body = new CashdeskGoods();
            body.setGoodsInfoId(String.valueOf(bean.getGoodsInfoId()));
            body.setNum(bean.getNum());
            body.setShopId(shopid);
            list.add(body);
        }
        new CashRequest()
                .updateCashList(this, new BaseSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        // A successful save triggers the pull refresh, whose listener reloads the
                        // cart through requestData.
                        mSwipeRefreshLayout.autoRefresh();
                    }
                }, Appcontext.getUser_2().getToken(), list);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the cash event again each time the screen comes to the front.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFround = false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before initAdapter runs and before refresh subscribes to it; onDestroy
        // unregisters it under the same key.
        cashEvent = RxBusUtils.get().register("cash", String.class);
        if (getIntent() != null && "special".equals(getIntent().getStringExtra("from"))) {
            mTitle.setTitle("特卖收银");
            if (Appcontext.getUser_2().getSpecialShopList() != null && Appcontext.getUser_2().getSpecialShopList().size() > 0) {
                // Finds the shop code of the guider's own shop, then the loop below picks the
                // special shop whose code contains that code. In both loops the last match wins.
                List<User.ShopListBean> shopList = Appcontext.getUser_2().getShopList();
                String shopcode = "";
                for (User.ShopListBean shopbean : shopList) {
                    if (shopbean.getShopId().equals(Appcontext.getUser_2().getGuider().getShopId())) {
                        shopcode = shopbean.getShopCode();
                    }
                }
                for (User.SpecialShopListBean bean : Appcontext.getUser_2().getSpecialShopList()) {
                    if (bean.getShopCode().contains(shopcode)) {
                        shopid = bean.getShopId();
                    }
                }
            }
            isSpecial = true;
        } else {
            isSpecial = false;
            mTitle.setTitle("本店收银");
            shopid = Appcontext.getUser_2().getGuider().getShopId();
        }
        initAdapter();
    }

    private void refresh() {
        // Drops the previous subscription first, so repeated resumes keep only one listener on the
        // bus stream.
        if (cashSubscription != null && !cashSubscription.isUnsubscribed()) {
            cashSubscription.unsubscribe();
        }
        cashSubscription = cashEvent.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the add message reloads the list; other strings on this channel are
                // ignored.
                if ("add".equals(s)) {
                    mSwipeRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list request and the event subscription, then unregisters the stream
        // from the bus.
        if (subRequet != null && !subRequet.isUnsubscribed()) {
            subRequet.unsubscribe();
        }
        if (cashSubscription != null && !cashSubscription.isUnsubscribed()) {
            cashSubscription.unsubscribe();
        }
        if (cashEvent != null)
            RxBusUtils.get().unregister("cash", cashEvent);
    }

    private void requestData() {
        // Loads the cart for shopid. On error the refresh indicator is finished as failed; on
        // success the rows replace dataSource and the views are updated.
        subRequet = new CashRequest().getCashList(new BaseSubscriber<List<CashListBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onNext(List<CashListBean> cashListBeen) {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.finishRefresh();
                // An empty cart resets the total, disables the order button and switches the empty
                // layout state.
                if (cashListBeen.size() <= 0) {
                    dataSource.clear();
                    btn_add.setEnabled(false);
                    btn_add.setText("开单");
                    tv_pay_money.setText("0");
                    layEmptyLayout.setErrorType(3);
                } else {
                    List<ProductItem> productList = new ArrayList<>();
                    dataSource.clear();
                    dataSource.addAll(cashListBeen);
                    // Split lines are numbered upward from the row count plus one.
                    productSize = dataSource.size();
                    for (int i = 0; i < dataSource.size(); i++) {
                        CashListBean bean = dataSource.get(i);
                        // The unit price falls back from shop price to preferential price to
                        // market price, with zero meaning unset. With shop 0, preferential 89 and
                        // market 99, the price is 89.
                        double price;
                        if (bean.getGoodsShopPrice() == 0) {
                            if (bean.getGoodsInfoPreferPrice() == 0) {
                                price = bean.getGoodsInfoMarketPrice();
                            } else {
                                price = bean.getGoodsInfoPreferPrice();
                            }
                        } else {
                            price = bean.getGoodsShopPrice();
                        }
                        // When shop stock alone covers the quantity, the row becomes one ST line
                        // numbered by its position. Its quantity is num, its sum is num times
                        // price, and its coupon amount is market price minus price.
                        if (bean.getShopStk() - bean.getNum() >= 0) {
                            TLog.i("cash", "shopStk");
                            ProductItem item = new ProductItem();
                            item.setLineNum(i + 1);
                            item.setGoodsInfoId(bean.getGoodsInfoId());
                            item.setGoodsInfoPrice(price);
                            item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                            item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                            item.setGoodsInfoSumPrice(bean.getNum() * price);
                            item.setSupplyMode("ST");
                            item.setGoodsInfoNum(bean.getNum());
                            productList.add(item);
                        } else if (bean.getShopStk() == 0 && ((int) bean.getRccStk() - bean.getNum()) >= 0) {
                            TLog.i("cash", "rccStk");
                            ProductItem item = new ProductItem();
                            item.setLineNum(i + 1);
                            item.setGoodsInfoId(bean.getGoodsInfoId());
                            item.setGoodsInfoPrice(price);
                            item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                            item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                            item.setGoodsInfoSumPrice(bean.getNum() * price);
                            item.setSupplyMode("RG");
                            item.setGoodsInfoNum(bean.getNum());
                            productList.add(item);
                        } else {
                            // If shop stock is nonzero and the quantity is not covered even with
                            // RCC stock added, the row is skipped. A row with zero shop stock and
                            // too little RCC stock meets neither condition here either. In both
                            // cases the row has no line in the discount request but still counts
                            // in the displayed total.
                            if (bean.getShopStk() != 0 && ((int) bean.getRccStk() + bean.getShopStk() - bean.getNum()) < 0) {
                                TLog.i("cash", "库存不足");
                                continue;
                            }
                            // If shop stock plus RCC stock covers the quantity, the row is split.
                            // Example: 3 rows, and row index 1 needs 5 with shop stock 2 and RCC
                            // stock 4. This gives an ST line numbered 2 for 2 units, then an RG
                            // line numbered 4 for the remaining 3, and productSize becomes 4.
                            if (bean.getShopStk() != 0 && ((int) bean.getRccStk() + bean.getShopStk() - bean.getNum()) >= 0) {
                                TLog.i("cash", "两边");
                                ProductItem item = new ProductItem();
                                item.setLineNum(i + 1);
                                item.setGoodsInfoId(bean.getGoodsInfoId());
                                item.setGoodsInfoPrice(price);
                                item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                                item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                                item.setGoodsInfoSumPrice(bean.getShopStk() * price);
                                item.setSupplyMode("ST");
                                TLog.i("cash", "两边st" + bean.getShopStk());
                                item.setGoodsInfoNum(bean.getShopStk());
                                productList.add(item);
                                TLog.i("cash", "productSize" + productSize);
                                item = new ProductItem();
                                item.setLineNum(productSize + 1);
                                productSize += 1;
                                item.setGoodsInfoId(bean.getGoodsInfoId());
                                item.setGoodsInfoPrice(price);
                                item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                                item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                                item.setGoodsInfoSumPrice((bean.getNum() - bean.getShopStk()) * price);
                                item.setSupplyMode("RG");
                                TLog.i("cash", "两边rg" + (bean.getNum() - bean.getShopStk()));
                                item.setGoodsInfoNum(bean.getNum() - bean.getShopStk());
                                productList.add(item);
                            }
                        }
                    }
                    // The discount preview is requested only when at least one line was built;
                    // otherwise createBean keeps its previous value.
                    if (productList.size() > 0) {
                        calcuPrivilegesRequest(productList);
                    }
                    // The total and the button count come from all rows, not only from those that
                    // got lines.
                    tv_pay_money.setText(setMoney(dataSource));
                    btn_add.setEnabled(true);
                    btn_add.setText("开单(" + cashListBeen.size() + ")");
                    cashAdapter.notifyDataSetChanged();
                    layEmptyLayout.setErrorType(4);
                }
            }
        }, Appcontext.getUser_2().getToken(), shopid);
    }

    private void initAdapter() {
        // Starts in the empty state until the first load replaces it.
        layEmptyLayout.setErrorType(3);
        cashAdapter = new CashAdapter(this, dataSource, shopid);
        cashAdapter.setDeleteCallBack(this);
        mRecyclerView.setDividerHeight(0);
        mRecyclerView.setAdapter(cashAdapter);
        // Starts the pull refresh. Its listener, set below, calls requestData, and the other
        // reload paths in this class also go through autoRefresh.
        mSwipeRefreshLayout.autoRefresh();
        // Load-more is turned off because the list request takes no page argument and returns the
        // whole cart.
        mSwipeRefreshLayout.setEnableLoadmore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void toPay() {
        // Rebuilds the order lines from dataSource with the same price fallback and stock split as
        // requestData. It also collects the ST and RG lines and their goods names separately for
        // the order screen. Unlike requestData, a row that cannot be supplied stops the whole
        // checkout with a toast.
        List<ProductItem> productList = new ArrayList<>();
        List<ProductItem> productShopList = new ArrayList<>();
        List<ProductItem> productRcList = new ArrayList<>();
        ArrayList<String> productNameShop = new ArrayList<>();
        ArrayList<String> productNameRcc = new ArrayList<>();
        productSize = dataSource.size();
        for (int i = 0; i < dataSource.size(); i++) {
            CashListBean bean = dataSource.get(i);
            ProductItem item;
            double price;
            if (bean.getGoodsShopPrice() == 0) {
                if (bean.getGoodsInfoPreferPrice() == 0) {
                    price = bean.getGoodsInfoMarketPrice();
                } else {
                    price = bean.getGoodsInfoPreferPrice();
                }
            } else {
                price = bean.getGoodsShopPrice();
            }
            // A row with neither shop nor RCC stock aborts before any screen opens.
            if (bean.getShopStk() == 0 && bean.getRccStk() == 0) {
                SimpleToast.show(this, "库存不足");
                return;
            }
            // Unlike requestData, the ST case here requires nonzero shop stock.
            if (bean.getShopStk() != 0 && (bean.getShopStk() - bean.getNum() >= 0)) {
                TLog.i("cash", "shopStk");
                item = new ProductItem();
                item.setLineNum(i + 1);
                item.setGoodsInfoId(bean.getGoodsInfoId());
                item.setGoodsInfoPrice(price);
                item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                item.setGoodsInfoSumPrice(bean.getNum() * price);
                item.setSupplyMode("ST");
                item.setGoodsInfoNum(bean.getNum());
                productList.add(item);
                productShopList.add(item);
                productNameShop.add(bean.getGoodsInfoName());
            } else if (bean.getShopStk() == 0 && ((bean.getRccStk() - bean.getNum()) >= 0)) {
                TLog.i("cash", "rccStk");
                item = new ProductItem();
                item.setLineNum(i + 1);
                item.setGoodsInfoId(bean.getGoodsInfoId());
                item.setGoodsInfoPrice(price);
                item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                item.setGoodsInfoSumPrice(bean.getNum() * price);
                item.setSupplyMode("RG");
                item.setGoodsInfoNum(bean.getNum());
                productList.add(item);
                productRcList.add(item);
                productNameRcc.add(bean.getGoodsInfoName());
            } else {
                // Reached only when neither store alone covers the row, and checkout aborts if
                // both together fall short. With zero shop stock this always aborts, since RCC
                // stock alone was already short.
                if ((bean.getRccStk() + bean.getShopStk() - bean.getNum()) < 0) {
                    TLog.i("cash", "库存不足");
                    SimpleToast.show(this, "库存不足");
                    return;
                }
                // Splits the row as requestData does: an ST line for the shop stock and an RG line
                // for the rest, numbered after all original rows. Each half adds the goods name to
                // its own name list, so the names stay index-aligned with productShopList and
                // productRcList.
                if (bean.getShopStk() != 0 && (bean.getRccStk() + bean.getShopStk() - bean.getNum()) >= 0) {
                    TLog.i("cash", "两边");
                    item = new ProductItem();
                    item.setLineNum(i + 1);
                    item.setGoodsInfoId(bean.getGoodsInfoId());
                    item.setGoodsInfoPrice(price);
                    item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                    item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                    item.setGoodsInfoSumPrice(bean.getShopStk() * price);
                    item.setSupplyMode("ST");
                    item.setGoodsInfoNum(bean.getShopStk());
                    productList.add(item);
                    productShopList.add(item);
                    productNameShop.add(bean.getGoodsInfoName());
                    item = new ProductItem();
                    item.setLineNum(productSize + 1);
                    productSize += 1;
                    item.setGoodsInfoId(bean.getGoodsInfoId());
                    item.setGoodsInfoPrice(price);
                    item.setGoodsInfoOldPrice(bean.getGoodsInfoMarketPrice());
                    item.setGoodsCouponPrice(bean.getGoodsInfoMarketPrice() - price);
                    item.setGoodsInfoSumPrice((bean.getNum() - bean.getShopStk()) * price);
                    item.setSupplyMode("RG");
                    item.setGoodsInfoNum(bean.getNum() - bean.getShopStk());
                    productList.add(item);
                    productRcList.add(item);
                    productNameRcc.add(bean.getGoodsInfoName());
                }
            }
        }
        // An empty line list or edit mode blocks the order; only when neither applies is
        // ComfirgOrderNewActivity started.
        if (productList.size() <= 0) {
            SimpleToast.show(this, "库存不足");
        } else if (cashAdapter.getEditState()) {
            SimpleToast.show(this, "编辑状态无法开单");
        } else {
            Intent intent = new Intent();
            intent.putExtra("productitems", (Serializable) productList);
            intent.putExtra("productitemsShop", (Serializable) productShopList);
            intent.putExtra("productitemsRCC", (Serializable) productRcList);
            intent.putStringArrayListExtra("goodsNameShop", productNameShop);
            intent.putExtra("shopId", shopid);
            intent.putStringArrayListExtra("goodsNameRcc", productNameRcc);
            // setMoney formats with US symbols, so the string always uses a dot as decimal
            // separator and parses back with Double.valueOf.
            intent.putExtra("amount", Double.valueOf(setMoney(dataSource)));
            intent.putExtra("isClosed", isSpecial);
            // The last discount preview, which may come from an earlier load or be null.
            intent.putExtra("fav", createBean);
            intent.setClass(this, ComfirgOrderNewActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.clear_list)
    public void clearList() {
        // Confirmation is only offered when the cart has rows, and the negative button does
        // nothing further.
        if (dataSource.size() > 0)
            new AlertDialog(this).builder().setTitle("清空收银台")
                    .setMsg("确定要清空收银台？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCashDesk();
                        }
                    }).setNegativeButton("取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();

    }

    private void clearCashDesk() {
        // On success the server cart is empty, so the local rows, total and button are reset
        // without a reload.
        new HotMeal().cleraCashDesk(this, new BaseSubscriber(this, "正在清空", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                dataSource.clear();
                cashAdapter.notifyDataSetChanged();
                layEmptyLayout.setErrorType(3);
                tv_pay_money.setText("0");
                btn_add.setText("开单");
                btn_add.setEnabled(false);
            }
        }, Appcontext.getUser_2().getToken(), shopid);
    }

    @Override
    public void deleteGoods(final int postion) {
        new AlertDialog(this).builder().setTitle("删除商品")
                .setMsg("确定要删除该商品？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRequest(postion);
                    }
                }).setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("qr_scan_result");
                // goodsNo chooses which extra key carries the scanned code to the goods detail
                // screen: goodsNo when true, goodsInfoIsbn otherwise.
                boolean goodsNo = bundle.getBoolean("goodsNo");
                TLog.i("scanBar", "result:" + scanResult);
                Intent intentGoods = new Intent();
                intentGoods.putExtra("from", "endless");
                // The counter's mode and shop are passed along with the scanned code.
                intentGoods.putExtra("scan", isSpecial);
                intentGoods.putExtra("shopId", shopid);
                intentGoods.putExtra(goodsNo ? "goodsNo" : "goodsInfoIsbn", scanResult);
                intentGoods.setClass(this, GoodDetailsActivity.class);
                startActivity(intentGoods);
                break;
            default:
        }
    }

    /**
     * Deletes the row's goods id from the server cart. The id is read when the request is built,
     * so postion must index the row in dataSource at that moment.
     */
    private void deleteRequest(final int postion) {
        new CashRequest()
                .deleteCashGoods(this, new BaseSubscriber(this, "正在删除", new ThreeBounce()) {
                    @Override
                    public void onNext(Object o) {
                        // After success the row is removed locally and the total and count are
                        // updated at once, while autoRefresh also reloads the cart from the
                        // server.
                        mSwipeRefreshLayout.autoRefresh();
                        dataSource.remove(postion);
                        cashAdapter.notifyDataSetChanged();
                        tv_pay_money.setText(setMoney(dataSource));
                        btn_add.setText("开单(" + dataSource.size() + ")");
                    }
                }, Appcontext.getUser_2().getToken(), dataSource.get(postion).getGoodsInfoId() + "", shopid);
    }

    /**
     * Sums quantity times unit price, using the same fallback as requestData, and formats the
     * result with two decimals and at least one integer digit. Example: 2 units at 49.9 plus 1 at
     * 100 gives 199.8, returned as 199.80; an empty list gives 0.00.
     */
    private String setMoney(List<CashListBean> cashListBeen) {
        double totalPrice = 0;
        for (CashListBean bean : cashListBeen) {
            if (bean.getGoodsShopPrice() == 0) {
                if (bean.getGoodsInfoPreferPrice() == 0) {
                    totalPrice = totalPrice + bean.getNum() * bean.getGoodsInfoMarketPrice();
                } else {
                    totalPrice = totalPrice + bean.getNum() * bean.getGoodsInfoPreferPrice();
                }
            } else {
                totalPrice = totalPrice + bean.getNum() * bean.getGoodsShopPrice();
            }
        }
        // Locale.US fixes the decimal separator so that toPay can parse the result.
        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        String st = fnum.format(totalPrice);
        return st;
    }

    /**
     * 获取优惠
     */
    private void calcuPrivilegesRequest(List<ProductItem> productList) {
        // Posts the lines together with the guider's id and shopid parsed as an integer; the
        // response is stored in createBean for toPay.
        new CashRequest()
                .createByGuider(this, new BaseSubscriber<CreateByGuiderBean>(this, "计算优惠", new Circle()) {
                    @Override
                    public void onNext(CreateByGuiderBean createByGuiderBean) {
                        createBean = createByGuiderBean;
                        // The discount row is shown only when the server sends a promotion tip.
                        // The amount is the sum of the single, VIP and whole-order discounts, so 5
                        // + 10 + 2.5 is shown as 可优惠:￥17.50.
                        if (!TextUtils.isEmpty(createByGuiderBean.getPromotionTip())) {
                            ll_favorable.setVisibility(View.VISIBLE);
                            tv_desc_money.setVisibility(View.VISIBLE);
                            tv_fav.setText(createByGuiderBean.getPromotionTip());
                            double total = createByGuiderBean.getSingleDisc() + createByGuiderBean.getVipDisc() + createByGuiderBean.getWholeDisc();
                            // Uses the default locale, since this value is only displayed and
                            // never parsed back.
                            DecimalFormat fnum = new DecimalFormat("##0.00");
                            tv_desc_money.setText("可优惠:￥" + fnum.format(total));
                        } else {
                            ll_favorable.setVisibility(View.GONE);
                            tv_desc_money.setVisibility(View.GONE);
                        }
                    }
                }, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getGuiderId(), "", Integer.valueOf(shopid), productList, new ArrayList<>());

    }
}
