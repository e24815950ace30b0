/*
 * Holds plain int constants in separate groups with no type checking between them. Values repeat
 * across groups: FROMEMAIL, PERSONREMIND, UPDATED, MORNING, READ and AUDIO are all 1. So a
 * constant means something only beside the field it is compared with.
 */
package com.belrebex.protocol.remindstruct;

public class RemindStructEnum {

	public static final int FROMNONE = 0;

    public static final int FROMEMAIL = 1;

    public static final int FROMTASK = 2;

    /**
     * These values run 1 to 6 with no 0, unlike the group above, which starts at FROMNONE = 0.
     */
    public static final int PERSONREMIND = 1;

    public static final int TEAMREMIND = 2;

    public static final int MEETINGINVITEREMIND = 3;

    public static final int TASKREMIND = 4;

    public static final int EVENTREMIND = 5;

    public static final int FESTIVALREMIND = 6;

    public static final int NONUPDATED = 0;

    public static final int UPDATED = 1;

    public static final int DEFAULT = 0;

    public static final int MORNING = 1;

    public static final int AFTERNOON = 2;

    public static final int EVENING = 3;

    public static final int NONCANCELED = 0;

    public static final int CANCELED = 1;

    public static final int UNREAD = 0;

    public static final int READ = 1;

    public static final int TEXT = 0;

    public static final int AUDIO = 1;

    public static final int VIDEO = 2;

    public static final int IMAGE = 3;

    /**
     * These values run 1 to 8, then 10, and no constant here is 9. TEAMSCHEDULE below also uses 7,
     * the same value as DELETE_MSG, so equal ints alone do not tell the two apart.
     */
    public static final int CREATE_MSG = 1;

    public static final int CANCEL_MSG = 2;

    public static final int REMOVE_MSG = 3;

    public static final int UPDATE_MSG = 4;

    public static final int REMIND_MSG = 5;

    public static final int REPLAY_MSG = 6;

    public static final int DELETE_MSG = 7;

    public static final int MEETINGORDER = 8;

    public static final int SCHEDULESHARE = 10;

    public static final int TEAMSCHEDULE = 7;

    public static final int BYSMS = 1;

    public static final int APPANDSMS = 3;

    /**
     * Error codes run consecutively from 1001 to 1016, well clear of the small values used by the
     * other groups.
     */
    public static final int WORK_CREATE_TIMER_TASK_ERR = 1001;

    public static final int WORK_CREATE_WORK_BENCH_ERR = 1002;

    public static final int NOT_EXIST = 1003;

    public static final int NOT_ALLOW = 1004;

    public static final int OVER_DUE = 1005;

    public static final int ERR_CANCELED = 1006; /* 已经撤销 */

    public static final int ERR_MODEL = 1007;

    public static final int ERR_CREATE_TEAM = 1008; /* 活动讨论组创建失败 */

    public static final int ERR_CHECK_CLASH = 1009; /* 有冲突 */

    public static final int ERR_LOST_MSG = 1010; /* 信息标识发生丢失 */

    public static final int ERR_SIGN_CODE = 1011; /* 签到信息有误 */

    public static final int ERR_STATUS = 1012; /* 签到状态有误 */

    public static final int ALREADY_SIGN = 1013; /* 已经签到 */

    public static final int NOT_MEMBER = 1014; /* 不是成员 */

    public static final int SIGN_END = 1015; /* 签到结束 */

    public static final int NOT_NEW_REMIND = 1016;

    /**
     * REJECTED and CONFIRMED share the value 2, and REFUSED is 3.
     */
    public static final int REFUSED = 3;

    public static final int REJECTED = 2;

    public static final int CONFIRMED = 2;

    /**
     * The WORK_ values start at 100, above every small code in this class and below the 1001 error
     * range.
     */
    public static final int WORK_CREATOR = 100;

    public static final int WORK_MEMBER = 101;

    public static final int WORK_SEC = 102;

}
