/*
 * Month picker for daily tasks. initData builds one CalendarFragment per month from January
 * through the current month and shows them in a ViewPager that starts on the current month. A
 * page-change listener keeps the year/month label in step with swipes.
 */
package com.app.tutwo.shoppingguide.ui.task.vesion2;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.CalendarFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日常任务的日期选择：今年 1 月到本月的日历（CalendarFragment），左右滑动换月，
 * 点有任务的日子由 CalendarFragment 发出 "Calendar" 事件并关闭本页
 */
public class MyCalendarActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Captured once in initData; the label always shows this year, since only the current year's
     * months are paged.
     */
    private int year;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_calendar_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("日期选择");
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
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12. For example, in March curMonth is 3
        // and three pages are built, for months 1, 2 and 3.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        List<CalendarFragment> lists = new ArrayList<>();
        for (int month = 1; month <= curMonth; month++) {
            lists.add(CalendarFragment.newInstance(String.valueOf(month)));
        }
        viewPager.setAdapter(new TaskTabAdapter(getSupportFragmentManager(), lists));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page index is month minus one, so position 2 shows month 3.
                setMonthText(position + 1);
            }
        });
        // The label is also set directly, because setCurrentItem fires no page-change callback
        // when the item is already current, as in January when the target is item 0.
        viewPager.setCurrentItem(curMonth - 1);
        setMonthText(curMonth);
    }

    private void setMonthText(int month) {
        tvMonth.setText(year + "年" + month + "月");
    }
}
