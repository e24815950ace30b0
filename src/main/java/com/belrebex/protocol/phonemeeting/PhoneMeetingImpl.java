package com.belrebex.protocol.phonemeeting;

import java.util.ArrayList;

/**
 * All three notification overrides have empty bodies, so these pushes arrive and nothing reacts to
 * them.
 */
public class PhoneMeetingImpl extends PhoneMeetingInterface {

    /**
     * 会议成员状态通知
     *
     * @param phones   成员状态列表
     * @param status   会议状态
     * @param recordId 录音id
     */
    @Override
    public void notifyUserStatus(ArrayList<UserMeetingStatus> phones, int status, java.lang.String recordId) {

    }

    /**
     * 录音记录更新通知
     *
     * @param updateTime 更新时间
     * @param recordId   录音id
     */
    @Override
    public void notifyUserUpdateRecord(java.lang.String recordId, long updateTime) {

    }

    /*挂断通知*/
    @Override
    public void businessCallHangUpCallback(String callId) {

    }

}
