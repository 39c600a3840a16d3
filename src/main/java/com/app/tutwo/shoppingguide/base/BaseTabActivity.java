/*
 * Bottom-tab activity base: initWidget builds one BottomNavigationBar item and one text badge for
 * each title from getTabs(), then shows tab 0. Fragments are created by createFragment only when
 * their tab is first selected, cached by position, and handed to FragmentManagerHelper to show in
 * fl_content. The fragments and badges arrays are sized once from getTabs(), so positions passed
 * to setBadgeCount and createFragment must stay inside that range.
 */
package com.app.tutwo.shoppingguide.base;

import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;

import butterknife.BindView;

/**
 * 首页基类：底部页签切换各自的Fragment
 */
public abstract class BaseTabActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    protected BottomNavigationBar bottomNavBar;

    /**
     * Indexed by tab position; an entry is null until that tab is first selected.
     */
    private Fragment[] fragments;
    private TextBadgeItem[] badges;
    private FragmentManagerHelper managerHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_layout;
    }

    protected abstract String[] getTabs();

    /**
     * 页签的页面
     */
    protected abstract Fragment createFragment(int position);

    /**
     * 页签上的未读数，0时隐藏
     */
    protected void setBadgeCount(int position, int count) {
        // Must be called after initWidget has filled badges, with position inside the tab range.
        // Example: count 5 shows "5" on the badge; 0 or a negative count hides it.
        if (count > 0) {
            badges[position].setText(String.valueOf(count)).show();
        } else {
            badges[position].hide();
        }
    }

    @Override
    protected void initWidget() {
        String[] tabs = getTabs();
        fragments = new Fragment[tabs.length];
        badges = new TextBadgeItem[tabs.length];
        bottomNavBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavBar.setTabSelectedListener(this);
        for (int i = 0; i < tabs.length; i++) {
            badges[i] = new TextBadgeItem();
            bottomNavBar.addItem(new BottomNavigationItem(R.mipmap.ic_launcher, tabs[i])
                    .setInActiveColorResource(R.color.group_tab_un_select)
                    .setActiveColorResource(R.color.group_tab_select)
                    .setBadgeItem(badges[i]));
        }
        bottomNavBar.setFirstSelectedPosition(0).initialise();
        // 不带动画地隐藏：绑定时的隐藏动画在第一次显示时被取消，会把角标留成GONE
        for (TextBadgeItem badge : badges) {
            badge.hide(false);
        }
        // Tab 0 is shown by calling onTabSelected directly below, so managerHelper has to be built
        // first.
        managerHelper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_content);
        onTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        // Reusing the cached instance keeps each tab's fragment and its state across switches.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        managerHelper.doSelect(fragments[position]);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
