/*
 * Collects int constants used by the login protocol: check-code send purposes, update levels,
 * login result codes from 301 to 331, and two certification kinds.
 */
package com.belrebex.protocol.imlogin;

/**
 * Plain int constants rather than a Java enum, so the same number recurs across groups, e.g. 1 is
 * SEND_SEC, SILENT_UPDATE and AUTHENTICATION_ENTERPRISE, and 2 is VOICE, PROMPT_UPDATE and
 * TEAM_ENTERPRISE; the surrounding call decides which group a value belongs to.
 */
public class ImloginEnum {
    /**
     * 发验证码目的
     * 第一次发送
     */
    public static final int SEND_FIRST = 0;
    /**
     * 第二次确认
     */
    public static final int SEND_SEC = 1;
    /**
     * 语音
     */
    public static final int VOICE = 2;

    /**
     * 静默更新
     */
    public static final int SILENT_UPDATE = 1;
    /**
     * 提示更新
     */
    public static final int PROMPT_UPDATE = 2;

    /**
     * 强制更新
     */
    public static final int FORCE_UPDATE = 3;

    /**
     * 登录错误码
     */
    public static final int LOGIN_NO_USER_OR_NOT_ALLOW = 301;
    /**
     * Login codes climb by one from 301 with no gaps through 331 below, so each is unique within
     * this group and none overlaps the small values above.
     */
    public static final int LOGIN_MUL_UID = 302;
    public static final int LOGIN_CHECKCODE_ERROR = 303;
    public static final int LOGIN_CHECKCODE_TIMEOUT = 304;
    public static final int LOGIN_NO_PASSWD = 305;
    public static final int LOGIN_USERID_EMPTY = 306;
    public static final int LOGIN_OLD_PWD_ERROR = 307;
    public static final int LOGIN_PWD_ERROR = 308;
    public static final int LOGIN_TOKEN_ERROR = 309;
    public static final int LOGIN_TOKEN_TIMEOUT = 310;
    public static final int LOGIN_DB_ERROR = 311;
    public static final int LOGIN_UPDATE_DB_ERROR = 312;
    public static final int LOGIN_SENDSMS_ERROR = 313;
    public static final int LOGIN_PASSWD_EMPTY = 314;
    public static final int LOGIN_NO_VALID_LICENSE = 315;
    /**
     * LOGIN_NEED_UPDATE is a login result code; it is separate from the update levels 0 to 3
     * above.
     */
    public static final int LOGIN_NEED_UPDATE = 316;
    public static final int LOGIN_BUSINESS_TOKEN_ERROR = 317;
    public static final int LOGIN_BUSINESS_TOKEN_TIMEOUT = 318;
    /**
     * 二维码登录相关
     */
    public static final int LOGIN_TWODIMENSIONCODE_TOEKN_TIMEOUT = 319;
    /**
     * This group spans 319 to 324, between LOGIN_BUSINESS_TOKEN_TIMEOUT and
     * LOGIN_DEVICE_NEED_VERIFY.
     */
    public static final int LOGIN_TWODIMENSIONCODE_NOT_SCAN = 320;
    public static final int LOGIN_TWODIMENSIONCODE_SCAN_SUCCESS = 321;
    public static final int LOGIN_TWODIMENSIONCODE_CONFIRM_TIMEOUT = 322;
    public static final int LOGIN_TWODIMENSIONCODE_CONFIRM_ERROR = 323;
    /**
     * LOGIN_TWODIMENSIONCODE_NO_TOKEN closes that group; each code from 325 onward stands alone
     * with its own note.
     */
    public static final int LOGIN_TWODIMENSIONCODE_NO_TOKEN = 324;
    /**
     * 是否需要设备审核
     */
    public static final int LOGIN_DEVICE_NEED_VERIFY = 325;
    /**
     * 该用户不允许输入密文登录
     */
    public static final int LOGIN_NEED_PLAIN_PASSWORD = 326;
    /**
     * 该用户没设置过密码
     */
    public static final int LOGIN_USER_NOT_SET_PASSWD = 327;
    /**
     * 没有权限使用该app
     */
    public static final int LOGIN_NO_PRIVILEGE = 328;
    /**
     * 该用户未注册过，需要先注册
     */
    public static final int LOGIN_NEED_REGISTER = 329;
    /**
     * 验证码获取频次问题
     */
    public static final int LOGIN_CHECKCODE_TOO_FREQUENCY = 330;
    /**
     * 不允许登录web端
     */
    public static final int LOGIN_NOT_ALLOW_LOGIN_WEB = 331;
    /**
     * 不需要更新
     */
    public static final int NO_NEED_UPDATE = 0;
    /**
     * 企业认证
     */
    public static final int AUTHENTICATION_ENTERPRISE = 1;
    /**
     * 团队认证
     */
    public static final int TEAM_ENTERPRISE = 2;
}
