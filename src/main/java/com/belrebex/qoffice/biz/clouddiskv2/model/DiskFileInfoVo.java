package com.belrebex.qoffice.biz.clouddiskv2.model;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A file or folder of a cloud disk space, as the lists, pickers and readers show it. Rows come
 * from CloudDiskFileEntity, the protocol structs and search results through CloudDiskMapper; the
 * object is passed between screens as a Serializable extra.
 */
public class DiskFileInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long parentDirId;
    public String name;
    public long fileId;
    public long shareId;
    public long orgId;
    public int shareType;
    public long total;
    public long time;
    public String thumbUrl;
    public String downloadUrl;
    public boolean isDir;
    public String md5;
    public String uid;
    public String userName;
    public String localPath;
    public String mimeType;
    public String uploadUrl;
    /** A DiskFileState value. */
    public int status;
    /** Bytes sent so far while an upload runs. */
    public long currentSize;
    /** The share code the server hands out for sending the file to a chat. */
    public String checkCode;

    /**
     * The local copy of the file: the file it was uploaded from, else the download cache file
     * (FileUtils.buildCachePath of name and md5). "" when neither exists yet.
     */
    public String getFileSavePath() {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            return localPath;
        }
        if (!isDir && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(md5)) {
            String cached = FileUtils.buildCachePath(name, md5);
            if (new File(cached).isFile()) {
                return cached;
            }
        }
        return "";
    }

    public void setParentDirId(long parentDirId) {
        this.parentDirId = parentDirId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckCode() {
        return checkCode;
    }
}
