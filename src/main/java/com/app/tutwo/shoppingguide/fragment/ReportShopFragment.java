/*
 * Shows a shop's sales report with a seven-day view and a thirty-day view. initData starts a
 * request for the shop's recent statistics, using the shop id and token from
 * Appcontext.getUser_2(). On success the result is kept in mRecent, the total and the seven figure
 * labels are filled from the seven-day block, and the ViewPager gets two ShopChartFragment pages
 * that both carry the same statistics. Changing page, by swiping or by tapping one of the
 * indicator images, switches the title, the total and the labels between the two periods and swaps
 * the indicator images.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class ReportShopFragment extends BaseFragment {

    @BindView(R.id.img_indicator_select)
    ImageView img_indicator_select;
    @BindView(R.id.img_indicator_unselect)
    ImageView img_indicator_unselect;
    @BindView(R.id.chart_viewpager)
    ViewPager chartViewpager;
    @BindView(R.id.tv_date_title)
    TextView tv_date_title;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_fans_order)
    TextView tv_fans_order;
    @BindView(R.id.tv_regist_income)
    TextView tv_regist_income;
    @BindView(R.id.tv_sale_super)
    TextView tvSaleSuper;
    @BindView(R.id.tv_sale_person)
    TextView tvSalePerson;
    @BindView(R.id.tv_month_fans)
    TextView tvMonthFans;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    /**
     * Latest statistics from the request callback, and the only source the page listener reads
     * when it re-renders the labels; it stays null until the first response arrives.
     */
    private ShopRecentWeekStatistic mRecent;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_report_shop_layout;
    }

    /**
     * Builds one chart page whose arguments carry the period tag under "type" and the statistics
     * as a Serializable under "data". ShopChartFragment.initData reads exactly these two keys and
     * compares the tag with "七日", so keys and tags must stay in step with it.
     */
    private static ShopChartFragment getFragment(String type, ShopRecentWeekStatistic data) {
        ShopChartFragment fragment = new ShopChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first indicator selects page 0 (seven days) and the second selects page 1 (thirty days).
     * When the page actually changes, setCurrentItem also fires the listener added in initData,
     * which refreshes the labels; the image swaps here match what that listener does for the same
     * position.
     */
    @OnClick({R.id.img_indicator_select, R.id.img_indicator_unselect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_indicator_select:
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
     * The subscriber is built with the host activity, a loading text and a Circle indicator. The
     * last two arguments are the shop id and the token of the current user.
     */
    private void requestShopWeekStatics() {
        new MyRequest().getShopRecentWeekStatistic(this, new BaseSubscriber<ShopRecentWeekStatistic>(getActivity(), "玩命加载", new Circle()) {
            @Override
            public void onNext(ShopRecentWeekStatistic recentWeekStatistic) {
                // Stored first so that any later page change, including one caused by the new
                // adapter, finds data in mRecent.
                mRecent = recentWeekStatistic;
                // The total starts on the seven-day figure because page 0 of the adapter built
                // just below is the seven-day chart.
                tv_total_amount.setText(recentWeekStatistic.getRecent7dayPerformance().getShopSalesAmount()+"");
                setResult(recentWeekStatistic);
                set7daysData(recentWeekStatistic);
            }
        }, Appcontext.getUser_2().getGuider().getShopId(), Appcontext.getUser_2().getToken());
    }

    /**
     * Fills the seven figure labels from the seven-day block. Each label is the number turned into
     * text with +"" followed by a unit, "元" for amounts and "人" for the two count labels.
     * SpanUtils applies the size and colour calls to the span appended last, so only the unit
     * shrinks to 9sp and turns gray; for example an amount of 1200.5 shows as "1200.5" in the
     * normal style followed by a small gray "元".
     */
    private void set7daysData(ShopRecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getPosSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getOnlineSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getNewFansNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getInviteRegisterNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getAppSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_regist_income.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getInviteRegisterSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_fans_order.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getOnlineSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
    }

    /**
     * Same layout as set7daysData but read from the thirty-day block. Each label must map to the
     * same getter in both methods, so that switching pages swaps values label for label.
     */
    private void setMonthData(ShopRecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getPosSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getOnlineSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getNewFansNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getInviteRegisterNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getAppSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_regist_income.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getInviteRegisterSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
        tv_fans_order.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getOnlineSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(),R.color.report_text_gray)).create());
    }

    /**
     * Builds a new adapter on every response, with the seven-day chart at index 0 and the
     * thirty-day chart at index 1. Those indexes are what onClick and onPageSelected rely on. The
     * child fragment manager is used because the pages are nested inside this fragment.
     */
    private void setResult(ShopRecentWeekStatistic recentWeekStatistic) {
        List<Fragment> list = new ArrayList<>();
        list.add(getFragment("七日", recentWeekStatistic));
        list.add(getFragment("三十日", recentWeekStatistic));
        chartViewpager.setAdapter(new TaskTabAdapter(getChildFragmentManager(), list));
    }

    @Override
    protected void initData() {
        super.initData();
        // The page listener below is attached only once, here; setting a new adapter in setResult
        // leaves it in place.
        requestShopWeekStatics();

        chartViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the seven-day page; any other position, meaning 1 with this
                // two-page adapter, is treated as the thirty-day page.
                if (position == 0) {
                    tv_date_title.setText("近七天销售总额");
                    set7daysData(mRecent);
                    tv_total_amount.setText(mRecent.getRecent7dayPerformance().getShopSalesAmount()+"");
                    img_indicator_select.setImageResource(R.mipmap.report_indicator_white);
                    img_indicator_unselect.setImageResource(R.mipmap.report_indicator);
                } else {
                    tv_date_title.setText("近三十天销售总额");
                    setMonthData(mRecent);
                    tv_total_amount.setText(mRecent.getRecent30daySalesAmounts().getShopSalesAmount()+"");
                    img_indicator_select.setImageResource(R.mipmap.report_indicator);
                    img_indicator_unselect.setImageResource(R.mipmap.report_indicator_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
