/*
 * Models one page of order results: a total count plus a list of order rows, each row being a
 * ListBean with customer, progress, return and total fields. Both levels are plain holders filled
 * through setters and read back through getters. Nothing is computed or checked, so any field may
 * be null or zero until it is set. The outer class and ListBean each declare their own
 * serialVersionUID, and the graph serializes only if whatever is placed in cdoDtls is serializable
 * too.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;
import java.util.List;

/**
 * Description 我的订单列表
 */
public class O2OListBean implements Serializable {
    /**
     * Description此标识用来序列化，把对象转换为字节序列
     */
    private static final long serialVersionUID = -6801984413105010961L;

    /**
     * Kept apart from list, so it need not equal list.size(); for example, a count of 40 can
     * travel with a page of 10 rows.
     */
    private int tocalCount;
    /**
     * Description 封装了一个list的对象
     */
    private List<ListBean> list;

    /**
     * Description 获取tocalCount Description 设置tocalCount
     */
    public int getTocalCount() {
        // Returns 0 if the setter was never called, since an int field defaults to zero.
        return tocalCount;
    }

    /**
     * Accepts any int, negatives included; nothing ties it to the list size.
     */
    public void setTocalCount(int tocalCount) {
        this.tocalCount = tocalCount;
    }
    /**
     * Description 获取list Description 设置list
     */
    public List<ListBean> getList() {
        // Returns the stored reference, or null if setList was never called, so guard before
        // iterating.
        return list;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Description 一个静态的成员内部类，封装list实体对象
     */
    public static class ListBean implements Serializable {

        /**
         * Description 此标识用来序列化
         */
        private static final long serialVersionUID = 8574347229727843188L;
        /**
         * Like every other ListBean field, these stay null until their setters run.
         */
        private String rfsKind;//		退货种类
        private String custCty;//	客户城市
        private String custPvn;//	客户省
        /**
         * Description 单据编号
         */
        private String cdoNum;
        /**
         * Description 单据日期
         */
        private String docDate;
        /**
         * Description 客户地址
         */
        private String custAddr;
        /**
         * Description 客户手机号码
         */
        private String custMblNum;
        /**
         * Description 客户名称
         */
        private String custName;

        /**
         * No fixed set of values is enforced for these strings.
         */
        private String custDist;
        private String effective;
        /**
         * Description 操作时间
         */
        private String opTime;
        /**
         * Description 进度代码
         */
        private String progressCode;
        /**
         * Description 进展
         */
        private String progress;
        /**
         * Description 备注
         */
        private String remarks;
        /**
         * Description 退货原因
         */
        private String rfsRsn;
        /**
         * Description 出货数量
         */
        private int ttlDelivQty;
        /**
         * Description 出货金额
         */
        private float ttlDelivVal;
        /**
         * Description 总数量
         */
        private int ttlQty;
        /**
         * Description 总退货数量
         */
        private int ttlRtnQty;
        /**
         * Description 总退货金额
         */
        private float ttlRtnVal;
        /**
         * Description 总金额
         */
        private float ttlVal;

        /**
         * Description 订单明细列表
         */
        private List<?> cdoDtls;

        /**
         * Description 获取rfsKind ：退货种类
         *
         * @return
         */
        public String getRfsKind() {
            return rfsKind;
        }

        /**
         * Description 设置rfsKind ：退货种类
         *
         * @param rfsKind
         */
        public void setRfsKind(String rfsKind) {
            this.rfsKind = rfsKind;
        }

        /**
         * Each getter below returns its field as stored and each setter replaces it, with no
         * validation or cross-field conversion.
         */
        public String getCdoNum() {
            return cdoNum;
        }

        public void setCdoNum(String cdoNum) {
            this.cdoNum = cdoNum;
        }

        public String getCustAddr() {
            return custAddr;
        }

        public void setCustAddr(String custAddr) {
            this.custAddr = custAddr;
        }

        public String getCustCty() {
            return custCty;
        }

        public void setCustCty(String custCty) {
            this.custCty = custCty;
        }

        public String getCustDist() {
            return custDist;
        }

        public void setCustDist(String custDist) {
            this.custDist = custDist;
        }

        public String getCustMblNum() {
            return custMblNum;
        }

        public void setCustMblNum(String custMblNum) {
            this.custMblNum = custMblNum;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustPvn() {
            return custPvn;
        }

        public void setCustPvn(String custPvn) {
            this.custPvn = custPvn;
        }

        public String getDocDate() {
            return docDate;
        }

        public void setDocDate(String docDate) {
            this.docDate = docDate;
        }

        public String getEffective() {
            return effective;
        }

        public void setEffective(String effective) {
            this.effective = effective;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getProgressCode() {
            return progressCode;
        }

        public void setProgressCode(String progressCode) {
            this.progressCode = progressCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRfsRsn() {
            return rfsRsn;
        }

        public void setRfsRsn(String rfsRsn) {
            this.rfsRsn = rfsRsn;
        }

        /**
         * Quantities are int, so a fractional quantity such as 2.5 must be narrowed by the caller,
         * to 2, before it can be set.
         */
        public int getTtlDelivQty() {
            return ttlDelivQty;
        }

        public void setTtlDelivQty(int ttlDelivQty) {
            this.ttlDelivQty = ttlDelivQty;
        }

        /**
         * Amounts are float, which holds about seven significant digits; for example, 12345678.9
         * stored here reads back as 12345679.
         */
        public float getTtlDelivVal() {
            return ttlDelivVal;
        }

        public void setTtlDelivVal(float ttlDelivVal) {
            this.ttlDelivVal = ttlDelivVal;
        }

        public int getTtlQty() {
            return ttlQty;
        }

        public void setTtlQty(int ttlQty) {
            this.ttlQty = ttlQty;
        }

        public int getTtlRtnQty() {
            return ttlRtnQty;
        }

        public void setTtlRtnQty(int ttlRtnQty) {
            this.ttlRtnQty = ttlRtnQty;
        }

        /**
         * Nothing keeps ttlRtnVal within ttlVal or ttlRtnQty within ttlQty; each total is set on
         * its own.
         */
        public float getTtlRtnVal() {
            return ttlRtnVal;
        }

        public void setTtlRtnVal(float ttlRtnVal) {
            this.ttlRtnVal = ttlRtnVal;
        }

        public float getTtlVal() {
            return ttlVal;
        }

        public void setTtlVal(float ttlVal) {
            this.ttlVal = ttlVal;
        }

        /**
         * Elements are typed as List<?>, so callers must cast each element to the type they
         * stored.
         */
        public List<?> getCdoDtls() {
            return cdoDtls;
        }

        /**
         * Any list is accepted and kept by reference; for the row to serialize, the list and its
         * elements must be serializable.
         */
        public void setCdoDtls(List<?> cdoDtls) {
            this.cdoDtls = cdoDtls;
        }


    }

}
