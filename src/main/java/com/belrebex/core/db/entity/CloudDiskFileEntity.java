/*
 * Holds one row of the CLOUD_DISK_FILE_ENTITY table: a file's ids, name, parent, share, time,
 * thumbnail, download and upload URLs, directory flag, md5, owner, size, mime type, status and
 * local path. Every field is public, so writing a field directly has the same effect as calling
 * its setter, and nothing guards either route. The class carries no logic, so for example
 * downloadUrl and localPath are not kept in step with each other.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "CLOUD_DISK_FILE_ENTITY".
 */
public class CloudDiskFileEntity {

    /**
     * id is a boxed Long and may be null, separate from the primitive fileId, which reads 0 when
     * unset.
     */
    public Long id;
    public long fileId;
    public String name;
    public long parentId;
    public long shareId;
    public int shareType;
    public long time;
    public String thumbUrl;
    public String downloadUrl;
    public String uploadUrl;
    /**
     * isDir is not derived from mimeType or from any other field; the caller must set it.
     */
    public boolean isDir;
    public String md5;
    public long orgId;
    /**
     * total is a primitive long with no lower bound, so a negative value is stored as given.
     */
    public long total;
    public String uid;
    public String userName;
    public String mimeType;
    public int status;
    /**
     * localPath is null on an empty instance; no check is made that the path exists.
     */
    public String localPath;

    public CloudDiskFileEntity() {
    }

    /**
     * Nineteen arguments are stored by position; thumbUrl, downloadUrl and uploadUrl are three
     * adjacent Strings, so mixing up their order compiles without error.
     */
    public CloudDiskFileEntity(Long id, long fileId, String name, long parentId, long shareId, int shareType, long time, String thumbUrl, String downloadUrl, String uploadUrl, boolean isDir, String md5, long orgId, long total, String uid, String userName, String mimeType, int status, String localPath) {
        this.id = id;
        this.fileId = fileId;
        this.name = name;
        this.parentId = parentId;
        this.shareId = shareId;
        this.shareType = shareType;
        this.time = time;
        this.thumbUrl = thumbUrl;
        this.downloadUrl = downloadUrl;
        this.uploadUrl = uploadUrl;
        this.isDir = isDir;
        this.md5 = md5;
        this.orgId = orgId;
        this.total = total;
        this.uid = uid;
        this.userName = userName;
        this.mimeType = mimeType;
        this.status = status;
        this.localPath = localPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * The getter is spelled getIsDir, matching the other entities' boolean getters.
     */
    public boolean getIsDir() {
        return isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

}
