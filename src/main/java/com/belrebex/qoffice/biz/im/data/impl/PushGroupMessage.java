/*
 * Handles pushed group-chat packets and applies each one to the local group cache, the database
 * and the conversation list, then notifies the UI over EventBus. notifyMsg acknowledges the packet
 * and then branches on the packet type and, for chat packets, on the inner message type.
 * Group-changing events update the stored group and its member preview. They then pass a MessageVo
 * to handlerGroup, which sets the last message and unread count, decides on a push event and saves
 * the conversation. When the group is not cached, handlerNullGroup fetches groups from the network
 * and retries only the conversation step.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupchat.GroupChatImpl;
import com.belrebex.protocol.groupstruct.AddGroupMemberMsg;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.DestroyGroupMsg;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupMsg;
import com.belrebex.protocol.groupstruct.KickoutMemberMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoBoolMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoStrMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupNameMsg;
import com.belrebex.protocol.groupstruct.ModifyMemberNickMsg;
import com.belrebex.protocol.groupstruct.OptBatchGroupMsg;
import com.belrebex.protocol.groupstruct.OptGroupMsg;
import com.belrebex.protocol.groupstruct.QuitGroupMsg;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.EncMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The receiving side of GroupChatImpl: notifyMsg is the entry point, and the static helpers are
 * public so other code can run the same group updates. The save flag they take decides whether the
 * message row is written.
 */
