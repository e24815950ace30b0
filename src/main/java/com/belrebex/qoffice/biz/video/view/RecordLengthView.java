package com.belrebex.qoffice.biz.video.view;

/**
 * A capture screen that limits the recording length.
 */
public interface RecordLengthView {

    int getMaxRecordSeconds();
}
