/*
 * Logged-in user: the session token, the guider and manager profiles, the shop lists and the
 * userObject role code. Top-level setters let the stored copy be updated field by field. Nothing
 * here ties userObject to whether guider or manager is filled, so either reference may be null and
 * callers must check. The nested beans hold profile strings, and only some of their fields have
 * setters.
 */
package com.app.tutwo.shoppingguide.bean.login;

import java.util.List;

/**
 * 登录用户（导购/管理者），以JSON保存在preferences中
 */
public class User {

    /**
     * Request bodies such as SubmitExamBody, UpdateCashBody and UpdateShopItemBody each have their
     * own token field to fill, e.g. from getToken().
     */
    private String token;
    private GuiderBean guider;
    private ManagerBean manager;
    /**
     * shopList entries carry a shopName, but specialShopList entries have only shopId and
     * shopCode, so a name for them must come from elsewhere.
     */
    private List<ShopListBean> shopList;
    private List<SpecialShopListBean> specialShopList;
    /**
     * Compare userObject with 1 to detect a manager. Being a primitive int, it is 0 if never set.
     */
    private int userObject;//1:管理者

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GuiderBean getGuider() {
        return guider;
    }

    public void setGuider(GuiderBean guider) {
        this.guider = guider;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public List<SpecialShopListBean> getSpecialShopList() {
        return specialShopList;
    }

    public void setSpecialShopList(List<SpecialShopListBean> specialShopList) {
        this.specialShopList = specialShopList;
    }

    public int getUserObject() {
        return userObject;
    }

    public void setUserObject(int userObject) {
        this.userObject = userObject;
    }

    /**
     * All guider ids are Strings, shopId included. AppOrderBean.ListBean.guiderShop is an int, so
     * comparing them needs a conversion, e.g. Integer.parseInt("12") == 12. Setters exist for
     * guiderId, shopId, shopName, mobile and headPortrait; realName, sex, grade and entryTime are
     * read-only.
     */
    public static class GuiderBean {
        private String guiderId;
        private String shopId;
        private String shopName;
        private String mobile;
        private String headPortrait;
        private String realName;
        private String sex;
        private String grade;
        private String entryTime;

        public String getGuiderId() {
            return guiderId;
        }

        public void setGuiderId(String guiderId) {
            this.guiderId = guiderId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getGrade() {
            return grade;
        }

        public String getEntryTime() {
            return entryTime;
        }
    }

    /**
     * A manager is also identified by a guiderId String. Only headPortrait has a setter, so it is
     * the one field of this profile that can be changed and written back here.
     */
    public static class ManagerBean {
        private String guiderId;
        private String mobile;
        private String headPortrait;
        private String sex;
        private String realName;
        private String position;
        private String entryTime;

        public String getGuiderId() {
            return guiderId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getSex() {
            return sex;
        }

        public String getRealName() {
            return realName;
        }

        public String getPosition() {
            return position;
        }

        public String getEntryTime() {
            return entryTime;
        }
    }

    /**
     * shopId and shopCode are separate read-only Strings, and a shop can be matched by either one.
     */
    public static class ShopListBean {
        private String shopId;
        private String shopCode;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }
    }

    public static class SpecialShopListBean {
        private String shopId;
        private String shopCode;

        public String getShopId() {
            return shopId;
        }

        public String getShopCode() {
            return shopCode;
        }
    }
}
