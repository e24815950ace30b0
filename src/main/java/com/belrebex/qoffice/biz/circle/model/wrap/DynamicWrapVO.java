package com.belrebex.qoffice.biz.circle.model.wrap;

import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;

import java.util.List;

/**
 * One page of feeds from getOrg or getOrgUser. The server answers whether more follow; bEnd is
 * the opposite.
 */
public class DynamicWrapVO {
    public final boolean bEnd;
    public final List<WorkCircleInfo> infos;

    public DynamicWrapVO(boolean hasMore, List<WorkCircleInfo> infos) {
        this.bEnd = !hasMore;
        this.infos = infos;
    }
}
