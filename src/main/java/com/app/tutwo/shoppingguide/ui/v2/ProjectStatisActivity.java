/*
 * Shows project statistics by adding one ProStaticsFragment to fl_container. The user can set a
 * sort and a date range, which are posted as a StaticsProjectEvent on the default EventBus. The
 * branch and time rows are hidden at start. The sort popup and the date picker share order,
 * startDateStr and endDateStr, and each event carries all three, so changing one keeps the other's
 * last value. Unlike the project list, the sort key is not stored in a global field.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.ui.v2.fragment.ProStaticsFragment;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.widget.v2.DoubleTimeSelectDialog;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class ProjectStatisActivity extends BaseV2Activity {
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    public String defaultWeekBegin;
    public String defaultWeekEnd = "2020-12-31";
    private String order = "";
    private String startDateStr = "";
    private String endDateStr = "";
    private int selectPostion = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_project_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ll_branch.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // No arguments are passed; filter values go out only as posted events.
        ft.add(R.id.fl_container,new ProStaticsFragment());
        ft.commit();
    }
    @OnClick({R.id.tv_filter,R.id.tv_time_filter})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_filter:
                // Label order sets the position stored in selectPostion and passed back so the
                // popup can mark the current choice; the labels must match the cases in
                // sendOrderFilter exactly.
                PopWindowUtils.showFilter(this, ll_filter, selectPostion, Arrays.asList("创建时间最晚","开始时间最早","开始时间最晚","人数最多","人数最少"), new PopWindowUtils.OnResultListener() {
                    @Override
                    public void onSelect(String result,int postion) {
                        sendOrderFilter(result);
                        tv_filter.setText(result);
                        selectPostion = postion;
                    }
                });
                break;
            case R.id.tv_time_filter:
                showCustomTimePicker();
                break;
        }
    }

    /**
     * Uses the same label-to-key mapping as the project list; for example, the "earliest start"
     * label gives startDateEarliest. An unknown label keeps the previous order and still posts.
     */
    private void sendOrderFilter(String result) {
        switch (result){
            case "创建时间最晚":
                order = "createDateLatest";
                break;
            case "开始时间最早":
                order = "startDateEarliest";
                break;
            case "开始时间最晚":
                order = "startDateLatest";
                break;
            case "人数最多":
                order = "peopleMost";
                break;
            case "人数最少":
                order = "peopleleast";
                break;
        }
        EventBus.getDefault().post(new Events.StaticsProjectEvent(order,startDateStr,endDateStr));
    }
    /**
     * 弹出时间选择框
     */
    private void showCustomTimePicker() {
        String beginDeadTime = "2017-01-01";
        // The dialog is built once and reused, so the completion listener set here serves every
        // later opening.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, beginDeadTime, defaultWeekBegin, defaultWeekEnd, false, false);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    startDateStr = startTime;
                    endDateStr =  endTime;
                    // Sends the new range with the sort chosen earlier, or with an empty order if
                    // none was picked.
                    EventBus.getDefault().post(new Events.StaticsProjectEvent(order,startDateStr,endDateStr));
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // A dialog already on screen is not shown again; recoverButtonState resets its buttons
        // before each display.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }
    @Override
    protected String actionBarTitle() {
        return "项目统计";
    }
}
