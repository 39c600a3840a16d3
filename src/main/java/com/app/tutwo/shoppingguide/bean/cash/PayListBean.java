/*
 * Wraps a list of value and label pairs held in CodeValuesBean; both classes only store what is
 * set.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;
import java.util.List;

public class PayListBean implements Serializable {


    private static final long serialVersionUID = 3482996009724305270L;
    private List<CodeValuesBean> codeValues;

    public List<CodeValuesBean> getCodeValues() {
        return codeValues;
    }

    public void setCodeValues(List<CodeValuesBean> codeValues) {
        this.codeValues = codeValues;
    }


    /**
     * This nested class declares no serialVersionUID, so Java derives one from the class shape and
     * any member change alters it. PayListBean's fixed id does not cover it.
     */
    public static class CodeValuesBean implements Serializable {
        private String value;
        private String chs;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getChs() {
            return chs;
        }

        public void setChs(String chs) {
            this.chs = chs;
        }
    }
}
