/*
 * Shows this month's execution statistics for three task kinds: shop tasks, display tasks and
 * shop-check tasks. initData first builds the three grid lists, then computes the current month's
 * range from the first day at midnight to one millisecond before the next month. It shows that
 * range and requests the task cube for the logged-in guide's shop. When the reply arrives,
 * setCubeData writes each section's header counts and hands its list to the matching adapter. The
 * adapters are created before the request starts, since the callback writes into them.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.StatisticsAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.TaskCubeBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.Calendar;

/**
 * 执行统计：本月店务、陈列、巡店任务的处理情况，每个导购处理的占比
 */
public class ExStatisticsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shop_task)
    TextView tvShopTask;
    @BindView(R.id.rv_shop_task)
    RecyclerView rvShopTask;
    @BindView(R.id.tv_dis_task)
    TextView tvDisTask;
    @BindView(R.id.rv_dis_task)
    RecyclerView rvDisTask;
    @BindView(R.id.tv_check_task)
    TextView tvCheckTask;
    @BindView(R.id.rv_check_task)
    RecyclerView rvCheckTask;

    /**
     * One adapter per section, each created by initList and filled only by setCubeData.
     */
    private StatisticsAdapter shopAdapter, disAdapter, checkAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_ex_statistics_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("执行统计");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(16);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The lists are set up before the request is sent, so the adapters exist by the time
        // onNext runs.
        shopAdapter = initList(rvShopTask);
        disAdapter = initList(rvDisTask);
        checkAdapter = initList(rvCheckTask);

        //本月第一天 0 点到最后一天 24 点
        Calendar cal = Calendar.getInstance();
        // Moving to day 1 before adding a month keeps Calendar.add from clamping the day. Without
        // it, 31 January plus one month would land on 28 February.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startDate = cal.getTimeInMillis();
        // Calendar.add carries into the year, so December rolls over to January of the next year.
        cal.add(Calendar.MONTH, 1);
        // For example, on 15 March the start is 1 March 00:00:00.000. After the add the calendar
        // reads 1 April 00:00, and minus 1 ms gives 31 March 23:59:59.999.
        long endDate = cal.getTimeInMillis() - 1;
        tvDate.setText("统计时间：" + TimeUtils.millis2String(startDate, DateFormatUtils.getYmd())
                + " 至 " + TimeUtils.millis2String(endDate, DateFormatUtils.getYmd()));
        // The same start and end shown in tvDate are the bounds sent to the server.
        requestCube(startDate, endDate);
    }

    private StatisticsAdapter initList(RecyclerView recyclerView) {
        StatisticsAdapter adapter = new StatisticsAdapter(this);
        // Four columns per row. Nested scrolling is off, so the grid does not join a parent's
        // nested scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void requestCube(long startDate, long endDate) {
        new TaskCheckRequest().getTaskCube(this, new BaseSubscriber<TaskCubeBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(TaskCubeBean taskCubeBean) {
                // Each section is filled independently; a null section is skipped without touching
                // the others.
                setCubeData("店务任务", tvShopTask, shopAdapter, taskCubeBean.getShopTask());
                setCubeData("陈列任务", tvDisTask, disAdapter, taskCubeBean.getDisTask());
                setCubeData("巡店任务", tvCheckTask, checkAdapter, taskCubeBean.getShopCheckTask());
            }
        }, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), startDate, endDate);
    }

    private void setCubeData(String name, TextView tvName, StatisticsAdapter adapter, TaskCubeBean.ListBean bean) {
        // A missing section leaves its header text and list as they were.
        if (bean == null) {
            return;
        }
        tvName.setText(name + "  总数:" + bean.getTotal() + "  已处理:" + bean.getDealed() + "  未处理:" + bean.getUndeal());
        // The dealt count is passed along with the list; the adapter decides how to use it.
        adapter.setDataList(bean.getList(), bean.getDealed());
    }
}
