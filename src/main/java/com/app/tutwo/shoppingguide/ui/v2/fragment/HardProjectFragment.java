/*
 * Shows a paged list of projects fetched 20 at a time, and re-queries from page one whenever a
 * RiskFilterHardEvent arrives with a new sort value. initData registers the fragment on the
 * default EventBus. The event handler stores the sort and resets pageNum. requestList sends the
 * request, and its callback merges each page into proList, the same list the adapter from
 * getAdapter holds.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.MyProjectBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HardProjectFragment extends BaseRefreshV2Fragment {

    private ProjectAdapter projectAdapter;
    /**
     * Sort key passed to getDiffList; it stays empty until the first filter event arrives.
     */
    private String sort = "";
    private List<MyProjectBean.SubBean> proList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Events.RiskFilterHardEvent event) {
        sort = event.getSort();
        // Resetting to page one makes onNext clear proList instead of appending to it.
        pageNum = 1;
        requestList("", true);
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<MyProjectBean> reqCallBack = new ReqCallBack<MyProjectBean>(getActivity(), isShowDialog ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(MyProjectBean bean) {
                // Rounds the total up to whole pages of 20: a total of 45 gives 45 % 20 = 5, so 2
                // + 1 = 3 pages; 40 gives exactly 2; 0 gives 0.
                totalPage = bean.getTotalCount() % 20 > 0 ? bean.getTotalCount() / 20 + 1 : bean.getTotalCount() / 20;

                if (pageNum == 1) {
                    proList.clear();
                    proList.addAll(bean.getList());
                } else {
                    proList.addAll(bean.getList());
                }

                // Load-more stays on only while a full page came back and more pages remain. A
                // page of fewer than 20 rows, or reaching totalPage, turns it off.
                if (totalPage == 1 || bean.getList().size() < 20 || pageNum == totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }

                // 4 hides the empty layout, 3 shows it with a message
                if (proList != null && proList.size() > 0) {
                    setEmptyLayout(4, "");
                } else {
                    setEmptyLayout(3, "暂无数据");
                }

                finishLoading();
                projectAdapter.setList(proList);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getDiffList("", sort, "", "", pageNum, 20).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (null == projectAdapter) {
            projectAdapter = new ProjectAdapter(getActivity(), proList);
        }
        return projectAdapter;
    }
}
