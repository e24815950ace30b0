package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.List;

/** New messages for the message box: one message, or the list just saved. */
public class EventMessageBox {
    public MessageVo messageVo;
    public List<MessageVo> list;

    public EventMessageBox(MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    public EventMessageBox(List<MessageVo> list) {
        this.list = list;
    }
}
