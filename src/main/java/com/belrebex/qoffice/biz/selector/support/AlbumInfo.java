/*
 * Mutable record for one image or video list entry: an index, a thumbnail string, a title and a
 * duration, held in public fields with setters and, for title and duration only, getters.
 */
package com.belrebex.qoffice.biz.selector.support;

public class AlbumInfo {
    /**
     * 标志号
     */
    public int index;
    /**
     * 缩略图
     */
    public String thumbnail;
    /**
     * 图片/视频列表的名字
     */
    public String title;
    /**
     * 时长
     */
    public long duration;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
