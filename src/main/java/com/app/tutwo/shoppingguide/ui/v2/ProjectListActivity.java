/*
 * Lists projects in three tabs, each a FragmentProject whose "type" argument is the tab label,
 * inside a NoPreloadViewPager that two listeners keep in step with an XTabLayout. A sort popup and
 * a two-date picker share the fields order, searchDateStartStr and searchDateEndStr. Every change
 * posts a ProjectSortEvent on the default EventBus carrying all three, so subscribers always get
 * the full current filter. The chosen sort key is also kept in Appcontext.proListSort while the
 * screen is open and reset to an empty string in onDestroy.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentProject;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.widget.v2.DoubleTimeSelectDialog;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @fileName com.app.tutwo.shoppingguide.ui.v2.ProjectListActivity.java
 * @description 项目列表
 */
public class ProjectListActivity extends BaseV2Activity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewPager;
    /**
     * Position of the current sort choice, passed back to PopWindowUtils so the popup can mark it;
     * updated from the popup callback.
     */
    private int selectPostion = 0;
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    public String defaultWeekBegin;
    public String defaultWeekEnd = "2020-12-31";
    /**
     * Stays empty until a sort is picked, so events posted from the date picker before that carry
     * an empty order.
     */
    private String order = "";//排序依据
    private String searchDateStartStr = "";//搜索开始日期
    private String searchDateEndStr = "";//搜索结束日期
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The time row is hidden when the screen starts.
        ll_time.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText("我参与的"));
        tabLayout.addTab(tabLayout.newTab().setText("我负责的"));
        tabLayout.addTab(tabLayout.newTab().setText("我搭建的"));
        // Fragments are added in the same order as the tabs and titles, so pager page n and tab n
        // show the same type.
        List<Fragment> lists = new ArrayList<>();
        lists.add(getFragment("我参与的"));
        lists.add(getFragment("我负责的"));
        lists.add(getFragment("我搭建的"));
        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(),Arrays.asList("我参与的","我负责的","我搭建的"),lists);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Tab clicks move the pager and pager swipes select the tab, so each control keeps the
        // other in step.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }
    /**
     * Builds a new fragment on each call, with the label under "type" as its only argument.
     */
    private FragmentProject getFragment(String type) {
        FragmentProject fragment = new FragmentProject();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected String actionBarTitle() {
        return "项目列表";
    }

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // getTabAt is assumed non-null because the pager and the tab layout both hold three
            // entries.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };
    @OnClick({R.id.tv_filter,R.id.tv_time_filter})
    public void onViewCLick(View view) {
        switch (view.getId()){
            case R.id.tv_time_filter:
                showCustomTimePicker();
                break;
            case R.id.tv_filter:
                // The order of these labels gives the position reported to onSelect and stored in
                // selectPostion. sendOrderFilter matches them by exact text, so any label changed
                // here must also change there.
                PopWindowUtils.showFilter(this, ll_filter, selectPostion, Arrays.asList("创建时间最晚", "开始时间最早", "开始时间最晚","人数最多","人数最少"), new PopWindowUtils.OnResultListener() {
                    @Override
                    public void onSelect(String result,int postion) {
                        sendOrderFilter(result);
                        tv_filter.setText(result);
                        selectPostion = postion;
                    }
                });
                break;
        }
    }

    /**
     * Maps a label to its sort key; for example, the "most people" label sets order to peopleMost.
     * A label with no matching case leaves order at its previous value, and the event is still
     * posted.
     */
    private void sendOrderFilter(String result) {
        switch (result){
            case "创建时间最晚":
                order = "createDateLatest";
                break;
            case "开始时间最早":
                order = "startDateEarliest";
                break;
            case "开始时间最晚":
                order = "startDateLatest";
                break;
            case "人数最多":
                order = "peopleMost";
                break;
            case "人数最少":
                order = "peopleleast";
                break;
        }
        EventBus.getDefault().post(new Events.ProjectSortEvent(order,searchDateStartStr,searchDateEndStr));
        // Kept in a global field so code outside this activity can read the current sort;
        // onDestroy clears it.
        Appcontext.proListSort = order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Appcontext.proListSort = "";//每次关闭之后将排序置空
    }

    /**
     * 弹出时间选择框
     */
    private void showCustomTimePicker() {
        String beginDeadTime = "2017-01-01";
        // The dialog is built once and reused, so the listener set here serves every later
        // opening.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, beginDeadTime, defaultWeekBegin, defaultWeekEnd, false, false);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    searchDateStartStr = startTime;
                    searchDateEndStr =  endTime;
                    // Posts with the current order, so a new date range keeps the sort chosen
                    // earlier.
                    EventBus.getDefault().post(new Events.ProjectSortEvent(order,searchDateStartStr,searchDateEndStr));
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // A dialog already on screen is not shown again; recoverButtonState runs before each
        // display.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }
}
