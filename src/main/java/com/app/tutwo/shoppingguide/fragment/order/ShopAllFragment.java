/*
 * Switches a single container, R.id.cash_fragment, between two child fragments chosen by a two-tab
 * TabLayout. Both children are created lazily, cached, and given the same "type" argument this
 * fragment received. initDispaly shows the first child at start. switchContent hides the current
 * child and shows or adds the new one, so each child keeps its state while hidden. mCurFragment
 * tracks which child is visible.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

/**
 * 全部商城
 */

public class ShopAllFragment extends BaseNormFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private ShopAppFragment shopAppFragment;
    private ShopCashFragment shopCashFragment;
    /**
     * 当前显示的fragmeng,为了切换fragment的使用
     */
    private Fragment mCurFragment;
    private String type;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_shop_all_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must be non-null and hold a "type" entry; the value is forwarded to both
        // children.
        type = getArguments().getString("type");


        // Runs before the tabs are added, so the first child is already showing.
        initDispaly();
        tabLayout.addTab(tabLayout.newTab().setText("App端"));
        tabLayout.addTab(tabLayout.newTab().setText("POS端"));

        // The listener is attached after both tabs, so TabLayout's automatic selection of the
        // first added tab does not call switchContent.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Matches on the first tab's label; any other tab, here the second, maps to index
                // 1.
                if ("App端".equals(tab.getText().toString())) {
                    switchContent(initFragment(0));
                } else {
                    switchContent(initFragment(1));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initDispaly() {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();

        FragmentManagerHelper.removeRestored(getChildFragmentManager(), fm, R.id.cash_fragment);
        fm.add(R.id.cash_fragment, initFragment(0));
        fm.commit();
        // initFragment(0) returns the cached instance just added, so mCurFragment is the fragment
        // already in the container.
        mCurFragment = initFragment(0);

    }

    private void switchContent(Fragment to) {
        // Selecting the visible child again does nothing.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A child is added only the first time and shown afterwards; the previous one is
            // hidden rather than removed, so both keep their state.
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.cash_fragment, to).commit();
            } else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            mCurFragment = to;
        }
    }

    /**
     * Returns the cached child for 0 or 1, creating it with the type argument on first use; any
     * other index gives null.
     */
    private Fragment initFragment(int index) {
        Fragment to;
        switch (index) {

            case 0:
                if (shopAppFragment == null) {
                    shopAppFragment = new ShopAppFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    shopAppFragment.setArguments(bundle);
                }
                to = shopAppFragment;
                break;
            case 1:
                if (shopCashFragment == null) {
                    shopCashFragment = new ShopCashFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    shopCashFragment.setArguments(bundle);
                }
                to = shopCashFragment;
                break;
            default:
                return null;
        }

        return to;
    }

}
