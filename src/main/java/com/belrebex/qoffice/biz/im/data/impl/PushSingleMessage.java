/*
 * Receives pushed single-chat packets and dispatches them by a numeric type. Whenever a push
 * carries a positive message id, notifyMsg first acknowledges it to the server, then unpacks the
 * payload with MessagePacker. The result either becomes a MessageVo or is posted as an EventBus
 * event. Chat messages go through handleNormalMsg, which moves the work onto the app's work
 * handler and finds or builds the ChatConversation. It ends in setConversation, which updates the
 * unread count, posts notification events and saves the message and the conversation to the
 * database. Other types update read or sent marks on stored messages, mark revocations, change
 * conversation options locally, or record call numbers in the shared callingMap.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventBeforeCall;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventDiskPush;
import com.belrebex.core.eventbus.EventMailPush;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventRolodexNotify;
import com.belrebex.core.eventbus.EventShowAd;
import com.belrebex.core.model.EventEnterpriceNotice;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.mail.vo.MailBeanForIm;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgcenter.SingleChatInterface;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.EncMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OptMessage;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.GetSingleChatNameCallback;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.qoffice.biz.umeet.model.CallDiplayVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSingleMessage extends SingleChatInterface {
    /**
     * Static map shared across instances and filled only by handleCall. The key is a call's
     * display number and the value is the creator's mobile. Entries are never removed in this
     * class.
     */
    public static Map<String, String> callingMap = new HashMap<String, String>(1);

    /**
     * Called once per pushed packet with the peer cid, a numeric type and the packed payload.
     * Types not listed in the switch get only the acknowledgement and are otherwise dropped.
     */
    @Override
    protected void notifyMsg(String cid, int type, byte[] msg, boolean neeBack, long messageId, long pushTime,
                             boolean isBida) {
        //通知服务器，客户端收到消息
        if (messageId > 0) {
            // The acknowledgement goes out before any handling, so receipt is reported even if the
            // payload later fails to unpack. It uses status 1, and the 2 passed to async_sendMsg
            // is the same value under which incoming acknowledgements are handled below.
            AckMessage ackMessage = new AckMessage();
            ackMessage.setMsgId(messageId);
            ackMessage.setStatus(1);
            SingleChatClient.get().async_sendMsg(cid, 2, MessagePacker.pack(ackMessage), neeBack, isBida, null);
        }

        switch (type) {
            case 1:
            case 14:
            case 16:
            case 17:
            case 18:
            case 20: {
                // The sender id is the current user's uid for type 20 or for cid "19999", and the
                // cid otherwise. Example: type 20 from cid "123" yields sendId equal to the own
                // uid, so the message is treated as sent by this user.
                handleNormalMsg(getMessageVo(cid, (type == 20 || cid.equals("19999")) ? LoginDataManager.getInstance().getUid() : cid, msg, neeBack, messageId, pushTime, isBida), type);
            }
            break;
            case 2:
                handleFeedback(cid, msg);
                break;
            case 5:
                handleYoucun(msg);
                break;
            case 6:
                handleRevoke(cid, msg);
                break;
            case 8:
                handleRelodex(msg);
                break;
            case 11:
                handleEmail(msg);
                break;
            case 12:
                handleCall(msg);
                break;

            // Type 21 carries an EncMessage. While building the MessageVo, getMessageVo fills data
            // with org ids mapped to integer lists, and each non-empty list is passed to getOrgKey
            // for its org. Those requests are made even when the resulting messageVo is null.
            // Unlike the types above, the sender id here is always the cid.
            case 21: {
                EncMessage encMessage = new EncMessage();
                if (!MessagePacker.unpack(msg, encMessage)) {
                    return;
                }
                Map<Long, List<Integer>> data = new HashMap<>();
                MessageVo messageVo = MessageVo.getMessageVo(encMessage, data);

                if (data.size() > 0) {
                    for (Map.Entry<Long, List<Integer>> entry : data.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            ManagerRegistry.getInstance().getContactRelativeManager().getOrgKey(entry.getKey(), entry.getValue());
                        }
                    }
                }
                if (messageVo != null) {
                    setMessageVo(messageVo, cid, cid, neeBack, messageId, pushTime, isBida);
                    handleNormalMsg(messageVo, type);
                }
            }
            break;
            case 22: {
                // Type 22 does not read the payload; it only asks the IM manager to refresh the
                // conversation for cid.
                ManagerRegistry.getInstance().getImManager().refreshConversation(cid);
            }
            break;
            case 23: {
                ImMessage imMessage = new ImMessage();
                if (!MessagePacker.unpack(msg, imMessage)) {
                    return;
                }
                // Type 23 reads extdata as JSON and posts its image and action strings as a sticky
                // EventShowAd, so a subscriber that registers later still receives it. Malformed
                // JSON is swallowed and nothing is posted.
                byte[] extdata = imMessage.getExtdata();
                if (extdata != null && extdata.length > 0) {
                    try {
                        String ext = new String(extdata);
                        JSONObject jsonObject = new JSONObject(ext);
                        String image = jsonObject.optString("image");
                        String action = jsonObject.optString("action");
                        EventBus.getDefault().postSticky(new EventShowAd(image, action));
                    } catch (Exception e) {
                    }
                }
            }
            break;
            case 24: {
                OptMessage optMessage = new OptMessage();
                if (!MessagePacker.unpack(msg, optMessage)) {
                    return;
                }
                // Type 24 changes conversation settings locally. OptMessage type 2 sets the top
                // state through updateSingleTopLocal or updateGroupTopLocal, true only when its
                // status is 2. Type 1 sets the chat option to true. A non-empty chat uid takes
                // precedence over a positive group id, and when neither is present nothing
                // happens.
                ConversationManagerImpl conversationManager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
                if (optMessage.getType() == 2) {
                    if (!TextUtils.isEmpty(optMessage.getChatUid())) {
                        conversationManager.updateSingleTopLocal(optMessage.getChatUid(), optMessage.getChatName(), (optMessage.getStatus() == 2));
                    } else if (optMessage.getGroupId() > 0) {
                        conversationManager.updateGroupTopLocal(String.valueOf(optMessage.getGroupId()), (optMessage.getStatus() == 2));
                    }
                } else if (optMessage.getType() == 1) {
                    if (!TextUtils.isEmpty(optMessage.getChatUid())) {
                        conversationManager.updateChatOptLocal(optMessage.getChatUid(), true);
                    } else if (optMessage.getGroupId() > 0) {
                        conversationManager.updateChatOptLocal(String.valueOf(optMessage.getGroupId()), true);
                    }
                }
            }
            break;
            case 25: {
                ImMessage imMessage = new ImMessage();
                if (!MessagePacker.unpack(msg, imMessage)) {
                    return;
                }

                // Type 25 with inner type 100 starts QrcodeLoginActivity with argument 2 on the UI
                // thread. Inner type 101 turns a JSON body into a system message. Any other inner
                // type is ignored.
                if (imMessage.getType() == 100) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            QrcodeLoginActivity.startNewTask(AppContext.getContext(), 2);
                        }
                    };
                    ThreadUtils.runOnUiThread(runnable);
                } else if (imMessage.getType() == 101) {
                    String content = new String(imMessage.getMessage());
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        long id = jsonObject.optLong("id");
                        String name = jsonObject.optString("name");
                        int type_ = jsonObject.optInt("type");
                        String str = jsonObject.optString("content");

                        // The JSON id becomes the message cid. A type of 2 routes the message to
                        // PushGroupMessage.handleConversation. Any other value, including a
                        // missing type (which optInt reads as 0), takes the single-chat path
                        // carrying the JSON name, which setConversation later copies onto the
                        // conversation. Parse errors of any kind are swallowed.
                        MessageVo messageVo = MessageVo.getSystemMsg(String.valueOf(id), str, messageId, pushTime);
                        if (type_ == 2) {
                            //群
                            PushGroupMessage.handleConversation(id, messageVo);
                        } else {
                            //inbox
                            messageVo.name = name;
                            handleNormalMsg(messageVo, type);
                        }

                    } catch (Throwable e) {
                    }
                }
            }
            break;

        }
    }


    /** The other side of the chat cid is typing (event != 0) or stopped; its open chat shows it. */
    @Override
    protected void notifyInputStatus(String cid, int event) {
        MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(cid);
        // Only a ChatConversation already held by the IM manager records the status and triggers
        // the change event. For any other store, or none, the status is dropped.
        if (store instanceof ChatConversation) {
            ((ChatConversation) store).inputStatus = event;
            EventBus.getDefault().post(new EventConversationChange(cid));
        }
    }

    /** The same status, addressed to this user under the name of the sending call. */
    @Override
    protected void sendInputStatus(String cid, int event) {
        // Shares one path with incoming status, so both calls set the same field and post the same
        // event.
        notifyInputStatus(cid, event);
    }

    private MessageVo getMessageVo(String cid, String sendId, byte[] msg, boolean neeBack, long messageId, long pushTime,
                                   boolean isBida) {
        // Returns null whenever MessageVo.getMessageVo returns null, because setMessageVo skips a
        // null message.
        MessageVo messageVo = MessageVo.getMessageVo(msg);
        setMessageVo(messageVo, cid, sendId, neeBack, messageId, pushTime, isBida);

        return messageVo;
    }

    private void setMessageVo(MessageVo messageVo, String cid, String sendId, boolean neeBack, long messageId, long pushTime,
                              boolean isBida) {
        // The envelope fields are set before MessageVo.handleMessage runs, so that call runs after
        // cid, sender, flags and send time are in place.
        if (messageVo != null) {

            messageVo.cid = cid;
            messageVo.isNeedBack = neeBack;
            messageVo.isBida = isBida;
            messageVo.messageId = messageId;
            messageVo.sendId = sendId;
            messageVo.sendTime = pushTime;
            MessageVo.handleMessage(messageVo);

            // A bida or need-back message whose sender is the current user starts with unreadCount
            // 1.
            if ((messageVo.isBida || messageVo.isNeedBack) && sendId.equals(LoginDataManager.getInstance().getUid())) {
                messageVo.unreadCount = 1;

            }
        }
    }

    /**
     * Filters a parsed message on the calling thread, then finishes it on the work handler's
     * thread, where tasks run in the order they were posted.
     */
    private void handleNormalMsg(final MessageVo messageVo, final int msgType) {
        // A chat whose receive switch is off (its settings screen) drops its pushes.
        if (messageVo == null || !((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).isReceiving(messageVo.cid)) {
            return;
        }
        // Type 16 writes the send time under last_assistant_time synchronously, before the
        // conversation lookup and before any later drop.
        if (msgType == 16) {
            PrefsManager.getInstance().putLongSync("last_assistant_time", messageVo.sendTime);
        }

        // A message of type 90 is never stored; it only makes the friends manager reload.
        if (messageVo.getType() == 90) {
            ManagerRegistry.getInstance().getFriendsManager().reload();
            return;
        }

        AppComponents.getInstance().getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                ConversationManagerImpl conversationManager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
                // The open chat id is read when the task runs and passed down. setConversation
                // uses it to decide whether the message raises the unread count.
                String lastChatUid = conversationManager.getCurrentId();

                ChatConversation chatConversation = (ChatConversation) conversationManager.getMessageStore(messageVo.cid);
                // With no conversation in memory, types 16 and 18 build one from the local open
                // account. All other types create a new ChatConversation(cid, 1).
                if (chatConversation == null) {
                    if (msgType == 16 || msgType == 18) {
                        OpenAccountVo openAccountVo = ManagerRegistry.getInstance().getOpenAccountManager().getLocalAccount(messageVo.cid);
                        // Without a local account, type 18 fetches it from the server and
                        // continues asynchronously in the callback, while type 16 drops the
                        // message. A muted local account also drops it.
                        if (openAccountVo == null) {
                            if (msgType == 18) {
                                ArrayList<String> data = new ArrayList<String>();
                                data.add(messageVo.cid);
                                ManagerRegistry.getInstance().getOpenAccountManager().pullAccounts(data, new DataCallback() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public void onDataReceived(Object data) {
                                        handleOpenAccounts((List<OpenAccountVo>) data);
                                    }

                                    @Override
                                    public void onException(int errorCode, String exceptionMsg) {

                                    }

                                    // Only the first returned account is used. A null or empty
                                    // result, or onException, drops the message. Bit 0x20 of
                                    // function switches the new conversation to type 3. This path
                                    // goes straight to setConversation without the secret check
                                    // and name lookup below.
                                    public void handleOpenAccounts(List<OpenAccountVo> results) {
                                        if (results != null && results.size() > 0) {
                                            OpenAccountVo openAccountVo = results.get(0);

                                            ChatConversation chatConversation = new ChatConversation();
                                            chatConversation.fromOpenAccount(openAccountVo);
                                            if ((openAccountVo.function & 0x20) == 32) {
                                                chatConversation.setType(3);
                                            }

                                            setConversation(chatConversation, msgType, messageVo, lastChatUid, conversationManager);
                                        }
                                    }
                                });
                            }
                            return;
                        } else if (openAccountVo.isMute) {
                            return;
                        }
                        chatConversation = new ChatConversation();
                        chatConversation.fromOpenAccount(openAccountVo);
                    } else {
                        chatConversation = new ChatConversation(messageVo.cid, 1);
                    }
                }

                // A conversation of message type 3 marked secret drops every pushed message before
                // anything is stored.
                if (chatConversation.getMessageType() == 3 && chatConversation.isSecret()) {
                    return;
                }

                // isSend is true only when sendId equals the current uid and the session is not
                // "19999"; an empty sendId gives false. Example: own uid "42", sendId "42" and
                // session "555" give true, while the same in session "19999" gives false.
                boolean isSend = !TextUtils.isEmpty(messageVo.sendId) ? (messageVo.sendId.equals(LoginDataManager.getInstance().getUid()) && !chatConversation.getSessionId().equals("19999") ? true : false) : false;

                // the current user sent it: look up the peer's name when the conversation has none
                if (isSend && TextUtils.isEmpty(chatConversation.getName())) {
                    try {
                        // Looks up the peer named by cid in the local user table. A non-numeric
                        // cid throws NumberFormatException, which the catch swallows; the name
                        // stays empty and the message still reaches setConversation.
                        UserVo userVo = DbManager.getInstance().getUserDb().getUserByUid(Long.parseLong(messageVo.cid));
                        if (userVo == null) {
                            ArrayList<String> data = new ArrayList<String>();
                            data.add(messageVo.cid);

                            final ChatConversation pending = chatConversation;
                            // When the peer is unknown locally, the name is asked of the server
                            // and this task returns. The message is finished only when errno is 0
                            // and a non-empty name comes back, and then on the UI thread;
                            // otherwise it is dropped.
                            OfflineMsgClient.get().async_getSingleChatName(data, new GetSingleChatNameCallback() {
                                @Override
                                protected void process(int errno, TreeMap<String, String> result) {
                                    if (errno == 0) {
                                        if (result != null && result.size() > 0) {
                                            String name = result.get(messageVo.cid);

                                            if (!TextUtils.isEmpty(name)) {
                                                Runnable runnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pending.setName(name);
                                                        setConversation(pending, msgType, messageVo, lastChatUid, conversationManager);
                                                    }
                                                };

                                                ThreadUtils.runOnUiThread(runnable);
                                            }
                                        }
                                    }
                                }

                            });
                            return;
                        } else {
                            chatConversation.setName(userVo.getName());
                        }
                    } catch (Throwable e) {

                    }
                }

                setConversation(chatConversation, msgType, messageVo, lastChatUid, conversationManager);
            }
        });
    }

    /**
     * Applies the message to the conversation in a fixed order: name, last message, unread count,
     * in-memory list, notification events, then the message save followed by the conversation
     * save.
     */
    private void setConversation(ChatConversation chatConversation, int msgType, MessageVo messageVo, String lastChatUid, ConversationManagerImpl conversationManager) {
        // Computed again with the same rule, because the callback paths in handleNormalMsg reach
        // this method directly.
        boolean isSend = !TextUtils.isEmpty(messageVo.sendId) ? (messageVo.sendId.equals(LoginDataManager.getInstance().getUid()) && !chatConversation.getSessionId().equals("19999") ? true : false) : false;

        if (isSend) {
            // For own messages the peer's name comes from the local user table, but only while
            // getDraft is empty. A lookup miss or a non-numeric cid leaves the name as it was.
            if (TextUtils.isEmpty(chatConversation.getDraft())) {
                try {
                    UserVo userVo = DbManager.getInstance().getUserDb().getUserByUid(Long.parseLong(messageVo.cid));
                    if (userVo != null) {
                        chatConversation.setName(userVo.getName());
                    }
                } catch (Throwable e) {

                }
            }
        } else {
            // For incoming messages, session "19999" always takes the localized web_file_assistant
            // string. Otherwise a name carried by the message replaces the stored one, and an
            // empty name keeps it.
            if (chatConversation.getSessionId().equals("19999")) {
                String webFileAssistant = AppContext.getContext().getString(R.string.web_file_assistant);
                chatConversation.setName(webFileAssistant);
            } else if (!TextUtils.isEmpty(messageVo.name)) {
                chatConversation.setName(messageVo.name);
            }
        }

        chatConversation.updateLastMessage(messageVo);

        boolean isRead = false;
        // When this chat is the one currently open, the message is added without touching the
        // unread count and without bida handling. Otherwise own messages reset the count to 0 and
        // incoming ones add 1. Example: 3 unread plus one incoming gives 4.
        if (!TextUtils.isEmpty(lastChatUid) && lastChatUid.equals(messageVo.cid)) {
            chatConversation.putMessage(false, messageVo);
        } else {
            if (isSend) {
                chatConversation.setUnreadCount(0);
            } else {
                chatConversation.setUnreadCount(chatConversation.getUnreadCount() + 1);
                // Marks a message that raised the unread count; below, this allows a notification
                // even while the app is in the foreground.
                isRead = true;
            }
            chatConversation.putMessage(false, messageVo);

            if (messageVo.isBida) {
                CoreHelper.handleBida(messageVo, 1);
            }
        }


        boolean isShowFloatNotified = false;
        // Session "10108" with an AppMessageVo of type 18 shows a company notice, unless the app
        // message's user id equals the current uid. A notice that is shown suppresses the push
        // notification below.
        if (chatConversation.getSessionId().equals("10108") && messageVo.getType() == 18 && messageVo instanceof AppMessageVo) {
            AppMessageVo messageVo1 = (AppMessageVo) messageVo;
            if (messageVo1.appMsgVo != null && (TextUtils.isEmpty(messageVo1.appMsgVo.getUserId()) || !messageVo1.appMsgVo.getUserId().equals(LoginDataManager.getInstance().getUid()))) {
                EventEnterpriceNotice eventEnterpriceNotice = new EventEnterpriceNotice(messageVo1.appMsgVo.getTitle(), messageVo1.appMsgVo.getDescript(), messageVo1.appMsgVo.getAction());
                isShowFloatNotified = UiHelper.showCompanyNotice(eventEnterpriceNotice);
            }
        }


        // The manager holds the updated conversation before any event is posted or anything is
        // saved.
        conversationManager.updateConversation(chatConversation, new EventConversationChange(chatConversation.getSessionId()));
        if (!isSend) {
            // An incoming message posts EventPushMessage when it raised the unread count or the
            // app is in the background, and no company notice was shown. Example: in the open chat
            // with the app in the foreground, isRead is false and foreground is true, so no event
            // is posted.
            if ((isRead || !ForegroundTracker.foreground) && !isShowFloatNotified) {
                EventPushMessage eventPushMessage = new EventPushMessage();
                eventPushMessage.conversationType = chatConversation.getMessageType();
                eventPushMessage.messageVo = messageVo;
                eventPushMessage.title = chatConversation.getDraft();
                eventPushMessage.unreadCount = chatConversation.getUnreadCount();
                eventPushMessage.isAt = chatConversation.isMute();
                eventPushMessage.isReply = chatConversation.hasFlag();
                // isJump is set on the shared message object itself, true only for push type 17,
                // so the message saved below carries the same value.
                eventPushMessage.messageVo.isJump = (msgType == 17 ? true : false);
                EventBus.getDefault().post(eventPushMessage);
            }
        }
        // EventMessageBox and both database saves happen for every message that gets this far, own
        // or incoming.
        EventBus.getDefault().post(new EventMessageBox(messageVo));
        DbManager.getInstance().getMessageDb().saveMessage(messageVo);
        DbManager.getInstance().getConversationDb().saveConversation(chatConversation);
    }

    /**
     * Type 2 acknowledgements about message msgId. Status 2 sets its unread mark to 0, status 3
     * marks it through markMsmSent or isMsmSend, and other status values change nothing.
     */
    private void handleFeedback(String cid, byte[] msg) {
        AckMessage ackMessage = new AckMessage();
        if (!MessagePacker.unpack(msg, ackMessage)) {
            return;
        }

        ConversationManagerImpl conversationManager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        String lastChatUid = conversationManager.getCurrentId();

        boolean isSend;
        // If cid is the open chat and its conversation is in memory, only the in-memory messages
        // change and the database copy is left alone. In every other case the stored message is
        // loaded, changed and saved back. It is resaved even for a status that changed nothing.
        if (!TextUtils.isEmpty(lastChatUid) && lastChatUid.equals(cid)) {
            ChatConversation chatConversation2 = (ChatConversation) conversationManager.getMessageStore(cid);
            if (chatConversation2 == null) {
                isSend = false;
            } else {
                if (ackMessage.getStatus() == 2) {
                    chatConversation2.updateUnread(ackMessage.getMsgId(), 0);
                } else if (ackMessage.getStatus() == 3) {
                    chatConversation2.markMsmSent(ackMessage.getMsgId());
                }
                isSend = true;
            }
        } else {
            isSend = false;
        }

        if (!isSend) {
            MessageVo messageVo = DbManager.getInstance().getMessageDb().getMessage(ackMessage.getMsgId());
            if (messageVo != null) {
                if (ackMessage.getStatus() == 2) {
                    messageVo.unreadCount = 0;
                } else if (ackMessage.getStatus() == 3) {
                    messageVo.isMsmSend = true;
                }

                DbManager.getInstance().getMessageDb().saveMessage(messageVo);
            }
        }
    }

    /**
     * Type 5 reads fileId, and shareId if present, from the extdata JSON. A missing fileId throws
     * JSONException, which is logged, and nothing is posted. A missing shareId stays 0. The
     * share-tab flag is written before the event, plus a per-share flag for a non-zero id, e.g.
     * have_new_disk_share_file77 for share 77.
     */
    private void handleYoucun(byte[] msg) {
        ImMessage imMessage = new ImMessage();
        if (!MessagePacker.unpack(msg, imMessage)) {
            return;
        }

        try {
            String item = imMessage.getUserName();
            int msgType = imMessage.getType();
            JSONObject jsonObject = new JSONObject(new String(imMessage.getExtdata()));
            long fileId = jsonObject.getLong("fileId");
            long shareId = 0;
            try {
                shareId = jsonObject.getLong("shareId");
            } catch (Exception e) {
            }
            PrefsManager.getInstance().putBooleanSync("have_new_disk_share_tab", true);
            if (shareId != 0) {
                PrefsManager.getInstance().putBooleanSync("have_new_disk_share_file" + shareId, true);
            }
            EventDiskPush eventDiskPush = new EventDiskPush(fileId, item, msgType);
            eventDiskPush.shareId = shareId;
            EventBus.getDefault().post(eventDiskPush);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Type 6 looks for the revoked message in the in-memory conversation, or else in the database,
     * and returns if neither has it. A message found only in the database is left unchanged,
     * because all changes below need the conversation in memory.
     */
    private void handleRevoke(String cid, byte[] msg) {
        RevokeMessage ackMessage = new RevokeMessage();
        if (!MessagePacker.unpack(msg, ackMessage)) {
            return;
        }

        ConversationManagerImpl conversationManager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        ChatConversation chatConversation2 = (ChatConversation) conversationManager.getMessageStore(cid);
        MessageVo messageVo = null;
        if (chatConversation2 != null) {
            messageVo = chatConversation2.findMessage(ackMessage.getMsgId());
        } else {
            messageVo = DbManager.getInstance().getMessageDb().getMessage(ackMessage.getMsgId());
        }

        if (messageVo == null) {
            return;
        }
        // Marks the message revoked with the revoker's user name. It replaces the last message
        // when there is none or when the ids match, so the revocation shows in the conversation
        // list only if it was the latest message.
        if (chatConversation2 != null) {
            chatConversation2.markRevoked(messageVo, ackMessage.getUserName());
            if (chatConversation2.getLastMessage() == null) {
                chatConversation2.updateLastMessage(messageVo);
            } else if (chatConversation2.getLastMessage().messageId == messageVo.messageId) {
                chatConversation2.updateLastMessage(messageVo);
            }

            conversationManager.updateConversation(chatConversation2, new EventConversationChange(chatConversation2.getSessionId()));
            DbManager.getInstance().getConversationDb().saveConversation(chatConversation2);

            String lastChatUid = conversationManager.getCurrentId();
            // The revoked message is put again, with true as the first argument, only when this
            // chat is the one currently open.
            if (!TextUtils.isEmpty(lastChatUid) && lastChatUid.equals(messageVo.cid)) {
                chatConversation2.putMessage(true, messageVo);
            }
        }
    }

    /**
     * Type 8 forwards errorCode, orgId and cardId from the extdata JSON as an EventRolodexNotify.
     * Missing keys arrive as optString's default, and malformed JSON is logged and posts nothing.
     */
    private void handleRelodex(byte[] msg) {
        ImMessage imMessage = new ImMessage();
        if (!MessagePacker.unpack(msg, imMessage)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(new String(imMessage.getExtdata()));
            String errorCode = jsonObject.optString("errorCode");
            String orgId = jsonObject.optString("orgId");
            String cardId = jsonObject.optString("cardId");
            EventBus.getDefault().post(new EventRolodexNotify(errorCode, orgId, cardId));
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Type 11 parses the message body as JSON into MailBeanForIm. The event is posted even when
     * the body is empty or fails to parse, and then it carries null.
     */
    private void handleEmail(byte[] msg) {
        ImMessage imMessage = new ImMessage();
        if (!MessagePacker.unpack(msg, imMessage)) {
            return;
        }
        String content = new String(imMessage.getMessage());
        MailBeanForIm mailBean = null;
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            try {
                mailBean = gson.fromJson(content, MailBeanForIm.class);
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().post(new EventMailPush(mailBean));
    }

    /**
     * Type 12 posts the body text as EventBeforeCall first, then parses extdata as CallDiplayVO.
     * Any failure, including a null parse result, is swallowed, so the event is still delivered.
     */
    private void handleCall(byte[] msg) {
        ImMessage imMessage = new ImMessage();
        if (!MessagePacker.unpack(msg, imMessage)) {
            return;
        }

        String content = new String(imMessage.getMessage());
        EventBus.getDefault().post(new EventBeforeCall(content));
        try {
            String ext = new String(imMessage.getExtdata());
            Gson gson = new Gson();
            CallDiplayVO vo = gson.fromJson(ext, CallDiplayVO.class);
            // Only a call with isCreate 1 is recorded. A later call with the same display number
            // overwrites the stored mobile.
            if (vo.getIsCreate() == 1) {
                callingMap.put(vo.getDisNum(), vo.getCreatorMobile());
            }
        } catch (Exception e) {

        }
    }
}
