/*
 * Groups the int codes used by the phone-meeting protocol: meeting roles, phone states, creation
 * sources, request error codes 901 to 915, and meeting states.
 */
package com.belrebex.protocol.phonemeeting;

public class PhonemeetingEnum {

    //会议角色
    public static final int CREATOR = 1;
    public static final int PRESENTER = 2;
    //电话状态
    public static final int PHONE_CALCULATE_FINISHED = 0;
    /**
     * Phone states take 0 to 3 and are distinct from each other, but they share values with the
     * role, source and meeting-state groups, so the group must be known from context.
     */
    public static final int PHONE_HANGUP = 1;
    public static final int PHONE_ONLINE = 2;
    public static final int PHONE_CONNECTIING = 3;
    //会议创建来源
    public static final int CREATEFROMORDER = 1;
    public static final int CREATEFROMOTHER = 2;
    //请求错误
    public static final int MEETING_TOO_MUCH_PEOPLE = 901;
    public static final int MEETING_HTTP_ERROR = 902;
    public static final int MEETING_NOT_FOUND_MEETINGID = 903;
    public static final int MEETING_NOT_FOUND_USER = 904;
    public static final int MEETING_FORBIDDEN_CALL = 905;
    public static final int BUSINESS_CALL_NOT_COLLEAGUE = 906;
    public static final int MEETING_CALL_NOT_COLLEAGUE = 907;
    public static final int MEETING_CALL_CLOSED = 908;
    public static final int MEETING_RES_OUT_DATE = 909;
    public static final int MEETING_TIME_NOT_ENOUGH = 910;
    public static final int MEETING_RES_NOT_ORDER = 911;
    public static final int MEETING_RES_CLOSED =912;
    public static final int MEETING_JOIN_USER_NOT_MOBILE = 913;
    public static final int MEETING_JOIN_USER_NOT_TEAM = 914;
    public static final int MEETING_JOIN_USER_NOT_MOBILE_AND_TEAM = 915;
    //会议状态
    public static final int OPEN = 1;
    /**
     * CLOSED and NORMAL are both 0, so a status of 0 cannot tell them apart.
     */
    public static final int CLOSED = 0;
    public static final int NORMAL = 0;
    public static final int FORCE_CLOSED =2;
}
