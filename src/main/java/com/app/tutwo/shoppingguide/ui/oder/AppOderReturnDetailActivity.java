/*
 * Shows the details of one refund or return record, read from the server. initData reads the order
 * id, order code, data type and shop id from the launching Intent, then calls requestDetails. On
 * success, onNext stores the result in mBean and setInfo fills every view. On failure, the empty
 * layout is shown, and clicking it sends the same request again. A tap on the deliver-info row
 * opens CdoInfoManagerActivity with values taken from mBean, so it does nothing until one load has
 * succeeded.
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
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.ui.manager.CdoInfoManagerActivity;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;

/**
 * 退款 详情
 */
public class AppOderReturnDetailActivity extends BaseActivity {
   @BindView(R.id.title)
    TitleBar mTitle;
   @BindView(R.id.empty_layout)
    View empty_layout;
   @BindView(R.id.ll_content)
    LinearLayout ll_content;
   @BindView(R.id.list_goods) //商品信息
   MyListView listGoods;
   @BindView(R.id.tv_order_num) //订单号
    TextView tv_order_num;
   @BindView(R.id.tv_state)// 状态
    TextView tv_state;
   @BindView(R.id.tv_num)// 共计~件商品
    TextView tv_num;
   @BindView(R.id.tv_total_money)  //总金额
    TextView tv_total_money;
   @BindView(R.id.tv_name)  //接收人 名字
    TextView tv_name;
   @BindView(R.id.tv_phone)  //接收人 电话
    TextView tv_phone;
   @BindView(R.id.tv_address)  //接收人 地址
    TextView tv_address;
   @BindView(R.id.tv_mode)  //退货方式
    TextView tv_mode;
   @BindView(R.id.tv_direct_type)  //直发类型
    TextView tv_direct_type;
   @BindView(R.id.tv_order_create)  //创建时间
    TextView tv_order_create;
   @BindView(R.id.ll_address)  //地址布局
    LinearLayout ll_address;
   @BindView(R.id.img_divider)  //虚线
    ImageView img_divider;
   @BindView(R.id.ll_data_mode)  //退货方式布局
    LinearLayout ll_data_mode;
   @BindView(R.id.line_data_mode)  //退货方式下的线
    View line_data_mode;
   @BindView(R.id.tv_rlb_num)  //退货单号
    TextView tvRlbNum;
   @BindView(R.id.ll_return_layout)  //退货原因布局
    LinearLayout llReturnLayout;
   @BindView(R.id.tv_reason)  //退货原因
    TextView tvReason;
   @BindView(R.id.tv_accept_shop)  //接受门店
    TextView tvAcceptShop;
   @BindView(R.id.tv_accept_num)  //接受退货单号
    TextView tvAcceptNum;
    /**
     * Assigned only in onNext, so it stays null until the first successful response; orderRequest
     * checks this before building the deliver-info Intent.
     */
    private AppOrderReturnDetailsBean mBean;
    private String orderid;
    private String orderCode;
    /**
     * Holds -1 when the Intent carries no "shopId" extra; it is sent to the server as text, for
     * example "-1" or "12".
     */
    private int shopId;
    /**
     * Forwarded unchanged to the detail request, and also decides the return-mode text in setInfo.
     */
    private String dataType;
    @Override
    protected int getContentView() {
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
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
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
        orderid = getIntent().getStringExtra("orderid");
        orderCode = getIntent().getStringExtra("orderCode");
        dataType = getIntent().getStringExtra("dataType");
        // Only an explicit 0 is replaced with the logged-in guider's shop; a missing extra keeps
        // -1. Integer.valueOf throws NumberFormatException if the guider's shop id string is not
        // an integer.
        shopId = getIntent().getIntExtra("shopId", -1);
        if(shopId == 0){
            shopId = Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId());
        }
        requestDetails();
    }
    private void setInfo(AppOrderReturnDetailsBean item){
        // An empty province hides the whole address block and its divider. Otherwise the address
        // line joins province, city, county and street with no separators.
        if(TextUtils.isEmpty(item.getShippingProvince())){
            ll_address.setVisibility(View.GONE);
            img_divider.setVisibility(View.GONE);
        }else{
            tv_name.setText("收件人:"+item.getShippingPerson());
            tv_phone.setText("电话:"+item.getShippingMobile());
            tv_address.setText("地址:"+item.getShippingProvince()+item.getShippingCity()+item.getShippingCounty()+item.getShippingAddress());
        }
        tv_order_num.setText("订单号:"+item.getRlbNum());
        // Counts detail entries, not units: two entries of three items each still shows "共计2件商品".
        tv_num.setText("共计"+item.getOrderRlbDtls().size()+"件商品");
        tv_total_money.setText("￥"+item.getTtlVal());
        listGoods.setDividerHeight(0);
        // The adapter gets the bean's own detail list, and the row count above comes from that
        // same list.
        listGoods.setAdapter(new DxRetDetailAdapter(this,item.getOrderRlbDtls()));
        tv_order_create.setText(item.getOpTime());
        // An empty or null return number is shown as "暂无" instead of blank text.
        tvRlbNum.setText(TextUtils.isEmpty(item.getRlbNum())?"暂无":item.getRlbNum());
        tv_state.setText("退款");
        tv_state.setTextColor(Color.parseColor("#f04a52"));

        tvRlbNum.setText(TextUtils.isEmpty(item.getRlbNum())?"暂无":item.getRlbNum());
        // The mode reads "否" only when dataType is exactly "rlb". A null, empty or any other value
        // shows "是".
        if(!TextUtils.isEmpty(dataType)&&"rlb".equals(dataType)){
            tv_mode.setText("否");
        }else {
            tv_mode.setText("是");
        }
        tv_state.setText("退款");
        tv_state.setTextColor(Color.parseColor("#f04a52"));
            // The reason section is always shown. Reason and receiving store fall back to "暂无",
            // while the original number is shown as returned.
            llReturnLayout.setVisibility(View.VISIBLE);
             tvReason.setText(TextUtils.isEmpty(item.getRtnDesc())?"暂无":item.getRtnDesc());  //退货原因
             tvAcceptShop.setText(TextUtils.isEmpty(item.getRecWarehName())?"暂无":item.getRecWarehName());  //接受门店
             tvAcceptNum.setText(item.getOrgRlbNum());
    }
    private void requestDetails(){
        // Sends the user token, orderid, shopId as a string and dataType. The result arrives
        // through the BaseSubscriber callbacks below.
        new OrderRequest().getAppRetDetalis(this, new BaseSubscriber<AppOrderReturnDetailsBean>(this) {
            @Override
            public void onError(Throwable e) {
                // Both the content and the empty layout are made visible, so the user can tap the
                // empty layout to call requestDetails again.
                super.onError(e);
                ll_content.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(AppOrderReturnDetailsBean appOrderReturnDetailsBean) {
                mBean = appOrderReturnDetailsBean;
                // The empty layout is hidden before setInfo runs, which also clears it after a
                // retry from the error state succeeds.
                empty_layout.setVisibility(View.GONE);
                setInfo(appOrderReturnDetailsBean);
            }
        }, Appcontext.getUser_2().getToken(),orderid,shopId+"", dataType);
    }

    /**
     * One handler serves two views: the empty layout retries the request, and the deliver-info row
     * opens the shipment screen.
     */
    @OnClick({R.id.empty_layout,R.id.ll_deliver_info})
    public void orderRequest(View view){
        switch (view.getId()){
            case R.id.empty_layout:
                requestDetails();
                break;
            case R.id.ll_deliver_info:
                if (mBean == null) break;
                Intent intentCdo = new Intent();
                // The order code is passed under the key "orderId", not the orderid field. The
                // shop name and time come from the loaded bean, and the guider name comes from the
                // current user.
                intentCdo.putExtra("orderId",orderCode);
                intentCdo.putExtra("shop",mBean.getShopName());
                intentCdo.putExtra("opt",mBean.getOpTime());
                intentCdo.putExtra("gudier",Appcontext.getUser_2().getGuider().getRealName());
                intentCdo.setClass(AppOderReturnDetailActivity.this, CdoInfoManagerActivity.class);
                startActivity(intentCdo);
                break;
        }
    }
}
