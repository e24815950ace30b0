/*
 * Event describing a change to one meeting, identified by meetId. The int constructor fills
 * signModel and the String one fills signCode; every other field keeps its default.
 */
package com.belrebex.core.eventbus;

/**
 * A meeting invite changed. status 1: remindAgainTime, 2: signModel, 3: isSign, 4: signCode.
 */
public class MeetChangeEvent {
    public long meetId;
    public int status;
    /**
     * No constructor sets remindAgainTime or isSign, so posters assign them directly.
     */
    public long remindAgainTime;
    public int signModel;
    public boolean isSign;
    public String signCode;

    public MeetChangeEvent(long meetId, int status, int signModel) {
        this.meetId = meetId;
        this.status = status;
        this.signModel = signModel;
    }

    public MeetChangeEvent(long meetId, int status, String signCode) {
        this.meetId = meetId;
        this.status = status;
        this.signCode = signCode;
    }
}
