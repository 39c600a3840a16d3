/*
 * Shows one shop's sales and task report to a manager and offers calling the shop, inspecting it
 * and, when allowed, publishing a task for it. The shop comes in as the serializable intent extra
 * "shop", and initData reads it before anything else uses it. Two network calls are zipped into
 * one result; its callback stores the figures in mRecent and undealBean, builds the two chart
 * pages and fills the 7-day view. Swiping or tapping the indicators switches every figure between
 * the 7-day and 30-day sets. A role list stored in preferences decides whether the publish button
 * appears.
 */
package com.app.tutwo.shoppingguide.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.CombineReportBean;
import com.app.tutwo.shoppingguide.bean.CubeUndealBean;
import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;
import com.app.tutwo.shoppingguide.bean.v2.LimitResultBean;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.fragment.ShopChartFragment;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.InspectionSigleActivity;
import com.app.tutwo.shoppingguide.ui.manager.PublishShopActivity;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.dialog.ActionStringListDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func2;

/**
 * Keeps the report data loaded for the shop in two fields, so the page-change listener can redraw
 * either period without another request.
 */
public class ManagerReportActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvDaily)
    TextView tvDaily;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tv_sale_super)
    TextView tvSaleSuper;
    @BindView(R.id.tv_sale_person)
    TextView tvSalePerson;
    @BindView(R.id.tv_month_fans)
    TextView tvMonthFans;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tvDisk)
    TextView tvDisk;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_date_title)
    TextView tv_date_title;
    @BindView(R.id.img_indicator_select)
    ImageView img_indicator_select;
    @BindView(R.id.img_indicator_unselect)
    ImageView img_indicator_unselect;
    @BindView(R.id.chart_viewpager)
    ViewPager chartViewpager;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    /**
     * Undone-task counts for both periods. They stay null until the zipped request delivers; the
     * page listener reads them when the user switches pages.
     */
    private CubeUndealBean undealBean;
    /**
     * Set once in initData from the intent. The title, every click handler and the request id all
     * read it, so it is assumed non-null.
     */
    private FilterListBean.ShopListBean shop;
    /**
     * Sales statistics for both periods, filled by the same request callback as undealBean.
     */
    private ShopRecentWeekStatistic mRecent;

    @Override
    protected int getContentView() {
        return R.layout.activity_manager_report_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_white);
        mTitle.setTitleColor(Color.parseColor("#FFFFFF"));
        mTitle.setTitleSize(17);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen; the 0 means no enter animation for the screen underneath, and
                // only this one slides out to the right.
                finish();
                overridePendingTransition(0, R.anim.right_out);
            }
        });

    }
    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Each chart page gets its period label under "type" and the whole statistic under "data".
     * putSerializable means the statistic must stay Serializable for the fragment arguments to
     * hold it.
     */
    private static ShopChartFragment getFragment(String type,ShopRecentWeekStatistic datas) {
        ShopChartFragment gridTabFragment = new ShopChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", datas);
        gridTabFragment.setArguments(bundle);
        return gridTabFragment;
    }
    /**
     * One handler for five views; the branches are chosen by view id.
     */
    @OnClick({R.id.btnCheck, R.id.btn_call, R.id.img_indicator_select, R.id.img_indicator_unselect,R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCheck:
                Intent intent=new Intent(this,InspectionSigleActivity.class);
                // The inspection screen receives only the id and name, not the whole shop object.
                intent.putExtra("shopId",shop.getShopId());
                intent.putExtra("shopName",shop.getShopName());
                startActivity(intent);
                break;
            case R.id.btn_publish:
                Intent publish=new Intent(this,PublishShopActivity.class);
                // Hands the full shop to the publish screen, then finishes this one, so going back
                // from publishing does not return here.
                publish.putExtra("shop",shop);

                startActivity(publish);
                finish();
                break;
            case R.id.btn_call:
                // Three cases by the number of phone numbers. Zero shows a toast, one goes
                // straight to a confirm dialog, and more opens a picker first. For example, two
                // numbers lead to takePhone with the whole list.
                if (shop.getShopTel().size()>0){
                    if (shop.getShopTel().size()==1){
                        takePhoneSingle(shop.getShopTel().get(0));
                    }
                    else {
                        takePhone(shop.getShopTel());
                    }
                }
                else {
                    SimpleToast.show(this,"没有门店电话");
                }



                break;
            case R.id.img_indicator_select:
                // Tapping an indicator jumps to its page; onPageSelected then reloads that
                // period's figures and sets the same two icons, so both paths show the same state.
                chartViewpager.setCurrentItem(0);
                img_indicator_select.setImageResource(R.mipmap.report_indicator_white);
                img_indicator_unselect.setImageResource(R.mipmap.report_indicator);
                break;
            case R.id.img_indicator_unselect:
                chartViewpager.setCurrentItem(1);
                img_indicator_select.setImageResource(R.mipmap.report_indicator);
                img_indicator_unselect.setImageResource(R.mipmap.report_indicator_white);
                break;
        }
    }

    /**
     * Shows the single number in a confirm dialog. "呼叫" dials through PhoneUtils.takecallNow; "取消"
     * only closes the dialog.
     */
    private void takePhoneSingle(String tell) {
        new AlertDialog(ManagerReportActivity.this).builder().setTitle("拨打门店电话").setMsg(tell).setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.takecallNow(tell, ManagerReportActivity.this);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Lists every number in a sheet. The chosen value goes into a confirm dialog, and confirming
     * requests CALL_PHONE through RxPermissions. If it is granted, the number is dialled; if
     * refused, a toast explains that the call cannot be made.
     */
    private void takePhone(List<String> tells) {
        final ActionStringListDialog dialog = new ActionStringListDialog(this);
        dialog.setTitle("选择门店电话");
        dialog.setSheetItems(tells, new ActionStringListDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, String value) {
                new AlertDialog(ManagerReportActivity.this).builder().setMsg(value).setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = new RxPermissions(ManagerReportActivity.this);
                        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    PhoneUtils.takecallNow(value, ManagerReportActivity.this);
                                }
                                else {
                                    SimpleToast.show(ManagerReportActivity.this,"权限被拒绝，无法正常拨打电话");
                                }

                            }
                        });

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        dialog.show();
    }
    /**
     * Reads the JSON string saved under "limit_role" and parses it with Gson into a list of
     * LimitResultBean. Each entry's authCode is compared with value. An empty or missing
     * preference leaves the list null, so nothing runs and the button keeps its layout visibility.
     */
    public void isPermission(final String value ){
        List<LimitResultBean> listOthers=null;
        String others = SPUtils.getInstance().getString("limit_role");
        TLog.i("limit","limit:"+others);
        if (!TextUtils.isEmpty(others)){
            listOthers=new Gson().fromJson(others,new TypeToken<List<LimitResultBean>>(){}.getType());
        }
        if (listOthers!=null) {
            // show the publish button only if the stored role list grants the given auth code
            Observable.fromIterable(listOthers)
                    .flatMap(new Function<LimitResultBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(LimitResultBean limitResultBean) throws Exception {
                            // Wrapping each bean in just() makes the flatMap a one-to-one mapping
                            // from bean to its authCode.
                            return Observable.just(limitResultBean.getAuthCode());
                        }
                    })
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String s) throws Exception {
                            return s.equals(value);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // Runs once per matching entry. Duplicate matches just set VISIBLE
                            // again, and no match never hides the button.
                            btn_publish.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // Cast back from the Serializable extra. The title is the shop code and name run together,
        // e.g. code "A01" and name "Store" give "A01Store".
        shop= (FilterListBean.ShopListBean) getIntent().getSerializableExtra("shop");
        mTitle.setTitle(shop.getShopCode()+shop.getShopName());
        // The auth code that the stored role list must contain for the publish button to show.
        isPermission("office_appmrg_shop_duty_task");
        // The id is turned into a String here; requestShopWeekStatics parses it back to an Integer
        // for the undone-task call.
        requestShopWeekStatics("" + shop.getShopId());
        chartViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the 7-day page and any other index the 30-day page, matching the order
                // that setResult adds the fragments in. The ViewPager has no adapter, and so no
                // pages, until the request callback calls setResult.
                if (position==0){
                    tv_date_title.setText("近七天销售总额");
                    set7daysData(mRecent);
                    setUndo7DaysData(undealBean.getRecentWeekInfo());
                    // The large total uses shopSalesAmount from the same period block as the
                    // breakdown above it.
                    tv_total_amount.setText(""+mRecent.getRecent7dayPerformance().getShopSalesAmount());
                    img_indicator_select.setImageResource(R.mipmap.report_indicator_white);
                    img_indicator_unselect.setImageResource(R.mipmap.report_indicator);
                }
                else {
                    tv_date_title.setText("近三十天销售总额");
                    setMonthData(mRecent);
                    setUndo30DaysData(undealBean.getRecentMonthInfo());
                    tv_total_amount.setText(""+mRecent.getRecent30daySalesAmounts().getShopSalesAmount());
                    img_indicator_select.setImageResource(R.mipmap.report_indicator);
                    img_indicator_unselect.setImageResource(R.mipmap.report_indicator_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestShopWeekStatics(String shopId) {
        // BaseSubscriber receives the loading text "正在加载" and a Circle spinner. Only onNext is
        // overridden here.
        Subscriber<CombineReportBean> callBack=new BaseSubscriber<CombineReportBean>(ManagerReportActivity.this,"正在加载",
                new Circle()) {



            @Override
            public void onNext(CombineReportBean value) {
                // mRecent is stored first so later page switches can reuse it. setResult builds
                // the chart pages before the 7-day figures are drawn, and undealBean is assigned
                // before its week counts are shown.
                mRecent=value.getRecentWeekStatistic();
                tv_total_amount.setText(""+value.getRecentWeekStatistic().getRecent7dayPerformance().getShopSalesAmount());
                setResult(value.getRecentWeekStatistic());
                set7daysData(value.getRecentWeekStatistic());
                undealBean=value.getUndealBean();
                setUndo7DaysData(undealBean.getRecentWeekInfo());
            }
        };

        // Both requests use the rx (RxJava 1) types, unlike the io.reactivex chain in
        // isPermission, so they go through rx.Observable.zip and rx schedulers.
        rx.Observable<ShopRecentWeekStatistic> shopObser=new ManagerRequest().getShopRecentWeekStatistic(ManagerReportActivity.this,shopId);
        rx.Observable<CubeUndealBean> cubeObser=new ManagerRequest().cubeUndeal(ManagerReportActivity.this,Integer.valueOf(shopId));
        // zip waits for one item from each request and pairs them into a CombineReportBean. If
        // either request errors, zip errors too and onNext never runs, so the fields stay null.
        rx.Observable.zip(shopObser, cubeObser, new Func2<ShopRecentWeekStatistic, CubeUndealBean, CombineReportBean>() {
            @Override
            public CombineReportBean call(ShopRecentWeekStatistic shopRecentWeekStatistic, CubeUndealBean cubeUndealBean) {
                return new CombineReportBean(shopRecentWeekStatistic,cubeUndealBean);
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Fills the five undone-task counters for the last week; "" + value turns each count into
     * text.
     */
    private void setUndo7DaysData(CubeUndealBean.RecentWeekInfoBean recentWeekInfo) {
        tvCheck.setText(""+recentWeekInfo.getShopCheckTask());
        tvShop.setText(""+recentWeekInfo.getShopTask());
        tvDaily.setText(""+recentWeekInfo.getDailyTask());
        tvSale.setText(""+recentWeekInfo.getSaleTask());
        tvDisk.setText(""+recentWeekInfo.getDisTask());
    }
    /**
     * Same five counters from the month block. The bean type is different, so this is a separate
     * method rather than a shared one.
     */
    private void setUndo30DaysData(CubeUndealBean.RecentMonthInfoBean recentWeekInfo) {
        tvCheck.setText(""+recentWeekInfo.getShopCheckTask());
        tvShop.setText(""+recentWeekInfo.getShopTask());
        tvDaily.setText(""+recentWeekInfo.getDailyTask());
        tvSale.setText(""+recentWeekInfo.getSaleTask());
        tvDisk.setText(""+recentWeekInfo.getDisTask());
    }

    /**
     * Each figure is written as the number followed by a unit, "元" for amounts and "人" for people.
     * The size and colour calls follow the unit's append, so only the unit is drawn at 9 dp in
     * report gray. For example, 1200 becomes "1200" in normal style and a small gray "元".
     */
    private void set7daysData(ShopRecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent7dayPerformance().getPosSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent7dayPerformance().getOnlineSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent7dayPerformance().getNewFansNumMonth()).append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent7dayPerformance().getInviteRegisterNumMonth()).append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent7dayPerformance().getAppSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
    }
    /**
     * Same five views and styling as set7daysData, but read from the 30-day block, so switching
     * pages overwrites every figure.
     */
    private void setMonthData(ShopRecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent30daySalesAmounts().getPosSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent30daySalesAmounts().getOnlineSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent30daySalesAmounts().getNewFansNumMonth()).append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent30daySalesAmounts().getInviteRegisterNumMonth()).append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append("" + recentWeekStatistic.getRecent30daySalesAmounts().getAppSalesAmount()).append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(this, R.color.report_text_gray)).create());
    }

    /**
     * Builds both chart pages from the same statistic, differing only by the label "七日" or "三十日".
     * Index 0 and 1 match the positions that the indicators and onPageSelected use. Each call
     * replaces the adapter with a new one.
     */
    private void setResult(ShopRecentWeekStatistic recentWeekStatistic) {
        List<Fragment> list = new ArrayList<>();
        list.add(getFragment("七日",recentWeekStatistic));
        list.add(getFragment("三十日",recentWeekStatistic));
        chartViewpager.setAdapter(new TaskTabAdapter(getSupportFragmentManager(), list));
    }


}
