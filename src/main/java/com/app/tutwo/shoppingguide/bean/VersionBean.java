/*
 * Describes an available app update: its version string, an int serial number, download address,
 * size, description, date, and text flags for mandatory update and online status. Each getter and
 * setter reads or writes a single field with no parsing or checks.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

//升级应用的实体类
public class VersionBean implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits to this class.
     */
    private static final long serialVersionUID = 8813222327460633612L;

    /**
     * The mandatory flag is a String, not a boolean, so callers have to compare it as text and a
     * null means it was never set.
     */
    private String mandatoryUpdate;
    private String descript;
    private String downloadUrl;
    private String onlineStatus;
    /**
     * The only numeric field, so it defaults to 0 when not set, while version and updateDate stay
     * strings.
     */
    private int serialNumber;
    private String updateDate;
    private String version;
    private String versionSize;//此字段为apk的大小

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate( String mandatoryUpdate ) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public void setVersionSize( String versionSize ) {
        this.versionSize = versionSize;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript( String descript ) {
        this.descript = descript;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl( String downloadUrl ) {
        this.downloadUrl = downloadUrl;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus( String onlineStatus ) {
        this.onlineStatus = onlineStatus;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber( int serialNumber ) {
        this.serialNumber = serialNumber;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate( String updateDate ) {
        this.updateDate = updateDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion( String version ) {
        this.version = version;
    }
}
