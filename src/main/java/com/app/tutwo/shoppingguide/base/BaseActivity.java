/*
 * Base activity that registers itself with AppManager on create and removes itself on destroy. On
 * create it runs a fixed order of steps: window setup, layout, view binding, status bar, widgets,
 * then data. Subclasses supply the layout and override only the steps they need.
 */
package com.app.tutwo.shoppingguide.base;

import android.os.Bundle;

import com.app.tutwo.shoppingguide.manger.AppManager;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxFragmentActivity {

    protected String TAG;
    // 标题栏是否延伸到状态栏
    protected boolean isImmersive;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        AppManager.getInstance().addActivity(this);
        // Window setup runs before setContentView. Binding runs after it, so the annotated views
        // exist by the time initWidget and initData use them.
        initWindow();
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        immersionInit();
        initWidget();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().finishActivity(this);
    }

    protected abstract int getContentView();

    protected void initWindow() {
    }

    protected void immersionInit() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }
}
