/*
 * Shows a store task list as two instances of ManagerShopFragment that differ only in the type
 * argument they receive. A segment control in the layout switches between them, and the title bar
 * adds a back button and a text action that opens PublishShopActivity. initData adds the index-0
 * page first and only then registers the activity itself as the segment listener, so mCurFragment
 * is set before any switch can run. Switching hides pages rather than removing them, so each keeps
 * its state.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.ManagerShopFragment;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class MShopListActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener {
    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;

    private Fragment mCurFragment;
    private ManagerShopFragment allFragment;
    private ManagerShopFragment ingFragment;


    @Override
    protected int getContentView() {
        return R.layout.activity_manager_task_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitle("店务列表");
        mTitle.setTitleColor(Color.rgb(21,24,26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.right_out);
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        mTitle.addAction(new TitleBar.TextAction("新建") {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(MShopListActivity.this, PublishShopActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initDisplayFragment();
        segmentControlView.setOnSegmentChangedListener(this);
    }

    private void initDisplayFragment() {

        FragmentTransaction fm = getSupportFragmentManager()
                .beginTransaction();
        // The helper is handed the open transaction before the first page is added, so whatever it
        // queues is committed together with that add.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.taskContent);
        fm.add(R.id.taskContent,initFragment(0));
        fm.commit();
        // initFragment(0) returns the instance cached on the line above, so mCurFragment is the
        // fragment just added.
        mCurFragment = initFragment(0);
    }
    /**
     * Each fragment is created once, and its type argument is set only at that point; on later
     * calls the fresh Bundle goes unused and the cached instance is returned. Indexes other than 0
     * and 1 yield null.
     */
    private Fragment initFragment(int index) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                if (allFragment == null){
                    allFragment = new ManagerShopFragment();
                    bundle.putString("type","全部");
                    allFragment.setArguments(bundle);
                }
                fragment = allFragment;
                break;
            case 1:
                TLog.i(TAG,"reportShopF");
                if (ingFragment == null){
                    ingFragment = new ManagerShopFragment();
                    bundle.putString("type","进行中");
                    ingFragment.setArguments(bundle);
                }
                fragment = ingFragment;
                break;

            default:
                break;
        }
        return fragment;
    }
    private void switchContent(Fragment to) {
        // Reselecting the current page does nothing. Otherwise a page is added on its first visit
        // and only shown afterwards, so no fragment is added to the container twice.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.taskContent, to)
                        .commit();
            } else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            mCurFragment = to;
        }
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        switchContent(initFragment(newSelectedIndex));
    }

}
