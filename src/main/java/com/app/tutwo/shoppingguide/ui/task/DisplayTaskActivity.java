/*
 * Presents display tasks as four swipeable pages, each a `TaskListFragment` that receives a tab
 * label as its "type" argument. A `SegmentControlView` above the `ViewPager` stays in sync in both
 * directions. A segment tap moves the pager through `onSegmentChanged`, and a swipe updates the
 * selected segment through `onPageSelected`. The activity itself is the segment listener,
 * registered in `initData` before the pages are built.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.task.TaskListFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class DisplayTaskActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;


    @Override
    protected int getContentView() {
        return R.layout.activity_display_task_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("陈列回传");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        segmentControlView.setOnSegmentChangedListener(this);
        // The order of insertion fixes the page index: 0 all, 1 to-do, 2 failed, 3 expired;
        // segment indices are passed straight through, so the segment order must match this order.
        List<RxFragment> lists = new ArrayList<>();
        lists.add(getFragment("全部"));
        lists.add(getFragment("待办"));
        lists.add(getFragment("不合格"));
        lists.add(getFragment("过期"));

        TaskTabAdapter mSearchPagerAdp = new TaskTabAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(mSearchPagerAdp);
        // The first page is selected explicitly so the pager starts on index 0.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to page 2, for example, selects segment 2, keeping the control in step
                // with the pager.
                segmentControlView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a new fragment per call, passing the label text unchanged under the "type" key for
     * the fragment to read.
     */
    private TaskListFragment getFragment(String type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        // The segment index is used directly as the pager page index, with no range check.
        viewPager.setCurrentItem(newSelectedIndex);
    }

}
