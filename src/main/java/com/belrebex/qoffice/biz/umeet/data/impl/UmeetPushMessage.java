/*
 * Handles phone-meeting push notifications from the protocol layer. Member status changes are
 * reposted as a PhoneStatusVoEvent on the default EventBus and logged per member, record updates
 * trigger a phone-record reload, and business-call hang-ups are ignored.
 */
package com.belrebex.qoffice.biz.umeet.data.impl;

import com.belrebex.core.eventbus.PhoneStatusVoEvent;
import com.belrebex.core.util.AppLogger;
import com.belrebex.protocol.phonemeeting.PhoneMeetingInterface;
import com.belrebex.protocol.phonemeeting.UserMeetingStatus;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UmeetPushMessage extends PhoneMeetingInterface {

    @Override
    protected void notifyUserStatus(ArrayList<UserMeetingStatus> userMeetingStatuses, int i, String meetid) {
        //电话会议成员状态变化
        EventBus.getDefault().post(new PhoneStatusVoEvent(userMeetingStatuses,i,meetid));
        // Logs after posting, writing one warning line per member with the meeting status i.
        showStatusLog(userMeetingStatuses,i);
    }

    @Override
    protected void businessCallHangUpCallback(String callId) {
    }

    @Override
    protected void notifyUserUpdateRecord(String s, long l) {
        // Both arguments are ignored, so every update notice runs the same reload.
        ManagerRegistry.getInstance().getPhoneRecordDataSource().reloadRecords();
    }

    private void showStatusLog(ArrayList<UserMeetingStatus> userMeetingStatuses,int meetStatus){
        // An empty status list logs nothing.
        for (int i = 0;i<userMeetingStatuses.size();i++){
            AppLogger.warn("UmeetPushMessage",userMeetingStatuses.get(i).getMobile()+" "+userMeetingStatuses.get(i).getRole()+" "+userMeetingStatuses.get(i).getIsForbidden()+" connectStatus "+userMeetingStatuses.get(i).getConnectStatus()+" meetingstatus "+meetStatus);
        }
    }
}
