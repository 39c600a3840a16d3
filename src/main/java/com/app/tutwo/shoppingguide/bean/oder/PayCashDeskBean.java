package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;
import java.util.List;

/**
 * Description 创建订单，去收银台付款展示，封装对象
 */
public class PayCashDeskBean implements Serializable{

    /**
     * Description 标识序列化保存相关信息
     */
    private static final long serialVersionUID = 5035247892047837280L;

    /**
     * tocalCount is set separately from list, and nothing here ties it to list.size().
     */
    private int tocalCount;
    /**
     * Description list对象
     */
    private List<ListBean> list;

    public int getTocalCount() {
        return tocalCount;
    }

    public void setTocalCount(int tocalCount) {
        this.tocalCount = tocalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Description 对list对象的封装
     * 内部类 ListBean
     */
    public static class ListBean implements Serializable {
        /**
         * Instances written with one serialVersionUID fail to deserialize under another with
         * InvalidClassException. Keep the value fixed while serialized copies may still be read.
         */
        private static final long serialVersionUID = -7950595635168149220L;
        private String progressCode;//进度编码
        private String progress;//进度
        private String rlbNum;//单据号
        private String docDate;//单据日期
        /**
         * shopId and shopName are stored independently. Nothing here looks up the name from the
         * id.
         */
        private String shopId;//门店
        private String shopName;//门店名称
        private String opTime;//最终修改时间

        private int ttlQty;//总数量
        private float egcVal;  //		电子券数量
        /**
         * effective is text, not a boolean, so callers compare against the string value they
         * receive and must handle null.
         */
        private String effective;//是否有效的
        /**
         * pntEnc and pntPs are floats, so whole numbers are exact only up to 16777216. For
         * example, 16777217 stored here reads back as 16777216.0.
         */
        private float pntEnc;//积分语句ID
        private float pntPs;//积分获取规则ID
        /**
         * ttlPayVal is stored as given. Nothing here derives it from ttlVal and egcVal or checks
         * it against them.
         */
        private float ttlPayVal;//实际应付金额
        private float ttlVal;//总金额

        /**
         * Description 获取rlbNum
         *
         * @return
         */
        public String getRlbNum() {
            return rlbNum;
        }

        /**
         * Description 设置rlbNum
         *
         * @param rlbNum
         */
        public void setRlbNum(String rlbNum) {
            this.rlbNum = rlbNum;
        }

        /**
         * Description 获取docDate
         *
         * @return
         */
        public String getDocDate() {
            return docDate;
        }

        /**
         * Description 设置docDate
         *
         * @param docDate
         */
        public void setDocDate(String docDate) {
            this.docDate = docDate;
        }

        /**
         * Description 获取effective
         *
         * @return
         */
        public String getEffective() {
            return effective;
        }

        /**
         * Description 设置effective
         *
         * @param effective
         */
        public void setEffective(String effective) {
            this.effective = effective;
        }

        /**
         * Description 获取egcVal
         *
         * @return
         */
        public float getEgcVal() {
            return egcVal;
        }

        /**
         * Description 设置egcVal
         *
         * @param egcVal
         */
        public void setEgcVal(float egcVal) {
            this.egcVal = egcVal;
        }

        /**
         * Description 获取opTime
         *
         * @return
         */
        public String getOpTime() {
            return opTime;
        }

        /**
         * Description  设置opTime
         *
         * @param opTime
         */
        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        /**
         * Description 获取pntEnc
         *
         * @return
         */
        public float getPntEnc() {
            return pntEnc;
        }

        /**
         * Description 设置pntEnc
         *
         * @param pntEnc
         */
        public void setPntEnc(float pntEnc) {
            this.pntEnc = pntEnc;
        }

        /**
         * Description 获取pntPs
         *
         * @return
         */
        public float getPntPs() {
            return pntPs;
        }

        /**
         * Description 设置pntPs
         *
         * @param pntPs
         */
        public void setPntPs(float pntPs) {
            this.pntPs = pntPs;
        }

        /**
         * Description 获取progress
         *
         * @return
         */
        public String getProgress() {
            return progress;
        }

        /**
         * Description 设置progress
         *
         * @param progress
         */
        public void setProgress(String progress) {
            this.progress = progress;
        }

        /**
         * Description 获取progressCode
         *
         * @return
         */
        public String getProgressCode() {
            return progressCode;
        }

        /**
         * Description 设置progressCode
         *
         * @param progressCode
         */
        public void setProgressCode(String progressCode) {
            this.progressCode = progressCode;
        }



        /**
         * Description 设置shopId
         *
         * @param shopId
         */
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Description 获取shopId
         *
         * @return
         */
        public String getShopId() {
            return shopId;
        }

        /**
         * Description 获取shopName
         *
         * @return
         */
        public String getShopName() {
            return shopName;
        }

        /**
         * Description 设置shopName
         *
         * @param shopName
         */
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Description 获取ttlPayVal
         *
         * @return
         */
        public float getTtlPayVal() {
            return ttlPayVal;
        }

        /**
         * Description 设置ttlPayVal
         *
         * @param ttlPayVal
         */
        public void setTtlPayVal(float ttlPayVal) {
            this.ttlPayVal = ttlPayVal;
        }

        /**
         * Description 获取ttlQty
         *
         * @return
         */
        public int getTtlQty() {
            return ttlQty;
        }

        /**
         * Description 设置ttlQty
         *
         * @param ttlQty
         */
        public void setTtlQty(int ttlQty) {
            this.ttlQty = ttlQty;
        }

        /**
         * Description 获取ttlVal
         *
         * @return
         */
        public float getTtlVal() {
            return ttlVal;
        }

        /**
         * Description 设置ttlVal
         *
         * @param ttlVal
         */
        public void setTtlVal(float ttlVal) {
            this.ttlVal = ttlVal;
        }


    }
}
