/*
 * Base for incoming chat bubbles. Subclasses inflate their layout and call initViews, which binds
 * the shared views, looks up the avatar, the mirror avatar and the sender name, and sets their
 * visibility by chatMode. bindContent fills the avatar according to count. For count 2 it also
 * shows the sender name with an optional bracketed suffix, plus a tag for senders the especially
 * manager counts as members. Clicking the avatar reads back the MessageVo that bindContent stored
 * as its tag and opens a detail screen chosen by count. Nothing opens when chatMode is 1 or 3, the
 * tag is null, or the sender is a special user.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.openaccount.OpenAccountDetailActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public abstract class BaseReceiveHolder extends MessageViewHolder {


    protected AvatarImageView avatar;

    protected View sendAvatar;

    protected TextView receiveName;

    protected TextView specialTag;


    public BaseReceiveHolder(Context context) {
        super(context);
    }

    /**
     * Must run after the layout is inflated and before bindContent, because bindContent and
     * onClick use the fields set here. bindViews goes first so the base holder's own views are
     * ready too.
     */
    protected void initViews(View convertView) {
        bindViews(convertView);
        avatar = (AvatarImageView) convertView.findViewById(R.id.receive_avatar);
        sendAvatar = convertView.findViewById(R.id.send_avatar_mi);
        receiveName = (TextView) convertView.findViewById(R.id.chat_receive_name);
        // Clicks go to onClick below through this holder. Long presses use
        // secondaryLongClickListener rather than the usual longClickListener.
        avatar.setOnClickListener(this);
        avatar.setOnLongClickListener(secondaryLongClickListener);

        // In chatMode 3 the send_avatar_mi view takes the avatar's place and the name is hidden.
        // INVISIBLE keeps the avatar's space in the layout, while GONE removes the name entirely.
        if (chatMode == 3) {
            sendAvatar.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.INVISIBLE);
            receiveName.setVisibility(View.GONE);
        } else {
            sendAvatar.setVisibility(View.INVISIBLE);
            avatar.setVisibility(View.VISIBLE);
        }
        specialTag = (TextView) convertView.findViewById(R.id.especially);
    }


    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        if (count == 3) {
            avatar.setNameAndAvatar(messageVo.name, sessionId);
        } else {
            avatar.setCurrentOrgNameAvatar(messageVo.name, messageVo.sendId);
        }
        // onClick reads the message back from this tag, so it is reset on every bind to match the
        // row being shown.
        avatar.setTag(messageVo);
        if (count == 2) {
            // The result of findGroupId becomes a bracketed suffix: name "Li" and result "Dev"
            // show "Li(Dev)". An empty or null result shows only the name.
            String userName = ManagerRegistry.getInstance().getImManager().findGroupId(messageVo.cid, messageVo.sendId);
            if (!TextUtils.isEmpty(userName)) {
                receiveName.setText(messageVo.name + "(" + userName + ")");
            } else {
                receiveName.setText(messageVo.name);
            }

            // Every branch sets the special tag's visibility, so a reused row never keeps the tag
            // from an earlier message. Outside chatMode 3 it depends on membership.
            if (chatMode != 3) {
                if (ManagerRegistry.getInstance().getEspeciallyManager().isMember(messageVo.getSendId())) {
                    specialTag.setVisibility(View.VISIBLE);
                } else {
                    specialTag.setVisibility(View.GONE);
                }
            } else {
                specialTag.setVisibility(View.GONE);
            }
        } else {
            receiveName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.receive_avatar: {
                MessageVo messageVo = (MessageVo) v.getTag();
                // chatMode 1 and 3 block the detail screen, and so do a missing tag and a sender
                // the IM manager marks as special.
                boolean cannotDetail = chatMode == 1 ||
                        chatMode == 3;
                if (messageVo == null || cannotDetail || ManagerRegistry.getInstance().getImManager().isSpecialUser(messageVo.sendId)) {
                    return;
                }

                // A count other than 1, 2 or 3 does nothing. Case 2 calls startWithTribe only when
                // a message store exists for the conversation cid, and it passes that store's
                // draft along.
                switch (count) {
                    case 1: {
                        EventTracker.onEvent(AnalyticsEvents.CLICK_CHAT_AVATAR);
                        PersonDetailActivity.startFromUid(context, messageVo.name, messageVo.sendId + "", "", FriendSource.SOURCE_CONTACTS);
                        break;
                    }

                    case 2: {
                        MessageStore messageStore = ManagerRegistry.getInstance().getImManager().getMessageStore(messageVo.cid);
                        if (messageStore != null) {
                            EventTracker.onEvent(AnalyticsEvents.CLICK_CHAT_AVATAR);
                            PersonDetailActivity.startWithTribe(context, messageVo.name, messageVo.sendId + "", "", FriendSource.SOURCE_TRIB, messageStore.getDraft());
                        }
                        break;
                    }

                    case 3: {
                        // Opens by the conversation cid, not by the sender id.
                        OpenAccountDetailActivity.start(context, messageVo.cid);
                        break;
                    }
                }
                break;
            }
        }

    }
}
