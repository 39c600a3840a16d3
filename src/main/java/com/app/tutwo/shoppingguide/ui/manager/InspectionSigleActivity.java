/*
 * Lists inspection records for one store in four tabs, "全部", "待办", "不合格" and "过期". Each tab is a
 * SigleInspeChildFragment that gets its label as "type" together with the store id. A ViewPager
 * holds the tabs and stays in step with a SegmentControlView in both directions. The "新建" title
 * action opens InsepctionQsActivity with this store's id and name, which fixes the store on that
 * screen.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskTabAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.task.SigleInspeChildFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class InspectionSigleActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener{
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;

    private String shopName;
    /**
     * Store id from the launching intent, or -1 when the extra is missing.
     */
    private int shopId;
    @Override
    protected int getContentView() {
        return R.layout.activity_inspection_sigle_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        /** 底边线的高度。 */
        mTitle.setDividerHeight(1);
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);

        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        mTitle.addAction(new TitleBar.TextAction("新建") {
            @Override
            public void performAction(View view) {
                // The id is sent as a string because InsepctionQsActivity reads "shopId" with
                // getStringExtra. The non-empty name is what makes that screen lock the store.
                Intent intent = new Intent(InspectionSigleActivity.this,InsepctionQsActivity.class);
                intent.putExtra("shopId",""+shopId);
                intent.putExtra("shopName",shopName);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void initData() {
        super.initData();
        shopId = getIntent().getIntExtra("shopId",-1);
        shopName = getIntent().getStringExtra("shopName");
        mTitle.setTitle(shopName);
        segmentControlView.setOnSegmentChangedListener(this);
        // Fragment order has to match the segment order, because page index and segment index are
        // used interchangeably.
        List<RxFragment> lists = new ArrayList<>();
        lists.add(getFragment("全部",shopId));
        lists.add(getFragment("待办",shopId));
        lists.add(getFragment("不合格",shopId));
        lists.add(getFragment("过期",shopId));
        TaskTabAdapter mSearchPagerAdp = new TaskTabAdapter(getSupportFragmentManager(),lists);
        viewPager.setAdapter(mSearchPagerAdp);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping a page moves the segment selection; onSegmentChanged does the reverse.
                segmentControlView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Builds one tab fragment whose arguments carry the tab label as "type" and the store id.
     */
    private SigleInspeChildFragment getFragment(String type,int shopId){
        SigleInspeChildFragment fragment = new SigleInspeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("shopId",shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        viewPager.setCurrentItem(newSelectedIndex);
    }
}
