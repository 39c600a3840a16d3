/*
 * Bundles a User with an ImBean so both login results can be passed on as one serializable object.
 * The constructor sets both references as given, and the setters can swap either one later.
 */
package com.app.tutwo.shoppingguide.bean;

import com.app.tutwo.shoppingguide.bean.im.ImBean;
import com.app.tutwo.shoppingguide.bean.login.User;

import java.io.Serializable;

//登录综合对象
public class LoginComBean implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits to this class.
     */
    private static final long serialVersionUID = 7664069459159874431L;
    private User user;
    private ImBean imBean;

    public LoginComBean(User user, ImBean imBean) {
        this.user = user;
        this.imBean = imBean;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ImBean getImBean() {
        return imBean;
    }

    public void setImBean(ImBean imBean) {
        this.imBean = imBean;
    }
}
