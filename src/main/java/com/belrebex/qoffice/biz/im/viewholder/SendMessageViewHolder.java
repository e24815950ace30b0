/*
 * Base for outgoing chat bubbles. It binds the sender avatar, send progress, failure icon and
 * read-receipt label, and leaves the message body to subclasses. A subclass calls bindViews2 from
 * getContentView, then calls super.bindContent so that avatar and delivery state are set. Tapping
 * the avatar opens the user's own detail screen, and tapping the failure icon asks whether to
 * resend the message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.persondetail.activity.MySelfDetailActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

public abstract class SendMessageViewHolder extends MessageViewHolder {

    protected AvatarImageView avatarView;
    protected View avatarMiView;
    protected ProgressBar progressBar;
    protected ImageView statusIcon;
    protected TextView unreadCountText;

    /**
     * Each tap on the failure icon creates a new dialog and stores it here.
     */
    protected CommonDialog resendDialog;

    public SendMessageViewHolder(Context context) {
        super(context);
    }

    /**
     * The chatMode value at this moment decides which avatar is visible; bindContent does not
     * change that visibility again.
     */
    protected void bindViews2(View view) {
        super.bindViews(view);
        progressBar = (ProgressBar) view.findViewById(R.id.send_progress);
        statusIcon = (ImageView) view.findViewById(R.id.send_status);
        unreadCountText = (TextView) view.findViewById(R.id.unread_count);
        avatarView = (AvatarImageView) view.findViewById(R.id.send_avatar);
        avatarMiView = view.findViewById(R.id.send_avatar_mi);

        // chat mode 3: special chat, shows the special avatar instead of the normal one
        if (chatMode == 3) {
            avatarMiView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
        } else {
            avatarMiView.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_avatar:
                MySelfDetailActivity.start(context);
                break;
            case R.id.send_status: {
                // The tapped icon carries the message that bindContent stored on it, and the
                // message is final so the confirm callback can use it.
                final MessageVo message = (MessageVo) v.getTag();
                resendDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Status is set to 1 before notifyDataSetChanged so the redraw shows the
                        // progress bar instead of the failure icon; only then is the message
                        // handed to its conversation's store. A null message or a missing store
                        // changes nothing.
                        if (message != null) {
                            MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(message.cid);
                            if (store != null) {
                                // mark as sending again before resending
                                message.status = 1;
                                adapter.notifyDataSetChanged();
                                store.insertMessage(message);
                            }
                        }
                    }
                });
                resendDialog.setTitle(context.getString(R.string.if_resend));
                resendDialog.show();
            }
            default:
                break;
        }
    }

    @Override
    protected void bindContent(int position, MessageVo m) {
        // In chat mode 3 the normal avatar gets neither a click handler nor an image, since
        // bindViews2 shows the other avatar.
        if (avatarView != null && chatMode != 3) {
            avatarView.setOnClickListener(this);
            avatarView.setCurrentOrgNameAvatar(m.name, m.sendId);
        }

        // The status icon always carries the current message so that a tap can resend exactly that
        // message.
        statusIcon.setTag(m);
        statusIcon.setOnClickListener(this);
        unreadCountText.setVisibility(View.GONE);
        // Status values other than 0, 1 and 2 change neither the progress bar nor the icon.
        switch (m.status) {
            case 0: // sent
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                // The read label is shown only for a sent message that needs a receipt and is not
                // isBida.
                if (m.isNeedBack && !m.isBida) {
                    unreadCountText.setVisibility(View.VISIBLE);
                    boolean isChatRead = (chatMode == 1 || chatMode == 3);
                    // When count is 1, or chat mode is 1 or 3 with sourceType at most 2, a plain
                    // read or unread label is used. Otherwise the label shows the unread number,
                    // for example unreadCount 3 gives unread_count with "3", or all_readed at
                    // zero, and it becomes clickable with the message as its tag.
                    if (count == 1 || (isChatRead && sourceType <= 2)) {
                        if (m.unreadCount > 0) {
                            unreadCountText.setText(context.getString(R.string.unreaded));
                        } else {
                            unreadCountText.setText(context.getString(R.string.readed));
                        }
                    } else {
                        if (m.unreadCount > 0) {
                            unreadCountText.setText(context.getString(R.string.unread_count, m.unreadCount + ""));
                        } else {
                            unreadCountText.setText(context.getString(R.string.all_readed));
                        }
                        unreadCountText.setTag(m);
                        unreadCountText.setOnClickListener(this);
                    }
                }

                break;
            case 1: // sending
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2: // failed
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
