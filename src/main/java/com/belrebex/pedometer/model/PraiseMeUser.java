/*
 * Holds who praised the user and when. The fields are copied from a StepPraiseMe network object,
 * with the timestamp formatted into a display string by DateUtils.
 */
package com.belrebex.pedometer.model;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.pedometer.protocol.StepPraiseMe;

public class PraiseMeUser {
    public String uid;
    public String name;
    public String time;

    public void transformFromNet(StepPraiseMe praiseMe){
        uid = praiseMe.getUid();
        name = praiseMe.getName();
        time = DateUtils.formatTime(praiseMe.getTimestamp());
    }
}
