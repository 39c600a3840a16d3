/*
 * Paged list of the exams inside one task, built on a shared refresh-list base activity that owns
 * page, totalpage and the list plumbing. requestList fetches 20 items per page for the task id
 * from the intent, replaces or appends rows, and sets the load-more and empty states. A header
 * shows the total and passed subject counts from the intent. Tapping an exam opens its result page
 * if it has a record, and otherwise starts the exam.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CoureseExamListAdapter;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.base.BaseNewRefreshActivity;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ExamineListActivity extends BaseNewRefreshActivity {


    @BindView(R.id.title)
    TitleBar mTitle;

    /**
     * All three come from intent extras and default to -1; all and exam are only displayed in the
     * header text.
     */
    private int taskId;
    private int all;
    private int exam;

    private List<ExamListBean.ListBean> dataList = new ArrayList<>();
    private CoureseExamListAdapter adapter;

    /**
     * Created lazily and then reused, so every call hands the base class the same adapter bound to
     * dataList.
     */
    @Override
    protected HBaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CoureseExamListAdapter(this, dataList);
        }
        return adapter;
    }

    @Override
    protected void requestList(final String type) {
        GrowRequest mGrowRequest = new GrowRequest();
        mGrowRequest.getTaskExamList(this, new BaseSubscriber<ExamListBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestFailed(type);
            }

            @Override
            public void onNext(ExamListBean bean) {
                // Same rounding-up as the result page: 45 items make 3 pages of 20, and 40 items
                // make 2.
                totalpage = bean.getTotalCount() % 20 > 0 ? bean.getTotalCount() / 20 + 1
                        : bean.getTotalCount() / 20;
                if (totalpage == 1) {
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                }

                // This second check runs after the page-count check and sets load-more again: an
                // empty page shows empty layout state 3 and disables load-more, a non-empty page
                // enables it and shows state 4.
                if (bean.getList().size() == 0) {
                    setEmptyLayout(3);
                    finishLoadMore(false);
                } else {
                    finishLoadMore(true);
                    setEmptyLayout(4);
                }
                // Page 1 replaces the rows so a refresh does not duplicate them; later pages
                // append.
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(bean.getList());
                } else {
                    dataList.addAll(bean.getList());
                }
                requestFinish(type);
            }
        }, taskId, Appcontext.getUser_2().getToken(), page, 20);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list position counts the head view, so it is shifted down by one to index dataList.
        ExamListBean.ListBean bean = dataList.get(position - 1);
        // A non-zero record id means the exam already has a result, which opens
        // ExamResultNewActivity; otherwise ExamActivity starts a fresh attempt with check false.
        if (bean.getRecordId() != 0L) {
            intent.putExtra("taskId", taskId);
            intent.putExtra("exambean", bean);
            intent.setClass(this, ExamResultNewActivity.class);
            startActivity(intent);
        } else {
            intent.putExtra("exambean", bean);
            intent.putExtra("taskId", taskId);
            intent.putExtra("check", false);
            intent.setClass(this, ExamActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void getExtraData() {
        super.getExtraData();
        if (getIntent() != null) {
            taskId = getIntent().getIntExtra("taskId", -1);
            all = getIntent().getIntExtra("all", -1);
            exam = getIntent().getIntExtra("exam", -1);

        }
    }

    @Override
    protected View getHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.head_exam_layout, null);
        TextView tv1 = headView.findViewById(R.id.tv_all);
        TextView tv2 = headView.findViewById(R.id.tv_exam_count);
        // Uses the values read in getExtraData, so it shows -1 when the extras are missing.
        tv1.setText("考试科目:" + all + "门");
        tv2.setText("已通过:" + exam + "门");
        return headView;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("任务考卷列表");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamineListActivity.this.finish();
            }
        });

    }
}
