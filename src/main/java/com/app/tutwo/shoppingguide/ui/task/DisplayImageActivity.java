/*
 * Shows the submitted result of a display task for the `recordId` passed in the intent. `initData`
 * sets up a vertical list backed by `TaskDisplayAdapter`, then requests the pass-back data for
 * that record. When it arrives, `onNext` reveals the top section, fills in the review status and
 * the handling guide's name, and replaces the list items with the returned item list. The review
 * status is taken from the response, not from any intent extra.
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
import com.app.tutwo.shoppingguide.adapter.TaskDisplayAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.TaskPassBackBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.ThreeBounce;

public class DisplayImageActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.recycler_cash)
    RecyclerView recyclerView;
    private TaskDisplayAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_display_image_layout;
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
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Read once in `initData` and used as the only key for the pass-back request.
     */
    private long recordId;

    @Override
    protected void initData() {
        super.initData();
        recordId = getIntent().getLongExtra("recordId", -1L);

        // -1 is the default when no `recordId` extra was supplied, and the screen is closed in
        // that case.
        if (recordId == -1) {
            finish();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);


        adapter = new TaskDisplayAdapter(this);
        // The adapter is attached before the request starts, so `onNext` only has to swap in new
        // data.
        recyclerView.setAdapter(adapter);
        getPassBack();
    }

    private void getPassBack() {
        new TaskCheckRequest().getPassBack(this, new BaseSubscriber<TaskPassBackBean>(this, "玩命加载", new ThreeBounce()) {
            @Override
            public void onNext(TaskPassBackBean taskPassBackBean) {

                // The top section is made visible here, after the response has arrived.
                llTopLayout.setVisibility(View.VISIBLE);
                // Only "none" produces the pending-review text; any other value, including null,
                // shows the pass text.
                if ("none".equals(taskPassBackBean.getDisStatus())) {
                    tvStatus.setText("待审核");
                } else {
                    tvStatus.setText("合格");
                }
                tvGuide.setText(taskPassBackBean.getDealGuiderRealName());
                // `setNewData` replaces the whole list with the server's items rather than
                // appending to it.
                adapter.setNewData(taskPassBackBean.getItemList());
            }
        }, recordId);
    }

}
