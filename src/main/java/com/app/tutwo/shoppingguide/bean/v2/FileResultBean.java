/*
 * Describes a stored file by an integer id, a file name and a src string, read-only through
 * getters.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class FileResultBean {
    private int fileId;
    private String fileName;
    private String src;

    public int getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSrc() {
        return src;
    }
}
