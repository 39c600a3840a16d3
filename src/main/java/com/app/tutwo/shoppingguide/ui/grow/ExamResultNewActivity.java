/*
 * Result and ranking page for one exam, opened with a serialized exam item and a task id. The
 * item's id drives two requests: a paged ranking list of 20 per page, loaded through the
 * pull-to-refresh layout, and the exam details, whose attempt count gates retakes. Each ranking
 * response fills the list, and its first entry plus the current user's info fill a header view
 * built before the adapter is set. Buttons retake the exam, open answers in ExamActivity, show
 * history, or close this page and any open ExamActivity.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ExamResultListNewAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamRankBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TimeUtils;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.utils.bar.StatusBarUtil;
import com.app.tutwo.shoppingguide.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 考卷考试结果页,
 */

public class ExamResultNewActivity extends BaseActivity {
    /**
     * Has no binding annotation; it is assigned in getHeadView from the header layout, so it is
     * usable only after initData builds the header.
     */
    TextView tv_shop_name;
    @BindView(R.id.list_item)
    ListView listItem;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bar_cicle)
    CircleImageView bar_cicle;
    @BindView(R.id.ll_rexam)
    LinearLayout llRexam;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    @BindView(R.id.ll_bar)
    LinearLayout toolbar;
    @BindView(R.id.btn_bar_layout)
    View buttonBar;

    private CircleImageView no1Avator;
    private CircleImageView imgAvator;
    private TextView tvMuchScore;
    private TextView tvNo1Name;
    private TextView tvRank;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvScore;

    /**
     * Tags passed through requestScore so the callbacks know whether to close the refresh
     * indicator (LOAD) or the load-more indicator (LOAD_MORE).
     */
    public static final String LOAD = "load";
    public static final String LOAD_MORE = "more";
    private int taskId;

    /**
     * page is the next ranking page to ask for, 1-based; totalpage is recomputed from every
     * response's total count.
     */
    private int page = 1;
    private int totalpage = 1;

    private int mOffset = 0;
    private int mScrollY = 0;

    private ExamResultListNewAdapter adapter;

    /**
     * Ranking rows shown by the adapter; page 1 replaces them and later pages append.
     */
    private List<ExamRankBean.ListBean> dataList = new ArrayList<>();
    private ExamListBean.ListBean exambean = null;
    /**
     * Exam details from getSubjectInfo; stays null until that response arrives, and onClick treats
     * null as "no attempt limit known".
     */
    private ExamBean mExamBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_result_news_layout;
    }


    @Override
    protected void initData() {
        super.initData();
        StatusBarUtil.immersive(this, Color.parseColor("#248fe0"));
        StatusBarUtil.setPaddingSmart(this, toolbar);

        // Both extras come from the caller; a missing "taskId" becomes -1 and is only forwarded to
        // ExamActivity.
        exambean = (ExamListBean.ListBean) getIntent().getSerializableExtra("exambean");
        taskId = getIntent().getIntExtra("taskId", -1);
        // Every request and click path reads exambean.getId(), so without the item the page closes
        // before any setup.
        if (exambean == null) {
            //考试产生的空指针退出
            finish();
            return;
        }
        dataList.clear();
        adapter = new ExamResultListNewAdapter(this.dataList, ExamResultNewActivity.this);
        listItem.setDividerHeight(0);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions; it also means adapter rows start at list position 1.
        listItem.addHeaderView(getHeadView());
        listItem.setAdapter(adapter);
        //考试排行和成绩的请求
        initRefrsh();
        // Runs alongside the ranking load; its result is only needed when the retake button is
        // pressed.
        getSubjectInfo(exambean.getId());
    }

    /**
     * Inflates the header with no parent and keeps references to its views in fields, which setNo1
     * later fills from each ranking response.
     */
    private View getHeadView() {
        View view = getLayoutInflater().inflate(R.layout.exam_result_head_layout, null);
        no1Avator = view.findViewById(R.id.no1_avator);
        imgAvator = view.findViewById(R.id.img_avator);
        tvMuchScore = view.findViewById(R.id.tv_much_score);//分数
        tvNo1Name = view.findViewById(R.id.tv_no1_name);
        tvRank = view.findViewById(R.id.tv_rank);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvScore = view.findViewById(R.id.tv_score);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        return view;
    }

    private void initRefrsh() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 so onNext clears the old rows before adding the new
                // ones.
                page = 1;
                requestScore(LOAD);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more only asks for another page while pages remain; otherwise it marks
                // loading as finished so the footer stops offering more.
                if (page < totalpage) {
                    page++;
                    requestScore(LOAD_MORE);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                }
            }
        });
    }

    private void requestScore(final String type) {
        GrowRequest request = new GrowRequest();
        request.getExamRank(this, new BaseSubscriber<ExamRankBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes the page++ from onLoadmore, so the next attempt asks
                // for the same page again.
                if (LOAD_MORE.equals(type) && page > 1) {
                    page--;
                }
                requestFailed(type);
            }

            @Override
            public void onNext(ExamRankBean bean) {
                // Pages are the total count divided by 20, rounded up: a total of 45 gives 45 / 20
                // + 1 = 3 pages, a total of 40 gives 2.
                totalpage = bean.getTotalCount() % 20 > 0 ? bean.getTotalCount() / 20 + 1
                        : bean.getTotalCount() / 20;
                // With a single page, load-more is turned off and any pending load-more is closed;
                // otherwise it is re-enabled, for example after a refresh.
                if (totalpage == 1) {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();

                } else {
                    refreshLayout.setLoadmoreFinished(false);
                }
                if (page == 1) {
                    dataList.clear();
                    dataList.addAll(bean.getList());
                } else {
                    dataList.addAll(bean.getList());
                }

                // Closes the matching indicator and refreshes the adapter before the header is
                // filled.
                requestFinish(type);
                // The first row of the accumulated list is taken as the top-ranked entry and shown
                // in the header next to the current user's info.
                setNo1(dataList.get(0), bean.getCurInfo());


            }
        }, exambean.getId(), "true", Appcontext.getUser_2().getToken(), page, 20);


    }

    /**
     * Finishes whichever indicator the request came from, then redraws the list from dataList.
     */
    private void requestFinish(String type) {
        if (LOAD.equals(type)) {
            requestLoadFinish();
        } else {
            requestLoadMoreFinish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the matching indicator with a failed result; dataList is left as it was.
     */
    private void requestFailed(String type) {
        if (LOAD.equals(type)) {
            requestLoadFailed();
        } else {
            requestLoadmoreFailed();
        }
    }

    private void requestLoadFinish() {
        // The null checks guard callbacks that may run after the view binding is gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void requestLoadMoreFinish() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    private void requestLoadmoreFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(false);
        }
    }

    private void requestLoadFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }


    private void setNo1(ExamRankBean.ListBean bean, ExamRankBean.CurInfoBean curInfoBean) {
        // The placeholder image is chosen by the top entry's sex value ("1", "2", or anything
        // else), and that same placeholder is used for both the top entry's avatar and the current
        // user's avatar.
        if ("1".equals(bean.getSex())) {
            ImageLoader.loadImage(Glide.with(this), no1Avator, bean.getHeadUrl(), R.mipmap.dftouxiang2);
            ImageLoader.loadImage(Glide.with(this), imgAvator, curInfoBean.getHeadUrl(), R.mipmap.dftouxiang2);
        } else if ("2".equals(bean.getSex())) {
            ImageLoader.loadImage(Glide.with(this), no1Avator, bean.getHeadUrl(), R.drawable.rc_ic_def_msg_portrait);
            ImageLoader.loadImage(Glide.with(this), imgAvator, curInfoBean.getHeadUrl(), R.drawable.rc_ic_def_msg_portrait);
        } else {
            ImageLoader.loadImage(Glide.with(this), no1Avator, bean.getHeadUrl(), R.mipmap.guide_avtor);
            ImageLoader.loadImage(Glide.with(this), imgAvator, curInfoBean.getHeadUrl(), R.mipmap.guide_avtor);
        }
        tvMuchScore.setText(bean.getScore() + "");
        tvNo1Name.setText(bean.getRealName());

        // Ranks 1 to 3 are shown as badge images with empty text; any other rank shows its number,
        // and the background is cleared with 0 so an earlier badge does not remain.
        if (curInfoBean.getRank() == 1) {
            tvRank.setBackgroundResource(R.mipmap.no1);
            tvRank.setText("");
        } else if (curInfoBean.getRank() == 2) {
            tvRank.setBackgroundResource(R.mipmap.no2);
            tvRank.setText("");
        } else if (curInfoBean.getRank() == 3) {
            tvRank.setBackgroundResource(R.mipmap.no3);
            tvRank.setText("");
        } else {
            tvRank.setText(curInfoBean.getRank() + "");
            tvRank.setBackgroundResource(0);
        }
        tvName.setText(curInfoBean.getRealName());
        // The shop name is preferred; when it is empty the position text is shown instead.
        if (!TextUtils.isEmpty(curInfoBean.getShopName())) {
            tv_shop_name.setText(curInfoBean.getShopName());
        } else {
            tv_shop_name.setText(curInfoBean.getPosition());
        }

        tvTime.setText(TimeUtils.millis2String2(curInfoBean.getCreateDate()));
        tvScore.setText(curInfoBean.getScore() + "");
    }

    private void getSubjectInfo(final int id) {
        GrowRequest request = new GrowRequest();
        // The response only stores the exam details for the retake check in onClick.
        request.getExams(this, new BaseSubscriber<ExamBean>(this) {
            @Override
            public void onNext(ExamBean examBean) {
                TLog.i("result", examBean.toString());
                mExamBean = examBean;
            }
        }, id);

    }

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }


    @OnClick({R.id.ll_rexam, R.id.ll_exit, R.id.img_back, R.id.llHistory, R.id.tv_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rexam:
                //继续考试
                if (exambean != null && exambean.getLimitCount() != 0 && mExamBean != null && mExamBean.getCurExamCount() >= exambean.getLimitCount()) {
                    SimpleToast.show(this, "考试次数已用尽");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("exambean", exambean);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("check", false);
                    // The retake opens ExamActivity with check false and type "again", and this
                    // page closes so it is not left behind the new attempt.
                    intent.putExtra("type", "again");
                    intent.setClass(this, ExamActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_exit:
                // Closes any ExamActivity still on the activity stack before closing this page, so
                // back does not return to the finished exam.
                if (AppManager.getActivity(ExamActivity.class) != null) {
                    AppManager.getInstance().finishActivity(ExamActivity.class);
                }
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.llHistory:
                Intent hisIntent = new Intent(this, ExamHistoryActivity.class);
                // The id is sent as an int extra, which matches the getIntExtra call in
                // ExamHistoryActivity.
                hisIntent.putExtra("examId", exambean.getId());
                startActivity(hisIntent);
                break;
            case R.id.tv_answer:
                Intent intent = new Intent();
                intent.putExtra("exambean", exambean);
                intent.putExtra("taskId", taskId);
                // Unlike the retake, this opens ExamActivity with check true and checkPos 0 and
                // keeps this page open.
                intent.putExtra("check", true);
                intent.putExtra("checkPos", 0);
                intent.setClass(this, ExamActivity.class);
                startActivity(intent);
                break;
        }
    }
}
