/*
 * Hosts five InspectionChildFragment pages, one per label in TAB_TITLES, in a ViewPager and keeps
 * it in step with a SegmentControlView in both directions: a segment tap moves the pager, and a
 * page swipe selects the segment. Each child receives its label as "type" and myCreate set to
 * false.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyManagerFragment extends BaseNormFragment implements AdapterView.OnItemClickListener, SegmentControlView.OnSegmentChangedListener {

    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Order sets the page index: the label at index i becomes page i and segment i. initData
     * builds one fragment per index by hand, so a new title also needs its own add call there.
     */
    private final List<String> TAB_TITLES = Arrays.asList("全部", "待办", "待审核", "不合格", "过期");

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_inspection_layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void initData() {
        super.initData();

        segmentControlView.setOnSegmentChangedListener(this);
        // Children are given to the pager adapter with getChildFragmentManager, so this fragment,
        // not the activity, manages them.
        List<RxFragment> fragmentList = new ArrayList<>();

        fragmentList.add(getFragment(TAB_TITLES.get(0),false));
        fragmentList.add(getFragment(TAB_TITLES.get(1),false));
        fragmentList.add(getFragment(TAB_TITLES.get(2),false));
        fragmentList.add(getFragment(TAB_TITLES.get(3),false));
        fragmentList.add(getFragment(TAB_TITLES.get(4),false));


        TaskTabAdapter mSearchPagerAdp = new TaskTabAdapter(getChildFragmentManager()
                , fragmentList);
        mViewPager.setAdapter(mSearchPagerAdp);
        // Starts on the first label, page 0.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Feeds swipes back to the segment control so its highlight follows the visible
                // page.
                segmentControlView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Builds a fresh child whose filter arguments are set in a Bundle before the fragment is
     * attached.
     */
    private InspectionChildFragment getFragment(String type, boolean myCreate) {
        InspectionChildFragment fragment = new InspectionChildFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("myCreate",myCreate);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        // The segment index is used directly as the page index, which relies on the segments
        // following the TAB_TITLES order.
        mViewPager.setCurrentItem(newSelectedIndex);

    }
}
