package com.belrebex.qoffice.biz.bonus.model;

import java.io.Serializable;

/**
 * A received traffic bonus as GetBonusActivity shows it: who gave it and in which org, the note,
 * the amount in MB and the date (milliseconds) it was given.
 */
public class BonusDetailVo implements Serializable {
    public String userName;
    public String uid;
    public long orgId;
    public String content;
    public int count;
    public long date;
}
