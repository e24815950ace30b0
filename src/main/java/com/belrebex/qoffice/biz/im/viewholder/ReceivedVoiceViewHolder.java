/*
 * Binds received voice messages to a ChatPlayView. It prefers a local audio file over the message
 * content, shows an unread dot, and marks the message read and saves it when playback finishes.
 * When a row is rebound while its audio is still playing, it re-attaches VoiceManager's callbacks
 * to the current views. A row whose position equals ChatDetailActivity.autoPlayIndex starts
 * playing once.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

/**
 * Des 接收音频
 */

public class ReceivedVoiceViewHolder extends BaseReceiveHolder {

    private ChatPlayView audioView;
    private View         recordBackground;
    private View         dotView;

    public ReceivedVoiceViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_received_voice, null);
        super.initViews(view);
        audioView = (ChatPlayView) view.findViewById(R.id.chat_audio);
        recordBackground = view.findViewById(R.id.record_background);
        dotView = view.findViewById(R.id.chat_audio_dot);
        return view;
    }

    @Override
    protected void bindContent(final int position, final MessageVo vo) {
        super.bindContent(position, vo);
        if (vo instanceof AudioMessageVo) {
            final AudioMessageVo audioVo = (AudioMessageVo) vo;
            // The dot starts hidden on every bind and is shown again below only for an unread
            // message with audio data.
            dotView.setVisibility(View.GONE);
            recordBackground.setTag(vo);
            recordBackground.setOnLongClickListener(longClickListener);
            if (vo.isNeedBack) {
                audioView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_me_red_feedback);
            } else {
                audioView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_other_white);
            }
            // The path defaults to the message content and switches to the stored audio path only
            // if that file still exists; a recorded path whose file was deleted falls back to the
            // content.
            String path = audioVo.content;
            // Without audio data nothing else is bound: no playback, no dot, no auto-play.
            if (audioVo.audio != null) {

                if (!TextUtils.isEmpty(audioVo.audio.getPath())) {
                    File file = new File(audioVo.audio.getPath());
                    if (file.exists()) {
                        path = audioVo.audio.getPath();
                    }
                }

                // A new listener is made on each bind and captures this bind's message and views,
                // so callbacks update the row as it is now.
                VoicePlayListener playListener = new VoicePlayListener() {
                    @Override
                    public void onPlayStateChanged(String id, int state) {
                        // state 1: playback has finished
                        if (state == 1) {
                            // The read flag is set and saved only on the first finished playback,
                            // through the conversation store for the message's cid; that store is
                            // cast to ChatConversation.
                            if (!vo.isRead()) {
                                //设置已读
                                audioVo.setIsRead(true);
                                ((ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(vo.cid))
                                        .saveMessage(vo);
                            }
                            dotView.setVisibility(View.GONE);
                            collectUnread(vo);
                        }
                        // Every state change, including the finish, is forwarded to the play view
                        // so its icon or animation follows playback.
                        audioView.setState(state);
                    }

                    @Override
                    public void onPlayProgress(String id, int progress) {
                    }

                    @Override
                    public void onPlayError(String id, int state) {
                    }
                };

                // If VoiceManager is already playing this same path, its listener is replaced so
                // later callbacks reach this rebound row instead of the views it had before.
                String currentPath = VoiceManager.getInstance().currentPath;
                boolean isCurrentPlay = !TextUtils.isEmpty(currentPath) && currentPath.equals(path);
                if (isCurrentPlay) {
                    VoiceManager.getInstance().playListener = playListener;
                }
                audioView.startPlayWithCallback(position, path, audioVo.audio.getDuration(), playListener);
                if (!audioVo.isRead()) {
                    dotView.setVisibility(View.VISIBLE);
                }
                // autoPlayIndex is static, and resetting it to -1 makes the auto-play fire only
                // once, since no list position is -1.
                if (position == ChatDetailActivity.autoPlayIndex) {
                    audioView.onPlayClicked();
                    ChatDetailActivity.autoPlayIndex = -1;
                }

            }
        }
    }
}
