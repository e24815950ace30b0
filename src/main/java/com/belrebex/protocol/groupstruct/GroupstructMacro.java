package com.belrebex.protocol.groupstruct;

/* 群消息宏定义 */
public class GroupstructMacro
{
    /** 最大群人数 */
    public static final int MAX_GROUP_NUMBER_NUM = 1000;

};
