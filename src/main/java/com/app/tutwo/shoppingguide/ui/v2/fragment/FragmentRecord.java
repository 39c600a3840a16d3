/*
 * Shows a task's operation log. initWidget registers with EventBus, reads the task id and attaches
 * the adapter over operList, and lazyLoadData makes the first request. Start, warn, cancel and
 * complete task events each reload the log if the fragment is visible, or else set isNeedRefresh
 * so that setUserVisibleHint reloads it later. Each reply replaces the whole list and toggles the
 * no-data label.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.TaskOperatAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.OperlogBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentRecord extends BaseNormFragment {
    @BindView(R.id.rl_operation)
    RecyclerView rl_operation;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * The id is read from the "taskId" argument, so getArguments must not be null.
     */
    private long taskId;
    private TaskOperatAdapter operationAdapter;
    /**
     * This list is shared with the adapter and refilled in place on each reply.
     */
    private List<OperlogBean> operList = new ArrayList<>();
    //是否需要再次获取数据
    private boolean isNeedRefresh;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_record_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
        taskId = getArguments().getLong("taskId");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rl_operation.setLayoutManager(manager);
        // Nested scrolling is turned off so this list does not scroll on its own inside a
        // scrolling parent.
        rl_operation.setNestedScrollingEnabled(false);
        operationAdapter = new TaskOperatAdapter(getActivity(),operList);
        rl_operation.setAdapter(operationAdapter);
    }
    /**
     * The four task-event handlers share one rule: reload now if the fragment is visible,
     * otherwise remember to reload on the next visibility change.
     */
    @Subscribe
    public void onEventMainThread(Events.startTaskEvent event) {
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            RequestInfo();
        }
    }
    @Subscribe
    public void onEventMainThread(Events.WarnTaskEvent event) {
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            RequestInfo();
        }
    }
    @Subscribe
    public void onEventMainThread(Events.CancelTaskEvent event) {
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            RequestInfo();
        }
    }
    @Subscribe
    public void onEventMainThread(Events.CompleteTaskEvent event) {
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
            RequestInfo();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoadData keeps this from firing before lazyLoadData has done the first load.
        if(isLoadData && isNeedRefresh && isVisibleToUser){
            isNeedRefresh = false;
            RequestInfo();
            TLog.i("FragmentRecord","isNeedRefresh刷新数据");
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first fetch happens here rather than in initWidget.
        RequestInfo();
    }

    private void RequestInfo(){
        ReqCallBack<List<OperlogBean>> reqCallBack = new ReqCallBack<List<OperlogBean>>(getActivity(), new Circle(),"正在加载") {
            @Override
            public void onNext(List<OperlogBean> operlogBean) {
                // Each reply replaces the log entirely; there is no paging.
                operList.clear();
                operList.addAll(operlogBean);
                operationAdapter.setList(operList);
                // The check uses the reply rather than operList, though both hold the same entries
                // after addAll.
                if(operlogBean.size()==0){
                    tvNoData.setVisibility(View.VISIBLE);
                }else {
                    tvNoData.setVisibility(View.GONE);

                }
            }
        };
        addRequest(reqCallBack);
        // This builds a fresh ApiRequest instance instead of using the apiRequest field that the
        // other screens here use.
        new ApiRequest().getOperlog( taskId).subscribe(reqCallBack);
    }
}
