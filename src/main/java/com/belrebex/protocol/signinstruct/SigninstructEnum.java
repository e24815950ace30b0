/*
 * Collects plain int codes used across the sign-in protocol: coordinate types, address types,
 * sign-in results and methods, error codes 10 to 21, and approval results. The groups reuse small
 * numbers, so 1 alone can be GCJ_02, ONDUTY, SIGNIN_ON_DUTY, SIGNIN_WITH_PHONE or
 * APPROVE_ON_HOLIDAY. Which constant applies depends on the field that carries the value.
 */
package com.belrebex.protocol.signinstruct;

public class SigninstructEnum {
  // 打卡坐标类型
  // 谷歌系
  public final static int                      GCJ_02                          = 1;
  // 百度系
  public final static int                      BD_09                           = 2;

  // 签到地址类型
  // 上班
  public final static int                      ONDUTY                          = 1;
  // 下班
  public final static int                      OFFDUTY                         = 2;
  // 上下班
  public final static int                      ON_OFF_DUTY                     = 3;

  // 签到结果
  public final static int                      SIGNIN_ON_DUTY                  = 1;
  /**
   * These continue the sign-in result group started by SIGNIN_ON_DUTY; with SIGNIN_COVERSIGN the
   * values run 1 to 7 with no gaps.
   */
  public final static int                      SIGNIN_LATE                     = 2;
  public final static int                      SIGNIN_ABSENT                   = 3;
  public final static int                      SIGNIN_LEAVE_EARLY              = 4;
  public final static int                      SIGNIN_OUTSIGN                  = 5;
  public final static int                      SIGNIN_ADDR_EXT                 = 6;
  // 后台补签
  public final static int                      SIGNIN_COVERSIGN                = 7;

  // 签到方式
  public final static int                      SIGNIN_WITH_PHONE               = 1;
  /**
   * Together with the entries below, method values run 1 to 6 with no gaps.
   */
  public final static int                      SIGNIN_WITH_ATTEND_MACHINE      = 2;
  public final static int                      SIGNIN_WITH_IBEACONS            = 3;
  // 后台补签
  public final static int                      SIGNIN_WITH_COVER               = 4;
  public final static int                      SIGNIN_WITH_WIFI                = 5; // wifi打卡
  
  public final static int                      SIGNIN_WITH_AUTO                = 6; // 自动打卡

  /**
   * These two sit beside the address types 1 to 3: NONEDUTY takes 0 below them and CANNOT_DUTY
   * takes 4 above, the same value as SIGNIN_LEAVE_EARLY and SIGNIN_WITH_COVER.
   */
  public final static int                      NONEDUTY                        = 0;
  public final static int                      CANNOT_DUTY                     = 4;

  // 打卡异常地址
  public final static int                      ADDRESS_EXCEPTION               = 12;
  // 打卡组织机构异常
  public final static int                      ORG_EXCEPTION                   = 11;
  // 打卡设备异常
  public final static int                      DEVICE_EXCEPTION                = 10;

  // 签退早
  public final static int                      LEAVE_OFF_EARLY_EXCEPTION       = 16;
  // 不在签到时间内
  public final static int                      NOT_IN_SIGNTIME                 = 14;
  // wifi地址异常
  public final static int                      WIFI_ADDR_EXCEPTION             = 13;

  /**
   * Across this and the following blocks, codes 10 to 21 are each used once but declared out of
   * numeric order, so check the whole range before adding one.
   */
  public final static int                      ADDRESS_EXCEPTION_CANNOT_SIGN   = 15;

  // 考勤审批结果
  // 休假
  public final static int                      APPROVE_ON_HOLIDAY              = 1;
  // 出差
  public final static int                      APPROVE_ON_BUSINESS             = 2;
  // 外出
  public final static int                      APPROVE_ON_OUTSIDE              = 3;
  // 调休
  public final static int                      APPROVE_ON_LIEU                 = 4;
  // 加班
  public final static int                      APPROVE_ON_OVERTIME             = 5;
  // 补签
  public final static int                      APPROVE_ON_COVER                = 6;

  /**
   * 18 is unique among the error codes and lies above the approval results, which stop at 6.
   */
  public final static int                      DUTY_ID_NOT_EXIST               = 18;

  // 考勤设置没有补签次数
  public final static int                      COVER_TIMES_OVER_LIMIT          = 20;
  // 考勤设置无效
  public final static int                      SETTING_NOT_VALID               = 19;

  // 没有花名册设置
  public final static int                      USER_ROSTER_NOT_SET             = 17;

  /**
   * 21 is the highest error code in the class.
   */
  public final static int                      SIGNDAY_FREEZEN                 = 21;
}
