/*
 * Bottom sheet dialog that edits a start and an end date with one shared set of year, month and
 * day wheels. The isEditStart flag picks which Calendar the wheels write into; tapping either date
 * label flips it, reloads the wheels from that Calendar (showWheels) and repaints the labels
 * (showDates). Wheel moves flow through wheelListener, which rebuilds the day list when year or
 * month changes and copies the three wheel positions into the edited Calendar. The confirm button
 * dismisses the dialog and reports both dates formatted as yyyy-MM-dd.
 */
package com.app.tutwo.shoppingguide.widget.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import java.util.List;
import java.util.Locale;

/**
 * 时间段选择：上方“开始 至 结束”两个按钮选中哪个，下方年月日滚轮就改哪个日期，确定后回调 "yyyy-MM-dd" 两个日期
 */
public class DoubleTimeSelectDialog extends Dialog implements View.OnClickListener {

    private TextView tvStart, tvEnd;
    private WheelView wheelYear, wheelMonth, wheelDay;
    private OnDateSelectFinished onDateSelectFinished;
    /**
     * Each date is a separate Calendar made by parse, so wheel edits to one never change the
     * other.
     */
    private Calendar startDate, endDate;
    private boolean isEditStart = true;
    /**
     * True while showWheels pushes a stored date into the wheels; the listener then skips writing
     * back, because after the year moves but before month and day do, the wheels hold a mixed
     * date.
     */
    private boolean isSetting;
    /**
     * Year shown at year-wheel index 0, so index i means year minYear + i.
     */
    private int minYear;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The day count depends on year and month, so only those wheels rebuild the day list.
            if (wheel != wheelDay) {
                updateDays();
            }
            if (!isSetting) {
                Calendar date = isEditStart ? startDate : endDate;
                // The month index is 0-based like Calendar.MONTH, and the day index is 0-based so
                // 1 is added; e.g. minYear 2018 with indexes 2, 1, 28 gives 29 February 2020.
                date.set(minYear + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), wheelDay.getCurrentItem() + 1);
                showDates();
            }
        }
    };

    /**
     * @param allowedSmallestTime    可选的最早日期 yyyy-MM-dd
     * @param defaultChooseStart     默认开始日期，为空时取最早日期
     * @param defaultChooseEnd       默认结束日期，为空时取今天
     * @param isCyclic               滚轮是否循环滚动
     * @param canceledOnTouchOutside 点外部是否关闭
     */
    public DoubleTimeSelectDialog(Context context, String allowedSmallestTime, String defaultChooseStart,
                                  String defaultChooseEnd, boolean isCyclic, boolean canceledOnTouchOutside) {
        super(context, R.style.PopBottomDialogStyle);
        setContentView(R.layout.double_time_select_layout);
        // An empty or unparsable earliest date falls back to the current moment.
        Calendar smallest = parse(allowedSmallestTime, Calendar.getInstance());
        minYear = smallest.get(Calendar.YEAR);
        // The start falls back to the earliest date and the end to now.
        startDate = parse(defaultChooseStart, smallest);
        endDate = parse(defaultChooseEnd, Calendar.getInstance());
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogWindow.setAttributes(lp);

        tvStart = (TextView) findViewById(R.id.tv_start_time);
        tvEnd = (TextView) findViewById(R.id.tv_end_time);
        wheelYear = (WheelView) findViewById(R.id.wheel_year);
        wheelMonth = (WheelView) findViewById(R.id.wheel_month);
        wheelDay = (WheelView) findViewById(R.id.wheel_day);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);

        // The year wheel runs from minYear up to this year, or up to the end date's year if that
        // is later, so the end date's year is included.
        int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        List<String> years = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        wheelYear.setAdapter(new TimeWheelAdapter(years));
        wheelMonth.setAdapter(new TimeWheelAdapter(months));
        // Builds the day list for the wheels' starting position, the first month of minYear,
        // before any listener is attached.
        updateDays();
        for (WheelView wheel : new WheelView[]{wheelYear, wheelMonth, wheelDay}) {
            wheel.setVisibleItems(5);
            wheel.setCyclic(isCyclic);
            wheel.addChangingListener(wheelListener);
        }
        // Moves the wheels to the start date and paints both labels; until here the wheels show no
        // real date.
        recoverButtonState();
    }

    /**
     * Returns a new Calendar holding defaultDate's time, replaced by the parsed date when date is
     * non-empty and parses; a ParseException is printed and the default is kept.
     */
    private Calendar parse(String date, Calendar defaultDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(defaultDate.getTime());
        if (!TextUtils.isEmpty(date)) {
            try {
                cal.setTime(sdf.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return cal;
    }

    private void updateDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // clear() zeroes every field before the first of the chosen month is set, so
        // getActualMaximum gives that month's length, e.g. 29 for month index 1 of 2020.
        cal.set(minYear + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), 1);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= maxDay; d++) {
            days.add(d + "日");
        }
        // The old day index is clamped to the new month's last day: day 31 (index 30) moving to a
        // 28-day month lands on index 27. setAdapter may already have reset the index to 0, so
        // setCurrentItem then reports a change and the listener writes the clamped day.
        int day = wheelDay.getCurrentItem();
        wheelDay.setAdapter(new TimeWheelAdapter(days));
        wheelDay.setCurrentItem(Math.min(day, maxDay - 1));
    }

    // 滚轮停到正在编辑的日期
    private void showWheels() {
        Calendar date = isEditStart ? startDate : endDate;
        isSetting = true;
        // Year, then month, then updateDays, so the day list has the right length before the day
        // index is set; a day such as 31 would otherwise be rejected, or wrapped when cyclic, by a
        // shorter list.
        wheelYear.setCurrentItem(date.get(Calendar.YEAR) - minYear);
        wheelMonth.setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        wheelDay.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        isSetting = false;
    }

    private void showDates() {
        tvStart.setText(sdf.format(startDate.getTime()));
        tvEnd.setText(sdf.format(endDate.getTime()));
        // The label being edited gets the highlight text and background colors, and the other
        // label gets the plain ones.
        tvStart.setTextColor(isEditStart ? Color.parseColor("#3D7BF7") : Color.parseColor("#8A8F99"));
        tvStart.setBackgroundColor(isEditStart ? Color.parseColor("#EAF1FE") : Color.TRANSPARENT);
        tvEnd.setTextColor(isEditStart ? Color.parseColor("#8A8F99") : Color.parseColor("#3D7BF7"));
        tvEnd.setBackgroundColor(isEditStart ? Color.TRANSPARENT : Color.parseColor("#EAF1FE"));
    }

    /**
     * 回到“开始日期”按钮选中的状态
     */
    public void recoverButtonState() {
        // Can be called from outside to put the dialog back on editing the start date.
        isEditStart = true;
        showWheels();
        showDates();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                isEditStart = true;
                showWheels();
                showDates();
                break;
            case R.id.tv_end_time:
                isEditStart = false;
                showWheels();
                showDates();
                break;
            case R.id.tv_cancel:
                // Cancel only dismisses; any dates changed so far stay in startDate and endDate.
                dismiss();
                break;
            case R.id.tv_select:
                // Dismisses first, then passes both dates to the listener if one is set.
                dismiss();
                if (onDateSelectFinished != null) {
                    onDateSelectFinished.onSelectFinished(sdf.format(startDate.getTime()), sdf.format(endDate.getTime()));
                }
                break;
        }
    }

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }
}
