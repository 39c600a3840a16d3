/*
 * Holds four strings for an invite share: title, description, image and link. Each has a plain
 * getter and setter, and the class is Serializable, so an instance can be written to and read back
 * from a Java object stream.
 */
package com.app.tutwo.shoppingguide.bean.share;

import java.io.Serializable;

public class ShareBean implements Serializable{

    /**
     * This id is fixed; if it changes, instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4737493711461703746L;
    /**
     * All four fields start as null until their setter runs. Nothing here validates or trims them.
     */
    private String inviteAttentionShareTitle;
    private String inviteAttentionShareDescript;
    private String inviteAttentionShareImage;
    private String inviteAttentionShareUrl;

    public String getInviteAttentionShareTitle() {
        return inviteAttentionShareTitle;
    }

    public void setInviteAttentionShareTitle(String inviteAttentionShareTitle) {
        this.inviteAttentionShareTitle = inviteAttentionShareTitle;
    }

    public String getInviteAttentionShareDescript() {
        return inviteAttentionShareDescript;
    }

    public void setInviteAttentionShareDescript(String inviteAttentionShareDescript) {
        this.inviteAttentionShareDescript = inviteAttentionShareDescript;
    }

    public String getInviteAttentionShareImage() {
        return inviteAttentionShareImage;
    }

    public void setInviteAttentionShareImage(String inviteAttentionShareImage) {
        this.inviteAttentionShareImage = inviteAttentionShareImage;
    }

    public String getInviteAttentionShareUrl() {
        return inviteAttentionShareUrl;
    }

    public void setInviteAttentionShareUrl(String inviteAttentionShareUrl) {
        this.inviteAttentionShareUrl = inviteAttentionShareUrl;
    }
}
