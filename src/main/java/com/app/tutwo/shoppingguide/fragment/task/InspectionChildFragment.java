/*
 * Shows one tab of a manager's inspection records as a paged, refreshable list on top of the base
 * refresh fragment. The arguments give a myCreate flag and a tab label, and the label becomes a
 * status filter. Both go to the manager list request with 20 rows per page and a trailing -1.
 * Replies replace the rows on page 1 and are appended after that. A "checkList" or "inspect" event
 * on the "checkManager" bus channel marks the list stale. The list then reloads at once if the tab
 * is visible, or when it next becomes visible. Tapping a row opens the inspection detail with
 * myCreate, the record id and the shop name.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.adapter.ManagerCheckListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.ManagerQsDetActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class InspectionChildFragment extends BaseNewRefreshFragment {
    /**
     * Sent with each list request and passed on to the detail screen; false when it is absent,
     * because Bundle.getBoolean defaults to false.
     */
    private boolean myCreate;
    private String status;
    private List<MyPubCheckListBean.ListBean> dataSource = new ArrayList<>();
    private ManagerCheckListAdapter checkListAdapter;
    private Observable<String> task;
    private boolean isNeedRefresh;

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            myCreate = arguments.getBoolean("myCreate");
            String requrstType = arguments.getString("type");
            // Maps the label to a filter: 待办 to undeal, 不合格 to unpass, 过期 to expire and 待审核 to
            // unapprove; any other label, including 全部 or null, gives all.
            if ("待办".equals(requrstType)) {
                status = "undeal";
            } else if ("不合格".equals(requrstType)) {
                status = "unpass";
            } else if ("过期".equals(requrstType)) {
                status = "expire";
            } else if ("待审核".equals(requrstType)) {
                status = "unapprove";
            } else {
                status = "all";
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Registered under "checkManager"; onDestroy must unregister with the same key and the
        // same observable.
        task = RxBusUtils.get().register("checkManager", String.class);
        subscribeTask();

    }

    private void subscribeTask() {
        task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Either event marks the list stale. A visible tab reloads now and clears the
                // flag, while a hidden tab keeps the flag for setUserVisibleHint.
                if ("checkList".equals(s) || "inspect".equals(s)) {
                    isNeedRefresh = true;
                    if (isVisiableToUser) {
                        isNeedRefresh = false;
                        refrsh();
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred reload once the tab is shown, but only after the base fragment has set
        // isLoadData.
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            refrsh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            RxBusUtils.get().unregister("checkManager", task);
        }
    }

    @Override
    protected HBaseAdapter getAdapter() {
        if (checkListAdapter == null) {
            checkListAdapter = new ManagerCheckListAdapter(getActivity(), dataSource);
        }
        return checkListAdapter;
    }

    @Override
    protected void requestList(final String type) {
        new ManagerRequest().myManagerList(this, new BaseSubscriber<MyPubCheckListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passes back the same type, so the base fragment can end whichever loading state
                // this request started.
                requestFailed(type);
            }

            @Override
            public void onNext(MyPubCheckListBean taskListBean) {
                // 每页20条，向上取整得到总页数
                totalpage = taskListBean.getTotalCount() % 20 > 0 ? taskListBean.getTotalCount() / 20 + 1 : taskListBean.getTotalCount() / 20;
                // For example, a total count of 21 gives 21 % 20 = 1, so 21 / 20 + 1 = 2 pages; a
                // count of 20 gives exactly 1.
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else finishLoadMore(true);
                // The finishLoadMore call in this branch runs after the page-count one, so its
                // argument follows whether this page has rows.
                if (taskListBean.getList().size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                // Page 1 clears the list before adding, so a refresh does not duplicate rows; the
                // same list instance is kept because the adapter holds it.
                if (page == 1) {
                    dataSource.clear();
                    dataSource.addAll(taskListBean.getList());
                } else {
                    dataSource.addAll(taskListBean.getList());
                }
                requestFinish(type);

            }
        }, myCreate, status, page, 20, -1);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ManagerQsDetActivity.class);
        // myCreate goes along so the detail screen gets the same flag this list was requested
        // with.
        intent.putExtra("myCreate", myCreate);
        intent.putExtra("recordId", dataSource.get(position).getRecordId());
        intent.putExtra("shopName", dataSource.get(position).getShopName());
        startActivity(intent);
    }


}
