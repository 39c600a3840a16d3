/*
 * Builds the course screen from one combined request for the growth summary and the course
 * categories. The callback fills the header, then creates one CourseListFragment page and tab per
 * category, with an all-courses page first. getBasicData uses the pager adapter, so initData
 * creates the adapter before calling it.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.MyPagerAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.CourseCombine;
import com.app.tutwo.shoppingguide.bean.CourseSortBean;
import com.app.tutwo.shoppingguide.bean.grow.SummaryBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.TabUtils;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 课程列表
 */
public class CourseNewFragment extends BaseNormFragment {

    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_counts)
    TextView tvCounts;
    @BindView(R.id.tabs)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.guider_level)
    TextView guiderLevel;
    @BindView(R.id.img_avator)
    CircleImageView imgAvator;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the category pages; it is created empty in initData and filled once in getBasicData's
     * callback.
     */
    private MyPagerAdapter pagerAdapter;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_course_new_layout;
    }
    @Override
    protected void initData() {
        super.initData();
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mRefreshLayout.setEnableLoadmore(false);
        getBasicData();
    }

    /**
     * 按课程分类id创建课程列表页
     */
    private CourseListFragment getFragment(long id){
        // The id goes under the key "id", which CourseListFragment reads back as its category.
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 同时加载成长概况和课程分类
     */
    private void getBasicData(){
        Subscriber<CourseCombine> callback = new BaseSubscriber<CourseCombine>(getActivity(),"正在加载",new Circle()) {
            @Override
            public void onNext(CourseCombine courseCombine) {
                SummaryBean summaryBean = courseCombine.getSummaryBean();
                llContent.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the value into a String before setText.
                tvDays.setText(""+summaryBean.getGrowthDay());
                tvCounts.setText(""+summaryBean.getExamPassCount());
                guiderLevel.setText(TextUtils.isEmpty(summaryBean.getGrade())?"暂无职位":summaryBean.getGrade());
                // The avatar is the summary's head URL when it is non-empty. Otherwise it is
                // dftouxiang2 if the user's guider or manager record has sex "1", and guide_avtor
                // in every other case.
                if(!TextUtils.isEmpty(summaryBean.getHeadUrl())){
                    ImageLoader.loadImage(Glide.with(CourseNewFragment.this.getActivity()), imgAvator, summaryBean.getHeadUrl(), R.mipmap.guide_avtor);
                }else if((Appcontext.getUser_2().getGuider()!=null&&"1".equals(Appcontext.getUser_2().getGuider().getSex()))||
                        (Appcontext.getUser_2().getManager()!=null&&"1".equals(Appcontext.getUser_2().getManager().getSex()))){
                    imgAvator.setImageResource(R.mipmap.dftouxiang2);
                }else {
                    imgAvator.setImageResource(R.mipmap.guide_avtor);
                }
                List<CourseSortBean> courseList = courseCombine.getCourseList();
                CourseSortBean allbean = new CourseSortBean();
                allbean.setValue("全部课程");
                // The all-courses entry is inserted at index 0 of the returned list, so it becomes
                // the first page and tab. Only its value is set, and its getId() supplies the
                // category passed to that page.
                courseList.add(0,allbean);
                // Each category adds a page and a tab in the same order, which keeps tab and page
                // positions aligned.
                for (CourseSortBean bean:courseList){
                    pagerAdapter.addFragment(getFragment(bean.getId()), bean.getValue());
                    tabLayout.addTab(tabLayout.newTab().setText(bean.getValue()));
                }
                mViewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(mViewPager);
                // post defers the indicator-width adjustment to a later pass on the UI thread,
                // after the tabs just added.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        TabUtils.setXIndicatorWith(tabLayout);
                    }
                });
            }
        };
        Observable<SummaryBean> learnsSummary = new GrowRequest().getLearnsSummary(this);
        Observable<List<CourseSortBean>> courseSort = new TaskCheckRequest().getCourseSort(this);
        // zip emits one CourseCombine only when both requests have produced a value, and an error
        // from either goes to callback's onError. Work runs on the io scheduler, and results
        // arrive on the main thread, where callback updates views.
        Observable.zip(learnsSummary, courseSort, new Func2<SummaryBean, List<CourseSortBean>, CourseCombine>() {
            @Override
            public CourseCombine call(SummaryBean summaryBean, List<CourseSortBean> courseSortBeans) {
                return new CourseCombine(summaryBean,courseSortBeans);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
