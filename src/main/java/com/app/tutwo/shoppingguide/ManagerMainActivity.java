/*
 * Shows the store manager's home screen: a profile header, a paged list of managed shops, and
 * shortcuts to other manager screens. On start it checks for an app update, restores the saved
 * filter values and opens any screen named in a push payload. It then loads the first page by
 * zipping the manager summary request with the shop-list request into one result. Pull-to-refresh,
 * load-more and filter events all go through requestList, which shares page, totalpage and mData
 * with that first load. A "managerfilter" event on the "filter" bus channel, subscribed in
 * onResume, reloads page one; onDestroy unsubscribes and unregisters that channel.
 */
package com.app.tutwo.shoppingguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.adapter.ManagerFilterAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.base.BaseApplication;
import com.app.tutwo.shoppingguide.bean.ManagerMainCombine;
import com.app.tutwo.shoppingguide.bean.ManagerRefreshBean;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.receiver.PushActivity;
import com.app.tutwo.shoppingguide.ui.ManagerCenterActivity;
import com.app.tutwo.shoppingguide.ui.ManagerReportActivity;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;
import com.app.tutwo.shoppingguide.ui.manager.GrowsActivity;
import com.app.tutwo.shoppingguide.ui.manager.InspectionTaskActivity;
import com.app.tutwo.shoppingguide.ui.manager.MShopListActivity;
import com.app.tutwo.shoppingguide.ui.manager.MTaskListActivity;
import com.app.tutwo.shoppingguide.ui.manager.ManagerFilterActivity;
import com.app.tutwo.shoppingguide.ui.manager.PublishTaskNewActivity;
import com.app.tutwo.shoppingguide.update.ApkUtils;
import com.app.tutwo.shoppingguide.update.UpdateVersionUtil;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 管理好首页activity
 */
