/*
 * start saves the audio mode, speakerphone and microphone mute before changing them, and stop
 * writes exactly those values back, so the two must come in pairs. The running flag makes a
 * repeated start or stop a no-op. The route is recomputed by updateAudioDevice on start, on each
 * headset plug broadcast and on setSpeakerphoneOn. Listeners hear only when the chosen device
 * differs from the previous one.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect.rtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing for a call: communication mode and audio focus while started, the speaker by
 * default and the wired headset when one is plugged in. stop() puts the device's settings back.
 */
public class CallAudioManager {

    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running;
    /**
     * Stays MODE_INVALID until start saves the real mode.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedSpeakerphoneOn;
    private boolean savedMicrophoneMute;
    /**
     * True by default, so without a headset the speaker is chosen first.
     */
    private boolean speakerOn = true;
    /**
     * Null before the first update and after stop, so the first update after start always reports
     * a device.
     */
    private AudioDevice selectedDevice;

    /**
     * Exists so that focus is requested and later abandoned with the same listener object.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        // Focus changes need no action: the call keeps its routing.
    };

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Plug and unplug both land here. The state is read again from isWiredHeadsetOn rather
            // than from the intent.
            updateAudioDevice();
        }
    };

    private CallAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static CallAudioManager create(Context context) {
        return new CallAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        if (running) {
            return;
        }
        running = true;
        this.events = events;
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering may deliver the current state
        // at once. The direct call below routes regardless.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateAudioDevice();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Unregistered first, so no broadcast re-routes the audio after the saved settings are
        // restored.
        context.unregisterReceiver(headsetReceiver);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(focusListener);
        // Cleared so that later route changes notify no one.
        events = null;
        selectedDevice = null;
    }

    /**
     * Hands-free on or off; with a headset plugged in, the headset keeps the sound.
     */
    public void setSpeakerphoneOn(boolean on) {
        // The choice is remembered even while a headset is plugged in and takes effect after
        // unplugging.
        speakerOn = on;
        updateAudioDevice();
    }

    private void updateAudioDevice() {
        Set<AudioDevice> available = new HashSet<>();
        // The speaker is always offered, plus the headset or the earpiece. For example, with a
        // headset the set is {SPEAKER_PHONE, WIRED_HEADSET}, the device is WIRED_HEADSET and the
        // speakerphone is turned off.
        available.add(AudioDevice.SPEAKER_PHONE);
        boolean headset = audioManager.isWiredHeadsetOn();
        if (headset) {
            available.add(AudioDevice.WIRED_HEADSET);
        } else {
            available.add(AudioDevice.EARPIECE);
        }
        AudioDevice device = headset ? AudioDevice.WIRED_HEADSET : (speakerOn ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE);
        // Written on every update, even when the device has not changed.
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        // Only a change of device reaches the listener; the same device is not reported twice.
        if (device != selectedDevice) {
            selectedDevice = device;
            if (events != null) {
                events.onAudioDeviceChanged(device, available);
            }
        }
    }
}
