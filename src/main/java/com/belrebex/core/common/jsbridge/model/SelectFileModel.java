package com.belrebex.core.common.jsbridge.model;

import com.belrebex.qoffice.biz.im.model.DiskVo;

/** Result of the "selectfile" bridge call: type 1 photos or 2 files (path), or a cloud disk file. */
public class SelectFileModel {
    public int type;
    public String[] path;
    public DiskVo diskVo;
}
