/*
 * Holds one shared integer constant, DOT_USER_DIV_NUM, set to 1024.
 */
package com.belrebex.protocol.dotsrv;

public class DotSrvMacro
{
    public static final int DOT_USER_DIV_NUM = 1024;
}
