/*
 * Request body for submitting exam answers: the token, task, exam and version ids, and one
 * AnswerBean per question. It has setters only, so callers fill it field by field before it is
 * sent.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.grow.AnswerBean;

import java.util.List;

/**
 * 提交考试答案
 */
public class SubmitExamBody {

    private String token;
    private long taskId;
    private long examId;
    private long version;
    /**
     * AnswerBean's questId is a long, the same type as ExamBean.QuestListBean.getId().
     */
    private List<AnswerBean> answerList;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setAnswerList(List<AnswerBean> answerList) {
        this.answerList = answerList;
    }
}
