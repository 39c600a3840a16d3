/*
 * Wraps a list of CodeValuesBean entries, each carrying only display text. Neither level has
 * setters, so parsing fills both.
 */
package com.app.tutwo.shoppingguide.bean;

import java.util.List;

/**
 * 货架类型
 */
public class ShelveTypeBean {

    private List<CodeValuesBean> codeValues;

    public List<CodeValuesBean> getCodeValues() {
        return codeValues;
    }

    public static class CodeValuesBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
