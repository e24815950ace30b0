/*
 * Describes a local file about to be uploaded: path, size, MIME type, hash and name are read from
 * the file, while fileId and uploadUrl are filled in later, as the mapper does from an upload
 * record.
 */
package com.belrebex.qoffice.biz.clouddiskv2.model;

import android.text.TextUtils;
import android.util.Log;

import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;

import java.io.File;

public class DiskUploadVo {
    public long fileId;
    public long fileSize;
    public String name;
    public String mimeType;
    public String hashval;
    public String uploadUrl;
    public String localPath;

    public DiskUploadVo() {

    }
    /**
     * Always computes the MD5 from the file's bytes and logs how long that took, then shortens an
     * over-long name through processName.
     */
    public DiskUploadVo(File fileSrc) {
        localPath = fileSrc.getAbsolutePath();
        fileSize = fileSrc.length();
        long time = System.currentTimeMillis();
        String md5 = FileUtils.md5(fileSrc);
        Log.d("Upload ready", "getFileMD5 耗时" + (System.currentTimeMillis() - time) + " hashval " + md5);
        hashval = md5;
        mimeType = FileUtils.getMimeType(fileSrc);
        name = processName(fileSrc.getName());
    }

    /**
     * A non-empty md5 or filename from the caller is used as given; only when empty is the hash
     * computed or the file's own name taken, and processName is not applied on this path.
     */
    public DiskUploadVo(File fileSrc, String filename, String md5) {
        localPath = fileSrc.getAbsolutePath();
        fileSize = fileSrc.length();
        mimeType = FileUtils.getMimeType(fileSrc);
        if (!TextUtils.isEmpty(md5)) {
            hashval = md5;
        } else {
            hashval = FileUtils.md5(fileSrc);
        }

        if (!TextUtils.isEmpty(filename)) {
            name = filename;
        } else {
            name = fileSrc.getName();
        }
    }

    /**
     * Names whose last dot sits past index 100 are cut to their first 100 characters plus the
     * extension, all lowercased; e.g. a 130-character "Report...X.PDF" with its dot at index 126
     * becomes 100 lowercased characters plus ".pdf". Names without a dot, or with the dot at or
     * before index 100, come back unchanged, case included.
     */
    private String processName(String name) {
        String result = name;
        if (TextUtils.isEmpty(name) || name.length() <= 0){
            return result;
        }
        String temp = name.toLowerCase();
        int index = temp.lastIndexOf('.');
        if (index != -1 && index != 0 && index > 100) {
            String type = temp.substring(index+1);
            result = temp.substring(0,100) + "." + type;
        }
        return result;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHashval() {
        return hashval;
    }

    public void setHashval(String hashval) {
        this.hashval = hashval;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
