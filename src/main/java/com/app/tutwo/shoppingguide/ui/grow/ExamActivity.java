/*
 * Runs either a timed exam or a read-only review of an answered exam, chosen by the "check" extra.
 * Intent extras supply the exam, the task id, an optional start position and whether to load a
 * retake. initData fetches the questions, and setDataResult seeds questionMap with one empty
 * AnswerBean per question, keyed by its 1-based number. The 1-based index field drives everything
 * after that. The previous/next buttons, the popup grid and setQuestion all read it, and option
 * clicks write the chosen codes back into questionMap under it. Submission comes from the submit
 * button or from the countdown reaching zero; it posts every map value in key order and opens the
 * result screen.
 */
package com.app.tutwo.shoppingguide.ui.grow;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ProblemAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.grow.AnswerBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamBean;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;
import com.app.tutwo.shoppingguide.bean.grow.SubmitResultBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.GrowRequest;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TimeDownUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observer;
import rx.Subscription;

public class ExamActivity extends BaseActivity implements AdapterView.OnItemClickListener, PopWindowUtils.OnExamItemClickListenter {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_option)
    MyListView listOption;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.ll_pre)
    LinearLayout llPre;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.tv_answer_value)
    TextView tv_answer_value;
    /**
     * Built as number + "." + title + a two-character type label, so the coloured span in
     * setQuestion covers exactly that label.
     */
    private String questionTitle;
    /**
     * The current question as a 1-based number. -1 marks an exam with no questions; navigation and
     * the title action check for it before touching the lists.
     */
    private int index = 1;
    /**
     * Holds the options of the question on screen. setQuestion refills it in place and it is
     * shared with the adapter, so a checked list position maps straight to an option.
     */
    private List<ExamBean.QuestListBean.OptionListBean> problemList = new ArrayList<>();
    private List<ExamBean.QuestListBean> questList = new ArrayList<>();
    private TextView rightText;
    private ProblemAdapter optionAdapter;
    private int maxCount;
    /**
     * A TreeMap, so its values come out in ascending question number when they are submitted. Each
     * entry stores the question id and the chosen codes, joined by commas.
     */
    private Map<Integer, AnswerBean> questionMap = new TreeMap<>();
    private Subscription countdownSubscription;
    /**
     * True in review mode. There is no countdown, the options are disabled, the correct answers
     * are shown, and the submit button is never made visible.
     */
    private boolean check;
    private ExamListBean.ListBean exambean;
    /**
     * The 0-based question to open first; -1 means start at question 1.
     */
    private int checkPos = -1;
    /**
     * Either "single" or "multi" for the question on screen. onItemClick uses it to decide how to
     * read the selection.
     */
    private String type;
    private int taskId;
    private boolean isAgain = false;


    @Override
    protected int getContentView() {
        return R.layout.activity_exam_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no further tick tries to update the title or raise a dialog
        // after the activity is gone.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            TLog.i("计时器", "" + countdownSubscription.isUnsubscribed());

        }
    }

    @Override
    protected void initWidget() {
        getExtaData();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        // Only a live exam runs a timer; review mode shows a fixed title instead.
        if (!check) {
            // countdown in seconds; the remaining time is shown as mm:ss in the title
            countdownSubscription = TimeDownUtils.rxcountdown(exambean.getLimitTime() * 60).compose(this.<Long>bindToLifecycle()).subscribe(new Observer<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Each tick is the remaining seconds, split into minutes and seconds with zero
                    // padding. For example, 125 gives m=2 and s=5, which is shown as "02:05".
                    int m = (int) (aLong / 60);
                    int s = (int) (aLong % 60);
                    String S;
                    String M;
                    if (m < 10) {
                        M = "0" + m;
                    } else {
                        M = m + "";
                    }
                    if (s < 10) {
                        S = "0" + s;
                    } else {
                        S = s + "";
                    }
                    // At 00:00 a dialog that cannot be cancelled forces submission through
                    // postExamRequest. The subscription is dropped so no later tick can stack
                    // another dialog.
                    if (m == 0 && s == 0) {
                        TLog.i("倒计时结束处理", "不再考试");
                        new AlertDialog(ExamActivity.this).builder().setTitle("考试结束").setCancelable(false).setMsg("您的考试时间已结束,无法继续考试").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postExamRequest();
                            }
                        }).show();
                        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                            countdownSubscription.unsubscribe();
                            TLog.i("计时器", "" + countdownSubscription.isUnsubscribed());

                        }
                    }
                    mTitle.setTitle(M + ":" + S);
                    mTitle.setTitleColor(Color.parseColor("#2c99ec"));

                }
            });
        } else {
            mTitle.setTitle("答题详情");
        }

        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a live exam, leaving needs confirmation because the answers are not kept;
                // review mode just closes.
                if (!check) {
                    new AlertDialog(ExamActivity.this).builder().setCancelable(false).setTitle("提示").setMsg("退出将不会保存本次考试成绩").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });

        // The right-hand action shows "current/total". setQuestion rewrites this text every time
        // the question changes.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction(index + "/" + maxCount) {
            @Override
            public void performAction(View view) {
                if (index == -1) {
                    SimpleToast.show(ExamActivity.this, "没有考题");
                } else {
                    // The popup receives the answer map and the question list so it can show each
                    // question's state. It calls back onExamItemClick with a 0-based position.
                    PopWindowUtils.showExamResultPop(ExamActivity.this, mTitle, maxCount, questionMap, ExamActivity.this, check, questList);
                }
            }
        });
        rightText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.more_g, 0, 0, 0);
        rightText.setCompoundDrawablePadding(5);


    }

    @Override
    public void onBackPressed() {
        // Applies the same confirmation as the title's back arrow, so the system back key cannot
        // skip it.
        if (!check) {
            new AlertDialog(ExamActivity.this).builder().setCancelable(false).setTitle("提示").setMsg("退出将不会保存本次考试成绩").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    private void getExtaData() {
        exambean = (ExamListBean.ListBean) getIntent().getSerializableExtra("exambean");
        check = getIntent().getBooleanExtra("check", false);
        // checkPos is overwritten only when the extra is present, so it keeps -1 otherwise.
        if (getIntent().getIntExtra("checkPos", -1) != -1) {
            checkPos = getIntent().getIntExtra("checkPos", -1);
        }
        taskId = getIntent().getIntExtra("taskId", -1);
        // The "again" type makes requestData use the retake endpoint.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && "again".equals(getIntent().getStringExtra("type"))) {
            isAgain = true;
        }
        // A task id is needed for submission, so the screen closes without one.
        if (taskId == -1) {
            finish();
        }

    }

    private void requestData() {
        // Both branches hand the result to setDataResult; only the endpoint differs.
        if (isAgain) {
            new GrowRequest().getExamsAgain(ExamActivity.this, new BaseSubscriber<ExamBean>(this, "玩命加载", new ThreeBounce()) {
                @Override
                public void onNext(ExamBean examBean) {
                    setDataResult(examBean);
                }
            }, exambean.getId());
        } else {
            new GrowRequest().getExams(ExamActivity.this, new BaseSubscriber<ExamBean>(this, "玩命加载", new ThreeBounce()) {
                @Override
                public void onNext(ExamBean examBean) {
                    setDataResult(examBean);
                }
            }, exambean.getId());
        }


    }

    private void setDataResult(ExamBean examBean) {
        // An empty list sets index to -1, which blocks navigation and the popup.
        if (examBean.getQuestList().size() <= 0) {
            SimpleToast.show(this, "没有考题");
            index = -1;
        } else {
            questList.clear();
            questList.addAll(examBean.getQuestList());
            maxCount = examBean.getQuestList().size();
            // Every question gets an entry with an empty code list, so unanswered questions are
            // still submitted with their id. For example, three questions give keys 1, 2 and 3.
            for (int i = 0; i < examBean.getQuestList().size(); i++) {
                ExamBean.QuestListBean questListBean = examBean.getQuestList().get(i);
                AnswerBean bean = new AnswerBean();
                bean.setQuestId(questListBean.getId());
                bean.setCodeList("");
                questionMap.put(i + 1, bean);
            }

            // With index at 1, a one-question exam gives index == maxCount == 1, so submit
            // replaces next at once.
            if (index == maxCount && !check) {
                ll_submit.setVisibility(View.VISIBLE);
                llNext.setVisibility(View.GONE);
            }
            // checkPos is 0-based and index is 1-based, so checkPos 2 opens question 3.
            if (checkPos != -1) {
                index = checkPos + 1;
                ExamBean.QuestListBean questListBean = examBean.getQuestList().get(checkPos);
                setQuestion(questListBean);
            } else {
                ExamBean.QuestListBean questListBean = examBean.getQuestList().get(0);
                setQuestion(questListBean);
            }


        }

    }

    private void setQuestion(ExamBean.QuestListBean questListBean) {
        // If a question has no options, nothing on screen is updated.
        if (questListBean.getOptionList().size() > 0) {
            // Any type other than "single" is treated as multiple choice.
            if (questListBean.getType().equals("single")) {
                type = "single";
                listOption.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                questionTitle = index + "." + questListBean.getTitle() + "单选";
                TLog.i(TAG, "单选");
            } else {
                type = "multi";
                listOption.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                questionTitle = index + "." + questListBean.getTitle() + "多选";
                TLog.i(TAG, "多选");
            }
            // highlight the trailing two-character question type label
            SpannableStringBuilder style = new SpannableStringBuilder(questionTitle);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                    R.color.work_blue_bg_color_light)), questionTitle.length() - 2, questionTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTitle.setText(style);
            rightText.setText(index + "/" + maxCount);
            // The list is refilled in place because it is the same list the adapter receives at
            // the end of this method.
            problemList.clear();
            problemList.addAll(questListBean.getOptionList());
            // In review, the checks come from the server's isUserAnswer flags, not from
            // questionMap.
            if (check) {
                listOption.setEnabled(false);
                ll_answer.setVisibility(View.VISIBLE);
                String type = questListBean.getType();
                // ListView keeps checked state by position across data changes, so the previous
                // question's checks are cleared first.
                for (int j = 0; j < problemList.size(); j++) {
                    listOption.setItemChecked(j, false);
                }
                StringBuilder answerStr = new StringBuilder();
                for (int i = 0; i < problemList.size(); i++) {
                    {
                        ExamBean.QuestListBean.OptionListBean optionListBean = problemList.get(i);
                        // For a single question, the last option flagged isAnswer sets the text.
                        // For multiple choice, the correct codes are joined by two spaces and
                        // written once at the last option; for example, A and C give "A  C  ".
                        if ("single".equals(type)) {
                            if (optionListBean.isAnswer()) {
                                tv_answer_value.setText(optionListBean.getCode());
                            }
                            if (optionListBean.isUserAnswer()) {
                                listOption.setItemChecked(i, true);
                            }
                        } else {
                            if (optionListBean.isAnswer()) {
                                answerStr.append(optionListBean.getCode() + "  ");
                            }
                            if (i == problemList.size() - 1) {
                                tv_answer_value.setText(answerStr.toString());
                            }
                            if (optionListBean.isUserAnswer()) {
                                listOption.setItemChecked(i, true);
                            }
                        }
                    }
                }
            } else {
                // In a live exam, the selection for this question is rebuilt from questionMap.
                listOption.setEnabled(true);
                List<ExamBean.QuestListBean.OptionListBean> optionList = questListBean.getOptionList();
                // A missing entry or an empty code list both mean unanswered, so every option is
                // unchecked.
                if (questionMap.get(index) == null) {
                    for (int i = 0; i < optionList.size(); i++) {
                        listOption.setItemChecked(i, false);
                    }
                } else if (TextUtils.isEmpty(questionMap.get(index).getCodeList())) {
                    for (int i = 0; i < optionList.size(); i++) {
                        listOption.setItemChecked(i, false);
                    }
                } else {
                    for (int j = 0; j < problemList.size(); j++) {
                        listOption.setItemChecked(j, false);
                    }
                    AnswerBean answerBean = questionMap.get(index);
                    TLog.i(TAG, "选中记录:" + answerBean.getCodeList());
                    // With a single stored code, any option whose code appears in the stored
                    // string is checked. For example, a stored "B" checks the option with code
                    // "B".
                    if (!answerBean.getCodeList().contains(",")) {
                        for (int i = 0; i < optionList.size(); i++) {
                            if (answerBean.getCodeList().contains(optionList.get(i).getCode())) {
                                listOption.setItemChecked(i, true);
                            }
                        }
                    } else {
                        // With several codes, such as "A,C", the string is split and each option
                        // whose code contains one of the pieces is checked.
                        String[] split = answerBean.getCodeList().split(",");
                        for (int i = 0; i < optionList.size(); i++) {
                            for (int j = 0; j < split.length; j++) {
                                if (optionList.get(i).getCode().contains(split[j])) {
                                    TLog.i(TAG, "设置多选选中记录" + i);
                                    listOption.setItemChecked(i, true);
                                }
                            }

                        }
                    }

                }
                ll_answer.setVisibility(View.GONE);
            }

            optionAdapter.setData(problemList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView updates its checked state before calling this listener, so the reads below
        // already see the new selection.
        if ("single".equals(type)) {
            int checkedItemPosition = listOption.getCheckedItemPosition();
            // Single mode takes the option from the list's checked position, not from the clicked
            // position.
            ExamBean.QuestListBean.OptionListBean optionListBean = problemList.get(checkedItemPosition);
            TLog.i("single答案", optionListBean.getName());
            AnswerBean bean = new AnswerBean();
            bean.setQuestId(questList.get(index - 1).getId());
            bean.setCodeList(optionListBean.getCode());
            // Each click replaces the whole entry for the current question.
            questionMap.put(index, bean);
        } else {
            // The checked codes are joined with commas in option order. For example, options A, B
            // and C with A and C checked give "A,C," and then "A,C" once the trailing comma is
            // trimmed.
            SparseBooleanArray checkedItemPositions = listOption.getCheckedItemPositions();
            StringBuilder questionStr = new StringBuilder();

            List<ExamBean.QuestListBean.OptionListBean> optionList = questList.get(index - 1).getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                boolean b = checkedItemPositions.get(i);
                if (b) {
                    questionStr.append(optionList.get(i).getCode() + ",");
                }
            }
            // If every option is unchecked, an empty string is stored, which setQuestion then
            // treats as unanswered.
            if (questionStr.length() > 0) {
                questionStr.deleteCharAt(questionStr.length() - 1);
            }
            TLog.i("multi答案", questionStr.toString());
            AnswerBean bean = new AnswerBean();
            bean.setQuestId(questList.get(index - 1).getId());
            bean.setCodeList(questionStr.toString());
            questionMap.put(index, bean);
        }

    }

    @Override
    protected void initData() {
        // The adapter and the click listener are attached before the request, so setQuestion can
        // feed the adapter when the data arrives.
        optionAdapter = new ProblemAdapter(this);
        listOption.setDividerHeight(0);
        listOption.setAdapter(optionAdapter);
        listOption.setOnItemClickListener(this);
        requestData();
    }

    @OnClick({R.id.ll_submit, R.id.ll_pre, R.id.ll_next})
    public void OnCLick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                if (index == -1) {
                    SimpleToast.show(this, "没有考题");
                } else {
                    // On the last question there is nothing further. Moving onto the last question
                    // in a live exam swaps the next button for submit.
                    if (index == maxCount) {
                        SimpleToast.show(ExamActivity.this, "没有下一题");
                    } else {
                        index++;
                        if (index == maxCount && !check) {
                            ll_submit.setVisibility(View.VISIBLE);
                            llNext.setVisibility(View.GONE);
                        } else {
                            ll_submit.setVisibility(View.GONE);
                            llNext.setVisibility(View.VISIBLE);
                        }

                        ExamBean.QuestListBean questListBean = questList.get(index - 1);
                        setQuestion(questListBean);
                    }
                }
                break;
            case R.id.ll_pre:
                if (index == -1) {
                    SimpleToast.show(this, "没有考题");
                } else {
                    // Moving back always leaves a later question, so the next button is restored
                    // and submit is hidden.
                    if (index == 1) {
                        SimpleToast.show(ExamActivity.this, "没有上一题");
                    } else {
                        index--;
                        ExamBean.QuestListBean questListBean = questList.get(index - 1);
                        setQuestion(questListBean);
                        ll_submit.setVisibility(View.GONE);
                        llNext.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case R.id.ll_submit:
                // Submission goes through a confirmation dialog first.
                new AlertDialog(ExamActivity.this).builder().setCancelable(false).setTitle("提交试卷").setMsg("确定要马上提交考试结果？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postExamRequest();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
        }
    }

    private void postExamRequest() {
        // The TreeMap gives its values in ascending question order, and they are copied into a
        // list for the request.
        Collection<AnswerBean> values = questionMap.values();
        List<AnswerBean> valueList = new ArrayList<>(values);
        new GrowRequest().submitExam(this, new BaseSubscriber<SubmitResultBean>(this, "正在提交", new Circle()) {
            @Override
            public void onNext(SubmitResultBean submitResultBean) {
                // On success, the result screen opens with the same task and exam, and this screen
                // finishes.
                Intent intent = new Intent();
                intent.putExtra("taskId", taskId);
                intent.putExtra("exambean", exambean);
                intent.setClass(ExamActivity.this, ExamResultNewActivity.class);
                startActivity(intent);
                finish();
            }
        }, taskId, exambean.getId(), exambean.getVersion(), valueList);
    }

    @Override
    public void onExamItemClick(int position) {
        // The popup position is 0-based, so it is shifted to the 1-based index. The button swap
        // then follows the same rule as the next button.
        index = position + 1;
        if (maxCount == index && !check) {
            ll_submit.setVisibility(View.VISIBLE);
            llNext.setVisibility(View.GONE);
        } else {
            ll_submit.setVisibility(View.GONE);
            llNext.setVisibility(View.VISIBLE);

        }
        ExamBean.QuestListBean questListBean = questList.get(position);
        setQuestion(questListBean);

    }
}
