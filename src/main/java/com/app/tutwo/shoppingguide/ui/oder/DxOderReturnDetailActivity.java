/*
 * Shows one cash-desk return order, using the same layout as the sale detail screen. initData
 * reads the list row from the "rlbNum" extra and calls OrderRequest.getDxRetDetails. When the row
 * has no shop ID, it uses the logged-in guider's shop ID instead, and the retry tap on the empty
 * layout makes the same choice. setInfo always marks the order as a refund and opens the return
 * section with the reason, receiving warehouse and original order number. The row bean is kept so
 * the delivery-info tap can pass its order number, shop and time to CdoInforCashActivity.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.DxRetDetailAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderReturnDetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.manager.CdoInforCashActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.Circle;

public class DxOderReturnDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.list_goods)
    MyListView listGoods;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_order_create)
    TextView tv_order_create;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_return_layout)
    LinearLayout llReturnLayout;
    @BindView(R.id.line_data_mode)
    View line_data_mode;
    @BindView(R.id.ll_data_mode)
    LinearLayout ll_data_mode;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.img_divider)
    ImageView img_divider;
    @BindView(R.id.tv_rlb_num)
    TextView tvRlbNum;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_accept_shop)
    TextView tvAcceptShop;
    @BindView(R.id.tv_accept_num)
    TextView tvAcceptNum;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_direct_type)
    TextView tv_direct_type;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * List row passed in by the caller; its order number and shop ID are reused for every retry
     * and for the delivery-info screen.
     */
    private PayCashDeskBean.ListBean mBean;

    @Override
    protected int getContentView() {
        // Same layout as the sale detail screen; setInfo makes the return-only section
        // llReturnLayout visible.
        return R.layout.activity_app_oder_detail_layout;
    }

    @Override
    protected void initWidget() {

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
        // Callers must store a serializable PayCashDeskBean.ListBean under "rlbNum"; it is read
        // without a check.
        mBean = (PayCashDeskBean.ListBean) getIntent().getSerializableExtra("rlbNum");
        // A row with no shop ID falls back to the current guider's shop. For example, an empty
        // shopId with guider shop S sends S, while a row shop T always wins over S.
        if (TextUtils.isEmpty(mBean.getShopId())) {
            requestDetails(mBean.getRlbNum(), Appcontext.getUser_2().getGuider().getShopId());
        } else {
            requestDetails(mBean.getRlbNum(), mBean.getShopId());
        }

    }

    private void setInfo(AppOrderReturnDetailsBean mAppOrderReturnDetailsBean) {
        // An empty province hides the address block and its divider; otherwise province, city,
        // county and street are joined without separators.
        if (TextUtils.isEmpty(mAppOrderReturnDetailsBean.getShippingProvince())) {
            ll_address.setVisibility(View.GONE);
            img_divider.setVisibility(View.GONE);
        } else {
            tv_name.setText("收件人:" + mAppOrderReturnDetailsBean.getShippingPerson());
            tv_phone.setText("电话:" + mAppOrderReturnDetailsBean.getShippingMobile());
            tv_address.setText("地址:" + mAppOrderReturnDetailsBean.getShippingProvince() + mAppOrderReturnDetailsBean.getShippingCity() + mAppOrderReturnDetailsBean.getShippingCounty() + mAppOrderReturnDetailsBean.getShippingAddress());
        }
        tv_order_num.setText("订单号:" + mAppOrderReturnDetailsBean.getRlbNum());
        // The item count is the size of the detail list, the same list that DxRetDetailAdapter
        // receives.
        tv_num.setText("共计" + mAppOrderReturnDetailsBean.getOrderRlbDtls().size() + "件商品");
        tv_total_money.setText("￥" + mAppOrderReturnDetailsBean.getTtlVal());
        listGoods.setDividerHeight(0);
        listGoods.setAdapter(new DxRetDetailAdapter(this, mAppOrderReturnDetailsBean.getOrderRlbDtls()));
        tv_order_create.setText(mAppOrderReturnDetailsBean.getOpTime());
        tvRlbNum.setText(TextUtils.isEmpty(mAppOrderReturnDetailsBean.getRlbNum()) ? "暂无" : mAppOrderReturnDetailsBean.getRlbNum());
        tv_mode.setText("否");
        // No progress code is checked on this screen: the status is always refund in red, and the
        // return section is always shown.
        tv_state.setText("退款");
        tv_state.setTextColor(Color.parseColor("#f04a52"));
        llReturnLayout.setVisibility(View.VISIBLE);
        // The reason and receiving warehouse fall back to 暂无 when empty, while the original order
        // number is shown as received.
        tvReason.setText(TextUtils.isEmpty(mAppOrderReturnDetailsBean.getRtnDesc()) ? "暂无" : mAppOrderReturnDetailsBean.getRtnDesc());
        tvAcceptShop.setText(TextUtils.isEmpty(mAppOrderReturnDetailsBean.getRecWarehName()) ? "暂无" : mAppOrderReturnDetailsBean.getRecWarehName());
        tvAcceptNum.setText(mAppOrderReturnDetailsBean.getOrgRlbNum());
    }

    private void requestDetails(String orderid, String shopId) {
        // Sends the token, then the order number, then the shop ID, matching this method's
        // parameter order.
        new OrderRequest().getDxRetDetails(this, new BaseSubscriber<AppOrderReturnDetailsBean>(this, "玩命加载", new Circle()) {
            @Override
            public void onNext(AppOrderReturnDetailsBean mAppOrderReturnDetailsBean) {
                empty_layout.setVisibility(View.GONE);
                setInfo(mAppOrderReturnDetailsBean);
            }

            @Override
            public void onError(Throwable e) {
                // On failure both the content and the empty layout are shown; tapping the empty
                // layout retries.
                super.onError(e);
                ll_content.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        }, Appcontext.getUser_2().getToken(), orderid, shopId);
    }

    @OnClick({R.id.ll_deliver_info, R.id.empty_layout})
    public void orderRequest(View view) {
        switch (view.getId()) {
            case R.id.ll_deliver_info:
                Intent intent = new Intent();
                intent.putExtra("orderId", mBean.getRlbNum());
                intent.putExtra("shop", mBean.getShopName());
                intent.putExtra("opt", mBean.getOpTime());
                // Passes the row's own shop ID, which can be empty even when the detail request
                // used the guider's shop instead.
                intent.putExtra("shopID", mBean.getShopId());
                intent.putExtra("gudier", Appcontext.getUser_2().getGuider().getRealName());
                intent.setClass(this, CdoInforCashActivity.class);
                startActivity(intent);
                break;
            case R.id.empty_layout:
                // Repeats the shop ID fallback from initData, so a retry targets the same shop as
                // the first request.
                if (TextUtils.isEmpty(mBean.getShopId())) {
                    requestDetails(mBean.getRlbNum(), Appcontext.getUser_2().getGuider().getShopId());
                } else {
                    requestDetails(mBean.getRlbNum(), mBean.getShopId());
                }

                break;
        }
    }
}
