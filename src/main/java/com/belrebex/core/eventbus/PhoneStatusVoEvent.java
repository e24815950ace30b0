/*
 * Carries a list of user meeting statuses together with the meeting's overall status and id.
 */
package com.belrebex.core.eventbus;

import com.belrebex.protocol.phonemeeting.UserMeetingStatus;

import java.util.ArrayList;

public class PhoneStatusVoEvent {
    public ArrayList<UserMeetingStatus> statusList;
    public int meetingStatus;
    public String meetId;
    /**
     * Stores all three arguments as given, without checks or copies.
     */
    public PhoneStatusVoEvent(ArrayList<UserMeetingStatus> statusList, int meetingStatus, String meetId) {
        this.statusList = statusList;
        this.meetingStatus = meetingStatus;
        this.meetId = meetId;
    }

}
