/*
 * Confirm-order screen for the cash flow. initData reads the products, the per-source item lists
 * and the total from the launching intent. The user then picks data mode, pay mode, member,
 * address, point exchange and promotions; each choice updates shared state (amount, memberId, the
 * address fields, exchangePoint, the promotion lists) and the submit button label. Point exchange,
 * member change and promotion recalculation each add integralMoney back to amount first, so a
 * previous point exchange is undone before anything new applies. Submitting calls createOder,
 * which for cash asks for confirmation and then calls requestComfig, and for other pay types opens
 * ReceivablesActivity.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CashComfigAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.bean.cash.CreateByGuiderBean;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.cash.PlaceOrderBean;
import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;
import com.app.tutwo.shoppingguide.bean.cash.PromotionItem;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComfirgOderActivity extends BaseActivity {
    @BindView(R.id.tv_cash_mode)
    TextView tv_cash_mode;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.list_buy_goods)
    MyListView myListView;
    @BindView(R.id.list_goods_rc)
    MyListView list_goods_rc;
    @BindView(R.id.btn_cash)
    Button btnCash;
    @BindView(R.id.tv_guider_name)
    TextView tv_guider_name;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_privileges)
    TextView tv_privileges;
    @BindView(R.id.ll_exchange_integral)
    LinearLayout llExchange;
    @BindView(R.id.tv_title_rc)
    TextView tv_title_rc;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    @BindView(R.id.ll_product_intergal)
    LinearLayout ll_product_intergal;
    @BindView(R.id.tv_dec_money_i)
    TextView tv_dec_money_i;
    @BindView(R.id.tv_dec_money)
    TextView tv_dec_money;
    @BindView(R.id.ll_product_favorable)
    LinearLayout ll_product_favorable;
    /**
     * Point balance of the selected member, set in onActivityResult and passed to the
     * point-exchange popup.
     */
    private float integral;
    /**
     * Money value of the points currently exchanged (points / 100). It is added back to amount
     * before any new exchange, member change or promotion recalculation, so it is never deducted
     * twice.
     */
    private double integralMoney;
    private String payType;
    /**
     * Either "rlb" or "o2o", set by the data-mode popup; null until chosen, and submit is blocked
     * until the mode label is filled.
     */
    private String dataTYpe;
    /**
     * Running payable total, rounded to two decimals on entry and then reduced by point and
     * promotion deductions; the submit button shows it.
     */
    private double amount;
    //最终计算价格的商品集合
    private List<ProductItem> finalProductList = new ArrayList<>();
    /**
     * Items from the launching screen. calcuPrivilegesRequest rewrites their prices in place and
     * copies the matched ones into finalProductList.
     */
    private List<ProductItem> productList = new ArrayList<>();
    private List<ProductItem> productListShop = new ArrayList<>();
    private List<ProductItem> productListRcc = new ArrayList<>();
    /**
     * Promotions built from the "unSelectList" result, carrying line numbers; these are what
     * calcuPrivilegesRequest sends.
     */
    private List<PromotionItem> dispromotion = new ArrayList<>();
    /**
     * Promotions built from the "SelectList" result with a zero discount amount; createOder sends
     * them with the order.
     */
    private List<PromotionItem> promotion = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell the member, address and promotion screens
     * apart.
     */
    private static final int REQ_MEMBER = 134;
    private static final int REQ_ADDRESS = 135;
    private static final int REQ_FAVOR = 136;
    private String memberId = "";
    private String addressName = "";
    private String addressProvince = "";
    private String addressCity = "";
    private String addressDistrict = "";
    private String addressMobile = "";
    private String addressDetail = "";
    private AddressListBean addressBean;
    /**
     * Raw point count sent with the order; reset to 0 whenever a member is chosen or promotions
     * are recalculated.
     */
    private float exchangePoint = 0;
    private ACache mCache;
    /**
     * Snapshot of amount taken when the order is submitted, so the confirmation text and the
     * payment screen use the total that was sent.
     */
    private double payMoney;

    @Override
    protected int getContentView() {
        return R.layout.activity_comfirg_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("确认订单");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setActionTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        mCache = ACache.get(this);
        productList.clear();
        finalProductList.clear();
        // A missing extra gives 0.0. Example: 7.456 formats as "7.46" and parses back to 7.46. The
        // US symbols keep '.' as the decimal separator, so Double.valueOf can parse the text under
        // any device locale.
        double am = getIntent().getDoubleExtra("amount", 0);
        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        amount = Double.valueOf(fnum.format(am));

        btnCash.setText("共￥" + amount + "元，提交订单收款");
        // Replaces the list cleared above with the intent's list. finalProductList starts as a
        // copy of the same items, so an order can be placed without any promotion recalculation.
        productList = (List<ProductItem>) getIntent().getSerializableExtra("productitems");
        finalProductList.addAll(productList);
        productListShop = (List<ProductItem>) getIntent().getSerializableExtra("productitemsShop");
        productListRcc = (List<ProductItem>) getIntent().getSerializableExtra("productitemsRCC");
        ArrayList<String> goodsNameShop = getIntent().getStringArrayListExtra("goodsNameShop");
        ArrayList<String> goodsNameRcc = getIntent().getStringArrayListExtra("goodsNameRcc");

        // Only the shop title is hidden for an empty shop list; the adapter is still set. The
        // second list and its title appear only when that list has items.
        if (productListShop.size() == 0) {
            tv_shop_title.setVisibility(View.GONE);
        }
        myListView.setAdapter(new CashComfigAdapter(this, productListShop, goodsNameShop));
        myListView.setDividerHeight(0);

        if (productListRcc.size() > 0) {
            tv_title_rc.setVisibility(View.VISIBLE);
            list_goods_rc.setAdapter(new CashComfigAdapter(this, productListRcc, goodsNameRcc));
            list_goods_rc.setDividerHeight(0);
        }
        tv_guider_name.setText(Appcontext.getUser_2().getGuider().getRealName());
    }

    @OnClick({R.id.ll_cash_mode,
            R.id.btn_cash,
            R.id.ll_address,
            R.id.ll_member,
            R.id.ll_exchange_integral,
            R.id.ll_favorable,
            R.id.ll_pay,
    })
    public void itemClick(View view) {
        // Each case handles one row or the submit button; the address, points and promotion rows
        // first check that a member was chosen.
        switch (view.getId()) {
            case R.id.ll_cash_mode:
                PopWindowUtils.showbottomRadioPop(this, R.layout.pop_data_mode_layout, new PopWindowUtils.OnSelectResultListenter() {
                    @Override
                    public void onSelectResutListenter(String reason) {
                        // The 零售小票 choice maps to "rlb" and any other choice maps to "o2o", which
                        // later makes an address mandatory.
                        if ("零售小票".equals(reason)) {
                            dataTYpe = "rlb";
                        } else {
                            dataTYpe = "o2o";
                        }
                        tv_cash_mode.setText(reason);
                    }
                });
                break;
            case R.id.btn_cash:
                // Checks run in order: pay mode, then data mode, then an address only for "o2o".
                // The first missing item is reported and no order is created.
                if (TextUtils.isEmpty(tv_pay_mode.getText().toString())) {
                    SimpleToast.show(this, "请先选择支付方式");
                } else if (TextUtils.isEmpty(tv_cash_mode.getText().toString())) {
                    SimpleToast.show(this, "请先选择数据方式");
                } else if ("o2o".equals(dataTYpe) && TextUtils.isEmpty(tv_address.getText().toString())) {
                    SimpleToast.show(this, "请选择收货地址");
                } else {
                    createOder();
                }
                break;
            case R.id.ll_address:
                // Addresses are listed for the chosen member, so memberId must be set; the result
                // comes back through REQ_ADDRESS.
                if (!TextUtils.isEmpty(memberId)) {
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("memberId", memberId);
                    startActivityForResult(intent, REQ_ADDRESS);
                } else {
                    SimpleToast.show(this, "请先选择会员");
                }
                break;

            case R.id.ll_member:
                Intent intent = new Intent(this, SelectMemberActivity.class);
                startActivityForResult(intent, REQ_MEMBER);
                break;
            case R.id.ll_exchange_integral:
                // This tests the member label rather than memberId; onActivityResult sets both
                // together.
                if (TextUtils.isEmpty(tvMember.getText().toString())) {
                    SimpleToast.show(this, "请先选择会员");
                } else {
                    PopWindowUtils.showIntegralPop(this, new PopWindowUtils.OnSelectResultListenter() {
                        @Override
                        public void onSelectResutListenter(String reason) {
                            ll_product_intergal.setVisibility(View.VISIBLE);
                            // Adds back the previous exchange before replacing it. Example: amount
                            // 50 after an earlier 200-point exchange (2.0) becomes 52; choosing
                            // 300 points then makes integralMoney 3.0 and amount 49.
                            amount = amount + integralMoney;
                            // reason must be an integer string; dividing by 100.0 keeps the
                            // fraction, so 250 points become 2.5.
                            integralMoney = Integer.valueOf(reason) / 100.0;
                            tv_integral.setText(integralMoney + "");
                            tv_dec_money_i.setText("-￥" + integralMoney);
                            amount = amount - integralMoney;
                            btnCash.setText("共￥" + amount + "元，提交订单收款");
                            exchangePoint = Float.valueOf(reason);
                        }
                    }, integral, amount, 0);
                }
                break;
            case R.id.ll_favorable:
                if (TextUtils.isEmpty(tvMember.getText().toString())) {
                    SimpleToast.show(this, "请先选择会员");
                } else {
                    startActivityForResult(new Intent(this, FavorableActivity.class), REQ_FAVOR);
                }
                break;
            case R.id.ll_pay:
                // The pay-mode list is read from ACache when present and fetched from the server
                // only otherwise.
                if (mCache.getAsObject("payMode") != null) {
                    PayListBean payMode = (PayListBean) mCache.getAsObject("payMode");
                    showPayMode(payMode.getCodeValues());
                } else {
                    requestPayMode();
                }
                break;
        }
    }

    private void requestPayMode() {
        new CashRequest().getPayList(this,
                new BaseSubscriber<PayListBean>(this, "获取支付方式", new ThreeBounce()) {
                    @Override
                    public void onNext(PayListBean payListBean) {
                        // Stored under "payMode" with a save time of 3600, so later taps reuse it
                        // without a request.
                        mCache.put("payMode", payListBean, 3600);
                        showPayMode(payListBean.getCodeValues());
                    }
                }
                , Appcontext.getUser_2().getToken());
    }

    private void showPayMode(List<PayListBean.CodeValuesBean> bean) {
        // The popup gets the options and the label now shown. payResult stores the code in
        // payType, which is sent with the order, and the display text in the label.
        PopWindowUtils.showpayPop(this, new PopWindowUtils.OnPaySelectCallback() {
            @Override
            public void payResult(String value, String chs) {
                payType = value;
                tv_pay_mode.setText(chs);
            }
        }, bean, tv_pay_mode.getText().toString());
    }

    /**
     * Called only from the cash confirmation dialog. On success it opens PaySuccessActivity with
     * the current amount and the order id, then finishes this screen.
     */
    private void requestComfig(final int orderId) {
        new OrderRequest().cashComfig(this, new BaseSubscriber(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                Intent intent = new Intent(ComfirgOderActivity.this, PaySuccessActivity.class);
                intent.putExtra("money", amount);
                intent.putExtra("orderid", orderId);
                intent.putExtra("account", "现金支付");
                startActivity(intent);
                finish();
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    private void createOder() {
        // Captured before the request, so the dialog and the receivables screen show the total
        // sent with this order. The order uses finalProductList and promotion; the address fields
        // stay empty strings unless an address was picked.
        payMoney = amount;
        new CashRequest().createOder(this,
                new BaseSubscriber<PlaceOrderBean>(ComfirgOderActivity.this, "正在下单", new ThreeBounce()) {
                    @Override
                    public void onNext(final PlaceOrderBean placeorder) {
                        // For "cash" the guider confirms receipt of payMoney before the order is
                        // confirmed. Any other type hands the order id, payMoney and payType to
                        // ReceivablesActivity, and this screen stays open.
                        if (payType.equals("cash")) {
                            new AlertDialog(ComfirgOderActivity.this).builder()
                                    .setTitle("确认订单")
                                    .setMsg("您是否收到顾客的" + payMoney + "元?")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestComfig(placeorder.getOrderId());
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", placeorder.getOrderId());
                            intent.putExtra("amount", payMoney);
                            intent.putExtra("payMode", payType);
                            intent.setClass(ComfirgOderActivity.this, ReceivablesActivity.class);
                            startActivity(intent);
                        }
                    }
                }, Appcontext.getUser_2().getToken(),
                memberId,
                Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()),
                Appcontext.getUser_2().getGuider().getGuiderId(),
                addressName,
                addressProvince,
                addressCity,
                addressDistrict,
                addressMobile,
                addressDetail, dataTYpe, payType, exchangePoint, finalProductList, promotion, "", 0, 0, 0);
    }

    /**
     * Sends productList and the given promotions for pricing; onNext maps each returned order item
     * back to the products by goods id.
     */
    private void calcuPrivilegesRequest(List<PromotionItem> itemList) {
        new CashRequest().createByGuider(this,
                new BaseSubscriber<CreateByGuiderBean>(ComfirgOderActivity.this, "计算优惠", new ThreeBounce()) {
                    @Override
                    public void onNext(CreateByGuiderBean createByGuiderBean) {
                        // A recalculation drops any point exchange: the label and row are cleared
                        // here, and integralMoney is added back to amount below.
                        tv_integral.setText("");
                        ll_product_intergal.setVisibility(View.GONE);
                        ll_product_favorable.setVisibility(View.VISIBLE);
                        // finalProductList is rebuilt from matched items only, so a product whose
                        // id is absent from the response is left out of the order.
                        finalProductList.clear();
                        List<CreateByGuiderBean.OrderItemsBean> orderItems = createByGuiderBean.getOrderItems();
                        double favMoney = 0;
                        for (CreateByGuiderBean.OrderItemsBean temp : orderItems) {
                            double finalPrice = temp.getFinalPrice();
                            int prodId = temp.getProdId();
                            for (int i = 0; i < productList.size(); i++) {
                                ProductItem productItem = productList.get(i);
                                if (productItem.getGoodsInfoId() == prodId) {
                                    // Discount per product is (current price − final price) ×
                                    // quantity. Example: price 100, quantity 2 and final price 80
                                    // add 40 to favMoney. Because the price is then overwritten, a
                                    // later recalculation measures its discount from 80, not 100.
                                    favMoney += (productItem.getGoodsInfoPrice() - finalPrice) * productItem.getGoodsInfoNum();
                                    productItem.setGoodsInfoPrice(finalPrice);
                                    // The coupon price is measured from the original price, not
                                    // the current one.
                                    productItem.setGoodsCouponPrice(productItem.getGoodsInfoOldPrice() - finalPrice);
                                    productItem.setGoodsInfoSumPrice(productItem.getGoodsInfoNum() * finalPrice);
                                    finalProductList.add(productItem);
                                }
                            }
                        }
                        tv_privileges.setText(favMoney + "");
                        tv_dec_money.setText("-￥" + favMoney);
                        // Example: amount 49 with a 3.0 point exchange and favMoney 40 becomes 49
                        // + 3 − 40 = 12.
                        amount = amount + integralMoney - favMoney;
                        integralMoney = 0;
                        exchangePoint = 0;
                        btnCash.setText("共￥" + amount + "元，提交订单收款");
                    }
                }, Appcontext.getUser_2().getToken(),
                Appcontext.getUser_2().getGuider().getGuiderId(),
                memberId,
                Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()),
                productList, itemList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so all state stays as it was.
        if (data != null) {
            switch (requestCode) {
                case REQ_MEMBER:
                    ByMemberBean member = (ByMemberBean) data.getSerializableExtra("member");
                    // A new member undoes any point exchange by restoring integralMoney to amount;
                    // a promotion deduction already in amount stays.
                    memberId = member.getMemberId() + "";
                    integral = member.getIntegral();
                    amount = amount + integralMoney;
                    integralMoney = 0;
                    exchangePoint = 0;
                    tv_integral.setText("");
                    ll_product_intergal.setVisibility(View.GONE);
                    btnCash.setText("共￥" + amount + "元，提交订单收款");
                    String mobile = member.getMobile();
                    tvMember.setText(mobile);
                    break;
                case REQ_ADDRESS:
                    AddressListBean address = (AddressListBean) data.getSerializableExtra("address");
                    // A null address leaves the earlier address fields unchanged.
                    if (address != null) {
                        addressName = address.getAddressName();
                        addressProvince = address.getAddressProvince();
                        addressCity = address.getAddressCity();
                        addressDistrict = address.getAddressDistrict();
                        addressMobile = address.getAddressMobile();
                        addressDetail = address.getAddressDetail();
                        // Only the region names are shown; addressDetail is sent with the order
                        // but not displayed.
                        tv_address.setText(address.getAddressProvinceName() + address.getAddressCityName() + address.getAddressDistrictName());
                    }
                    break;
                case REQ_FAVOR:
                    // Both lists are rebuilt on every return from the promotion screen, so earlier
                    // choices do not pile up.
                    dispromotion.clear();
                    promotion.clear();
                    ArrayList<PromotionBean.ListBean> listObj = (ArrayList<PromotionBean.ListBean>) data.getSerializableExtra("unSelectList");
                    ArrayList<PromotionBean.ListBean> selectList = (ArrayList) data.getSerializableExtra("SelectList");

                    // Each "SelectList" entry becomes an order promotion with a 0.0 discount
                    // amount.
                    for (PromotionBean.ListBean temp : selectList) {
                        PromotionItem item = new PromotionItem();
                        item.setDiscountAmount(0.0);
                        item.setTppNum(temp.getTppNum());
                        item.setTppName(temp.getTppName());
                        promotion.add(item);
                    }
                    if (listObj.size() > 0) {
                        // Each "unSelectList" entry keeps its line number and goes into
                        // dispromotion.
                        for (PromotionBean.ListBean bean : listObj) {
                            PromotionItem item = new PromotionItem();
                            item.setTppName(bean.getTppName());
                            item.setTppNum(bean.getTppNum());
                            item.setLineNum(bean.getLineNum());
                            dispromotion.add(item);
                        }
                    }
                    // Prices are recalculated only when dispromotion has entries. Otherwise amount
                    // and finalProductList keep their earlier values, while promotion is still
                    // replaced.
                    if (dispromotion.size() > 0) {
                        calcuPrivilegesRequest(dispromotion);
                    }
                    break;

            }
        }
    }
}
