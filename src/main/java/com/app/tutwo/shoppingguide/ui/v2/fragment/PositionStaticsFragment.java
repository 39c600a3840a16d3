/*
 * Loads position statistics in one unpaged request and shows them in a list. requestList replaces
 * the contents of staticsBeanList, which getAdapter hands to the adapter, then disables both
 * refresh and load-more.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.TaskStaticsAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.StaticsBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class PositionStaticsFragment extends BaseRefreshV2Fragment{

    private TaskStaticsAdapter taskStaticsAdapter;
    private List<StaticsBean> staticsBeanList = new ArrayList<>();
    /**
     * Both date bounds stay empty in this class, so getPostionStatics is always called with empty
     * strings.
     */
    private String startDateStr = "";
    private String endDateStr = "";

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        // Unlike the paged fragments, this shows the spinner whatever isShowDialog says.
        ReqCallBack<List<StaticsBean>> reqCallBack = new ReqCallBack<List<StaticsBean>>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(List<StaticsBean> positionStaticsBean) {
                // Clearing first means a repeated call replaces the rows rather than duplicating
                // them.
                staticsBeanList.clear();
                staticsBeanList.addAll(positionStaticsBean);
                taskStaticsAdapter.setList(staticsBeanList);
                setRefreshEnable(false);
                setLoadMoreEnable(false);
            }
        };
        addRequest(reqCallBack);
        apiRequest.getPostionStatics(startDateStr, endDateStr).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if (null == taskStaticsAdapter) {
            taskStaticsAdapter = new TaskStaticsAdapter(getActivity(), staticsBeanList);
        }
        return taskStaticsAdapter;
    }
}
