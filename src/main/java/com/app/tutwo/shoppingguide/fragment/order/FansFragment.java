/*
 * Hosts five fan order lists in a ViewPager and keeps it in step with a segment control: choosing
 * a segment moves the pager, and swiping to a page selects the matching segment. Each page is a
 * FansChildFragment that learns its status tab through the "type" argument.
 */
package com.app.tutwo.shoppingguide.fragment.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝订单
 */

public class FansFragment extends BaseNormFragment implements SegmentControlView.OnSegmentChangedListener {
    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;
    @BindView(R.id.o2o_viewPager)
    ViewPager o2oViewpager;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_fans_layout;
    }

    @Override
    protected void initData() {
        super.initData();

        segmentControlView.setOnSegmentChangedListener(this);

        // List order sets pager positions 0 to 4, and onSegmentChanged uses the segment index as
        // the position unchanged, so this order must match the segment control's order.
        List<RxFragment> lists = new ArrayList<>();
        lists.add(getFragment("全部"));
        lists.add(getFragment("待发货"));
        lists.add(getFragment("已发货"));
        lists.add(getFragment("未付款"));
        lists.add(getFragment("退货"));
        // The child fragment manager is used because the pages are nested inside this fragment.
        TaskTabAdapter mSearchPagerAdp = new TaskTabAdapter(getChildFragmentManager(), lists);
        o2oViewpager.setAdapter(mSearchPagerAdp);
        o2oViewpager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so that initial selection is not relayed to the
        // segment control.
        o2oViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentControlView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private FansChildFragment getFragment(String type) {
        FansChildFragment o2OchildFragment = new FansChildFragment();
        Bundle bundle = new Bundle();
        // FansChildFragment.getExtraData reads this label back under the same key.
        bundle.putString("type", type);
        o2OchildFragment.setArguments(bundle);
        return o2OchildFragment;
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        o2oViewpager.setCurrentItem(newSelectedIndex);
    }
}
