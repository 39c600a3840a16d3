/*
 * Displays the shipment lines of one order for a given shop, loaded through
 * ManagerRequest.getcodInfoPos with the order id and the "shopID" intent extra. initData reads the
 * order, shop, time and guide extras, prepares the adapter over dataList and the footer view, and
 * then sends the request. onNext copies the returned lines into dataList and shows the list with
 * its footer, or sets the empty layout when the result is empty.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CdoInfoAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class CdoInforCashActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_cdo)
    ListView list_cdo;
    private List<FansCdoInfoBean> dataList = new ArrayList<>();
    private CdoInfoAdapter mAdapter;
    private View footView;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("出货信息");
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
    protected int getContentView() {
        return R.layout.activity_cdo_info_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // State 4 is set before loading; onNext sets it to 3 when the result is empty.
        empty_layout.setErrorType(4);
        String orderid = getIntent().getStringExtra("orderId");
        String shop = getIntent().getStringExtra("shop");
        String opt = getIntent().getStringExtra("opt");
        String gudier = getIntent().getStringExtra("gudier");
        // Sent with the order id as the second request parameter.
        String shopID = getIntent().getStringExtra("shopID");
        // Created over dataList before any data exists; onNext fills that same list rather than
        // giving the adapter a new one.
        mAdapter = new CdoInfoAdapter(this, dataList);
        initFootView(shop, opt, gudier);
        list_cdo.setDividerHeight(0);
        requestCodInfo(orderid,shopID);
    }

    private void initFootView(String shopName, String opt, String guiderName) {
        footView = getLayoutInflater().inflate(R.layout.foot_cod_layout, null);
        TextView tv_guide_shop = (TextView) footView.findViewById(R.id.tv_guide_shop);
        TextView tv_create_time = (TextView) footView.findViewById(R.id.tv_create_time);
        TextView tv_guider_name = (TextView) footView.findViewById(R.id.tv_guider_name);
        tv_guide_shop.setText("下单门店:" + shopName);
        tv_create_time.setText("下单时间:" + opt);
        // TextUtils.isEmpty covers both null and "", so either case shows the placeholder text.
        if (TextUtils.isEmpty(guiderName)) {
            tv_guider_name.setText("下单导购员:" + "暂无");
        } else {
            tv_guider_name.setText("下单导购员:" + guiderName);
        }
    }

    private void requestCodInfo(String orderId,String shopId) {
        // Uses the logged-in user's token from Appcontext.getUser_2() together with the order and
        // shop ids.
        new ManagerRequest().getcodInfoPos(this, new BaseSubscriber<List<FansCdoInfoBean>>(CdoInforCashActivity.this, "玩命加载", new Circle()) {
            @Override
            public void onNext(List<FansCdoInfoBean> fansCdoInfoBean) {
                if (fansCdoInfoBean.size() == 0) {
                    // 显示无数据的情况
                    empty_layout.setErrorType(3);
                } else {
                    // Clearing and then calling addAll replaces the contents while keeping the
                    // list instance the adapter holds.
                    dataList.clear();
                    dataList.addAll(fansCdoInfoBean);
                    // The footer goes in before the adapter, because older ListView versions
                    // reject addFooterView after setAdapter.
                    list_cdo.addFooterView(footView);
                    list_cdo.setAdapter(mAdapter);
                }
            }
        }, Appcontext.getUser_2().getToken(), orderId,shopId);
    }
}
