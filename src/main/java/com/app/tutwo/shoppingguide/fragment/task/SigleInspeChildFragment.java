/*
 * Lists single inspection records for one shop, given by the "shopId" argument, 20 per page,
 * through ManagerRequest.myManagerList on top of BaseNewRefreshFragment. getExtraData maps the tab
 * label to a status filter. requestList fetches one page and merges it into dataSource. A tap
 * opens ManagerQsDetActivity for the record with the single flag set.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.adapter.SingleCheckListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.ManagerQsDetActivity;

import java.util.ArrayList;
import java.util.List;

public class SigleInspeChildFragment extends BaseNewRefreshFragment {


    private SingleCheckListAdapter taskListAdapter;
    private List<MyPubCheckListBean.ListBean> dataSource = new ArrayList<>();
    private String requrstType;
    private String status = "all";
    /**
     * Read with Bundle.getInt, so it is 0 when the arguments lack a "shopId" key.
     */
    private int shopId;

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle arguments = getArguments();

        if (arguments != null) {
            shopId = arguments.getInt("shopId");
            requrstType = arguments.getString("type");
            if ("待办".equals(requrstType)) {
                status = "undeal";
            } else if ("不合格".equals(requrstType)) {
                status = "off";
            } else if ("过期".equals(requrstType)) {
                status = "expire";
            } else {
                // Any other label, such as "全部", or a null type falls back to "all".
                status = "all";
            }
        }
    }

    @Override
    protected HBaseAdapter getAdapter() {
        // Created once over dataSource, so later calls return the same adapter and list.
        if (taskListAdapter == null) {
            taskListAdapter = new SingleCheckListAdapter(getActivity(), dataSource);
        }
        return taskListAdapter;
    }

    @Override
    protected void requestList(String type) {
        // Passes false, the status filter, the page, a page size of 20 and shopId, in that order.
        new ManagerRequest().myManagerList(this, new BaseSubscriber<MyPubCheckListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(MyPubCheckListBean taskListBean) {
                // Ceiling of totalCount / 20: 60 items give 3 pages, 61 give 4.
                totalpage = taskListBean.getTotalCount() % 20 > 0 ? taskListBean.getTotalCount() / 20 + 1 : taskListBean.getTotalCount() / 20;
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }
                // Runs after the page-count call above and depends only on whether this page has
                // items.
                if (taskListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);

                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                // Page 1 replaces dataSource so a refresh drops old rows; later pages append to
                // it.
                if (page == 1) {
                    dataSource.clear();
                    dataSource.addAll(taskListBean.getList());
                } else {
                    dataSource.addAll(taskListBean.getList());
                }
                requestFinish(type);
            }
        },false,status,page,20,shopId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ManagerQsDetActivity.class);
        // Record id and shop name come from the tapped row; "single" is always true from this
        // list.
        intent.putExtra("recordId", dataSource.get(position).getRecordId());
        intent.putExtra("shopName", dataSource.get(position).getShopName());
        intent.putExtra("single",true);
        startActivity(intent);

    }
}
