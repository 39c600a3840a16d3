/*
 * Shows a two-page wall of wishes. Two FragmentWish pages, each given a "type" argument of
 * "pub_time" or "like_num", sit in a NoPreloadViewPager that is kept in step with an XTabLayout.
 * init builds the tabs, fragments and adapter in matching order and wires the tab and pager
 * listeners both ways. It then calls isPubWish and shows the img_wish button only when the answer
 * is false; tapping that button opens DefaultGalleryActivity.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentWish;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WishWallActivity extends BaseV2Activity {

    @BindView(R.id.img_wish)
    ImageView img_wish;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_wall_layout;
    }

    @Override
    protected boolean isNeedBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Tabs are added in the same order as the fragments and the titles given to TabMAdapter,
        // so index 0 means "pub_time" on both the tab and the page, and index 1 means "like_num".
        tabLayout.addTab(tabLayout.newTab().setText("最新发布"));
        tabLayout.addTab(tabLayout.newTab().setText("点赞最多"));
        List<Fragment> lists = new ArrayList<>();
        lists.add(getFragment("pub_time"));
        lists.add(getFragment("like_num"));
        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(), Arrays.asList("最新发布","点赞最多"), lists);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Both listeners are attached after the adapter is set and the first page is chosen, so
        // the initial setCurrentItem(0) does not pass through them.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        isPubWishRequst();
    }

    /**
     * The sort key travels in the arguments Bundle rather than a constructor, so it survives the
     * fragment being recreated by the fragment manager.
     */
    private FragmentWish getFragment(String type){
        FragmentWish fragment = new FragmentWish();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void isPubWishRequst() {
        ReqCallBack<Boolean> reqCallBack = new ReqCallBack<Boolean>(WishWallActivity.this, null, "") {
            @Override
            public void onNext(Boolean aBoolean) {
                // INVISIBLE rather than GONE keeps the button's space in the layout when the
                // answer is true.
                if (!aBoolean) {
                    img_wish.setVisibility(View.VISIBLE);
                } else {
                    img_wish.setVisibility(View.INVISIBLE);
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.isPubWish().subscribe(reqCallBack);
    }

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swiping to a page selects the matching tab, and that tab's onTabSelected then calls
            // setCurrentItem with the page that is already shown.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected String actionBarTitle() {
        return "许愿墙";
    }

    @OnClick({R.id.img_wish})
    public void OnViewClick(View view){
        switch (view.getId()){
            case R.id.img_wish:
                startActivity(new Intent(this, DefaultGalleryActivity.class));
                break;
        }
    }

    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // Tapping a tab moves the pager to the same index, which relies on tab and page
            // indices lining up as they were built in init.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };
}
