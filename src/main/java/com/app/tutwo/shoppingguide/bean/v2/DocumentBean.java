/*
 * Describes one document with strings only: creation time, type code and type name, creator,
 * source, file name and visit URL. Each has a plain getter and setter. The class is Serializable
 * with a fixed id and does no parsing or validation.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class DocumentBean implements Serializable {

    private static final long serialVersionUID = 4123635261271727746L;

    /**
     * The time is kept as preformatted text, so sorting by this field orders strings, not
     * instants.
     */
    private String createTimeStr;
    private String docuTypeName;
    private String creatorUsername;
    private String sourceName;
    /**
     * docuType and docuTypeName are set separately, and nothing here keeps them consistent.
     */
    private String docuType;
    private String fileName;
    private String fileVisitUrl;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getDocuTypeName() {
        return docuTypeName;
    }

    public void setDocuTypeName(String docuTypeName) {
        this.docuTypeName = docuTypeName;
    }

    public String getCreatorUsername() {
        return creatorUsername;
    }

    public void setCreatorUsername(String creatorUsername) {
        this.creatorUsername = creatorUsername;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDocuType() {
        return docuType;
    }

    public void setDocuType(String docuType) {
        this.docuType = docuType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileVisitUrl() {
        return fileVisitUrl;
    }

    public void setFileVisitUrl(String fileVisitUrl) {
        this.fileVisitUrl = fileVisitUrl;
    }
}
