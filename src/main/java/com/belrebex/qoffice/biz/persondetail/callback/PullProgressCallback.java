package com.belrebex.qoffice.biz.persondetail.callback;

/** Told how far the person detail header has been pulled, from 0 upwards. */
public interface PullProgressCallback {
    void onProgress(float progress);
}
