/*
 * Shows one month of task records on a calendar and lets the user pick a day that has a record.
 * newInstance stores the month number as an argument. initData moves the calendar widget to that
 * month and turns its first and last days into millisecond bounds. lazyLoadData then requests the
 * records for the user's shop within those bounds and splits their days into completed and
 * uncompleted lists. Selecting a day found in either list posts the date under the "Calendar" tag
 * and closes the hosting activity.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.task.CalendarRecordBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.widget.calendar.CalendarView;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends BaseNormFragment implements CalendarView.OnSelectChangeListener{
    /**
     * Millisecond bounds of the shown month, set in initView and sent with the record request.
     */
    private long startDate, endDate;
    /**
     * Day-of-month numbers (1 to 31) of completed and uncompleted records; they are refilled on
     * each response and read by selectChange.
     */
    private List<Integer> completeList = new ArrayList<>();
    private List<Integer> noCompleteList = new ArrayList<>();
    private Calendar cal;

    @BindView(R.id.calendar)
    CalendarView calendar;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_calendar_layout;
    }


    /**
     * month is kept as a string and later parsed with Integer.valueOf, so it must be a number from
     * 1 to 12, such as "5"; anything else throws in initView.
     */
    public static CalendarFragment newInstance(String month) {

        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        initView();
    }

    /**
     * 取得指定月份的第一天
     *
     * @param year
     * @param month
     * @return
     */
    private String getFirstDayOfMonth(int year, int month) {
        // The day is set to 1 so that a current date such as the 31st cannot roll into the next
        // month when a shorter month is chosen; MONTH is zero-based, hence month - 1.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String firstDayOfMonth = sdf.format(cal.getTime());
        return firstDayOfMonth;
    }

    /**
     * 取得指定月份的最后一天
     *
     * @param year
     * @param month
     * @return
     */
    private String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // getActualMaximum follows month length and leap years: month 2 gives 29 in a leap year
        // and 28 otherwise.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lastDayOfMonth = sdf.format(cal.getTime());
        return lastDayOfMonth;
    }

    private void initView() {

        String month = getArguments().getString("month");
        cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        // The widget is shifted from today's month to the requested one. If today is in March
        // (curMonth 2) and month is "5", then 5 - 3 = 2 months are added; when the months are
        // equal the widget is left as it is.
        if(Integer.valueOf(month)-(curMonth+1)!=0){
            cal.add(Calendar.MONTH, Integer.valueOf(month)-(curMonth+1));
            calendar.setCalendar(cal);
        }
        calendar.setOnSelectChangeListener(this);

        // The bounds combine the current year with the requested month.
        String firstDayOfMonth = getFirstDayOfMonth(year, Integer.valueOf(month));
        String lastDayOfMonth = getLastDayOfMonth(year, Integer.valueOf(month));
        TLog.i("日历", "firstDayOfMonth:" + firstDayOfMonth + "lastDayOfMonth:" + lastDayOfMonth);
        // Both strings are parsed back to milliseconds with the DateFormatUtils.getYmd() pattern,
        // giving the range passed to requestCalendar.
        startDate = TimeUtils.string2Millis(firstDayOfMonth, DateFormatUtils.getYmd());
        endDate = TimeUtils.string2Millis(lastDayOfMonth, DateFormatUtils.getYmd());
        TLog.i("时间戳", "startDate:" + startDate + "endDate:" + endDate);

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestCalendar();

    }

    /**
     * Relies on startDate and endDate from initView, and on the logged-in user's guider shop id,
     * which must parse as an int.
     */
    private void requestCalendar() {
        TaskCheckRequest request = new TaskCheckRequest();
        request.getCalendarRecord(this, new BaseSubscriber<CalendarRecordBean>(getActivity(),"正在加载",new Circle()) {
            @Override
            public void onNext(CalendarRecordBean calendarBean) {
                // Both lists are cleared before refilling, so repeated responses do not pile up
                // duplicate days.
                noCompleteList.clear();
                completeList.clear();

                for (CalendarRecordBean.CubeInfoListBean bean : calendarBean.getCubeInfoList()) {
                    // Each record's taskDate is reduced to its day of month with the getDay()
                    // pattern and parsed as an int; statuses other than the two checked strings
                    // are dropped.
                    String day = TimeUtils.millis2String(bean.getTaskDate(), DateFormatUtils.getDay());
                    if ("uncompleted".equals(bean.getDisStatus())) {//未完成
                        noCompleteList.add(Integer.valueOf(day));
                    } else if ("completed".equals(bean.getDisStatus())) {//完成
                        completeList.add(Integer.valueOf(day));
                    }
                }
                TLog.i("calendarDay", "completeSize:" + completeList.size() + "uncompleteSize:" + noCompleteList.size());
                // An empty list is never handed to the widget; notifyView is called in every case.
                if (completeList.size() > 0)
                    calendar.setCompleteDays(completeList);
                if (noCompleteList.size() > 0)
                    calendar.setNoCompleteDays(noCompleteList);
                calendar.notifyView();

            }
        }, Integer.parseInt(Appcontext.getUser_2().getGuider().getShopId()), startDate, endDate);
    }


    @Override
    public void selectChange(CalendarView calendarView, Date date) {
        // Only the day of month of the tapped date is compared with the stored days. On a match
        // the full date, formatted with getYmd(), is posted under "Calendar" and the activity
        // finishes.
        String select = TimeUtils.millis2String(date.getTime(), DateFormatUtils.getDay());
        for (int day : completeList) {
            if (day == Integer.valueOf(select)) {
                RxBusUtils.get().post("Calendar", TimeUtils.millis2String(date.getTime(), DateFormatUtils.getYmd()));
                getActivity().finish();
                break;
            }
        }
        for (int day : noCompleteList) {
            if (day == Integer.valueOf(select)) {
                RxBusUtils.get().post("Calendar", TimeUtils.millis2String(date.getTime(), DateFormatUtils.getYmd()));
                getActivity().finish();
                break;
            }
        }

    }
}
