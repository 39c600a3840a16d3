/*
 * A mutable department record of an id string and a name, each with a plain getter and setter.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class DeptBean {
    private String depId;
    private String name;

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
