/*
 * Describes one invoice: store code and name, status, invoice number and date, plus a log of
 * operations. Each log entry has a remark, type text, operator name and time string. The invoice
 * date is a long, while each log time is a preformatted string.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class InvoiceDetBean {
    private String shopCode;
    private String shopName;
    private String status;
    private String invoiceNum;
    private long invoiceDate;
    /**
     * Log entries keep the order they arrive in; nothing here sorts them.
     */
    private List<LogBean> logs;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public long getInvoiceDate() {
        return invoiceDate;
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    public static class LogBean {
        private String operateRemark;
        private String operateTypeVal;
        private String operateUserName;
        private String createTimeTStr;

        public String getOperateRemark() {
            return operateRemark;
        }

        public String getOperateTypeVal() {
            return operateTypeVal;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public String getCreateTimeTStr() {
            return createTimeTStr;
        }
    }
}
