/*
 * Confirms a guider's checkout order: it takes the cart items and starting total from the
 * launching Intent, lets the guider attach a member, delivery address, promotions, a points
 * redemption and a payment method, and then submits the order. The running payable total is kept
 * in `amount`; choosing a member, redeeming points and recalculating promotions each change it and
 * rewrite the submit button text. A promotion choice returns through onActivityResult, goes to the
 * server through calcuPrivilegesRequest, and comes back into caculateMoney, which rebuilds the
 * per-item prices in finalProductList and the promotion list that createOder sends. Once the order
 * is created, a cash payment needs a confirmation dialog and a cashComfig call before
 * PaySuccessActivity opens; any other payment method opens ReceivablesActivity with the order id.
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

import ch.ielse.view.SwitchView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CashComfigAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.AddressBean;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.bean.cash.CreateByGuiderBean;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.cash.PlaceOrderBean;
import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;
import com.app.tutwo.shoppingguide.bean.cash.PromotionItem;
import com.app.tutwo.shoppingguide.log.TLog;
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
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComfirgOrderNewActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    //商品信息
    @BindView(R.id.list_buy_goods)
    MyListView myListView;
    /**
     * Second goods list. It is filled only when productListRcc has items, and then a delivery
     * address becomes required.
     */
    @BindView(R.id.list_goods_rc)
    MyListView list_goods_rc;

    //会员手机号和地址的信息
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_exchange_integral)
    LinearLayout llExchange;
    @BindView(R.id.btn_cash)
    Button btnCash;
    @BindView(R.id.tv_shop_title)
    TextView tv_shop_title;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_privileges)
    TextView tv_privileges;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_guider_name)
    TextView tv_guider_name;
    @BindView(R.id.tv_title_rc)
    TextView tv_title_rc;
    /**
     * Row holding the server's promotion tip text. caculateMoney makes it visible only when the
     * tip is not empty.
     */
    @BindView(R.id.ll_info_fav)
    LinearLayout ll_info_fav;
    @BindView(R.id.tv_d_info)
    TextView tv_d_info;
    /**
     * Delivery-mode switch. On it means "o2o" and off means "rlb", stored in dataTYpe. It cannot
     * be turned on when the launching Intent sets isClosed.
     */
    @BindView(R.id.sw_button)
    SwitchView sw_button;
    /**
     * Row showing the promotion discount. It is shown by every caculateMoney run.
     */
    @BindView(R.id.ll_product_favorable)
    LinearLayout ll_product_favorable;
    /**
     * Row showing the points deduction. It is hidden whenever the deduction is reset.
     */
    @BindView(R.id.ll_product_intergal)
    LinearLayout ll_product_intergal;
    @BindView(R.id.tv_dec_money)
    TextView tv_dec_money;
    @BindView(R.id.tv_dec_money_i)
    TextView tv_dec_money_i;
    @BindView(R.id.tv_cash_mode)
    TextView tv_cash_mode;

    //优惠选择
    private double orderOldPrice; //订单原价
    /**
     * Sum of the single, VIP and whole-order discounts from the last promotion calculation. It is
     * 0 until one arrives, and it is submitted as the discount amount.
     */
    private double orderPrePrice; //优惠
    /**
     * Price sent with the order. createOder overwrites it with `amount` just before submitting.
     */
    private double orderPrice; //订单实际价格
    /**
     * Payable total after promotions but before points. It is passed to the points popup, and
     * changing points leaves it unchanged.
     */
    private double displayPrice;  //可用金额


    /**
     * Items actually submitted. They start as the cart items and are replaced by caculateMoney
     * with promotion-adjusted prices.
     */
    private List<ProductItem> finalProductList = new ArrayList<>(); //最终提交的商品信息
    /**
     * Cart items as received. This list is never rebuilt; it is the input for promotion
     * recalculation and for matching server order items back to cart lines.
     */
    private List<ProductItem> cauproductList = new ArrayList<>(); //计算商品信息

    private List<ProductItem> productListShop = new ArrayList<>(); //购物车中的商品信息
    private List<ProductItem> productListRcc = new ArrayList<>(); //购物车中的商品信息
    /**
     * Promotions the guider deselected in FavorableActivity. They are sent to the server so it
     * leaves them out of the recalculation.
     */
    private List<PromotionItem> dispromotion = new ArrayList<>(); //本次不计算的优惠

    /**
     * Promotions applied by the last calculation, each built with a discount amount of 0. They are
     * submitted with the order.
     */
    private List<PromotionItem> promotion = new ArrayList<>(); //计算出来的优惠

    /**
     * Delivery mode sent with the order and forwarded to ReceivablesActivity. It holds only "rlb"
     * (the default) or "o2o".
     */
    private String dataTYpe = "rlb"; //重要参数守卫  o2o  rlb
    /**
     * Empty until a member is picked. It decides which address picker opens, and the number is
     * also sent with the order and the promotion request.
     */
    private String memberId = "";
    private String addressName = "";
    /**
     * Province, city and district hold the address codes used for submission. tv_address shows
     * their display names instead.
     */
    private String addressProvince = "";
    private String addressCity = "";
    private String addressDistrict = "";
    private String addressMobile = "";
    private String addressDetail = "";
    /**
     * Points redeemed in this order. It is reset to 0 whenever the member or the promotions
     * change.
     */
    private float exchangePoint = 0;

    private String eCardNo = "";
    /**
     * Money value of the currently redeemed points. It is added back to `amount` before a new
     * redemption or a member change, so deductions never stack.
     */
    private double integralMoney;

    private ACache mCache;
    /**
     * Payment code from the payment popup. Submission is allowed only once tv_pay_mode has text,
     * which is set by the same callback that sets this field.
     */
    private String payType; // 支付方式

    private static final int REQ_MEMBER = 134; //选择会员
    private static final int REQ_ADDRESS = 135; //选择收货地址
    private static final int REQ_FAVOR = 136; //选择优惠
    /**
     * Member's available points balance from member selection. It is handed to the points popup.
     */
    private float integral; //积分
    /**
     * Last points amount chosen. It is passed back to the popup as the current selection.
     */
    private int selectInte; //选择的积分
    private static final int REQ_ADDRESS_NOMEMBER = 1351; //非会员地址
    /**
     * Must be a numeric string, because createOder and calcuPrivilegesRequest parse it with
     * Integer.valueOf.
     */
    private String shopId = "";
    /**
     * Current payable total shown on the button. It is changed by promotions, points and member
     * selection.
     */
    private double amount;
    private double orginAmount;

    @Override
    protected int getContentView() {
        return R.layout.activity_comfirg_new_layout;
    }

    /**
     * Sets up the title bar. Its back arrow closes the screen without any result.
     */
    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("确认订单");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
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
        // Reads the total from the Intent and rounds it to two decimals with a US-locale format,
        // so the output always uses "." and Double.valueOf can parse it back; for example 19.999
        // becomes "20.00", which gives 20.0. Original, order and display prices all start equal,
        // so the initial discount is 0.
        mCache = ACache.get(this);
        finalProductList.clear();
        double am = getIntent().getDoubleExtra("amount", 0);
        final boolean isClosed = getIntent().getBooleanExtra("isClosed", false);
        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        amount = Double.valueOf(fnum.format(am));
        orginAmount = Double.valueOf(fnum.format(am));
        orderOldPrice = orginAmount;
        orderPrice = orginAmount;
        displayPrice = orginAmount;
        orderPrePrice = orderOldPrice - orderPrice;
        TLog.i("计算", "初始:" + amount);
        // The cart arrives as a Serializable list. One copy becomes the list to submit and one
        // becomes the fixed input for recalculation.
        List<ProductItem> productList = (List<ProductItem>) getIntent().getSerializableExtra("productitems");
        TLog.i("productId", "productId:" + new Gson().toJson(productList));
        TLog.i("productList", "productList:" + productList.size());

        finalProductList.addAll(productList);
        cauproductList.addAll(productList);

        // A shopId in the Intent wins; otherwise the logged-in guider's shop is used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopId")))
            shopId = getIntent().getStringExtra("shopId");
        else
            shopId = Appcontext.getUser_2().getGuider().getShopId();
        // These two lists and their name lists only feed the two on-screen goods lists; submission
        // uses finalProductList.
        productListShop = (List<ProductItem>) getIntent().getSerializableExtra("productitemsShop");
        productListRcc = (List<ProductItem>) getIntent().getSerializableExtra("productitemsRCC");
        ArrayList<String> goodsNameShop = getIntent().getStringArrayListExtra("goodsNameShop");
        ArrayList<String> goodsNameRcc = getIntent().getStringArrayListExtra("goodsNameRcc");


        //优惠
        CreateByGuiderBean createByGuider = (CreateByGuiderBean) getIntent().getSerializableExtra("fav");
        // A promotion result computed before this screen opened is applied at once. caculateMoney
        // then also fills the discount rows and the per-item prices.
        if (createByGuider != null) {
            amount = createByGuider.getPayableAmount();
            caculateMoney(createByGuider);
        }

        btnCash.setText("共￥" + amount + "元，提交订单收款");

        if (productListShop.size() == 0) {
            tv_shop_title.setVisibility(View.GONE);
        }

        myListView.setAdapter(new CashComfigAdapter(this, productListShop, goodsNameShop));
        myListView.setDividerHeight(0);
        // Any item in the second list needs a delivery address, so the address row is shown no
        // matter where the switch is.
        if (productListRcc.size() > 0) {
            ll_address.setVisibility(View.VISIBLE);
            tv_title_rc.setVisibility(View.VISIBLE);
            list_goods_rc.setAdapter(new CashComfigAdapter(this, productListRcc, goodsNameRcc));
            list_goods_rc.setDividerHeight(0);
        }

        tv_guider_name.setText(Appcontext.getUser_2().getGuider().getRealName());
        //o2o与rlb的选择

        sw_button.setOnClickListener(new View.OnClickListener() {
            // When delivery is closed, each tap forces the switch back off and explains why.
            @Override
            public void onClick(View view) {
                if (isClosed) {
                    sw_button.toggleSwitch(false);
                    SimpleToast.show(ComfirgOrderNewActivity.this, "不支持全渠道配送");

                }
            }
        });
        sw_button.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                // The on state is accepted only when delivery is open. It sets "o2o" and shows the
                // address row.
                if (!isClosed) {
                    dataTYpe = "o2o";
                    ll_address.setVisibility(View.VISIBLE);
                    sw_button.toggleSwitch(true);
                }
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                // Switching off returns to "rlb". The address row stays visible if the second
                // goods list still needs an address.
                dataTYpe = "rlb";
                sw_button.toggleSwitch(false);
                if (productListRcc.size() <= 0) {
                    ll_address.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * One handler for every tappable row and the submit button, dispatched by view id.
     */
    @OnClick({R.id.ll_address, R.id.ll_exchange_integral, R.id.btn_cash, R.id.ll_member, R.id.ll_favorable, R.id.ll_pay})
    public void itemClick(View v) {
        switch (v.getId()) {
            // Checks run in order and stop at the first failure: an address is needed for "o2o" or
            // for any second-list item, then a payment method, and only then is the order created.
            case R.id.btn_cash:
                //提交订单
                if ("o2o".equals(dataTYpe) && TextUtils.isEmpty(tv_address.getText().toString())) {
                    SimpleToast.show(this, "请选择收货地址");
                } else if (productListRcc.size() > 0 && TextUtils.isEmpty(tv_address.getText().toString())) {
                    SimpleToast.show(this, "请选择收货地址");
                } else if (TextUtils.isEmpty(tv_pay_mode.getText().toString())) {
                    SimpleToast.show(this, "请先选择支付方式");
                } else {
                    TLog.i("productList", "productList create:" + finalProductList.size());
                    TLog.i("promotion", "promotion:" + promotion.size());
                    //下单
                    createOder();
                }
                break;

            case R.id.ll_address:
                //选择收货地址
                if (TextUtils.isEmpty(memberId)) {
                    // Without a member, the address is entered manually and comes back under
                    // REQ_ADDRESS_NOMEMBER; with one, the member's saved addresses are listed.
                    Intent intent = new Intent(this, AddressNoMemberActivity.class);
                    startActivityForResult(intent, REQ_ADDRESS_NOMEMBER);
                } else {
                    Intent intent1 = new Intent(this, AddressListActivity.class);
                    intent1.putExtra("memberId", memberId);
                    startActivityForResult(intent1, REQ_ADDRESS);
                }
                break;
            case R.id.ll_member:
                //选择会员
                Intent intent = new Intent(this, SelectMemberActivity.class);
                startActivityForResult(intent, REQ_MEMBER);
                break;
            case R.id.ll_exchange_integral:
                // Redeeming points needs a member, detected from the member's mobile shown in
                // tvMember.
                if (TextUtils.isEmpty(tvMember.getText().toString())) {
                    SimpleToast.show(this, "请先选择会员");
                    return;
                }
                PopWindowUtils.showIntegralPop(ComfirgOrderNewActivity.this, new PopWindowUtils.OnSelectResultListenter() {
                    @Override
                    public void onSelectResutListenter(String reason) {

                        // Undoes any earlier redemption first, so choosing again replaces the
                        // deduction instead of adding to it.
                        ComfirgOrderNewActivity.this.amount = ComfirgOrderNewActivity.this.amount + ComfirgOrderNewActivity.this.integralMoney;

                        ll_product_intergal.setVisibility(View.VISIBLE);
                        // The popup returns the chosen points as a string that must parse as an
                        // integer. 100 points equal one unit of money: "250" gives 2.5, rounded to
                        // two decimals as 2.50, so a total of 100.0 becomes 97.5.
                        selectInte = Integer.valueOf(reason);
                        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                        integralMoney = Double.valueOf(fnum.format(Integer.valueOf(reason) / 100.0));
                        tv_integral.setText("积分兑换" + (integralMoney) + "元");
                        tv_dec_money_i.setText("-￥" + (integralMoney));
                        ComfirgOrderNewActivity.this.amount = Double.valueOf(fnum.format(ComfirgOrderNewActivity.this.amount - integralMoney));

                        // The order price follows the points-adjusted total; displayPrice keeps
                        // the total before points.
                        ComfirgOrderNewActivity.this.orderPrice = ComfirgOrderNewActivity.this.amount;

                        TLog.i("计算", "积分选择:" + amount);
                        btnCash.setText("共￥" + amount + "元，提交订单收款");
                        exchangePoint = Float.valueOf(reason);
                    }
                }, integral, displayPrice, selectInte);
                break;
            case R.id.ll_favorable:
                //选择优惠
                startActivityForResult(new Intent(this, FavorableActivity.class), REQ_FAVOR);
                break;
            // Uses the cached payment-method list when getAsObject still returns one; otherwise it
            // asks the server.
            case R.id.ll_pay:
                //支付方式弹出框
                if (mCache.getAsObject("payMode") != null) {
                    PayListBean payMode = (PayListBean) mCache.getAsObject("payMode");
                    showPayMode(payMode.getCodeValues());
                } else {
                    requestPayMode();
                }

                break;
        }
    }

    /**
     * Fetches payment methods with the guider's token, caches the response under "payMode" with a
     * lifetime argument of 3600, and opens the picker.
     */
    private void requestPayMode() {
        new CashRequest().getPayList(this, new BaseSubscriber<PayListBean>(this, "获取支付方式", new ThreeBounce()) {
            @Override
            public void onNext(PayListBean pay) {
                mCache.put("payMode", pay, 3600);
                showPayMode(pay.getCodeValues());
            }
        }, Appcontext.getUser_2().getToken());

    }

    //展示支付方式
    private void showPayMode(List<PayListBean.CodeValuesBean> bean) {

        // The current label is passed so the popup can mark the method already chosen. The
        // callback stores the code for submission and shows the name.
        PopWindowUtils.showpayPop(this, new PopWindowUtils.OnPaySelectCallback() {
            @Override
            public void payResult(String payrul, String payname) {
                //设定支付方式
                payType = payrul;
                tv_pay_mode.setText(payname);
            }
        }, bean, tv_pay_mode.getText().toString());
    }

    //确认现金收款
    private void requestComfig(final int orderId) {
        // Tells the server that cash for this order was received. On success it shows
        // PaySuccessActivity with the snapshotted total and closes this screen.
        new OrderRequest().cashComfig(this, new BaseSubscriber(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                Intent mintent = new Intent(ComfirgOrderNewActivity.this, PaySuccessActivity.class);
                mintent.putExtra("money", amount);
                mintent.putExtra("orderid", orderId);
                mintent.putExtra("account", "现金支付");
                mintent.putExtra("shopId", shopId);
                startActivity(mintent);
                ComfirgOrderNewActivity.this.finish();
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    //下单请求
    private void createOder() {
        // Takes a snapshot of the total into payMoney, so the confirmation dialog and the next
        // screen show the amount that was submitted.
        payMoney = amount;
        orderPrice = amount;
        TLog.i("productList", "productList create:" + finalProductList.size());
        // Sends the member, shop, guider, address, delivery mode, payment code, points, items,
        // promotions, card number and the three prices. The argument order must match
        // CashRequest.createOder.
        new CashRequest().createOder(this, new BaseSubscriber<PlaceOrderBean>(this, "正在下单", new ThreeBounce()) {
            @Override
            public void onNext(final PlaceOrderBean placeorder) {
                // Only the "cash" code goes through an in-app confirmation; cancelling the dialog
                // leaves the order created but not confirmed.
                if (payType.equals("cash")) {
                    //现金
                    new AlertDialog(ComfirgOrderNewActivity.this).builder()
                            .setTitle("确认订单")
                            .setMsg("您是否收到顾客的" + payMoney + "元?")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //确定收钱
                                    requestComfig(placeorder.getOrderId());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                } else {
                    // Other payment methods continue in ReceivablesActivity with the order id,
                    // amount, payment code, delivery mode and shop.
                    Intent intent = new Intent();
                    intent.putExtra("orderId", placeorder.getOrderId());
                    intent.putExtra("amount", payMoney);
                    intent.putExtra("payMode", payType);
                    intent.putExtra("datamode", dataTYpe);
                    intent.putExtra("shopId", shopId);
                    intent.setClass(ComfirgOrderNewActivity.this, ReceivablesActivity.class);
                    startActivity(intent);
                }
            }
        }, Appcontext.getUser_2().getToken(),
                memberId,
                Integer.valueOf(shopId),
                Appcontext.getUser_2().getGuider().getGuiderId(),
                addressName,
                addressProvince,
                addressCity,
                addressDistrict,
                addressMobile,
                addressDetail,
                dataTYpe,
                payType,
                exchangePoint,
                finalProductList,
                promotion,
                eCardNo,
                orderPrice,
                orderPrePrice,
                orderOldPrice
        );

    }

    /**
     * Total captured when the order is submitted. Later changes to `amount` do not affect it.
     */
    private double payMoney = 0d; //用于计算金额

    //计算优惠后进行金额展示
    private void caculateMoney(CreateByGuiderBean bean) {

        // Each recalculation clears the points display, because the payable total is replaced by
        // the server's value below.
        tv_integral.setText("");
        ll_product_intergal.setVisibility(View.GONE);
        ll_product_favorable.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getPromotionTip())) {
            ll_info_fav.setVisibility(View.VISIBLE);
            tv_d_info.setText(bean.getPromotionTip());
        }

        //1、固定参数，使用优惠内容
        promotion.clear();
        // Every promotion the server applied is copied into the list that will be submitted, with
        // its number, name and line number and a discount amount of 0.
        if (bean != null && bean.getTppItems().size() > 0) {

            for (CreateByGuiderBean.TppItems item : bean.getTppItems()) {
                PromotionItem pi = new PromotionItem();
                pi.setDiscountAmount(0);
                pi.setTppNum(item.getTppNum());
                pi.setTppName(item.getTppName());
                pi.setLineNum(item.getLineNum());
                promotion.add(pi);
            }
        }

        DecimalFormat fnum = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        DecimalFormat fnum2 = new DecimalFormat("##0.0000", new DecimalFormatSymbols(Locale.US));
        // Rebuilds the submitted items. A cart line with no matching server order item is left
        // out, and a server item that matches several cart lines produces an entry for each of
        // them.
        finalProductList.clear();
        ProductItem productItem;
        ProductItem productItemFinal;
        CreateByGuiderBean.OrderItemsBean orderitem;
        double tempFavMoney = 0d;
        double prefinalPrice;
        double goodsInfoPrice;
        double finalPrice;
        double couponprice;
        int prodId;
        String supplyMode;
        String afpayableAmount;
        List<CreateByGuiderBean.OrderItemsBean> orderItems = bean.getOrderItems();
        for (int k = 0; k < orderItems.size(); k++) {

            orderitem = orderItems.get(k);
            prefinalPrice = orderitem.getFinalPrice();
            // The server's final unit price is rounded to two decimals before use.
            afpayableAmount = fnum.format(prefinalPrice);
            finalPrice = Double.valueOf(afpayableAmount);
            supplyMode = orderitem.getSupplyMode();
            prodId = orderitem.getProdId();

            for (int i = 0; i < cauproductList.size(); i++) {

                productItem = cauproductList.get(i);
                goodsInfoPrice = productItem.getGoodsInfoPrice();
                // A cart line matches when its goods id equals the server's product id and the
                // supply modes are equal.
                if (prodId == productItem.getGoodsInfoId() &&
                        supplyMode.equals(productItem.getSupplyMode())) {
                    // Per-unit coupon value, rounded to four decimals. For example, a cart price
                    // of 99.0 against a final price of 79.9 gives 19.1.
                    couponprice = Double.valueOf(fnum2.format(goodsInfoPrice - finalPrice));
                    productItemFinal = new ProductItem();
                    // Line numbers are 1-based positions in cauproductList, so they refer to the
                    // cart order and not to the server's order.
                    productItemFinal.setLineNum(i + 1);

                    productItemFinal.setSupplyMode(productItem.getSupplyMode());
                    productItemFinal.setGoodsInfoId(productItem.getGoodsInfoId());
                    productItemFinal.setGoodsInfoOldPrice(productItem.getGoodsInfoOldPrice());
                    productItemFinal.setGoodsInfoNum(productItem.getGoodsInfoNum());
                    productItemFinal.setGoodsInfoPrice(finalPrice);
                    productItemFinal.setGoodsCouponPrice(couponprice);
                    // The line total is taken straight from the server's order item, not computed
                    // from quantity times price.
                    productItemFinal.setGoodsInfoSumPrice(orderitem.getAmount());
                    finalProductList.add(productItemFinal);

                    TLog.i("productId", "favMoney goodsInfoPrice pre:" + goodsInfoPrice);
                    TLog.i("productId", "favMoney finalPrice pre:" + finalPrice);
                    TLog.i("productId", "favMoney pre:" + couponprice);
                    TLog.i("productId", "num:" + productItem.getGoodsInfoNum());

                    // Running per-unit coupon times quantity; with the figures above and a
                    // quantity of 2, it adds 38.2.
                    tempFavMoney = tempFavMoney + productItem.getGoodsInfoNum() * couponprice;
                    TLog.i("productId", "favMoney after:" + tempFavMoney);

                }
            }
        }

        // The displayed discount is the server's single, VIP and whole-order discounts added
        // together and formatted to two decimals.
        double v = bean.getSingleDisc() + bean.getVipDisc() + bean.getWholeDisc();
        tv_privileges.setText("优惠" + fnum.format(v) + "元");
        tv_dec_money.setText("-￥" + fnum.format(v));
        TLog.i("计算", "cacu integralMoney:" + integralMoney);

        // The server's payable amount becomes the total, the submitted price and the cap passed to
        // the points popup all at once.
        amount = bean.getPayableAmount();
        orderPrice = bean.getPayableAmount();
        displayPrice = bean.getPayableAmount();

        orderPrePrice = bean.getVipDisc() + bean.getSingleDisc() + bean.getWholeDisc();
        // Any points redemption is dropped, and because integralMoney is zeroed, the next
        // redemption has nothing to add back.
        exchangePoint = 0;
        integralMoney = 0;
        TLog.i("计算", "cacu:" + amount);
        btnCash.setText("共￥" + amount + "元，提交订单收款");

    }

    /**
     * Asks the server to price the cart for this guider, member and shop, leaving out the given
     * promotions. The result is applied through caculateMoney.
     */
    private void calcuPrivilegesRequest(List<PromotionItem> list) {

        new CashRequest().createByGuider(this, new BaseSubscriber<CreateByGuiderBean>(this, "计算优惠", new ThreeBounce()) {
            @Override
            public void onNext(CreateByGuiderBean bean) {
                caculateMoney(bean);
            }
        }, Appcontext.getUser_2().getToken(),
                Appcontext.getUser_2().getGuider().getGuiderId(),
                memberId,
                Integer.valueOf(shopId),
                cauproductList, list);
    }

    /**
     * 选择会员、优惠返回出的实体类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored, so backing out of a picker changes nothing. The result
        // code is not checked.
        if (data != null)
            switch (requestCode) {
                case REQ_MEMBER:
                    //选择会员
                    ByMemberBean bean = (ByMemberBean) data.getSerializableExtra("member");

                    // The member's numeric id is stored as a string. The earlier points deduction
                    // is added back and every points field is reset, since the new member has a
                    // different balance.
                    memberId = bean.getMemberId() + "";
                    integral = bean.getIntegral();
                    eCardNo = bean.geteCardNo();
                    amount = amount + integralMoney;
                    orderPrice = amount;
                    integralMoney = 0;
                    exchangePoint = 0;
                    selectInte = 0;
                    tv_integral.setText("");
                    ll_product_intergal.setVisibility(View.GONE);
                    btnCash.setText("共￥" + amount + "元，提交订单收款");
                    tvMember.setText(bean.getMobile());
                    llExchange.setVisibility(View.VISIBLE);

                    break;
                case REQ_ADDRESS:
                    AddressListBean bean1 = (AddressListBean) data.getSerializableExtra("address");
                    // The picker may return no address; in that case the earlier selection is
                    // kept.
                    if (bean1 != null) {
                        addressName = bean1.getAddressName();
                        addressProvince = bean1.getAddressProvince();
                        addressCity = bean1.getAddressCity();
                        addressDistrict = bean1.getAddressDistrict();
                        addressMobile = bean1.getAddressMobile();
                        addressDetail = bean1.getAddressDetail();

                        tv_address.setText(bean1.getAddressProvinceName() + bean1.getAddressCityName() + bean1.getAddressDistrictName());
                    }


                    break;

                case REQ_FAVOR:
                    dispromotion.clear();
                    // Deselected promotions are turned into PromotionItems. The recalculation
                    // request is sent even when the list is empty.
                    ArrayList<PromotionBean.ListBean> listObj = (ArrayList<PromotionBean.ListBean>) data.getSerializableExtra("unSelectList");
                    if (listObj.size() > 0) {
                        for (PromotionBean.ListBean b : listObj) {
                            PromotionItem pi = new PromotionItem();
                            pi.setTppName(b.getTppName());
                            pi.setTppNum(b.getTppNum());
                            pi.setLineNum(b.getLineNum());
                            dispromotion.add(pi);
                        }
                    }

                    calcuPrivilegesRequest(dispromotion);

                    break;

                case REQ_ADDRESS_NOMEMBER:
                    //选择地址
                    AddressBean addressbean = (AddressBean) data.getSerializableExtra("addressbean");
                    // A manually entered address supplies the same fields as a saved one: codes
                    // for submission and names for display.
                    if (addressbean != null) {
                        addressName = addressbean.getName();
                        addressProvince = addressbean.getPid();
                        addressCity = addressbean.getCid();
                        addressDistrict = addressbean.getdId();
                        addressMobile = addressbean.getPhone();
                        addressDetail = addressbean.getContent();
                        tv_address.setText(addressbean.getpName() + addressbean.getcName() + addressbean.getdName());
                    }
                    break;
            }
    }

}
