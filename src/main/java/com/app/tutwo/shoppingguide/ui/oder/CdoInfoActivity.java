/*
 * Lists the shipment records of one order, with a footer showing the ordering shop, time and
 * guider. initData reads these values from the Intent, builds the adapter over the shared
 * dataList, prepares the footer and then requests the records by order id. When the records
 * arrive, the footer and adapter are attached; an empty result only changes the empty layout's
 * state.
 */
package com.app.tutwo.shoppingguide.ui.oder;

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
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class CdoInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_cdo)
    ListView list_cdo;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    /**
     * The same list instance is passed to mAdapter, so the result is copied into it with clear and
     * addAll instead of being replaced.
     */
    private List<FansCdoInfoBean> dataList = new ArrayList<>();
    private CdoInfoAdapter mAdapter;
    /**
     * Inflated once in initFootView, then attached to the list only when the request returns
     * records.
     */
    private View footView;
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("出货信息");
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
    protected int getContentView() {
        return R.layout.activity_cdo_info_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the empty layout's state before the request is sent; onNext switches it to state 3
        // when no records come back.
        empty_layout.setErrorType(4);
        String orderid = getIntent().getStringExtra("orderid");
        String shop = getIntent().getStringExtra("shop");
        String opt = getIntent().getStringExtra("opt");
        String gudier = getIntent().getStringExtra("gudier");
        mAdapter = new CdoInfoAdapter(CdoInfoActivity.this,dataList);
        initFootView(shop,opt,gudier);
        list_cdo.setDividerHeight(0);
        requestCodInfo(orderid);
    }
    /**
     * Inflated without a parent. Shop and time are shown as passed in, while an empty or null
     * guider name is shown as "暂无".
     */
    private void initFootView(String shopName,String opt,String guiderName){
        footView = getLayoutInflater().inflate(R.layout.foot_cod_layout,null);
         TextView tv_guide_shop = (TextView) footView.findViewById(R.id.tv_guide_shop);//下单门店
         TextView tv_create_time = (TextView) footView.findViewById(R.id.tv_create_time);//下单时间
         TextView tv_guider_name = (TextView) footView.findViewById(R.id.tv_guider_name);//下单导购员
        tv_guide_shop.setText("下单门店:"+shopName);
        tv_create_time.setText("下单时间:"+opt);
        if(TextUtils.isEmpty(guiderName)){
            tv_guider_name.setText("下单导购员:暂无");
        }else {
            tv_guider_name.setText("下单导购员:"+guiderName);
        }
    }
    private void requestCodInfo(String orderId){
        new OrderRequest().getcodInfo(this, new BaseSubscriber<List<FansCdoInfoBean>>(this,"玩命加载",
                new Circle()){
            @Override
            public void onNext(List<FansCdoInfoBean> fansCdoInfoBean) {
                // An empty list leaves the ListView without a footer or adapter and only switches
                // the empty layout's state.
                if(fansCdoInfoBean.size() == 0){
                    empty_layout.setErrorType(3);
                }else {
                    dataList.clear();
                    dataList.addAll(fansCdoInfoBean);
                    // The footer is added before setAdapter, the order that older Android ListView
                    // versions require for footers to appear.
                    list_cdo.addFooterView(footView);
                    list_cdo.setAdapter(mAdapter);
                }
            }
        },Appcontext.getUser_2().getToken(),orderId);
    }
}
