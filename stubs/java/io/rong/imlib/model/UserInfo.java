/*
 * Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.UserInfo (chat library, not served here).
 * MemberFragment's RongIM.UserInfoProvider and ConversationActivity build it from an id, a name and a portrait;
 * the kit stand-in shows the name as the title of a conversation (it shows no portraits, so that is not kept).
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.userId = id;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
