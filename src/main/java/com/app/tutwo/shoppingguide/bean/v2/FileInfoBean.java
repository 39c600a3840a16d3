/*
 * Carries a file's visit URL, path, type, out id and name as five strings with plain accessors,
 * Serializable under a fixed id.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class FileInfoBean implements Serializable {

    private static final long serialVersionUID = -8470055819569718818L;
    /**
     * fileVisitUrl and filePath are independent; setting one leaves the other unchanged, so
     * callers choose which one to use.
     */
    private String fileVisitUrl;
    private String filePath;
    private String fileType;
    /**
     * Held as a string, so ids must be compared with equals, not ==.
     */
    private String fileOutId;
    private String fileName;

    public String getFileVisitUrl() {
        return fileVisitUrl;
    }

    public void setFileVisitUrl(String fileVisitUrl) {
        this.fileVisitUrl = fileVisitUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileOutId() {
        return fileOutId;
    }

    public void setFileOutId(String fileOutId) {
        this.fileOutId = fileOutId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
