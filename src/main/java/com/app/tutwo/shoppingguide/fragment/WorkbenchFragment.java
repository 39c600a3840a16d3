/*
 * Drives the workbench tab: a header with today's sales, the monthly achievement rate, the target
 * and the month's sales, a grid of seven feature entries, and the current shop name. The first
 * load zips a dashboard request with a current-shop request, stores the returned shop lists in the
 * saved user, and then resolves which shop to show through setShopName. Later, pull-to-refresh and
 * each resume after a pause fetch only the dashboard. Scan results and shop changes come back
 * through startActivityForResult and onActivityResult. The user saved under the "userinfo_v2.0"
 * key is the shared state: it is read through getUser_2 at each step and rewritten as JSON
 * whenever the current shop changes.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.WorkbenchAdapter;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.CurrentShopInfo;
import com.app.tutwo.shoppingguide.bean.DashBoardInfobean;
import com.app.tutwo.shoppingguide.bean.ScanJumpBean;
import com.app.tutwo.shoppingguide.bean.WorkbenchCombine;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.listener.OnTabReselectListener;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.DataCleanManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.CustomTripNewActivity;
import com.app.tutwo.shoppingguide.ui.DeliveryActivity;
import com.app.tutwo.shoppingguide.ui.EndlessAisleActivity;
import com.app.tutwo.shoppingguide.ui.ExchangeShopActivity;
import com.app.tutwo.shoppingguide.ui.OderMangerActivity;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.ReportActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsQueryDetActivity;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.ui.task.CheckDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.DisplayCheckActivity;
import com.app.tutwo.shoppingguide.ui.task.ShopDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyDetActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.SaleTaskDetActivity;
import com.app.tutwo.shoppingguide.utils.MoreWindow;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.utils.bar.StatusBarUtil;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureNewActivity;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Also serves as the grid's item listener and as a tab reselect listener, whose callback does
 * nothing.
 */
