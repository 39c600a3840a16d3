/*
 * Shows the checked photos for one shop task record in read-only form. initData reads a record id
 * and a status string from the launching Intent and sets the status label. It then attaches a
 * ShopTaskDisplayAdapter to the RecyclerView and calls getItemPassback. That request loads the
 * record's data and, when it arrives, reveals the top bar with the guide's name and hands the item
 * list to the adapter.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ShopTaskDisplayAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.ShoptTaskPassBackBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;

public class ShopDisplayImageActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.recycler_cash)
    RecyclerView recyclerView;

    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;

    @BindView(R.id.tvGuide)
    TextView tvGuide;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    private ShopTaskDisplayAdapter adapter;

    /**
     * Set in initData and passed as the key of the request in getItemPassback; -1 means the Intent
     * carried no "recordId" extra.
     */
    private long recordId;

    @Override
    protected int getContentView() {
        return R.layout.activity_display_shop_image_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("任务检查");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDisplayImageActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        recordId = getIntent().getLongExtra("recordId",-1);
        String status = getIntent().getStringExtra("status");

        // Calling equals on the literal handles a missing extra: "none" selects the pending-review
        // label, and any other value, including null, selects the passed label.
        if ("none".equals(status)){
            tvStatus.setText("任务状态：待审核");
        }else {
            tvStatus.setText("任务状态：合格");
        }


        // -1 is the default given to getLongExtra above, so it marks a launch without a record id.
        if (recordId==-1){
            finish();
        }

        LinearLayoutManager mLayoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ShopTaskDisplayAdapter(this);
        recyclerView.setAdapter(adapter);
        getItemPassback();
    }

    private void getItemPassback(){
        // The subscriber gets this activity, a loading text and a Circle spinner style; recordId
        // is the last argument of getShopPassBack.
        new TaskCheckRequest().getShopPassBack(this, new BaseSubscriber<ShoptTaskPassBackBean>(this,"正在加载",new Circle()) {
            @Override
            public void onNext(ShoptTaskPassBackBean shoptTaskPassBackBean) {
                // The top layout is made visible only once data has arrived.
                llTopLayout.setVisibility(View.VISIBLE);
                tvGuide.setText(shoptTaskPassBackBean.getDealGuiderRealName());
                adapter.setNewData(shoptTaskPassBackBean.getItemList());
            }
        },recordId);
    }

}
