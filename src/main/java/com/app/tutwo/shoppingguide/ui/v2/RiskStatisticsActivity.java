/*
 * Two-tab statistics screen. XTabLayout selections decide which fragment FragmentManagerHelper
 * shows in fl_content. Each fragment is created on its first selection and then reused.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentRiskShow;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentRiskTask;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

/**
 * 风险统计：风险概况(FragmentRiskShow)、风险任务(FragmentRiskTask)
 */
public class RiskStatisticsActivity extends BaseV2Activity implements FragmentManagerHelper.OnNavigationReselectListener {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private FragmentManagerHelper helper;
    private FragmentRiskShow fragmentRiskShow;
    private FragmentRiskTask fragmentRiskTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_statistics_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "风险统计";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The helper must exist before the tab listener can fire, since every selection calls
        // helper.doSelect.
        helper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_content, this);

        tabLayout.addTab(tabLayout.newTab().setText("风险概况"));
        tabLayout.addTab(tabLayout.newTab().setText("风险任务"));
        // The listener is attached after both tabs are added, so no selection made while adding
        // reaches the helper; the first fragment is shown explicitly below.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                helper.doSelect(getCurrentFragment(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // doSelect is called directly rather than through select(), because tab 0 may already be
        // the selected tab, and selecting it again would not go through onTabSelected.
        helper.doSelect(getCurrentFragment(0));
        tabLayout.getTabAt(0).select();
    }

    private Fragment getCurrentFragment(int postion) {
        Fragment fragment = null;
        // Indices other than 0 and 1 return null.
        switch (postion) {
            case 0:
                // Cached in a field, so switching back to this tab reuses the same instance.
                if (fragmentRiskShow == null) {
                    fragmentRiskShow = new FragmentRiskShow();
                }
                fragment = fragmentRiskShow;
                break;
            case 1:
                if (fragmentRiskTask == null) {
                    fragmentRiskTask = new FragmentRiskTask();
                }
                fragment = fragmentRiskTask;
                break;
        }
        return fragment;
    }

    @Override
    public void onReselect(Fragment fragment) {

    }
}
