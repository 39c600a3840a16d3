/*
 * Holds four independent strings for an invite share, each with a plain getter and a setter that
 * stores the value unchanged.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;

/**
 * 邀请信息实体类
 */
public class InviteInfoBean implements Serializable {
    /**
     * Fixed version ID; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4549206446674673902L;

    private String inviteRegisterShareTitle;
    /**
     * Kept as a plain String: nothing here checks that it parses as a URL, and null is accepted.
     */
    private String inviteRegisterShareUrl;
    private String inviteRegisterShareImage;
    /**
     * All four fields start as null and stay null until their setters run.
     */
    private String inviteRegisterShareDescript;

    public String getInviteRegisterShareTitle() {
        return inviteRegisterShareTitle;
    }

    public void setInviteRegisterShareTitle(String inviteRegisterShareTitle) {
        this.inviteRegisterShareTitle = inviteRegisterShareTitle;
    }

    public String getInviteRegisterShareUrl() {
        return inviteRegisterShareUrl;
    }

    public void setInviteRegisterShareUrl(String inviteRegisterShareUrl) {
        this.inviteRegisterShareUrl = inviteRegisterShareUrl;
    }

    public String getInviteRegisterShareImage() {
        return inviteRegisterShareImage;
    }

    public void setInviteRegisterShareImage(String inviteRegisterShareImage) {
        this.inviteRegisterShareImage = inviteRegisterShareImage;
    }

    public String getInviteRegisterShareDescript() {
        return inviteRegisterShareDescript;
    }

    public void setInviteRegisterShareDescript(String inviteRegisterShareDescript) {
        this.inviteRegisterShareDescript = inviteRegisterShareDescript;
    }
}