public class WorkbenchFragment extends BaseFragment implements OnTabReselectListener, AdapterView.OnItemClickListener {
    /**
     * Request code for the grid's scan entry (position 3), whose result is always handled as a
     * goods code.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Request code for the title-bar scan icon, whose result is either task JSON containing
     * bizType or a goods code.
     */
    public static final int REQUEST_CODE_GOODS = 113;
    /**
     * Request code for the shop switcher, which opens when the current shop name is tapped.
     */
    public static final int REQUEST_EXCHANGE = 121;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_day_sale)
    TextView tvDaySale;
    @BindView(R.id.work_grid)
    CustomGridView workGrid;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_cur_shop)
    TextView tv_cur_shop;
    @BindView(R.id.img_scan)
    ImageView imgScan;

    @BindView(R.id.img_report)
    ImageView imgReport;
    private MoreWindow mMoreWindow;
    private WorkbenchAdapter workbenchAdapter;
    /**
     * Host activity, set in onAttach, which receives the unread count after each dashboard load.
     */
    private OnUnreadCallBack mCallback;
    /**
     * Icons for the seven grid entries, in the order onItemClick handles them (positions 0 to 6).
     * The adapter pairs each icon with the same index of the workench_item string array, so both
     * must keep the same length and order.
     */
    int[] mResources = {R.mipmap.index1, R.mipmap.index2, R.mipmap.index3, R.mipmap.index4, R.mipmap.index5, R.mipmap.index8,R.mipmap.d_manger};

    public WorkbenchFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails as soon as the fragment is attached when the host does not implement
            // OnUnreadCallBack, so later calls to mCallback need no type check.
            mCallback = (OnUnreadCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnUpdateNo1INfoCallBack");
        }
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_workbench_layout;
    }

    @Override
    protected void initWidget(View root) {
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        mTitle.setImmersive(((MainActivity) getActivity()).getImmersive());
        workGrid.setOnItemClickListener(this);
        workbenchAdapter = new WorkbenchAdapter(getActivity(), mResources, getResources().getStringArray(R.array.workench_item));
        workGrid.setAdapter(workbenchAdapter);
    }

    /**
     * Set true by the scan-permission stream in onActivityResult when the scanned task's shop is
     * one of the user's shops, and reset before each check.
     */
    private boolean isPermission = false;
    /**
     * Bus stream for the "exchange" channel, created in initData and subscribed in onResume, so
     * onResume depends on initData having run first.
     */
    private Observable<String> task;
    private Subscription taskSubscription;
    /**
     * Set in setShopName's first branch when the stored shop id is found in the shop list.
     * onCompleted reads it to choose between showing the stored name and falling back to the first
     * shop.
     */
    private boolean isNochange = false;

    @Override
    protected void initData() {
        super.initData();
        // The stream is only registered here; "shop" messages are handled once onResume has
        // subscribed to it.
        task = RxBusUtils.get().register("exchange", String.class);
        // The first load uses the combined request so that the shop lists are refreshed together
        // with the dashboard, while pull-to-refresh below reloads only the dashboard.
        getDisplayInfo("正在加载");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDashBoardInfo();
            }
        });
    }

    /**
     * Decides which shop name to show and keeps the stored guider's shop id and name consistent
     * with the shop list. There are three cases: a stored name whose id is looked up in the list,
     * a stored id without a name, and no id at all. Whenever it falls back to the first listed
     * shop it saves the user again, and when the first or third case has no shop to fall back on
     * it asks the user to log in again.
     */
    private void setShopName() {
        //        有当前门店信息  ，直接显示
        if (Appcontext.getUser_2().getGuider() != null && !TextUtils.isEmpty(Appcontext.getUser_2().getGuider().getShopName())) {
            // Captured as final for the filter below, where it is compared by string equality with
            // each shop's id.
            final String shopId = Appcontext.getUser_2().getGuider().getShopId();
            // Reset before each run so that a match from an earlier call cannot carry into this
            // one.
            isNochange = false;
            // Emits the list's shops one by one, and only those whose id equals the stored id
            // reach onNext.
            Observable.from(Appcontext.getUser_2().getShopList()).flatMap(new Func1<User.ShopListBean, Observable<User.ShopListBean>>() {
                @Override
                public Observable<User.ShopListBean> call(User.ShopListBean shopListBean) {
                    return Observable.just(shopListBean);
                }
            }).filter(new Func1<User.ShopListBean, Boolean>() {
                @Override
                public Boolean call(User.ShopListBean shopListBean) {
                    return shopId.equals(shopListBean.getShopId());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User.ShopListBean>() {
                @Override
                public void onCompleted() {
                    // If the stored shop was found, its stored name is shown. If not, the guider
                    // is switched to the first listed shop and saved, or the user is sent to log
                    // in again when the list is empty.
                    if (isNochange) {
                        tv_cur_shop.setText(Appcontext.getUser_2().getGuider().getShopName());
                    } else {
                        if (Appcontext.getUser_2().getShopList() != null && Appcontext.getUser_2().getShopList().size() > 0) {
                            User.ShopListBean shopListBean = Appcontext.getUser_2().getShopList().get(0);
                            User user = Appcontext.getUser_2();
                            User.GuiderBean bean = user.getGuider();
                            bean.setShopName(shopListBean.getShopName());
                            bean.setShopId(shopListBean.getShopId());
                            user.setGuider(bean);
                            // Saves the whole user as JSON under the same key that loginOut
                            // clears.
                            Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                        } else {
                            loginOut();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(User.ShopListBean shopListBean) {
                    isNochange = true;
                }
            });
        } else {
            //        无当前门店信息,从门店列表获取
            if (Appcontext.getUser_2().getGuider() != null) {
                String shopId = Appcontext.getUser_2().getGuider().getShopId();
                if (!TextUtils.isEmpty(shopId)) {
                    Observable.from(Appcontext.getUser_2().getShopList()).flatMap(new Func1<User.ShopListBean, Observable<User.ShopListBean>>() {
                        @Override
                        public Observable<User.ShopListBean> call(User.ShopListBean shopListBean) {
                            return Observable.just(shopListBean);
                        }
                    }).filter(new Func1<User.ShopListBean, Boolean>() {
                        @Override
                        public Boolean call(User.ShopListBean shopListBean) {
                            // Only a shop whose id equals the stored id reaches the action, which
                            // shows and saves its name; if none matches, the label and the stored
                            // user stay unchanged.
                            return shopId.equals(shopListBean.getShopId());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<User.ShopListBean>() {
                        @Override
                        public void call(User.ShopListBean shopListBean) {
                            tv_cur_shop.setText(shopListBean.getShopName());
                            User user = Appcontext.getUser_2();
                            User.GuiderBean bean = user.getGuider();
                            bean.setShopName(shopListBean.getShopName());
                            bean.setShopId(shopListBean.getShopId());
                            user.setGuider(bean);
                            Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                        }
                    });
                } else {
                    //            改导购从来未绑定任何门店.取首个门店信息显示。
                    if (Appcontext.getUser_2().getShopList() != null && Appcontext.getUser_2().getShopList().size() > 0) {
                        // Besides being shown, the first shop's id is written into the guider, so
                        // later calls such as getDashBoardInfo send that id.
                        User.ShopListBean shopListBean = Appcontext.getUser_2().getShopList().get(0);
                        tv_cur_shop.setText(shopListBean.getShopName());
                        User user = Appcontext.getUser_2();
                        User.GuiderBean bean = user.getGuider();
                        bean.setShopName(shopListBean.getShopName());
                        bean.setShopId(shopListBean.getShopId());
                        user.setGuider(bean);
                        Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                    } else {
                        //                异常数据，跳转登录页
                        loginOut();
                    }
                }
            }
        }
    }

    /**
     * Shown when the stored shop data cannot be resolved, and cannot be dismissed without
     * confirming. Confirming clears the saved user, the QR code URL and the chat token, stops push
     * and empties its alias, logs out of RongIM, wipes shared preferences, then opens the login
     * screen and finishes the host activity.
     */
    private void loginOut() {
        new AlertDialog(getActivity())
                .builder()
                .setTitle("重新登录")
                .setMsg("门店信息异常，请重新登录？")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Appcontext.set("userinfo_v2.0", null);
                        Appcontext.set("qrcode_url", null);
                        Appcontext.set("rong_token", "");
                        JPushInterface.stopPush(getActivity());
                        // Sets the push alias to an empty string, and the callback ignores the
                        // result.
                        JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        RongIM.getInstance().logout();
                        DataCleanManager.cleanSharedPreference(getActivity());
                        startActivity(new Intent(getActivity(), LoginActivityV2.class));
                        getActivity().finish();
                    }
                }).show();
    }

    /**
     * Starts true so that the first onResume does not fetch again what initData already loaded.
     * onPause sets it false, so each later resume reloads the dashboard once.
     */
    private boolean isFroud = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFroud) {
            isFroud = true;
            getDashBoardInfo();
        }
        if (taskSubscription == null) {
            // Subscribes only once, and the subscription lasts until onDestroy, so "shop" messages
            // posted while the fragment is paused are still handled.
            taskSubscription = task.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Only the "shop" message resolves the shop name again; other messages on this
                    // channel are ignored.
                    if ("shop".equals(s)) {
                        setShopName();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFroud = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData and the subscribe in onResume. Clearing the field
        // lets onResume subscribe again if it runs later.
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
            taskSubscription = null;
        }
        if (task != null) {
            RxBusUtils.get().unregister("exchange", task);
        }
    }

    /**
     * Reloads only the dashboard for the stored guider's shop id, and is used by pull-to-refresh
     * and by a resume after a pause. The refresh spinner stops on both success and error, with a
     * null check because the bound view may already be gone.
     */
    private void getDashBoardInfo() {
        final Subscriber<DashBoardInfobean> dashCallBack = new BaseSubscriber<DashBoardInfobean>(getActivity(), "", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(DashBoardInfobean dashBoardInfobean) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                tvDaySale.setText(dashBoardInfobean.getPerformance().getTodaySalesAmount() + "");
                double achievingRateByMonth = dashBoardInfobean.getPerformance().getAchievingRateByMonth();
                // The rate is a fraction: 0.856 becomes 85.6, and the int cast truncates it, so
                // the label ends with 85%.
                tv_rate.setText("本月达成率" + (int) (achievingRateByMonth * 100) + "%");
                tv_target.setText(dashBoardInfobean.getPerformance().getIndicatorSalesByMonth() + "");
                tv_commission.setText(dashBoardInfobean.getPerformance().getMonthSalesAmount() + "");
                // The adapter takes its red-dot counts from the whole bean, and
                // notifyDataSetChanged redraws the grid with them.
                workbenchAdapter.setUnRedCount(dashBoardInfobean);
                workbenchAdapter.notifyDataSetChanged();
                // The host receives the dashboard's undone count minus the task undone count; for
                // example, 7 and 3 give 4.
                mCallback.setUnreadCount(dashBoardInfobean.getDashBoardUndoNum() - dashBoardInfobean.getTaskUndoNum());
            }
        };
        new MyRequest().getDashBoardInfo(Appcontext.getUser_2().getGuider().getShopId()).subscribe(dashCallBack);
    }

    //    获取佣金、红点、查询当前门店信息
    private void getDisplayInfo(String msg) {
        final Subscriber<WorkbenchCombine> dashCallBack = new BaseSubscriber<WorkbenchCombine>(getActivity(), msg, new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(WorkbenchCombine workbenchCombine) {
                DashBoardInfobean dashBoardInfobean = workbenchCombine.getDashBoardInfobean();
                CurrentShopInfo currentShopInfo = workbenchCombine.getCurrentShopInfo();
                User user = Appcontext.getUser_2();
                // Order matters: the server's shop lists replace the stored ones and are saved
                // before setShopName reads the shop list through getUser_2.
                user.setShopList(currentShopInfo.getShopList());
                user.setSpecialShopList(currentShopInfo.getSpecialShopList());
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                setShopName();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                tvDaySale.setText(dashBoardInfobean.getPerformance().getTodaySalesAmount() + "");
                double achievingRateByMonth = dashBoardInfobean.getPerformance().getAchievingRateByMonth();
                tv_rate.setText("本月达成率" + (int) (achievingRateByMonth * 100) + "%");
                tv_target.setText(dashBoardInfobean.getPerformance().getIndicatorSalesByMonth() + "");
                tv_commission.setText(dashBoardInfobean.getPerformance().getMonthSalesAmount() + "");
                workbenchAdapter.setUnRedCount(dashBoardInfobean);
                workbenchAdapter.notifyDataSetChanged();
                mCallback.setUnreadCount(dashBoardInfobean.getDashBoardUndoNum() - dashBoardInfobean.getTaskUndoNum());
            }
        };
        // The shop id is read when the request is built, so the dashboard reflects the shop stored
        // at that moment, not one that setShopName may pick later in onNext.
        Observable<DashBoardInfobean> ob1 = new MyRequest().getDashBoardInfo(Appcontext.getUser_2().getGuider().getShopId());
        Observable<CurrentShopInfo> ob2 = new MyRequest().getCurrentShopInfo();
        // subscribeOn io keeps both requests off the main thread, and observeOn delivers the
        // combined result on the main thread for the view updates.
        Observable.zip(ob1, ob2, new Func2<DashBoardInfobean, CurrentShopInfo, WorkbenchCombine>() {
            @Override
            public WorkbenchCombine call(DashBoardInfobean dashBoardInfobean, CurrentShopInfo currentShopInfo) {
                return new WorkbenchCombine(dashBoardInfobean, currentShopInfo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dashCallBack);
    }

    @Override
    public void onTabReselect() {

    }

    /**
     * Title-bar actions: the scan icon expects a result under REQUEST_CODE_GOODS, search opens the
     * goods list with the type 本店, and the shop name opens the switcher for REQUEST_EXCHANGE.
     */
    @OnClick({R.id.img_scan, R.id.img_report, R.id.img_search, R.id.tv_cur_shop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                Intent intent = new Intent(getActivity(), CaptureNewActivity.class);
                startActivityForResult(intent, REQUEST_CODE_GOODS);
                break;
            case R.id.img_report:
                startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
            case R.id.img_search:
                ToGoodsActivity("本店");
                break;
            case R.id.tv_cur_shop:
                startActivityForResult(new Intent(getActivity(), ExchangeShopActivity.class), REQUEST_EXCHANGE);
                break;
        }
    }

    private void ToGoodsActivity(String type) {
        // Opens the goods list, passing the given type as the "type" extra.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(getActivity(), GoodsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent skips every case.
        if (data != null) {
            Bundle bundle = null;
            String result = "";
            switch (requestCode) {
                case REQUEST_CODE:
                    //处理扫描结果
                    bundle = data.getExtras();
                    result = bundle.getString("qr_scan_result");
                    // The scanner's goodsNo flag decides the extra key: true sends the code as
                    // goodsNo, and false sends it as goodsinfobn.
                    boolean goodsNo = bundle.getBoolean("goodsNo");
                    TLog.i("scanBar", "result:" + result);
                    Intent intent = new Intent(getActivity(), GoodsQueryDetActivity.class);
                    intent.putExtra(goodsNo ? "goodsNo" : "goodsinfobn", result);
                    startActivity(intent);
                    break;
                case REQUEST_CODE_GOODS: //处理是否扫描楼面货品的二维码
                    bundle = data.getExtras();
                    result = bundle.getString("qr_scan_result");
                    TLog.i("task scan", "result:" + result);
                    // A result containing bizType is treated as task JSON and parsed into
                    // ScanJumpBean; anything else is a goods code and opens the goods details
                    // screen.
                    if (result.contains("bizType")) {
                        final ScanJumpBean scanJumpBean = new Gson().fromJson(result, ScanJumpBean.class);
                        // The scanned shop id is a long and the list ids are strings, so the
                        // comparison below is made on text: 1001 becomes "1001".
                        long shopId = scanJumpBean.getShopId();
                        List<User.ShopListBean> shopList = Appcontext.getUser_2().getShopList();
                        // Reset before the check so the flag reflects only this scan. onNext sets
                        // it for any matching shop, and onCompleted then opens the task or shows a
                        // no-permission toast.
                        isPermission = false;
                        Observable.from(shopList).flatMap(new Func1<User.ShopListBean, Observable<String>>() {
                            @Override
                            public Observable<String> call(User.ShopListBean shopListBean) {
                                return Observable.just(shopListBean.getShopId());
                            }
                        }).filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return s.equals(shopId + "");
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (isPermission) {
                                    toActivity(scanJumpBean);
                                } else {
                                    SimpleToast.show(getActivity(), "您没有权限操作该任务");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String s) {
                                isPermission = true;
                            }
                        });
                    } else {
                        Intent intentGoods = new Intent();
                        intentGoods.putExtra("from", "endless");
                        intentGoods.putExtra("goodsInfoIsbn", result);
                        intentGoods.setClass(getActivity(), GoodDetailsActivity.class);
                        startActivity(intentGoods);
                    }
                    break;
                case REQUEST_EXCHANGE: //切换门店
                    // The label shows the name returned by the switcher. changeShop then sends the
                    // token together with the guider's shop id as currently stored.
                    String shopName = data.getStringExtra("shopName");
                    TLog.i("changeshop", "change:" + shopName);
                    tv_cur_shop.setText(shopName);
                    new MyRequest().changeShop(this, new BaseSubscriber<String>(getActivity()) {
                        @Override
                        public void onNext(String s) {
                        }
                    }, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getShopId());
                    // Posts "refresh" on the jPush bus channel so that listeners on that channel
                    // are told the shop changed.
                    RxBusUtils.get().post("jPush", "refresh");
                    break;
            }
        }
    }

    /**
     * Maps the scanned task type to its detail screen and passes bizId under the key used for that
     * type. goodsTask and quotaTask share one screen, told apart by the taskType extra, and use
     * recordId, as shopCheckTask does. shopTask and disTask use taskId, and dailyTask uses
     * instanceId. An unknown type starts nothing.
     */
    private void toActivity(ScanJumpBean scanJumpBean) {
        Intent intent = new Intent();
        switch (scanJumpBean.getTaskType()) {
            case "goodsTask":
                //                商品推荐
                intent.setClass(getActivity(), SaleTaskDetActivity.class);
                intent.putExtra("taskType", "goodsTask");//按照任务类型 ，商品推荐值为goodsTask &
                intent.putExtra("recordId", scanJumpBean.getBizId());//商品推荐值为scanJumpBean的bizId &
                startActivity(intent);
                break;
            case "quotaTask":
                //                销售目标
                intent.setClass(getActivity(), SaleTaskDetActivity.class);
                intent.putExtra("taskType", "quotaTask");//销售目标为quotaTask &
                intent.putExtra("recordId", scanJumpBean.getBizId());//销售目标值为scanJumpBean的bizId &
                startActivity(intent);
                break;
            case "shopCheckTask":
                intent.setClass(getActivity(), CheckDetailActivity.class);
                intent.putExtra("recordId", scanJumpBean.getBizId());
                startActivity(intent);
                break;
            case "shopTask":
                intent.setClass(getActivity(), ShopDetailActivity.class);
                intent.putExtra("taskId", scanJumpBean.getBizId());
                startActivity(intent);
                break;
            case "dailyTask":
                intent.setClass(getActivity(), DailyDetActivity.class);
                intent.putExtra("instanceId", scanJumpBean.getBizId());
                startActivity(intent);
                break;
            case "disTask":
                intent.setClass(getActivity(), DisplayCheckActivity.class);
                intent.putExtra("taskId", scanJumpBean.getBizId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showMoreWindow(View view) {
        // The popup is created and initialised once, then reused for every later show.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(getActivity());
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(view, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of mResources and the grid's string array.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), EndlessAisleActivity.class));
                break;
            case 2:
                // When special shops are configured, the code of the guider's current shop decides
                // between the popup menu and quick cash; without them, quick cash opens directly.
                if (Appcontext.getUser_2().getSpecialShopList() != null && Appcontext.getUser_2().getSpecialShopList().size() > 0) {
                    if (Appcontext.getUser_2().getSpecialShopList() != null && Appcontext.getUser_2().getSpecialShopList().size() > 0) {
                        List<User.ShopListBean> shopList = Appcontext.getUser_2().getShopList();
                        String shopcode = "";
                        // Finds the code of the stored current shop. If several ids match, the
                        // last one wins, and if none matches, shopcode stays empty.
                        for (User.ShopListBean shopbean : shopList) {
                            if (shopbean.getShopId().equals(Appcontext.getUser_2().getGuider().getShopId())) {
                                shopcode = shopbean.getShopCode();
                            }
                        }
                        for (User.SpecialShopListBean bean : Appcontext.getUser_2().getSpecialShopList()) {
                            // Tests containment, not equality; an empty shopcode is contained in
                            // every code, so the popup opens in that case.
                            if (bean.getShopCode().contains(shopcode)) {
                                StatusBarUtil.immersive(getActivity(), Color.parseColor("#e6ffffff"));
                                showMoreWindow(view);
                                return;
                            }
                        }
                        // No special shop matched the current shop code, so quick cash opens
                        // directly.
                        startActivity(new Intent(getActivity(), QuickCashActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), QuickCashActivity.class));
                }
                break;
            case 3:
                Intent intentGoods = new Intent(getActivity(), CaptureNewActivity.class);
                // The grid's scan returns under REQUEST_CODE, unlike the title icon, so its result
                // is always handled as a goods code.
                startActivityForResult(intentGoods, REQUEST_CODE);
                break;
            case 4:
                startActivity(new Intent(getActivity(), OderMangerActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), CustomTripNewActivity.class));
                break;
            case 6:
                startActivity(new Intent(getActivity(), DeliveryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity to receive the unread count computed after each dashboard
     * load.
     */
    public interface OnUnreadCallBack {
        void setUnreadCount(int unReadCount);
    }

}
