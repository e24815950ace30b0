package com.belrebex.core.common.jsbridge;

/** Answers an asynchronous JS bridge call once its result (a picked file, a location...) arrives. */
public interface CallbackHandler {
    void onCallback(Object result);
}
