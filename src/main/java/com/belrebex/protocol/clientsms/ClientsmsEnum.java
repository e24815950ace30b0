/*
 * Six int constants with the distinct values 550 to 555, each giving a name to one numeric code.
 */
package com.belrebex.protocol.clientsms;

public
class ClientsmsEnum
{
    // 账号没有短信，全部发送失败
    public static final int ACCOUNT_NO_ENOUGH_SMS = 550;
    public static final int ACCOUNT_NO_ENOUGH_TIME_BUT_SUCCESS = 553;
    public static final int ACCOUNT_NO_ENOUGH_SMS_BUT_SUCCESS = 552;
    // 账号是过期了并且短信也没有
    public static final int ACCOUNT_NO_ENOUGH_SMS_AND_TIME = 554;
    // 账号是过期了但是短信有
    public static final int ACCOUNT_NO_ENOUGH_TIME = 551;
    // 账号没有激活 激活短信不足
    public static final int ACCOUNT_NO_ENOUTH_ACTIVE_SMS = 555;

}
