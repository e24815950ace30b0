/*
 * Defines status bit flags for a sign-in log entry. Each constant other than ABSENCE is a single
 * distinct bit from 0x1 to 0x4000, so flags combine with | and are tested with &; for example,
 * LATE_TIME | PLACE_EX_ON_WORK gives 0x14. ABSENCE is zero, so & cannot detect it; compare the
 * whole status against it instead.
 */
package com.belrebex.protocol.signinstruct;

public class SigninstructMacro {
  // 打卡日志状态标志位
  public static final int    ABSENCE          = 0x00000000; // 没有打卡
  public static final int    ON_WORK_ON       = 0x00000001; // 已上班在规定范围签到
  public static final int    OFF_WORK_ON      = 0x00000002; // 已下班在规定范围签退
  public static final int    LATE_TIME        = 0x00000004; // 已签到，签到时间为迟到
  public static final int    LEAVE_EARLY      = 0x00000008; // 已签退，签退时间为早退
  public static final int    PLACE_EX_ON_WORK = 0x00000010; // 已签到，签到位置异常
  public static final int    PLACE_EX_OFF_WORK = 0x00000020; // 已签退，签退位置异常
  public static final int    LEGWORK          = 0x00000040; // 外勤，在非打卡点打卡
  public static final int    NOT_WORK_DAY     = 0x00000080; // 非工作日打卡
  public static final int    REPLACEMENT      = 0x00000100; // 已补签
  public static final int    GO_OFF_WORK_TOMORROW      = 0x00000200; // 已签到，签退时间为第二天
  public static final int    ON_HOLIDAY       = 0x00000400; // 休假
  public static final int    ON_BUSINESS      = 0x00000800; // 出差
  public static final int    ON_OUTSIDE       = 0x00001000; // 外出
  public static final int    ON_LIEU          = 0x00002000; // 调休
  public static final int    ON_WORK_PRECISELY = 0x00004000; // 已上班在规定时间签到
}
