/*
 * Integer constants naming three call kinds, used by this call-record package.
 */
package com.belrebex.protocol.usercallrecord;

public class UsercallrecordEnum
{
    public static final int MEETINGCALL = 2;
    public static final int BUSINESSCALL = 3;
    public static final int NORMALCALL = 4;
}
