/*
 * Receives the recording loudness as a level from 1 to 10.
 */
package com.belrebex.core.voice;

/**
 * 录音音量回调接口
 */
public interface VoiceVolumeListener {

    void onVolumeChanged(int amplitude);

}
