/*
 * Shows one summary of task counts: total tasks, tasks per person, in progress, not started,
 * completed and delayed. The fields are bound from fragment_profile_statics. initWidget hides the
 * content block and removes the header and average rows. When the base class calls lazyLoadData, a
 * single request fills the text views and makes the content visible.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.ProfileStaticsBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

public class ProfileStaticsFragment extends BaseNormFragment {

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tvTaskNum)
    TextView tvTaskNum;
    @BindView(R.id.tvAvgTask)
    TextView tvAvgTask;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvUnStart)
    TextView tvUnStart;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvDelay)
    TextView tvDelay;
    @BindView(R.id.llAvg)
    LinearLayout llAvg;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_profile_statics;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // INVISIBLE keeps the content's space in the layout while data loads. The header and
        // average rows use GONE, and nothing in this class shows them again.
        llContent.setVisibility(View.INVISIBLE);
        ll_head.setVisibility(View.GONE);
        llAvg.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The request is sent only from here, so the data arrives once the base class triggers its
        // lazy load rather than at view creation.
        requestData();
    }

    private void requestData() {
        ReqCallBack<ProfileStaticsBean> reqCallBack = new ReqCallBack<ProfileStaticsBean>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(ProfileStaticsBean bean) {
                llContent.setVisibility(View.VISIBLE);
                // Concatenating with an empty string converts each value to its text form before
                // setText.
                tvTaskNum.setText("" + bean.getTaskNum());
                tvAvgTask.setText("" + bean.getTaskNumPerPeople());
                tvStart.setText("" + bean.getTaskProgressNum());
                tvUnStart.setText("" + bean.getTaskUndoNum());
                tvComplete.setText("" + bean.getTaskCompleteNum());
                tvDelay.setText("" + bean.getTaskDelayNum());
            }
        };
        addRequest(reqCallBack);
        apiRequest.getProfileStatics("", "").subscribe(reqCallBack);
    }
}
