/*
 * Models one chat message and converts it between database rows (SingleMessageEntity,
 * GroupMessage), network packets (ImMessage, OfflineMsgRecord, GroupMsgInfo, EncMessage) and
 * Android Parcels. Network bytes go through getMessageVo(byte[]) or getMsgByType: the numeric type
 * picks a subclass in getMessageVo(int), and setFromNet then fills type, content, name and seqId.
 * Group-operation packets (types above 60, except 90, 91 and TYPE_APPROVE) are unpacked into their
 * own structs and rendered as localized TYPE_SYSTEM notices instead. Encrypted packets are
 * decrypted with an organisation key when one is found, or kept as TYPE_ENC placeholders whose
 * missing key ids are collected for the caller. The static SEQ_ID counter, shared by all
 * factories, supplies local sequence ids, and compareTo orders by sendTime and then seqId.
 */
package com.belrebex.qoffice.biz.im.model;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.groupstruct.AddGroupMemberMsg;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.DestroyGroupMsg;
import com.belrebex.protocol.groupstruct.GroupMemberMsg;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupMsg;
import com.belrebex.protocol.groupstruct.KickoutMemberMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoStrMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupNameMsg;
import com.belrebex.protocol.groupstruct.OptBatchGroupMsg;
import com.belrebex.protocol.groupstruct.OptGroupMsg;
import com.belrebex.protocol.groupstruct.QuitGroupMsg;
import com.belrebex.protocol.groupstruct.UnactivatedMemberMsg;
import com.belrebex.protocol.msgstruct.EncMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.VideoRoomUtils;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The natural ordering in compareTo uses sendTime and seqId, while equals and hashCode use cid and
 * messageId. Two objects can therefore be equal yet compare non-zero, for example the same cid and
 * messageId with different seqId values.
 */
public class MessageVo implements Parcelable, Comparable<MessageVo> {


    // Feed Back Status 0:success 1:sending 2:fail
    public static final int STATUS_SECCUSS = 0;
    /**
     * Besides these three send states, status can also hold a group-operation code for system
     * notices built by getMsgByType and handleMessage, for example 68 or 91.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * These are wire type codes and are not contiguous, for example TYPE_NEW_DISK is 37, TYPE_ENC
     * is 999 and TYPE_APPROVE is 14001. getMessageVo(int) maps each code to a class, and codes
     * without a case there, such as TYPE_MAIL, TYPE_SEND_OPEN_ACCOUNT and TYPE_SYSTEM_SECURITY,
     * fall back to UnknowMessageVo.
     */
    public static final int TYPE_TXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_SMILE = 4;
    public static final int TYPE_DISK = 5;
    public static final int TYPE_NEW_DISK = 37;
    public static final int TYPE_VOTE = 6;
    public static final int TYPE_CARD = 7;
    public static final int TYPE_TXT_IMAGE = 8;
    public static final int TYPE_SYSTEM = 9;
    public static final int TYPE_LINK = 10;
    public static final int TYPE_MAIL = 11;
    public static final int TYPE_NEW_MAIL = 16;
    public static final int TYPE_NEW_SMILE = 12;
    public static final int TYPE_VEDIO = 35;
    public static final int TYPE_LOG = 22;
    public static final int TYPE_WORK = 27;
    public static final int TYPE_SIGN = 18;
    public static final int TYPE_SCHEDULE = 17;
    public static final int TYPE_SEND_OPEN_ACCOUNT = 20;
    public static final int TYPE_OPEN_ACCOUNT = 21;
    public static final int TYPE_PRAISE = 23;
    public static final int TYPE_PEDOMETER_SHARE = 24;
    public static final int TYPE_NEW_SYSTEM = 25;
    public static final int TYPE_POSITION = 26;
    public static final int TYPE_TRAIL = 29;
    public static final int TYPE_CUSTOM_SMILE = 30;
    public static final int TYPE_MULTI_MSG = 31;
    public static final int TYPE_MULTI_IMAGETXT = 19;
    /**
     * getMsgByType sets this type on notices about security groups. getMessageVo(int) has no case
     * for it.
     */
    public static final int TYPE_SYSTEM_SECURITY = 101;
    /**
     * Marks a packet whose payload stayed encrypted because no organisation key was found.
     * isNeedRed excludes this type.
     */
    public static final int TYPE_ENC = 999;
    public static final int TYPE_BONUS = 28;
    public static final int TYPE_SYSTEM_MONEY=33;
    public static final int TYPE_REDPACKET = 34;
    public static final int TYPE_APPROVE = 14001; //审批


    /**
     * Local ordering id used by compareTo when send times tie. When a packet carries no positive
     * seqId, getSeqId() supplies one from the clock plus SEQ_ID.
     */
    public long seqId;
    /**
     * Server message id. equals treats 0 as a value of its own, so all messages with id 0 in one
     * conversation match each other.
     */
    public long messageId;
    /**
     * Conversation id. For offline records it is set to the raw sender id.
     */
    public String cid;
    @Expose
    public String sendId;
    @Expose
    public String name;
    @Expose
    public int type;
    @Expose
    public String content;
    /**
     * Holds a STATUS_* value for ordinary messages. It holds the operation code for notices built
     * from group operations.
     */
    public int status;
    public int unreadCount;
    public boolean isMsmSend;
    public boolean isNeedBack;
    public boolean isBida;
    public boolean isRead;
    public boolean isReadSuccess;
    @Expose
    public long sendTime;
    /**
     * Carried through Parcels and setFromMessageVo, but not written to the database entities.
     */
    public boolean isShowHistory;
    /**
     * Set by the EncMessage factory for both decrypted and placeholder results. It is not stored
     * in the database entities or in Parcels.
     */
    public boolean isEnc;
    /**
     * A null column value in a database row is read as false.
     */
    public boolean isDelete;
    /**
     * Set from offline records whose msgType is 17. It is neither persisted nor parcelled.
     */
    public boolean isJump;

