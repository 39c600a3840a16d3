/*
 * An exam paper: curExamCount plus its questions. Each question has a long id, a type, a title, a
 * result and its options. Every option carries two independent flags, answer and userAnswer, so
 * one option can be correct, picked, both or neither.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.util.List;

/**
 * 试卷
 */
public class ExamBean {

    private int curExamCount;
    private List<QuestListBean> questList;

    public int getCurExamCount() {
        return curExamCount;
    }

    public List<QuestListBean> getQuestList() {
        return questList;
    }

    public static class QuestListBean {
        private long id;
        /**
         * Only the exact String "single" means single choice, so compare with equals; any other
         * value, including null, falls into the multiple-choice case.
         */
        private String type;//single:单选，其他:多选
        private String title;
        private String result;//pass / unpass
        private List<OptionListBean> optionList;

        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getResult() {
            return result;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        /**
         * Options are told apart by code. Joining the codes of the chosen options with commas
         * gives the codeList that AnswerBean sends; for example, picking codes B and D gives
         * "B,D".
         */
        public static class OptionListBean {
            private String code;
            private String name;
            private boolean answer;
            private boolean userAnswer;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public boolean isAnswer() {
                return answer;
            }

            public boolean isUserAnswer() {
                return userAnswer;
            }
        }
    }
}
