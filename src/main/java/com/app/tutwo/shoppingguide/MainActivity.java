/*
 * Main tab screen that gives BaseTabActivity its five tab titles and the fragment for each
 * position. On startup it resumes push, connects IM with the saved token and, when launched from a
 * notification, opens the page that the notification names. Unread and task callbacks from the
 * fragments become badge counts on tabs 0 and 2.
 */
package com.app.tutwo.shoppingguide;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.base.BaseTabActivity;
import com.app.tutwo.shoppingguide.fragment.GrowFragment;
import com.app.tutwo.shoppingguide.fragment.MemberFragment;
import com.app.tutwo.shoppingguide.fragment.MineFragment;
import com.app.tutwo.shoppingguide.fragment.TaskFragment;
import com.app.tutwo.shoppingguide.fragment.WorkbenchFragment;
import com.app.tutwo.shoppingguide.receiver.JpushReceiver;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 导购首页：工作台、会员、任务、成长、我的
 */
public class MainActivity extends BaseTabActivity implements WorkbenchFragment.OnUnreadCallBack,
        TaskFragment.OnExperiseCallBack {

    @Override
    protected String[] getTabs() {
        return new String[]{"工作台", "会员", "任务", "成长", "我的"};
    }

    @Override
    protected Fragment createFragment(int position) {
        // Positions follow the order of getTabs; any position above 3 falls to the default branch
        // and gets MineFragment.
        switch (position) {
            case 0:
                return new WorkbenchFragment();
            case 1:
                MemberFragment memberFragment = new MemberFragment();
                // The member fragment is registered for unread counts of PRIVATE conversations
                // only, at the moment it is created.
                RongIM.getInstance().addUnReadMessageCountChangedObserver(memberFragment,
                        Conversation.ConversationType.PRIVATE);
                return memberFragment;
            case 2:
                return new TaskFragment();
            case 3:
                return new GrowFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    protected void initData() {
        JPushInterface.resumePush(this);
        // The token is read with an empty default, and both callbacks are empty, so neither a
        // successful connection nor a rejected token is acted on here.
        RongIM.connect(Appcontext.get("rong_token", ""), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
        // 从推送通知启动：打开通知所指的页面
        Bundle push = getIntent().getBundleExtra("push_extra");
        // Only a launch that carries a "push_extra" bundle goes on; its "type" and "id" strings
        // choose the page that JpushReceiver.toActivity opens.
        if (push != null) {
            JpushReceiver.toActivity(this, push.getString("type"), push.getString("id"));
        }
    }

    public boolean getImmersive() {
        // Makes the inherited isImmersive flag readable from outside the class.
        return isImmersive;
    }

    @Override
    public void setUnreadCount(int unReadCount) {
        // Badge index 0 is the first tab (workbench).
        setBadgeCount(0, unReadCount);
    }

    @Override
    public void setExperiseCount(int count) {
        // Badge index 2 is the third tab (tasks).
        setBadgeCount(2, count);
    }
}
