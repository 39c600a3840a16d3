/*
 * Hosts three fragments in the grow_fragment container and swaps between them when the segmented
 * control in the title bar changes. initFragment creates one fragment per segment index 0 to 2 on
 * first use and caches it, so repeated calls return the same instance. initData adds the index 0
 * fragment and records it as mCurFragment. Later switches hide the current fragment and either add
 * or show the target, so fragments that are already added keep their state instead of being
 * recreated.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.grow.CourseNewFragment;
import com.app.tutwo.shoppingguide.fragment.grow.GrowNewsFragment;
import com.app.tutwo.shoppingguide.fragment.grow.TestTaskFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class GrowsActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener{

    private SegmentControlView segment_grow;
    private GrowNewsFragment growNewsFragment;
    private CourseNewFragment learnCourseFragment;
    private TestTaskFragment testTaskFragment;
    private Fragment mCurFragment;
    @BindView(R.id.title)
    TitleBar mTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_grows_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The segmented control lives in a separately inflated view that becomes the custom title.
        View titleView = getLayoutInflater().inflate(R.layout.common_segment_layout, null);
        segment_grow = ((SegmentControlView) titleView.findViewById(R.id.segment_grow));
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setCustomTitle(titleView);
        mTitle.setImmersive(true);
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so the closing activity leaves with the right_out animation
                // and no entering animation.
                overridePendingTransition(0, R.anim.right_out);
            }
        });
    }

    @Override
    protected void initData() {
        segment_grow.setOnSegmentChangedListener(this);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Runs on the same transaction before the first add, so the helper's changes are committed
        // together with it.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.grow_fragment);

        fm.add(R.id.grow_fragment, initFragment(0));
        fm.commit();
        // The second initFragment(0) call returns the cached instance just added, so mCurFragment
        // matches the fragment in the container.
        mCurFragment = initFragment(0);
    }

    private Fragment initFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                if (growNewsFragment == null) {
                    growNewsFragment = new GrowNewsFragment();
                }
                fragment = growNewsFragment;
                break;
            case 1:
                if (learnCourseFragment == null) {
                    learnCourseFragment = new CourseNewFragment();
                }
                fragment = learnCourseFragment;
                break;
            case 2:
                if (testTaskFragment == null) {
                    testTaskFragment = new TestTaskFragment();
                }
                fragment = testTaskFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment to) {

        // Selecting the segment already shown does nothing.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added the first time it is shown and is only unhidden after that. For
            // example, going from 0 to 1 adds the course fragment, and returning to 1 later just
            // shows it.
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.grow_fragment, to).commit();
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
