/*
 * Callbacks for recording start and stop codes, elapsed seconds and error codes.
 */
package com.belrebex.core.voice;

/**
 * 录音回调接口
 */
public interface VoiceRecordListener {
    void onRecordStart(int state);
    void onRecordProgress(int amplitude);
    void onRecordError(int errno);
}
