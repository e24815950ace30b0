/*
 * Describes a file by id, name, path, size, md5, userId, orgId, code, downloadUrl and cookie;
 * every field is a string except the long fileSize. The class only stores these values and carries
 * them through a Parcel. writeToParcel writes the ten fields in declaration order, and the Parcel
 * constructor reads them back in the same order. CREATOR lets the framework rebuild single
 * instances and arrays.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cloud disk file body.
 */
public class DiskVo implements Parcelable {
    private String fileId;
    private String fileName;
    private String filePath;
    private long fileSize;
    private String md5;
    private String userId;
    /**
     * orgId is a String here, while AssistantVo and EncVo keep orgId as a long; any conversion
     * between them happens outside this class.
     */
    private String orgId;
    private String code;
    private String downloadUrl;
    private String cookie;

    public DiskVo() {
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(filePath);
        // fileSize is the only non-string field and sits fourth. The reader must call readLong at
        // exactly this point, or every later string is read from the wrong offset.
        dest.writeLong(fileSize);
        dest.writeString(md5);
        dest.writeString(userId);
        dest.writeString(orgId);
        dest.writeString(code);
        dest.writeString(downloadUrl);
        dest.writeString(cookie);
    }

    /**
     * A null string field comes back as null, and fileSize stays 0 when it was never set.
     */
    public DiskVo(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        md5 = in.readString();
        userId = in.readString();
        orgId = in.readString();
        code = in.readString();
        downloadUrl = in.readString();
        cookie = in.readString();
    }

    public static final Creator<DiskVo> CREATOR = new Creator<DiskVo>() {
        @Override
        public DiskVo createFromParcel(Parcel source) {
            return new DiskVo(source);
        }

        @Override
        public DiskVo[] newArray(int size) {
            return new DiskVo[size];
        }
    };
}
