/*
 * Shows one month of tasks as a calendar, with a list of the selected day's tasks beneath it.
 * initView turns the month number from the arguments into a first-day and last-day range, and
 * lazyLoadData asks the server for that range. The reply is reduced to day-of-month keys:
 * completeList marks the days that have tasks and calendarMap holds each such day's tasks. The
 * first load and every day picked in the calendar copy that day's tasks into taskList, which the
 * adapter shows and whose rows open the task detail screen.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.CalendarTaskAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.CalendarTaskBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.SponsorDetActivity;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.widget.calendar.CalendarView;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCalendarFragment extends BaseNormFragment implements CalendarView.OnSelectChangeListener {

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_calendar_task_layout;
    }

    /**
     * The month is passed as a numeric string, 1 to 12, that initView parses with Integer.valueOf;
     * a non-numeric value makes it throw NumberFormatException.
     */
    public static TaskCalendarFragment newInstance(String month) {
        Bundle args = new Bundle();
        TaskCalendarFragment fragment = new TaskCalendarFragment();
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.recTask)
    RecyclerView recTask;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Day-of-month numbers, such as 7, that have at least one task; the calendar marks these and
     * selection checks against them.
     */
    private List<Integer> completeList = new ArrayList<>();
    /**
     * Keyed by day of month only, not by full date, so it assumes every returned date falls in the
     * one requested month.
     */
    private Map<Integer, List<CalendarTaskBean.TaskListBean>> calendarMap = new HashMap<>();
    private Calendar cal;
    /**
     * Bounds of the server query, both formatted yyyy-MM-dd.
     */
    private String firstDayOfMonth;
    private String lastDayOfMonth;
    /**
     * The same list instance is given to the adapter, so clearing and refilling it here changes
     * what the rows show.
     */
    private List<CalendarTaskBean.TaskListBean> taskList = new ArrayList<>();
    private CalendarTaskAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        initView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recTask.setLayoutManager(manager);

        adapter = new CalendarTaskAdapter(getActivity(), taskList);
        recTask.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                // The position indexes taskList, which holds the rows currently shown for the
                // selected day.
                Intent intent = SponsorDetActivity.newIndexIntent(getActivity(), taskList.get(position).getTaskId());
                startActivity(intent);
            }
        });
    }

    /**
     * 根据年月获取当月第一天
     */
    private String getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The day is set to 1 before the month is resolved so that a current day such as the 31st
        // cannot spill a shorter target month into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String firstDayOfMonth = sdf.format(cal.getTime());
        return firstDayOfMonth;
    }

    /**
     * 根据年月获取当月最后一天
     */
    private String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        // Pinning the day to 1 keeps getActualMaximum measuring the requested month: month 2 of a
        // leap year gives 29 and the result yyyy-02-29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最大天数
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lastDayOfMonth = sdf.format(cal.getTime());
        return lastDayOfMonth;
    }

    private void initView() {
        String month = getArguments().getString("month");
        cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the +1. If the current month is 3 and the argument
        // is "5", the difference 2 moves cal two months forward and the widget is pointed at it; a
        // difference of 0 leaves the widget alone.
        if (Integer.valueOf(month) - (curMonth + 1) != 0) {
            cal.add(Calendar.MONTH, Integer.valueOf(month) - (curMonth + 1));
            calendar.setCalendar(cal);
        }
        calendar.setOnSelectChangeListener(this);
        // The year comes from the current date, not from the shifted cal.
        firstDayOfMonth = getFirstDayOfMonth(year, Integer.valueOf(month));
        lastDayOfMonth = getLastDayOfMonth(year, Integer.valueOf(month));
        TLog.i("日历", "firstDayOfMonth:" + firstDayOfMonth + "lastDayOfMonth:" + lastDayOfMonth);
    }


    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // requestCalendar reads the date range and the adapter, so it needs initData to have run
        // first.
        requestCalendar();
    }

    private void requestCalendar() {
        ReqCallBack<List<CalendarTaskBean>> reqCallBack = new ReqCallBack<List<CalendarTaskBean>>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(List<CalendarTaskBean> calendarTaskBean) {
                completeList.clear();
                for (CalendarTaskBean bean : calendarTaskBean) {
                    // Days with no tasks are skipped. A date string ending in -07 parses to millis
                    // and formats back with the "dd" pattern as "07", which Integer.valueOf reads
                    // as 7.
                    if (bean.getTaskNum() > 0) {
                        long l = TimeUtils.string2Millis(bean.getDate(), DateFormatUtils.getYmd());
                        int day = Integer.valueOf(TimeUtils.millis2String(l, DateFormatUtils.getDay()));
                        completeList.add(day);
                        calendarMap.put(day, bean.getTaskList());
                    }
                }
                // With no day marked, the list and marks are left as they were. Otherwise today's
                // day of month is selected, and its tasks are shown if it has any; if not, the
                // list is emptied.
                if (completeList.size() > 0) {
                    int currentDay = Calendar.getInstance().get(Calendar.DATE);
                    calendar.setSelectDay(currentDay);
                    taskList.clear();
                    if (completeList.contains(currentDay)) {
                        List<CalendarTaskBean.TaskListBean> taskListBeans = calendarMap.get(currentDay);
                        taskList.addAll(taskListBeans);
                    }
                    adapter.setList(taskList);
                    calendar.setCompleteDays(completeList);
                }
                // Redraws the calendar even when no day had tasks.
                calendar.notifyView();
            }
        };
        addRequest(reqCallBack);
        apiRequest.getTaskCalendar(firstDayOfMonth, lastDayOfMonth).subscribe(reqCallBack);

    }

    @Override
    public void selectChange(CalendarView calendarView, Date date) {
        // The tapped date is reduced to its day of month, the same key the reply was stored under.
        int select = Integer.valueOf(TimeUtils.millis2String(date.getTime(), DateFormatUtils.getDay()));
        // A day without tasks empties the list rather than keeping the previous day's rows.
        if (completeList.contains(select)) {
            List<CalendarTaskBean.TaskListBean> taskListBeans = calendarMap.get(select);
            taskList.clear();
            taskList.addAll(taskListBeans);
            adapter.setList(taskList);
        } else {
            taskList.clear();
            adapter.setList(taskList);
        }
        calendar.setSelectDay(select);
        calendar.notifyView();
    }
}
