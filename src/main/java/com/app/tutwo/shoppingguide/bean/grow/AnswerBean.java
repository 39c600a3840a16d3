/*
 * One answer to submit: questId and the selected option codes. For a single-choice question,
 * codeList holds one code, e.g. "C".
 */
package com.app.tutwo.shoppingguide.bean.grow;

/**
 * 考试答案
 */
public class AnswerBean {

    private long questId;
    private String codeList;//选中的选项，多选以逗号分隔，如 "A,B"

    public void setQuestId(long questId) {
        this.questId = questId;
    }

    /**
     * Only codeList has a getter, so code can read it back before submitting, while questId is
     * write-only.
     */
    public String getCodeList() {
        return codeList;
    }

    public void setCodeList(String codeList) {
        this.codeList = codeList;
    }
}
