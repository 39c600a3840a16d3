package com.app.tutwo.shoppingguide.ui.oder;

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
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;

/**
 * Shows an app order, identified by the "orderid" extra. While the order awaits shipment, the
 * guide can assign it to O2O fulfilment or to the guide's own shop.
 */
public class PaySuccessOderDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_buttom_fans)
    LinearLayout ll_buttom_fans;
    @BindView(R.id.btn_return)
    Button btn_return;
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
    private String orderid;

    @Override
    protected int getContentView() {
        return R.layout.activity_oder_detail_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("订单详情");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every request on this screen uses this id, including retry and both assign actions.
        orderid = getIntent().getStringExtra("orderid");
        requestDetails(orderid);
    }

    /**
     * Fills the whole screen from one response. The assign buttons stay hidden unless the order
     * status is "1".
     */
    private void setInfo(AppOrderDetailsBean item) {
        if (TextUtils.isEmpty(item.getShippingProvince())) {
            ll_address.setVisibility(View.GONE);
            img_divider.setVisibility(View.GONE);
        }
        tv_name.setText("收件人:" + item.getShippingPerson());
        tv_phone.setText("电话:" + item.getShippingMobile());
        // The address is always built as province + city + county + address, with no check for
        // repeated parts.
        tv_address.setText("地址:" + item.getShippingProvince() + item.getShippingCity()
                + item.getShippingCounty() + item.getShippingAddress());
        tv_order_num.setText("订单号:" + item.getOrderCode());
        tv_num.setText("共计" + item.getProductItems().size() + "件商品");
        tv_total_money.setText("￥" + item.getOrderPrice());
        listGoods.setDividerHeight(0);
        listGoods.setAdapter(new AppOrderDetailAdapter(this, item.getProductItems()));
        tv_order_create.setText(item.getCreateTime());
        // The bar is hidden first and shown only in the "1" branch. A reload after assigning
        // therefore removes the buttons if the status has moved on.
        ll_buttom_fans.setVisibility(View.GONE);
        // Status codes map to labels as follows: "0" is unpaid and "1" awaits shipment. Codes 2,
        // 3, 9, 10, 11 and 13 are shipped, and 7, 8, 12, 14, 15, 17, 18 and 19 are returns. Any
        // other code, or null, leaves tv_state as it was.
        if ("0".equals(item.getOrderStatus())) {
            tv_state.setText("未付款");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
        } else if ("1".equals(item.getOrderStatus())) {
            tv_state.setText("待发货");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
            ll_buttom_fans.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getOrderStatus()) || "3".equals(item.getOrderStatus())
                || "10".equals(item.getOrderStatus()) || "11".equals(item.getOrderStatus())
                || "9".equals(item.getOrderStatus()) || "13".equals(item.getOrderStatus())) {
            tv_state.setText("已发货");
            tv_state.setTextColor(Color.parseColor("#8e9193"));
        } else if ("7".equals(item.getOrderStatus()) || "8".equals(item.getOrderStatus())
                || "12".equals(item.getOrderStatus()) || "14".equals(item.getOrderStatus())
                || "15".equals(item.getOrderStatus()) || "17".equals(item.getOrderStatus())
                || "18".equals(item.getOrderStatus()) || "19".equals(item.getOrderStatus())) {
            tv_state.setText("退货");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
        }
        ll_data_mode.setVisibility(View.VISIBLE);
        line_data_mode.setVisibility(View.VISIBLE);
        tv_mode.setText(item.getDataType());
        // Orders whose data type is "门店小票" always show "指定本店". All others show the shop name, or
        // "暂无" when it is empty.
        if (!TextUtils.isEmpty(item.getDataType()) && "门店小票".equals(item.getDataType())) {
            tv_direct_type.setText("指定本店");
        } else {
            tv_direct_type.setText(TextUtils.isEmpty(item.getShopName()) ? "暂无" : item.getShopName());
        }
    }

    private void requestDetails(String cdCode) {
        // On error the content stays shown and empty_layout appears on top as a tap-to-retry area.
        new OrderRequest().appOrderDetails(this, new BaseSubscriber<AppOrderDetailsBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_content.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(AppOrderDetailsBean appOrderDetailsBean) {
                empty_layout.setVisibility(View.GONE);
                setInfo(appOrderDetailsBean);
            }
        }, Appcontext.getUser_2().getToken(), cdCode);
    }

    @OnClick({R.id.btn_shop, R.id.btn_o2o, R.id.empty_layout})
    public void deliverClick(View view) {
        switch (view.getId()) {
            case R.id.btn_o2o:
                requestO2O(orderid);
                break;
            case R.id.btn_shop:
                requestShop(orderid);
                break;
            case R.id.empty_layout:
                requestDetails(orderid);
                break;
        }
    }

    /**
     * On success the details are reloaded, so the status label and the buttons reflect the
     * assignment.
     */
    private void requestO2O(String orderId) {
        new OrderRequest().assignO2O(new BaseSubscriber(this, "正在操作", new Circle()) {
            @Override
            public void onNext(Object o) {
                requestDetails(orderid);
            }
        }, Appcontext.getUser_2().getToken(), orderId);
    }

    private void requestShop(String orderId) {
        // Assigns the order to the shop of the logged-in guide. The shop id is read from the
        // current user at the time of the tap.
        new OrderRequest().assignLocalShop(new BaseSubscriber(this, "正在操作", new Circle()) {
            @Override
            public void onNext(Object o) {
                requestDetails(orderid);
            }
        }, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getShopId(), orderId);
    }

}
