/*
 * Lists tasks in pages of 20, filtered by the "status" argument: the user's own tasks when the
 * "type" argument is "my", and published tasks for any other type. EventBus task events mark the
 * list stale. A stale list reloads from page 1 at once if the fragment is visible, or later
 * through setUserVisibleHint when it becomes visible. Each reply replaces the list for page 1 or
 * appends to it for later pages, and decides whether load-more stays on. The adapter shares
 * taskList, so a tapped row is looked up by the same index.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.TaskPublishAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.TaskRelateBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.SponsorDetActivity;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChildPubFragment extends BaseRefreshV2Fragment {

    private String reqType;
    private TaskPublishAdapter taskPublishAdapter;
    private List<TaskRelateBean.ListBean> taskList = new ArrayList<>();
    private boolean isNeedRefresh;
    private String status = "";
    private String taskType = "";
    private String startDateStr = "";
    private String endDateStr = "";

    @Override
    protected void getExtraData() {
        super.getExtraData();
        // Events can reach the handlers below from this point on. getArguments must be non-null
        // here, and a missing "status" key leaves status null, which is then sent to the API as it
        // is.
        EventBus.getDefault().register(this);
        reqType = getArguments().getString("type");
        status = getArguments().getString("status");
    }

    @Subscribe
    public void onEventMainThread(Events.deleteTaskEvent event) {
        // Deleting, assigning, publishing, cancelling and warning only change the published list,
        // so only a "pub" fragment marks itself stale and a "my" fragment ignores these events.
        if ("pub".equals(reqType))
            isNeedRefresh = true;
        // When the fragment is visible the reload happens now and the flag is cleared; otherwise
        // the flag waits for setUserVisibleHint.
        if (isVisiableToUser && "pub".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.AssignTaskEvent event) {
        if ("pub".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "pub".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.PublishEvent event) {
        if ("pub".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "pub".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.startTaskEvent event) {
        // Starting and completing a task only affect the "my" list, the reverse of the handlers
        // above.
        if ("my".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "my".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }


    @Subscribe
    public void onEventMainThread(Events.CompleteTaskEvent event) {
        if ("my".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "my".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.CancelTaskEvent event) {
        if ("pub".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "pub".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.WarnTaskEvent event) {
        if ("pub".equals(reqType))
            isNeedRefresh = true;
        if (isVisiableToUser && "pub".equals(reqType)) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Subscribe
    public void onEventMainThread(Events.TaskSortEvent event){
        taskType = ""; // 用本页 reqType 对应的 Appcontext.taskTypeMy / taskTypePub
        // A sort change applies to both kinds of list, so the flag is set whatever reqType is.
        isNeedRefresh = true;
        if (isVisiableToUser) {
            isNeedRefresh = false;
            pageNum = 1;
            requestList("", true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 每次再次可见时，判断数据是否需要更新
        if (isLoadData && isNeedRefresh)
            if (isVisibleToUser) {
                isNeedRefresh = false;
                pageNum = 1;
                requestList("", true);
            }
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<TaskRelateBean> reqCallBack = new ReqCallBack<TaskRelateBean>(getActivity(), isShowDialog ? new Circle() : null,
                "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(TaskRelateBean bean) {
                // Rounds total / 20 up. A total of 45 gives 45 / 20 + 1 = 3 pages, 40 gives
                // exactly 2, and 0 gives 0. The 20 must match the page size sent with the request.
                totalPage = bean.getTotal() % 20 > 0 ? bean.getTotal() / 20 + 1 : bean.getTotal() / 20;
                if (pageNum == 1) {
                    taskList.clear();
                    taskList.addAll(bean.getList());
                } else {
                    taskList.addAll(bean.getList());
                }
                // Load-more is switched off when the reply is the only page, the last page, or
                // holds fewer than 20 rows. With a total of 45, for example, page 3 returns 5 rows
                // and switches it off.
                if (totalPage == 1 || bean.getList().size() < 20 || pageNum == totalPage)
                    setLoadEnanble(false);
                else
                    setLoadEnanble(true);

                if (taskList != null && taskList.size() > 0) {
                    // One state code is set when the merged list has rows, and the other, with a
                    // message, when it is empty.
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }
                finishLoading();
                taskPublishAdapter.setList(taskList);
            }
        };
        addRequest(reqCallBack);
        // Any reqType other than "my", including null, requests the published list. An empty
        // taskType falls back to the default held in Appcontext for that kind of list.
        if ("my".equals(reqType))
            apiRequest.myProcessTasklist(status, taskType.length() > 0 ? taskType : Appcontext.taskTypeMy, startDateStr, endDateStr, pageNum, 20).subscribe(reqCallBack);
        else
            apiRequest.myPublishedTaskList(status, taskType.length() > 0 ? taskType : Appcontext.taskTypePub, startDateStr, endDateStr, pageNum, 20).subscribe(reqCallBack);
    }


    @Override
    public void onItemClickListner(int position) {
        super.onItemClickListner(position);
        // position indexes taskList directly, which holds because the adapter shows that same
        // list.
        Intent intent = SponsorDetActivity.newIndexIntent(getActivity(), taskList.get(position).getTaskId());
        startActivity(intent);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // Created once and then kept, so every call returns the adapter bound to taskList.
        if (taskPublishAdapter == null) {
            taskPublishAdapter = new TaskPublishAdapter(getActivity(), taskList);
        }
        return taskPublishAdapter;
    }
}
