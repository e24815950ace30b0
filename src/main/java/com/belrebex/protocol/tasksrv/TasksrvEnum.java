/*
 * Gathers the task service's integer codes as plain int constants with no enum type, so nothing
 * checks which group a value belongs to. The groups overlap in value: OP_ actions run 1 to 18,
 * MSG_OP_ actions 1 to 9, member roles 100 to 102, reminder channels 1 to 4 and result codes 480
 * to 488. The number 1, for example, is OP_STAR, STAR, SMS, COMPLETE or MSG_OP_ADD_MEMBERS
 * depending on the field that carries it.
 */
package com.belrebex.protocol.tasksrv;

public class TasksrvEnum
{

	/** 管理目标动作-添加目标成员 */
	public static final int OP_ADD_MEMBERS = 6;
	/** 管理目标动作-删除目标成员 */

	public static final int OP_DELETE_MEMBERS = 7;
	/** 管理目标动作-默认 */

	public static final int NORMAL = 0;

	/**
	 * OP_ values continue without gaps from here to OP_MODIFY_MEMBERS at 18, after NORMAL at 0.
	 */
	public static final int OP_STAR = 1;
	/** 管理目标动作-增加负责人 */

	public static final int MSG_OP_ADD_CHARGER = 2;
	/** 管理目标动作-添加目标成员 */

	public static final int MSG_OP_ADD_MEMBERS = 1;
	/** 管理目标动作-删除负责人 */

	public static final int MSG_OP_DEL_CHARGER = 4;
	/** 管理目标动作-删除目标成员 */

	public static final int MSG_OP_DEL_MEMBERS = 3;
	/** 管理目标动作-修改内容 */

	public static final int OP_MODIFY_CONTENT = 2;
	/** 管理目标动作-修改进度 */

	public static final int OP_MODIFY_PROGRESS = 3;
	/** 管理目标动作-删除目标 */

	public static final int OP_DELETE_TASK = 4;
	/** 管理目标动作-修改负责人 */

	public static final int OP_MODIFY_CHARGER = 5;
	/** 管理目标动作-删除目标 */

	public static final int MSG_OP_DEL_TASK = 5;
	/** 管理目标动作-修改目标 */

	public static final int MSG_OP_MOD_TASK = 6;
	/** 管理目标动作-其他 */

	public static final int MSG_OP_OTHERS = 9;
	/** 未完成 */

	public static final int UNCOMPLETE = 0;

	/**
	 * MSG_OP_ codes overlap OP_ codes, for example 7 here and OP_DELETE_MEMBERS, so a value only
	 * means something together with its group.
	 */
	public static final int MSG_OP_TASK_CLOSE = 7;
	/** 管理目标动作-修改截止时间 */

	public static final int OP_MODIFY_DEADLINE = 11;
	/** 无权限 */

	public static final int NO_PRIVILEGE = 480;
	/** 管理目标动作-关闭提醒 */

	public static final int OP_CLOSE_REMIND = 10;
	/** 已完成 */

	public static final int COMPLETE = 1;

	public static final int MSG_OP_TASK_OPEN = 8;
	/** 非法任务 */

	public static final int NO_TASK = 481;
	/** 管理目标成员权限-普通成员 */

	public static final int MEMBER = 102;
	/** 管理目标动作-删除评论 */

	public static final int OP_DELETE_COMMENT = 12;
	/** 管理目标动作-删除附件 */

	public static final int OP_DELETE_ATTACHMENT = 13;

	/**
	 * Result code, separate from COMPLETE (1), which is a state paired with UNCOMPLETE (0).
	 */
	public static final int TASK_COMPLETE = 487;
	/** 管理目标动作-创建群组 */

	public static final int OP_CREATE_GROUP = 14;
	/** 数据库错误 */

	public static final int DB_ERR = 484;

	public static final int CREATE_SCHEDULE_TASK_ERR = 486;
	/** 创建提醒时间出错 */

	public static final int CREATE_TIMER_TASK_ERR = 485;
	/** 管理目标成员权限-负责人 */

	public static final int CHARGER = 101;
	/** 管理目标动作-完成目标 */

	public static final int OP_COMPLETE_TASK = 15;
	/** 管理目标动作-是否改动了成员 */

	public static final int OP_MODIFY_MEMBERS = 18;

	public static final int UNKNOWN_TYPE = 483;
	/** 无评论 */

	public static final int NO_COMMENT = 482;
	/** 管理目标动作-修改提醒类型 */

	public static final int OP_MODIFY_REMIND_TYPE = 8;
	/** 管理目标动作-增加子任务 */

	public static final int OP_ADD_SUB_TASK = 16;
	/** 管理目标动作-修改提醒时间 */

	public static final int OP_MODIFY_REMIND_TIME = 9;
	/** 管理目标动作-发信息提醒其他成员 */

	public static final int OP_PROMPT = 17;
	/** 管理目标提醒方式-短信 */

	public static final int SMS = 1;
	/** 父任务已完成 */

	public static final int PARENT_TASK_COMPLETE = 488;
	/** 管理目标成员权限-创建者 */

	public static final int CREATOR = 100;
	/** 手机 */

	public static final int PHONE = 2;
	/** 手机+短信 */

	public static final int PHONE_AND_SMS = 3;

	/**
	 * Last of the reminder channel values, which run 1 to 4.
	 */
	public static final int APP = 4;

	/**
	 * Same value as OP_STAR and SMS.
	 */
	public static final int STAR = 1;
}
