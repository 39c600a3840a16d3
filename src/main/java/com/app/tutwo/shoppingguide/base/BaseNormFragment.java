/*
 * Base fragment that inflates the layout from getlayoutId(), binds views with ButterKnife and
 * calls lazyLoadData() at most once per view lifetime. Both onViewCreated and setUserVisibleHint
 * record state and then call prepareLoad. prepareLoad fires only when the view exists, the page is
 * visible and no load has run yet. onDestroyView clears both flags, so a recreated view loads
 * again. Requests registered through addRequest are cancelled in onDestroy, and getNewContent
 * rewrites HTML images to fit the screen width.
 */
package com.app.tutwo.shoppingguide.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载的Fragment基类：视图建好且对用户可见时调用一次 lazyLoadData()。
 * ViewPager 里的页由 setUserVisibleHint 决定可见；直接用事务加入的页默认可见。
 */
public abstract class BaseNormFragment extends RxFragment {

    protected String TAG = getClass().getSimpleName();
    protected boolean isVisiableToUser;
    /**
     * True once lazyLoadData has run for the current view; reset in onDestroyView so the next view
     * loads again.
     */
    protected boolean isLoadData;
    protected ApiRequest apiRequest = new ApiRequest();

    /**
     * Guards against loading before views are bound, since setUserVisibleHint may be called while
     * no view exists.
     */
    private boolean isViewCreated;
    private Unbinder unbinder;
    private List<ReqCallBack<?>> requestList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getlayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);
        initData();
        // The flags are set only after initWidget and initData, so lazyLoadData always sees bound,
        // initialized widgets. Reading getUserVisibleHint here covers pages that never receive
        // setUserVisibleHint.
        isViewCreated = true;
        isVisiableToUser = getUserVisibleHint();
        prepareLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiableToUser = isVisibleToUser;
        prepareLoad();
    }

    private void prepareLoad() {
        // Example: in a ViewPager the hint true can arrive before the view, so nothing loads.
        // onViewCreated then finds all three conditions met and loads once, and later hint changes
        // are ignored until onDestroyView resets isLoadData.
        if (isViewCreated && isVisiableToUser && !isLoadData) {
            isLoadData = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoadData = false;
        // Unregisters only if a subclass registered, so subclasses need not unregister themselves.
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
        // Cancelling here rather than in onDestroyView lets pending requests survive a view being
        // torn down and rebuilt.
        for (ReqCallBack<?> reqCallBack : requestList) {
            reqCallBack.onCancel();
        }
        requestList.clear();
    }

    protected abstract int getlayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected void lazyLoadData() {
    }

    /**
     * 记下请求，页面销毁时取消
     */
    protected void addRequest(ReqCallBack<?> reqCallBack) {
        requestList.add(reqCallBack);
    }

    /**
     * 富文本里的图片按屏幕宽度显示
     */
    protected String getNewContent(String htmltext) {
        // Every img tag gets width 100% and height auto. The returned string is the whole
        // re-serialized document, so a fragment input comes back wrapped in html, head and body.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
