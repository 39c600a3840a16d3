/*
 * Displays a project's task statistics. initData reads the project id from the arguments and
 * requests the same subProjectDet endpoint that the info screen uses. The reply writes five task
 * counts as text and sets two circular progress bars from the completion and delay rates.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.SubProDetBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.widget.CircleProgressBar;
import com.github.ybq.android.spinkit.style.Circle;

public class FragmentProShow extends BaseNormFragment {
    @BindView(R.id.tvDelay)
    TextView tvDelay;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvUnStart)
    TextView tvUnStart;
    @BindView(R.id.tvStartNum)
    TextView tvStartNum;
    @BindView(R.id.tvTaskNum)
    TextView tvTaskNum;
    @BindView(R.id.circular_com)
    CircleProgressBar cirComplete;
    @BindView(R.id.circular_delay)
    CircleProgressBar cirDelay;
    private long projectId;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_pro_show_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        projectId = getArguments().getLong("projectId");
        requestData();
    }
    private void requestData(){
        ReqCallBack<SubProDetBean> reqCallBack = new ReqCallBack<SubProDetBean>(getActivity(), new Circle(),"正在加载") {
            @Override
            public void onNext(SubProDetBean subProDetBean) {
                SubProDetBean.ProjectBean project = subProDetBean.getProject();
                // Appending "" turns the number into a String, so the CharSequence overload of
                // setText is used; a bare int would be read as a string resource id.
                tvTaskNum.setText(project.getTaskNum()+"");
                tvStartNum.setText(project.getTaskProgressNum()+"");
                tvUnStart.setText(project.getTaskUndoNum()+"");
                tvComplete.setText(project.getTaskCompleteNum()+"");
                tvDelay.setText(project.getTaskDelayNum()+"");
                // The cast truncates the rate toward zero, so 66.9 shows as 66; true is passed as
                // the progress bar's second argument.
                cirComplete.setProgress((int) project.getCompleteRate(),true);
                cirDelay.setProgress((int) project.getDelayRate(),true);


            }
        };
        addRequest(reqCallBack);
        apiRequest.subProjectDet(projectId).subscribe(reqCallBack);
    }
}
