package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

/**
 * Shows one placeholder row when the list is null or empty, so the count is never 0.
 */
public class ConversationAdapter extends BaseListAdapter<ChatConversation> {

    private String currentUserId;
    private int avatarSize;

    public ConversationAdapter(Context context, List<ChatConversation> mList) {
        super(context, mList);
        // Read once here and used to leave the sender prefix off the user's own group messages.
        currentUserId = LoginDataManager.getInstance().getUid();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.sAvatar, typedValue, true);

        // Converts the sAvatar theme size to dp, then takes half of it less 1dp, so two tiles plus
        // a 1dp gap span one avatar. Example: 144px at density 3 is 48dp, which gives 23.5dp
        // (about 70px) per tile.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size_ = TypedValue.complexToDimensionPixelSize(typedValue.data, metrics);
        float size = size_ / context.getResources().getDisplayMetrics().density;
        avatarSize = DensityUtils.dp2px(context, (size - 1) / 2);
    }

    static class CommonViewHolder {
        @BindView(com.belrebex.uban.R.id.conversation_top)
        View top;
        @BindView(com.belrebex.uban.R.id.conversation_item_name)
        TextView name;
        @BindView(com.belrebex.uban.R.id.conversation_item_time)
        TextView time;
        @BindView(com.belrebex.uban.R.id.conversation_item_message)
        TextView message;
        @BindView(com.belrebex.uban.R.id.unread_message_count)
        TextView unreadCount;
        @BindView(com.belrebex.uban.R.id.notification_dot)
        View notiDot;
        @BindView(com.belrebex.uban.R.id.conversation_item_group_icon)
        TextView departmentIcon;
        @BindView(com.belrebex.uban.R.id.notification_layout)
        View notificationView;
        @BindView(com.belrebex.uban.R.id.notification_dnd)
        View dndView;
        @BindView(com.belrebex.uban.R.id.top_layout)
        View topLayout;
        @BindView(com.belrebex.uban.R.id.conversation_item_devide)
        View devide;
        @BindView(com.belrebex.uban.R.id.conversation_item_enc)
        ImageView chatEnc;

        CommonViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds nothing. It only marks placeholder rows in the tag.
     */
    static class EmptyViewHolder {
        EmptyViewHolder(View view) {
        }
    }

    static class NormalViewHolder extends CommonViewHolder {

        @BindView(R.id.conversation_item_avatar)
        AvatarImageView avatar;
        @BindView(R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;

        NormalViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        CommonViewHolder viewHolder = null;

        // A recycled view is reused only if the type stored in its tag matches. Switching between
        // empty and non-empty lists therefore inflates a new row.
        if (view == null || type != ((Integer) view.getTag(com.belrebex.uban.R.id.type))) {
            switch (type) {
                case 0:
                    view = LayoutInflater.from(mContext).inflate(com.belrebex.uban.R.layout.view_emptyview_conversation, parent, false);
                    view.setTag(R.id.item, new EmptyViewHolder(view));
                    break;
                case 1:
                    view = LayoutInflater.from(mContext).inflate(com.belrebex.uban.R.layout.conversation_item, parent, false);
                    viewHolder = new NormalViewHolder(view);
                    view.setTag(R.id.item, viewHolder);
                    break;
                default:
                    break;
            }
            // The type is stored after inflating so the next call can compare it.
            view.setTag(com.belrebex.uban.R.id.type, type);
        }

        // The placeholder binds no data. Returning here keeps mList.get() from running on an empty
        // list.
        if (type == 0) {
            return view;
        }
        if (viewHolder == null) {
            viewHolder = ((CommonViewHolder) view.getTag(R.id.item));
        }

        ChatConversation conversation = mList.get(position);

        // show the encryption mark for encrypted conversations
        if (conversation.isReadOnly()) {
            viewHolder.chatEnc.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chatEnc.setVisibility(View.GONE);
        }

        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
            // Reset on every bind because a recycled row may still carry the c_vip colour.
            normalViewHolder.name.setTextColor(ContextCompat.getColor(mContext, com.belrebex.uban.R.color.c_dark));
            if (conversation.getMessageType() == 2) {
                normalViewHolder.avatar.setVisibility(View.GONE);
                normalViewHolder.groupAvatarItemView.setVisibility(View.VISIBLE);
                normalViewHolder.groupAvatarItemView.setAvatarSize(avatarSize);

                // For type 2 the cid must parse as a long; this lookup is not guarded. If the
                // group is not found, the avatar is drawn from the conversation itself.
                GroupVo group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(conversation.getSessionId()));

                if (group != null) {
                    normalViewHolder.groupAvatarItemView.setAvatar(group);
                } else {
                    normalViewHolder.groupAvatarItemView.setAvatar(conversation);
                }
                if (conversation.getUserCount() == 2) {
                    normalViewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.c_vip));
                }
            } else if (conversation.getMessageType() == 3) {
                normalViewHolder.avatar.setVisibility(View.VISIBLE);
                normalViewHolder.groupAvatarItemView.setVisibility(View.GONE);
                normalViewHolder.avatar.setAvatar(conversation.getDraft(), conversation.getName());
            } else {
                normalViewHolder.avatar.setVisibility(View.VISIBLE);
                normalViewHolder.groupAvatarItemView.setVisibility(View.GONE);
                // cid "250" always gets a fixed resource avatar instead of a user avatar.
                if (conversation.getSessionId().equals("250")) {
                    normalViewHolder.avatar.setResourceAvatar(mContext.getResources().getColor(com.belrebex.uban.R.color.c_a_blue), R.drawable.xx_ic_head_default);
                } else {
                    normalViewHolder.avatar.setUserAvatar(conversation.getDraft(), conversation.getSessionId());
                }

            }
        }

        String name = conversation.getDraft();

        if (conversation.getMessageType() == 2) {
            if (conversation.getUserCount() == 2) {
                viewHolder.departmentIcon.setVisibility(View.VISIBLE);
                // A parse or lookup failure is swallowed. The badge then stays visible and its
                // text is not updated.
                try {
                    GroupVo group = ManagerRegistry
                            .getInstance()
                            .getGroupManager()
                            .getGroup(Long.valueOf(conversation.getSessionId()));
                    if (group != null) {
                        // departmentId 0 picks group_chat_all; any other value picks department.
                        if (group.departmentId == 0) {
                            viewHolder.departmentIcon.setText(mContext.getString(R.string.group_chat_all));
                        } else {
                            viewHolder.departmentIcon.setText(mContext.getString(R.string.department));

                        }
                    }
                } catch (Throwable t) {

                }
            } else {
                viewHolder.departmentIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.departmentIcon.setVisibility(View.GONE);
        }

        // Security conversations never show their last message, only a fixed line. The leading
        // drawable is cleared because rows are recycled.
        if (conversation.isFavorite()) {
            viewHolder.message.setVisibility(View.VISIBLE);
            viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String security = mContext.getResources().getString(R.string.security_pre);
            name = security + name;
            viewHolder.name.setText(name);
            viewHolder.message.setText(R.string.security_conversation);
            if (conversation.getLastMessage() == null) {
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.time.setVisibility(View.VISIBLE);
                viewHolder.time.setText(DateFormatter.formatSmartTime(conversation.getLastMessage().sendTime));
            }
        } else {
            viewHolder.name.setText(name);
            String draft = conversation.getDraftContent();
            MessageVo msg = conversation.getLastMessage();

            // A non-empty draft takes precedence over the last message.
            if (TextUtils.isEmpty(draft)) {
                if (msg == null) {
                    viewHolder.message.setVisibility(View.GONE);
                    viewHolder.time.setVisibility(View.GONE);
                } else {
                    viewHolder.message.setVisibility(View.VISIBLE);
                    viewHolder.message.setTextColor(mContext.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                    int msgType = msg.type;

                    String content = CoreHelper.getConversationPreview(msg.type, msg.content);
                    // For cid "3", status 2 tints the preview c_brand instead of prefixing the
                    // sender name.
                    if (conversation.getSessionId().equals("3")) {
                        if (msg.status != 2) {
                            content = msg.getName() + ": " + content;
                        } else {
                            viewHolder.message.setTextColor(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                        }
                    } else {

                        // Type 2 previews get a sender prefix unless msgType is 9, the sender is
                        // empty, or the sender is the current user.
                        if (conversation.getMessageType() == 2 && msgType != 9) {
                            if (!TextUtils.isEmpty(msg.sendId) && !msg.sendId.equals(currentUserId))
                                content = msg.name + ": " + content;
                        }
                    }
                    // Only the first match is shown, in this order: at-me, then flag bits 4, 1 and
                    // 2. The span colours only the label, not the content.
                    if (conversation.isMute()) {
                        String atYou = mContext.getResources().getString(R.string.at_you);
                        SpannableString at = new SpannableString(atYou + " " + content);

                        at.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand)), 0, atYou.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.message.setText(at);
                    } else if ((conversation.getStatus() & 4) == 4) {
                        String replyYou = mContext.getResources().getString(R.string.reply_you);
                        SpannableString at = new SpannableString(replyYou + " " + content);
                        at.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand)), 0, replyYou.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.message.setText(at);
                    } else if ((conversation.getStatus() & 1) == 1) {
                        String bida = mContext.getResources().getString(R.string.message_bida);
                        SpannableString at = new SpannableString(bida + " " + content);
                        at.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand)), 0, bida.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.message.setText(at);
                    } else if ((conversation.getStatus() & 2) == 2) {
                        String bida = mContext.getResources().getString(R.string.message_notice);
                        SpannableString at = new SpannableString(bida + " " + content);
                        at.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand)), 0, bida.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.message.setText(at);
                    } else {
                        if (msgType == 1) {
                            if (!TextUtils.isEmpty(content)) {
                                viewHolder.message.setText(EmojiTextUtils.parseSmiley(mContext, content, mContext.getResources().getDimensionPixelSize(R.dimen.smily_column_min_width)));
                            }
                        } else {
                            viewHolder.message.setText(content);
                        }
                    }

                    // Only the user's own messages with status 1 or 2 get the leading icon. Every
                    // other path clears it for recycled rows.
                    if (msg.status == 2 || msg.status == 1) {
                        if (!TextUtils.isEmpty(msg.sendId) && msg.sendId.equals(LoginDataManager.getInstance().getUid())) {
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.xx_ic_list_zzfs);
                            viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else {
                        viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // This comes after the label branch, so a msgType 0 message with content
                    // always shows its raw content, even over an at-me or flag label.
                    if (msgType == 0 && !TextUtils.isEmpty(msg.content)) {
                        viewHolder.message.setText(msg.content);
                    }

                    viewHolder.time.setVisibility(View.VISIBLE);
                    viewHolder.time.setText(DateFormatter.formatSmartTime(msg.sendTime));

                }
            } else {
                String _draft = mContext.getResources().getString(R.string.draft);
                SpannableString drafts = new SpannableString(_draft + " " + draft);
                drafts.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand)), 0, _draft.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.message.setVisibility(View.VISIBLE);
                viewHolder.message.setText(drafts);
                if (conversation.getDraftTime() != 0) {
                    viewHolder.time.setVisibility(View.VISIBLE);
                    viewHolder.time.setText(DateFormatter.formatSmartTime(conversation.getDraftTime()));
                }
            }

        }

        // More than 99 shows "99+". For example, 150 gives "99+" and 99 gives "99".
        int unReadMessageCount = conversation.getUnreadCount();
        if (unReadMessageCount > 0) {
            viewHolder.unreadCount.setVisibility(View.VISIBLE);
            viewHolder.notiDot.setVisibility(View.VISIBLE);
            if (unReadMessageCount > 99) {
                viewHolder.unreadCount.setText("99+");
            } else {
                viewHolder.unreadCount.setText(String.valueOf(unReadMessageCount));
            }

        } else {
            viewHolder.unreadCount.setVisibility(View.GONE);
            viewHolder.notiDot.setVisibility(View.GONE);
        }

        // Muting hides the count but keeps the dot as set above.
        if (conversation.isSecret()) {
            viewHolder.notificationView.setVisibility(View.VISIBLE);
            viewHolder.dndView.setVisibility(View.VISIBLE);
            viewHolder.unreadCount.setVisibility(View.GONE);
        } else {
            // cid "250" never shows a number, only the dot, and only while unread is above 0.
            if (conversation.getSessionId().equals("250")) {
                viewHolder.unreadCount.setVisibility(View.GONE);
                viewHolder.dndView.setVisibility(View.GONE);
                if (unReadMessageCount <= 0) {
                    viewHolder.notificationView.setVisibility(View.GONE);
                    viewHolder.notiDot.setVisibility(View.GONE);
                } else {
                    viewHolder.notificationView.setVisibility(View.VISIBLE);
                    viewHolder.notiDot.setVisibility(View.VISIBLE);
                }

            } else if (conversation.getSessionId().equals("6") && conversation.getLastMessage() != null && conversation.getLastMessage().getUnreadCount() > 0) {
                viewHolder.notificationView.setVisibility(View.VISIBLE);
                viewHolder.unreadCount.setVisibility(View.GONE);
                viewHolder.dndView.setVisibility(View.GONE);
                viewHolder.notiDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dndView.setVisibility(View.VISIBLE);
                viewHolder.notificationView.setVisibility(View.GONE);
            }
        }

        // Security conversations share the pinned background even if they are not pinned.
        if (conversation.isTop() || conversation.isFavorite()) {
            viewHolder.top.setVisibility(View.VISIBLE);
            viewHolder.topLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.top_item_click));

        } else {
            viewHolder.top.setVisibility(View.GONE);
            viewHolder.topLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_item_click));

        }

        // The last row has no divider.
        if (position == getCount() - 1) {
            viewHolder.devide.setVisibility(View.GONE);
        } else {
            viewHolder.devide.setVisibility(View.VISIBLE);

        }

        return view;
    }

    /**
     * Returns 1 for a null or empty list so the placeholder row appears.
     */
    @Override
    public int getCount() {
        int count = mList != null ? mList.size() : 0;
        return count > 0 ? count : 1;
    }

    /**
     * Every position shares one type. Type 0 appears only in the single placeholder row.
     */
    @Override
    public int getItemViewType(int position) {
        return isListEmpty() ? 0 : 1;
    }

    protected boolean isListEmpty() {
        return mList == null || mList.size() == 0;
    }
}
