package com.belrebex.qoffice.biz.circle.model.wrap;

import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;

import java.util.List;

/**
 * One page of feeds from getOrg or getOrgUser, and whether the server reached the end with it.
 */
public class DynamicWrapVO {
    public final boolean bEnd;
    public final List<WorkCircleInfo> infos;

    public DynamicWrapVO(boolean bEnd, List<WorkCircleInfo> infos) {
        this.bEnd = bEnd;
        this.infos = infos;
    }
}
