/*
 * Hosts a navigation-bar fragment, declared in the layout, that swaps content fragments into
 * fl_container; the screen has no action bar. When a tab is tapped again, its fragment is notified
 * if it implements OnTabReselectListener. On destroy, it resets two shared task-type values in
 * Appcontext to empty strings.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.listener.OnTabReselectListener;
import com.app.tutwo.shoppingguide.ui.v2.fragment.NavListFragment;
import com.app.tutwo.shoppingguide.widget.v2.NavButton;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;

public class PersonProjectActivity extends BaseV2Activity implements
        NavListFragment.OnNavigationReselectListener {

    //导航条
    private NavListFragment mNavBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_project_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // mNavBar must exist in the inflated layout under fag_nav, because setup is called on it
        // right away.
        FragmentManager manager = getSupportFragmentManager();
        //获取导航条Fragment
        mNavBar = (NavListFragment) manager.findFragmentById(R.id.fag_nav);

        //初始化导航条
        mNavBar.setup(this, manager, R.id.fl_container, this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies ImmersionBar's default settings on top of whatever the base class set up.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //重置任务Tab类型
        Appcontext.taskTypeMy = "";
        Appcontext.taskTypePub = "";

    }

    @Override
    protected boolean isNeedActionBar() {
        return false;
    }

    @Override
    public void onReselect(NavButton navigationButton) {
        // The fragment may be null or of another type; only fragments implementing
        // OnTabReselectListener are notified.
        Fragment fragment = navigationButton.getFragment();
        if (fragment != null && fragment instanceof OnTabReselectListener) {
            OnTabReselectListener listenter = (OnTabReselectListener) fragment;
            listenter.onTabReselect();
        }
    }
}
