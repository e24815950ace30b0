/*
 * Callbacks for voice playback state codes, percent progress and error codes, keyed by play id.
 */
package com.belrebex.core.voice;

/**
 * 语音消息回调接口
 */
public interface VoicePlayListener {
    void onPlayStateChanged(String playId, int newState);
    void onPlayProgress(String playId, int newProgress);
    void onPlayError(String playId, int errCode);
}
