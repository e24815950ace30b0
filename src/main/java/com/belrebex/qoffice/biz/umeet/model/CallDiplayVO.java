/*
 * A plain holder for a call's display state: a creator mobile, a number string and an int flag,
 * with getters and setters and a static accessor for the constant ISCALLING.
 */
package com.belrebex.qoffice.biz.umeet.model;

/**
 * 通话状态显示VO
 */
public class CallDiplayVO {

    public static final int ISCALLING = 1;

    /**
     * 手机
     */
    private String creatorMobile;
    private String disNum;
    /**
     * 是否为通话状态
     */
    private int isCreate;

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }

    public String getDisNum() {
        return disNum;
    }

    public void setDisNum(String disNum) {
        this.disNum = disNum;
    }

    public int getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(int isCreate) {
        this.isCreate = isCreate;
    }


    /**
     * Static accessor that returns the constant 1 whatever any instance's isCreate holds.
     */
    public static int getISCALLING() {
        return ISCALLING;
    }


}
