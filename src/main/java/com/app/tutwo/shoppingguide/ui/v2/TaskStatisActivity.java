/*
 * Shows task statistics as three tab pages (overview, by department, by position), each backed by
 * a fragment in a pager. The tabs, the adapter titles and the fragment list share one order. Two
 * listeners copy a selection from tab to page and from page to tab, so both stay on the same
 * index. The fragments are created without arguments.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.DepStaticsFragment;
import com.app.tutwo.shoppingguide.ui.v2.fragment.PositionStaticsFragment;
import com.app.tutwo.shoppingguide.ui.v2.fragment.ProfileStaticsFragment;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskStatisActivity extends BaseV2Activity{

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.noPreVp)
    NoPreloadViewPager noPreVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_statis_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tabLayout.addTab(tabLayout.newTab().setText("任务概况"));
        tabLayout.addTab(tabLayout.newTab().setText("部门统计"));
        tabLayout.addTab(tabLayout.newTab().setText("岗位统计"));
        // Fragment order 0 to 2 must stay in step with the tabs added above and with the titles
        // passed to the adapter.
        List<Fragment> lists =new ArrayList<>();
        lists.add(new ProfileStaticsFragment());
        lists.add(new DepStaticsFragment());
        lists.add(new PositionStaticsFragment());

        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(),
                Arrays.asList("任务概况", "部门统计", "岗位统计"), lists);
        noPreVp.setAdapter(tabAdapter);
        noPreVp.setCurrentItem(0);
        // Attached after setCurrentItem(0), so the initial page selection reaches neither
        // listener.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        noPreVp.setOnPageChangeListener(onPageChangeListener);
    }

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to page n selects tab n. Tabs and pages are built from lists of the same
            // length, so each page position has a tab.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private XTabLayout.OnTabSelectedListener tabSelectedListener=new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // A tapped tab moves the pager to the same index.
            noPreVp.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }
    };

    @Override
    protected String actionBarTitle() {
        return "任务统计";
    }
}
