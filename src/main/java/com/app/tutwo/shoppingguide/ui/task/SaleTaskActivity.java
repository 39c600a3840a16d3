/*
 * Hosts two sales-task fragments in one container and swaps them with a segment control inflated
 * into the title bar. Fragments are created lazily by `initFragment` and cached in fields, so
 * repeated selections reuse the same instance. `switchContent` hides the current fragment and
 * either adds or shows the target, which keeps each one's state alive instead of replacing it.
 * `initData` must run first: it adds the index-0 fragment and sets `mCurFragment`, which
 * `switchContent` hides on every later change.
 */
package com.app.tutwo.shoppingguide.ui.task;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.task.GoodsTaskFragment;
import com.app.tutwo.shoppingguide.fragment.task.TargetTaskFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class SaleTaskActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    private SegmentControlView segmentControlView;
    private GoodsTaskFragment goodsTaskFragment;
    private TargetTaskFragment targetTaskFragment;
    /**
     * The currently visible fragment; it must be non-null before any segment change because
     * `switchContent` passes it to `hide`.
     */
    private Fragment mCurFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_sale_task_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        // Inflated without a parent and then installed as the title bar's custom view, which is
        // where the segment control lives.
        View titleView = getLayoutInflater().inflate(R.layout.title_sale_layout, null);
        segmentControlView = (SegmentControlView) titleView.findViewById(R.id.segment_control);
        mTitle.setCustomTitle(titleView);
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaleTaskActivity.this.finish();
                // Replaces the default exit animation so the screen slides out to the right with
                // no enter animation.
                SaleTaskActivity.this.overridePendingTransition(0, R.anim.right_out);
            }
        });
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {

            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                Fragment to = initFragment(newSelectedIndex);
                switchContent(to);
            }
        });
    }
    private void switchContent(Fragment to) {
        // Selecting the segment that is already shown produces no transaction at all.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first visit to a fragment adds it to `content_fragment`; later visits only show
            // it again.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mCurFragment).add(R.id.content_fragment, to).commit();// 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mCurFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mCurFragment = to;

        }
    }

    /**
     * Index 0 maps to the target fragment and 1 to the goods fragment; any other index returns
     * null, which `switchContent` would then try to add.
     */
    private Fragment initFragment(int segPosi) {
        Fragment segFragment = null;
        switch (segPosi) {
            case 0:
                if (targetTaskFragment == null) {
                    targetTaskFragment = new TargetTaskFragment();
                }
                segFragment = targetTaskFragment;
                break;
            case 1:
                if (goodsTaskFragment == null) {
                    goodsTaskFragment = new GoodsTaskFragment();
                }
                segFragment = goodsTaskFragment;
                break;
            default:
                break;
        }
        return segFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Runs on the same transaction as the add below, so both changes are committed together.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.content_fragment);
        fm.add(R.id.content_fragment,initFragment(0));
        fm.commit();
        // This second call returns the cached instance created by the call above, so
        // `mCurFragment` is the same object that was just added.
        mCurFragment = initFragment(0);
    }
}
