/*
 * Carries one open-account value object plus an int that says what happened to it: delete, add or
 * update.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

public class EventChangeOpenAccount {

    public OpenAccountVo openAccountVo;
    /**
     * The constructor stores this value without checking it, so any int is accepted; TYPE_DELETE,
     * TYPE_ADD and TYPE_UPDATE give 1, 2 and 3.
     */
    public int type;

    public static int TYPE_DELETE = 1;
    public static int TYPE_ADD = 2;
    public static int TYPE_UPDATE = 3;

    public EventChangeOpenAccount(int type, OpenAccountVo openAccountVo) {
        this.type = type;
        this.openAccountVo = openAccountVo;
    }
}
