/*
 * Holds a set of promotion schemes: a record count and a list of ListBean entries. Each entry has
 * a code, name, description, customer scope, staff limit, validity dates, daily times and brand
 * id. The count and the list are set separately and never checked against each other, so a
 * recordCount of 0 alongside a list of three entries is stored as is. Both classes are
 * Serializable with their own fixed serialVersionUID values.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;
import java.util.List;

public class PromotionBean implements Serializable {


    /**
     * recordCount : 0
     * list : [{"custScope":"string","tppName":"string","descp":"string","fromDate":0,"custLimit":"string","toDate":0,"fromTime":0,"toTime":0,"tppNum":"string","brandId":"string"}]
     */

    private static final long serialVersionUID = -1392960286449195398L;
    /**
     * recordCount defaults to 0, and getList returns null until setList is called.
     */
    private int recordCount;
    private List<ListBean> list;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One scheme entry. It is Serializable with its own fixed id, so the list can be written with
     * the outer object.
     */
    public static class ListBean implements Serializable{

        private static final long serialVersionUID = 6152257529081081330L;
        /**
         * custScope : string
         * tppName : string
         * descp : string
         * fromDate : 0
         * custLimit : string
         * toDate : 0
         * fromTime : 0
         * toTime : 0
         * tppNum : string
         * brandId : string
         */

        private int lineNum;
        private String custScope;//string:会员范围[JM:集盟会员 J:加盟会员 Y:易付/砍价/扫码会员 Q:全国会员 S:商超会员],
        private String tppName;//string:名称,
        private String descp;//string:描述,
        /**
         * fromDate and toDate are longs while fromTime and toTime are ints. They are stored raw
         * with no range or order check, so a toDate earlier than fromDate is kept as given.
         */
        private long fromDate;//integer(int64):生效日期,
        private String custLimit;//string:限制业务员范围[1:限制门店范围 10:不限制门店范围],
        private long toDate;//integer(int64):失效日期,
        private int fromTime;//integer(int32):起始时间,
        private int toTime;//integer(int32):结束时间,
        private String tppNum;//string:编码,
        private String brandId;//string:品牌ID,

        /**
         * lineNum is missing from the sample field list above but is read and written like the
         * rest. It shares its name and int type with PromotionItem and
         * CreateByGuiderBean.TppItems.
         */
        public int getLineNum() {
            return lineNum;
        }

        public void setLineNum(int lineNum) {
            this.lineNum = lineNum;
        }

        public String getCustScope() {
            return custScope;
        }

        public void setCustScope(String custScope) {
            this.custScope = custScope;
        }

        public String getTppName() {
            return tppName;
        }

        public void setTppName(String tppName) {
            this.tppName = tppName;
        }

        public String getDescp() {
            return descp;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public long getFromDate() {
            return fromDate;
        }

        public void setFromDate(long fromDate) {
            this.fromDate = fromDate;
        }

        public String getCustLimit() {
            return custLimit;
        }

        public void setCustLimit(String custLimit) {
            this.custLimit = custLimit;
        }

        public long getToDate() {
            return toDate;
        }

        public void setToDate(long toDate) {
            this.toDate = toDate;
        }

        public int getFromTime() {
            return fromTime;
        }

        public void setFromTime(int fromTime) {
            this.fromTime = fromTime;
        }

        public String getTppNum() {
            return tppNum;
        }

        public void setTppNum(String tppNum) {
            this.tppNum = tppNum;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public int getToTime() {
            return toTime;
        }

        public void setToTime(int toTime) {
            this.toTime = toTime;
        }
    }
}
