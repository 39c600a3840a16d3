/*
 * Lists a shop's daily tasks for one day, uncompleted first and then completed, and opens
 * DailyDetActivity for the tapped task. zero holds that day's midnight in milliseconds; it starts
 * as today and changes when a date string arrives on the "Calendar" bus. The same subscription
 * reloads the list when "deal" arrives, which DailyDetActivity posts after a submit. The bus
 * registration made in initData is released in onDestroy.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.guidev2.DailyTaskAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.DailyTaskListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DailyTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.listTask)
    MyListView listTask;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;

    /**
     * The stream registered under "Calendar", kept so onDestroy can unregister exactly this
     * subscription.
     */
    private Observable<String> task;
    /**
     * Midnight of the shown day in milliseconds, sent with each list request.
     */
    private long zero;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Backs the adapter and is indexed by onItemClick, so positions must stay in adapter order.
     */
    private List<DailyTaskListBean.SubListBean> dailyList = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("日常任务");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(16);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        // The date-picker screen is opened from here; results come back through the "Calendar"
        // subscription, not through an activity result.
        mTitle.addAction(new TitleBar.TextAction("日期选择") {
            @Override
            public void performAction(View view) {
                //跳转到日期
                startActivity(new Intent(DailyTaskActivity.this, MyCalendarActivity.class));
            }
        });

    }


    private void subscribeTask() {

        //跳转到日期选择进行监听
        task.subscribe(new Action1<String>() {
            @Override
            public void call(String text) {
                // "deal" reloads the same day. Any other text is taken as a date in the getYmd
                // pattern: it is shown in tvDay, parsed into zero, and the list is reloaded.
                if ("deal".equals(text)) {
                    //待办处理之后返回
                    getDailyTaskRequest();

                } else {
                    tvDay.setText(text);
                    zero = TimeUtils.string2Millis(text, DateFormatUtils.getYmd());
                    getDailyTaskRequest();

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops bus events from reaching this activity after it is destroyed.
        RxBusUtils.get().unregister("Calendar", task);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts in the same layout state that the list response sets when items exist.
        empty_layout.setErrorType(4);
        long current = System.currentTimeMillis();
        // Formatting now as a date-only string and parsing it back drops the time of day, e.g.
        // 15:30 today becomes 00:00 today in the default time zone.
        zero = TimeUtils.string2Millis(TimeUtils.millis2String(current, DateFormatUtils.getYmd()), DateFormatUtils.getYmd());

        // Registered before the subscription is made and before the first request.
        task = RxBusUtils.get().register("Calendar", String.class);
        subscribeTask();

        listTask.setDividerHeight(0);
        dailyTaskAdapter = new DailyTaskAdapter(this, dailyList);

        listTask.setAdapter(dailyTaskAdapter);
        listTask.setOnItemClickListener(this);
        String currentDay = TimeUtils.millis2String(Calendar.getInstance().getTime().getTime(), DateFormatUtils.getYmd());
        // Shows today until the response replaces it with the server's date.
        tvDay.setText(currentDay);
        getDailyTaskRequest();
    }

    //请求接口获取数据
    private void getDailyTaskRequest() {
        new TaskCheckRequest().getDailyTaskList(this, new BaseSubscriber<DailyTaskListBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(DailyTaskListBean dailyTaskListBean) {
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(dailyTaskListBean.getCubeDate());
                // Clearing and refilling keeps the same list instance the adapter and onItemClick
                // use, uncompleted tasks first.
                dailyList.clear();
                dailyList.addAll(dailyTaskListBean.getUncompletedList());
                dailyList.addAll(dailyTaskListBean.getCompletedList());

                dailyTaskAdapter.notifyData(dailyList);
                // An empty result switches the layout to a different state than a filled list.
                if (dailyList.size() == 0)
                    empty_layout.setErrorType(3);
                else empty_layout.setErrorType(4);
            }
        }, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), zero);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_daily_task_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, DailyDetActivity.class);
        // The item's id becomes DailyDetActivity's "instanceId" extra, which that screen reads
        // with -1 as the default.
        intent.putExtra("instanceId", dailyList.get(position).getId());
        startActivity(intent);
    }


}
