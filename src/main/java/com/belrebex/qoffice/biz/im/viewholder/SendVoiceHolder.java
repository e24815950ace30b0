/*
 * Send-side voice row. For an AudioMessageVo, it picks a bubble background, resolves the playable
 * path, and starts the ChatPlayView with a listener that mirrors play state onto the view. When
 * the shared VoiceManager is already playing the same path, this listener replaces the manager's
 * one so updates reach the newly bound row.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class SendVoiceHolder extends SendMessageViewHolder {
    private View        recordBackground;
    private ChatPlayView voiceView;

    public SendVoiceHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_voice, null);
        bindViews2(view);
        voiceView = (ChatPlayView) view.findViewById(R.id.voice_bg);
        recordBackground = view.findViewById(R.id.record_background);
        return view;
    }

    @Override
    protected void bindContent(final int position, final MessageVo vo) {
        super.bindContent(position, vo);

        if (vo instanceof AudioMessageVo) {
            AudioMessageVo audio = (AudioMessageVo) vo;

            // Only a long click is wired on the record background, with the message as its tag.
            recordBackground.setTag(vo);
            recordBackground.setOnLongClickListener(longClickListener);

            // isNeedBack switches to the feedback variant of the red bubble.
            if (vo.isNeedBack) {
                voiceView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_me_red_feedback);
            } else {
                voiceView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_me_red);
            }

            // The path becomes audio.audio's path only when that path is non-empty and the file
            // exists; otherwise content is used.
            String path = audio.content;
            if (audio.audio != null && !TextUtils.isEmpty(audio.audio.getPath()) && new File(audio.audio.getPath()).exists()) {
                path = audio.audio.getPath();
            }
            VoicePlayListener listener = new VoicePlayListener() {
                @Override
                public void onPlayStateChanged(String curPath, int state) {
                    // Unlike the listener in BidaHolder, nothing is collected as unread here; the
                    // play state only updates the view.
                    voiceView.setState(state);
                }

                @Override
                public void onPlayError(String curPath, int code) {
                }

                @Override
                public void onPlayProgress(String curPath, int progress) {
                }
            };

            String currentPath = VoiceManager.getInstance().currentPath;
            if (!TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
                VoiceManager.getInstance().playListener = listener;
            }

            // Without audio.audio the player is not started, though the listener handoff above
            // still runs.
            if (audio.audio != null) {
                voiceView.startPlayWithCallback(position, path, audio.audio.getDuration(), listener);
            }
        }
    }
}
