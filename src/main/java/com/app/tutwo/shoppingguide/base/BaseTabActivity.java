package com.app.tutwo.shoppingguide.base;

import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import butterknife.BindView;

/**
 * 首页基类：底部页签切换各自的Fragment
 */
public abstract class BaseTabActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    protected BottomNavigationBar bottomNavBar;

    private Fragment[] fragments;
    private FragmentManagerHelper managerHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_layout;
    }

    protected abstract String[] getTabs();

    /**
     * 页签的页面；尚未加入构建的页签为null
     */
    protected abstract Fragment createFragment(int position);

    @Override
    protected void initWidget() {
        String[] tabs = getTabs();
        fragments = new Fragment[tabs.length];
        bottomNavBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavBar.setTabSelectedListener(this);
        for (String tab : tabs) {
            bottomNavBar.addItem(new BottomNavigationItem(R.mipmap.ic_launcher, tab)
                    .setInActiveColorResource(R.color.group_tab_un_select)
                    .setActiveColorResource(R.color.group_tab_select));
        }
        bottomNavBar.setFirstSelectedPosition(0).initialise();
        managerHelper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_content);
        onTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        if (fragments[position] != null) {
            managerHelper.doSelect(fragments[position]);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
