/*
 * Groups the protocol's integer codes as public constants, with the prefix naming the set each one
 * belongs to: MST_, MSG_ET_, MSG_CST_, MSG_SOT_, MSG_FDS_, MSGID_, MT_ and MSI_. The sets reuse
 * the same small numbers, so a value means nothing without knowing which set the field draws from;
 * for example, 1 is MST_NORMAL_TEXT, MSG_ET_FEEDBACK, MSG_CST_SYSTEM and MT_NORMAL at once. All
 * are compile-time int constants, so code using them inlines the value and must be recompiled when
 * one changes.
 */
package com.belrebex.protocol.msgstruct;

/**
a messageid declare
10001,用户反馈提醒小助手
11100 客户端通知消息
12000  消息发送系统,content作为提示信息
**/
public class MsgStructEnum {

    public static final int MST_NORMAL_TEXT = 1;
    public static final int MST_AUDIO = 3;
    public static final int MST_ASSISTANT = 8;
    public static final int MST_APP = 18;
    public static final int MST_SERVER = 19;
    public static final int MST_COLOR_BORDER = 25;

    /**
     * This set is declared out of numeric order (100, 90, 91, 101); nothing in the class depends
     * on declaration order.
     */
    public static final int MST_WEB_LOGIN_REQ = 100; //扫码登录
    public static final int MST_NEW_FRIEND_REQ = 90; //新的好友请求
    public static final int MST_ADD_NEW_FRIEND = 91; //添加新好友
    public static final int MST_GET_REDPACKET = 101; //领取红包

    public static final int MSG_ET_FEEDBACK = 1;
    public static final int MSG_ET_BIDA = 2;

    /**
     * These codes are written in hex; 0x63 is decimal 99, well apart from the run 0x0 to 0x5.
     */
    public static final int MSG_CST_NULL = 0x0;
    public static final int MSG_CST_SYSTEM = 0x1;		// 1  系统广播、下线等
    public static final int MSG_CST_ASSIST = 0x2;		// 2  小助手
    public static final int MSG_CST_SERVICE = 0x3;		// 3  服务通知
    public static final int MSG_CST_NOTIFYT = 0x4;		// 4  通知消息
    public static final int MSG_CST_NOTIFY_CLIENT = 0x5;
    public static final int MSG_CST_UNKNOW = 0x63;


    public static final int MSG_SOT_NULL = 0;
    public static final int MSG_SOT_CHAT_HIDE = 1;		// 会话或首页隐藏菜单
    public static final int MSG_SOT_CHAT_TOP = 2;		// 会话或首页置顶菜单

    public static final int MSG_FDS_NULL = 0;
    public static final int MSG_FDS_SEND = 1;			// 当前新消息未发出去，由用户选择重新发
    public static final int MSG_FDS_READ_SEND = 2;
    public static final int MSG_FDS_READ = 3;

    /**
     * The message-id codes run from 0x0 to 0xa with no code 0x4.
     */
    public static final int MSGID_NULL = 0x0;
    public static final int MSGID_CLIENT_NORMAL = 0x1;		// 客户端到好友
    public static final int MSGID_CLIENT_SRV = 0x2;		// 客户端到服务器
    public static final int MSGID_CLIENT_APP = 0x3;		// 客户端到公众号
    public static final int MSGID_ACK = 0x5;		// 交换接口层消息返回类型
    public static final int MSGID_SERVER_NORMAL = 0x6;		// 服务器到客户端正常转发
    public static final int MSGID_SERVER_ORG = 0x7;		// 机构相关消息
    public static final int MSGID_SERVER_SRV = 0x8;		// 服务器到客户端服务器广播消息
    public static final int MSGID_SERVER_APP = 0x9;		// 公众号到客户端
    public static final int MSGID_NOM = 0xa;		// 机构通讯录与机构合并

    /**
     * MT_ values skip 13 and 19, and MT_NORMAL_TEXT repeats MT_NORMAL's value 1, so a switch on an
     * MT_ code cannot list both as case labels.
     */
    public static final int MT_NORMAL = 1;		// 普通消息类型
    public static final int MT_FEEDBACK = 2;
    public static final int MT_GROUPMSG = 3;		/* 群组消息*/
    public static final int MT_YOUBAN = 4;		// 公告消息
    public static final int MT_YOUCUN = 5;		// 文件消息
    public static final int MT_REVOKE = 6;		// 消息撤回
    public static final int MT_SECURITY = 7;		// 安全消息类型,暂时由小助手承载，具体的id需要使用方提供
    public static final int MT_ROLODEX = 8;		// 名片消息
    public static final int MT_VOTE = 9;
    public static final int MT_HONGBAO = 10;
    public static final int MT_EMAIL = 11;		// 电子邮件
    public static final int MT_VOICE_CALL = 12;		// 语音通话
    public static final int MT_APPROVAL = 14;
    public static final int MT_SIGN_IN = 15;		// 速签消息
    public static final int MT_SERVICE = 16;		// 服务号消息
    public static final int MT_JUMP = 17;		// 公众号获取数据跳转到其他页面消息
    public static final int MT_PUBLIC_SERVICE = 18;		// 公众号消息
    public static final int MT_NORMAL_TEXT = 1;		// 普通文字消息
    public static final int MT_SELF = 20;		// 自己发自己收消息
    public static final int MT_ENCRYPT = 21;		// 加密聊天
    public static final int MT_CLEAR = 22;		// 聊天消息清空
    public static final int MT_BOMB_SCREEN = 23;		// 炸屏
    public static final int MT_SELF_OPT = 24;		// 自己账号操作消息
    public static final int MT_NOTIFY_ONLY_CLIENT = 25;

    public static final int MT_SECRET = 26;

    /**
     * Unlike the other sets, these ids are large and not contiguous: 10000, 10001, 11100, 12000,
     * 19999 and 20000.
     */
    public static final int MSI_SYSTEM = 12000;
    public static final int MSI_ASSISTANT = 10001;
    public static final int MSI_USER_FEEDBACK = 10000;
    public static final int MSI_CLIENT_NOTIFY = 11100;
    public static final int MSI_SYSTEM2 = 20000;

    public static final int MSI_FILE_ASSISTANT = 19999;


}