public class PushGroupMessage extends GroupChatImpl {
    /**
     * Parameters are the packet envelope: cid is the group id and msgInfo the packed body. The
     * envelope fields are copied onto any MessageVo built here, so later helpers can read sender,
     * time and receipt flags from the message alone.
     */
    @Override
    public void notifyMsg(final long cid, String sendId, int type, byte[] msgInfo, boolean isNeedBack, long messageId, long sendTime, boolean isBida) {
        // Only packets with a positive messageId are acknowledged. The ack goes back on the same
        // group with packet type 2 and status 1, passing the same isNeedBack and isBida flags
        // before any parsing. So a body that fails to unpack is still acknowledged.
        if (messageId > 0) {
            AckMessage ackMessage = new AckMessage();
            ackMessage.setMsgId(messageId);
            ackMessage.setStatus(1);
            GroupChatClient.get().async_sendMsg(cid, 2, MessagePacker.pack(ackMessage), isNeedBack, isBida, null);
        }
        // Cast to the concrete manager, because the receipt and revoke branches need getCurrentId
        // and getMessageStore. Any other implementation registered here would fail this cast.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        // Packet types 1, 3, 7 and 26 carry an ImMessage; 2 carries receipts, 22 asks for a
        // refresh, 6 revokes and 21 is encrypted. Any other type falls through after the ack with
        // no further effect.
        switch (type) {
            case 1:
            case 3:
            case 7:
            case 26:
                ImMessage imMessage = new ImMessage();
                // If the body does not unpack, the code skips the branch and reaches the return
                // below without doing anything more.
                if (MessagePacker.unpack(msgInfo, imMessage)) {
                    // Inner types 75, 77, 78 and 80 change group state without producing a chat
                    // message, so they are handled before a MessageVo is built. Inside these if
                    // branches, break leaves the outer switch on type and ends the method.
                    if (imMessage.getType() == 75) {
                        ModifyGroupInfoBoolMsg modifyGroupInfoBoolMsg = new ModifyGroupInfoBoolMsg();
                        if (!MessagePacker.unpack(imMessage.getMessage(), modifyGroupInfoBoolMsg))
                            break;
                        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
                        // If the group is not cached, the flag update is dropped here; unlike the
                        // later helpers, this branch does not fall back to handlerNullGroup.
                        if (groupVo == null) {
                            return;
                        }
                        // The new value is kept on the cached GroupVo and persisted. The posted
                        // change has isBackMask set, so listeners can tell this event from an
                        // ordinary conversation update.
                        groupVo.backMask = modifyGroupInfoBoolMsg.getValue();
                        DbManager.getInstance().getGroupStore().saveGroup(groupVo);
                        EventConversationChange event = new EventConversationChange(String.valueOf(cid));
                        event.isBackMask = true;

                        EventBus.getDefault().post(event);
                        return;
                    } else if (imMessage.getType() == 77) {
                        ModifyGroupInfoMsg modifyGroupInfoMsg = new ModifyGroupInfoMsg();
                        if (!MessagePacker.unpack(imMessage.getMessage(), modifyGroupInfoMsg))
                            break;
                        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
                        if (groupVo == null) {
                            return;
                        }
                        // setFromDetail copies the whole group detail from the packet, and the
                        // event is marked with modifyJoinType for listeners.
                        groupVo.setFromDetail(modifyGroupInfoMsg.getInfo());
                        DbManager.getInstance().getGroupStore().saveGroup(groupVo);
                        EventConversationChange event = new EventConversationChange(String.valueOf(cid));
                        event.modifyJoinType = true;

                        EventBus.getDefault().post(event);
                        return;
                    } else if (imMessage.getType() == 78) {
                        // Subscribing with no observer only starts observeGroups; its result and
                        // any error are not used here.
                        ManagerRegistry.getInstance().getImManager().observeGroups().subscribe();
                        return;
                    } else if (imMessage.getType() == 80) {
                        ModifyMemberNickMsg nickMsg = new ModifyMemberNickMsg();
                        // The alias is updated through the IM manager, and a plain receive event
                        // is posted so open views redraw the sender name. A failed unpack breaks
                        // out with no effect.
                        if (MessagePacker.unpack(imMessage.getMessage(), nickMsg)) {

                            ManagerRegistry.getInstance().getImManager().updateGroupAlias(String.valueOf(cid), nickMsg.getUserId(), nickMsg.getUserName());
                            EventBus.getDefault().post(new EventReceiveMessage(String.valueOf(cid)));
                            return;
                        }
                        break;
                    }
                    // getMsgByType maps the inner message to a MessageVo; a null result means the
                    // type has no message form, and the packet is dropped.
                    MessageVo messageVo = MessageVo.getMsgByType(imMessage);
                    if (messageVo == null) {
                        return;
                    }
                    // Envelope data overrides whatever the inner message carried; cid is stored as
                    // a string because conversations are keyed by the string form.
                    messageVo.cid = String.valueOf(cid);
                    messageVo.isNeedBack = isNeedBack;
                    messageVo.isBida = isBida;
                    messageVo.messageId = messageId;
                    messageVo.sendId = sendId;
                    messageVo.sendTime = sendTime;
                    // Only when the inner message carried no name is the sender looked up in the
                    // contact table. sendId must parse as a long; a parse failure or lookup error
                    // is swallowed and the name stays empty.
                    if (TextUtils.isEmpty(messageVo.name)) {
                        try {
                            UserVo user = DbManager.getInstance().getContactManager().getUserByUid(Long.parseLong(messageVo.sendId));
                            if (user != null) {
                                messageVo.name = user.getName();
                            }
                        } catch (Throwable e) {

                        }
                    }
                    // Defaults for the values that the group-create and member-add cases fill; the
                    // other cases do not read them.
                    String groupName = "";
                    int type1 = 0;
                    String groupToken = "";
                    ArrayList<GroupUser> userList = new ArrayList<>();
                    boolean isActivate = false;
                    String createId = "";
                    // Each case returns after handling. A break only happens when its body fails
                    // to unpack, which leaves the switch and reaches the final return, so the
                    // message is neither saved nor shown.
                    switch (imMessage.getType()) {
                        case 61: {
                            CreateGroupMsg createGroupMsg = new CreateGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), createGroupMsg)) {
                                break;
                            }
                            // Group creation: the full member list is stored and the conversation
                            // is opened with an empty notice and zero org and department ids,
                            // since this message carries none.
                            groupName = createGroupMsg.getGroupName();
                            userList = createGroupMsg.getMemberList();
                            createId = createGroupMsg.getUserId();
                            type1 = createGroupMsg.getGroupType();
                            groupToken = createGroupMsg.getGroupToken();
                            createGroup(cid, groupName, userList, createId, messageVo, type1, "", 0, 0, groupToken);
                            return;
                        }
                        case 62: {

                            ModifyGroupNameMsg modifyGroupNameMsg = new ModifyGroupNameMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), modifyGroupNameMsg)) {
                                break;
                            }

                            String name = modifyGroupNameMsg.getGroupName();
                            updateTitle(cid, name, messageVo, true);
                            return;
                        }
                        case 64: {

                            AddGroupMemberMsg addGroupMemberMsg = new AddGroupMemberMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), addGroupMemberMsg)) {
                                break;
                            }
                            // Active and not-yet-active users are merged into one list, active
                            // ones first. With 2 active and 1 inactive user, userList holds 3
                            // entries, and all 3 become member rows.
                            userList = new ArrayList<>();
                            if (addGroupMemberMsg.getMemberList() != null && addGroupMemberMsg.getMemberList().size() > 0) {
                                for (GroupUser groupUser : addGroupMemberMsg.getMemberList()) {
                                    userList.add(groupUser);
                                }
                            }

                            if (addGroupMemberMsg.getNotactiveList() != null && addGroupMemberMsg.getNotactiveList().size() > 0) {
                                for (GroupUser groupUser : addGroupMemberMsg.getNotactiveList()) {
                                    userList.add(groupUser);
                                }
                            }
                            // getIsNew means this device learns of the group through being added,
                            // so the group is built from the packet's own group fields instead of
                            // being added to a cached group.
                            if (addGroupMemberMsg.getIsNew()) {
                                groupName = addGroupMemberMsg.getGroupName();
                                createId = addGroupMemberMsg.getCreatorId();
                                type1 = addGroupMemberMsg.getType();
                                String notice = addGroupMemberMsg.getGroupNotice();
                                long orgId = addGroupMemberMsg.getOrgId();
                                long departmentId = addGroupMemberMsg.getDepartmentId();
                                groupToken = addGroupMemberMsg.getGroupToken();
                                createGroup(cid, groupName, userList, createId, messageVo, type1, notice, orgId, departmentId, groupToken);
                            } else {
                                // When isActivate is true, addMember only stores the member rows
                                // and skips the preview, count and conversation update.
                                isActivate = addGroupMemberMsg.getIsActivate();
                                addMember(cid, userList, messageVo, isActivate, true);
                            }
                            return;
                        }
                        case 67: {
                            KickoutMemberMsg kickoutMemberMsg = new KickoutMemberMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), kickoutMemberMsg)) {
                                break;
                            }
                            // Removal of the logged-in user leaves the group locally through
                            // quitGroup. Removal of anyone else only trims the member data via
                            // handleKickoutMember.
                            if (kickoutMemberMsg.getMemberId().equals(LoginDataManager.getInstance().getUid())) {
                                quitGroup(cid, kickoutMemberMsg.getMemberId(), messageVo, false);
                            } else {
                                List<String> kickoutMemberIdList = new ArrayList<>();
                                kickoutMemberIdList.add(kickoutMemberMsg.getMemberId());
                                handleKickoutMember(cid, kickoutMemberIdList, messageVo, true);
                            }

                            return;
                        }

                        case 68: {
                            QuitGroupMsg quitGroupMsg = new QuitGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), quitGroupMsg)) {
                                break;
                            }
                            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
                            // For a group whose isSecurit is true, the displayed text is replaced
                            // with a resource string formatted with the leaver's name. This
                            // happens before the message is routed, so either path shows the new
                            // text.
                            if (groupVo != null && groupVo.isSecurit()) {
                                messageVo.setContent(AppContext.getInstance().getResources().getString(R.string.msg_quit_group2, quitGroupMsg.getUserName()));
                            }
                            if (quitGroupMsg.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                                quitGroup(cid, quitGroupMsg.getUserId(), messageVo, false);
                            } else {
                                List<String> userIdList = new ArrayList<>();
                                userIdList.add(quitGroupMsg.getUserId());
                                handleKickoutMember(cid, userIdList, messageVo, true);
                            }

                            return;
                        }

                        case 69: {
                            DestroyGroupMsg destroyGroupMsg = new DestroyGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), destroyGroupMsg)) {
                                break;
                            }

                            // Destroy runs quitGroup with isDestroy true, so the quitId passed
                            // here is only carried along and not removed from any preview.
                            String quitId = destroyGroupMsg.getUserId();
                            quitGroup(cid, quitId, messageVo, true);
                            return;
                        }

                        case 70:
                            // The message is only added to an existing in-memory conversation; see
                            // handleUnactive.
                            handleUnactive(messageVo);
                            return;

                        case 71:
                            ModifyGroupInfoStrMsg modifyGroupInfoStrMsg = new ModifyGroupInfoStrMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), modifyGroupInfoStrMsg)) {
                                break;
                            }
                            // The notice string replaces the stored group notice; passing true
                            // both marks the event as a notice change and saves the message.
                            handleNotice(cid, modifyGroupInfoStrMsg.getValue(), messageVo, true);
                            return;

                        case 74:
                            OptGroupMsg optGroupMsg = new OptGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), optGroupMsg)) {
                                break;
                            }
                            // The user id in the packet becomes the group's new createId.
                            handleModifyCreator(cid, optGroupMsg.getUserId(), messageVo, true);
                            return;
                        case 76:
                            JoinGroupMsg joinGroupMsg = new JoinGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), joinGroupMsg)) {
                                break;
                            }
                            // A join carries one user, so a one-entry list is built and passed to
                            // addMember as an ordinary, non-activating addition.
                            userList = new ArrayList<>();
                            GroupUser groupUser = new GroupUser();
                            groupUser.setUserId(joinGroupMsg.getUserId());
                            groupUser.setUserName(joinGroupMsg.getUserName());
                            userList.add(groupUser);
                            addMember(cid, userList, messageVo, false, true);
                            return;
                        case 79:
                            OptBatchGroupMsg optBatchGroupMsg = new OptBatchGroupMsg();
                            if (!MessagePacker.unpack(imMessage.getMessage(), optBatchGroupMsg)) {
                                break;
                            }
                            if (optBatchGroupMsg.getMemberList() == null) {
                                return;
                            }

                            // A batch removal that includes the logged-in user is treated as
                            // leaving the group, and the other ids in the list are not processed
                            // separately. A null uid never matches, so everyone in the list is
                            // then handled as removed.
                            String myUid = LoginDataManager.getInstance().getUid();
                            boolean containsMe = false;
                            for (GroupUser user : optBatchGroupMsg.getMemberList()) {
                                if (myUid != null && myUid.equals(user.getUserId())) {
                                    containsMe = true;
                                    break;
                                }
                            }

                            if (containsMe) {
                                quitGroup(cid, LoginDataManager.getInstance().getUid(), messageVo, false);
                            } else {
                                List<String> userIdList = new ArrayList<>();

                                // Every listed id is collected, so a batch of 3 users reduces
                                // memberCount by 3 in handleKickoutMember.
                                for (GroupUser user : optBatchGroupMsg.getMemberList()) {
                                    userIdList.add(user.getUserId());
                                }

                                handleKickoutMember(cid, userIdList, messageVo, true);
                            }
                            return;
                        default:
                            // Any inner type not listed above is treated as an ordinary chat
                            // message.
                            handleConversation(cid, messageVo);
                            return;
                    }
                }
                return;
            // Receipt packet: status 2 carries a new unread count for a sent message, and status 3
            // marks it as sent. Other statuses change nothing in memory.
            case 2: {
                AckMessage ackMessage = new AckMessage();
                if (!MessagePacker.unpack(msgInfo, ackMessage)) {
                    return;
                }
                boolean isHandler = false;
                String currentChatId = manager.getCurrentId();
                // Only the open group is updated in memory, so its visible list reflects the
                // receipt at once; isHandler records that the in-memory path ran.
                if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(String.valueOf(cid))) {
                    ChatConversation conversation = (ChatConversation) manager.getMessageStore(String.valueOf(cid));
                    if (conversation != null) {
                        isHandler = true;
                        if (ackMessage.getStatus() == 2) {
                            conversation.updateUnread(ackMessage.getMsgId(), ackMessage.getCount());
                        } else if (ackMessage.getStatus() == 3) {
                            conversation.markMsmSent(ackMessage.getMsgId());
                        }
                    }
                }

                // Otherwise the stored message row is updated. A message with an unknown status is
                // still saved back unchanged, and an id not in the database is ignored.
                if (!isHandler) {
                    MessageVo messageVo = DbManager.getInstance().getImGroupManager().getMessage(ackMessage.getMsgId());
                    if (messageVo != null) {
                        if (ackMessage.getStatus() == 2) {
                            messageVo.unreadCount = ackMessage.getCount();

                        } else if (ackMessage.getStatus() == 3) {
                            messageVo.isMsmSend = true;
                        }

                        DbManager.getInstance().getImGroupManager().saveMessage(messageVo);
                    }
                }
            }
            return;

            case 22: {
                // Refresh requests are delegated entirely to the IM manager for this group.
                ManagerRegistry.getInstance().getImManager().refreshConversation(String.valueOf(cid));
                return;
            }
            case 6: {
                RevokeMessage revokeMessage = new RevokeMessage();
                if (!MessagePacker.unpack(msgInfo, revokeMessage)) {
                    return;
                }

                // The message to revoke is looked up in the in-memory conversation when one
                // exists, and in the database otherwise.
                ChatConversation conversation = (ChatConversation) manager.getMessageStore(String.valueOf(cid));
                MessageVo messageVo = null;
                if (conversation != null) {
                    messageVo = conversation.findMessage(revokeMessage.getMsgId());
                } else {
                    messageVo = DbManager.getInstance().getImGroupManager().getMessage(revokeMessage.getMsgId());
                }
                if (messageVo == null) {
                    return;
                }

                // The revoke is only applied when the conversation is in memory; without one the
                // method returns after the lookup. The revoker's name is passed so markRevoked can
                // record who withdrew it.
                if (conversation != null) {
                    conversation.markRevoked(messageVo, revokeMessage.getUserName());
                    // The conversation preview is replaced only when there is no last message or
                    // the revoked message is the last one. Revoking an older message leaves the
                    // preview unchanged.
                    if (conversation.getLastMessage() == null) {
                        conversation.updateLastMessage(messageVo);
                    } else {
                        if (conversation.getLastMessage().messageId == messageVo.messageId) {
                            conversation.updateLastMessage(messageVo);
                        }
                    }
                    manager.updateConversation(conversation, new EventConversationChange(conversation.getSessionId()));
                    DbManager.getInstance().getImConversationManager().saveConversation(conversation);
                } else {
                    return;
                }

                String currentChatId = manager.getCurrentId();
                // If the user is viewing this group, putMessage with true passes the revoked
                // message to the open chat.
                if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(messageVo.cid)) {
                    conversation.putMessage(true, messageVo);
                }
            }
            return;

            case 21:
                EncMessage encMessage = new EncMessage();
                if (!MessagePacker.unpack(msgInfo, encMessage)) {
                    return;
                }

                // getMessageVo fills encMaps while decoding, keyed by a long id with a list of
                // integers. The map is walked before the null check, so key requests go out even
                // when no message is produced.
                Map<Long, List<Integer>> encMaps = new HashMap<Long, List<Integer>>();
                MessageVo messageVo = MessageVo.getMessageVo(encMessage, encMaps);

                if (encMaps.size() > 0) {
                    Iterator<Map.Entry<Long, List<Integer>>> entries = encMaps
                            .entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<Long, List<Integer>> entry = entries.next();
                        // Entries with a null or empty list are skipped; each remaining entry
                        // triggers one getOrgKey request.
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            ManagerRegistry.getInstance().getContactRelativeManager().getOrgKey(entry.getKey(), entry.getValue());
                        }
                    }
                }
                if (messageVo == null) {
                    return;
                }
                // Same envelope copy as for plain messages; encrypted messages then go through the
                // ordinary conversation path.
                messageVo.cid = String.valueOf(cid);
                messageVo.isNeedBack = isNeedBack;
                messageVo.isBida = isBida;
                messageVo.messageId = messageId;
                messageVo.sendId = sendId;
                messageVo.sendTime = sendTime;
                handleConversation(cid, messageVo);
                return;

        }
    }

    /**
     * Writes one member row per user and builds a new GroupVo from the packet values, then opens
     * its conversation. The message is always saved here.
     */
    private void createGroup(long cid, String groupName, List<GroupUser> userList, String createId,
                             MessageVo messageVo, int type, String notice, long orgId, long departmentId, String groupToken) {
        List<GroupMemberVo> members = new ArrayList<>();
        List<GroupUser> showUserList = new ArrayList<>();
        int i = 0;
        for (GroupUser groupUser : userList) {
            GroupMemberVo memberVo = new GroupMemberVo();
            memberVo.setFromNet(cid, groupUser);
            members.add(memberVo);
            // The preview keeps the first five users in list order. With 7 users, all 7 rows are
            // saved, memberCount is 7 and members holds users 1 to 5.
            if (i < 5)
                showUserList.add(groupUser);
            i++;
        }
        DbManager.getInstance().getGroupMemberStore().saveGroupMembers(members);
        GroupVo groupVo = new GroupVo();
        groupVo.cid = cid;
        groupVo.createId = createId;
        groupVo.memberCount = userList.size();
        groupVo.name = groupName;
        groupVo.members = showUserList;
        // The pinyin form is derived from the name so the group sorts and searches like other
        // names.
        groupVo.pinyin = PinyinUtil.toPinyin(groupName);
        groupVo.notice = notice;
        groupVo.type = type;
        groupVo.orgId = orgId;
        groupVo.departmentId = departmentId;
        groupVo.groupToken = groupToken;
        DbManager.getInstance().getGroupStore().saveGroup(groupVo);
        ChatConversation conversation = new ChatConversation();
        // A fresh conversation is built from the new group rather than looked up, so any
        // conversation already held for this cid is not reused.
        conversation.fromGroup(groupVo);

        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        handlerGroup(conversation, messageVo, event, true);
    }

    public static void updateTitle(long cid, String name, MessageVo messageVo, boolean isSave) {
        // The conversation is looked up by messageVo.cid but the group by cid, so callers must
        // pass matching values. An uncached group goes to handlerNullGroup, and the rename itself
        // is not applied there.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        GroupVo groupVo = ((GroupManager) ManagerRegistry.getInstance().getGroupManager()).getGroup(cid);
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, isSave);
            return;
        }
        groupVo.name = name;
        groupVo.pinyin = PinyinUtil.toPinyin(name);
        DbManager.getInstance().getGroupStore().saveGroup(groupVo);

        // An existing conversation only gets its name changed; a missing one is built from the
        // already-renamed group, so both paths show the new name.
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);

        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.fromGroup(groupVo);
        } else {
            conversation.setName(name);
        }

        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        event.isModifyName = true;
        handlerGroup(conversation, messageVo, event, isSave);
    }

    /***
     * 处理群会话踢人退群
     * @param kickoutMemberIdList
     * @param messageVo
     */
    public static void handleKickoutMember(long cid, List<String> kickoutMemberIdList, MessageVo messageVo, boolean save) {
        // Both the cached group and its conversation are needed. A missing conversation is rebuilt
        // from the group, and a missing group sends the message through handlerNullGroup without
        // touching member data.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();

        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(String.valueOf(cid));
        if (conversation == null) {
            if (groupVo == null) {
                handlerNullGroup(cid, messageVo, save);
                return;
            } else {
                conversation = new ChatConversation();
                conversation.fromGroup(groupVo);
            }
        }

        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, save);
            return;
        }
        List<GroupUser> groupUserList = groupVo.members;
        boolean isNeedToChange = false;
        // Each id removes at most its first match from the preview list. Ids not in the preview
        // still count toward memberCount below.
        for (String userId : kickoutMemberIdList) {
            for (GroupUser groupUser : groupUserList) {
                if (userId.equals(groupUser.getUserId())) {
                    groupUserList.remove(groupUser);
                    isNeedToChange = true;
                    break;
                }
            }
        }

        if (isNeedToChange) {
            List<GroupMemberVo> userList = DbManager.getInstance().getGroupMemberStore().loadGroupMembers(cid);

            if (userList != null && userList.size() > 0) {
                // After a removal the preview is topped back up from stored members, skipping
                // removed ids and users already shown, until it holds 4. Example: a preview of 4
                // loses 1, leaving 3, and the first stored member not removed and not shown is
                // added.
                if (groupUserList.size() < 4) {
                    for (GroupMemberVo member : userList) {
                        boolean isHave = false;
                        if (kickoutMemberIdList.contains(member.uid))
                            continue;
                        if (groupUserList.size() > 0) {
                            for (GroupUser groupUser : groupUserList) {
                                if (groupUser.getUserId().equals(member.uid)) {
                                    isHave = true;
                                    break;
                                }
                            }
                        }
                        if (isHave)
                            continue;
                        GroupUser user = new GroupUser();
                        user.setUserId(member.uid);
                        user.setUserName(member.name);

                        groupUserList.add(user);
                        if (groupUserList.size() >= 4) {
                            break;
                        }
                    }
                }
            }
        }
        // The count drops by the number of ids given, not by the number found. A count of 1 is
        // left unchanged. Example: 6 members and 2 removed ids give 4.
        if (groupVo.memberCount > 1)
            groupVo.memberCount = groupVo.memberCount - kickoutMemberIdList.size();
        conversation.setMembers(groupUserList);
        groupVo.members = groupUserList;

        DbManager.getInstance().getGroupStore().saveGroup(groupVo);

        // Member rows are deleted after the group is saved, so the stored count and the member
        // table change together in this call.
        DbManager.getInstance().getGroupMemberStore().deleteGroupMembers(cid, kickoutMemberIdList);

        // For groups of type 2 the member data is updated but no event is posted, and the message
        // is neither saved nor added to the conversation.
        if (groupVo.type == 2) {
            return;
        }


        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        event.kickoutMemberIdList = kickoutMemberIdList;

        // For a message of type 9 with status 68, when the group has a createId that is not the
        // current user, the event is posted and the conversation saved directly. That skips
        // handlerGroup, so the message is not saved, unread is not raised and no push event is
        // sent.
        if (messageVo.type == 9 && messageVo.status == 68 &&
                !TextUtils.isEmpty(groupVo.createId)
                && !groupVo.createId.equals(LoginDataManager.getInstance().getUid())) {
            EventBus.getDefault().post(event);
            DbManager.getInstance().getImConversationManager().saveConversation(conversation);
            return;
        }

        // All other removals go through the normal path; the event carries the removed ids so
        // listeners can update member views.
        handlerGroup(conversation, messageVo, event, save);
    }

    /***
     * 处理加人
     */
    public static void addMember(long cid, ArrayList<GroupUser> addUserList, MessageVo messageVo, boolean isActivate, boolean isSave) {
        // Member rows are written before the group check, so the stored member list grows even
        // when the group is not cached yet.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
        if (conversation == null) {
            if (groupVo == null) {
                handlerNullGroup(cid, messageVo, isSave);
                return;
            }

            conversation = new ChatConversation();
            conversation.fromGroup(groupVo);
        }
        List<GroupMemberVo> addMemberList = new ArrayList<>();
        GroupMemberVo memberVo;
        for (GroupUser addUser : addUserList) {
            memberVo = new GroupMemberVo();
            memberVo.cid = cid;
            memberVo.uid = addUser.getUserId();
            memberVo.name = addUser.getUserName();
            addMemberList.add(memberVo);
        }
        DbManager.getInstance().getGroupMemberStore().saveGroupMembers(addMemberList);

        // Activation only refreshes the member rows; the preview, count and conversation stay as
        // they were.
        if (isActivate)
            return;

        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, isSave);
            return;
        }

        // The first preview entry with user id "0" is dropped before new users are appended;
        // removing it and breaking at once keeps the loop from reading the list after it changes.
        List<GroupUser> userList = groupVo.members;
        for (GroupUser user : userList) {
            if (user.getUserId().equals("0")) {
                userList.remove(user);
                break;
            }
        }


        // New users fill the preview until it reaches 4. Example: 2 shown and 3 added gives 4
        // shown, while memberCount still rises by all 3.
        for (GroupUser addUser : addUserList) {
            if (userList.size() >= 4)
                break;

            userList.add(addUser);
        }

        conversation.setMembers(userList);

        groupVo.memberCount = groupVo.memberCount + addMemberList.size();
        DbManager.getInstance().getGroupStore().saveGroup(groupVo);

        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        event.addMemberList = addMemberList;

        handlerGroup(conversation, messageVo, event, isSave);
    }

    /**
     * 退群
     */
    public void quitGroup(long cid, String quitId, MessageVo messageVo, boolean isDestroy) {

        // Used when the logged-in user leaves the group, is removed from it, or the group is
        // destroyed. With neither a conversation nor a cached group the packet is ignored.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
        if (conversation == null) {
            if (groupVo == null)
                return;
            conversation = new ChatConversation();
            conversation.fromGroup(groupVo);
        }

        // A destroyed group whose conversation reports isFavorite is removed outright. If it is
        // open, its messages are first reset to one message whose content is the destroy notice,
        // and nothing else is saved.
        if (isDestroy && conversation.isFavorite()) {

            String currentChatId = manager.getCurrentId();
            if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(messageVo.cid)) {
                messageVo.content = DensityUtils.getString(R.string.destroy_securit_group_msg, "");
                conversation.resetMessages(messageVo);
            }
            manager.deleteConversation(conversation.getSessionId());
            ManagerRegistry.getInstance().getGroupManager().removeFromCache(cid);
            return;
        }

        // For a plain leave, the leaver is taken out of the preview. The preview is then rebuilt
        // from up to 5 stored members, skipping the leaver, and stops at 4, which leaves room for
        // the skipped leaver.
        if (!isDestroy && groupVo != null) {
            List<GroupUser> userList = groupVo.members;
            boolean isNeedUpdate = false;
            for (GroupUser user : userList) {
                if (user.getUserId().equals(quitId)) {
                    isNeedUpdate = true;
                    userList.remove(user);
                    break;
                }
            }
            if (isNeedUpdate) {
                List<GroupMemberVo> memberList = DbManager.getInstance().getGroupMemberStore().loadGroupMembersWithLimit(cid, 5);
                if (memberList.size() > 0) {
                    userList.clear();
                    for (GroupMemberVo member : memberList) {
                        if (member.uid.equals(quitId))
                            continue;

                        GroupUser groupUser = new GroupUser();
                        groupUser.setUserId(member.uid);
                        groupUser.setUserName(member.name);
                        userList.add(groupUser);

                        if (userList.size() >= 4) {
                            break;
                        }
                    }
                }
            }
            conversation.setMembers(userList);
        }
        // All member rows of the group are cleared and the group is dropped from the cache. Later
        // packets for this cid therefore find no cached group.
        DbManager.getInstance().getGroupMemberStore().clearGroupMembers(cid);

        ManagerRegistry.getInstance().getGroupManager().removeFromCache(cid);

        List<String> kickoutMemberIdList = null;
        EventConversationChange event = new EventConversationChange(String.valueOf(cid));
        // The event tells listeners either that the group was destroyed or which id left, never
        // both.
        if (isDestroy) {
            event.isDetroy = true;
        } else {
            kickoutMemberIdList = new ArrayList<>();
            kickoutMemberIdList.add(quitId);
            event.kickoutMemberIdList = kickoutMemberIdList;
        }

        // Same early exit as in handleKickoutMember, for a type 9, status 68 message from a group
        // whose createId is someone else. It also requires a cached group.
        if (groupVo != null && messageVo.type == 9 && messageVo.status == 68 &&
                !TextUtils.isEmpty(groupVo.createId)
                && !groupVo.createId.equals(LoginDataManager.getInstance().getUid())) {
            EventBus.getDefault().post(event);
            DbManager.getInstance().getImConversationManager().saveConversation(conversation);
            return;
        }
        handlerGroup(conversation, messageVo, event, true);
    }

    /**
     * Needs the conversation already in memory; otherwise the message is not saved at all. This
     * path never posts a push event and does not change the last message.
     */
    private void handleUnactive(MessageVo messageVo) {
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        if (conversation == null) {
            return;
        }

        DbManager.getInstance().getImGroupManager().saveMessage(messageVo);

        String currentChatId = manager.getCurrentId();
        if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(messageVo.cid)) {
            conversation.putMessage(false, messageVo);
        } else {
            // For a chat that is not open, unread is raised by one and the conversation is saved
            // before listeners are told.
            conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            DbManager.getInstance().getImConversationManager().saveConversation(conversation);
            manager.updateConversation(conversation, new EventConversationChange(conversation.getSessionId()));
        }
    }

    //处理所有一般消息、普通@信息、需要回执信息
    public static void handleConversation(long cid, MessageVo messageVo) {
        // A missing conversation is built from the cached group; without a cached group the
        // message is routed through handlerNullGroup.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        if (conversation == null) {
            GroupVo groupVo = ((GroupManager) ManagerRegistry.getInstance().getGroupManager()).getGroup(cid);
            if (groupVo == null) {
                handlerNullGroup(cid, messageVo, true);
                return;
            } else {
                conversation = new ChatConversation();
                conversation.fromGroup(groupVo);
            }
        }
        // For a receipt-requesting or bida message sent by the current user, every other member
        // starts as unread. Example: a group with memberCount 10 gives unreadCount 9. sendId must
        // be non-null here.
        if ((messageVo.isBida || messageVo.isNeedBack) && messageVo.sendId.equals(LoginDataManager.getInstance().getUid())) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
            if (groupVo != null) {
                messageVo.unreadCount = groupVo.memberCount - 1;
            }
        }
        EventConversationChange change = new EventConversationChange(conversation.getSessionId());
        handlerGroup(conversation, messageVo, change, true);
    }

    /**
     * Fetches groups from the network, delivering results on the main thread, and handles the
     * message only if the fetched list has a group with this cid. onComplete and onError do
     * nothing, so in those cases nothing more happens.
     */
    public static void handlerNullGroup(long cid, final MessageVo messageVo, final boolean isSave) {
        ManagerRegistry.getInstance().getGroupManager().getGroupsFromNet(true).compose(RxTransformers
                .<List<GroupVo>>ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<List<GroupVo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<GroupVo> groupList) {
                loadGroups(groupList);
            }

            public void loadGroups(List<GroupVo> groupList) {
                if (groupList != null) {
                    for (GroupVo groupVo : groupList) {
                        // The conversation is built fresh from the fetched group, and only the
                        // first match is used.
                        if (groupVo.cid == cid) {
                            ChatConversation conversation = new ChatConversation();
                            conversation.fromGroup(groupVo);

                            EventConversationChange change = new EventConversationChange(conversation.getSessionId());
                            handlerGroup(conversation, messageVo, change, isSave);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Central step for every message that reaches a conversation. It sets the last message,
     * optionally saves the message, adjusts unread state, posts the change and a possible push
     * event, and finally saves the conversation.
     */
    public static void handlerGroup(ChatConversation conversation, MessageVo messageVo, EventConversationChange change, boolean isSave) {

        conversation.updateLastMessage(messageVo);
        // Saving is skipped when the caller passes false, for example handleNotice with
        // isModifyNotice false.
        if (isSave)
            DbManager.getInstance().getImGroupManager().saveMessage(messageVo);

        boolean isFire = false;
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        String currentChatId = manager.getCurrentId();
        // In the open chat the message is added straight to the visible list and unread is left
        // alone.
        if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(messageVo.cid)) {
            conversation.putMessage(false, messageVo);
        } else {
            // A message from the current user resets unread to 0. Any other message adds one and
            // marks the conversation for a push event.
            if (!TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(LoginDataManager.getInstance().getUid())) {
                conversation.setUnreadCount(0);
            } else {
                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                isFire = true;
            }
            // Type 9 messages with status 71 from someone else set flag 2 on the conversation;
            // this is the inner notice change, whose messages reach here through handleNotice.
            if (messageVo.type == 9 && messageVo.status == 71 &&
                    !messageVo.sendId.equals(LoginDataManager.getInstance().getUid())) {
                conversation.addFlag(2);
            }
            conversation.checkMention(messageVo);

            // checkMention and the bida step run only for chats that are not open.
            if (messageVo.isBida) {
                CoreHelper.addBidaMessage(messageVo, 2);
            }
        }

        // Type 9 messages with status 72 or 73 refresh org admin data from the network, whether or
        // not the chat is open.
        if (messageVo.type == 9 &&
                (messageVo.status == 72 || messageVo.status == 73)) {
            ManagerRegistry.getInstance().getContactManager().storeOrgAdminInfoFormNet();
        }

        manager.updateConversation(conversation, change);
        //应用在前台且未增加未读数时不发送推送通知
        if (isFire || !ForegroundTracker.foreground) {
            // A push event is posted when unread rose or the app is in the background. Example: a
            // message from another user in a closed chat posts it. A message in the open chat
            // posts it only while the app is in the background.
            EventPushMessage pushMessage = new EventPushMessage();
            pushMessage.conversationType = 2;
            pushMessage.messageVo = messageVo;
            pushMessage.title = conversation.getDraft();
            pushMessage.unreadCount = conversation.getUnreadCount();
            pushMessage.isSecurity = conversation.isFavorite();
            pushMessage.isAt = conversation.isMute();
            pushMessage.isReply = conversation.hasFlag();
            EventBus.getDefault().post(pushMessage);
        }

        // The conversation is saved last, so the stored copy includes the unread count and flags
        // set above.
        DbManager.getInstance().getImConversationManager().saveConversation(conversation);
    }

    /**
     * 处理群主转让
     *
     * @param createId
     * @param messageVo
     */
    public static void handleModifyCreator(long cid, String createId, MessageVo messageVo, boolean isSave) {
        // Ownership transfer is stored on the group before the conversation step. An uncached
        // group leaves createId unchanged and only the message goes through handlerNullGroup.
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        GroupManager groupManager = (GroupManager) ManagerRegistry.getInstance().getGroupManager();

        GroupVo groupVo = groupManager.getGroup(cid);

        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, isSave);
            return;
        }

        groupVo.createId = createId;
        DbManager.getInstance().getGroupStore().saveGroup(groupVo);

        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.fromGroup(groupVo);
        }

        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        event.isModifyCreator = true;

        handlerGroup(conversation, messageVo, event, isSave);
    }

    /**
     * isModifyNotice is used both as the event flag and as the save flag, so passing false changes
     * the notice without saving the message row.
     */
    public static void handleNotice(long cid, String notice, MessageVo messageVo, boolean isModifyNotice) {
        ConversationManagerImpl manager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();
        GroupManager groupManager = (GroupManager) ManagerRegistry.getInstance().getGroupManager();

        GroupVo groupVo = groupManager.getGroup(cid);

        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, isModifyNotice);
            return;
        }

        // The new notice is saved on the group before the conversation is looked up, so a rebuilt
        // conversation already sees it.
        groupVo.notice = notice;
        DbManager.getInstance().getGroupStore().saveGroup(groupVo);

        ChatConversation conversation = (ChatConversation) manager.getMessageStore(messageVo.cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.fromGroup(groupVo);
        }

        EventConversationChange event = new EventConversationChange(conversation.getSessionId());
        event.isModifyNotice = isModifyNotice;

        handlerGroup(conversation, messageVo, event, isModifyNotice);
    }
}
