/*
 * Fragment base for the v2 home tabs. onCreateView inflates getlayoutId(), binds the views, then
 * runs initWidget and initData before returning the root view. initImmersionBar runs after the
 * activity is created and again each time the fragment is shown through onHiddenChanged. Requests
 * added with addRequest are cancelled in onDestroy. isPermission checks the stored permission list
 * before starting an activity.
 */
package com.app.tutwo.shoppingguide.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tutwo.shoppingguide.bean.v2.LimitResultBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 管理端（v2）首页各页签的Fragment基类。页签靠 hide/show 切换，
 * 所以每次重新显示时再设置一遍本页的沉浸式状态栏。
 */
public abstract class BaseV2Fragment extends RxFragment {

    /**
     * Kept from onAttach; isPermission uses it to start activities and show toasts.
     */
    protected Context mContext;
    protected ApiRequest apiRequest = new ApiRequest();

    private Unbinder unbinder;
    private List<ReqCallBack<?>> requestList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getlayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // initWidget and initData run inside onCreateView, before onViewCreated, so they see bound
        // views but the view is not yet attached to its container.
        initWidget(root);
        initData();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only for hide and show transactions, not for the first display,
        // which is why onActivityCreated also calls initImmersionBar.
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here rather than in onDestroyView lets requests outlive a rebuilt view.
        for (ReqCallBack<?> reqCallBack : requestList) {
            reqCallBack.onCancel();
        }
        requestList.clear();
    }

    protected abstract int getlayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /**
     * 设置本页的沉浸式状态栏
     */
    public void initImmersionBar() {
    }

    /**
     * 记下请求，页面销毁时取消
     */
    protected void addRequest(ReqCallBack<?> reqCallBack) {
        requestList.add(reqCallBack);
    }

    /**
     * 有权限码 code（FragmentHome 存在 SPUtils "limit_role" 里的列表）时打开 target，否则提示无权限
     */
    protected void isPermission(String code, Class<?> target) {
        List<LimitResultBean> limitList = null;
        // A missing or empty value leaves limitList null, which falls through to the no-permission
        // toast.
        String limitRole = SPUtils.getInstance().getString("limit_role");
        if (!TextUtils.isEmpty(limitRole)) {
            limitList = new Gson().fromJson(limitRole, new TypeToken<List<LimitResultBean>>() {
            }.getType());
        }
        if (limitList != null) {
            for (LimitResultBean limitResultBean : limitList) {
                // code must not be null since equals is called on it. Example: with stored auth
                // codes A1 and B2, code B2 starts target and returns; code C3 matches neither and
                // shows the toast.
                if (code.equals(limitResultBean.getAuthCode())) {
                    startActivity(new Intent(mContext, target));
                    return;
                }
            }
        }
        ToastUtils.makeText(mContext, "您没有该功能的权限");
    }
}
