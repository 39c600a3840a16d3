/*
 * Pages a fixed list of fragments in a ViewPager and gives each page the tab title at the same
 * index in a parallel list.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 ViewPager 适配器（标题与 fragment 一一对应）
 */
public class TabMAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TabMAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * icons 不用（调用方都传 null），与 {@link TabOderAdapter} 同形的构造
     */
    public TabMAdapter(FragmentManager fm, List<String> titles, int[] icons, List<Fragment> fragments) {
        this(fm, titles, fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
