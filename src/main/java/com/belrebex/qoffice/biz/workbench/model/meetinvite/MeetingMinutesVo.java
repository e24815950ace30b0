/*
 * Holds a meeting's minutes: text content, attached files and an update time. isEmpty reports
 * empty only when the content is null or empty and the file list is null or empty. clone gives the
 * copy its own file list.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingMinutesVo implements Serializable, Cloneable {

    private String content;
    private List<AttachmentVO> files;
    private long   updateTime;

    public boolean isEmpty() {
        return TextUtils.isEmpty(content) && CollectionUtils.isEmpty(files);
    }

    /**
     * Shallow-copies the files list through ArrayList.clone, so the attachments themselves stay
     * shared. An empty or null list is carried over as the same reference, and a non-empty list
     * must be an ArrayList for the cast to succeed.
     */
    @Override
    public MeetingMinutesVo clone() {
        try {
            MeetingMinutesVo meetingMinutesVo =  (MeetingMinutesVo) super.clone();
            if (!CollectionUtils.isEmpty(this.files)) {
                meetingMinutesVo.files = (List<AttachmentVO>) ((ArrayList<AttachmentVO>) this.files).clone();
            }
            return meetingMinutesVo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachmentVO> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentVO> files) {
        this.files = files;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
