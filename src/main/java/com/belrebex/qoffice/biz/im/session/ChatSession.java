/*
 * Holds a session id and that session's messages; getMessages returns the live list, so callers
 * add and remove messages through it directly.
 */
package com.belrebex.qoffice.biz.im.session;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.List;

public class ChatSession {
    private String sessionId;
    private List<MessageVo> messages = new ArrayList<>();

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<MessageVo> getMessages() {
        return messages;
    }
}
