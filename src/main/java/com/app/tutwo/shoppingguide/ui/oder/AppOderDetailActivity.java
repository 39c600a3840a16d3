/*
 * Shows one order's details, loaded from the server by the id passed in the launching intent, and
 * lets the user act on that order. initData reads the extras and calls requestDetails, whose
 * success callback stores the response in mBean and fills the views through setInfo. The fields
 * orderid, orderCode, totalPrice and mBean are shared between that callback and the click handler
 * orderRequest. Cancelling the order or sending it to ERP re-requests the details on success, so
 * the screen redraws with the new status. The cancel and ERP subscriptions are kept in fields so
 * that onDestroy can unsubscribe them.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.AppOrderDetailAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderDetailsBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.cash.ReceivablesActivity;
import com.app.tutwo.shoppingguide.ui.manager.CdoInfoManagerActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import rx.Subscription;

/**
 * des: app订单详情
 */
public class AppOderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_buttom_shop)
    LinearLayout ll_buttom_shop;

    @BindView(R.id.btn_return)
    Button btn_return;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_receipt)
    Button btn_receipt;
    @BindView(R.id.btn_ERP)
    Button btn_ERP;

    @BindView(R.id.list_goods)
    MyListView listGoods;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_direct_type)
    TextView tv_direct_type;
    @BindView(R.id.tv_order_create)
    TextView tv_order_create;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.img_divider)
    ImageView img_divider;
    @BindView(R.id.ll_data_mode)
    LinearLayout ll_data_mode;
    @BindView(R.id.line_data_mode)
    View line_data_mode;
    @BindView(R.id.tv_rlb_num)
    TextView tvRlbNum;

    @BindView(R.id.ll_return_layout)
    LinearLayout llReturnLayout;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_accept_shop)
    TextView tvAcceptShop;
    @BindView(R.id.tv_accept_num)
    TextView tvAcceptNum;

    /**
     * Taken from the "orderid" extra and sent with every request; may be null if the extra is
     * absent.
     */
    private String orderid;
    /**
     * Taken from the "orderCode" extra if present, otherwise filled from the first successful
     * detail response.
     */
    private String orderCode;
    /**
     * Set by setInfo and passed as the amount to the receivables screen; stays 0.0 until the
     * details have loaded.
     */
    private double totalPrice;
    /**
     * Null until the first successful detail response, which is why the delivery-info click checks
     * it.
     */
    private AppOrderDetailsBean mBean;
    private Subscription cancelOrderSub,subscriptionErp;

    @Override
    protected int getContentView() {
        return R.layout.activity_app_oder_detail_layout;
    }

    @Override
    protected void initWidget() {

        // Title bar styling only; the left image acts as a back button that closes this screen.
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("订单详情");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));

        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Neither extra is checked here; a missing orderid still reaches requestDetails as null.
        orderid = getIntent().getStringExtra("orderid");
        orderCode = getIntent().getStringExtra("orderCode");
        requestDetails(orderid);
    }

    /**
     * The address block is hidden only when the province is empty; otherwise the four address
     * parts are joined with no separator, e.g. province A, city B, county C and street D give
     * "地址:ABCD".
     */
    private void setInfo(AppOrderDetailsBean item) {
        if (TextUtils.isEmpty(item.getShippingProvince())) {
            ll_address.setVisibility(View.GONE);
            img_divider.setVisibility(View.GONE);
        } else {
            tv_name.setText("收件人:" + item.getShippingPerson());
            tv_phone.setText("电话:" + item.getShippingMobile());
            tv_address.setText("地址:" + item.getShippingProvince() + item.getShippingCity() + item.getShippingCounty() + item.getShippingAddress());
        }

        tv_order_num.setText("订单号:" + item.getOrderCode());
        // The count is the size of the product item list, so one line item with several units
        // still counts as one.
        tv_num.setText("共计" + item.getProductItems().size() + "件商品");
        totalPrice = item.getOrderPrice();
        tv_total_money.setText("￥" + item.getOrderPrice());
        listGoods.setDividerHeight(0);
        // A new adapter is built on every call, so a refresh after cancel or ERP replaces the
        // whole goods list.
        listGoods.setAdapter(new AppOrderDetailAdapter(this, item.getProductItems()));
        tv_order_create.setText(item.getCreateTime());

        // An empty or null rlb number is shown as "暂无" instead of a blank field.
        tvRlbNum.setText(TextUtils.isEmpty(item.getRlbNum())?"暂无":item.getRlbNum());

        // 根据订单状态显示未付款 / 已付款 / 退款 / 已关闭
        String status = item.getOrderStatus();
        // The bottom action bar is hidden first and re-shown only for the unpaid branch, so a
        // refresh after a status change does not keep it visible.
        ll_buttom_shop.setVisibility(View.GONE);
        // Status codes are matched as strings into four groups; any code not listed in the first
        // three groups, including null, falls through to the closed label.
        if("0".equals(status)){
            tv_state.setText("未付款");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
            ll_buttom_shop.setVisibility(View.VISIBLE);
        }else if("1".equals(status)||"2".equals(status)||"3".equals(status)||"9".equals(status)||"10".equals(status)||"11".equals(status)||
                "13".equals(status)){
            tv_state.setText("已付款");
            tv_state.setTextColor(Color.parseColor("#8e9193"));
            btn_return.setVisibility(View.VISIBLE);
        }else if("7".equals(status)||"8".equals(status)||"12".equals(status)||"14".equals(status)||"15".equals(status)||
                "17".equals(status)||"18".equals(status)||"19".equals(status)){
            tv_state.setText("退款");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
        }else {
            tv_state.setText("已关闭");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
        }

        ll_data_mode.setVisibility(View.VISIBLE);
        line_data_mode.setVisibility(View.VISIBLE);

        // Only a dataType of exactly "rlb" shows "否"; null, empty or any other value such as "pos"
        // shows "是".
        if(TextUtils.isEmpty(item.getDataType())){
            tv_mode.setText("是");
        }else {
            if ("rlb".equals(item.getDataType())) {
                tv_mode.setText("否");
            } else {
                tv_mode.setText("是");
            }
        }

    }

    /**
     * Each call starts a new request with a loading indicator; the subscription is not stored, so
     * onDestroy does not cancel it.
     */
    private void requestDetails(String orderid) {
        new OrderRequest().appOrderDetails(this, new BaseSubscriber<AppOrderDetailsBean>(this, "玩命加载",new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the empty layout is shown over the content; tapping it calls
                // requestDetails again through orderRequest.
                ll_content.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(AppOrderDetailsBean mBean) {
                // An orderCode already supplied by the intent wins over the one in the response.
                if(TextUtils.isEmpty(orderCode)){
                    orderCode = mBean.getOrderCode();
                }
                // The parameter shadows the field, so the outer class is named to store the
                // response.
                AppOderDetailActivity.this.mBean = mBean;
                empty_layout.setVisibility(View.GONE);
                setInfo(mBean);
            }
        },Appcontext.getUser_2().getToken(), orderid);
    }

    /**
     * One handler serves all six clickable views and switches on the clicked view's id.
     */
    @OnClick({R.id.btn_return, R.id.btn_cancel, R.id.btn_receipt, R.id.btn_ERP, R.id.empty_layout,R.id.ll_deliver_info})
    public void orderRequest(View view) {
        switch (view.getId()) {
            case R.id.btn_return://退货
                SimpleToast.show(this, "请到POS端操作");
                break;
            case R.id.btn_cancel://取消
                requestCancel(orderid);
                break;
            case R.id.btn_receipt://收款
                Intent intent = new Intent();
                // orderid must be a decimal integer string here, since Integer.valueOf throws
                // NumberFormatException for null or non-numeric text.
                intent.putExtra("orderId",Integer.valueOf(orderid));
                intent.putExtra("amount",totalPrice);
                intent.putExtra("payMode","alipay");
                intent.setClass(this, ReceivablesActivity.class);
                startActivity(intent);
                // This screen is finished after launching the receivables screen, so going back
                // from there does not return here.
                finish();
                break;
            case R.id.btn_ERP://下单
                requestERP(orderid);
                break;
            case R.id.empty_layout:
                requestDetails(orderid);
                break;
            case R.id.ll_deliver_info://CDO物流信息
                // Before the details have loaded there is no shop, time or guider to pass, so the
                // click is ignored.
                if (mBean == null) break;
                Intent intentCdo = new Intent();
                // The extra is named orderId but carries orderCode, not the numeric orderid.
                intentCdo.putExtra("orderId",orderCode);
                intentCdo.putExtra("shop",mBean.getGuiderShopName());
                intentCdo.putExtra("opt",mBean.getCreateTime());
                intentCdo.putExtra("gudier",mBean.getGuiderName());
                intentCdo.setClass(this,CdoInfoManagerActivity.class);
                startActivity(intentCdo);
                break;
        }
    }

    /**
     * Receives orderId, but the success callback refreshes using the orderid field; both hold the
     * same value when called from orderRequest.
     */
    private void requestCancel(String orderId) {
        cancelOrderSub = new OrderRequest().cancelOrder(new BaseSubscriber(this, "正在取消",new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                requestDetails(orderid);
                // Posting under the "detial" tag lets subscribers to that tag know this order
                // changed; the tag must match the subscriber's spelling exactly.
                RxBusUtils.get().post("detial", "appDetail");
                SimpleToast.show(AppOderDetailActivity.this, "取消成功");
            }
        }, Appcontext.getUser_2().getToken(),orderId);
    }

    private void requestERP(String orderId) {
        // Same flow as requestCancel: on success, reload the details, post the same bus event and
        // show a toast.
        subscriptionErp = new OrderRequest().orderToErp(new BaseSubscriber(this, "正在下单",new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                requestDetails(orderid);
                RxBusUtils.get().post("detial", "appDetail");
                SimpleToast.show(AppOderDetailActivity.this, "下单成功");
            }
        }, Appcontext.getUser_2().getToken(),orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a still-active subscription is unsubscribed, so a callback arriving after destroy
        // cannot touch released views.
        if(cancelOrderSub!=null&&!cancelOrderSub.isUnsubscribed()){
            cancelOrderSub.unsubscribe();
        }
        if(subscriptionErp!=null&&!subscriptionErp.isUnsubscribed()){
            subscriptionErp.unsubscribe();
        }
    }
}
