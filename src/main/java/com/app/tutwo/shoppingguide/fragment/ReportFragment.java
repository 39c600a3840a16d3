/*
 * Shows a shop guide's sales report: it fetches a recent-statistics object for the logged-in
 * guide's shop and shows it on two chart pages in a ViewPager, plus a block of detail figures.
 * initData starts the request. The response is kept in mRecentWeekStatistic, fills the seven-day
 * figures and installs the two chart pages. After that, the page-change listener switches the
 * title, the total and every detail figure between the seven-day and thirty-day parts of that same
 * object. The two indicator images work as tabs that move the pager, and two other rows open the
 * invite and register detail screens.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.content.Intent;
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
import com.app.tutwo.shoppingguide.bean.mine.RecentWeekStatistic;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.mine.InviteInforActivity;
import com.app.tutwo.shoppingguide.ui.mine.RegistInforActivity;
import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment {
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
    @BindView(R.id.tv_regist_income)
    TextView tv_regist_income;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_fans_order)
    TextView tv_fans_order;
    /**
     * Holds the latest response. The page-change listener reads only this field, so it must be set
     * before any page can be selected.
     */
    private RecentWeekStatistic mRecentWeekStatistic;
    @BindView(R.id.tv_sale_super)
    TextView tvSaleSuper;
    @BindView(R.id.tv_sale_person)
    TextView tvSalePerson;
    @BindView(R.id.tv_month_fans)
    TextView tvMonthFans;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_report_layout;
    }

    /**
     * Builds one chart page. Both pages get the same statistic object and differ only by the
     * "type" string. Because the object goes in through putSerializable, RecentWeekStatistic must
     * stay Serializable.
     */
    private static ChartFragment getFragment(String name, RecentWeekStatistic data) {
        ChartFragment fragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", name);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One handler serves all four clickable views, told apart by view id.
     */
    @OnClick({R.id.img_indicator_select, R.id.img_indicator_unselect, R.id.llattention, R.id.llregist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llattention:
                startActivity(new Intent(getActivity(), InviteInforActivity.class));
                break;
            case R.id.llregist:
                startActivity(new Intent(getActivity(), RegistInforActivity.class));
                break;
            // The indicator icons are set here as well as in onPageSelected. ViewPager reports a
            // page selection only when the page actually changes, so tapping the tab that is
            // already showing still gets the right icons.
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
     * The request is tied to this fragment and shows a loading text with a Circle spinner. It
     * needs a logged-in user, because it reads the token and the guider's shop id from
     * Appcontext.getUser_2().
     */
    private void requestPersonWeekStatics() {
        new MyRequest().getRecentWeekStatistic(this, new BaseSubscriber<RecentWeekStatistic>(getActivity(), "玩命加载", new Circle()) {
            @Override
            public void onNext(RecentWeekStatistic recentWeekStatistic) {
                // The field is stored first. The pager adapter is only set after this, so no page
                // can be selected before the listener has data to read.
                mRecentWeekStatistic = recentWeekStatistic;
                // The first page shown is the seven-day one, so the total starts from the
                // seven-day performance.
                tv_total_amount.setText(recentWeekStatistic.getRecent7dayPerformance().getTotalSalesAmount() + "");
                setResult(recentWeekStatistic);
                set7daysData(recentWeekStatistic);
            }
        }, Appcontext.getUser_2().getToken(), Appcontext.getUser_2().getGuider().getShopId());
    }

    /**
     * Each response replaces the pager adapter with two fresh pages: index 0 is the seven-day page
     * and index 1 is the thirty-day page. These indices match the positions tested in
     * onPageSelected and in the indicator clicks.
     */
    private void setResult(RecentWeekStatistic recentWeekStatistic) {
        List<Fragment> list = new ArrayList<>();
        list.add(getFragment("七日", recentWeekStatistic));
        list.add(getFragment("三十日", recentWeekStatistic));
        chartViewpager.setAdapter(new TaskTabAdapter(getChildFragmentManager(), list));
    }

    /**
     * Fills the seven detail views from the seven-day part. Each text is the number followed by a
     * unit: 元 for money and 人 for head counts. setFontSize and setForegroundColor act on the last
     * appended span, so only the unit is drawn at 9dp in gray. For example, a POS amount of 1280.5
     * shows as "1280.5" at normal size followed by a small gray "元".
     */
    private void set7daysData(RecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getPosSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getOnlineSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getNewFansNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getInviteRegisterNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getAppSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_regist_income.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getInviteRegisterSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_fans_order.setText(new SpanUtils().append(recentWeekStatistic.getRecent7dayPerformance().getOnlineSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());

    }

    /**
     * Same layout and units as set7daysData, but every figure comes from the thirty-day part. Keep
     * the two methods in step when a view is added or removed.
     */
    private void setMonthData(RecentWeekStatistic recentWeekStatistic) {
        tvSaleSuper.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getPosSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvSalePerson.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getOnlineSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvMonthFans.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getNewFansNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tvRegist.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getInviteRegisterNumMonth() + "").append("人").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_app.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getAppSalesAmount() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_regist_income.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getInviteRegisterSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());
        tv_fans_order.setText(new SpanUtils().append(recentWeekStatistic.getRecent30daySalesAmounts().getOnlineSalesCommision() + "").append("元").setFontSize(9, true).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.report_text_gray)).create());


    }

    @Override
    protected void initData() {
        super.initData();
        requestPersonWeekStatics();
        chartViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has only two pages, so any position other than 0 means the thirty-day
                // page.
                if (position == 0) {
                    tv_date_title.setText("近七天销售总额");
                    set7daysData(mRecentWeekStatistic);
                    tv_total_amount.setText(mRecentWeekStatistic.getRecent7dayPerformance().getTotalSalesAmount() + "");
                    img_indicator_select.setImageResource(R.mipmap.report_indicator_white);
                    img_indicator_unselect.setImageResource(R.mipmap.report_indicator);

                } else {
                    tv_date_title.setText("近三十天销售总额");
                    setMonthData(mRecentWeekStatistic);
                    tv_total_amount.setText(mRecentWeekStatistic.getRecent30daySalesAmounts().getTotalSalesAmount() + "");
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
