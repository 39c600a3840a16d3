/*
 * Lists sales tasks for the signed-in guide's shop, filtered by task kind and status, 20 per page.
 * BaseNewRefreshFragment supplies the page and totalpage fields and the refresh, empty-view and
 * load-more hooks this class calls. initData turns the "type" and "status" arguments into query
 * values, and getAdapter binds dataSource to a list adapter. requestList fetches one page and
 * merges it into dataSource. Tapping a row opens SaleTaskDetActivity for that record.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.SaleTaskListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.ui.task.vesion2.SaleTaskDetActivity;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleChildFragment extends BaseNewRefreshFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private SaleTaskListAdapter taskListAdapter;
    private List<SaleTaskListBean.ListBean> dataSource = new ArrayList<>();
    /**
     * Status filter sent to the server; "all" is kept when the status label is absent or unknown.
     */
    private String disStatus = "all";
    /**
     * Stays empty only when no arguments were passed; otherwise initData sets it to one of two
     * kinds.
     */
    private String taskType = "";

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            String status = arguments.getString("status");
            if ("全部".equals(status)) {
                disStatus = "all";
            } else if ("进行中".equals(status)) {
                disStatus = "dealing";
            } else if ("未完成".equals(status)) {
                disStatus = "uncompleted";
            }
                // Any type other than "goods", including a missing one, selects "quotaTask".
                taskType = "goods".equals(type) ? "goodsTask" : "quotaTask";

        }
    }


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_sale_child_layout;
    }

    @Override
    protected HBaseAdapter getAdapter() {
        // Created once, so later calls hand back the same adapter over the same dataSource list.
        if (taskListAdapter == null) {
            taskListAdapter = new SaleTaskListAdapter(getActivity(), dataSource);
        }
        return taskListAdapter;
    }

    @Override
    protected void requestList(String type) {
        // The shop id is parsed with Integer.valueOf, which throws NumberFormatException if the
        // guide's shop id is not a whole number.
        new TaskCheckRequest().getSaleTaskList(this, new BaseSubscriber<SaleTaskListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(SaleTaskListBean taskListBean) {
                // Ceiling of totalCount / 20: 21 items give 1 + 1 = 2 pages, 20 give 1.
                totalpage = taskListBean.getTotalCount() % 20 > 0 ? taskListBean.getTotalCount() / 20 + 1 : taskListBean.getTotalCount() / 20;
                // Both load-more calls run every time, in order: first by whether more than one
                // page exists, then by whether this page held any items.
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }
                if (taskListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);

                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                // Page 1 replaces the rows so a refresh drops stale entries; later pages append.
                if (page == 1) {
                    dataSource.clear();
                    dataSource.addAll(taskListBean.getList());
                } else {
                    dataSource.addAll(taskListBean.getList());
                }
                // Hands back the same type string the base class passed into requestList.
                requestFinish(type);
            }
        }, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), taskType, disStatus, page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),SaleTaskDetActivity.class);
        intent.putExtra("taskType",taskType);
        // The record id comes from the tapped row of dataSource, which the adapter also shows;
        // taskType is passed along with it.
        intent.putExtra("recordId",dataSource.get(position).getId());
        startActivity(intent);
    }
}
