/*
 * Mirrors a push notification payload as plain fields, with snake_case names kept as the keys
 * appear. The top level holds display and id values, an ExtrasBean with a business type and id,
 * and an MContentBean for message content. Every getter and setter reads or writes one field only;
 * nested objects and strings stay null until set, and ints read 0.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

/* 极光推送后实体类 */
public class JpushResponsebean implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible edits to the outer class.
     */
    private static final long serialVersionUID = 7640005189059944158L;

    /**
     * Names such as show_type and n_builder_id keep their underscores so that the field names
     * match the payload keys one for one.
     */
    private int show_type;
    private int n_builder_id;
    private ExtrasBean extras;
    private int n_only;
    private String ad_id;
    private String title;
    private String message;
    private MContentBean m_content;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id( String ad_id ) {
        this.ad_id = ad_id;
    }

    public MContentBean getM_content() {
        return m_content;
    }

    public void setM_content( MContentBean m_content ) {
        this.m_content = m_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public int getN_builder_id() {
        return n_builder_id;
    }

    public void setN_builder_id( int n_builder_id ) {
        this.n_builder_id = n_builder_id;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type( int show_type ) {
        this.show_type = show_type;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public void setExtras( ExtrasBean extras ) {
        this.extras = extras;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

    public int getN_only() {
        return n_only;
    }

    public void setN_only( int n_only ) {
        this.n_only = n_only;
    }

    /**
     * Holds business type and id as strings, so any numeric id arrives as text and must be parsed
     * by the caller.
     */
    public static class ExtrasBean {

        private String bizType;
        private String bizId;

        public String getBizType() {
            return bizType;
        }

        public void setBizType( String bizType ) {
            this.bizType = bizType;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId( String bizId ) {
            this.bizId = bizId;
        }
    }

    /**
     * Holds the m_content part of the payload: a text body, two int values and a nested extras
     * object.
     */
    public static class MContentBean {

        private int n_flag;
        private NExtrasBean n_extras;
        private String n_content;
        private int ad_t;

        public NExtrasBean getN_extras() {
            return n_extras;
        }

        public void setN_extras( NExtrasBean n_extras ) {
            this.n_extras = n_extras;
        }

        public String getN_content() {
            return n_content;
        }

        public void setN_content( String n_content ) {
            this.n_content = n_content;
        }

        public int getN_flag() {
            return n_flag;
        }

        public void setN_flag( int n_flag ) {
            this.n_flag = n_flag;
        }

        public int getAd_t() {
            return ad_t;
        }

        public void setAd_t( int ad_t ) {
            this.ad_t = ad_t;
        }

        /**
         * Has no fields, so any values under n_extras have nowhere to be stored and only the
         * presence of the object can be recorded.
         */
        public static class NExtrasBean {
        }
    }
}
