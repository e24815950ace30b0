package com.belrebex.qoffice.biz.selector.support;

/**
 * Plain data holder for one picture album; all fields are public and set directly.
 */
public class ImageAlbum {
    /**
     * 图片的路径
     */
    public String path;
    /**
     * 图片的名字
     */
    public String displayName;
    /**
     * 图片被加入的时间
     */
    public long dateAdded;
    /**
     * 图片的大小
     */
    public long size;
    /**
     * 图片是否被选中
     */
    public boolean checked;

    public int position;
}
