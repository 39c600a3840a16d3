/*
 * Shows the learning-course page: a header with the user's growth days, passed-exam count, grade
 * and avatar, plus a nested course list. initData starts the header request and then mounts a
 * CourseListFragment into the list_fragment container as a child fragment. The header fields are
 * filled only when the summary request delivers its result.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.grow.SummaryBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;

public class LearnCourseFragment extends BaseNormFragment {
    @BindView(R.id.img_avator)
    CircleImageView imgAvator;
    @BindView(R.id.guider_level)
    TextView guiderLevel;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_counts)
    TextView tvCounts;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_learn_course;
    }

    @Override
    protected void initData() {
        super.initData();
        requestHead();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        CourseListFragment listFragment = new CourseListFragment();
        // The list fragment gets an empty argument bundle instead of none.
        listFragment.setArguments(new Bundle());
        // The list is placed in the list_fragment container through the child fragment manager, so
        // its lifecycle follows this fragment.
        ft.add(R.id.list_fragment,listFragment);
        ft.commit();
    }

    /**
     * Fetches the summary using the token of the user held by Appcontext.getUser_2(). The fragment
     * itself is passed as the first argument of the request.
     */
    private void requestHead() {
        GrowRequest growRequest = new GrowRequest();
        growRequest.getLearnsSummary(this, new BaseSubscriber<SummaryBean>(getActivity()) {
            @Override
            public void onNext(SummaryBean summaryBean) {
                    // Concatenating with "" turns each value into a string, so setText shows it as
                    // text.
                    tvDays.setText(""+summaryBean.getGrowthDay());
                    tvCounts.setText(""+summaryBean.getExamPassCount());
                    guiderLevel.setText(summaryBean.getGrade());
                    // The default portrait drawable is passed to the loader along with the head
                    // URL.
                    ImageLoader.loadImage(Glide.with(getActivity()),imgAvator,summaryBean.getHeadUrl(), R.drawable.rc_ic_def_msg_portrait);
            }
        }, Appcontext.getUser_2().getToken());
    }
}
