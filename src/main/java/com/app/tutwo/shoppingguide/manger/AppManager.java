/*
 * Keeps a process-wide stack of open activities. Callers use it to find the top one, look one up
 * by exact class, finish some or all of them, and exit by finishing everything. The stack is
 * static, so every caller shares it, including the static getActivity. Activities appear in it
 * only when addActivity is called for them. Finishing an activity removes it from the stack first
 * and then finishes it.
 */
package com.app.tutwo.shoppingguide.manger;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理：记录打开的页面，用于查找、关闭页面和退出应用
 */
public class AppManager {

    /**
     * Static rather than per instance, so getActivity can search it without the singleton.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity（最后压入的）
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束指定的Activity并移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before the isFinishing check, so an activity that is already finishing still
            // leaves the stack.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from activityStack, which would otherwise
        // throw ConcurrentModificationException. Every instance of exactly this class is finished;
        // subclasses do not match equals.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 获取指定类名的Activity，没有时返回null
     */
    public static Activity getActivity(Class<?> cls) {
        // Searches from the bottom of the stack, so with several matches the oldest one is
        // returned.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        finishAllActivity();
    }
}
