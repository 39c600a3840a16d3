/*
 * Response model for a follower list: a totalCount plus one FollowersBean per follower, giving
 * nickname, photo link, attention-times text and an IM user id, all read through getters only.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class AttentionListBean {
    private int totalCount;
    private List<FollowersBean> followers;

    public int getTotalCount() {
        return totalCount;
    }

    public List<FollowersBean> getFollowers() {
        return followers;
    }

    public static class FollowersBean {
        private String nick;
        private String photo;
        /**
         * Kept as a String, so whatever format the server sends reaches the view unchanged.
         */
        private String attentionTimes;
        private String imUserId;

        public String getNick() {
            return nick;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAttentionTimes() {
            return attentionTimes;
        }

        public String getImUserId() {
            return imUserId;
        }
    }
}
