/*
 * Wraps a list of form entries that each carry only a form name; the list may be null when absent.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class FormTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String formName;

        public String getFormName() {
            return formName;
        }
    }
}
