/*
 * Stores an uploaded file URL into one attachment's original URL, as a Consumer that can be hooked
 * into an upload stream's doOnNext so each emitted URL lands on its own attachment.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import io.reactivex.functions.Consumer;

final class AttachmentUrlConsumer implements Consumer<String> {

    private final AttachmentVO attachment;

    private AttachmentUrlConsumer(AttachmentVO attachment) {
        this.attachment = attachment;
    }

    static Consumer<String> create(AttachmentVO attachment) {
        return new AttachmentUrlConsumer(attachment);
    }

    @Override
    public void accept(String url) {
        attachment.setOriginalUrl(url);
    }
}
