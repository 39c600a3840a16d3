/*
 * Pages a fixed list of fragments in a ViewPager with no page titles, taking the page count and
 * each page straight from that list by index.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 无标题的 ViewPager 适配器（页面切换由 SegmentControlView 等外部控件联动）
 */
public class TaskTabAdapter extends FragmentPagerAdapter {

    /**
     * The wildcard type lets callers pass a list of any Fragment subclass.
     */
    private List<? extends Fragment> fragments;

    public TaskTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
