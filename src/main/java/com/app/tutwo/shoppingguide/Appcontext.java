/*
 * Starts the push and IM libraries when the process is created, and keeps process-wide search and
 * filter strings in static fields that any screen can read or overwrite. The instant-messaging
 * client is initialised first, and then the two custom message classes, their item providers and a
 * chat extension module are registered on it. getUser_2 rebuilds the logged-in User from JSON
 * stored under a fixed key.
 */
package com.app.tutwo.shoppingguide;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.base.BaseApplication;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.fragment.im.GoodsMessage;
import com.app.tutwo.shoppingguide.fragment.im.InviteMessage;
import com.app.tutwo.shoppingguide.fragment.im.provider.GoodsMessageItemProvider;
import com.app.tutwo.shoppingguide.fragment.im.provider.InviteMessageItemProvider;
import com.app.tutwo.shoppingguide.widget.im.ChatExtensionModule;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * 应用入口
 */
public class Appcontext extends BaseApplication {

    // 搜索关键字
    public static String keyWord;
    // 项目列表排序
    public static String proListSort;
    // 我的任务/我发布的任务的筛选类型
    public static String taskTypeMy;
    public static String taskTypePub;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        RongIM.init(this);
        RongIM.registerMessageType(GoodsMessage.class);
        RongIM.registerMessageType(InviteMessage.class);
        RongIM.registerMessageTemplate(new GoodsMessageItemProvider());
        RongIM.registerMessageTemplate(new InviteMessageItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
    }

    /**
     * 当前登录的用户，未登录时为null
     */
    public static User getUser_2() {
        // Returns null when TextUtils.isEmpty finds nothing stored; otherwise Gson builds a new
        // User on every call, so edits to the returned object are not stored back.
        String json = get("userinfo_v2.0", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }
}
