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
import com.app.tutwo.shoppingguide.adapter.OrderDetailAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.O2ODetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.TsgOrderCdoBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one O2O shipment order, identified by the "cdoNum" intent extra. From here the guide can
 * reject the order with a reason or go on to ship it.
 */
public class OderDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;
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

    @BindView(R.id.ll_buttom_shop)
    LinearLayout ll_buttom_shop;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_ref)
    LinearLayout ll_ref;

    @BindView(R.id.tv_ref)
    TextView tv_ref;
    private String cdoNum;

    private ACache aCache;

    @Override
    protected int getContentView() {
        return R.layout.activity_oder_o2o_detail_layout;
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
        aCache = ACache.get(this);
        // This is read once here. Reload, reject and deliver all reuse this field, so every
        // request from this screen carries the same number.
        cdoNum = getIntent().getStringExtra("cdoNum");
        requestDetails(cdoNum);
    }

    /**
     * Fills the whole detail screen from one response, including whether the bottom reject/deliver
     * bar is shown.
     */
    private void setButtomBtn(O2ODetailsBean item) {
        // An empty province means there is no shipping address, so the address block and its
        // divider are hidden.
        if (TextUtils.isEmpty(item.getCustPvn())) {
            ll_address.setVisibility(View.GONE);
            img_divider.setVisibility(View.GONE);
        }
            tv_name.setText("收件人:" + item.getCustName());
            tv_phone.setText("电话:" + item.getCustMblNum());
        // This check keeps the region from being printed twice. With province "A", city "B" and
        // address "AB Road 1", the text is "地址:AB Road 1". With address "Road 1", it becomes
        // province + city + district + "Road 1".
        if (item.getCustAddr().contains(item.getCustPvn()+ item.getCustCty())){
            tv_address.setText("地址:" + item.getCustAddr());
        }else {
            tv_address.setText("地址:" + item.getCustPvn() + item.getCustCty()
                + item.getCustDist() + item.getCustAddr());
        }
        // The number shown comes from the intent extra, not from the response.
        tv_order_num.setText("出货单编号:" + cdoNum);
        setO2Ostate(item);
        // This counts detail rows in getCdoDtls(), not the sum of item quantities.
        tv_num.setText("共计" + item.getCdoDtls().size() + "件商品");
        tv_total_money.setText("￥" + item.getTtlVal());
        listGoods.setDividerHeight(0);
        listGoods.setAdapter(new OrderDetailAdapter(this, item.getCdoDtls()));
        tv_order_create.setText(item.getOpTime());
        tv_direct_type.setText(TextUtils.isEmpty(item.getDelivWareh()) ? "暂无" : item.getDelivWareh());
        tv_remark.setText(TextUtils.isEmpty(item.getRemarks()) ? "暂无" : item.getRemarks());
        tv_ref.setText(TextUtils.isEmpty(item.getRfsDesc()) ? "暂无" : item.getRfsDesc());
        // The bottom bar is hidden once the order has a refusal reason or carries one of the five
        // shipped progress codes. This test must match the one in setO2Ostate so the state label
        // and the buttons agree.
        if (!TextUtils.isEmpty(item.getRfsRsn())) {
            ll_buttom.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getProgressCode()) &&
                ("DD".equals(item.getProgressCode()) || "TA".equals(item.getProgressCode())
                        || "PK".equals(item.getProgressCode()) || "PI".equals(item.getProgressCode()) || "PS".equals(item.getProgressCode()))) {
            ll_buttom.setVisibility(View.GONE);
        } else {
            ll_buttom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * There are three display states, checked in this order: a refusal reason wins over any
     * progress code, then the five shipped codes, and anything else counts as pending. Only the
     * refused state shows the refusal description row.
     */
    private void setO2Ostate(O2ODetailsBean item) {
        if (!TextUtils.isEmpty(item.getRfsRsn())) {
            tv_state.setText("拒单");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
            ll_ref.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getProgressCode()) &&
                ("DD".equals(item.getProgressCode()) || "TA".equals(item.getProgressCode())
                        || "PK".equals(item.getProgressCode()) || "PI".equals(item.getProgressCode()) || "PS".equals(item.getProgressCode()))) {
            tv_state.setText("已发货");
            tv_state.setTextColor(Color.parseColor("#8e9193"));
            ll_ref.setVisibility(View.GONE);
        } else{
            tv_state.setText("待发货");
            tv_state.setTextColor(Color.parseColor("#f04a52"));
            ll_ref.setVisibility(View.GONE);
        }
    }

    private void requestDetails(String cdoNum) {
        // On failure the content stays visible and empty_layout is shown over it. Tapping
        // empty_layout retries through onClick.
        new OrderRequest().geto2oDetail(this, new BaseSubscriber<O2ODetailsBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_content.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(O2ODetailsBean o2ODetailsBean) {
                // The retry layout is hidden before filling, so a successful retry clears an
                // earlier error.
                empty_layout.setVisibility(View.GONE);
                setButtomBtn(o2ODetailsBean);
            }
        }, Appcontext.getUser_2().getToken(), cdoNum);
    }

    @OnClick({R.id.btn_rejust, R.id.btn_deliver, R.id.empty_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_layout:
                requestDetails(cdoNum);
                break;
            case R.id.btn_rejust:
                // Reject reasons are cached under "rejustList". If the cached list is absent or
                // empty, they are fetched from the network instead.
                if (null != aCache.getAsObject("rejustList")) {
                    @SuppressWarnings("unchecked")
                    List<TsgOrderCdoBean> list = (List<TsgOrderCdoBean>) aCache.getAsObject("rejustList");
                    if (null != list && list.size() > 0) {
                        showPop(list);
                    } else {
                        requestRejustList();
                    }
                } else {
                    requestRejustList();
                }
                break;
            case R.id.btn_deliver:
                Intent intent = new Intent();
                // DeliverGoodsActivity receives the same "cdoNum" key that this screen was started
                // with.
                intent.putExtra("cdoNum", cdoNum);
                intent.setClass(this, DeliverGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestRejustOrder(String id, String text) {
        new OrderRequest().rejustOder(this, new BaseSubscriber(this, "正在操作", new ThreeBounce()) {
            @Override
            public void onNext(Object o) {
                // After a rejection the screen reloads and posts "detial" on the bus, so its
                // subscribers can refresh.
                requestDetails(cdoNum);
                RxBusUtils.get().post("detial", "o2oDetail");
            }
        }, Appcontext.getUser_2().getToken(), id, text, cdoNum);
    }

    /*
    请求可拒单原因列表
     */
    private void requestRejustList() {
        new OrderRequest().getRejustList(this, new BaseSubscriber<List<TsgOrderCdoBean>>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(List<TsgOrderCdoBean> tsgOrderCdoBean) {
                // 86400 seconds is 24 hours. The list is cached before the popup is shown, so the
                // next reject tap skips the request.
                aCache.put("rejustList", (Serializable) tsgOrderCdoBean, 86400);//一天
                showPop(tsgOrderCdoBean);
            }
        }, Appcontext.getUser_2().getToken());
    }

    private void showPop(List<TsgOrderCdoBean> tsgOrderCdoBean) {
        PopWindowUtils.showReasonPop(this, new PopWindowUtils.OnReasonSelect() {
            @Override
            public void onReasonResult(String text, String id) {
                // Note the argument order: the popup returns (text, id), but requestRejustOrder
                // takes (id, text).
                requestRejustOrder(id, text);
            }
        }, tsgOrderCdoBean);
    }

}
