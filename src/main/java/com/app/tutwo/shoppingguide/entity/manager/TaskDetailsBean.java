/*
 * Full detail of one task: name, type as both a number and text, start, end and push dates as
 * longs, a description, a passbackImg value, the covered shops as ShopInfo and the items as
 * ItemListDataBean names. Everything is read through getters, and the nested classes only carry
 * values.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class TaskDetailsBean {
    private String name;
    /**
     * The type appears twice, as the numeric typeId and as the text in type.
     */
    private int typeId;
    private String type;
    private long startDate;
    private long endDate;
    private long pushDate;
    private String description;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to its values.
     */
    private int passbackImg;
    private List<ShopInfo> shopList;
    private List<ItemListDataBean> itemList;

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getPushDate() {
        return pushDate;
    }

    public String getDescription() {
        return description;
    }

    public int getPassbackImg() {
        return passbackImg;
    }

    public List<ShopInfo> getShopList() {
        return shopList;
    }

    public List<ItemListDataBean> getItemList() {
        return itemList;
    }

    public static class ShopInfo {
        private long shopId;
        private String shopCode;
        private String shopName;

        public long getShopId() {
            return shopId;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }
    }

    public static class ItemListDataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
