package com.belrebex.qoffice.biz.circle.model.wrap;

import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.List;

/**
 * The reply of getOrgUpdate: the new version, the deleted feed ids, the new or changed feeds, the
 * unread message count and the latest message.
 */
public class UpdateWrapVO {
    public final long newVersion;
    public final List<Long> delIds;
    public final List<WorkCircleInfo> newInfos;
    public final int newMsgNum;
    public final WorkCircleNewMessage lastnewMessage;

    public UpdateWrapVO(long newVersion, List<Long> delIds, List<WorkCircleInfo> newInfos, int newMsgNum,
                        WorkCircleNewMessage lastnewMessage) {
        this.newVersion = newVersion;
        this.delIds = delIds;
        this.newInfos = newInfos;
        this.newMsgNum = newMsgNum;
        this.lastnewMessage = lastnewMessage;
    }
}
