/*
 * Groups int constants for the meeting room protocol: error codes from 1301 to 1310 and approval
 * state values from -2 to 3.
 */
package com.belrebex.protocol.meetingroom;

public class MeetingRoomEnum {
	
	/**
	 * 错误码
	 */
	public static final int NO_MEETING_ROOM		 = 1302;	//会议室不存在
	public static final int NO_BOOKING			 = 1303;	//预约不存在
	public static final int NO_POWER			 = 1304;	//无权限
	public static final int TIME_CONFLICT		 = 1305;	//时间冲突
	public static final int TIME_LIMIT			 = 1306;
	public static final int PARAM_ERR			 = 1307;
	public static final int DB_ERR				 = 1301;	//DB错误
	public static final int INVOKE_ERR			 = 1308;	//调用接口失败
	public static final int UNAVAILABLE			 = 1309;
	public static final int MEETING_APPROVING	 = 1310;	//包含需要审批的会议室
	
	/**
	 * 审批状态
	 */
	public static final int INDEPENDENT = -1;
	public static final int INTERRUPT = -2;
	public static final int APPROVING = 0;
	public static final int PASS = 1;
	public static final int REJECT = 2;
	public static final int REVOKE = 3;
	
}
