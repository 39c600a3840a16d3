/*
 * Loads the ignored-risk list in pages of 20 through the inherited refresh machinery, filtered by
 * department and sort. requestList fetches page pageNum with the current filters and merges the
 * result into taskList, the same list the adapter holds. Filter changes arrive as
 * RiskFilterIgnoreEvent from FragmentIgnore; each one resets to page 1 and reloads.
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

//  风险忽略列表
public class FragmentIgnoreRisk extends BaseRefreshV2Fragment {


    private ProjectSubAdapter adapter;

    private List<SubProjectBean.SubBean> taskList = new ArrayList<>();

    /**
     * sort and deptId change only through RiskFilterIgnoreEvent and stay empty until the first one
     * arrives.
     */
    private String sort = "";
    private String deptId = "";
    private String startDateStr = "";
    private String endDateStr = "";


    //  任务列表
    @Override
    protected void requestList(String reqType, final boolean isShowLoading) {
        ReqCallBack<SubProjectBean> reqCallBack = new ReqCallBack<SubProjectBean>(getActivity(),
                (isShowLoading) ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(SubProjectBean bean) {
                // Ceiling division of the total by the page size: 45 rows give 45/20+1 = 3 pages,
                // 40 rows give exactly 2, and 0 rows give 0.
                totalPage = (bean.getTotalCount() % 20 > 0) ? (bean.getTotalCount() / 20 + 1) : (bean.getTotalCount() / 20);
                // Page 1 replaces the list so a refresh or filter change drops old rows; later
                // pages append.
                if (pageNum == 1) {
                    taskList.clear();
                    taskList.addAll(bean.getList());
                } else {
                    taskList.addAll(bean.getList());
                }
                // Paging stops on a single page, a short page or the last page; with 0 rows
                // totalPage is 0, but the short-page check still turns loading off.
                if (totalPage == 1 || bean.getList().size() < 20 || pageNum == totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }

                if (taskList != null && taskList.size() > 0) {
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }
                finishLoading();
                // setList receives the same taskList instance the adapter was built with in
                // getAdapter.
                adapter.setList(taskList);
            }
        };
        addRequest(reqCallBack);
        // The trailing 20 is the page size and has to agree with the 20 used in the page math
        // above.
        apiRequest.getIgnoreList(
                deptId,
                sort,
                startDateStr,
                endDateStr,
                pageNum,
                20
        ).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ProjectSubAdapter(getActivity(), taskList);
        }
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    /**
     * With no threadMode given, EventBus runs this on the posting thread, here the UI callbacks in
     * FragmentIgnore.
     */
    @Subscribe
    public void onEventMainThread(Events.RiskFilterIgnoreEvent event) {

        sort = event.getSort();
        deptId = event.getDept();

        //  触发请求
        pageNum = 1;
        requestList("", true);
    }




}
