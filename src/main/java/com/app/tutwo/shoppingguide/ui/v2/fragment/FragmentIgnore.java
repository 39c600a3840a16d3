/*
 * Hosts the ignored-risk list fragment under a bar with both a branch selector and a sort filter,
 * and turns the user's choices into a RiskFilterIgnoreEvent on the default EventBus, which
 * FragmentIgnoreRisk subscribes to. The department path matches FragmentIdle's: fetch the list
 * once, put a 全部 entry with an empty id at index 0, pick in a dialog. The sort path shows a popup
 * of three labels and maps the chosen label to a sort key. Each event carries both the current
 * order and deptId, so changing one filter resends the other unchanged.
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
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.widget.v2.TxtSelectDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentIgnore extends BaseNormFragment {

    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_multi)
    LinearLayout ll_multi;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    private TxtSelectDialog txtSelectDialog;
    private int selectItem;
    private List<DeptBean> mDeptList = new ArrayList<>();
    private String deptId = "";
    /**
     * Null until a sort is chosen, so department events posted before that carry a null sort.
     */
    private String order;
    /**
     * Index of the last chosen filter, passed back so the popup opens with it marked; starts at 0.
     */
    private int selectPostion = 0;


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_ignore_parent_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ll_multi.setVisibility(View.VISIBLE);
        ll_branch.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.GONE);
        FragmentManager childFm = getChildFragmentManager();
        // Adding only when the container is empty keeps a child restored after re-creation from
        // being duplicated.
        if (childFm.findFragmentById(R.id.fl_ignore) == null) {
            FragmentTransaction ft = childFm.beginTransaction();
            //  添加Fragment
            Fragment mFragment = new FragmentIgnoreRisk();
            ft.add(R.id.fl_ignore, mFragment);
            ft.commit();
        }
    }

    @OnClick({R.id.tv_branch, R.id.tv_filter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_branch:
                if (mDeptList.size() > 0) {
                    showDeptDialog();
                } else {
                    requestDepList();
                }
                break;
            case R.id.tv_filter:
                //  选择过滤方式
                List<String> filterList = Arrays.asList("创建时间最晚",
                        "开始时间最早", "开始时间最晚");
                PopWindowUtils.showFilter(getActivity(), ll_filter, selectPostion,
                        filterList, new PopWindowUtils.OnResultListener() {
                            @Override
                            public void onSelect(String data, int position) {
                                tv_filter.setText(data);
                                selectPostion = position;
                                sendOrderFilter(data);
                            }
                        });
                break;
        }
    }

    //  传递SortOrder给风险忽略列表
    private void sendOrderFilter(String data) {
        // Example: picking 开始时间最早 sets order to startDateEarliest; a label with no case leaves
        // order at its previous value and the event is still posted.
        switch (data) {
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
        // deptId is the current department, so a sort change keeps the branch filter in place.
        EventBus.getDefault().post(new Events.RiskFilterIgnoreEvent(order, deptId));
    }


    private void showDeptDialog() {
        if (txtSelectDialog == null) {
            txtSelectDialog = new TxtSelectDialog(getActivity(),
                    new TxtSelectDialog.OnSelectFinished() {
                        @Override
                        public void onSelectFinished(String date, int position) {
                            selectItem = position;
                            tv_branch.setText(date);
                            // Posts with the current order so a department change keeps the chosen
                            // sort.
                            deptId = mDeptList.get(selectItem).getDepId();
                            EventBus.getDefault().post(new Events.RiskFilterIgnoreEvent(order, deptId));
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
                // Clearing first keeps a single 全部 entry at index 0 if the fetch completes again.
                mDeptList.clear();
                DeptBean deptBean = new DeptBean();
                deptBean.setName("全部");
                deptBean.setDepId("");
                mDeptList.add(deptBean);
                mDeptList.addAll(bean);
                showDeptDialog();

            }
        };
        addRequest(reqCallBack);
        apiRequest.getDepartmentList().subscribe(reqCallBack);
    }

}
