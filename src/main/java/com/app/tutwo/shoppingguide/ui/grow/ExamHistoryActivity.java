/*
 * Shows the past exam results for one exam: the exam id comes in through the intent, and one
 * request fetches the exam name and its records, which fill a list. The list and its adapter are
 * set up in initData before the request is sent, so the response callback always finds an adapter
 * to update. Pressing the title bar's back image closes the activity.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.guidev2.ExamHistoryAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.ExamHistoryBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class ExamHistoryActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.listScore)
    MyListView listScore;
    @BindView(R.id.tvExamTitle)
    TextView tvExamTitle;


    /**
     * Backing list handed to the adapter when it is built; records from the response reach the
     * adapter through notifyData rather than being added here.
     */
    private List<ExamHistoryBean.RecordListBean> historyList = new ArrayList<>();
    private ExamHistoryAdapter historyAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("历史成绩");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamHistoryActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an "examId" extra the id is -1, and that value is still sent to the request; the
        // int widens to the long parameter of getHistoryResult.
        int examId = getIntent().getIntExtra("examId", -1);
        listScore.setDividerHeight(0);
        historyAdapter = new ExamHistoryAdapter(this, historyList);
        listScore.setAdapter(historyAdapter);
        // Called last, after the adapter is attached, because onNext writes straight into
        // historyAdapter.
        getHistoryResult(examId);
    }

    private void getHistoryResult(long examId) {
        TaskCheckRequest request = new TaskCheckRequest();//考试记录
        request.getExamRecordHis(this, new BaseSubscriber<ExamHistoryBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ExamHistoryBean examHistoryBean) {
                // The exam title view is only made visible once a response arrives, so it stays in
                // its layout state if loading fails.
                tvExamTitle.setVisibility(View.VISIBLE);
                tvExamTitle.setText(examHistoryBean.getExamName());
                historyAdapter.notifyData(examHistoryBean.getRecordList());
            }
        }, examId);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_history_layout;
    }

}
