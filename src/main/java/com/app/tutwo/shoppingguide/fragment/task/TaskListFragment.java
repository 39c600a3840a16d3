/*
 * Paged list of display tasks for the current guider's shop, filtered by a status derived from the
 * type argument. getExtraData maps the argument to a status code. requestList asks
 * TaskCheckRequest for 20 rows per page and merges them into dataSource, and a row click opens
 * DisplayCheckActivity. An RxBus subscription on "task" marks the list stale when the message is
 * "taskList". The list then refreshes at once if visible, or later in setUserVisibleHint when the
 * page is shown. onDestroy unregisters the subscription.
 */
package com.app.tutwo.shoppingguide.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.TaskListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.task.TaskListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.ui.task.DisplayCheckActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 陈列回传的任务列表（参数 type：全部/待办/不合格/过期），点击进入陈列任务详情
 */
public class TaskListFragment extends BaseNewRefreshFragment {

    private TaskListAdapter taskListAdapter;
    private List<TaskListBean.ListBean> dataSource = new ArrayList<>();
    private String requrstType;
    /**
     * The default all stays in effect when the fragment has no arguments.
     */
    private String status = "all";
    /**
     * Set when a refresh message arrives while the page is hidden, and cleared as soon as a
     * refresh runs.
     */
    private boolean isNeedRefresh = false;
    private Observable<String> task;

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            requrstType = arguments.getString("type");
            // Type to status: 待办 gives undeal, 不合格 gives off, 过期 gives expire, and anything else,
            // including null, gives all.
            if ("待办".equals(requrstType)) {
                status = "undeal";
            } else if ("不合格".equals(requrstType)) {
                status = "off";
            } else if ("过期".equals(requrstType)) {
                status = "expire";
            } else {
                status = "all";
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps a repeated initData call from registering a second subscription on
        // the same key.
        if (task == null) {
            //陈列图片提交后（UploadImageNewActivity 发 "task"="taskList"）刷新列表
            task = RxBusUtils.get().register("task", String.class);
            task.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    if ("taskList".equals(s)) {
                        isNeedRefresh = true;
                        if (isVisiableToUser) {
                            isNeedRefresh = false;
                            refrsh();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pending refresh runs only when isLoadData, isNeedRefresh and visibility are all true,
        // so a hidden page waits until it is shown.
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            refrsh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with the same observable stops callbacks once the fragment is gone.
        if (task != null)
            RxBusUtils.get().unregister("task", task);
    }

    @Override
    protected HBaseAdapter getAdapter() {
        if (taskListAdapter == null) {
            taskListAdapter = new TaskListAdapter(getActivity(), dataSource);
        }
        return taskListAdapter;
    }

    @Override
    protected void requestList(final String type) {
        // Sends status, the guider's shop id converted with Integer.valueOf, the current page and
        // a page size of 20.
        new TaskCheckRequest().getDiskTaskList(this, new BaseSubscriber<TaskListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passes the type back, so the failure is reported for the same kind of request
                // that started it.
                requestFailed(type);
            }

            @Override
            public void onNext(TaskListBean taskListBean) {
                //列表不带总数：满一页就还有下一页
                totalpage = taskListBean.getList().size() < 20 ? page : page + 1;
                // Empty layout 3 is used only for an empty first page; every other result uses 4.
                if (taskListBean.getList().size() <= 0 && page == 1) {
                    setEmptyLayout(3);
                } else {
                    setEmptyLayout(4);
                }
                finishLoadMore(page < totalpage);
                // Page 1 replaces the list so a refresh drops old rows, while later pages append.
                if (page == 1) {
                    dataSource.clear();
                    dataSource.addAll(taskListBean.getList());
                } else {
                    dataSource.addAll(taskListBean.getList());
                }
                requestFinish(type);
            }
        }, status, Integer.valueOf(Appcontext.getUser_2().getGuider().getShopId()), page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Only the row's id is passed, under the key taskId.
        intent.putExtra("taskId", dataSource.get(position).getId());
        intent.setClass(getActivity(), DisplayCheckActivity.class);
        startActivity(intent);
    }
}
