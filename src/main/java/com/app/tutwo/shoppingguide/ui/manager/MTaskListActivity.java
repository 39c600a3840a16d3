/*
 * Hosts a task list screen with two tabs chosen by a segment control, each tab being a
 * ManagerTaskFragment that receives its filter as a "type" argument. initData adds the first
 * fragment to the taskContent container and then starts listening to the control. On each change,
 * the screen hides the current fragment and either adds or shows the target, so a fragment is
 * built once and keeps its state while hidden. In the title bar, the back arrow closes the screen
 * with a slide-out animation and the text action opens PublishTaskNewActivity.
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
import com.app.tutwo.shoppingguide.fragment.ManagerTaskFragment;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

/**
 * 经理发布任务后的界面:全部，进行中
 */
public class MTaskListActivity extends BaseActivity implements SegmentControlView
        .OnSegmentChangedListener {
    @BindView(R.id.title)
    TitleBar mTitle;

    @BindView(R.id.segment_control)
    SegmentControlView segmentControlView;

    /**
     * Both tab fragments are created lazily by initFragment and reused afterwards, so each index
     * always maps to the same instance.
     */
    private ManagerTaskFragment allFragment;
    private ManagerTaskFragment ingFragment;
    /**
     * Fragment currently shown in taskContent; switchContent hides it before revealing another.
     */
    private Fragment mCurFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_manager_task_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitle("任务列表");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MTaskListActivity.this.finish();
                // No enter animation for the screen returned to, and right_out for this one as it
                // leaves.
                MTaskListActivity.this.overridePendingTransition(0, R.anim.right_out);
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        mTitle.addAction(new TitleBar.TextAction("新建") {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(MTaskListActivity.this, PublishTaskNewActivity.class));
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
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The helper works on the same transaction that adds the first tab, so its changes commit
        // together with the add.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.taskContent);
        fm.add(R.id.taskContent, initFragment(0));
        fm.commit();
        // This second call returns the cached allFragment, so mCurFragment is the very instance
        // just added.
        mCurFragment = initFragment(0);
    }

    /**
     * Returns the cached fragment for a segment index, building it with its "type" argument on
     * first use; an index other than 0 or 1 returns null.
     */
    private Fragment initFragment(int index) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                if (allFragment == null) {
                    allFragment = new ManagerTaskFragment();
                    bundle.putString("type", "全部");
                    allFragment.setArguments(bundle);
                }
                fragment = allFragment;
                break;
            case 1:
                TLog.i(TAG, "reportShopF");
                if (ingFragment == null) {
                    ingFragment = new ManagerTaskFragment();
                    bundle.putString("type", "进行中");
                    ingFragment.setArguments(bundle);
                }
                fragment = ingFragment;
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment to) {
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment not yet added goes into the container; one already added is only shown
            // again, keeping its views and data.
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mCurFragment).add(R.id.taskContent, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mCurFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mCurFragment = to;
        }
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        // Reselecting the current segment yields the same instance, which switchContent ignores.
        switchContent(initFragment(newSelectedIndex));
    }
}
