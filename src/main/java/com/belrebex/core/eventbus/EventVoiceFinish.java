/*
 * Event carrying one int voiceId, given to its constructor.
 */
package com.belrebex.core.eventbus;

public class EventVoiceFinish {
    public int voiceId;

    public EventVoiceFinish(int voiceId) {
        this.voiceId = voiceId;
    }
}
