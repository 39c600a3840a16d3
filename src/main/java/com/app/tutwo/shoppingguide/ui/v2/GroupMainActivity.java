/*
 * Main screen for group administrators, built on BaseTabActivity: getTabs supplies four labels,
 * and createFragment maps each position to a fresh fragment. initData resumes JPush. When the
 * activity was launched from a notification, initData also forwards the push fields to
 * JpushReceiver.toGroupActivity to open the target screen.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.base.BaseTabActivity;
import com.app.tutwo.shoppingguide.receiver.JpushReceiver;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentHome;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentMatter;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentMineV2;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentShopV2;

import cn.jpush.android.api.JPushInterface;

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
            case 0:
                return new FragmentHome();
            case 1:
                return new FragmentMatter();
            case 2:
                return new FragmentShopV2();
            default:
                // Covers position 3 and any index outside 0 to 2.
                return new FragmentMineV2();
        }
    }

    @Override
    protected void initData() {
        JPushInterface.resumePush(this);
        // 从推送通知启动：打开通知所指的页面
        Bundle push = getIntent().getBundleExtra("push_extra");
        // The bundle is absent on a normal launch; any of its strings may be null if the push did
        // not carry that key.
        if (push != null) {
            JpushReceiver.toGroupActivity(this, push.getString("type"), push.getString("id"),
                    push.getString("sub_biz_type"), push.getString("sub_biz_id"));
        }
    }
}
