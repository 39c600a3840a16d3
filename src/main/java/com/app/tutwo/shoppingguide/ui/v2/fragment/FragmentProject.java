/*
 * Lists the user's projects for one scope, 20 per page, and opens a project's detail screen on
 * tap. The scope comes from the "type" argument, while the sort order and date range come from
 * ProjectSortEvent on EventBus. An event reloads from page 1 at once if the fragment is visible;
 * otherwise it sets isNeedRefresh, and setUserVisibleHint runs the reload once the fragment
 * becomes visible after its first load. Replies follow the usual paging rule: page 1 replaces the
 * list and later pages append to it.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.MyProjectBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.ProjectDetActivity;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentProject extends BaseRefreshV2Fragment {
    /**
     * 我负责的charge 我参与的 join 我搭建的 created
     */
    private String searchScope = "join";

    /**
     * An empty order means no sort has arrived by event yet, and requestList then falls back to
     * Appcontext.proListSort.
     */
    private String order ="";

    /**
     * 开始时间
     */
    private String searchDateStartStr ="";
    /**
     * 结束时间
     */
    private String searchDateEndStr="";
    private String requrstType;
    private ProjectAdapter projectAdapter;
    private List<MyProjectBean.SubBean> proList = new ArrayList<>();
    //是否需要再次获取数据
    private boolean isNeedRefresh;

    @Override
    protected void getExtraData() {
        super.getExtraData();
        Bundle bundle = getArguments();
        // Without arguments, the scope keeps its "join" default.
        if(bundle!=null){
            requrstType = bundle.getString("type");
            if("我负责的".equals(requrstType)){
                searchScope = "charge";
            }else if("我参与的".equals(requrstType)){
                searchScope = "join";
            }else if("我搭建的".equals(requrstType)){
                searchScope = "created";
            }else {
                searchScope = "join";
            }
        }

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registration happens here, so events reach the fragment only after its widgets exist.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onEventMainThread(Events.ProjectSortEvent event) {
        order = event.getOrder();
        searchDateEndStr = event.getSearchDateEndStr();
        searchDateStartStr=event.getSearchDateStartStr();
        TLog.i(TAG,"onEventMainThread--"+searchScope);
        // The flag is set first so the reload is remembered if the fragment is hidden, and it is
        // cleared right away when the fragment is visible.
        isNeedRefresh = true;
        if(isVisiableToUser){
            isNeedRefresh = false;
                // A new filter restarts at page 1 so that onNext replaces the list rather than
                // appending to it.
                pageNum = 1;
                requestList("",true);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoadData keeps this from reloading before the first load. The flag is cleared before
        // the request so that a second visibility change does not repeat it.
        if(isLoadData && isNeedRefresh && isVisibleToUser){
            isNeedRefresh = false;
            pageNum =1;
            requestList("",true );
        }
    }

    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<MyProjectBean> reqCallBack = new ReqCallBack<MyProjectBean>(getActivity(), isShowDialog?new Circle():null,"正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(MyProjectBean bean) {
                // This is ceiling division by the page size: 21 projects give 21/20+1 = 2 pages.
                totalPage = bean.getTotalCount()%20>0?bean.getTotalCount()/20+1:bean.getTotalCount()/20;
                if(pageNum==1){
                    proList.clear();
                    proList.addAll(bean.getList());

                }else {
                    proList.addAll(bean.getList());
                }
                if(totalPage==1 || bean.getList().size()<20){
                    setLoadEnanble(false);
                }else {
                    if(pageNum==totalPage){
                        setLoadEnanble(false);
                    }else {
                        setLoadEnanble(true);
                    }
                }
                if(proList != null && proList.size() >0){
                    setEmptyLayout(4,"");//有数据
                }else {
                    setEmptyLayout(3,"");//无数据
                }
                finishLoading();
                projectAdapter.setList(proList);


            }
        };
        addRequest(reqCallBack);
        // The date strings pass through as received from the event, and the order is used only
        // when it is non-empty.
        apiRequest.getMyProjectList(searchScope,order.length()>0?order:Appcontext.proListSort,searchDateStartStr,searchDateEndStr,pageNum,20)
                .subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        if(projectAdapter == null){
            projectAdapter = new ProjectAdapter(getActivity(), proList);
        }
        return projectAdapter;
    }

    @Override
    public void onItemClickListner(int position) {
        super.onItemClickListner(position);
        // position indexes proList, which the adapter was built over, so it has to match the
        // displayed rows.
        Intent i = ProjectDetActivity.newIndexIntent(getActivity(), proList.get(position).getProjectId());
        startActivity(i);
    }
}
