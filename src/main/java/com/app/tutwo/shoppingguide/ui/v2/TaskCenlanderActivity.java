/*
 * Builds a twelve-page month switcher for the current year. init creates one tab and one
 * TaskCalendarFragment per month and hands the fragments and titles to TabMAdapter on a
 * NoPreloadViewPager. Two listeners keep the strip and the pager in step: a tab tap moves the
 * pager, and a page swipe selects the tab. Tabs and pages share one index, 0 for January to 11 for
 * December. That shared index lets both listeners pass positions straight across and lets the
 * starting page come from Calendar.MONTH.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.TaskCalendarFragment;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 任务日历：今年 1-12 月各一页（TaskCalendarFragment），打开时在当前月
 */
public class TaskCenlanderActivity extends BaseV2Activity {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.noPreVp)
    NoPreloadViewPager noPreVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_calendar_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "任务日历";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        List<String> titles = new ArrayList<>();
        List<Fragment> lists = new ArrayList<>();
        // Month numbers run 1 to 12 for titles and fragment arguments, while tab and page
        // positions run 0 to 11, so month m lands at position m - 1.
        for (int month = 1; month <= 12; month++) {
            titles.add(month + "月");
            tabLayout.addTab(tabLayout.newTab().setText(month + "月"));
            // The fragment receives its month as text, for example "3" for March.
            lists.add(TaskCalendarFragment.newInstance(String.valueOf(month)));
        }
        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(), titles, lists);
        noPreVp.setAdapter(tabAdapter);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        noPreVp.setOnPageChangeListener(onPageChangeListener);
        // Calendar.MONTH is zero-based, so it is already the page index: in March it returns 2,
        // which is the third tab, "3月".
        int curMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Both the pager and the tab strip are set explicitly, so they agree on the starting month
        // without relying on either listener.
        noPreVp.setCurrentItem(curMonth);
        tabLayout.getTabAt(curMonth).select();
    }

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to a page selects the tab at the same index.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // A tab tap moves the pager to the page at the tab's index.
            noPreVp.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };
}