    /**
     * Leaves every field at its default, so status starts as 0 (STATUS_SECCUSS), ids as 0 and
     * strings as null.
     */
    public MessageVo() {
    }

    /**
     * Copies the persisted columns of a single-chat row into this object. The row's extra column
     * is not read here.
     */
    public void setSingleFromDb(SingleMessageEntity dbInfo) {
        this.seqId = dbInfo.getSeqId();
        this.messageId = dbInfo.getMessageId();
        this.content = dbInfo.getContent();
        this.sendId = dbInfo.getSendId();
        this.name = dbInfo.getName();
        this.sendTime = dbInfo.getSendTime();
        this.type = dbInfo.getType();
        this.cid = dbInfo.getCid();
        this.status = dbInfo.getStatus();
        this.isNeedBack = dbInfo.getIsNeedBack();
        this.isBida = dbInfo.getIsBida();
        this.unreadCount = dbInfo.getUnreadCount();
        this.isRead = dbInfo.getIsRead();
        this.isReadSuccess = dbInfo.getIsReadSuccess();
        this.isMsmSend = dbInfo.getIsMsmSend();
        // getIsDelete returns a nullable Boolean, so null is mapped to false rather than being
        // unboxed directly.
        this.isDelete = dbInfo.getIsDelete() == null ? false : dbInfo.getIsDelete();
        // A message still marked as sending is shown as failed when the current server time is more
        // than 15 s (15 * 1000 ms) past its sendTime.
        if (status == STATUS_SENDING && LoginDataManager.getInstance().getServerTime() - sendTime > 15 * 1000) {
            status = STATUS_FAIL;
        }
    }

    /**
     * Does nothing in this class; the extra string is ignored.
     */
    public void handleExtra(String extra) {

    }

    /**
     * Applies the same mapping as setSingleFromDb to a group row, including the null isDelete
     * default and the stale-sending rule.
     */
    public void setGroupFromDb(GroupMessage dbInfo) {
        this.seqId = dbInfo.getSeqId();
        this.messageId = dbInfo.getMessageId();
        this.content = dbInfo.getContent();
        this.sendId = dbInfo.getSendId();
        this.name = dbInfo.getName();
        this.sendTime = dbInfo.getSendTime();
        this.type = dbInfo.getType();
        this.cid = dbInfo.getCid();
        this.status = dbInfo.getStatus();
        this.isNeedBack = dbInfo.getIsNeedBack();
        this.isBida = dbInfo.getIsBida();
        this.unreadCount = dbInfo.getUnreadCount();
        this.isRead = dbInfo.getIsRead();
        this.isReadSuccess = dbInfo.getIsReadSuccess();
        this.isMsmSend = dbInfo.getIsMsmSend();
        this.isDelete = dbInfo.getIsDelete() == null ? false : dbInfo.getIsDelete();
        // Example: sendTime 100000 and server time 116000 give 16000, which exceeds 15000, so the
        // status becomes STATUS_FAIL. At server time 115000 the difference is exactly 15000 and
        // the message stays sending.
        if (status == STATUS_SENDING && LoginDataManager.getInstance().getServerTime() - sendTime > 15 * 1000) {
            status = STATUS_FAIL;
        }
    }

    /**
     * Builds a new GroupMessage row from this object, despite the name. isShowHistory, isEnc and
     * isJump are not stored. extra comes from getExtraData(false), which returns an empty string
     * in this class, and extraFlag is always written as false.
     */
    public GroupMessage getGroupFromDb() {
        GroupMessage data = new GroupMessage();
        data.setSeqId(seqId);
        data.setCid(cid);
        data.setContent(content);
        data.setSendId(sendId);
        data.setMessageId(messageId);
        data.setSendTime(sendTime);
        data.setType(type);
        data.setStatus(status);
        data.setIsNeedBack(isNeedBack);
        data.setIsBida(isBida);
        data.setUnreadCount(unreadCount);
        data.setIsRead(isRead);
        data.setIsReadSuccess(isReadSuccess);
        data.setName(name);
        data.setExtra(getExtraData(false));
        data.setIsMsmSend(isMsmSend);
        data.setIsDelete(isDelete);
        data.setExtraFlag(false);
        return data;
    }

    /**
     * Builds a single-chat row with the same column mapping as getGroupFromDb, including the empty
     * extra and the false extraFlag.
     */
    public SingleMessageEntity getSingleFromDb() {
        SingleMessageEntity data = new SingleMessageEntity();
        data.setSeqId(seqId);
        data.setCid(cid);
        data.setContent(content);
        data.setSendId(sendId);
        data.setMessageId(messageId);
        data.setSendTime(sendTime);
        data.setType(type);
        data.setStatus(status);
        data.setIsNeedBack(isNeedBack);
        data.setIsBida(isBida);
        data.setUnreadCount(unreadCount);
        data.setIsRead(isRead);
        data.setIsReadSuccess(isReadSuccess);
        data.setName(name);
        data.setExtra(getExtraData(false));
        data.setIsMsmSend(isMsmSend);
        data.setIsDelete(isDelete);
        data.setExtraFlag(false);
        return data;
    }

