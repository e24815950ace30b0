/*
 * Maps a USInfo server record to a new UserStatusVO, copying uid, status, desc and both times with
 * no conversion.
 */
package com.belrebex.qoffice.userstatus.model;

import com.belrebex.protocol.userstatus.USInfo;

/**
 * Copies each field of the server record; null input gives null.
 */
public class UserStatusMapperImpl implements UserStatusMapper {
    @Override
    public UserStatusVO boToVo(USInfo userStatusVo) {
        if (userStatusVo == null) {
            return null;
        }
        UserStatusVO vo = new UserStatusVO();
        vo.setUid(userStatusVo.getUid());
        vo.setStatus(userStatusVo.getStatus());
        vo.setDesc(userStatusVo.getDesc());
        // The times pass straight through, keeping whatever unit the server used.
        vo.setBeginTime(userStatusVo.getBeginTime());
        vo.setEndTime(userStatusVo.getEndTime());
        return vo;
    }
}
