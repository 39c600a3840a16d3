/*
 * Builds a bottom dialog with year, month, day, hour and minute wheels, and returns the picked
 * time as a "yyyy-MM-dd HH:mm" string. The constructor reads the year range from the two bounds
 * and builds every wheel at once, so the setters and show() can be called right away. Each wheel
 * index maps to a value by an offset: year is startYear plus the index, month is the Calendar
 * month, and day, hour and minute map to their own numbers. updateDays() rebuilds the day wheel
 * whenever the year or month changes. On confirm, the result is clamped to the bounds by string
 * comparison and then handed to the handler.
 */
package com.app.tutwo.shoppingguide.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.widget.v2.wheel.OnWheelChangedListener;
import com.app.tutwo.shoppingguide.widget.v2.wheel.TimeWheelAdapter;
import com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择：底部弹出年、月、日(、时、分)滚轮，确定后以 "yyyy-MM-dd HH:mm" 回调。
 * new CustomDatePicker(ctx, handler, "2010-01-01 00:00", "2030-01-01 00:00")，选中时间限定在这两个时间之间
 */
public class CustomDatePicker implements View.OnClickListener {

    /**
     * Receives the final time string after it has been clamped to the start and end bounds.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Used to parse the bounds and show()'s argument; onClick builds its result in the same
     * layout, which is what makes the string comparison valid.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    /**
     * Kept exactly as passed in; onClick compares against them and may return one of them
     * verbatim.
     */
    private String startTime, endTime;
    /**
     * Year wheel index i stands for startYear + i; if endYear is below startYear, the year list
     * comes out empty.
     */
    private int startYear, endYear;
    private Dialog dialog;
    private WheelView wheelYear, wheelMonth, wheelDay, wheelHour, wheelMinute;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startTime = startDate;
        this.endTime = endDate;
        // parse() falls back to the current time on a ParseException, so an unreadable bound
        // yields the current year.
        startYear = parse(startDate).get(Calendar.YEAR);
        endYear = parse(endDate).get(Calendar.YEAR);
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.PopBottomDialogStyle);
        dialog.setContentView(R.layout.custom_date_picker_layout);
        Window window = dialog.getWindow();
        // Docks the window at the bottom edge and stretches it to full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        wheelYear = (WheelView) dialog.findViewById(R.id.wheel_year);
        wheelMonth = (WheelView) dialog.findViewById(R.id.wheel_month);
        wheelDay = (WheelView) dialog.findViewById(R.id.wheel_day);
        wheelHour = (WheelView) dialog.findViewById(R.id.wheel_hour);
        wheelMinute = (WheelView) dialog.findViewById(R.id.wheel_minute);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(this);
        ((TextView) dialog.findViewById(R.id.tv_select)).setOnClickListener(this);

        // One label per year, inclusive; for example, 2010 to 2012 gives three items, and index 0
        // is 2010.
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y + "年");
        }
        wheelYear.setAdapter(new TimeWheelAdapter(years));
        // Labels run 01 to 12 but indexes run 0 to 11, the same numbering Calendar.MONTH uses in
        // updateDays() and show().
        wheelMonth.setAdapter(new TimeWheelAdapter(numbers(1, 12, "月")));
        wheelHour.setAdapter(new TimeWheelAdapter(numbers(0, 23, "时")));
        wheelMinute.setAdapter(new TimeWheelAdapter(numbers(0, 59, "分")));
        // Fills the day wheel once for the initial year and month, so it has items before any
        // change or show().
        updateDays();

        // Only the year and month wheels get this listener; day, hour and minute changes never
        // rebuild the day list.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wheelYear.addChangingListener(dayUpdater);
        wheelMonth.addChangingListener(dayUpdater);
        for (WheelView wheel : new WheelView[]{wheelYear, wheelMonth, wheelDay, wheelHour, wheelMinute}) {
            wheel.setVisibleItems(5);
        }
    }

    /**
     * Inclusive range with values below 10 zero-padded and the unit appended; for example,
     * numbers(1, 3, "日") gives 01日, 02日, 03日.
     */
    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((i < 10 ? "0" + i : "" + i) + unit);
        }
        return list;
    }

    // 年、月变化后按当月天数更新“日”滚轮
    private void updateDays() {
        Calendar cal = Calendar.getInstance();
        // Clearing the fields and setting day 1 keeps a leftover day, such as 31 in a 30-day
        // month, from rolling into the next month.
        cal.clear();
        cal.set(startYear + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), 1);
        // For example, year 2012 with month index 1 gives 29.
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheelDay.getCurrentItem();
        wheelDay.setAdapter(new TimeWheelAdapter(numbers(1, maxDay, "日")));
        // Keeps the old day index but clamps it to the new month; for example, index 30 (the 31st)
        // with maxDay 30 becomes 29 (the 30th).
        wheelDay.setCurrentItem(Math.min(day, maxDay - 1));
    }

    private static Calendar parse(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            // A string that does not match the pattern throws ParseException and the current time
            // is used instead.
            cal.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            cal.setTime(new Date());
        }
        return cal;
    }

    /**
     * 弹出选择器，滚轮停在 time("yyyy-MM-dd HH:mm")
     */
    public void show(String time) {
        Calendar cal = parse(time);
        // Clamps the year into the wheel's range; for example, 2035 with a range of 2010 to 2030
        // gives index 20.
        int year = Math.max(startYear, Math.min(endYear, cal.get(Calendar.YEAR)));
        wheelYear.setCurrentItem(year - startYear);
        wheelMonth.setCurrentItem(cal.get(Calendar.MONTH));
        // Must run before the day is set, so the day wheel already has the right length for that
        // month.
        updateDays();
        // Calendar days are 1-based and wheel indexes are 0-based, hence the -1.
        wheelDay.setCurrentItem(cal.get(Calendar.DAY_OF_MONTH) - 1);
        wheelHour.setCurrentItem(cal.get(Calendar.HOUR_OF_DAY));
        wheelMinute.setCurrentItem(cal.get(Calendar.MINUTE));
        dialog.show();
    }

    /**
     * 是否显示时、分滚轮
     */
    public void showSpecificTime(boolean show) {
        // Hidden wheels keep their indexes, and onClick still puts their hour and minute into the
        // result.
        wheelHour.setVisibility(show ? View.VISIBLE : View.GONE);
        wheelMinute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        for (WheelView wheel : new WheelView[]{wheelYear, wheelMonth, wheelDay, wheelHour, wheelMinute}) {
            wheel.setCyclic(isLoop);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_select:
                // Month and day indexes get +1 to become calendar numbers; hour and minute indexes
                // equal their values.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        startYear + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem() + 1,
                        wheelDay.getCurrentItem() + 1, wheelHour.getCurrentItem(), wheelMinute.getCurrentItem());
                // 同一格式的时间串可直接按字符比较
                if (time.compareTo(startTime) < 0) {
                    // For example, a choice of "2009-12-31 23:59" with a start of "2010-01-01
                    // 00:00" returns the start string.
                    time = startTime;
                } else if (time.compareTo(endTime) > 0) {
                    time = endTime;
                }
                // The dialog closes before the handler runs.
                dialog.dismiss();
                handler.handle(time);
                break;
        }
    }
}
