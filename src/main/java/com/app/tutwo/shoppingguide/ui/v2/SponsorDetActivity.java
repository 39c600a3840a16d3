/*
 * Shows the details of one task as three swipeable pages (task info, completion info, operation
 * record) under a matching tab bar. The task ID arrives as a long extra under INDEX, is read in
 * init and copied into each page fragment's arguments under the same key. A tab listener and a
 * page listener keep the tab bar and the pager on the same index in both directions. A
 * ScrollTabEvent from the event bus moves both to the second page. On destroy it clears Glide's
 * memory cache and deletes the files in the default image save directory.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.AppConfig;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentComplete;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentInfo;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentRecord;
import com.app.tutwo.shoppingguide.utils.FileUtils;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SponsorDetActivity extends BaseV2Activity implements FragmentManagerHelper.OnNavigationReselectListener{
    /**
     * Set in init from the launching intent, and it must be read before the fragments are built.
     * Each fragment getter copies the current value into that fragment's arguments.
     */
    private long taskId;//任务ID
    /**
     * Key used both for the intent extra and for the long argument in every page fragment's
     * Bundle.
     */
    public static final String INDEX = "taskId";

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.noPreVp)
    NoPreloadViewPager noPreVp;

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors a swipe onto the tab bar; the position follows the same order as the tabs, 0
            // to 2.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sponsor_det_layout;
    }

    /**
     * Builds a launch intent carrying the task ID that init expects. init calls getLong on
     * getExtras(), so the extras bundle must be present.
     */
    public static Intent newIndexIntent(Context context, long index) {
        Intent intent = new Intent(context, SponsorDetActivity.class);
        intent.putExtra(INDEX, index);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        taskId = getIntent().getExtras().getLong(INDEX);
        tabLayout.addTab(tabLayout.newTab().setText("任务信息"));
        tabLayout.addTab(tabLayout.newTab().setText("完成信息"));
        tabLayout.addTab(tabLayout.newTab().setText("操作记录"));
        // Order must match the tab titles and the adapter titles (index 0 info, 1 completion, 2
        // record), because both listeners map positions one to one.
        List<Fragment> lists = new ArrayList<>();
        lists.add(getFragmentInfo());
        lists.add(getFragmentComplete());
        lists.add(getFragmentRecord());
        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(),
                Arrays.asList("任务信息", "完成信息", "操作记录"), lists);
        noPreVp.setAdapter(tabAdapter);
        noPreVp.setCurrentItem(0);
        // Listeners are attached after setCurrentItem(0), so the initial selection of page 0
        // reaches neither of them.
        noPreVp.setOnPageChangeListener(onPageChangeListener);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    @Subscribe
    public void onEventMainThread(Events.ScrollTabEvent event){
        // Selects index 1, the completion page, on both the tab bar and the pager.
        tabLayout.getTabAt(1).select();
        noPreVp.setCurrentItem(1);
    }

    @Override
    public void onReselect(Fragment fragment) {
    }

    private XTabLayout.OnTabSelectedListener tabSelectedListener=new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // Moves the pager to the tapped tab's index, after which the page listener selects
            // that same tab.
            noPreVp.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }
    };

    private FragmentInfo getFragmentInfo(){
        FragmentInfo fragmentInfo = new FragmentInfo();
        Bundle bundle = new Bundle();
        bundle.putLong(INDEX, taskId);
        fragmentInfo.setArguments(bundle);
        return fragmentInfo;
    }

    private FragmentRecord getFragmentRecord(){
        FragmentRecord fragmentRecord = new FragmentRecord();
        Bundle bundle = new Bundle();
        bundle.putLong(INDEX, taskId);
        fragmentRecord.setArguments(bundle);
        return fragmentRecord;
    }

    private FragmentComplete getFragmentComplete(){
        FragmentComplete fragmentComplete = new FragmentComplete();
        Bundle bundle = new Bundle();
        bundle.putLong(INDEX, taskId);
        fragmentComplete.setArguments(bundle);
        return fragmentComplete;
    }

    @Override
    protected String actionBarTitle() {
        return "任务详情";
    }

    @Override
    protected void onDestroy() {
        // Frees cached images in memory and deletes the files in the default save directory before
        // the base teardown runs.
        GlideApp.get(this).clearMemory();
        FileUtils.deleteFilesInDir(AppConfig.DEFAULT_SAVE_IMAGE_PATH);
        super.onDestroy();
    }
}