public class ManagerMainActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    @BindView(R.id.title) TitleBar mTitle;
    @BindView(R.id.img_avator) CircleImageView img_avator;
    @BindView(R.id.ll_small_icon) LinearLayout llSmallIcon;
    @BindView(R.id.nestScrollview) NestedScrollView nestScrollview;
    @BindView(R.id.btnFliter) Button btnFliter;
    @BindView(R.id.listCardView) MyListView listCardView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvShopCount) TextView tvShopCount;
    @BindView(R.id.ll_task) LinearLayout llTask;
    @BindView(R.id.tv_name) TextView tv_name;

    /**
     * Last scroll offset seen by the scroll listener; the listener reads it before overwriting it,
     * so its branch is chosen by the previous offset.
     */
    private int mScrollY = 0;

    /**
     * Query values sent with every shop-list request; orderBy stays "desc", while orderField,
     * keywords and shopPreFix are reloaded from stored values in initData and on each filter
     * event.
     */
    private String orderBy = "desc";
    private String orderField = "";
    private String keywords = "";
    private String shopPreFix = "";
    /**
     * One-based page of the last request; totalpage is recomputed from each response's total count
     * with a page size of 20.
     */
    private int page = 1;
    private int totalpage = 1;
    /**
     * Backs the adapter and is handed to the filter screen and the report screen; it is never
     * reassigned, so the adapter always sees the same list.
     */
    private List<FilterListBean.ShopListBean> mData = new ArrayList<>();
    private ManagerFilterAdapter filterAdapter;
    /**
     * Bus stream for the "filter" channel, set in initData; onResume subscribes to it, so it must
     * exist before the first onResume.
     */
    private Observable<String> task;
    /**
     * Replaced on every onResume; the old one is unsubscribed first so one event is not handled
     * twice.
     */
    private Subscription filterSubscription;

    /**
     * Uptime of the last back press that showed the exit hint.
     */
    private long mBackPressedTime;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_manager_home_layout;
    }

    @Override
    protected void immersionInit()
    {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init();
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        mTitle.setImmersive(true);

    }

    /**
     * 通过web服务检测新版本, 有新版本时弹出更新对话框
     */
    private void requestVersion()
    {
        // Errors are swallowed, so a failed check shows nothing; the dialog appears only when the
        // server's serial number exceeds the installed version code and the description is
        // non-empty.
        new MyRequest().getVersionUpdate2(this,
            new BaseSubscriber<VersionBean>(this)
            {
                @Override
                public void onError(Throwable e)
                {
                }

                @Override
                public void onNext(VersionBean versionBean)
                {

                    if (versionBean.getSerialNumber()
                        > ApkUtils.getVersionCode(ManagerMainActivity.this)
                        && !TextUtils.isEmpty(versionBean.getDescript())) {
                        UpdateVersionUtil.showDialog(ManagerMainActivity.this, versionBean);
                    }
                }
            });

    }

    /**
     * Routes a push payload by type: "info" opens PushActivity with type and id, "course" opens
     * LearnContentActivity with bizId parsed as an int (a non-numeric id throws
     * NumberFormatException), the listed guide-side types only show a toast, and any other type
     * does nothing. type must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    private void toActivity(Context context, String type, String bizId)
    {
        Intent intent = new Intent();
        switch (type) {
            case "info":
                intent.putExtra("type", type);
                intent.putExtra("id", bizId);
                intent.setClass(context, PushActivity.class);
                startActivity(intent);
                break;
            case "course":
                intent.setClass(context, LearnContentActivity.class);
                intent.putExtra("courseId", Integer.valueOf(bizId));
                startActivity(intent);
                break;
            case "task":
            case "stat":
            case "order":
            case "cdo":
            case "goods":
            case "quota":
            case "check":
            case "shop":
            case "daily":
                SimpleToast.show(context, "请登录导购端查看");
                break;
        }
    }

    @Override
    protected void initData()
    {
        super.initData();
        requestVersion();
        task = RxBusUtils.get().register("filter", String.class);
        // Filter values restored from storage with empty defaults; note the keywords key is
        // "shopkeywords".
        shopPreFix = Appcontext.get("shopPreFix", "");
        orderField = Appcontext.get("orderField", "");
        keywords = Appcontext.get("shopkeywords", "");
        // Only runs when the activity was started with a "push_extra" bundle.
        Bundle bundle = getIntent().getBundleExtra("push_extra");
        if (bundle != null) {
            String type = bundle.getString("type");
            String id = bundle.getString("id");
            toActivity(this, type, id);
        }
        // A non-empty head portrait URL is loaded with Glide; otherwise sex "1" picks dftouxiang2
        // and any other value, including null, picks guide_avtor.
        if (!TextUtils.isEmpty(Appcontext.getUser_2().getManager().getHeadPortrait())) {
            ImageLoader.loadImage(Glide.with(this), img_avator,
                Appcontext.getUser_2().getManager().getHeadPortrait(), R.mipmap.guide_avtor);
        }
        else {
            if ("1".equals(Appcontext.getUser_2().getManager().getSex())) {
                img_avator.setImageResource(R.mipmap.dftouxiang2);
            }
            else {
                img_avator.setImageResource(R.mipmap.guide_avtor);
            }
        }
        // The header reads "realName(position)", with "暂无职位" standing in for an empty position.
        final String s1 = !TextUtils.isEmpty(Appcontext.getUser_2().getManager().getPosition()) ? Appcontext.getUser_2().getManager().getPosition() : "暂无职位";
        tv_name.setText(Appcontext.getUser_2().getManager().getRealName() + "(" + s1 + ")");
        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            // Scroll threshold of 26dp, converted to pixels.
            private int h = DensityUtil.dp2px(26);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY)
            {
                // At the top the small icons hide and the shop count shows. If the previous offset
                // was at least h, the icons show with alpha rising from 0 at h to 1 at 2h: with h
                // = 52px, scrollY 78 gives (78 - 52) / 52 = 0.5, and scrollY 104 or more is
                // clamped to 104, giving 1. Any other offset restores the top state.
                if (scrollY == 0) {
                    llSmallIcon.setVisibility(View.GONE);
                    tvShopCount.setVisibility(View.VISIBLE);
                }
                else if (mScrollY >= h) {
                    llSmallIcon.setVisibility(View.VISIBLE);
                    mScrollY = scrollY > h * 2 ? h * 2 : scrollY;
                    llSmallIcon.setAlpha((1.0f * (mScrollY - h) / h));
                    tvShopCount.setVisibility(View.GONE);
                }
                else {
                    llSmallIcon.setVisibility(View.GONE);
                    tvShopCount.setVisibility(View.VISIBLE);
                }
                mScrollY = scrollY;
                TLog.i("scroll", "scrollY:" + scrollY);

            }
        });

        // Start fully transparent so the icons don't flash opaque before the first scroll.
        llSmallIcon.setAlpha(0.0f);

        listCardView.setDividerHeight(0);
        filterAdapter = new ManagerFilterAdapter(this, mData);
        listCardView.setAdapter(filterAdapter);
        listCardView.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // page is incremented before the request; requestList's onError undoes the
                // increment if the request fails.
                if (page < totalpage) {//加载更多请求
                    page++;
                    requestList("");
                }
                else {
                    //结束加载
                    if (mRefreshLayout != null) {
                        // Marks loading finished so no further load-more triggers until a refresh
                        // clears the flag.
                        mRefreshLayout.setLoadmoreFinished(true);
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {//刷新请求

                if (mRefreshLayout != null) {
                    // Refresh re-enables load-more and reloads page one through requestList, so
                    // only the shop list is reloaded, not the header's shop count.
                    mRefreshLayout.setLoadmoreFinished(false);

                }
                page = 1;
                requestList("");

            }
        });

        // The initial load fetches the summary and page one together.
        managerRefresh();
    }

    private void managerRefresh()
    {
        // Shows the "正在加载" indicator while the zipped request runs.
        Subscriber<ManagerMainCombine> callback = new BaseSubscriber<ManagerMainCombine>(this,
            "正在加载", new Circle())
        {
            @Override
            public void onError(Throwable e)
            {
                // Both refresh indicators are stopped so a failure doesn't leave a spinner
                // running.
                super.onError(e);
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(ManagerMainCombine managerMainCombine)
            {
                FilterListBean filterListBean = managerMainCombine.getFilterListBean();
                // The header's shop count comes from the summary response, not from the list's
                // total.
                int mgrShopTotal = managerMainCombine.getManagerRefreshBean().getMgrShopTotal();
                tvShopCount.setText("管理门店:" + mgrShopTotal + "家");

                // Ceiling of totalCount / 20, matching the page size of 20 in the request: 45
                // gives 2 + 1 = 3 pages, 40 gives exactly 2.
                totalpage = filterListBean.getTotalCount() % 20 > 0 ? filterListBean.getTotalCount()
                        / 20
                        + 1 : filterListBean.getTotalCount() / 20;
                // Load-more is switched off only when there is exactly one page.
                if (totalpage == 1) {
                    mRefreshLayout.setEnableLoadmore(false);//总页数为1的时候 禁止加载
                }
                else {//否者开启
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Page one replaces the list; later pages are appended after the items already
                // shown.
                if (page == 1) {
                    mData.clear();
                    mData.addAll(filterListBean.getShopList());

                }
                else {
                    mData.addAll(filterListBean.getShopList());
                }
                //结束刷新
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                filterAdapter.notifyDataSetChanged();
            }
        };
        // Both requests are built with the current page and filter values.
        Observable<ManagerRefreshBean> refresh = new MyRequest().managerRefresh();
        Observable<FilterListBean> filterShopLists = new ManagerRequest().getFilterShopLists(this,
            orderBy,
            orderField,
            keywords, shopPreFix, page, 20);
        // zip emits once both requests have produced a value, pairing them into one
        // ManagerMainCombine; an error from either goes to onError. The network work runs on the
        // io scheduler and the callback on the main thread.
        Observable.zip(refresh, filterShopLists,
            new Func2<ManagerRefreshBean, FilterListBean, ManagerMainCombine>()
            {
                @Override
                public ManagerMainCombine call(ManagerRefreshBean managerRefreshBean,
                    FilterListBean filterListBean)
                {
                    return new ManagerMainCombine(managerRefreshBean, filterListBean);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the filter subscription and unregisters the bus channel with the same stream
        // instance that was registered.
        if (filterSubscription != null) {
            filterSubscription.unsubscribe();
        }
        RxBusUtils.get().unregister("filter", task);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-subscribes on every resume; the previous subscription is dropped first.
        if (filterSubscription != null) {
            filterSubscription.unsubscribe();
        }
        filterSubscription = task.subscribe(new Action1<String>()
        {
            @Override
            public void call(String s)
            {
                // Only the "managerfilter" message triggers a reload: page resets to 1 and the
                // three filter values are re-read from storage before the request.
                if ("managerfilter".equals(s)) {
                    //这里请求列表
                    page = 1;
                    orderField = Appcontext.get("orderField", "");
                    shopPreFix = Appcontext.get("shopPreFix", "");
                    keywords = Appcontext.get("shopkeywords", "");
                    requestList("");
                }
            }
        });
    }

    /**
     * msg is the loading text; every shown caller passes "". The request uses the current page and
     * explicitly passes the user's token.
     */
    private void requestList(String msg)
    {
        new ManagerRequest().getFilterShopLists(this,
            new BaseSubscriber<FilterListBean>(this, msg, new Circle())
            {
                @Override
                public void onError(Throwable e)
                {
                    super.onError(e);
                    // Undoes the load-more increment; a failed page-one request leaves page at 1.
                    if (page > 1) {
                        page--;
                    }
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }

                @Override
                public void onNext(FilterListBean filterListBean)
                {
                    // Same ceiling of totalCount / 20 as in managerRefresh.
                    totalpage = filterListBean.getTotalCount() % 20 > 0 ? filterListBean.getTotalCount()
                            / 20
                            + 1 : filterListBean.getTotalCount() / 20;
                    if (totalpage == 1) {
                        mRefreshLayout.setEnableLoadmore(false);//总页数为1的时候 禁止加载
                    }
                    else {//否者开启
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                    if (page == 1) {
                        mData.clear();
                        mData.addAll(filterListBean.getShopList());//增加到列表
                    }
                    else {
                        mData.addAll(filterListBean.getShopList());//增加到列表
                    }
                    //结束刷新
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                    filterAdapter.notifyDataSetChanged();
                }
            }, Appcontext.getUser_2().getToken(), orderBy, orderField,
            keywords, shopPreFix, page, 20);
    }

    /**
     * Text and image ids are paired, so each pair opens the same screen; tvPublish has no image
     * partner.
     */
    @OnClick( { R.id.btnFliter, R.id.img_news_course, R.id.tvShopLs, R.id.img_publish_task,
        R.id.tvNews, R.id.imgLs, R.id.img_avator, R.id.tv_name, R.id.tvList, R.id.tvPublish,
        R.id.img_task_list, R.id.tvTaskLs })
    public void onViewClick(View view)
    {
        switch (view.getId()) {
            case R.id.btnFliter:
                Intent filterIntent = new Intent(ManagerMainActivity.this, ManagerFilterActivity.class);
                // The cast holds because mData is always the ArrayList it was created as.
                filterIntent.putExtra("defaultData", (Serializable) mData);
                startActivity(filterIntent);
                break;
            case R.id.tvShopLs:
            case R.id.img_publish_task:
                startActivity(new Intent(ManagerMainActivity.this, MShopListActivity.class));
                break;
            case R.id.tvList:
            case R.id.img_task_list:
                startActivity(new Intent(ManagerMainActivity.this, InspectionTaskActivity.class));
                break;
            case R.id.tvNews:
            case R.id.img_news_course:
                startActivity(new Intent(ManagerMainActivity.this, GrowsActivity.class));
                break;
            case R.id.tvPublish:
                startActivity(new Intent(ManagerMainActivity.this, PublishTaskNewActivity.class));
                break;
            case R.id.tvTaskLs:
            case R.id.imgLs:
                startActivity(new Intent(ManagerMainActivity.this, MTaskListActivity.class));
                break;
            case R.id.tv_name:
            case R.id.img_avator:
                startActivity(new Intent(ManagerMainActivity.this, ManagerCenterActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Double-press exit is on unless the stored setting is false. A second press within 3000
        // ms exits the app: presses at uptime 10000 and 12500 exit, while a press at 13500 just
        // resets the timer. Uptime is not affected by wall-clock changes.
        boolean isDoubleClick = BaseApplication.get("KEY_DOUBLE_CLICK_EXIT", true);
        if (isDoubleClick) {
            long curTime = SystemClock.uptimeMillis();
            if (curTime - mBackPressedTime < 3000) {
                AppManager.getInstance().AppExit();
            }
            else {
                mBackPressedTime = curTime;
                Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // With the setting off, back only closes this screen.
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this, ManagerReportActivity.class);
        // The shop is taken from mData by list position, and the report screen slides in from the
        // right.
        intent.putExtra("shop", mData.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, 0);
    }
}
