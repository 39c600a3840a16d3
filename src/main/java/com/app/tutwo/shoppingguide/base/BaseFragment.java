/*
 * Base fragment that inflates its layout, binds its views and runs initWidget then initData inside
 * onCreateView, so both run again each time the view is recreated. Status bar styling goes in
 * immersionInit. That method runs once the activity exists and again whenever the fragment is
 * shown after being hidden.
 */
package com.app.tutwo.shoppingguide.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 导购首页各页签的Fragment基类
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getlayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // initWidget receives the root directly, because the fragment's getView is still null
        // until onCreateView returns.
        initWidget(root);
        initData();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionInit();
    }

    /**
     * 页签切换（hide/show）回来时重新设置本页的状态栏样式
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            immersionInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Views are unbound here because the view can be destroyed and rebuilt while the
            // fragment itself lives on.
            unbinder.unbind();
        }
    }

    protected abstract int getlayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    protected void immersionInit() {
    }
}
