/*
 * Feeds a chat's message list to a ListView, choosing one of 55 row layouts per message from its
 * type and from whether the current user sent it. getView reuses a recycled row only when its
 * stored layout number matches. Otherwise it builds a MessageViewHolder with this adapter's
 * listeners and chat settings, then binds the message. Multi-select state lives in
 * selectedMessages, which is filled by addSelected or by checkedListener. checkedListener posts an
 * EventSelectSmile whenever the selection turns empty or non-empty. The first constructor sets
 * mode and leaves chatData null; the second sets chatData and leaves mode at 0.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.popup.ChatPopupMenu;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.eventbus.EventSelectSmile;
import com.belrebex.qoffice.biz.im.presenter.RedPacketPresenter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.qoffice.biz.im.viewholder.MessageViewHolder;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class MessageListAdapter extends BaseListAdapter<MessageVo> {

    /**
     * Supplies the member count, the chat type and, for type 3 chats, the name passed to holders
     * as the session id.
     */
    private MessageStore chatData;
    /**
     * Only the value 1 is tested. In that mode rows bind with chat type 1 without needing
     * chatData, and types 18, 14001 and 25 map to layout 50.
     */
    private int mode;
    /**
     * The logged-in user's id, read once at construction and compared with each message's sendId
     * to choose between the self and other layouts.
     */
    private String selfId;
    private View.OnLongClickListener longClickListener;
    private View.OnLongClickListener secondLongClickListener;
    private Set<MessageVo> extraSelection;
    private RedPacketPresenter actionHandler;
    private ChatPopupMenu itemCallback;

    private boolean selectMode;
    private boolean selectAll = false;
    /**
     * Null until the first addSelected call or check change, so getSelectedMessages can return
     * null.
     */
    private ArrayList<MessageVo> selectedMessages;
    private int layoutStyle;

    public MessageListAdapter(Context context, List<MessageVo> messageList, View.OnLongClickListener l, int mode) {
        super(context, messageList);
        this.mode = mode;
        this.longClickListener = l;
        selfId = LoginDataManager.getInstance().getUid();
    }

    public MessageListAdapter(Context context, List<MessageVo> messageList, MessageStore chatData,
                              View.OnLongClickListener l, View.OnLongClickListener secondaryListener,
                              ChatPopupMenu callback, Set<MessageVo> session, RedPacketPresenter actionHandler) {
        super(context, messageList);
        this.longClickListener = l;
        this.secondLongClickListener = secondaryListener;
        this.itemCallback = callback;
        this.chatData = chatData;

        selfId = LoginDataManager.getInstance().getUid();
        this.extraSelection = session;
        this.actionHandler = actionHandler;
    }

    /**
     * Passed to holders only when they are created, so it affects rows inflated after the call;
     * reused rows keep the old value.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Also read only when a holder is created. The value 0 leaves the holder's source type unset.
     */
    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**
     * Passed on every bind, so unlike select mode it reaches reused rows on the next redraw.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelectAll() {

        return selectAll;
    }

    /**
     * Sorts the list in place by ascending sendTime, so callers get chronological order whatever
     * the click order.
     */
    public ArrayList<MessageVo> getSelectedMessages() {
        if (selectedMessages != null) {
            Collections.sort(selectedMessages, new Comparator() {
                public int compareSendTime(MessageVo vo1, MessageVo vo2) {
                    return vo1.sendTime < vo2.sendTime ? -1 : (vo1.sendTime == vo2.sendTime ? 0 : 1);
                }

                @Override
                public int compare(Object vo1, Object vo2) {
                    return compareSendTime((MessageVo) vo1, (MessageVo) vo2);
                }
            });
        }

        return selectedMessages;
    }

    /**
     * 将消息加入已选择界面
     */
    public void addSelected(MessageVo msg) {
        // Appends without a duplicate check, unlike checkedListener, which skips messages already
        // selected.
        if (selectedMessages == null) {
            selectedMessages = new ArrayList<>();
        }

        selectedMessages.add(msg);
    }

    /**
     * 清楚已选择的消息
     */
    public void clearSelected() {

        // Empties the list but keeps the instance, so getSelectedMessages then returns an empty
        // list rather than null.
        if (selectedMessages != null) {
            selectedMessages.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        MessageViewHolder holder;
        // A recycled row is reused only when the layout number stored under R.id.type equals this
        // position's number. The tag is cast to int, so every convertView must come from this
        // adapter.
        if (convertView == null || ((int) convertView.getTag(R.id.type)) != type) {
            holder = MessageViewHolder.createHolder(mContext, type);
            holder.setLongClickListener(longClickListener);
            holder.setSecondaryLongClickListener(secondLongClickListener);
            holder.setMenuCallback(itemCallback);
            holder.setChatConfig(chatData != null ? chatData.getUserCount() : 0, selectMode,
                    actionHandler, this);
            holder.setPendingReadMessages(extraSelection);
            if (chatData != null && chatData.getMessageType() == 3) {
                holder.setSessionId(chatData.getName());
            }
            if (layoutStyle != 0) {
                holder.setSourceType(layoutStyle);
            }
            convertView = holder.getContentView();
            // The holder and its layout number go under separate tag keys so later calls can
            // recover both from the row.
            convertView.setTag(com.belrebex.base.R.id.item, holder);
            convertView.setTag(R.id.type, type);
        } else {
            holder = (MessageViewHolder) convertView.getTag(com.belrebex.base.R.id.item);
        }

        // Binding is skipped for an empty list or an out-of-range position, and the row is
        // returned unfilled.
        if (!CollectionUtils.isEmpty(mList) && position >= 0 && position < mList.size()) {
            int chatType = 1;
            if (mode == 1) {
                holder.bind(position, mList, chatType, selectAll, checkedListener,
                        selectedMessages);
            } else {
                // Outside mode 1, a row cannot be bound without chat data and is returned as it
                // is.
                if (chatData == null)
                    return convertView;
                chatType = chatData.getMessageType();
                holder.bind(position, mList, chatType, selectAll, checkedListener,
                        selectedMessages);
            }
        }

        return convertView;
    }

    /**
     * Shared by all holders through bind; each check box carries its MessageVo as the view tag.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean arg1) {
            if (selectedMessages == null) {
                selectedMessages = new ArrayList<>();
            }

            // The size before the change makes events fire only on the switch between empty and
            // non-empty. Checking the first message goes from 0 to 1 and posts enable true,
            // unchecking the last goes from 1 to 0 and posts false, and going from 2 to 3 posts
            // nothing.
            int preSize = selectedMessages.size();
            if (buttonView.getTag() != null && buttonView.getTag() instanceof MessageVo) {
                MessageVo tmp = (MessageVo) buttonView.getTag();
                if (arg1) {
                    // contains and remove rely on MessageVo equality, so an equal message is never
                    // added twice and unchecking removes the equal entry.
                    if (!selectedMessages.contains(tmp)) {
                        selectedMessages.add(tmp);
                    }
                } else {
                    if (selectedMessages.contains(tmp)) {
                        selectedMessages.remove(tmp);
                    }
                }
            }
            // 发送事件，改变按钮状态
            if (CollectionUtils.isEmpty(selectedMessages) && preSize > 0) {
                EventSelectSmile e = new EventSelectSmile();
                e.enable = false;
                EventBus.getDefault().post(e);
            }

            if (!CollectionUtils.isEmpty(selectedMessages) && preSize == 0) {
                EventSelectSmile e = new EventSelectSmile();
                e.enable = true;
                EventBus.getDefault().post(e);
            }
        }
    };

    /**
     * ListView requires every value from getItemViewType to be below this count; the highest value
     * returned here is 54.
     */
    @Override
    public int getViewTypeCount() {
        return 55;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and unmatched types both use layout 22.
        if (position < 0 || position >= mList.size()) {
            return 22;
        }
        MessageVo msg = mList.get(position);

        // Most branches give the user's own message one number and another sender's message a
        // neighbouring one. Types 9, 8, 19, 23, 28, 33 and 101 use one number for both.
        if (msg.type == 1) {
            TextMessageVo tmsg = msg instanceof TextMessageVo ? (TextMessageVo) msg : null;
            // For the user's own text, isBida takes precedence with 35, then a reply gives 39,
            // else 0. Other senders get 36, 40 and 1 in the same order.
            if (msg.sendId.equals(selfId)) {
                if (msg.isBida) {
                    return 35;
                } else if (tmsg != null && tmsg.textVo != null && tmsg.textVo.getReply() != null) {
                    return 39;
                }
                return 0;
            } else {
                if (msg.isBida) {
                    return 36;
                } else if (tmsg != null && tmsg.textVo != null && tmsg.textVo.getReply() != null) {
                    return 40;
                }
                return 1;
            }
        } else if (msg.type == 999) {
            if (!msg.sendId.equals(selfId)) {
                return 1;
            } else {
                return 0;
            }
        } else if (msg.type == 2) {
            if (msg.sendId.equals(selfId)) {
                return 2;
            }
            return 3;
        } else if (msg.type == 3) {
            if (msg.sendId.equals(selfId)) {
                if (msg.isBida) {
                    return 35;
                }
                return 4;
            } else {
                if (msg.isBida) {
                    return 36;
                }
                return 5;
            }
        } else if (msg.type == 9) {
            return 14;
        } else if (msg.type == 5 || msg.type == 37) {
            if (msg.sendId.equals(selfId)) {
                return 6;
            }
            return 7;
        } else if (msg.type == 4) {
            if (msg.sendId.equals(selfId)) {
                return 8;
            } else {
                return 9;
            }
        } else if (msg.type == 6) {
            if (msg.sendId.equals(selfId)) {
                return 10;
            } else {
                return 11;
            }
        } else if (msg.type == 7) {
            if (msg.sendId.equals(selfId)) {
                return 12;
            } else {
                return 13;
            }
        } else if (msg.type == 10) {
            if (msg.sendId.equals(selfId)) {
                return 16;
            } else {
                return 17;
            }
        } else if (msg.type == 12) {
            if (msg.sendId.equals(selfId)) {
                return 18;
            } else {
                return 19;
            }
        } else if (msg.type == 16) {
            if (msg.sendId.equals(selfId)) {
                return 24;
            } else {
                return 23;
            }
        } else if (msg.type == 17 || msg.type == 27) {
            if (msg.sendId.equals(selfId)) {
                return 26;
            } else {
                return 25;
            }
        } else if (msg.type == 8) {
            return 45;
        } else if (msg.type == 18 || msg.type == 14001) {
            if (mode != 1) {
                return 27;
            }
            return 50;
        } else if (msg.type == 19) {
            return 28;
        } else if (msg.type == 21) {
            if (msg.sendId.equals(selfId)) {
                return 29;
            } else {
                return 30;
            }
        } else if (msg.type == 22) {
            if (msg.sendId.equals(selfId)) {
                return 20;
            } else {
                return 21;
            }
        } else if (msg.type == 23) {
            return 31;
        } else if (msg.type == 25) {
            if (mode != 1) {
                return 32;
            }
            return 50;
        } else if (msg.type == 24) {
            if (msg.sendId.equals(selfId)) {
                return 33;
            } else {
                return 34;
            }
        } else if (msg.type == 26) {
            if (msg.sendId.equals(selfId)) {
                return 37;
            } else {
                return 38;
            }
        } else if (msg.type == 28) {
            return 15;
        } else if (msg.type == 29) {
            if (msg.sendId.equals(selfId)) {
                return 41;
            } else {
                return 42;
            }
        } else if (msg.type == 30) {
            if (msg.sendId.equals(selfId)) {
                return 43;
            } else {
                return 44;
            }
        } else if (msg.type == 31) {
            if (msg.sendId.equals(selfId)) {
                return 46;
            } else {
                return 47;
            }
        } else if (msg.type == 34) {
            if (msg.sendId.equals(selfId)) {
                return 48;
            } else {
                return 49;
            }
        } else if (msg.type == 33) {
            return 51;
        } else if (msg.type == 101) {
            return 52;
        } else if (msg.type == 35) {
            if (msg.sendId.equals(selfId)) {
                return 53;
            } else {
                return 54;
            }
        } else {
            return 22;
        }
    }
}
