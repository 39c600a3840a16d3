/*
 * Describes one set-goods entry with a name, a position string and two int ids, stored and
 * returned unchanged by getter and setter pairs, and it is serializable through the standard Java
 * mechanism.
 */
package com.app.tutwo.shoppingguide.bean.custom;

import java.io.Serializable;

public class HotMealBean implements Serializable{


    private static final long serialVersionUID = 1549360426898121574L;

    /**
     * The field name starts with a capital letter, so any reflection that maps by field name
     * rather than by accessor sees Name, not name.
     */
    private String Name;
    private String setgoodsPosition;
    private int setgoodsId;
    private int setgoodsCateId;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSetgoodsPosition() {
        return setgoodsPosition;
    }

    public void setSetgoodsPosition(String setgoodsPosition) {
        this.setgoodsPosition = setgoodsPosition;
    }

    public int getSetgoodsId() {
        return setgoodsId;
    }

    public void setSetgoodsId(int setgoodsId) {
        this.setgoodsId = setgoodsId;
    }

    public int getSetgoodsCateId() {
        return setgoodsCateId;
    }

    public void setSetgoodsCateId(int setgoodsCateId) {
        this.setgoodsCateId = setgoodsCateId;
    }
}
