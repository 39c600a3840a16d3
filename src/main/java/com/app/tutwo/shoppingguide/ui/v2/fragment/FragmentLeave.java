/*
 * Shows a paged list of idle people for a department, loading 20 per page into LeavePeopleAdapter.
 * requestList asks the API for the current pageNum of the selected deptId. Its callback replaces
 * the list on page 1 or appends on later pages, updates totalPage and the load-more switch, picks
 * the empty or content layout and hands the shared idleList to the adapter. A DeptSortEvent from
 * the event bus changes deptId and reloads from page 1.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.LeavePeopleAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.IdlePeopleBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentLeave extends BaseRefreshV2Fragment {
    private LeavePeopleAdapter adapter;
    private List<IdlePeopleBean.ListBean> idleList = new ArrayList<>();
    private String deptId="";
    @Override
    protected void requestList(String type,boolean isShowDialog) {
        ReqCallBack<IdlePeopleBean> reqCallBack = new ReqCallBack<IdlePeopleBean>(getActivity(), isShowDialog ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(IdlePeopleBean bean) {
                // Rounds the page count up: a total of 45 gives 45/20+1 = 3 pages, while a total
                // of 40 gives exactly 2.
                totalPage = bean.getTotal()%20>0?bean.getTotal()/20+1:bean.getTotal()/20;
                if (pageNum == 1) {
                    idleList.clear();
                    idleList.addAll(bean.getList());
                } else {
                    idleList.addAll(bean.getList());
                }
                // Load-more turns off when this is the only or last page or fewer than 20 rows
                // came back, e.g. 5 rows on page 3.
                if (totalPage==1||bean.getList().size()<20||pageNum==totalPage) {
                    setLoadEnanble(false);
                }else{
                    setLoadEnanble(true);
                }
                if (idleList != null && idleList.size() > 0) {
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }
                finishLoading();
                adapter.setList(idleList);
            }

        };
        addRequest(reqCallBack);
        apiRequest.getIdleList(deptId,pageNum,20).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LeavePeopleAdapter(getActivity(), idleList);
        }
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Events.DeptSortEvent event){
        TLog.i(TAG,"onEventMainThread："+"leave");
        // Going back to page 1 makes the callback clear idleList instead of appending the new
        // department's rows.
        deptId=event.getDeptId();
        pageNum=1;
        requestList("",true);
    }
}
