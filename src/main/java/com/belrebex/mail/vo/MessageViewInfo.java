package com.belrebex.mail.vo;

import com.fsck.k9.mail.Part;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.MailMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * What the detail and compose screens show of a mail: one container per message (the mail itself
 * first), each with its HTML text, the MIME root to resolve inline images from, and its
 * attachments in the order they appear.
 */
public class MessageViewInfo {
    public final MailMessage message;
    public final List<MessageViewContainer> containers = new ArrayList<>();

    public MessageViewInfo(MailMessage message) {
        this.message = message;
    }

    public static class MessageViewContainer {
        public final String text;
        public final Part rootPart;
        public final List<AttachmentViewInfo> attachments;

        public MessageViewContainer(String text, Part rootPart, List<AttachmentViewInfo> attachments) {
            this.text = text;
            this.rootPart = rootPart;
            this.attachments = attachments;
        }
    }
}
