/*
 * Wraps one new-message value object behind a getter and setter; the constructor stores it and
 * setNewMessageVO can replace it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.circle.model.NewMessageVO;

public class EventWorkCircleNewMsg {

    private NewMessageVO mNewMessageVO;

    public EventWorkCircleNewMsg(NewMessageVO newMessageVO) {
        mNewMessageVO = newMessageVO;
    }

    public NewMessageVO getNewMessageVO() {
        return mNewMessageVO;
    }

    public void setNewMessageVO(NewMessageVO newMessageVO) {
        mNewMessageVO = newMessageVO;
    }
}
