/*
 * Hosts the growth screen. A three-segment control in the title bar switches among news, course
 * and test-task child fragments in the grow_fragment container. initWidget must run before
 * initData, because initData registers on the segment view that initWidget inflates. Child
 * fragments are created lazily, cached in fields and from then on only hidden or shown, so each
 * keeps its state across switches. mCurFragment records which one is currently visible.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.fragment.grow.CourseNewFragment;
import com.app.tutwo.shoppingguide.fragment.grow.GrowNewsFragment;
import com.app.tutwo.shoppingguide.fragment.grow.TestTaskFragment;
import com.app.tutwo.shoppingguide.listener.OnTabReselectListener;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

/**
 * 成长界面
 */
public class GrowFragment extends BaseFragment implements OnTabReselectListener, SegmentControlView.OnSegmentChangedListener {
    private GrowNewsFragment growNewsFragment;
    private TestTaskFragment testTaskFragment;
    /**
     * This is the fragment now showing in grow_fragment, and switchContent hides it before showing
     * another.
     */
    private Fragment mCurFragment;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.line)
    View line;
    private SegmentControlView segment_grow;
    private CourseNewFragment learnCourseFragment;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_grow_layout;
    }

    @Override
    protected void initWidget(View root) {
        // The view is inflated with no parent because TitleBar receives it as a custom title view.
        View titleView= getActivity().getLayoutInflater().inflate(R.layout.common_segment_layout,null);
        segment_grow = titleView.findViewById(R.id.segment_grow);
        mTitle.setCustomTitle(titleView);
        // The host is cast to MainActivity, so this fragment works only inside that activity.
        mTitle.setImmersive(((MainActivity)getActivity()).getImmersive());
    }

    @Override
    protected void initData() {
        segment_grow.setOnSegmentChangedListener(this);
        FragmentTransaction fm= getChildFragmentManager().beginTransaction();
        // This runs on the same pending transaction before the first add, using the child manager
        // and the container id.
        FragmentManagerHelper.removeRestored(getChildFragmentManager(), fm, R.id.grow_fragment);
        fm.add(R.id.grow_fragment, initFragment(0));
        fm.commit();
        // initFragment(0) returns the cached growNewsFragment created by the call above, so this
        // is the same instance that was just added.
        mCurFragment = initFragment(0);
    }
    //初始化内容区域Fragment
    private Fragment initFragment(int index) {
        // Indexes 0 to 2 map to the news, course and test-task fragments, and each is created on
        // first use. Any other index returns null. The divider line is visible for the first two
        // tabs and gone for the test-task tab.
        Fragment fragment=null;
        switch (index) {
            case 0:
                line.setVisibility(View.VISIBLE);
                if(growNewsFragment==null){
                    growNewsFragment=new GrowNewsFragment();
                }
                fragment = growNewsFragment;
                break;
            case 1:
                line.setVisibility(View.VISIBLE);
                if(learnCourseFragment==null){
                    learnCourseFragment=new CourseNewFragment();
                }
                fragment = learnCourseFragment;
                break;
            case 2:
                line.setVisibility(View.GONE);
                if(testTaskFragment==null){
                    testTaskFragment=new TestTaskFragment();
                }
                fragment = testTaskFragment;
                break;
        }
        return fragment;
    }
    private void switchContent(Fragment to) {
        // Selecting the tab already shown does nothing. Otherwise the current fragment is hidden
        // first. A target not yet added is added to the container, and one added earlier is only
        // shown, so it is not recreated.
        if (mCurFragment != to) {
                FragmentTransaction transaction =  getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mCurFragment).add(R.id.grow_fragment, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mCurFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mCurFragment = to;
        }
    }
    @Override
    public void onTabReselect() {
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        // The segment index is passed straight through as initFragment's index.
        switchContent(initFragment(newSelectedIndex));
    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
