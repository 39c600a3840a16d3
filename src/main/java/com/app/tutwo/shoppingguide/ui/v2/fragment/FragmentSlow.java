/*
 * Hosts the slow-task list in a child fragment and offers two filters on it: an order choice and a
 * department choice. Each change posts a RiskFilterSlowEvent carrying both the current order key
 * and the current deptId, so every event holds the full filter state. The department list is
 * fetched on the first tap, with an entry named 全部 and an empty id added at the front, and is kept
 * for later taps.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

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
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.widget.v2.TxtSelectDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentSlow extends BaseNormFragment {
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    /**
     * The index of the order choice last picked is handed back to the popup each time it opens.
     */
    private int selectPostion = 0;
    /**
     * order stays null until an order is picked, so department events sent before then carry a
     * null order.
     */
    private String order;

    private List<DeptBean> mDeptList = new ArrayList<>();
    private TxtSelectDialog txtSelectDialog;
    private int selectItem;
    /**
     * deptId starts empty, the same id the 全部 entry carries.
     */
    private String deptId = "";


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_slow_parent_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ll_time.setVisibility(View.GONE);
        ll_multi.setVisibility(View.VISIBLE);
        ll_branch.setVisibility(View.VISIBLE);
        // The child is added only when the container is empty, so a recreated view does not get a
        // second FragmentSlowRisk on top of the one the fragment manager restored.
        if (getChildFragmentManager().findFragmentById(R.id.fl_slow) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.fl_slow,new FragmentSlowRisk());
            ft.commit();
        }
    }

    @OnClick({R.id.tv_branch, R.id.tv_filter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_branch:
                // An empty list means the departments are not loaded yet. requestDepList opens the
                // dialog itself once they arrive.
                if (mDeptList.size() > 0) {
                    showDeptDialog();
                } else {
                    requestDepList();
                }
                break;
            case R.id.tv_filter:
                PopWindowUtils.showFilter(getActivity(), ll_filter, selectPostion, Arrays.asList("创建时间最晚", "开始时间最早", "开始时间最晚"), new PopWindowUtils.OnResultListener() {
                    @Override
                    public void onSelect(String result, int postion) {
                        tv_filter.setText(result);
                        selectPostion = postion;
                        sendOrderFilter(result);
                    }
                });
                break;
        }
    }

    private void sendOrderFilter(String result) {
        // Maps the shown label back to a sort key, and a label not listed leaves order unchanged.
        // These labels must match the list given to showFilter.
        switch (result){
            case "创建时间最晚":
                order = "createDateLatest";
                break;
            case "开始时间最早":
                order = "startDateEarliest";
                break;
            case "开始时间最晚":
                order = "startDateLatest";
                break;
        }
        EventBus.getDefault().post(new Events.RiskFilterSlowEvent(order,deptId));
    }

    private void showDeptDialog() {
        // The dialog is built on the first call and then reused, so selectItem sets its starting
        // choice only that once.
        if (txtSelectDialog == null) {
            txtSelectDialog = new TxtSelectDialog(getActivity(), new TxtSelectDialog.OnSelectFinished() {
                @Override
                public void onSelectFinished(String result, int postion) {
                    selectItem = postion;
                    tv_branch.setText(result);
                    // postion indexes mDeptList, so position 0 is the 全部 entry with its empty id.
                    deptId = mDeptList.get(postion).getDepId();
                    EventBus.getDefault().post(new Events.RiskFilterSlowEvent(order,deptId));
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
            public void onNext(List<DeptBean> deptBean) {
                mDeptList.clear();
                // The 全部 entry goes at index 0, ahead of the departments from the response.
                DeptBean allDept = new DeptBean();
                allDept.setName("全部");
                allDept.setDepId("");
                mDeptList.add(allDept);
                mDeptList.addAll(deptBean);
                showDeptDialog();
            }
        };
        addRequest(reqCallBack);
        apiRequest.getDepartmentList().subscribe(reqCallBack);
    }
}
