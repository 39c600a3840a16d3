/*
 * Shows one task's per-shop completion as four swipeable tabs, each an MShopTaskFragment given the
 * task id and its tab title as a type string. initData reads the task id, builds the fragments and
 * pager, then replaces the default tabs with custom views whose red badge TextViews are kept in
 * fields. A single network request then fills three of those badges with counts. The badge setters
 * need getTabView to have run first, so the count request is issued last.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.TaskTabCountsBean;
import com.app.tutwo.shoppingguide.fragment.task.MShopTaskFragment;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskShopProcessActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Read from the "taskId" intent extra in initData, -1 when absent; passed to every fragment
     * and to the count request.
     */
    private int taskId;
    private TabMAdapter mAdapter;
    /**
     * Tab titles in pager order; each title also becomes the fragment's "type" argument and is
     * looked up by getTabView, so this order fixes which badge field belongs to which tab.
     */
    private final List<String> TAB_TITLES = Arrays.asList("全部", "待审核", "不合格", "未提交");
    private TextView tvDotAll, tvDotCheck, tvDotoff, tvDotNosub;

    @Override
    protected int getContentView() {
        return R.layout.activity_sub_task_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitle("任务完成情况");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // No enter animation for the screen underneath; this one leaves with right_out.
                overridePendingTransition(0, R.anim.right_out);
            }
        });

    }

    private void getRecordCount() {
        // The subscriber shows a "正在加载" progress dialog with a Circle spinner while the counts
        // load for taskId, using the current user's token.
        new ManagerRequest().taskShopTabCounts(this, new BaseSubscriber<TaskTabCountsBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(TaskTabCountsBean taskTabCountsBean) {
                // The unapproved count goes to tab 1, undealt to tab 3 and defective to tab 2; the
                // first tab's badge is not touched here.
                setCheckCounts(taskTabCountsBean.getUnapproveCount());
                setNoSubCounts(taskTabCountsBean.getUndealCount());
                setoffCounts(taskTabCountsBean.getDefectiveCount());
            }
        }, taskId, Appcontext.getUser_2().getToken());
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before the getFragment calls below, which copy taskId into each fragment's
        // arguments.
        taskId = getIntent().getIntExtra("taskId", -1);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(getFragment("全部"));
        fragmentList.add(getFragment("待审核"));
        fragmentList.add(getFragment("不合格"));
        fragmentList.add(getFragment("未提交"));
        mAdapter = new TabMAdapter(getSupportFragmentManager(), TAB_TITLES, null, fragmentList);
        mViewPager.setAdapter(mAdapter);
        // Keeping four pages offscreen holds all four fragments alive, so switching tabs does not
        // recreate them or reload their lists.
        mViewPager.setOffscreenPageLimit(4);
        // setupWithViewPager builds tabs from the adapter's titles. setupTabIcons must run after
        // it, since it replaces those tabs' content, and before getRecordCount, which writes to
        // the badge views it creates.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabIcons();
        getRecordCount();
    }

    private void setupTabIcons() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(getTabView(i));
                if (null != tab.getCustomView()) {
                    // The custom view's parent is the tab's own clickable view; tagging it with
                    // the index lets the shared listener know which page to open.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag();
            // Passing false jumps straight to the page without the swipe animation.
            mViewPager.setCurrentItem(pos, false);
        }
    };

    public View getTabView(int position) {
        // Inflated with no parent; the tab attaches it when it is set as the tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_custom, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_tab);
        txt_title.setText(TAB_TITLES.get(position));
        // Keeps the nav_tv_dot badge of each tab in its own field; positions beyond 3 store
        // nothing, but TAB_TITLES.get would already fail for them.
        if (position == 0) {
            tvDotAll = (TextView) view.findViewById(R.id.nav_tv_dot);
        } else if (position == 1) {
            tvDotCheck = (TextView) view.findViewById(R.id.nav_tv_dot);
        } else if (position == 2) {
            tvDotoff = (TextView) view.findViewById(R.id.nav_tv_dot);
        } else if (position == 3) {
            tvDotNosub = (TextView) view.findViewById(R.id.nav_tv_dot);
        }
        return view;
    }

    /**
     * 更新未读的红点
     */
    public void setAllCounts(int count) {
        // Any positive count is shown as its number, e.g. 5 shows "5"; zero or a negative count
        // hides the badge with GONE so it takes no space.
        if (count > 0) {
            tvDotAll.setVisibility(View.VISIBLE);
            tvDotAll.setText(count + "");
        } else {
            tvDotAll.setVisibility(View.GONE);
        }
    }

    public void setCheckCounts(int count) {
        if (count > 0) {
            tvDotCheck.setVisibility(View.VISIBLE);
            tvDotCheck.setText(count + "");
        } else {
            tvDotCheck.setVisibility(View.GONE);
        }
    }

    public void setoffCounts(int count) {
        if (count > 0) {
            tvDotoff.setVisibility(View.VISIBLE);
            tvDotoff.setText(count + "");
        } else {
            tvDotoff.setVisibility(View.GONE);
        }
    }

    public void setNoSubCounts(int count) {
        if (count > 0) {
            tvDotNosub.setVisibility(View.VISIBLE);
            tvDotNosub.setText(count + "");
        } else {
            tvDotNosub.setVisibility(View.GONE);
        }
    }

    private MShopTaskFragment getFragment(String type) {
        MShopTaskFragment fragment = new MShopTaskFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these two keys; type is the tab title, e.g. "待审核" for the second tab.
        bundle.putInt("taskId", taskId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
