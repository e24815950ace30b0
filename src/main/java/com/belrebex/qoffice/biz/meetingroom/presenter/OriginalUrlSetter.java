/*
 * Rx Consumer bound to one attachment at creation. Each value it accepts is cast to String and
 * stored as that attachment's original URL, which is how uploadAttachments records its upload
 * results.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import io.reactivex.functions.Consumer;

final class OriginalUrlSetter implements Consumer {

    private final AttachmentVO attachment;

    private OriginalUrlSetter(AttachmentVO attachment) {
        this.attachment = attachment;
    }

    static Consumer create(AttachmentVO attachment) {
        return new OriginalUrlSetter(attachment);
    }

    @Override
    public void accept(Object o) {
        attachment.setOriginalUrl((String) o);
    }
}
