/*
 * Shows the latest system messages in a list with pull-to-refresh and a no-data label, and opens
 * other screens from shortcut entries and message taps. initData loads the messages with a loading
 * dialog. A pull, a DeleteMsgEvent or a PushMsgEvent from the event bus reloads them without one.
 * Each reply replaces msgList wholesale and toggles tvNoData by whether the list is empty. Tapping
 * a message opens a task or invoice detail screen chosen by its bizType, with bizId as the record
 * id.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.TaskToastAdapter;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.InvoiceDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.PersonProjectActivity;
import com.app.tutwo.shoppingguide.ui.v2.ProjectListActivity;
import com.app.tutwo.shoppingguide.ui.v2.SaleInvoiceActivity;
import com.app.tutwo.shoppingguide.ui.v2.SponsorDetActivity;
import com.app.tutwo.shoppingguide.ui.v2.ToastActivity;
import com.github.ybq.android.spinkit.style.Circle;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMatter extends BaseV2Fragment implements BaseRecyclerViewAdapter.OnItemClickListner{
    @BindView(R.id.recyclerView_task)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Given to taskAdapter at construction and passed again by setList after each reload;
     * onItemClickListner reads positions from it, so it must match what the adapter shows.
     */
    private List<SysMsgBean.ListBean> msgList = new ArrayList<>();
    private TaskToastAdapter taskAdapter;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_matter_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new TaskToastAdapter(getActivity(), msgList);
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        taskAdapter.setOnItemClickListner(this);
        // Only pull-to-refresh is enabled; the list is fetched as a single request with no further
        // pages.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestMsgList(false);
            }
        });
    }

    /**
     * A deleted message and a newly pushed one both reload the list without a dialog.
     */
    @Subscribe
    public void onEventMainThread(Events.DeleteMsgEvent event){
        requestMsgList(false);
    }
    @Subscribe
    public void onEventMainThread(Events.PushMsgEvent event){
        requestMsgList(false);
    }
    @Override
    protected void initData() {
        super.initData();
        requestMsgList(true);
    }
    private void requestMsgList(boolean isShow) {
        // A Circle spinner with the loading text appears only when isShow is true; refreshes and
        // events pass false.
        ReqCallBack<SysMsgBean> reqCallBack = new ReqCallBack<SysMsgBean>(getActivity(), (isShow)?(new Circle()):null, "正在加载") {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check covers a reply arriving after the views are unbound; the header
                // is also stopped on failure so it does not keep spinning.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(SysMsgBean sysMsgBean) {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                // Both branches clear msgList and reset the adapter, so an empty reply also
                // removes old messages; only the no-data label differs.
                if (sysMsgBean.getList().size() > 0) {
                    msgList.clear();
                    msgList.addAll(sysMsgBean.getList());
                    taskAdapter.setList(msgList);
                    tvNoData.setVisibility(View.GONE);
                }else{
                    msgList.clear();
                    taskAdapter.setList(msgList);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        };
        addRequest(reqCallBack);
        apiRequest.getMsgList(1,4).subscribe(reqCallBack);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.matter_title)
                .navigationBarColor(R.color.colorAccent)
                .init();
    }

    @OnClick({R.id.ll_per_list, R.id.ll_invoice, R.id.project_list,R.id.tv_more,R.id.location_record})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_per_list:
                startActivity(new Intent(getActivity(), PersonProjectActivity.class));
                break;
            case R.id.ll_invoice:
                // The invoice entry goes through the inherited isPermission with a permission key
                // and the target screen instead of starting the activity directly.
                isPermission("office_appmrg_todo_finance_invoice",SaleInvoiceActivity.class);
                break;
            case R.id.project_list:
                startActivity(new Intent(getActivity(), ProjectListActivity.class));
                break;
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), ToastActivity.class));
                break;
        }
    }

    @Override
    public void onItemClickListner(int position) {
       // Calling equals on the literal keeps a null bizType from throwing; any bizType other than
       // task or invoice does nothing.
       if("task".equals(msgList.get(position).getBizType())) {
           // bizId is turned into a Long for the detail screen's intent factory.
           Intent intent = SponsorDetActivity.newIndexIntent(getActivity(), Long.valueOf(msgList.get(position).getBizId()));
           startActivity(intent);
       }else if("invoice".equals(msgList.get(position).getBizType())){
           startActivity(InvoiceDetActivity.newIndexIntent(getActivity(), Long.valueOf(msgList.get(position).getBizId())));
       }
    }

}
