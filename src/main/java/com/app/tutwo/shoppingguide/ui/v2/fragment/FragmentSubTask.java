/*
 * Shows five task-status tabs over a pager of child list fragments, plus a radio group that picks
 * the task type. Each child gets the request type from this fragment's arguments and one status
 * key. Two listeners keep the tab selection and the pager page in step. When the task type
 * changes, the new value is stored in one of two static Appcontext fields, chosen by the request
 * type, and a TaskSortEvent carrying it is posted.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentSubTask extends BaseNormFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.noPreViewpager)
    NoPreloadViewPager noPreViewpager;
    @BindView(R.id.rgTaskType)
    RadioGroup rgTaskType;

    /**
     * Read from the "req_type" argument. The value "my" selects the personal task-type slot; any
     * other value selects the public one.
     */
    private String reqType;
    /**
     * Starts empty, so the posted value stays empty until a known radio button is checked.
     */
    private String taksTye = "";

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_sub_task;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // This needs arguments to have been set, or getArguments() returns null and the call
        // throws.
        reqType = getArguments().getString("req_type");

        // The tab order must match both the fragment list and the title list below, because a
        // position in one is used as an index into the others.
        tabLayout.addTab(tabLayout.newTab().setText("未开始"));
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("已预警"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addTab(tabLayout.newTab().setText("已延期"));
        rgTaskType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // If the checked id is none of the three, for example -1 after the group is
                // cleared, taksTye keeps its previous value and is still stored and posted.
                switch (i){
                    case R.id.rb_norm:
                        taksTye = "single";
                        break;
                    case R.id.rb_project:
                        taksTye = "project";
                        break;
                    case R.id.rb_usage:
                        taksTye = "convention";
                        break;
                }
                if ("my".equals(reqType)){
                    Appcontext.taskTypeMy = taksTye;
                }else {
                    Appcontext.taskTypePub = taksTye;
                }
                EventBus.getDefault().post(new Events.TaskSortEvent(taksTye));
            }
        });
        List<Fragment> lists = new ArrayList<>();
        // Each child receives the same request type and a different status key, in the same order
        // as the tabs.
        lists.add(getFragment(reqType, "undo"));
        lists.add(getFragment(reqType, "progress"));
        lists.add(getFragment(reqType, "warn"));
        lists.add(getFragment(reqType, "completed"));
        lists.add(getFragment(reqType, "expired"));
        TabMAdapter tabAdapter = new TabMAdapter(getChildFragmentManager(), Arrays.asList("未开始", "进行中", "已预警", "已完成", "已延期"), lists);
        noPreViewpager.setAdapter(tabAdapter);
        noPreViewpager.setCurrentItem(0);
        // The listeners are attached after the initial setCurrentItem(0), so that first selection
        // does not go through them.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        noPreViewpager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Builds a child with "type" and "status" arguments, which the child reads from its bundle.
     */
    private ChildPubFragment getFragment(String type, String status) {
        ChildPubFragment childPubFragment = new ChildPubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        childPubFragment.setArguments(bundle);
        return childPubFragment;
    }

    /**
     * Field initialisers create both listeners when the fragment is constructed, so they exist
     * before initWidget attaches them.
     */
    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Turns a page swipe into a tab selection. onTabSelected then moves the pager to that
            // same position.
            tabLayout.getTabAt(i).select();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // Turns a tab tap into a page change.
            noPreViewpager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };
}
