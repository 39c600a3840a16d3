/*
 * Shows a paged list of slow-risk sub-project entries, 20 per page, filtered by department, sort
 * and two date strings. requestList sends the query and gets back a callback. The callback works
 * out the page count, replaces or appends entries depending on the inherited pageNum, turns
 * load-more on or off, sets the empty-layout state and passes the list to the adapter. A filter
 * event from the EventBus stores the new sort and department, goes back to page one and requests
 * again.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectSubAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.SubProjectBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentSlowRisk extends BaseRefreshV2Fragment {

    private ProjectSubAdapter adapter;
    /**
     * Holds every page loaded so far. The adapter is built with this list and receives it again
     * after each response.
     */
    private List<SubProjectBean.SubBean> taskList = new ArrayList<>();

    private String sort = "";
    private String startDateStr = "";
    /**
     * Sent with each request. Nothing in this class ever changes the two date strings.
     */
    private String endDateStr = "";
    private String dept = "";

    @Override
    protected void requestList(final String searchParam, final boolean isShow) {
        final ReqCallBack<SubProjectBean> callBack = new ReqCallBack<SubProjectBean>(getActivity(),isShow?new Circle():null,"正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(SubProjectBean shopOverviewBean) {
                // This is a ceiling division by the page size. For example, 45 entries gives 45 %
                // 20 = 5 > 0, so 45 / 20 + 1 = 3 pages, while 40 entries gives exactly 2 pages. If
                // there are no entries, the result is 0.
                totalPage = shopOverviewBean.getTotalCount() % 20 > 0 ? shopOverviewBean.getTotalCount() / 20 + 1 : shopOverviewBean.getTotalCount() / 20;
                if (pageNum == 1) {
                    taskList.clear();
                    taskList.addAll(shopOverviewBean.getList());
                } else {
                    taskList.addAll(shopOverviewBean.getList());
                }
                // Load-more stays on only when there is more than one page, this page came back
                // full, and it is not the last page. With totalPage 0 and an empty list, the
                // short-page branch turns it off.
                if (totalPage == 1) {
                    setLoadEnanble(false);
                } else {
                    if (shopOverviewBean.getList().size() < 20) {
                        setLoadEnanble(false);
                    } else {
                        if (pageNum == totalPage) {
                            setLoadEnanble(false);
                        } else {
                            setLoadEnanble(true);
                        }
                    }
                }
                if (taskList != null && taskList.size() > 0) {
                    // Error type 4 is used when there are entries. Otherwise type 3 is used, with
                    // a no-data message.
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }
                finishLoading();
                adapter.setList(taskList);
            }

        };
        addRequest(callBack);
        // The page size of 20 passed here must match the 20 used in the totalPage calculation.
        apiRequest.getSlowList(dept,sort,startDateStr,endDateStr,pageNum, 20).subscribe(callBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created lazily, once, and shares taskList.
        if (adapter == null) {
            adapter = new ProjectSubAdapter(getActivity(), taskList);
        }
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration lets onEventMainThread receive the filter events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Events.RiskFilterSlowEvent riskFilterEvent){
        sort = riskFilterEvent.getSort();
        dept = riskFilterEvent.getDept();
        // Going back to page 1 makes onNext clear taskList instead of appending the filtered
        // results to the old ones.
        pageNum = 1;
        requestList("",true);
    }
}
