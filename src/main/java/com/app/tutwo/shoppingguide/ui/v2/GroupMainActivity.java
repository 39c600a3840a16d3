package com.app.tutwo.shoppingguide.ui.v2;

import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.base.BaseTabActivity;

/**
 * 管理员首页：首页、待办、门店、我的
 */
public class GroupMainActivity extends BaseTabActivity {

    @Override
    protected String[] getTabs() {
        return new String[]{"首页", "待办", "门店", "我的"};
    }

    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            default:
                return null;
        }
    }
}