    /**
     * Copies another message's metadata but takes type and content from the arguments. isEnc and
     * isJump are not copied, so they keep this object's own values.
     */
    public void setFromMessageVo(MessageVo vo, int type, String content) {
        this.cid = vo.cid;
        this.type = type;
        this.content = content;
        this.seqId = vo.seqId;
        this.messageId = vo.messageId;
        this.sendId = vo.sendId;
        this.name = vo.name;
        this.sendTime = vo.sendTime;
        this.status = vo.status;
        this.unreadCount = vo.unreadCount;
        this.isMsmSend = vo.isMsmSend;
        this.isNeedBack = vo.isNeedBack;
        this.isBida = vo.isBida;
        this.isRead = vo.isRead;
        this.isReadSuccess = vo.isReadSuccess;
        this.isShowHistory = vo.isShowHistory;
        this.isDelete = vo.isDelete;
    }

    /**
     * Returns an empty string in this class whatever state is passed. Both database conversions
     * call it with false.
     */
    public String getExtraData(boolean state) {
        return "";
    }

    /**
     * Sets only type, content, name and seqId. messageId, sendId, cid and sendTime come from
     * setFromOffline, setGroupMessage or the caller.
     */
    public void setFromNet(ImMessage msg) {
        if (msg.getMessage() != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            // When the packet has no message bytes, content keeps its previous value.
            this.content = new String(msg.getMessage());
        }
        this.name = msg.getUserName();
        this.type = msg.getType();
        long seqId = msg.getSeqId();
        // A packet seqId of 0 or less is replaced with a locally generated one. For example, -1
        // becomes currentTimeMillis plus the current SEQ_ID.
        this.seqId = seqId <= 0 ? getSeqId() : seqId;
    }


    /**
     * Fills the envelope fields from an offline record and then calls handleMessage. handleMessage
     * reads type and, for TYPE_SIGN, the parsed app data, so type must already be set, for example
     * by setFromNet, for it to have any effect.
     */
    public void setFromOffline(OfflineMsgRecord record) {
        this.isNeedBack = record.getNeedFeedBack();
        this.isBida = record.getIsBida();
        this.messageId = record.getMsgId();
        // When the record has an empty sender id, cid and sendId keep their previous values.
        if (!TextUtils.isEmpty(record.getFromUserId())) {
            this.cid = record.getFromUserId();
            // A sender id equal to "19999" is replaced by the logged-in uid for sendId only. cid
            // keeps the raw value.
            this.sendId = record.getFromUserId().equals("19999") ? LoginDataManager.getInstance()
                    .getUid() : record.getFromUserId();
        }
        this.sendTime = record.getSendTime();
        // Feedback status 1 sets isMsmSend, 2 sets isReadSuccess and 3 zeroes unreadCount. Any
        // other value changes none of these fields.
        if (record.getFeedBackStatus() == 1) {
            this.isMsmSend = true;
        } else if (record.getFeedBackStatus() == 3) {
            this.unreadCount = 0;
        } else if (record.getFeedBackStatus() == 2) {
            this.isReadSuccess = true;
        }
        this.isJump = record.getMsgType() == 17;
        handleMessage(this);
    }

    /**
     * Builds a TYPE_SYSTEM notice with the caller's id and time, and reuses messageId as seqId so
     * ordering among equal times follows the id.
     */
    public static MessageVo getSystemMsg(String cid, String content, long messageId, long time) {
        MessageVo vo = new MessageVo();
        vo.cid = cid;
        vo.seqId = messageId;
        vo.messageId = messageId;
        vo.sendTime = time;
        vo.type = TYPE_SYSTEM;
        vo.content = content;
        return vo;
    }

    /**
     * Stamps the current server time and draws a single getSeqId() value for both seqId and
     * messageId. Each call therefore advances the shared counter once.
     */
    public static MessageVo getSystemMsg(String cid, String content) {
        long time = LoginDataManager.getInstance().getServerTime();
        MessageVo vo = new MessageVo();
        vo.cid = cid;
        long messageId = getSeqId();
        vo.seqId = messageId;
        vo.messageId = messageId;
        vo.sendTime = time;
        vo.type = TYPE_SYSTEM;
        vo.content = content;
        return vo;
    }


