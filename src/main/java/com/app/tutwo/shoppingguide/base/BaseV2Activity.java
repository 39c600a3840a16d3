/*
 * Activity base for the v2 screens. onCreate either wraps the subclass layout inside a title-bar
 * container or uses it alone, then binds views, registers with AppManager, and calls
 * initImmersionBar and init in that order. Subclasses steer this through actionBarTitle,
 * isNeedBackIcon and isNeedActionBar, and add requests with addRequest so onDestroy can cancel
 * them. onDestroy also unregisters from EventBus, unbinds views and removes the activity from
 * AppManager.
 */
package com.app.tutwo.shoppingguide.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.widget.TitleBuilder;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 管理端（v2）Activity基类：默认带标题栏（返回图标 + actionBarTitle()），
 * 页面内容是 getLayoutId() 的布局
 */
public abstract class BaseV2Activity extends RxFragmentActivity {

    protected String TAG;
    protected ApiRequest apiRequest = new ApiRequest();
    /**
     * Null when isNeedActionBar returns false.
     */
    protected TitleBuilder titleBuilder;

    private Unbinder unbinder;
    private List<ReqCallBack<?>> requestList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        AppManager.getInstance().addActivity(this);
        // isNeedActionBar, isNeedBackIcon and actionBarTitle are called during onCreate, so
        // overrides must not depend on state that init sets up.
        if (isNeedActionBar()) {
            setContentView(R.layout.activity_base_v2_layout);
            ViewGroup content = (ViewGroup) findViewById(R.id.base_content_layout);
            // Inflated with attachToRoot true, so the subclass layout becomes a child of
            // base_content_layout beneath the title bar.
            getLayoutInflater().inflate(getLayoutId(), content, true);
            titleBuilder = new TitleBuilder(this, isNeedBackIcon());
            titleBuilder.setMiddleTitleText(actionBarTitle());
        } else {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView on both branches, so views of either layout are
        // found.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        // init runs last, once views are bound and the immersion bar is set.
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ReqCallBack<?> reqCallBack : requestList) {
            reqCallBack.onCancel();
        }
        requestList.clear();
        // Unregisters only if a subclass registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().finishActivity(this);
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    protected String actionBarTitle() {
        return "";
    }

    protected boolean isNeedBackIcon() {
        return true;
    }

    protected boolean isNeedActionBar() {
        return true;
    }

    protected void initImmersionBar() {
    }

    /**
     * 记下请求，页面销毁时取消
     */
    protected void addRequest(ReqCallBack<?> reqCallBack) {
        requestList.add(reqCallBack);
    }

    /**
     * 收起软键盘
     */
    protected void hideKeyBord() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
