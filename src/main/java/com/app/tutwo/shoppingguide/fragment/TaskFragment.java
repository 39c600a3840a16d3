/*
 * Shows a summary card for each task category the server returns and opens that category's screen
 * when its card is tapped. initData styles the title bar, registers for "refresh" messages on the
 * "jPush" bus topic, sets up pull-to-refresh and makes the first request. Every load goes through
 * getSummaryTask. Its onNext walks the returned cube list, reveals the matching section and fills
 * it through one of the five set*Data methods. It also sums today's expiring counts for the host
 * activity. The host must implement OnExperiseCallBack, which onAttach checks, and onDestroy
 * undoes the bus registration made in initData with the same tag and observable.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.TaskSummaryBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.ui.task.DisplayTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.SaleTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.CheckTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.ExStatisticsActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.ShopTaskActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Observable;
import rx.functions.Action1;

/**
 * 任务首页
 */

public class TaskFragment extends BaseFragment {
    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.tvDayX)
    TextView tvDayX;//巡场任务到期


    @BindView(R.id.tvTaskDead)
    TextView tvTaskDead;//陈列任务到期
    @BindView(R.id.tvShopDead)
    TextView tvShopDead;//入场到期
    @BindView(R.id.tvDeadSale)
    TextView tvDeadSale;//销售到期

    @BindView(R.id.tvDayDead)
    TextView tvDayDead;//每日任务到期
    @BindView(R.id.tvDayComp)
    TextView tvDayComp;//每日任务完成率
    @BindView(R.id.tvSaleComp)
    TextView tvSaleComp;//销售任务完成率
    @BindView(R.id.tvShopComp)
    TextView tvShopComp;//入场任务完成率
    @BindView(R.id.tvTaskComp)
    TextView tvTaskComp;//陈列任务完成率
    @BindView(R.id.tvGoComp)
    TextView tvGoComp;//巡场任务完成率

    @BindView(R.id.nestScrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTaskCounts)
    TextView tvTaskCounts;
    @BindView(R.id.tvNoComplete)
    TextView tvNoComplete;
    @BindView(R.id.tvDelay)
    TextView tvDelay;
    @BindView(R.id.tvSaleCounts)
    TextView tvSaleCounts;
    @BindView(R.id.tvSaleNoCom)
    TextView tvSaleNoCom;
    @BindView(R.id.tvSaleDelay)
    TextView tvSaleDelay;
    @BindView(R.id.tvShopCounts)
    TextView tvShopCounts;
    @BindView(R.id.tvShopNoCom)
    TextView tvShopNoCom;
    @BindView(R.id.tvShopDelay)
    TextView tvShopDelay;
    @BindView(R.id.tvListCounts)
    TextView tvListCounts;
    @BindView(R.id.tvListNoCom)
    TextView tvListNoCom;
    @BindView(R.id.tvListDelay)
    TextView tvListDelay;
    @BindView(R.id.tvCheckCounts)
    TextView tvCheckCounts;
    @BindView(R.id.tvCheckNoCom)
    TextView tvCheckNoCom;
    @BindView(R.id.tvCheckDealy)
    TextView tvCheckDealy;
    @BindView(R.id.llDay)
    LinearLayout llDay;
    @BindView(R.id.llsale)
    LinearLayout llsale;
    @BindView(R.id.llShopTask)
    LinearLayout llShopTask;
    @BindView(R.id.llTaskBack)
    LinearLayout llTaskBack;
    @BindView(R.id.llPatrol)
    LinearLayout llPatrol;
    /**
     * Bus stream for the "jPush" tag. It is kept in a field so onDestroy can pass the same
     * instance to unregister.
     */
    private Observable<String> task;
    /**
     * The host activity, used to receive today's expiring-task total. It is set in onAttach, which
     * fails the attach if the cast does not hold.
     */
    private OnExperiseCallBack mCallback;




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is the contract check. A host that does not implement OnExperiseCallBack gets a
        // ClassCastException naming the activity at attach time, not at the first load.
        try {
            mCallback= (OnExperiseCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnUpdateNo1INfoCallBack");
        }

    }

    @Override
    protected int getlayoutId() {

        return R.layout.fragment_task_layout  ;
    }

    @Override
    protected void initData() {
        super.initData();
        // This must run before subscribeTask, which subscribes to this field; reversing the order
        // would dereference null.
        task = RxBusUtils.get().register("jPush", String.class);
        subscribeTask();

        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("任务首页");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(16);
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        // Text action on the right of the title bar that opens ExStatisticsActivity.
        mTitle.addAction(new TitleBar.TextAction("执行统计") {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(getActivity(), ExStatisticsActivity.class));
            }
        });
        mTitle.setImmersive(true);



        // Pull-to-refresh reloads with an empty message, unlike the initial and bus-triggered
        // loads, which pass the loading text. Both the success and error paths end the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSummaryTask("");
            }
        });

        // Only pull-to-refresh is used, because the summary arrives as one response with nothing
        // further to page in.
        refreshLayout.setEnableLoadmore(false);
        getSummaryTask("正在加载");
    }

    private void subscribeTask() {
        // Only the exact string "refresh" triggers a reload; any other message on the topic is
        // ignored.
        task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("refresh".equals(s)){
                    getSummaryTask("正在加载");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initData, using the same tag and the same observable
        // instance.
        RxBusUtils.get().unregister("jPush",task);
    }



    /**
     * Requests the task summary for the logged-in guider's shop, handing msg and a Circle spinner
     * to BaseSubscriber. The shop id string is parsed with Integer.valueOf when this runs, so a
     * non-numeric id throws NumberFormatException before the request is sent.
     */
    private void getSummaryTask(String msg) {
        new TaskCheckRequest().getTaskSummary(this, new BaseSubscriber<TaskSummaryBean>(getActivity(),msg,new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(TaskSummaryBean munchListBaseBean) {
                refreshLayout.finishRefresh();
                nestScrollview.setVisibility(View.VISIBLE);
                // i totals getExpireCountForToday over every bean, including types not matched
                // below. For example, daily 2, sale 1 and an unknown type with 3 report 6 to the
                // host.
                int i=0;
                // Sections are only ever set VISIBLE here. A section shown by an earlier response
                // therefore stays shown even if a later response omits its type.
                for (TaskSummaryBean.CubeInfoListBean bean:munchListBaseBean.getCubeInfoList()){
                    i+=bean.getExpireCountForToday();
                    // Type strings are compared exactly. If two beans share a type, the later one
                    // overwrites the earlier one's text.
                    if ("dailyTask".equals(bean.getTaskType())){
                        llDay.setVisibility(View.VISIBLE);
                        setDailyData(bean);
                    }else if ("saleTask".equals(bean.getTaskType())){
                        llsale.setVisibility(View.VISIBLE);

                        setSaleData(bean);
                    }else if ("shopTask".equals(bean.getTaskType())){
                        llShopTask.setVisibility(View.VISIBLE);
                        setShopData(bean);
                    }else if ("disTask".equals(bean.getTaskType())){
                        llTaskBack.setVisibility(View.VISIBLE);
                        setDisTaskData(bean);
                    }else if ("shopCheckTask".equals(bean.getTaskType())){
                        llPatrol.setVisibility(View.VISIBLE);
                        setCheckData(bean);
                    }

                }

                // Guards against the callback never having been set by onAttach.
                if (mCallback!=null){
                    mCallback.setExperiseCount(i);
                }

            }



        }, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()));
    }



    /**
     * Fills the display-task section. SpanUtils styles the most recently appended piece, so the
     * red colour lands on the count after the "today expiring" label, not on the label. The
     * completion rate is normalised to end in one "%": "85%" has its last character cut to "85"
     * and then gets "%" back, while "85" just gains "%". setFontSize(12, true) then sizes only
     * that "%" sign, in dp.
     */
    private void setDisTaskData(TaskSummaryBean.CubeInfoListBean bean) {
        tvTaskDead.setText(new SpanUtils().append("今日到期:").append(bean.getExpireCountForToday()+"").setForegroundColor(Color.parseColor("#F04a52")).create());

        tvListCounts.setText(bean.getTotalCount() + "");

        tvListNoCom.setText(bean.getUncompletedCount()+"");

        tvListDelay.setText(bean.getExpireCount()+"");

        tvTaskComp.setText(
                new SpanUtils()
                .append(bean.getCompletionRate().contains("%")?bean.getCompletionRate().substring(0,bean.getCompletionRate().length()-1):bean.getCompletionRate()).append("%")
                        .setFontSize(12,true)
                        .create());
    }

    /**
     * Shop-check section, filled with the same pattern as setDisTaskData; tvCheckDealy shows the
     * overdue count.
     */
    private void setCheckData(TaskSummaryBean.CubeInfoListBean bean) {
        tvDayX.setText(new SpanUtils().append("今日到期:").append(bean.getExpireCountForToday()+"").setForegroundColor(Color.parseColor("#F04a52")).create());

        tvCheckCounts.setText(bean.getTotalCount() + "");

        tvCheckNoCom.setText(bean.getUncompletedCount()+"");

        tvCheckDealy.setText(bean.getExpireCount()+"");

        tvGoComp.setText(
                new SpanUtils()
                        .append(bean.getCompletionRate().contains("%")?bean.getCompletionRate().substring(0,bean.getCompletionRate().length()-1):bean.getCompletionRate()).append("%")
                        .setFontSize(12,true)
                        .create());
    }

    /**
     * Shop-task section, filled with the same pattern as setDisTaskData.
     */
    private void setShopData(TaskSummaryBean.CubeInfoListBean bean) {
        tvShopDead.setText(new SpanUtils().append("今日到期:").append(bean.getExpireCountForToday()+"").setForegroundColor(Color.parseColor("#F04a52")).create());

        tvShopCounts.setText(bean.getTotalCount() + "");

        tvShopNoCom.setText(bean.getUncompletedCount()+"");

        tvShopDelay.setText(bean.getExpireCount()+"");

        tvShopComp.setText(
                new SpanUtils()
                        .append(bean.getCompletionRate().contains("%")?bean.getCompletionRate().substring(0,bean.getCompletionRate().length()-1):bean.getCompletionRate()).append("%")
                        .setFontSize(12,true)
                        .create());
    }

    /**
     * Sale section. Unlike the other four, its overdue column always shows "-" and getExpireCount
     * is not read.
     */
    private void setSaleData(TaskSummaryBean.CubeInfoListBean bean) {
        tvDeadSale.setText(new SpanUtils().append("今日到期:").append(bean.getExpireCountForToday()+"").setForegroundColor(Color.parseColor("#F04a52")).create());

        tvSaleCounts.setText(bean.getTotalCount() + "");

        tvSaleNoCom.setText(bean.getUncompletedCount()+"");

        tvSaleDelay.setText("-");

        tvSaleComp.setText(
                new SpanUtils()
                        .append(bean.getCompletionRate().contains("%")?bean.getCompletionRate().substring(0,bean.getCompletionRate().length()-1):bean.getCompletionRate()).append("%")
                        .setFontSize(12,true)
                        .create());
    }

    /**
     * Daily-task section, filled with the same pattern as setDisTaskData.
     */
    private void setDailyData(TaskSummaryBean.CubeInfoListBean bean) {
        tvDayDead.setText(new SpanUtils().append("今日到期:").append(bean.getExpireCountForToday()+"").setForegroundColor(Color.parseColor("#F04a52")).create());

        tvTaskCounts.setText(bean.getTotalCount() + "");

        tvNoComplete.setText(bean.getUncompletedCount()+"");

        tvDelay.setText(bean.getExpireCount()+"");

        tvDayComp.setText(
                new SpanUtils()
                        .append(bean.getCompletionRate().contains("%")?bean.getCompletionRate().substring(0,bean.getCompletionRate().length()-1):bean.getCompletionRate()).append("%")
                        .setFontSize(12,true)
                .create());
    }



    @Override
    protected void immersionInit() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }



    /**
     * Each of the five section layouts opens its own detail activity. The switch has no default,
     * so any other id does nothing.
     */
    @OnClick({R.id.llDay, R.id.llsale, R.id.llShopTask, R.id.llTaskBack, R.id.llPatrol})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.llDay:
                startActivity(new Intent(getActivity(), DailyTaskActivity.class));
                break;
            case R.id.llsale:
                startActivity(new Intent(getActivity(), SaleTaskActivity.class));
                break;
            case R.id.llShopTask:
                startActivity(new Intent(getActivity(), ShopTaskActivity.class));
                break;
            case R.id.llTaskBack:
                startActivity(new Intent(getActivity(), DisplayTaskActivity.class));
                break;
            case R.id.llPatrol:
                startActivity(new Intent(getActivity(), CheckTaskActivity.class));
                break;
        }
    }


/**
 * Implemented by the host activity, which receives the sum of today's expiring tasks after each
 * successful load.
 */
public interface OnExperiseCallBack{
        void setExperiseCount(int count);
}
}
