/*
 * Holds one row of the DISK_FILE_ENTITY table: a file's ids, state, name, size, mime type, parent,
 * paths, created and updated times, type, progress, download URL, sender, key, thumbnail,
 * recipient, share id and organisation. It is plain data behind private fields with a getter and
 * setter each; no method checks or links fields, so each value is exactly what was last set.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "DISK_FILE_ENTITY".
 */
public class DiskFileEntity {

    /**
     * id is a boxed Long that can be null, while fileId is a separate String.
     */
    private Long id;
    private String fileId;
    /**
     * state is a plain int with no allowed range in this class; it reads 0 when unset.
     */
    private int state;
    private String name;
    private long fileSize;
    private String mimeType;
    /**
     * parentDirId is a String, not a number, so it is compared as text.
     */
    private String parentDirId;
    private String path;
    private long createdTime;
    private long updatedTime;
    /**
     * type is a String and fileType an int; the two are stored independently and nothing keeps
     * them consistent.
     */
    private String type;
    /**
     * progress is not clamped, so a value such as 150 or -1 is stored and returned unchanged.
     */
    private int progress;
    private String downloadUrl;
    private String uploadPath;
    private int fileType;
    /**
     * fromOrgId and orgId are separate longs; setting one never changes the other.
     */
    private long fromOrgId;
    private String fromUserId;
    private String fromUserName;
    private String key;
    private String thumbUrl;
    private String toUser;
    private long shareId;
    private long orgId;

    public DiskFileEntity() {
    }

    /**
     * Twenty-three arguments are stored by position; adjacent same-type pairs such as createdTime
     * and updatedTime, or downloadUrl and uploadPath, can be swapped without a compile error.
     */
    public DiskFileEntity(Long id, String fileId, int state, String name, long fileSize, String mimeType, String parentDirId, String path, long createdTime, long updatedTime, String type, int progress, String downloadUrl, String uploadPath, int fileType, long fromOrgId, String fromUserId, String fromUserName, String key, String thumbUrl, String toUser, long shareId, long orgId) {
        this.id = id;
        this.fileId = fileId;
        this.state = state;
        this.name = name;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.parentDirId = parentDirId;
        this.path = path;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.type = type;
        this.progress = progress;
        this.downloadUrl = downloadUrl;
        this.uploadPath = uploadPath;
        this.fileType = fileType;
        this.fromOrgId = fromOrgId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.key = key;
        this.thumbUrl = thumbUrl;
        this.toUser = toUser;
        this.shareId = shareId;
        this.orgId = orgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getParentDirId() {
        return parentDirId;
    }

    public void setParentDirId(String parentDirId) {
        this.parentDirId = parentDirId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value without bounds checks; callers must keep it in whatever range they expect.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(long fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getToUser() {
        return toUser;
    }

    /**
     * toUser is a single String; any list of recipients is held in the text form the caller chose.
     */
    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

}
