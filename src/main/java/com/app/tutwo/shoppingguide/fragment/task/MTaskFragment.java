/*
 * Shows one filtered, paged list of sub-tasks for a single task, loaded 20 at a time through
 * ManagerRequest into a ListView inside a SmartRefreshLayout. initData reads the tab label and
 * task id from the arguments and turns the label into a progress filter. It also wires the
 * adapter, pull-to-refresh and load-more, and subscribes to the "ManagerTask" bus. lazyLoadData
 * then makes the first request. All request paths share page, totalpage and dataList: refresh and
 * bus events reset page to 1, load-more advances it, and a failed request steps it back.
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
import com.app.tutwo.shoppingguide.adapter.TaskCheckSubAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.ui.manager.MTaskDetailsActivity;
import com.app.tutwo.shoppingguide.ui.manager.TaskProcessActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MTaskFragment extends BaseNormFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Bus stream for the "ManagerTask" tag, registered in initData and unregistered with the same
     * tag in onDestroy.
     */
    private    Observable<String> task;

    private TaskCheckSubAdapter adapter;
    /**
     * Backing list shared with the adapter; it is filled in place and never replaced, so the
     * adapter always sees the current rows.
     */
    private List<SubtaskBean.DataBean> dataList=new ArrayList<>();
    private String requrstType;
    private int taskId;
    /**
     * 1-based page sent with each request; totalpage caps how far load-more can advance it.
     */
    private int page=1;
    private int totalpage=1;
    /**
     * Server filter derived from the tab label; it stays empty if the label matches none of the
     * four labels checked in initData.
     */
    private String progress="";

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_m_sub_layout;
    }
    @Override
    protected void lazyLoadData() {
 super.lazyLoadData();
requestList("努力加载");
    }

    private void requestList(String msg) {
        new ManagerRequest().getManaSubTaskList(this, new BaseSubscriber<SubtaskBean>(getActivity(),msg,new Circle()){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                empty_layout.setErrorType(3);
            }

            @Override
            public void onNext(SubtaskBean subtaskBean) {

// Each response reports its total to the hosting activity for the matching tab before the rows are
// merged.
setTabCounts(requrstType,subtaskBean.getTotalCount());

            // Ceiling of totalCount / 20, the page size sent with the request: 45 gives 2 + 1 = 3
            // pages, 40 gives 2, and 0 gives 0, so the next load-more stops at once because page 1
            // is not below 0.
            totalpage=subtaskBean.getTotalCount()%20>0?subtaskBean.getTotalCount()/20+1:subtaskBean.getTotalCount()/20;
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                if (subtaskBean.getList().size()<=0){
                    empty_layout.setErrorType(3);
                    mRefreshLayout.setEnableLoadmore(false);
                }else{
                    empty_layout.setErrorType(4);
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // Page 1 replaces the list so a refresh drops stale rows; later pages append.
                if (page==1){
                    dataList.clear();
                    dataList.addAll(subtaskBean.getList());
                }else{
                    dataList.addAll(subtaskBean.getList());
                }
                adapter.notifyDataSetChanged();
            }
        },progress,taskId, Appcontext.getUser_2().getToken(),page,20);
    }

    private void setTabCounts(String tabName, int totalCount) {
        // The cast requires the fragment to be hosted by TaskProcessActivity. "全部" and any
        // unmatched label update no count.
        TaskProcessActivity activity= (TaskProcessActivity) getActivity();
        switch (tabName){

            case "全部":
                break;
            case "待审核":
                activity.setCheckCounts(totalCount);
                break;
            case "不合格":
                activity.setoffCounts(totalCount);
                break;
            case "未提交":
                activity.setNoSubCounts(totalCount);
                break;
        }

    }

    private void subscribeTask() {

        task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Any other message on this tag is ignored.
                if ("changeState".equals(s)) {
                    page = 1;
                    requestList("努力加载");
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.get().unregister("ManagerTask",task);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the arguments are read, so the subscription exists even when no
        // arguments were passed.
        task = RxBusUtils.get().register("ManagerTask", String.class);
        subscribeTask();

        Bundle arguments = getArguments();
        if (arguments!=null){
            requrstType=arguments.getString("type");
            taskId=arguments.getInt("taskId");
            if ("全部".equals(requrstType)){
                progress="total";
            }else if  ("待审核".equals(requrstType)){
                progress="unapprove";
            }else if ("不合格".equals(requrstType)){
                progress="defective";
            }else if ("未提交".equals(requrstType)){
                progress="undeal";
            }
        }
        listview.setDividerHeight(0);
        listview.setOnItemClickListener(this);

 adapter=new TaskCheckSubAdapter(getActivity(),dataList);

        listview.setAdapter(adapter);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With totalpage 3 and page 2, page becomes 3 and is fetched; at page 3 the layout
                // is instead marked as having nothing more to load.
                if (page< totalpage) {
                    page++;
                    requestList("");
                } else {
                    if ( mRefreshLayout!=null){
                        mRefreshLayout.setLoadmoreFinished(true);
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if ( mRefreshLayout!=null){
                    // Clears the finished flag set by the last load-more so paging works again
                    // after the refresh.
                    mRefreshLayout.setLoadmoreFinished(false);
                }
                        page=1;
                        requestList("");
            }


        });

empty_layout.setErrorType(4);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentStart = new Intent(getActivity(), MTaskDetailsActivity.class);
        // position indexes dataList directly, which matches the adapter because both use the same
        // list object.
        intentStart.putExtra("itemData", dataList.get(position));
        startActivity(intentStart);
    }
}
