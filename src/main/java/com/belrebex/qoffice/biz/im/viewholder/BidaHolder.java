/*
 * Binds one bida message row for both a sending and a receiving holder, which pass isSend to pick
 * the branch. bindViews must run once on the inflated row before bindMessage. bindMessage runs on
 * every bind and rewrites the click wiring, the read-status text and either the text body or the
 * voice player. For audio messages it builds a play listener. When the shared VoiceManager is
 * already playing the same path, it hands that listener over so the visible row keeps getting
 * state updates.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class BidaHolder {
    private View bidaItem;

    private TextView unreadView;

    private ChatPlayView voiceView;

    private TextView contentView;

    private View divideView;

    private View bidaBackground;

    /**
     * bidaItem and bidaBackground both look up chat_bida_item, so within one row they refer to the
     * same view.
     */
    public void bindViews(View view) {
        voiceView = (ChatPlayView) view.findViewById(R.id.voice_bg);
        contentView = (TextView) view.findViewById(R.id.bida_content);
        bidaItem = view.findViewById(R.id.chat_bida_item);
        unreadView = (TextView) view.findViewById(R.id.new_unread);
        divideView = view.findViewById(R.id.bida_devide);
        bidaBackground = view.findViewById(R.id.chat_bida_item);
    }

    public void bindMessage(final MessageVo vo, final int position, int count,
                            final MessageViewHolder holder, final View.OnLongClickListener longListener, boolean isSend) {
        // Listeners, tag and background are set again on every bind so that a recycled row never
        // keeps the previous message's wiring.
        bidaItem.setOnLongClickListener(longListener);
        bidaItem.setOnClickListener(holder);
        bidaItem.setTag(vo);
        bidaBackground.setBackgroundResource(R.drawable.chat_bar_needback_shape);

        // With count 1, the row shows the read or unread wording. Otherwise it shows all_readed,
        // or unread_count filled with unreadCount; for example, count 3 and unreadCount 2 with
        // isMsmSend false shows unread_count with "2". In both cases a positive unreadCount with
        // isMsmSend true shows msm_arrived, and an unreadCount of zero or below counts as read.
        if (isSend) {
            if (count == 1) {
                if (vo.unreadCount <= 0) {
                    unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.readed));
                } else {
                    if (!vo.isMsmSend) {
                        unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.unreaded));
                    } else {
                        unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.msm_arrived));
                    }
                }
            } else {
                if (vo.unreadCount <= 0) {
                    unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.all_readed));
                } else {
                    if (!vo.isMsmSend) {
                        unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.unread_count,
                                String.valueOf(vo.unreadCount)));
                    } else {
                        unreadView.setText(AppContext.getApplication().getString(com.belrebex.base.R.string.msm_arrived));
                    }
                }
            }
        } else {
            // Received rows hide the read status and its divider.
            unreadView.setVisibility(View.GONE);
            divideView.setVisibility(View.GONE);
        }
        if (vo instanceof AudioMessageVo) {
            contentView.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);

            AudioMessageVo audio = (AudioMessageVo) vo;
            voiceView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_other_grey);
            // The local file is played when audio.audio names a non-empty path that exists on
            // disk; otherwise content is used as the path.
            String path = audio.content;
            if (audio.audio != null) {
                if (!TextUtils.isEmpty(audio.audio.getPath()) && new File(audio.audio.getPath()).exists()) {
                    path = audio.audio.getPath();
                }

                VoicePlayListener listener = new VoicePlayListener() {
                    @Override
                    public void onPlayStateChanged(String curPath, int state) {
                        // Play state value 1 first reports this message to the holder's
                        // collectUnread, then updates the view; other states only update the view.
                        if (state == 1) {
                            holder.collectUnread(vo);
                        }
                        voiceView.setState(state);
                    }

                    @Override
                    public void onPlayError(String curPath, int code) {
                    }

                    @Override
                    public void onPlayProgress(String curPath, int progress) {
                    }
                };
                // A clip may still be playing while its row is rebound. Swapping the manager's
                // listener for this new one makes later state changes drive this view instead of
                // the old one.
                String currentPath = VoiceManager.getInstance().currentPath;
                if (!TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
                    VoiceManager.getInstance().playListener = listener;
                }
                // When audio.audio is null nothing is started here, and the voice view keeps only
                // the background set above.
                voiceView.startPlayWithCallback(position, path, audio.audio.getDuration(), listener);
            }
        } else {
            contentView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);

            // Null or empty content is shown as an empty string so that recycled text does not
            // remain.
            if (!TextUtils.isEmpty(vo.content)) {
                contentView.setText(vo.content);
            } else {
                contentView.setText("");
            }
        }
    }
}
