/*
 * Mutable, Serializable address holder with only getters and setters and no validation, so any
 * field stays null until set. Being Serializable lets it travel as an Intent extra or Bundle
 * value.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

/**
 * 非会员填写的收货地址（省市区的id与名称）
 */
public class AddressBean implements Serializable {

    private String name;
    private String phone;
    /**
     * pid, cid and dId carry the region ids; pName, cName and dName carry the names. This class
     * does not keep the two sets in step, so callers set both.
     */
    private String pid;
    private String cid;
    private String dId;
    private String pName;
    private String cName;
    private String dName;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
