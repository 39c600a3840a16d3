/*
 * Supplies a ViewPager with fragments, page titles and tab icons from three parallel collections
 * passed to the constructor. The title list sets the page count, and getItem requires the fragment
 * list to be the same size. Icons and titles are looked up modulo their lengths.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.tutwo.shoppingguide.listener.IconPagerAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

public class TabOderAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private int[] icons;
    private List<String> titles;
    private List<? extends RxFragment> fragments;

    public TabOderAdapter(FragmentManager fm, List<String> titles, int[] icons, List<? extends RxFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getIconResId(int index) {
        // Modulo wraps an index past the end of the array, so with 2 icons, index 3 gives
        // icons[1]. A null array yields 0.
        return icons != null ? icons[index % icons.length] : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        if (fragments != null) {
            // The size check runs on every call, so a mismatched list throws when the first page
            // is requested, not in the constructor. A null fragment list makes this return null.
            if (fragments.size() == titles.size()) {

                f = this.fragments.get(position);
            } else {
                throw new IllegalArgumentException("Fragment List size must equals title's length");
            }

        }
        return f;
    }
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position % titles.size()) : super.getPageTitle(position);
    }

}
