package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;

/**
 * A file attached to a task comment, meeting or announcement. source 1 is an uploaded file (originalUrl is its download address, localPath the picked file until it is uploaded); source 2 is a cloud-disk file, whose originalUrl holds a CloudFileNew as JSON.
 */
public class AttachmentVO implements Serializable {

    private int source;
    private String name;
    private long fileSize;
    private String fileType;
    private String smallUrl;
    private String originalUrl;
    private String localPath;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
