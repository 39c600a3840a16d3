/*
 * Hosts two switchable fragment pages under a title bar whose centre is a segment control, with a
 * back button and a text action that opens InsepctionQsActivity. initData adds the index-0 page
 * and records it as current. After that, each segment change goes through initFragment, which
 * creates and caches one fragment per index, and then switchContent, which hides the current page
 * and adds or shows the target. Pages are hidden rather than removed, so each keeps its state
 * while another page is shown.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.task.InspectionFragment;
import com.app.tutwo.shoppingguide.fragment.task.MyManagerFragment;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class InspectionTaskActivity extends BaseActivity{
    @BindView(R.id.title)
    TitleBar mTitle;

    private SegmentControlView segmentControlView;

    private Fragment mCurFragment;
    private InspectionFragment inspectionFragment;
    private MyManagerFragment myManagerFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_inspection_task_list;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        // The segment control lives in a separately inflated layout, so it is looked up on that
        // view rather than bound with the activity's other views; the view is then installed as
        // the title bar's custom title.
        View titleView = getLayoutInflater().inflate(R.layout.title_center_layout, null);
        segmentControlView = (SegmentControlView) titleView.findViewById(R.id.segment_control);
        mTitle.setCustomTitle(titleView);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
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
                startActivity(new Intent(InspectionTaskActivity.this,InsepctionQsActivity.class));
                overridePendingTransition(R.anim.right_in,0);
            }
        });

        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Each index maps to a cached instance, so returning to a page reuses the fragment
                // already in the container.
                switchContent(initFragment(newSelectedIndex));
            }
        });
    }

    private void switchContent(Fragment to) {
        // Reselecting the current page skips the transaction entirely; hide(mCurFragment) relies
        // on mCurFragment being non-null, which initData ensures.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            // A page is added on its first visit and only shown on later visits, so no fragment is
            // ever added to the container twice.
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.content_fragment, to)
                        .commit();
            } else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            mCurFragment = to;
        }
    }

    /**
     * Creates at most one fragment per index on first request and returns null for any index other
     * than 0 or 1.
     */
    private Fragment initFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                if (inspectionFragment == null){
                    inspectionFragment = new InspectionFragment();
                }
                fragment = inspectionFragment;
                break;
            case 1:
                if (myManagerFragment == null)
                    myManagerFragment = new MyManagerFragment();
                fragment = myManagerFragment;
                break;

            default:
                break;
        }
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentTransaction fm = getSupportFragmentManager()
                .beginTransaction();
        // The helper is handed the open transaction before the first page is added, so whatever it
        // queues is committed together with that add.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.content_fragment);
        fm.add(R.id.content_fragment, initFragment(0));
        fm.commit();
        // Calling initFragment(0) again returns the instance cached on the line above, so
        // mCurFragment is the fragment now in the container.
        mCurFragment = initFragment(0);
    }
}
