/*
 * Lists the unfinished ("undeal") test tasks in pages of 20, built on the base refresh fragment's
 * paging. requestList fetches one page. On success it works out the page count, sets the load-more
 * and empty-layout state, and fills or extends dataList before calling requestFinish. On error it
 * calls requestFailed. A tapped row opens ExamineListActivity with that task's id and exam counts.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.adapter.DependenceListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.grow.CourseListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.ui.grow.ExamineListActivity;

import java.util.ArrayList;
import java.util.List;

public class NoCompleteFragment extends BaseNewRefreshFragment{
    /**
     * Rows shown by the adapter. Each request refills or extends this list, and onItemClick reads
     * from it by position.
     */
    private List<CourseListBean.ListBean> dataList = new ArrayList<>();
    private DependenceListAdapter adapter;

    @Override
    protected HBaseAdapter getAdapter() {
        // The adapter is created once, on dataList, and reused on later calls.
        if(adapter == null) {
            adapter = new DependenceListAdapter(getActivity(), dataList);
        }
        return adapter;
    }

    @Override
    protected void requestList(final String type) {
        GrowRequest request = new GrowRequest();
        request.getAllTestList(this,new BaseSubscriber<CourseListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passes the same type back so the base class can end the refresh or load it
                // started.
                requestFailed(type);
            }

            @Override
            public void onNext(CourseListBean courseListBean) {
                // The page count is the total divided by the page size of 20, rounded up. For a
                // total of 45, 45%20 is 5, so the count is 45/20+1 = 3. A total of 40 gives 2, and
                // a total of 0 gives 0.
                totalpage = courseListBean.getTotalCount()%20>0?courseListBean.getTotalCount()/20+1:courseListBean.getTotalCount()/20;
                if(totalpage == 1){
                    finishLoadMore(false);
                }else{
                    finishLoadMore(true);
                }
                // An empty page sets empty layout state 3 and turns off load more. Any other page
                // sets state 4 and turns it on. This call runs after the page-count check, so its
                // finishLoadMore call is the later one.
                if(courseListBean.getList().size() == 0){
                    setEmptyLayout(3);
                    finishLoadMore(false);
                }else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }
                // Page 1 replaces the whole list, so a pull-to-refresh drops stale rows. Later
                // pages are appended to the rows already shown.
                if(page == 1) {
                    TLog.i("NOcom",courseListBean.getList().size()+"page"+page);
                    dataList.clear();
                    dataList.addAll(courseListBean.getList());
                }else{
                    TLog.i("NOcom",courseListBean.getList().size()+"page"+page);
                    dataList.addAll(courseListBean.getList());
                }
                requestFinish(type);
            }
        },"undeal",page,20);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Keys "taskId", "all" and "exam" carry the task id, its exam count and its current
        // passed-exam count to ExamineListActivity.
        intent.putExtra("taskId",dataList.get(position).getId());
        intent.putExtra("all",dataList.get(position).getExamCount());
        intent.putExtra("exam",dataList.get(position).getCurExamPassCount());
        intent.setClass(getActivity(), ExamineListActivity.class);
        startActivity(intent);
    }
}
