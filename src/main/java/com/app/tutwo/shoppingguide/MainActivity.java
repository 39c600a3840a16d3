package com.app.tutwo.shoppingguide;

import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.base.BaseTabActivity;

/**
 * 导购首页：工作台、会员、任务、成长、我的
 */
public class MainActivity extends BaseTabActivity {

    @Override
    protected String[] getTabs() {
        return new String[]{"工作台", "会员", "任务", "成长", "我的"};
    }

    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            default:
                return null;
        }
    }

    public boolean getImmersive() {
        return isImmersive;
    }
}
