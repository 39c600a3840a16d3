/*
 * Shows a paged project statistics list, 20 rows per request, ordered by the value in the latest
 * StaticsProjectEvent. initWidget registers on the default EventBus, and the handler stores the
 * order, resets pageNum to 1 and reloads. The callback in requestList merges each page into
 * subBeanList, which the adapter from getAdapter holds. Tapping a row opens ProjectDetActivity for
 * that row's project id.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectStatisAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.ProjectStaticsBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.ProjectDetActivity;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProStaticsFragment extends BaseRefreshV2Fragment {

    private ProjectStatisAdapter adapter;
    /**
     * Sort order for getProjectStatics. The date bounds below are never set in this class and are
     * sent as empty strings.
     */
    private String order = "";
    private String startDateStr = "";
    private String endDateStr = "";
    private List<ProjectStaticsBean.SubBean> subBeanList = new ArrayList<>();

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Events.StaticsProjectEvent event) {
        order = event.getOrder();
        pageNum = 1;
        requestList("", true);
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        // The spinner is created whatever isShowDialog is.
        ReqCallBack<ProjectStaticsBean> reqCallBack = new ReqCallBack<ProjectStaticsBean>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(ProjectStaticsBean bean) {
                // Pages of 20, rounded up: 61 rows gives 61 % 20 = 1, so 3 + 1 = 4 pages.
                totalPage = bean.getTotalCount() % 20 > 0 ? bean.getTotalCount() / 20 + 1 : bean.getTotalCount() / 20;

                // Page one replaces the list and later pages append, so a reload after an order
                // change starts from an empty list.
                if (pageNum == 1) {
                    subBeanList.clear();
                    subBeanList.addAll(bean.getList());
                } else {
                    subBeanList.addAll(bean.getList());
                }

                // Load-more is switched off on a short page or when pageNum reaches totalPage. For
                // example, with 61 rows, page 4 brings 1 row and disables it.
                if (totalPage == 1 || bean.getList().size() < 20 || pageNum == totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }

                // 4 hides the empty layout, 3 shows it with a message
                if (subBeanList != null && subBeanList.size() > 0) {
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }

                finishLoading();
                adapter.setList(subBeanList);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getProjectStatics(order, startDateStr, endDateStr, pageNum, 20).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new ProjectStatisAdapter(getActivity(), subBeanList);
        }
        return adapter;
    }

    @Override
    public void onItemClickListner(int position) {
        super.onItemClickListner(position);
        // position indexes subBeanList, the same list the adapter displays, so the opened project
        // id matches the tapped row.
        Intent intent = ProjectDetActivity.newIndexIntent(getActivity(), subBeanList.get(position).getProjectId());
        startActivity(intent);
    }
}