    /**
     * Returns null when a group-operation packet fails to unpack, produces empty text or has an
     * unhandled type. It also returns null for a member add whose isActivate flag is set.
     */
    public static MessageVo getMsgByType(ImMessage msg) {
        // 普通消息直接解析，群操作类消息转为系统提示
        if (msg.getType() <= 60 || msg.getType() == TYPE_APPROVE
                || msg.getType() == 91 || msg.getType() == 90) {
            MessageVo vo = getMessageVo(msg.getType());
            vo.setFromNet(msg);
            return vo;
        }
        MessageVo vo = new MessageVo();
        vo.type = MessageVo.TYPE_SYSTEM;
        // The notice keeps the original operation code in status, for example 68 for a quit, so
        // status is not a send state here.
        vo.status = msg.getType();
        String content = "";
        Resources resource = AppContext.getInstance().getResources();
        switch (msg.getType()) {
            // Each case unpacks the raw bytes into its own struct. A failed unpack leaves content
            // empty, and the method then returns null.
            case 68: {
                QuitGroupMsg m = new QuitGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    content = resource.getString(R.string.msg_quit_group, m.getUserName());
                }
                break;
            }
            case 69: {
                DestroyGroupMsg m = new DestroyGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    content = resource.getString(R.string.msg_destroy_group);
                }
                break;
            }
            case 76: {
                JoinGroupMsg m = new JoinGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    String shareName = m.getFromName();
                    // Whenever the inviter or the joiner is the current user, that name is
                    // replaced with the localized "you" string.
                    if (m.getFromId().equals(LoginDataManager.getInstance().getUid())) {
                        shareName = AppContext.getInstance().getString(R.string.you);
                    }
                    String userName = m.getUserName();
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        userName = AppContext.getInstance().getString(R.string.you);
                    }
                    content = resource.getString(R.string.msg_join_group, userName, shareName);
                }
                break;
            }
            case 62: {
                ModifyGroupNameMsg m = new ModifyGroupNameMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    // Changes made by the current user use the _me template with only the new
                    // group name. Others also show the actor's name.
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_update_title_me, m.getGroupName());
                    } else {
                        content = resource.getString(R.string.msg_update_title, m.getUserName(), m.getGroupName());
                    }
                }
                break;
            }
            case 71: {
                ModifyGroupInfoStrMsg m = new ModifyGroupInfoStrMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_update_notice_me);
                    } else {
                        content = resource.getString(R.string.msg_update_notice, m.getUserName());
                    }
                }
                break;
            }
            case 74: {
                OptGroupMsg m = new OptGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_update_creator_me);
                    } else {
                        content = resource.getString(R.string.msg_update_creator, m.getUserName());
                    }
                }
                break;
            }
            case 72: {
                GroupMemberMsg m = new GroupMemberMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    // Names are joined with '、', and the current user appears as "you". A null or
                    // empty member list leaves content empty, so null is returned.
                    List<GroupUser> users = m.getMemberList();
                    if (null != users && users.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < users.size(); i++) {
                            GroupUser user = users.get(i);
                            if (i > 0) {
                                sb.append("、");
                            }
                            sb.append(user.getUserId().equals(LoginDataManager.getInstance().getUid()) ? resource
                                    .getString(R.string.you) : user.getUserName());
                        }
                        content = resource.getString(R.string.msg_deaprtment_admin, sb.toString());
                    }
                }
                break;
            }
            case 73: {
                // Builds the name list the same way as case 72 but uses the template for removing
                // admins.
                GroupMemberMsg m = new GroupMemberMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    List<GroupUser> users = m.getMemberList();
                    if (null != users && users.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < users.size(); i++) {
                            GroupUser user = users.get(i);
                            if (i > 0) {
                                sb.append("、");
                            }
                            sb.append(user.getUserId().equals(LoginDataManager.getInstance().getUid()) ? resource
                                    .getString(R.string.you) : user.getUserName());
                        }
                        content = resource.getString(R.string.msg_deaprtment_remove_admin, sb.toString());
                    }
                }
                break;
            }
            case 61: {
                CreateGroupMsg m = new CreateGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        // Security groups get the same text whoever created them, chosen by
                        // groupType 3 versus any other value. The notice type is changed to
                        // TYPE_SYSTEM_SECURITY.
                        if (m.getIsSecurity()) {
                            content = m.getGroupType() == 3 ? resource.getString(R.string.security_content_mi) :
                                    resource.getString(R.string.security_content_shi);
                            vo.type = TYPE_SYSTEM_SECURITY;
                        } else {
                            content = resource.getString(R.string.create_group_msg_me);
                        }
                    } else {
                        String userName = m.getUserName();
                        if (m.getIsSecurity()) {
                            content = m.getGroupType() == 3 ? resource.getString(R.string.security_content_mi) :
                                    resource.getString(R.string.security_content_shi);
                            vo.type = TYPE_SYSTEM_SECURITY;
                        } else {
                            content = resource.getString(R.string.msg_create_group2, userName);
                        }
                    }
                }
                break;
            }
            case 64: {
                AddGroupMemberMsg m = new AddGroupMemberMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    // An activation add returns null at once, so no notice is produced for it.
                    if (m.getIsActivate()) {
                        return null;
                    }
                    // Active members come first and not-yet-activated ones follow, and both lists
                    // feed one name summary and one count.
                    List<GroupUser> users = new ArrayList<>();
                    if (m.getMemberList() != null && m.getMemberList().size() > 0) {
                        users.addAll(m.getMemberList());
                    }
                    if (m.getNotactiveList() != null && m.getNotactiveList().size() > 0) {
                        users.addAll(m.getNotactiveList());
                    }
                    content = getAddMemberContent(users, m.getUserId().equals(LoginDataManager.getInstance().getUid()),
                            m.getIsNew(), m.getUserName());
                }
                break;
            }
            case 67: {
                KickoutMemberMsg m = new KickoutMemberMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    // The operator check runs first. If the current user did the kick, the "you
                    // were removed" text is never chosen, even when memberId also matches.
                    if (m.getUserId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_kick_member_me, m.getMemberName());
                    } else if (m.getMemberId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_you_kick_member);
                    } else {
                        content = resource.getString(R.string.msg_kick_member, m.getMemberName(), m.getUserName());
                    }
                }
                break;
            }
            case 70: {
                UnactivatedMemberMsg m = new UnactivatedMemberMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    List<GroupUser> list = m.getUsers();
                    // Every name is followed by '、' and the last character is cut afterwards, so
                    // A、B、 becomes A、B. An empty user list would make the substring end -1 and
                    // throw.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).getUserName());
                        sb.append("、");
                    }
                    String names = sb.substring(0, sb.length() - 1);
                    // The count field, not the list size, picks the template. A count of 3 or less
                    // shows the names only, and a larger count also shows the number.
                    if (m.getCount() <= 3) {
                        content = resource.getString(R.string.unactive_group_msg, names);
                    } else {
                        content = resource.getString(R.string.unactive_group_msg2, names, String.valueOf(m.getCount()));
                    }

                }
                break;
            }
            case 79: {
                OptBatchGroupMsg m = new OptBatchGroupMsg();
                boolean result = MessagePacker.unpack(msg.getMessage(), m);
                if (result) {
                    List<GroupUser> list = m.getMemberList();
                    StringBuilder sb = new StringBuilder();
                    int len = list.size();
                    int i = 0;
                    boolean containsMe = false;
                    // At most the first three names are written. A, B, C, D gives A、B、C等, while A,
                    // B gives A、B. The loop still visits every user so that containsMe sees the
                    // whole list.
                    for (GroupUser user : list) {
                        if (i < 3) {
                            sb.append(user.getUserName());
                            if (i == 2) {
                                if (len > 3) {
                                    sb.append("等");
                                }
                            } else if (i < len - 1) {
                                sb.append("、");
                            }
                        }
                        if (TextUtils.equals(user.getUserId(), LoginDataManager.getInstance().getUid())) {
                            containsMe = true;
                        }
                        i++;
                    }
                    String names = sb.toString();
                    // If the current user is the operator, the _me template wins even when they
                    // are also in the removed list.
                    if (m.getOptId().equals(LoginDataManager.getInstance().getUid())) {
                        content = resource.getString(R.string.msg_kick_member_me, names);
                    } else {
                        if (containsMe) {
                            content = resource.getString(R.string.msg_you_kick_member);
                        } else {
                            content = resource.getString(R.string.msg_kick_member, names, m.getOptName());
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // vo is newly created, so seqId is 0 at this point and every notice with text receives a
        // fresh getSeqId() value. Empty text yields null.
        if (!TextUtils.isEmpty(content)) {
            vo.content = content;
            if (vo.seqId <= 0) {
                vo.seqId = getSeqId();
            }
            return vo;
        } else {
            return null;
        }
    }

    /**
     * Adds a rolling offset to the current time so ids taken within the same millisecond still
     * differ. Example: at time T with SEQ_ID 999 it returns T+999, and the counter wraps to 0, so
     * the next call returns T'+0. The counter is static and shared by every caller in the process.
     */
    public static long getSeqId() {
        long seqId = System.currentTimeMillis() + SEQ_ID;
        SEQ_ID++;
        if (SEQ_ID == 1000) {
            SEQ_ID = 0;
        }
        return seqId;
    }

    /**
     * Starts at 1 and is reset to 0 when it reaches 1000. After the first wrap the offsets cycle
     * through 0 to 999.
     */
    public static int SEQ_ID = 1;

    /**
     * Shows at most three names joined by '、' and adds the total only when more than three users
     * were added. isMine is checked before isNewforGroup, so the new-group text is never used for
     * the current user's own adds.
     */
    public static String getAddMemberContent(List<GroupUser> users, boolean isMine, boolean isNewforGroup,
                                             String creatorName) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (GroupUser user : users) {
            if (i >= 3) {
                break;
            }
            sb.append(user.getUserName());
            sb.append("、");
            i++;
        }
        // Cutting the last character removes the trailing separator, so A、B、C、 becomes A、B、C. This
        // requires at least one user, because an empty list makes the end index -1, which throws.
        String userName = sb.substring(0, sb.length() - 1);
        String content = "";
        if (isMine) {
            if (users.size() > 3) {
                content = AppContext.getInstance().getString(R.string.msg_add_member_me2, userName,
                        String.valueOf(users.size()));
            } else {
                content = AppContext.getInstance().getString(R.string.msg_add_member_me, userName);
            }
        } else if (isNewforGroup) {
            content = AppContext.getInstance().getString(R.string.msg_create_group, creatorName);
        } else {
            if (users.size() > 3) {
                content = AppContext.getInstance().getString(R.string.msg_add_member2, creatorName, userName,
                        String.valueOf(users.size()));
            } else {
                // Only a single added user who is the current user is shown as "you". In lists of
                // two or three, the current user keeps their name.
                if (users.size() == 1 && users.get(0).getUserId().equals(LoginDataManager.getInstance().getUid())) {
                    content = AppContext.getInstance().getString(R.string.msg_add_member, creatorName,
                            AppContext.getInstance().getString(R.string.you));
                } else {
                    content = AppContext.getInstance().getString(R.string.msg_add_member, creatorName, userName);
                }
            }
        }
        return content;
    }


    /**
     * Never returns null, because unknown codes fall back to UnknowMessageVo. Several codes share
     * a class, such as the two disk types, TYPE_WORK with TYPE_SCHEDULE, and TYPE_TXT_IMAGE with
     * TYPE_LINK. Only the class is chosen here; type stays 0 until setFromNet or setType fills it.
     */
    public static MessageVo getMessageVo(int type) {
        MessageVo vo;
        switch (type) {
            case MessageVo.TYPE_TXT:
                vo = new TextMessageVo();
                break;
            case MessageVo.TYPE_IMAGE:
                vo = new ImageMessageVo();
                break;
            case MessageVo.TYPE_VOICE:
                vo = new AudioMessageVo();
                break;
            case MessageVo.TYPE_SMILE:
                vo = new MessageVo();
                break;
            case MessageVo.TYPE_TXT_IMAGE:
                vo = new AssistantMessageVo();
                break;
            case MessageVo.TYPE_SYSTEM:
                vo = new MessageVo();
                break;
            case MessageVo.TYPE_LINK:
                vo = new AssistantMessageVo();
                break;
            case MessageVo.TYPE_NEW_SMILE:
                vo = new SmileMessageVo();
                break;
            case MessageVo.TYPE_NEW_MAIL:
                vo = new MailMessageVo();
                break;
            case MessageVo.TYPE_DISK:
                vo = new DiskMessageVo();
                break;
            case MessageVo.TYPE_NEW_DISK:
                vo = new DiskMessageVo();
                break;
            case MessageVo.TYPE_LOG:
                vo = new LogMessageVo();
                break;
            case MessageVo.TYPE_VOTE:
                vo = new VoteMessageVo();
                break;
            case MessageVo.TYPE_CARD:
                vo = new CardMessageVo();
                break;
            case MessageVo.TYPE_SIGN:
                vo = new AppMessageVo();
                break;
            case MessageVo.TYPE_WORK:
            case MessageVo.TYPE_SCHEDULE:
                vo = new ScheduleMessageVo();
                break;
            case MessageVo.TYPE_OPEN_ACCOUNT:
                vo = new OpenMessageVo();
                break;
            case MessageVo.TYPE_PRAISE:
                vo = new PraiseMessageVo();
                break;
            case MessageVo.TYPE_PEDOMETER_SHARE:
                vo = new StepMessageVo();
                break;
            case MessageVo.TYPE_NEW_SYSTEM:
                vo = new NewSystemMessageVo();
                break;
            case MessageVo.TYPE_POSITION:
                vo = new PositionMessageVo();
                break;
            case MessageVo.TYPE_BONUS:
                vo = new BonusMessageVo();
                break;
            case MessageVo.TYPE_SYSTEM_MONEY:
                vo = new MoneySystemMessageVo();
                break;
            case MessageVo.TYPE_TRAIL:
                vo = new TrailMessageVo();
                break;
            case MessageVo.TYPE_CUSTOM_SMILE:
                vo = new CustomSmileMessageVo();
                break;
            case MessageVo.TYPE_MULTI_MSG:
                vo = new MultiMessageVo();
                break;
            //图文消息
            case MessageVo.TYPE_MULTI_IMAGETXT:
                vo = new MultiImageTxtMessage();
                break;

            //红包消息通知
            case TYPE_REDPACKET:
                vo = new RedpacketMessageVo();
                break;
            //视频通知
            case TYPE_VEDIO:
                vo = new VedioMessageVo();
                break;
            // Codes 90 and 91 use the base class. handleMessage later rewrites 91 into a system
            // notice.
            case 90:
            case 91:
                vo = new MessageVo();
                break;
            case TYPE_ENC:
                vo = new EncMessageVo();
                break;
            case TYPE_APPROVE:
                vo = new ApproveMessageVo();
                break;
            default:
                vo = new UnknowMessageVo();
                break;
        }
        return vo;
    }

    /**
     * Returns null for null or empty input or a failed unpack. If setFromNet throws, the exception
     * is printed and the partly filled object is still returned.
     */
    public static MessageVo getMessageVo(byte[] datas) {
        MessageVo vo = null;
        if (null != datas) {
            if (datas.length == 0) {
                return null;
            }
            ImMessage msg = new ImMessage();
            boolean result = MessagePacker.unpack(datas, msg);
            if (result) {
                vo = getMessageVo(msg.getType());
                try {
                    vo.setFromNet(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return vo;

            }
        }
        return vo;
    }

    /**
     * 加密消息的解析
     */
    public static MessageVo getMessageVo(EncMessage msg, Map<Long, List<Integer>> keyMap) {
        // With a key, both the message and the extdata bytes are URL-safe Base64 decoded and then
        // AES decrypted in place. The plaintext packet then goes through getMsgByType, so group
        // operations inside encrypted packets also become notices.
        byte[] key = LoginDataManager.getInstance().getOrgKey(msg.getOrgId(), msg.getKeyId());
        ImMessage imMsg = new ImMessage();
        // A failed unpack returns null whether or not a key was found.
        boolean result = MessagePacker.unpack(msg.getContent(), imMsg);
        MessageVo vo = null;
        if (result) {
            if (key != null) {
                if (imMsg.getMessage() != null) {
                    byte[] enc = Base64.decode(imMsg.getMessage(), Base64.URL_SAFE);
                    if (enc != null) {
                        byte[] raw = AesCipher.decrypt(enc, key);
                        imMsg.setMessage(raw);
                    }
                }
                if (imMsg.getExtdata() != null) {
                    byte[] enc = Base64.decode(imMsg.getExtdata(), Base64.URL_SAFE);
                    if (enc != null) {
                        byte[] raw = AesCipher.decrypt(enc, key);
                        imMsg.setExtdata(raw);
                    }
                }
                // getMsgByType may return null here. In that case isEnc is not set and null is
                // returned.
                vo = getMsgByType(imMsg);

            } else {
                // Without a key, the result is a placeholder holding the still-encrypted bytes
                // together with the org id, key id and inner type in an EncVo.
                vo = MessageVo.getMessageVo(MessageVo.TYPE_ENC);
                EncVo enc = new EncVo();
                enc.setOrgId(msg.getOrgId());
                enc.setKey(msg.getKeyId());
                enc.setMsgType(imMsg.getType());
                if (null != imMsg.getMessage()) {
                    enc.setContent(imMsg.getMessage());
                }
                if (null != imMsg.getExtdata()) {
                    enc.setExtraData(imMsg.getExtdata());
                }
                try {
                    vo.setFromNet(imMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setFromNet has just set type to the inner packet type, so it is forced back to
                // TYPE_ENC afterwards. The inner type survives only in EncVo.
                vo.setType(MessageVo.TYPE_ENC);
                ((EncMessageVo) vo).encVo = enc;
                // Each missing key is recorded in the map under its org id, and duplicates are
                // appended again. Two packets for org 5 with key 2 give the list [2, 2]. A null
                // map skips this step.
                if (keyMap != null) {
                    List<Integer> list = keyMap.get(msg.getOrgId());
                    if (null == list) {
                        list = new ArrayList<Integer>();
                        keyMap.put(msg.getOrgId(), list);
                    }
                    list.add(msg.getKeyId());
                }
            }
        }
        // isEnc is set on decrypted results and on placeholders alike.
        if (null != vo) {
            vo.isEnc = true;
        }
        return vo;
    }

    /**
     * Post-processing for a parsed message. Type 91 becomes a localized system notice with status
     * 91. TYPE_SIGN app messages can post a task event, update badges or start joining a video
     * room.
     */
    public static void handleMessage(MessageVo vo) {
        if (vo.type == 91) {
            vo.setType(MessageVo.TYPE_SYSTEM);
            vo.setStatus(91);
            vo.setContent(AppContext.getInstance().getString(R.string.mate_accept_message));
        }
        // The instanceof check guards the cast, so a TYPE_SIGN message of another class is left
        // untouched.
        if (vo.type == TYPE_SIGN && vo instanceof AppMessageVo) {
            AppMessageVo appMessageVo = (AppMessageVo) vo;
            AppMsgVo appMsgVo = appMessageVo.appMsgVo;
            if (appMsgVo != null && !TextUtils.isEmpty(appMsgVo.getAppId())) {
                // 通知任务应用的变更
                if ("50551813".equals(appMsgVo.getAppId())){
                    com.belrebex.core.eventbus.EventTaskMessage eventTaskMessage = new com.belrebex.core.eventbus.EventTaskMessage();
                    eventTaskMessage.operType = appMsgVo.getOperType();
                    EventBus.getDefault().post(eventTaskMessage);
                    if(appMsgVo.getOperType() ==  1){
                        PrefsManager.getInstance().putBooleanSync("have_new_member_task", true);
                    }

                }
                // Badge counts are updated only when both the unread count and orgId are positive.
                if (appMsgVo.getUnreadCount() > 0) {
                    if (appMsgVo.getOrgId() > 0) {
                        ManagerRegistry.getInstance().getAppBadgeManager().updateRedDot(appMsgVo.getAppId(), appMsgVo
                                .getOrgId(), appMsgVo.getUnreadCount(), true);
                    }
                }
            }

            // operType 2 with a non-empty action URI is handled as a meeting push. While
            // VideoConnectActivity is active, only a toast is shown and the method returns.
            if (appMsgVo != null && appMsgVo.getOperType() == 2) {
                if (!TextUtils.isEmpty(appMsgVo.getAction())) {
                    if (VideoConnectActivity.isActive) {
                        ToastUtils.showToast(AppContext.getInstance(), "您有一条新的会议");
                        return;
                    }
                    try {
                        // The action's data query parameter is parsed as JSON, and its param
                        // string is split into key/value pairs. Only push_type startMeeting joins
                        // room_id. Any parsing error is caught and ignored, so a malformed action
                        // does nothing.
                        String input_data = Uri.parse(appMsgVo.getAction()).getQueryParameter("data");
                        JSONObject jsonObject = new JSONObject(input_data);
                        String params = jsonObject.optString("param");
                        Map<String, String> param = DensityUtils.parseParams(params);
                        String push_type = param.get("push_type");
                        String roomId = param.get("room_id");
                        if ("startMeeting".equals(push_type)) {
                            VideoRoomUtils.joinRoomById(AppContext.getInstance(), roomId);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    /**
     * Sets the envelope fields from a group packet header, taking cid from the argument. content,
     * type, name and seqId are left unchanged.
     */
    public void setGroupMessage(GroupMsgInfo msg, String cid) {
        this.messageId = msg.getMsgId();
        this.cid = cid;
        this.sendId = msg.getFromUserId();
        this.sendTime = msg.getSendTime();
        this.unreadCount = msg.getUnreadCount();
        this.isNeedBack = msg.getNeedFeedBack();
        this.isBida = msg.getIsBida();
    }

    /**
     * Messages match when their cid is equal, with two nulls counting as equal, and their
     * messageId is equal. Two unsent messages with messageId 0 in one conversation are equal even
     * if their content differs.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof MessageVo) {
            boolean isSameConv = false;
            boolean isSamemessage = false;
            MessageVo vo = (MessageVo) obj;
            if ((cid == null && vo.cid == null) || (cid != null && cid.equals(vo.cid))) {
                isSameConv = true;
            }
            if ((0L == messageId && 0L == vo.messageId) || (0L != messageId && messageId == vo.messageId)) {
                isSamemessage = true;
            }
            if (isSameConv && isSamemessage) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Combines the cid hash with the folded 64-bit messageId, using the same fields equals
     * compares, so equal objects hash alike. Example: a null cid with messageId 5 gives 0 * 31 + 5
     * = 5.
     */
    @Override
    public int hashCode() {
        return (cid == null ? 0 : cid.hashCode()) * 31 + (int) (messageId ^ (messageId >>> 32));
    }

    /**
     * True for messages that request feedback, unless they are encrypted placeholders.
     */
    public boolean isNeedRed() {
        return isNeedBack && type != TYPE_ENC;
    }

    /**
     * Orders by sendTime, earliest first. When send times are equal, the lower seqId sorts first,
     * and equal seqIds compare as equal.
     */
    @Override
    public int compareTo(MessageVo vo) {
        // Example: sendTime 10 versus 20 gives -1. Equal sendTime 10 with seqId 7 versus 3 gives
        // 1.
        if (sendTime == vo.sendTime) {
            if (seqId < vo.seqId) {
                return -1;
            } else if (seqId > vo.seqId) {
                return 1;
            }
            return 0;
        } else if (sendTime == vo.sendTime) {
            return 0;
        } else if (sendTime <= vo.sendTime) {
            return -1;
        } else {
            return 1;
        }
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isNeedBack() {
        return isNeedBack;
    }

    public void setNeedBack(boolean isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isReadSuccess() {
        return isReadSuccess;
    }

    public void setReadSuccess(boolean isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }

    /**
     * Has the same effect as setNeedBack; both names write isNeedBack.
     */
    public void setIsNeedBack(boolean isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    /**
     * Has the same effect as setRead.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Has the same effect as setReadSuccess.
     */
    public void setIsReadSuccess(boolean isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }

    public boolean isBida() {
        return isBida;
    }

    public void setBida(boolean isBida) {
        this.isBida = isBida;
    }

    /**
     * No instance getter exists for seqId, because the static getSeqId() uses that name and
     * generates a new id instead.
     */
    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public boolean isShowHistory() {
        return isShowHistory;
    }

    public void setShowHistory(boolean isShowHistory) {
        this.isShowHistory = isShowHistory;
    }

    public boolean isMsmSend() {
        return isMsmSend;
    }

    public void setMsmSend(boolean isMsmSend) {
        this.isMsmSend = isMsmSend;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every later field. Booleans travel as ints, with 1 meaning true.
     * isDelete, isEnc and isJump are not carried and come back false.
     */
    public MessageVo(Parcel p) {
        this.seqId = p.readLong();
        this.messageId = p.readLong();
        this.cid = p.readString();
        this.sendId = p.readString();
        this.name = p.readString();
        this.type = p.readInt();
        this.content = p.readString();
        this.sendTime = p.readLong();
        this.status = p.readInt();
        this.unreadCount = p.readInt();
        this.isMsmSend = p.readInt() == 1;
        this.isNeedBack = p.readInt() == 1;
        this.isBida = p.readInt() == 1;
        this.isRead = p.readInt() == 1;
        this.isReadSuccess = p.readInt() == 1;
        this.isShowHistory = p.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 16 values: two ids, three strings, type, content, sendTime, status, unreadCount and
     * six boolean flags encoded as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(seqId);
        dest.writeLong(messageId);
        dest.writeString(cid);
        dest.writeString(sendId);
        dest.writeString(name);
        dest.writeInt(this.type);
        dest.writeString(content);
        dest.writeLong(sendTime);
        dest.writeInt(this.status);
        dest.writeInt(unreadCount);
        dest.writeInt(isMsmSend ? 1 : 0);
        dest.writeInt(isNeedBack ? 1 : 0);
        dest.writeInt(isBida ? 1 : 0);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeInt(isReadSuccess ? 1 : 0);
        dest.writeInt(isShowHistory ? 1 : 0);
    }

    /**
     * createFromParcel always builds the base class through the Parcel constructor, so only the 16
     * parcelled fields are restored.
     */
    public static final Parcelable.Creator<MessageVo> CREATOR = new Parcelable.Creator<MessageVo>() {
        @Override
        public MessageVo createFromParcel(Parcel p) {
            return new MessageVo(p);
        }

        @Override
        public MessageVo[] newArray(int size) {
            return new MessageVo[size];
        }
    };

}
