/*
 * Hosts two tabs that switch FragmentNews and FragmentHouse into fl_content through
 * FragmentManagerHelper. Each fragment is created on first selection and reused after that. The
 * optional "type" extra picks the starting tab by matching a tab's label exactly; without it, the
 * first tab is shown.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentHouse;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentNews;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class NewsNoticeActivity extends BaseV2Activity implements FragmentManagerHelper.OnNavigationReselectListener {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private FragmentManagerHelper helper;
    private FragmentNews fragmentNews;
    private FragmentHouse fragmentHouse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_notice_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "新闻公告";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The helper places selected fragments into fl_content and takes this activity as its
        // reselect listener, whose onReselect is empty.
        helper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_content, this);

        tabLayout.addTab(tabLayout.newTab().setText("图途新闻"));
        tabLayout.addTab(tabLayout.newTab().setText("图途家事"));
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab positions 0 and 1 map to the two fragments in getCurrentFragment.
                helper.doSelect(getCurrentFragment(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        String type = getIntent().getStringExtra("type");
        // A non-empty type that matches neither label falls through the switch, so no tab is
        // selected and no fragment is shown here.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "图途新闻":
                    // The helper shows the fragment directly, and select() then highlights the
                    // matching tab.
                    helper.doSelect(getCurrentFragment(0));
                    tabLayout.getTabAt(0).select();
                    break;
                case "图途家事":
                    helper.doSelect(getCurrentFragment(1));
                    tabLayout.getTabAt(1).select();
                    break;
            }
        } else {
            helper.doSelect(getCurrentFragment(0));
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Returns the cached fragment for a position, creating it on first use. Any position other
     * than 0 or 1 returns null.
     */
    private Fragment getCurrentFragment(int postion) {
        Fragment fragment = null;
        switch (postion) {
            case 0:
                if (fragmentNews == null) {
                    fragmentNews = new FragmentNews();
                }
                fragment = fragmentNews;
                break;
            case 1:
                if (fragmentHouse == null) {
                    fragmentHouse = new FragmentHouse();
                }
                fragment = fragmentHouse;
                break;
        }
        return fragment;
    }

    @Override
    protected boolean isNeedBackIcon() {
        return true;
    }

    @Override
    public void onReselect(Fragment fragment) {

    }
}
