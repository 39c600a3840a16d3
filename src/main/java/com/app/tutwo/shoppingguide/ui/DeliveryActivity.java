/*
 * Shows O2O delivery orders as four swipeable pages, each an O2OchildFragment told which order
 * status to list: all, awaiting shipment, shipped or rejected. The segment control and the
 * ViewPager are kept in step in both directions. Picking a segment moves the pager, and settling
 * on a page selects the matching segment. The title bar's back arrow closes the screen.
 */
package com.app.tutwo.shoppingguide.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.order.O2OchildFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener {
    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;
    @BindView(R.id.o2o_viewPager)
    ViewPager o2oViewpager;
    @BindView(R.id.title)
    TitleBar mTitle;
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("O2O发货");
        mTitle.setTitleSize(17f);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_delever_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // onSegmentChanged passes the segment index straight to the pager, so segments 0 to 3 must
        // follow the order in which the fragments are added below.
        segmentControlView.setOnSegmentChangedListener(this);
        List<RxFragment> lists =new ArrayList<>();
        lists.add(getFragment("全部"));
        lists.add(getFragment("待发货"));
        lists.add(getFragment("已发货"));
        lists.add(getFragment("拒单"));
            // The adapter keeps the list order, so page 0 is "全部" (all) and page 3 is "拒单"
            // (rejected).
            TaskTabAdapter mSearchPagerAdp =new TaskTabAdapter(getSupportFragmentManager(), lists);
        o2oViewpager.setAdapter(mSearchPagerAdp);
        o2oViewpager.setCurrentItem(0);

        o2oViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the segment for the page the user swiped to; the other direction is
                // handled in onSegmentChanged.
                segmentControlView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Builds one page, passing the status label under "type" in the arguments Bundle. Using
     * setArguments lets the framework recreate the fragment with the same label.
     */
    private O2OchildFragment getFragment(String type) {
        O2OchildFragment fragment = new O2OchildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        o2oViewpager.setCurrentItem(newSelectedIndex);
    }
}
