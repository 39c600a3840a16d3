/*
 * Month grid drawn on one View: a row of weekday names, then the days in 7 columns starting on
 * Sunday, with as many rows as the month needs. Every layout helper starts from the first day of
 * the month held in calendar, so onMeasure, onDraw and the tap lookup in dayAt agree on where each
 * day's cell is. The day lists and the selected day are only stored by their setters, and nothing
 * is redrawn until notifyView. A tap that moves less than the touch slop becomes a Date for that
 * day and goes to the listener.
 */
package com.app.tutwo.shoppingguide.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历：显示一个月(默认本月，setCalendar 换月)的日期格子。
 * 已完成的日子下方画蓝点，未完成的画红点，setSelectDay 的日子画蓝色实心圆；点某一天回调 OnSelectChangeListener。
 * 设置数据后调用 notifyView 重画
 */
public class CalendarView extends View {

    /**
     * Receives this view and the tapped day as a Date at midnight.
     */
    public interface OnSelectChangeListener {
        void selectChange(CalendarView calendarView, Date date);
    }

    /**
     * Column headers, Sunday first, matching getOffset.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_BLUE = Color.parseColor("#3D7BF7");
    private static final int COLOR_RED = Color.parseColor("#F25643");
    private static final int COLOR_TEXT = Color.parseColor("#15181A");
    private static final int COLOR_WEEK = Color.parseColor("#8A8F99");

    /**
     * Only its year and month are read.
     */
    private Calendar calendar;
    /**
     * Day numbers within the shown month; a day in both lists gets the blue dot, because
     * completeDays is checked first.
     */
    private List<Integer> completeDays = new ArrayList<>();
    private List<Integer> noCompleteDays = new ArrayList<>();
    /**
     * A day number with no month, so it marks that day in whatever month is shown; -1 matches no
     * day.
     */
    private int selectDay = -1;
    private OnSelectChangeListener onSelectChangeListener;

    private Paint textPaint;
    private Paint circlePaint;
    private float density;
    private float headerHeight;
    /**
     * Pixel sizes from dp: the header is 32dp and each week row 46dp.
     */
    private float rowHeight;
    /**
     * Where the last press started, compared on release to tell a tap from a drag.
     */
    private float downX, downY;
    private int touchSlop;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = 32 * density;
        rowHeight = 46 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        calendar = Calendar.getInstance();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 显示 cal 所在的月份
     */
    public void setCalendar(Calendar cal) {
        // Cloned, so later changes to the caller's object do not show; requestLayout because the
        // new month may need a different row count.
        calendar = (Calendar) cal.clone();
        requestLayout();
        invalidate();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    public void setCompleteDays(List<Integer> days) {
        // Copies the list and does not redraw; call notifyView afterwards.
        completeDays = new ArrayList<>(days);
    }

    public void setNoCompleteDays(List<Integer> days) {
        noCompleteDays = new ArrayList<>(days);
    }

    public void setSelectDay(int day) {
        // Also does not redraw on its own.
        selectDay = day;
    }

    public void notifyView() {
        invalidate();
    }

    private Calendar firstDayOfMonth() {
        Calendar first = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight on the 1st and the Date passed
        // to the listener carries no leftover time of day.
        first.clear();
        first.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        return first;
    }

    // 本月第一天前空几格(周日为第一列)
    private int getOffset() {
        // DAY_OF_WEEK counts from SUNDAY as 1, so a month starting on a Wednesday (4) gets 3 empty
        // cells.
        return firstDayOfMonth().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int getDaysOfMonth() {
        return firstDayOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int getRows() {
        // Ceiling of the used cells divided by 7: offset 3 with 31 days gives (3 + 31 + 6) / 7 = 5
        // rows, offset 6 with 31 days gives 6, and offset 0 with 28 days gives 4.
        return (getOffset() + getDaysOfMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the row count, so the view is 4 to 6 rows tall depending on the
        // month.
        int wantHeight = (int) (headerHeight + rowHeight * getRows()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The shift that puts a text's vertical centre on the given y.
        float textOffset = -(fm.ascent + fm.descent) / 2;

        textPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], getPaddingLeft() + cellWidth * (i + 0.5f), top + headerHeight / 2 + textOffset, textPaint);
        }

        Calendar today = Calendar.getInstance();
        // The today colour applies only when the shown month is the current one.
        boolean isThisMonth = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
        int offset = getOffset();
        int days = getDaysOfMonth();
        // The selection circle's radius is 36% of the cell's shorter side.
        float circleRadius = Math.min(cellWidth, rowHeight) * 0.36f;
        for (int day = 1; day <= days; day++) {
            // Example: with offset 3, day 10 is cell 12, which is column 5 of row 1.
            int cell = offset + day - 1;
            float cx = getPaddingLeft() + cellWidth * (cell % 7 + 0.5f);
            float cy = top + headerHeight + rowHeight * (cell / 7 + 0.5f);
            // Selected day: blue disc with a white number; otherwise today is blue text and every
            // other day dark text.
            if (day == selectDay) {
                circlePaint.setColor(COLOR_BLUE);
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (isThisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                textPaint.setColor(COLOR_BLUE);
            } else {
                textPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);

            // 0 means no dot; the dot colours are opaque, so they are never 0.
            int dotColor = 0;
            if (completeDays.contains(day)) {
                dotColor = COLOR_BLUE;
            } else if (noCompleteDays.contains(day)) {
                dotColor = COLOR_RED;
            }
            if (dotColor != 0) {
                // On the selected disc the dot turns white so it stays visible.
                circlePaint.setColor(day == selectDay ? Color.WHITE : dotColor);
                // A dot of 2dp radius placed below the number, inside the selection circle.
                canvas.drawCircle(cx, cy + circleRadius * 0.7f, 2 * density, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Consuming the press is needed to receive the matching release.
                return true;
            case MotionEvent.ACTION_UP:
                // The release must stay within the touch slop on both axes, so a drag never counts
                // as a tap.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int day = dayAt(event.getX(), event.getY());
                    // dayAt returns 0 outside any day, and then nothing fires.
                    if (day > 0 && onSelectChangeListener != null) {
                        Calendar selected = firstDayOfMonth();
                        selected.set(Calendar.DAY_OF_MONTH, day);
                        onSelectChangeListener.selectChange(this, selected.getTime());
                    }
                }
                // The release is consumed whether or not it was a tap.
                return true;
        }
        return super.onTouchEvent(event);
    }

    // 点中的日子，没点在日子上返回 0
    private int dayAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float gridY = y - getPaddingTop() - headerHeight;
        // Touches above the grid or in the left padding hit no day.
        if (gridY < 0 || x < getPaddingLeft()) {
            return 0;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) (gridY / rowHeight);
        // The right padding area yields column 7 or more and is rejected here.
        if (column > 6) {
            return 0;
        }
        // Example: with offset 3, row 0 column 3 gives 0 + 3 - 3 + 1 = day 1; empty cells before
        // the first day or after the last fall outside 1 to days and return 0.
        int day = row * 7 + column - getOffset() + 1;
        return day >= 1 && day <= getDaysOfMonth() ? day : 0;
    }
}
