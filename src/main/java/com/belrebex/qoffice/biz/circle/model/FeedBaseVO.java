/*
 * Holds the body shared by the four feed post kinds (content, images and department), plus helpers
 * that branch on the runtime subclass. getFeedType derives the numeric type from the class, and
 * isEmpty decides whether a draft has anything worth publishing.
 */
package com.belrebex.qoffice.biz.circle.model;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;

import java.util.List;

public class FeedBaseVO  {
    private String content;
    private List<ImageVO> images;
    private long departmentId;
    private String departmentName;

    public void setTitleName(String titleName) {
        // Only DiscussWorkVO and AskHelpVO have a title, so for other subclasses the call does
        // nothing. titleName must be non-null because toString is called on it.
        if (this instanceof DiscussWorkVO) {
            ((DiscussWorkVO) this).setTitle(titleName.toString());
        } else if (this instanceof AskHelpVO) {
            ((AskHelpVO) this).setTitle(titleName.toString());
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageVO> getImages() {
        return images;
    }

    public void setImages(List<ImageVO> images) {
        this.images = images;
    }


    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    // 1: speak free, 2: discuss hobby, 3: discuss work, 4: ask help
    public int getFeedType(){
        // Any class other than the first three, including FeedBaseVO itself, reports 4.
        if(this instanceof SpeakFreeVO){
            return 1;
        } else if(this instanceof DiscussHobbyVO){
            return 2;
        } else if(this instanceof DiscussWorkVO){
            return 3;
        } else {
            return 4;
        }
    }

    public boolean isEmpty() {
        // Non-blank text or at least one image means the post is not empty. For example, content "
        // " with no images falls through to the title check, and a discuss-work post titled "Plan"
        // is then not empty.
        if (!(TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) || !CollectionUtils.isEmpty(images)) {
            return false;
        }
        if (this instanceof DiscussWorkVO) {
            return TextUtils.isEmpty(((DiscussWorkVO) this).getTitle());
        } else if (this instanceof AskHelpVO) {
            return TextUtils.isEmpty(((AskHelpVO) this).getTitle());
        } else {
            // Speak-free and hobby posts with no text and no images count as empty.
            return true;
        }
    }
}
