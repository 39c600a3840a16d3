/*
 * Shows a category's subcategories as swipeable tabs. initData reads a position and a serialized
 * CategoryBean list from the launching intent, and uses the position to pick a header background
 * from resources. It then builds one CustomFragment per subcategory, keyed by its setgoodsCateId,
 * with tab titles taken from the names. The fragments and titles feed TabOderAdapter on the
 * ViewPager, which the TabLayout mirrors.
 */
package com.app.tutwo.shoppingguide.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabOderAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.fragment.CustomFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.viewPage)
    ViewPager viewPage;


    /**
     * -1 when no "postion" extra was passed; otherwise an index into resources.
     */
    private int postion;
    private List<CategoryBean> subList;

    /**
     * Header backgrounds indexed by postion; the array has eight entries, so valid positions are 0
     * to 7.
     */
    int[] resources = {R.mipmap.running, R.mipmap.extreme_sports, R.mipmap.hiking, R.mipmap.riding, R.mipmap.water_sports, R.mipmap.camp_out, R.mipmap.fishing, R.mipmap.triveal_service};


    @Override
    protected int getContentView() {
        return R.layout.activity_sub_category_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("套餐定制");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17.0f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            // The extras are read under the exact keys "postion" and "subList".
            postion = getIntent().getIntExtra("postion", -1);
            subList = (List<CategoryBean>) getIntent().getSerializableExtra("subList");
        }
        // With -1 the header keeps its layout background.
        if (postion != -1) {
            imgBg.setBackgroundResource(resources[postion]);
        }
        List<RxFragment> lists = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are appended in the same order, so tab i's title belongs to
        // fragment i.
        for (CategoryBean bean : subList) {
            lists.add(getFragment(bean.getSetgoodsCateId()));
            titles.add(bean.getName());
        }
        TabOderAdapter tabOderAdapter = new TabOderAdapter(getSupportFragmentManager(), titles, null, lists);
        viewPage.setAdapter(tabOderAdapter);
        viewPage.setCurrentItem(0);
        // Five or more tabs switch to scrollable mode so titles are not squeezed into the fixed
        // width; four or fewer keep the default mode.
        if (lists.size() > 4)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPage);
    }

    /**
     * Passes the parent id in the arguments bundle under "parentid", so the value survives
     * fragment recreation.
     */
    private CustomFragment getFragment(int parentid) {
        CustomFragment fragment = new CustomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parentid", parentid);
        fragment.setArguments(bundle);
        return fragment;
    }

}
