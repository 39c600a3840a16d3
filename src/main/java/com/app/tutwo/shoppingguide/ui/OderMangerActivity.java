/*
 * Shows an order screen in the content_fragment container that swaps between two order-list
 * fragments: cashier orders at index 0 and fan orders at index 1. initWidget adds the index 0
 * fragment. Both the tab listener and a title popup then route through initFragment, which lazily
 * creates and caches one instance per index. switchContent hides the current fragment and adds or
 * shows the chosen one. curIndex and mCurFragment are shared by the tab bar and the popup, so both
 * stay on the same page.
 */
package com.app.tutwo.shoppingguide.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.order.FansFragment;
import com.app.tutwo.shoppingguide.fragment.order.ShopFragment;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class OderMangerActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.title_line)
    View title_line;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private FansFragment fansFragment;
    private ShopFragment shopAllFragment;
    /**
     * The fragment currently shown; switchContent hides it before showing another, so it must
     * match what is visible.
     */
    private Fragment mCurFragment;
    /**
     * Index of the selected page, 0 or 1, written by both the tab listener and onshow.
     */
    private int curIndex;

    @Override
    protected int getContentView() {
        return R.layout.activity_oder_manger_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);

       final FragmentTransaction fm=getSupportFragmentManager().beginTransaction();
        // Fragments the framework restored into the container are removed in this same transaction
        // before the fresh one is added, so a recreated activity does not stack two copies.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.content_fragment);
        fm.add(R.id.content_fragment,initFragment(0));
        fm.commit();
        // initFragment returns the cached instance, so this is the fragment just added, not a
        // second one.
        mCurFragment=initFragment(0);
        TLog.i(TAG,"mcurfragment"+mCurFragment);

        tabLayout.addTab(tabLayout.newTab().setText("收银订单"));
        tabLayout.addTab(tabLayout.newTab().setText("粉丝订单"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                 curIndex = tab.getPosition();
                 tv_title.setText(tab.getText());
                 // Tab position doubles as the fragment index: position 0 is the first tab added
                 // (cashier orders), 1 the second.
                 switchContent(initFragment(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }



    /**
     * Any index other than 0 or 1 yields null.
     */
    private Fragment initFragment(int index){
        Fragment fragment=null;
        switch (index){
            case 0:
                if(shopAllFragment==null) shopAllFragment=new ShopFragment();
                fragment=shopAllFragment;
                break;
            case 1:
                if(fansFragment==null) fansFragment=new FansFragment();
                fragment=fansFragment;
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment to){
        // Choosing the fragment already shown does nothing. Otherwise the first visit adds the
        // fragment and later visits only show it, so each fragment keeps its state while hidden.
        if(mCurFragment!=to){
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            if(!to.isAdded()){
                transaction.hide(mCurFragment).add(R.id.content_fragment,to).commit();
            }else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            mCurFragment=to;
        }
    }
    @OnClick({R.id.img_back, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_title:
                // The popup is anchored under title_line and receives the current title text.
                PopWindowUtils.showOderPop(this, title_line,tv_title.getText().toString(), new PopWindowUtils.OnPopWindowClickListener() {
                        @Override
                        public void onPopWindowClickListener(View view) {
                            // onshow updates curIndex from the tapped row before the switch;
                            // selecting the matching tab then keeps the tab bar in step with the
                            // content.
                            onshow(view);
                            switchContent(initFragment(curIndex));
                            tabLayout.getTabAt(curIndex).select();
                        }
                });
                break;
        }
    }
    /**
     * Maps a popup row id to an index and title; any other id leaves both unchanged.
     */
    private void onshow(View v){
          switch (v.getId()){
              case R.id.tv_our:
                  curIndex=0;
                  tv_title.setText("收银订单");
                  break;
              case R.id.tv_fans:
                  curIndex=1;
                  tv_title.setText("粉丝订单");
                  break;
          }
    }
}
