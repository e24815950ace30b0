package com.belrebex.qoffice.biz.circle.model;

/**
 * One picture of a post: a local path before upload, the remote url after it.
 */
public class ImageVO {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Width over height; 1 when either side is unknown, so a picture without sizes shows square.
     */
    public float getRatio() {
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        return width * 1.0f / height;
    }
}
