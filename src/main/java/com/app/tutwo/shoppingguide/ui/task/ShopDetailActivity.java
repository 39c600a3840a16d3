/*
 * Shows the detail screen for one shop task and routes the user onward. `initData` reads `taskId`,
 * embeds a web fragment for the shop-task detail page, and requests the shop task detail. The
 * response's status decides the bottom button's label and enabled state. Tapping the button opens
 * either the shop upload screen or the shop image screen, keyed by the detail's record id, and
 * shows only a toast while the detail has not arrived.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.ShopTaskDetBean;
import com.app.tutwo.shoppingguide.fragment.web.VideoWebFragment;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    /**
     * Null until `onNext` runs; `upLoadImage` checks it before reading the record id.
     */
    private ShopTaskDetBean detBean;
    /**
     * Set only from the server response, so it is null before the detail arrives.
     */
    private String disStatus;
    @BindView(R.id.btn_display)
    Button btn_display;

    @Override
    protected int getContentView() {
        return R.layout.activity_check_task_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(0);
        mTitle.setTitle("任务详情");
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

    private void getDetailRequest(long taskId) {
        new TaskCheckRequest().getShopTaskDet(this, new BaseSubscriber<ShopTaskDetBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ShopTaskDetBean shopTaskDetBean) {
                detBean = shopTaskDetBean;
                btn_display.setVisibility(View.VISIBLE);
                // Always overwritten with the server's status; no intent extra is consulted.
                disStatus = shopTaskDetBean.getDisStatus();
                //undeal待处理  off 不合格
                if ("unstart".equals(disStatus)) {
                    btn_display.setEnabled(false);
                    btn_display.setText("执行任务");
                } else if ("undeal".equals(disStatus)) {
                    btn_display.setEnabled(true);
                    btn_display.setText("执行任务");
                } else if ("expire".equals(disStatus)) {
                    btn_display.setEnabled(false);
                    btn_display.setText("任务过期");
                } else if ("off".equals(disStatus)) {
                    btn_display.setEnabled(true);
                    btn_display.setText("任务不合格，重新执行");
                } else if ("none".equals(disStatus) || "on".equals(disStatus)) {
                    btn_display.setEnabled(true);
                    btn_display.setText("查看处理详情");
                }
            }
        }, taskId);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to -1 when the extra is missing, and that value still reaches both the page URL
        // and the request.
        long taskId = getIntent().getLongExtra("taskId", -1L);

        String url = "http://officeapi.example/pass/shop/task/detail"
                + "?taskId=" + taskId;
        // The web page and the detail request are started together; the button is revealed only
        // when the response arrives.
        initFragment(url);
        getDetailRequest(taskId);
    }


    private void initFragment(String url) {
        Bundle mBundle = new Bundle();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mBundle.putString("url_key", url);
        // Tagged with the fragment's class name; calling this again would add a second fragment to
        // the same container.
        ft.add(R.id.webView_fragment, VideoWebFragment.getInstance(mBundle), VideoWebFragment.class.getName());

        ft.commit();
    }

    @OnClick(R.id.btn_display)
    public void upLoadImage() {
        if (detBean == null) {
            SimpleToast.show(this, "数据异常");
            return;
        }
        // Any status other than "none" or "on" goes to the upload screen; for "unstart" and
        // "expire" the disabled button prevents the tap.
        if (!"none".equals(disStatus) && !"on".equals(disStatus)) {
            Intent intent = new Intent();
            intent.putExtra("recordId", detBean.getRecordId());
            intent.setClass(this, UploadShopActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("recordId", detBean.getRecordId());
            // The status travels only to the image screen, together with the record id.
            intent.putExtra("status", disStatus);
            intent.setClass(this, ShopDisplayImageActivity.class);
            startActivity(intent);
        }
    }
}
