/*
 * Lists a project's sub-projects 20 per page. The base refresh fragment calls getExtraData to pick
 * up the project id, getAdapter for the lazily built adapter, and requestList for each page. The
 * reply replaces or extends the shared list, sets whether more pages can load, chooses the empty
 * or content layout and ends the loading state.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectSubAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.SubProjectBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class FragmentProTask extends BaseRefreshV2Fragment {
    private ProjectSubAdapter projectSubAdapter;
    private List<SubProjectBean.SubBean> subBeanList = new ArrayList<>();
    private long projectId;
    @Override
    protected void getExtraData() {
        super.getExtraData();
        projectId = getArguments().getLong("projectId");
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        // A spinner is shown only when the caller asks for one.
        ReqCallBack<SubProjectBean> reqCallBack = new ReqCallBack<SubProjectBean>(getActivity(),isShowDialog?new Circle():null,"正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // loadFailed lets the base fragment leave its loading state after a failure.
                loadFailed();
            }

            @Override
            public void onNext(SubProjectBean bean) {
                // This is ceiling division by the page size: 45 items give 45/20+1 = 3 pages, 40
                // give 2, and 0 give 0.
                totalPage = bean.getTotalCount()%20>0?bean.getTotalCount()/20+1:bean.getTotalCount()/20;
                if(pageNum==1){
                    subBeanList.clear();
                    subBeanList.addAll(bean.getList());

                }else {
                    subBeanList.addAll(bean.getList());
                }
                // Loading more stops when there is one page, when a page came back with fewer than
                // 20 items, or when the last page has arrived. With 0 items the empty page is
                // short, so loading is turned off.
                if(totalPage==1 || bean.getList().size()<20){
                    setLoadEnanble(false);
                }else {
                    if(pageNum==totalPage){
                        setLoadEnanble(false);
                    }else {
                        setLoadEnanble(true);
                    }
                }
                if(subBeanList != null && subBeanList.size() >0){
                    setEmptyLayout(4,"");//有数据
                }else {
                    setEmptyLayout(3,"暂无数据");//无数据

                }
                finishLoading();
                projectSubAdapter.setList(subBeanList);
            }
        };
        addRequest(reqCallBack);
        apiRequest.subProjectList(projectId,pageNum,20)
                .subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if(projectSubAdapter == null){
            projectSubAdapter = new ProjectSubAdapter(getActivity(), subBeanList);
        }
        return projectSubAdapter;
    }
}
