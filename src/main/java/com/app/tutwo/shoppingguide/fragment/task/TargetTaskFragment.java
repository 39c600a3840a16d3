/*
 * Builds three SaleChildFragment pages, each given type "target" and a status of 全部, 进行中 or 未完成.
 * The pages go into a ViewPager through TaskTabAdapter, which is linked to a SegmentControlView.
 * setViewPager hands the pager to the control, and onSegmentChanged moves the pager when a segment
 * is tapped.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售任务里的"指标任务"：全部/进行中/未完成三个列表（SaleChildFragment，taskType 为 quotaTask）
 */
public class TargetTaskFragment extends BaseNormFragment implements SegmentControlView.OnSegmentChangedListener {
    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_sale_task_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        segmentControlView.setOnSegmentChangedListener(this);
        // List order is segment order: index 0 is 全部, 1 is 进行中 and 2 is 未完成, so
        // onSegmentChanged(2) shows the 未完成 list.
        List<RxFragment> lists = new ArrayList<>();
        lists.add(getFragment("全部", "target"));
        lists.add(getFragment("进行中", "target"));
        lists.add(getFragment("未完成", "target"));
        // getChildFragmentManager ties the pages to this fragment rather than to the activity.
        TaskTabAdapter mSearchPagerAdp = new TaskTabAdapter(getChildFragmentManager(), lists);
        viewPager.setAdapter(mSearchPagerAdp);
        viewPager.setCurrentItem(0);
        segmentControlView.setViewPager(viewPager);
    }

    /**
     * Values go into a Bundle via setArguments, so they are kept when the system recreates the
     * fragment.
     */
    private SaleChildFragment getFragment(String status, String type) {
        SaleChildFragment fragment = new SaleChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        // Passing false switches pages without the swipe animation.
        viewPager.setCurrentItem(newSelectedIndex, false);
    }
}
