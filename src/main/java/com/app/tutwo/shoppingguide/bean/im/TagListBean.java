/*
 * Member tag groups, each with a name and a tag list. Only the nested TagBean is Serializable, so
 * single tags can be serialized while the group class itself cannot. TagBean has setters for all
 * three fields, so a tag can be built or changed on the client; for example, marked can be set
 * from "N" to "Y".
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;
import java.util.List;

/**
 * 会员标签分组
 */
public class TagListBean {

    private String groupName;
    private List<TagBean> tag;

    public String getGroupName() {
        return groupName;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public static class TagBean implements Serializable {
        private static final long serialVersionUID = -1837205562916734109L;

        private String tagId;
        private String tagName;
        private String marked;//Y:已添加 N:未添加

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getMarked() {
            return marked;
        }

        public void setMarked(String marked) {
            this.marked = marked;
        }
    }
}
