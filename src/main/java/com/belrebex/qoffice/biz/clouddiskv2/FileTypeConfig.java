/*
 * Maps lowercase file extensions to an icon glyph and colour, records which extensions count as
 * previewable, and applies that mapping to FileIcon views. The static block fills both tables
 * once, through registerIcon, before any method can read them. setFileIcon works from a
 * DiskFileInfoVo and setFileIconByPath from a local path. Both fall back to a grey default glyph
 * when the extension is missing or not registered.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FileTypeConfig {
    /**
     * Extension groups are lowercase and have no leading dot. FileUtils matches names against
     * them.
     */
    public static final List<String> wordExtensions = Arrays.asList("doc", "dot", "docx", "docm", "dotm");
   public static final List<String> excelExtensions = Arrays.asList("xls", "xlsx", "xlt", "xltx", "xlsm", "xltm");
    public static final List<String> pptExtensions = Arrays.asList("ppt", "pptx", "pptm", "pps", "ppsx");
    public static final List<String> pdfExtensions =Arrays.asList("pdf");
    public static final List<String> imageExtensions =Arrays.asList("jpg", "jpeg", "bmp", "gif", "png");
    public static final List<String> archiveExtensions =Arrays.asList("zip", "rar");
    public static final List<String> audioExtensions =Arrays.asList("mp3", "wav");
    public static final List<String> videoExtensions =Arrays.asList("rmvb", "mkv", "rm", "mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf", "flv", "mov", "avi");
    public static final List<String> textExtensions =Arrays.asList("txt", "text");
    /**
     * Filled by the static block with every group registered as previewable. Text extensions are
     * the one group left out, so FileUtils.filterByFileType sorts .txt files into its catch-all
     * type.
     */
    public static final List<String> previewableExtensions = new ArrayList<>();

    /**
     * Each value is {glyph string resource, colour resource}, and one array is shared by all
     * extensions of a group.
     */
    private static HashMap<String, int[]> iconByExtension = new HashMap<>();

    static {
        previewableExtensions.clear();
        registerIcon(imageExtensions, R.string.icon_font_image, R.color.c_a_yellow, true);
        registerIcon(wordExtensions, R.string.icon_font_word, com.belrebex.uban.R.color.c_a_blue, true);
        registerIcon(excelExtensions, R.string.icon_font_Excel, R.color.c_a_green, true);
        registerIcon(videoExtensions, R.string.icon_font_Video, R.color.c_a_yellow, true);
        registerIcon(pptExtensions, R.string.icon_font_PowerPoint, R.color.c_a_orange, true);
        registerIcon(textExtensions, R.string.icon_font_Text, com.belrebex.uban.R.color.c_a_blue, false);
        registerIcon(audioExtensions, R.string.icon_font_music, com.belrebex.uban.R.color.c_a_blue, true);
        registerIcon(archiveExtensions, R.string.icon_font_zip, R.color.c_vip, true);
        registerIcon(pdfExtensions, R.string.icon_font_PDF, R.color.c_caution, true);
    }



    /**
     * An empty group registers nothing. A key already present is overwritten, so if two groups
     * shared an extension, the later call would win.
     */
    private static void registerIcon(List<String>value, int icon, int color, boolean canPreview){
        if (CollectionUtils.isNotEmpty(value)){
            if (canPreview){
                previewableExtensions.addAll(value);
            }
            int[] a = new int[]{
                    icon, color
            };
            for (String exn:value
                 ) {
                iconByExtension.put(exn.toLowerCase(),a);
            }
        }
    }


    public static void setFileIcon(FileIcon fileIcon, DiskFileInfoVo diskFileInfoVo) {
        String fileName = diskFileInfoVo.name;
        // Only the folder branch sets the background flag; the other branches leave it as it was.
        // The thumbnail URI is applied after the glyph in every branch.
        if (diskFileInfoVo.isDir) {
            fileIcon.setIcon(R.string.icon_font_wenjianjia);
            fileIcon.setIconColor(R.color.c_a_yellow);
            fileIcon.setHaveBg(false);
        } else if (!TextUtils.isEmpty(fileName)) {
            String ext = LocalFileUtil.getExtension(fileName);
            // The lookup is an exact match against lowercase keys.
            int[] iconInt = iconByExtension.get(ext);
            if (iconInt != null) {
                fileIcon.setIcon(iconInt[0]);
                fileIcon.setIconColor(iconInt[1]);
            } else {
                fileIcon.setIcon(com.belrebex.uban.R.string.icon_font_jiazai);
                fileIcon.setIconColor(com.belrebex.uban.R.color.c_gray3);
            }
        } else {
            fileIcon.setIcon(com.belrebex.uban.R.string.icon_font_jiazai);
            fileIcon.setIconColor(com.belrebex.uban.R.color.c_gray3);
        }
        fileIcon.setImageURI(diskFileInfoVo.thumbUrl);
    }

    public static void setFileIconByPath(FileIcon fileIcon, String filePath, String imagePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String ext = LocalFileUtil.getExtension(filePath);
            int[] iconInt = iconByExtension.get(ext);
            if (iconInt != null) {
                fileIcon.setIcon(iconInt[0]);
                fileIcon.setIconColor(iconInt[1]);
            } else {
                fileIcon.setIcon(com.belrebex.uban.R.string.icon_font_jiazai);
                fileIcon.setIconColor(com.belrebex.uban.R.color.c_gray3);
            }
        } else {
            fileIcon.setIcon(com.belrebex.uban.R.string.icon_font_jiazai);
            fileIcon.setIconColor(com.belrebex.uban.R.color.c_gray3);
        }
        fileIcon.invalidate();
        // The image is set only for a non-empty path; otherwise this method leaves the view's
        // current image alone.
        if (!TextUtils.isEmpty(imagePath))
            fileIcon.setImageURI(imagePath);
    }

    /**
     * Keeps the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole path is
     * returned. Example: "a/b/c.txt" gives "c.txt".
     */
    public static String getFileName(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        return fileName;
    }


}
