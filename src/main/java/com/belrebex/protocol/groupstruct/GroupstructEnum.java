/*
 * Holds only static final int constants, in four groups: error codes from 600 to 631, join-apply
 * states 0 to 2, group types 0 to 3, and group operation codes 61 to 80. The class has nothing to
 * construct or call. Java inlines compile-time constants like these into the code that uses them,
 * so any class that reads a value must be recompiled after that value changes. The error codes are
 * not declared in numeric order, and 614 to 619 are never assigned here. The join states and group
 * types reuse the same small numbers, so a value only has meaning together with the field it came
 * from.
 */
package com.belrebex.protocol.groupstruct;

/* 消息枚举*/
public class GroupstructEnum
{
    /** 错误码CREATOR_HAD_SECURITY：创建组时已否启用安全群有创建者确定 */
    public static final int CREATOR_HAD_SECURITY = 613;
    /** 错误码OPERATION_NO_AUTHORITY： 操作无权限 */
    public static final int OPERATION_NO_AUTHORITY = 612;
    /** 错误码GROUP_MEMBER_NUM_OUT：群成员人数超出群人数上限 */
    public static final int GROUP_MEMBER_NUM_OUT = 611;
    /** 错误码NOT_FIND_MEMBER_DATA：查找不到成员 */
    public static final int NOT_FIND_MEMBER_DATA = 610;
    /** 错误码 NO_MEMBER_OUTOF_GROUP：不存在群的成员 */
    public static final int NO_MEMBER_OUTOF_GROUP = 609;
    /** 错误码NOT_FIND_CREATOR，没有发现群主 */
    public static final int NOT_FIND_CREATOR = 608;
    /** 错误码GROUP_HAD_JOINED，加入的群存在有 */
    public static final int GROUP_HAD_JOINED = 607;
    /**错误码INVALID_MSG_DATA，无效的消息数据 */
    public static final int INVALID_MSG_DATA = 606;
    /** 错误码JOIN_INVALID_TOKEN，加群的token无效 */
    public static final int JOIN_INVALID_TOKEN = 605;
    /** 错误码CREATOR_CANT_EXIT，管理员不能离开群 */
    public static final int CREATOR_CANT_EXIT = 604;
    /** 错误码NOT_GROUP_CREATOR，不是group管理员 */
    public static final int NOT_GROUP_CREATOR = 603;
    /** 错误码NOT_GROUP_MEMBER，不是group成员 */
    public static final int NOT_GROUP_MEMBER = 602;
    /** 错误码GROUP_NOT_EXIST，group不存在 */
    public static final int GROUP_NOT_EXIST = 601;
    /** 错误码GROUP_LOAD_FAIL，获取group失败 */
    public static final int GROUP_LOAD_FAIL = 600;
    /**  错误码GROUP_JOIN_APPLY_ALREAD_EXIST, 已经存在申请信息*/
    public static final int GROUP_JOIN_APPLY_ALREAD_EXIST = 630;
    /**  错误码GROUP_JOIN_APPLY_NEED_ADMIN_PASS, 需要等待管理员通过*/
    public static final int GROUP_JOIN_APPLY_NEED_ADMIN_PASS = 629;
    /** 错误码GROUP_MSG_NOT_SENDER，非消息sender */
    public static final int GROUP_MSG_NOT_SENDER = 628;
    /** 错误码GROUP_MSG_MSGID_FAIL，MSGID失败 */
    public static final int GROUP_MSG_MSGID_FAIL = 627;
    /** 错误码GROUP_MSG_NO_RECORD，没有记录 */
    public static final int GROUP_MSG_NO_RECORD = 626;
    /** 错误码GROUP_MSG_PARAM_FAIL，参数失败 */
    public static final int GROUP_MSG_PARAM_FAIL = 625;
    /** 错误码GROUP_MSG_NOT_IN_UNREADLIST，不在未读列表 */
    public static final int GROUP_MSG_NOT_IN_UNREADLIST = 624;
    /** 错误码GROUP_MSG_NOT_NEEDFEEDBACK，消息不需反馈*/
    public static final int GROUP_MSG_NOT_NEEDFEEDBACK = 623;
    /** 错误码GROUP_MSG_FIND_NO_MSG，未发现消息 */
    public static final int GROUP_MSG_FIND_NO_MSG = 622;
    /** 错误码GROUP_MSG_SAMPLE_MSGID，消息id简单化 */
    public static final int GROUP_MSG_SAMPLE_MSGID = 621;
    /** 错误码GROUP_MSG_READ_DB_FAIL，读数据库失败 */
    public static final int GROUP_MSG_READ_DB_FAIL = 620;
    /** 错误码GROUP_VERSION_ERR，group版本错误 */
    public static final int GROUP_VERSION_ERR = 631;
    /** 枚举值 JOINGAS_WAIT，等待 */
    public static final int JOINGAS_WAIT = 0;
    /**枚举值 JOINGAS_PASS，已同意 */
    public static final int JOINGAS_PASS = 1;
    /**枚举值 JOINGAS_DEL，拒绝 */
    public static final int JOINGAS_DEL = 2;

    /**枚举值 GROUPTYPE_NORMAL，普通群 */
    public static final int GROUPTYPE_NORMAL = 0;
    /**枚举值 GROUPTYPE_SECURITY，启用安全群，需有创建者确认 */
    public static final int GROUPTYPE_SECURITY = 1;
    /**枚举值GROUPTYPE_ORGDEPARTMENT，企业组织架构部门*/
    public static final int GROUPTYPE_ORGDEPARTMENT = 2;
    
    /** 枚举值SECRET，秘密群 */
    public static final int GROUPTYPE_SECRET = 3;
    
    /**
     * The operation codes run from 61 to 80 and do not overlap the 600-range error codes, so the
     * two kinds of value cannot be mistaken for each other.
     */
    public static final int CREATE_GROUP = 61;
    public static final int MODIFY_GROUP_NAME = 62;
    public static final int MODIFY_GROUP_AVATAR = 63;
    public static final int ADD_GROUP_MEMBER = 64;
    public static final int MODIFY_MEMBER_NAME = 65;
    /**
     * 66 is skipped, so this run jumps from 65 to 67.
     */
    public static final int KICKOUT_MEMBER = 67;
    public static final int QUIT_GROUP = 68;
    public static final int DESTROY_GROUP = 69;
    public static final int UNACTIVATED_MEMBER = 70;
    public static final int MODIFY_GROUP_NOTICE = 71;
    public static final int ADD_GROUP_ADMIN = 72;
    public static final int REMOVE_GROUP_ADMIN = 73;
    public static final int MODIFY_GROUP_CREATOR = 74;
    public static final int MODIFY_GROUP_BACKMASK = 75;
    public static final int JOIN_GROUP = 76;
    public static final int MODIFY_GROUP_SETTING = 77;
    public static final int USER_APPLY_JOIN_GROUP = 78;
    public static final int KICKOUT_MEMBER_LIST = 79;
    /**
     * MODIFY_MEMBER_NAME (65) and MODIFY_MEMBER_NICK (80) are separate codes, as are
     * KICKOUT_MEMBER (67) and KICKOUT_MEMBER_LIST (79). A handler that switches on these codes
     * must treat each pair as two distinct cases.
     */
    public static final int MODIFY_MEMBER_NICK = 80;
};
