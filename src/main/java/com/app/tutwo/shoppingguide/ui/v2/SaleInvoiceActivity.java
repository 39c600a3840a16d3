/*
 * Sale invoice list with one SaleFragment page per status title. Tabs and pages stay in step
 * through two listeners. The search box writes the trimmed query to the static Appcontext.keyWord
 * and posts a SearchEvent. The static field is cleared both on entry and on destroy, so a later
 * visit starts without a query.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabMAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.ui.v2.fragment.SaleFragment;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.v2.NoPreloadViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 销售发票：按状态分页签（SaleFragment 的 "type"），搜索词存 Appcontext.keyWord 并发 SearchEvent
 */
public class SaleInvoiceActivity extends BaseV2Activity {

    /**
     * Each title serves as both a tab label and the fragment's "type" argument, so this order
     * fixes which status sits at which index; for example, index 1 is 未开票.
     */
    private static final List<String> TITLES = Arrays.asList("全部", "未开票", "已开票", "有异常", "已收到");

    @BindView(R.id.et_search)
    ClearEditView et_search;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.noPreVp)
    NoPreloadViewPager noPreVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_invoice_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "销售发票";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cleared before the pages are created, so any query left by an earlier instance is
        // dropped.
        Appcontext.keyWord = "";
        List<Fragment> lists = new ArrayList<>();
        // Tabs and fragments are built in the same loop, so tab i and page i always refer to the
        // same title.
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
            SaleFragment fragment = new SaleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", title);
            fragment.setArguments(bundle);
            lists.add(fragment);
        }
        TabMAdapter tabAdapter = new TabMAdapter(getSupportFragmentManager(), TITLES, lists);
        noPreVp.setAdapter(tabAdapter);
        noPreVp.setCurrentItem(0);
        // Listeners are attached only after the adapter and the initial page are set, so setup
        // triggers neither listener.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        noPreVp.setOnPageChangeListener(onPageChangeListener);
        et_search.setOnEditorActionListener(onEditorActionListener);
    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the keyboard's search action is handled; returning false for other actions
            // leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming means a query of only spaces becomes "", and that empty query is still
                // stored and posted, which clears the search.
                String keyWord = et_search.getText().toString().trim();
                Appcontext.keyWord = keyWord;
                // The event reaches only subscribers registered at this moment, while the static
                // field keeps the value for later readers.
                EventBus.getDefault().post(new Events.SearchEvent(keyWord));
                hideKeyBord();
                return true;
            }
            return false;
        }
    };

    private NoPreloadViewPager.OnPageChangeListener onPageChangeListener = new NoPreloadViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting the tab in turn fires onTabSelected, which asks the pager for the position
            // it already shows.
            tabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // A tab position equals its page index because both are built from TITLES in the same
            // order.
            noPreVp.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //重置搜索词
        Appcontext.keyWord = "";
    }
}
