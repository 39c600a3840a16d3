/*
 * Hosts one child list fragment under a bar where only the branch (department) selector is shown,
 * and lets the user pick a department. Tapping the branch text fetches the department list once,
 * puts an entry named 全部 with an empty id at index 0, and opens a selection dialog. Choosing an
 * entry updates the label, stores that entry's id and posts a DeptSortEvent on the default
 * EventBus.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.DeptBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.widget.v2.TxtSelectDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentIdle extends BaseNormFragment {


    @BindView(R.id.tv_branch)
    TextView tv_branch;

    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    /**
     * Built on first show and then reused, keeping the list reference and starting position it was
     * constructed with.
     */
    private TxtSelectDialog txtSelectDialog;
    /**
     * Index into mDeptList of the last pick; it is 0 until the user chooses, which is the 全部
     * entry.
     */
    private int selectItem;
    private List<DeptBean> mDeptList = new ArrayList<>();
    private String deptId = "";


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_idle_parent_layout;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        ll_multi.setVisibility(View.GONE);
        ll_branch.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.GONE);

        FragmentManager childFm = getChildFragmentManager();
        // After re-creation the child FragmentManager restores the earlier child itself, so adding
        // only when the container is empty avoids stacking a second FragmentLeave.
        if (childFm.findFragmentById(R.id.fl_idle) == null) {
            FragmentTransaction ft = childFm.beginTransaction();
            //  添加Fragment
            Fragment mFragment = new FragmentLeave();
            ft.add(R.id.fl_idle, mFragment);
            ft.commit();
        }
    }

    @OnClick({R.id.tv_branch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_branch:
                // The list is fetched only while it is empty; once loaded, later taps reuse it
                // without a new request.
                if (mDeptList.size() > 0) {
                    showDeptDialog();
                } else {
                    requestDepList();
                }
                break;
        }
    }


    private void showDeptDialog() {
        if (txtSelectDialog == null) {
            txtSelectDialog = new TxtSelectDialog(getActivity(),
                    new TxtSelectDialog.OnSelectFinished() {
                        @Override
                        public void onSelectFinished(String date, int position) {
                            selectItem = position;
                            tv_branch.setText(date);
                            // Position indexes mDeptList directly, so the dialog rows must keep
                            // the list's order, with position 0 being the 全部 entry.
                            deptId = mDeptList.get(selectItem).getDepId();
                            EventBus.getDefault().post(new Events.DeptSortEvent(deptId));
                        }
                    }, mDeptList, selectItem);
        }
        if (!txtSelectDialog.isShowing()) {
            txtSelectDialog.show();
        }
    }

    private void requestDepList() {
        ReqCallBack<List<DeptBean>> reqCallBack = new ReqCallBack<List<DeptBean>>(getActivity(), new Circle(), "获取部门") {
            @Override
            public void onNext(List<DeptBean> bean) {
                // Clearing before refilling keeps a single 全部 entry at index 0 if a request
                // completes more than once.
                mDeptList.clear();
                DeptBean deptBean = new DeptBean();
                deptBean.setName("全部");
                deptBean.setDepId("");
                mDeptList.add(deptBean);
                mDeptList.addAll(bean);
                // Opens the dialog as soon as data arrives, finishing the tap that started the
                // fetch.
                showDeptDialog();

            }
        };
        addRequest(reqCallBack);
        apiRequest.getDepartmentList().subscribe(reqCallBack);
    }

}
