/*
 * Lists learning courses for one category, 20 per page, using BaseNewRefreshFragment's paging. The
 * category id comes from the fragment's "id" argument, which CourseNewFragment's getFragment sets.
 * A tap opens LearnContentActivity for the tapped course.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.tutwo.shoppingguide.adapter.FirstCourseListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshFragment;
import com.app.tutwo.shoppingguide.bean.grow.LearnsListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseNewRefreshFragment implements AdapterView.OnItemClickListener{
    private FirstCourseListAdapter adapter;
    private List<LearnsListBean.ListBean> dataList = new ArrayList<>();
    /**
     * This is the category sent with every list request, read once in getExtraData.
     */
    private long cateId;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("courseId",dataList.get(position).getId());
        intent.setClass(getActivity(), LearnContentActivity.class);
        startActivity(intent);
    }

    @Override
    protected HBaseAdapter getAdapter() {
        if(adapter==null){
            adapter = new FirstCourseListAdapter(getActivity(),dataList);
        }
        return adapter;
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        // Bundle.getLong returns 0 when the key is absent, and arguments must have been set or
        // this throws a NullPointerException.
        cateId = getArguments().getLong("id");
    }

    @Override
    protected void initData() {
        super.initData();
        setRefrshEnable(false);
    }

    @Override
    protected void requestList(final String type) {
        // After the callback, the arguments are the category, the current page and a page size of
        // 20.
        new GrowRequest().getLearnsList(this, new BaseSubscriber<LearnsListBean>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(LearnsListBean listBean) {
                // Page count rounds totalCount/20 up: 21 items give 21/20+1 = 2 pages.
                totalpage = listBean.getTotalCount()%20>0?listBean.getTotalCount()/20+1:listBean.getTotalCount()/20;
                if(totalpage==1){
                    finishLoadMore(false);
                }else
                    finishLoadMore(true);
                // This runs after the page-count check and decides the final load-more state. A
                // non-empty page selects empty layout 4 and an empty one selects 3.
                if(listBean.getList().size()>0){
                    setEmptyLayout(4);
                    finishLoadMore(true);
                }else {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                }
                // The first page replaces the list and later pages are appended.
                if (page==1) {
                    dataList.clear();
                    dataList.addAll(listBean.getList());
                }else {
                    dataList.addAll(listBean.getList());
                }
                requestFinish(type);
            }
        },cateId,page,20);
    }
}
