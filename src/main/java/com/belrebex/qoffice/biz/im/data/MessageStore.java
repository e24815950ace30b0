/*
 * Declares the message repository for one conversation. It loads history either by server time
 * through a callback or by sort time as an Observable. It sends each message kind (picture, audio,
 * video, card, disk, vote, mail, smile, reply, forward), edits, deletes, recalls and resends
 * messages, and exposes summary getters such as unread count, last message, top, mute and secret
 * flags.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.qoffice.biz.im.model.ImUserVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.session.AtMember;

import java.util.List;

/**
 * 会话的消息仓储接口。
 */
public interface MessageStore {

    /**
     * Delivers one batch through the callback; queryMessages below offers the same history as an
     * Observable keyed by sort time.
     */
    void loadMessages(long serverTime, int exchangeType, DataCallback<List<MessageVo>> callback);

    io.reactivex.Observable<List<MessageVo>> queryMessages(long sortTime);

    String getSessionId();

    /**
     * Unlike the methods that send to a String id, this one addresses the receiver by a numeric
     * uid.
     */
    void sendAddress(long toUid, int exchangeType, String description, List<ImUserVo> address, ImAddressVo note);

    void sendAudio(final AudioVo vo, final boolean shield, final boolean best);

    void sendForward(final ForwardMessageVo vo, final boolean shield, final boolean best);

    /**
     * Messages are identified by send time, which is a long here but a String in deleteMessageById
     * and updateMediaState.
     */
    void deleteMessage(final long sendTime, final DataCallback<Void> callback);

    void recallMessage(MessageVo vo, DataCallback<Void> callback);

    void sendPicture(final PictureVo vo, final boolean best);

    void insertMessage(MessageVo vo);

    void sendPosition(PositionVo vo, boolean best);

    void sendVideo(final VedioVo vedioVo, final boolean best);

    void deleteMessageById(String sendTime);

    /**
     * Records an upload or download progress value for a media message located by its send time
     * and exchange type.
     */
    void updateMediaState(String sendTime, int exchangeType, int progress, boolean parse);

    void sendCard(String id, CardVo cardVo, boolean checkSecret);

    void sendDisk(String id, DiskVo diskVo, boolean checkSecret);

    void sendVote(String id, ImVoteVo voteVo, boolean checkSecret);

    void sendMail(String id, MailVo mailVo, boolean checkSecret);

    void sendSmile(String id, SmileVo vo, boolean checkInSecret);

    void saveCustomSmile(CustomSmileEntity entity, boolean flag);

    void markRead(String mSessionId, boolean send);

    /**
     * Like sendCard, sendDisk, sendVote and sendMail, this takes a target id and a secret-check
     * flag, while the picture, audio and video senders take best or shield flags instead.
     */
    void sendReply(String id, boolean save, List<AtMember> atMembers, ReplyVo mReplyVo, boolean upgrade, boolean checkSecret);

    void forwardMessages(List<ForwardMessageVo> list);

    /**
     * Saves a fetched page of messages along with the sort time the page started from.
     */
    void saveMessages(List<MessageVo> messages, long startSortTime);

    void sendPictures(List<PictureVo> list, boolean best);

    void removeMessages(String[] map, boolean flag);

    String getDraft();

    void clearHistory(long sessionId);

    void updateMessage(MessageVo vo);

    void updateMessages(List<MessageVo> list);

    List<GroupUser> getMembers();

    /**
     * Resends one failed message; resendMessages takes a list of them.
     */
    void resendMessage(MessageVo fail);

    void resendMessages(List<MessageVo> failed);

    int getUnreadCount();

    MessageVo getLastMessage();

    int getMessageType();

    boolean isTop();

    boolean isMute();

    int getStatus();

    boolean isSecret();

    boolean isFavorite();

    int getUserCount();

    long getLastTime();

    long getMaxMessageId();

    String getName();

    String getAvatar();

    String getSubject();

    boolean isReadOnly();
}
