/*
 * Builds a four-tab screen whose tabs and pages stay in step. initWidget creates the tab labels,
 * the four child fragments and an adapter over them. It then wires two listeners: picking a tab
 * moves the pager, and swiping the pager selects the matching tab. Tabs, titles and fragments are
 * matched only by list position, so the three lists must keep the same order and length.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentRiskTask extends BaseNormFragment implements FragmentManagerHelper.OnNavigationReselectListener {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.noPreVp)
    NoPreloadViewPager noPreVp;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_risk_task_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // This order sets each tab's position, and it must match the fragment order below because
        // both listeners pass positions straight across.
        tabLayout.addTab(tabLayout.newTab().setText("缓慢任务"));
        tabLayout.addTab(tabLayout.newTab().setText("忽略任务"));
        tabLayout.addTab(tabLayout.newTab().setText("艰难项目"));
        tabLayout.addTab(tabLayout.newTab().setText("闲置人员"));

        List<Fragment> lists = new ArrayList<>();
        lists.add(new FragmentSlow());
        lists.add(new FragmentIgnore());
        lists.add(new FragmentHard());
        lists.add(new FragmentIdle());
        // The child fragment manager owns the pages because they are nested inside this fragment.
        TabMAdapter tabAdapter = new TabMAdapter(getChildFragmentManager(), Arrays.asList("缓慢任务","忽略任务","艰难项目","闲置人员"), lists);
        noPreVp.setAdapter(tabAdapter);
        noPreVp.setCurrentItem(0);

        // The listeners are attached only after the first page is set, so setCurrentItem(0) cannot
        // call back into the tab layout.
        noPreVp.setOnPageChangeListener(onPageChangeListener);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            noPreVp.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };
    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // getTabAt gives null for a position with no tab, so the pager must not have more
            // pages than the four tabs.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onReselect(Fragment fragment) {

    }
}
