/*
 * Shows a paged list of the test tasks linked to one course, whose id comes from the "courseId"
 * intent extra. The refresh base class calls requestList, which fetches 20 items per page using
 * the current user's token. Each response sets the page count, the empty layout and the load-more
 * state, then fills dataList, which the lazily built adapter renders. Tapping a task that has
 * exams opens ExamineListActivity; a task without exams only shows a toast.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.DependenceListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshActivity;
import com.app.tutwo.shoppingguide.bean.grow.CourseListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关测试任务
 */

public class DependenceTestActivity extends BaseNewRefreshActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    //课程id
    private int courseId;

    /**
     * The adapter is built on this list and item clicks index into it, so positions in the view
     * match entries here.
     */
    private List<CourseListBean.ListBean> dataList = new ArrayList<>();
    private DependenceListAdapter adapter;

    @Override
    protected HBaseAdapter getAdapter() {
        // Built once and reused, so every call returns the same adapter bound to dataList.
        if (adapter == null) {
            adapter = new DependenceListAdapter(this, dataList);
        }
        return adapter;
    }

    @Override
    protected void requestList(final String type) {
        new GrowRequest().getLinkCourseList(this, new BaseSubscriber<CourseListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(CourseListBean courseListBean) {
                // Ceiling division by the page size of 20; for example, 45 results gives 45 % 20 =
                // 5, so 45 / 20 + 1 = 3 pages.
                totalpage = courseListBean.getTotalCount() % 20 > 0 ? courseListBean.getTotalCount() / 20 + 1 : courseListBean.getTotalCount() / 20;
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }
                // An empty result passes false to finishLoadMore and a non-empty one passes true;
                // these calls come after the page-count ones above.
                if (courseListBean.getList().size() == 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }
                // Page 1 replaces the list, as on a refresh, while later pages append to it.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(courseListBean.getList());
                } else {
                    dataList.addAll(courseListBean.getList());
                }
                requestFinish(type);
            }
        }, courseId, page, 20, Appcontext.getUser_2().getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only tasks with at least one exam open the exam list, which receives the task id, the
        // total exam count and the passed count.
        if (dataList.get(position).getExamCount()>0){
            Intent intent = new Intent();
            intent.putExtra("taskId",dataList.get(position).getId());
            intent.putExtra("all",dataList.get(position).getExamCount());
            intent.putExtra("exam",dataList.get(position).getCurExamPassCount());
            intent.setClass(this, ExamineListActivity.class);
            startActivity(intent);
        }else {
            SimpleToast.show(DependenceTestActivity.this, "当前任务无考题");
        }
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        // A missing extra reads as -1 and closes the screen, because a course id is required for
        // every request.
        courseId = getIntent().getIntExtra("courseId", -1);
        if (courseId == -1) {
            finish();
        }
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("相关测试任务");
        mTitle.setTitleColor(Color.rgb(0x15, 0x18, 0x1a));
        mTitle.setTitleSize(16);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
