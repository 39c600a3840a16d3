/*
 * Report screen that shows one of two chart fragments in chart_fragment, chosen by a segment
 * control: index 0 shows ReportFragment and index 1 ReportShopFragment. initData places the first
 * fragment, and initWidget registers this activity as the segment listener. Each segment change
 * passes through initFragment, which creates each fragment once and reuses it, and then through
 * switchContent, which hides the current fragment and adds or shows the next. The back button
 * closes the screen; btn_grow opens MainActivity and closes this one.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.ReportFragment;
import com.app.tutwo.shoppingguide.fragment.ReportShopFragment;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.SegmentControlView;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;

public class ReportActivity extends BaseActivity implements SegmentControlView.OnSegmentChangedListener {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.report_segment)
    SegmentControlView segmentControlView;

    /**
     * Must be the visible fragment, since switchContent hides it on every change.
     */
    private Fragment mCurFragment;
    private ReportFragment reportFragment;
    private ReportShopFragment reportShopFragment;


    @Override
    protected int getContentView() {
        return R.layout.activity_report_layout;
    }


    @Override
    protected void initData() {
        super.initData();
        initDisplayFragment();
    }

    private void initDisplayFragment() {
        final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Framework-restored fragments in the container are removed in the same transaction before
        // the new one is added, so recreation does not leave duplicates.
        FragmentManagerHelper.removeRestored(getSupportFragmentManager(), fm, R.id.chart_fragment);
        fm.add(R.id.chart_fragment, initFragment(0));
        fm.commit();
        // The same cached instance as the one just added.
        mCurFragment = initFragment(0);
    }

    /**
     * Any index other than 0 or 1 yields null.
     */
    private Fragment initFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                if (reportFragment == null) reportFragment = new ReportFragment();
                fragment = reportFragment;
                break;
            case 1:
                TLog.i(TAG, "reportShopF");
                if (reportShopFragment == null) reportShopFragment = new ReportShopFragment();
                fragment = reportShopFragment;
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment to) {
        // Repeat selection does nothing. A first visit adds the fragment and later ones only show
        // it, keeping hidden fragments alive with their state.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.chart_fragment, to).commit();
            } else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            mCurFragment = to;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        segmentControlView.setOnSegmentChangedListener(this);

    }

    @OnClick({R.id.img_back, R.id.btn_grow})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_grow:
                Intent intent =new Intent(this,MainActivity.class);
                // Tags the intent with index=report before starting MainActivity; finishing
                // afterwards keeps this screen off the back stack.
                intent.putExtra("index","report");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onSegmentChanged(int newSelectedIndex) {
        switchContent(initFragment(newSelectedIndex));
    }


}
