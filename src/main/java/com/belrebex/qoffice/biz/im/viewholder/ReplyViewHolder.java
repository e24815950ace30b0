/*
 * Binds a text message that quotes an earlier one: the new text, the quoted sender's name, the
 * quoted text and its time. findViews must run on the inflated layout before bind, because bind
 * only writes to the views it stored. bind sets emoji-rendered text on both text views, tags them
 * with the message, wires the long-click listener and asks the owning MessageViewHolder to attach
 * its popup.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.uban.R;

public class ReplyViewHolder {

    private TextView replyName;
    private TextView replyTime;
    private TextView replyContent;
    private TextView messageReplyContent;
    private TextView replyText;
    private View replyDivider;

    public void findViews(View view) {
        replyName = (TextView) view.findViewById(R.id.chat_reply_name);
        replyTime = (TextView) view.findViewById(R.id.chat_reply_time);
        replyContent = (TextView) view.findViewById(R.id.chat_reply_content);
        messageReplyContent = (TextView) view.findViewById(R.id.message_reply_content);
        replyText = (TextView) view.findViewById(R.id.chat_reply_text);
        replyDivider = view.findViewById(R.id.chat_reply_devide);
    }

    /**
     * isGroup does not change the outcome; both branches attach the same popup.
     */
    public void bind(Context ctx, TextMessageVo messageVo, MessageViewHolder holder, boolean isGroup, View.OnLongClickListener longClickListener) {
        // Emoji codes in the message text are turned into displayable text before it is set.
        messageReplyContent.setText(EmojiTextUtils.getEmojiText(ctx, messageVo.content));
        holder.showPopup(messageReplyContent);

        replyContent.setOnLongClickListener(longClickListener);
        replyContent.setTag(messageVo);

        messageReplyContent.setOnLongClickListener(longClickListener);
        messageReplyContent.setTag(messageVo);

        // Without a reply the quoted name, content and time are left untouched.
        if (messageVo.textVo != null && messageVo.textVo.getReply() != null) {
            ReplyVo reply = messageVo.textVo.getReply();
            // A null name is written as an empty string.
            if (reply.getName() != null) {
                replyName.setText(reply.getName());
            } else {
                replyName.setText("");
            }
            // A null quoted content leaves the view's previous text and skips the popup.
            if (reply.getContent() != null) {
                replyContent.setText(EmojiTextUtils.getEmojiText(ctx, reply.getContent()));

                if (isGroup) {
                    holder.showPopup(replyContent);
                } else {
                    holder.showPopup(replyContent);
                }
            }
            // A time of 0 counts as absent, and replyTime is cleared.
            if (reply.getTime() != 0) {
                replyTime.setText(DateFormatter.formatDateWithWeekTime(reply.getTime()));
            } else {
                replyTime.setText("");
            }
        }
    }

}
