/*
 * Pairs an int resource id for a picture with its caption. The empty constructor leaves
 * drawableRes at 0 and desc null until the setters fill them, while the two-argument one sets both
 * at once.
 */
package com.belrebex.qoffice.biz.work.model;

/**
 * One gallery page: a picture and its caption.
 */
public class GalleryInfo {
    private int drawableRes;
    private String desc;

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public GalleryInfo() {
    }

    public GalleryInfo(int drawableRes, String desc) {
        this.drawableRes = drawableRes;
        this.desc = desc;
    }
}
