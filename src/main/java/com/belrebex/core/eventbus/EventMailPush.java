/*
 * Wraps one mail bean given to the constructor.
 */
package com.belrebex.core.eventbus;

import com.belrebex.mail.vo.MailBeanForIm;

/**
 * <pre>
 * 邮件消息推送事件
 * </pre>
 */

public class EventMailPush {

    public MailBeanForIm bean;

    public EventMailPush(MailBeanForIm bean){
        this.bean = bean;
    }
}
