/*
 * Models a page of invoice records as a total count plus a list of ListBean entries. Each entry
 * holds invoice dates as strings, flag and status codes with their display values, a shop code and
 * name, and a long invoice id. It also holds the paging fields page, pageNum, pageSize, rows and
 * startRow. All members are plain fields with getters and setters, and both classes are
 * Serializable under fixed ids.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;
import java.util.List;

public class InvoiceBean implements Serializable {

    private static final long serialVersionUID = -277055790003249994L;
    /**
     * Independent of list.size(); it defaults to 0 and changes only through setTotal.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is an inner, non-static class, so each instance holds a reference to an
     * InvoiceBean. Creating one needs an outer instance, as in invoice.new ListBean(), and
     * serializing an entry also serializes that outer object.
     */
    public class ListBean implements Serializable {

        private static final long serialVersionUID = 6963761380452063023L;
        /**
         * The date fields ending in TStr are strings, so nothing here parses or checks their
         * format, and ordering them compares text.
         */
        private String actualReceivedDateTStr;
        private String endDateTStr;
        private String invoiceDateTStr;
        /**
         * invoiceFlag and invoiceFlagVal are set separately, as are invoiceStatus and
         * invoiceStatusVal. Code that changes a code must update its paired value itself.
         */
        private String invoiceFlag;
        private String invoiceFlagVal;
        private String invoiceNum;
        private String invoiceReceivedDateTStr;
        private String invoiceReceivedFlag;
        private String invoiceStatus;
        private String invoiceStatusVal;
        /**
         * The paging fields page, pageNum, pageSize, rows and startRow are plain ints that default
         * to 0. None is derived from another here; for example, startRow is not computed from page
         * and pageSize.
         */
        private int page;
        private int pageNum;
        private int pageSize;
        /**
         * A plain string stored as set; nothing in this class reads it.
         */
        private String pubDb;
        private int rows;
        private String shopCode;
        private String shopName;
        /**
         * A long, so ids above Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        private long soaInvoiceId;
        private String startDateTStr;
        private int startRow;
        /**
         * status is separate from invoiceStatus; each has its own setter and neither updates the
         * other.
         */
        private String status;
        private String updateTimeTStr;
        /**
         * Kept as a string rather than a boolean, so checks against it compare text values.
         */
        private String hasAuth;

        public String getHasAuth() {
            return hasAuth;
        }

        public void setHasAuth(String hasAuth) {
            this.hasAuth = hasAuth;
        }

        public String getActualReceivedDateTStr() {
            return actualReceivedDateTStr;
        }

        public void setActualReceivedDateTStr(String actualReceivedDateTStr) {
            this.actualReceivedDateTStr = actualReceivedDateTStr;
        }

        public String getEndDateTStr() {
            return endDateTStr;
        }

        public void setEndDateTStr(String endDateTStr) {
            this.endDateTStr = endDateTStr;
        }

        public String getInvoiceDateTStr() {
            return invoiceDateTStr;
        }

        public void setInvoiceDateTStr(String invoiceDateTStr) {
            this.invoiceDateTStr = invoiceDateTStr;
        }

        public String getInvoiceFlag() {
            return invoiceFlag;
        }

        public void setInvoiceFlag(String invoiceFlag) {
            this.invoiceFlag = invoiceFlag;
        }

        public String getInvoiceFlagVal() {
            return invoiceFlagVal;
        }

        public void setInvoiceFlagVal(String invoiceFlagVal) {
            this.invoiceFlagVal = invoiceFlagVal;
        }

        public String getInvoiceNum() {
            return invoiceNum;
        }

        public void setInvoiceNum(String invoiceNum) {
            this.invoiceNum = invoiceNum;
        }

        public String getInvoiceReceivedDateTStr() {
            return invoiceReceivedDateTStr;
        }

        public void setInvoiceReceivedDateTStr(String invoiceReceivedDateTStr) {
            this.invoiceReceivedDateTStr = invoiceReceivedDateTStr;
        }

        public String getInvoiceReceivedFlag() {
            return invoiceReceivedFlag;
        }

        public void setInvoiceReceivedFlag(String invoiceReceivedFlag) {
            this.invoiceReceivedFlag = invoiceReceivedFlag;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getInvoiceStatusVal() {
            return invoiceStatusVal;
        }

        public void setInvoiceStatusVal(String invoiceStatusVal) {
            this.invoiceStatusVal = invoiceStatusVal;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getPubDb() {
            return pubDb;
        }

        public void setPubDb(String pubDb) {
            this.pubDb = pubDb;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public long getSoaInvoiceId() {
            return soaInvoiceId;
        }

        public void setSoaInvoiceId(long soaInvoiceId) {
            this.soaInvoiceId = soaInvoiceId;
        }

        public String getStartDateTStr() {
            return startDateTStr;
        }

        public void setStartDateTStr(String startDateTStr) {
            this.startDateTStr = startDateTStr;
        }

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateTimeTStr() {
            return updateTimeTStr;
        }

        public void setUpdateTimeTStr(String updateTimeTStr) {
            this.updateTimeTStr = updateTimeTStr;
        }
    }
}
