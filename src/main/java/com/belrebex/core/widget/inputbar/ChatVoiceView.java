package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The volume bars of the chat screen's voice recorder (ChatDetailActivity's recorder_voice): the
 * same drawing as VoiceView.
 */
public class ChatVoiceView extends VoiceView {

    public ChatVoiceView(Context context) {
        super(context);
    }

    public ChatVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
