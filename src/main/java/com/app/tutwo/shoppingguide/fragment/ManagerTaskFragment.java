/*
 * Lists the manager's tasks page by page, filtered by the "type" argument, and routes a tapped
 * task to editing or progress tracking. requestList asks ManagerRequest for 20 tasks at a time and
 * merges them into dataList according to the inherited page counter. A "taskList" string posted on
 * the "ManageList" RxBus channel requests a refresh. It runs at once if the fragment is visible,
 * otherwise when setUserVisibleHint next reports it visible. The bus subscription is renewed in
 * each onResume and released in onDestroy.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.MTaskAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.entity.manager.TaskListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.EditPublishTaskActivity;
import com.app.tutwo.shoppingguide.ui.manager.TaskProcessActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ManagerTaskFragment extends BaseNewRefreshFragment {

    private List<TaskListBean.DataBean> dataList = new ArrayList<>();
    private MTaskAdapter adapter;
    /**
     * Sent with every request. "" asks for all tasks and "start" for in-progress ones.
     */
    private String scopeStatus = "";
    private boolean isNeedRefresh;
    private Observable<String> task;
    private Subscription taskSubscription;

    @Override
    protected HBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MTaskAdapter(getActivity(), dataList);
        }
        return adapter;
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle arguments = getArguments();
        if (arguments!=null){
            String requrstType = arguments.getString("type");
            // "全部" (all) maps to "" and "进行中" (in progress) to "start". Any other or absent type
            // keeps the default "".
            if ("全部".equals(requrstType)) {
                scopeStatus = "";
            } else if ("进行中".equals(requrstType)) {
                scopeStatus = "start";
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // onResume subscribes to this observable, so it must already be registered by then.
        task = RxBusUtils.get().register("ManageList", String.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In RxJava, unsubscribing an already-cancelled subscription has no effect, so the null
        // check alone is enough. Only one handler stays active after each resume.
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
        }
        taskSubscription = task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("taskList".equals(s)) {
                    // A message that arrives while hidden only sets the flag, and the reload is
                    // left to setUserVisibleHint.
                    isNeedRefresh = true;
                    if (getUserVisibleHint()) {
                        isNeedRefresh = false;
                        page = 1;
                        requestList("正在加载");
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reloads page 1 only once isLoadData is set, a refresh is pending and the fragment
        // is turning visible. The flag is cleared first, so the deferred reload happens once.
        if (isLoadData && isNeedRefresh && isVisibleToUser) {
            isNeedRefresh = false;
            page = 1;
            requestList("正在加载");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the latest bus subscription and the channel registration are released here.
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
        }
        if (task != null) {
            RxBusUtils.get().unregister("ManageList", task);
        }
    }

    @Override
    protected void requestList(final String type) {
        new ManagerRequest().getManaTaskList(ManagerTaskFragment.this, new BaseSubscriber<TaskListBean>(getActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(TaskListBean taskListBean) {
                // The total is rounded up to pages of 20: 45 gives 3, 40 gives 2 and 0 gives 0.
                totalpage = taskListBean.getTotalCount() % 20 > 0 ? taskListBean.getTotalCount() / 20 + 1 : taskListBean.getTotalCount() / 20;
                // Only a single page ends load-more here. A total of 0 gives totalpage 0, so
                // laodmore() is still called, and the empty branch below then passes false to
                // finishLoadMore.
                if (totalpage == 1) {
                    finishLoadmore();
                } else {
                    laodmore();
                }
                // Page 1 replaces the rows so a refresh shows only fresh data. Any later page is
                // appended.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(taskListBean.getList());
                } else {
                    dataList.addAll(taskListBean.getList());
                }
                // The merged list decides the outcome. Empty sets type 3 with
                // finishLoadMore(false), and otherwise type 4 with finishLoadMore(true).
                if (dataList.size() <= 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }
                requestFinish(type);
            }

        }, scopeStatus, Appcontext.getUser_2().getToken(), page, 20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A "未开始" (not started) task opens EditPublishTaskActivity, unless it was created from
        // "pc", which only shows a toast pointing to the PC side. Any other scope opens
        // TaskProcessActivity. Each receives the task id as "taskId".
        if ("未开始".equals(dataList.get(position).getScopeName())) {
            if (!TextUtils.isEmpty(dataList.get(position).getCreateSrc()) && "pc".equals(dataList.get(position).getCreateSrc())) {
                SimpleToast.show(getActivity(), "请到pc端编辑");
            } else {
                Intent updateIntent = new Intent(getActivity(), EditPublishTaskActivity.class);
                updateIntent.putExtra("taskId", dataList.get(position).getId());
                startActivity(updateIntent);
            }
        } else {
            Intent intent = new Intent(getActivity(), TaskProcessActivity.class);
            intent.putExtra("taskId", dataList.get(position).getId());
            startActivity(intent);
        }
    }
}
