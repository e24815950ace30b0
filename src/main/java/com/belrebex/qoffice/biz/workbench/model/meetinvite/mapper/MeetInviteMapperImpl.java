/*
 * Converts meeting-invite data between the database row (MeetingEntity), the app's view object
 * (MeetInviteVo) and the protocol messages (detail, info, minutes, attachment and comment). Every
 * conversion here returns null for a null input. Otherwise it builds a new target object field by
 * field. List conversions call the single-item converters, so they keep order and size. Attachment
 * lists, file lists and comment senders go through the inherited helpers getFiles, getFilesJson,
 * getFromUser and getFromUserJson. The private infoDetail and infoCreator helpers read nested
 * fields of an info message and fall back to zero, false or null when a link is missing.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper;

import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.protocol.meetinginvite.MeetingAttachment;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own, so each result depends only on the arguments and on the inherited
 * helpers it calls.
 */
public class MeetInviteMapperImpl extends MeetInviteMapper {

    /**
     * Fields whose entity getter is null-checked are copied only when present, so a missing column
     * leaves MeetInviteVo's own initial value in place. For example, with getRemindMin() null,
     * remindMin keeps whatever the vo starts with. Unchecked fields (content, voiceUrl, address,
     * creator, room data and others) copy nulls straight through. Attachments, voiceWave and
     * minutes are not set from the entity, so the result carries the vo's defaults for them.
     */
    @Override
    protected MeetInviteVo _db2Vo(MeetingEntity meetingEntity) {
        if ( meetingEntity == null ) {
            return null;
        }

        MeetInviteVo meetInviteVo = new MeetInviteVo();

        if ( meetingEntity.getIsSign() != null ) {
            meetInviteVo.setSign( meetingEntity.getIsSign() );
        }
        meetInviteVo.setPushMail( meetingEntity.getIsPushMail() );
        if ( meetingEntity.getMeetingId() != null ) {
            meetInviteVo.setMeetingId( meetingEntity.getMeetingId() );
        }
        meetInviteVo.setContent( meetingEntity.getContent() );
        meetInviteVo.setVoiceUrl( meetingEntity.getVoiceUrl() );
        if ( meetingEntity.getVoiceLength() != null ) {
            meetInviteVo.setVoiceLength( meetingEntity.getVoiceLength() );
        }
        meetInviteVo.setAddress( meetingEntity.getAddress() );
        if ( meetingEntity.getBeginTime() != null ) {
            meetInviteVo.setBeginTime( meetingEntity.getBeginTime() );
        }
        if ( meetingEntity.getEndTime() != null ) {
            meetInviteVo.setEndTime( meetingEntity.getEndTime() );
        }
        if ( meetingEntity.getCreateTime() != null ) {
            meetInviteVo.setCreateTime( meetingEntity.getCreateTime() );
        }
        if ( meetingEntity.getRemindMin() != null ) {
            meetInviteVo.setRemindMin( meetingEntity.getRemindMin() );
        }
        if ( meetingEntity.getRemindType() != null ) {
            meetInviteVo.setRemindType( meetingEntity.getRemindType() );
        }
        if ( meetingEntity.getStatus() != null ) {
            meetInviteVo.setStatus( meetingEntity.getStatus() );
        }
        if ( meetingEntity.getPersonStatus() != null ) {
            meetInviteVo.setPersonStatus( meetingEntity.getPersonStatus() );
        }
        if ( meetingEntity.getPersonRemind() != null ) {
            meetInviteVo.setPersonRemind( meetingEntity.getPersonRemind() );
        }
        meetInviteVo.setCreatorName( meetingEntity.getCreatorName() );
        meetInviteVo.setCreatorUid( meetingEntity.getCreatorUid() );
        if ( meetingEntity.getPersonDelete() != null ) {
            meetInviteVo.setPersonDelete( meetingEntity.getPersonDelete() );
        }
        if ( meetingEntity.getSignModel() != null ) {
            meetInviteVo.setSignModel( meetingEntity.getSignModel() );
        }
        meetInviteVo.setRemindAgainTime( meetingEntity.getRemindAgainTime() );
        meetInviteVo.setComments( meetingEntity.getComments() );
        meetInviteVo.setBigSignUped( meetingEntity.getBigSignUped() );
        meetInviteVo.setSignType( meetingEntity.getSignType() );
        meetInviteVo.setSignCode( meetingEntity.getSignCode() );
        meetInviteVo.setSigns( meetingEntity.getSigns() );
        meetInviteVo.setIsVoiceRemind( meetingEntity.getIsVoiceRemind() );
        meetInviteVo.setMeetingRoomId( meetingEntity.getMeetingRoomId() );
        meetInviteVo.setRoomOrgId( meetingEntity.getRoomOrgId() );
        meetInviteVo.setRoomAddrId( meetingEntity.getRoomAddrId() );
        meetInviteVo.setRoomName( meetingEntity.getRoomName() );

        return meetInviteVo;
    }

    /**
     * Copies each scalar across unchanged, with no null checks. Attachments are the only field
     * that is transformed. voiceWave and minutes are not written to the entity, so a vo that has
     * gone through _vo2Db and then _db2Vo comes back without them.
     */
    @Override
    protected MeetingEntity _vo2Db(MeetInviteVo vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingEntity meetingEntity = new MeetingEntity();

        meetingEntity.setIsPushMail( vo.isPushMail() );
        meetingEntity.setIsSign( vo.isSign() );
        meetingEntity.setMeetingId( vo.getMeetingId() );
        meetingEntity.setContent( vo.getContent() );
        meetingEntity.setVoiceUrl( vo.getVoiceUrl() );
        meetingEntity.setVoiceLength( vo.getVoiceLength() );
        meetingEntity.setAddress( vo.getAddress() );
        meetingEntity.setBeginTime( vo.getBeginTime() );
        meetingEntity.setEndTime( vo.getEndTime() );
        meetingEntity.setCreateTime( vo.getCreateTime() );
        meetingEntity.setRemindMin( vo.getRemindMin() );
        meetingEntity.setRemindType( vo.getRemindType() );
        meetingEntity.setIsVoiceRemind( vo.getIsVoiceRemind() );
        meetingEntity.setCreatorName( vo.getCreatorName() );
        meetingEntity.setCreatorUid( vo.getCreatorUid() );
        meetingEntity.setStatus( vo.getStatus() );
        meetingEntity.setPersonStatus( vo.getPersonStatus() );
        meetingEntity.setPersonRemind( vo.isPersonRemind() );
        meetingEntity.setPersonDelete( vo.isPersonDelete() );
        meetingEntity.setSignModel( vo.getSignModel() );
        meetingEntity.setComments( vo.getComments() );
        meetingEntity.setSigns( vo.getSigns() );
        meetingEntity.setRemindAgainTime( vo.getRemindAgainTime() );
        meetingEntity.setBigSignUped( vo.isBigSignUped() );
        meetingEntity.setSignType( vo.getSignType() );
        meetingEntity.setSignCode( vo.getSignCode() );
        meetingEntity.setMeetingRoomId( vo.getMeetingRoomId() );
        meetingEntity.setRoomOrgId( vo.getRoomOrgId() );
        // Two steps, in this order: getFiles turns the vo's attachment list into protocol
        // attachments, then getFilesJson turns that result into the value the entity stores.
        // Passing the vo list straight to getFilesJson would skip the first conversion.
        meetingEntity.setAttachments( getFilesJson( getFiles( vo.getAttachments() ) ) );
        meetingEntity.setRoomAddrId( vo.getRoomAddrId() );
        meetingEntity.setRoomName( vo.getRoomName() );

        return meetingEntity;
    }

    /**
     * Fills only the invite detail message. Meeting id, sign flags, status and creator are not set
     * here, so a caller that needs them on the wire must supply them elsewhere. Attachments are
     * converted with getFiles, the same first step _vo2Db uses.
     */
    @Override
    protected MeetingInviteDetail _vo2Ace(MeetInviteVo meetInviteVo) {
        if ( meetInviteVo == null ) {
            return null;
        }

        MeetingInviteDetail meetingInviteDetail = new MeetingInviteDetail();

        meetingInviteDetail.setIsPushMail( meetInviteVo.isPushMail() );
        meetingInviteDetail.setContent( meetInviteVo.getContent() );
        meetingInviteDetail.setVoiceUrl( meetInviteVo.getVoiceUrl() );
        meetingInviteDetail.setVoiceLength( meetInviteVo.getVoiceLength() );
        meetingInviteDetail.setAddress( meetInviteVo.getAddress() );
        meetingInviteDetail.setBeginTime( meetInviteVo.getBeginTime() );
        meetingInviteDetail.setRemindMin( meetInviteVo.getRemindMin() );
        meetingInviteDetail.setEndTime( meetInviteVo.getEndTime() );
        meetingInviteDetail.setCreateTime( meetInviteVo.getCreateTime() );
        meetingInviteDetail.setRemindType( meetInviteVo.getRemindType() );
        // A null wave leaves the detail's field at its default. Otherwise the values are copied
        // into a new ArrayList, so later edits to the vo's list do not change the outgoing
        // message, and the reverse also holds.
        if ( meetInviteVo.getVoiceWave() != null ) {
            meetingInviteDetail.setVoiceWave( new ArrayList<Integer>( meetInviteVo.getVoiceWave() ) );
        }
        meetingInviteDetail.setComments( meetInviteVo.getComments() );
        meetingInviteDetail.setSigns( meetInviteVo.getSigns() );
        meetingInviteDetail.setIsVoiceRemind( meetInviteVo.getIsVoiceRemind() );
        meetingInviteDetail.setMeetingRoomId( meetInviteVo.getMeetingRoomId() );
        meetingInviteDetail.setAttachments( getFiles( meetInviteVo.getAttachments() ) );
        meetingInviteDetail.setRoomOrgId( meetInviteVo.getRoomOrgId() );
        meetingInviteDetail.setRoomAddrId( meetInviteVo.getRoomAddrId() );
        meetingInviteDetail.setRoomName( meetInviteVo.getRoomName() );

        return meetingInviteDetail;
    }

    /**
     * Flattens an info message into one vo. isSign, signType, status, signModel, remindAgainTime
     * and minutes come straight from the info object. Detail fields come through the infoDetail
     * helpers, and creator fields through the infoCreator helpers. Because info is non-null past
     * the guard, what matters is the helpers' detail and creator checks. For example, an info
     * whose detail is null yields beginTime 0, content null, pushMail false and attachments null,
     * with no exception. The meeting id is not set here.
     */
    @Override
    protected MeetInviteVo _ace2Vo(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }

        MeetInviteVo meetInviteVo = new MeetInviteVo();

        meetInviteVo.setRoomAddrId( infoDetailRoomAddrId( meetingInviteInfo ) );
        // A null attachment list from the helper reaches the list overload of attachmentAceToVo,
        // which returns null, so the vo's attachments become null rather than an empty list.
        meetInviteVo.setAttachments( attachmentAceToVo( infoDetailAttachments( meetingInviteInfo ) ) );
        meetInviteVo.setCreatorName( infoCreatorName( meetingInviteInfo ) );
        meetInviteVo.setVoiceLength( infoDetailVoiceLength( meetingInviteInfo ) );
        // The helper is called twice: once to test for null, once to copy. The values go into a
        // new list so the vo does not share the message's list.
        if ( infoDetailVoiceWave( meetingInviteInfo ) != null ) {
            meetInviteVo.setVoiceWave( new ArrayList<Integer>( infoDetailVoiceWave( meetingInviteInfo ) ) );
        }
        meetInviteVo.setSign( meetingInviteInfo.getIsSign() );
        meetInviteVo.setRemindMin( infoDetailRemindMin( meetingInviteInfo ) );
        meetInviteVo.setContent( infoDetailContent( meetingInviteInfo ) );
        meetInviteVo.setSigns( infoDetailSigns( meetingInviteInfo ) );
        meetInviteVo.setSignType( meetingInviteInfo.getSignType() );
        meetInviteVo.setBeginTime( infoDetailBeginTime( meetingInviteInfo ) );
        meetInviteVo.setAddress( infoDetailAddress( meetingInviteInfo ) );
        meetInviteVo.setComments( infoDetailComments( meetingInviteInfo ) );
        meetInviteVo.setMeetingRoomId( infoDetailMeetingRoomId( meetingInviteInfo ) );
        // Minutes are read from the info object itself, not from its detail. A null minutes object
        // gives null through minutesAce2Vo's guard.
        meetInviteVo.setMinutes( minutesAce2Vo( meetingInviteInfo.getMinutes() ) );
        meetInviteVo.setPushMail( infoDetailIsPushMail( meetingInviteInfo ) );
        meetInviteVo.setRoomName( infoDetailRoomName( meetingInviteInfo ) );
        meetInviteVo.setIsVoiceRemind( infoDetailIsVoiceRemind( meetingInviteInfo ) );
        meetInviteVo.setVoiceUrl( infoDetailVoiceUrl( meetingInviteInfo ) );
        meetInviteVo.setCreatorUid( infoCreatorUid( meetingInviteInfo ) );
        meetInviteVo.setCreateTime( infoDetailCreateTime( meetingInviteInfo ) );
        meetInviteVo.setRoomOrgId( infoDetailRoomOrgId( meetingInviteInfo ) );
        meetInviteVo.setEndTime( infoDetailEndTime( meetingInviteInfo ) );
        meetInviteVo.setRemindType( infoDetailRemindType( meetingInviteInfo ) );
        meetInviteVo.setStatus( meetingInviteInfo.getStatus() );
        meetInviteVo.setSignModel( meetingInviteInfo.getSignModel() );
        meetInviteVo.setRemindAgainTime( meetingInviteInfo.getRemindAgainTime() );

        return meetInviteVo;
    }

    /**
     * Converts the vo's minutes to the protocol form. Files go through getFiles, the same helper
     * used for meeting attachments. updateTime is copied as is.
     */
    @Override
    public MeetingMinutes minutesVo2Ace(MeetingMinutesVo meetingMinutes) {
        if ( meetingMinutes == null ) {
            return null;
        }

        com.belrebex.protocol.meetinginvite.MeetingMinutes meetingMinutes1 = new com.belrebex.protocol.meetinginvite.MeetingMinutes();

        meetingMinutes1.setContent( meetingMinutes.getContent() );
        meetingMinutes1.setFiles( getFiles( meetingMinutes.getFiles() ) );
        meetingMinutes1.setUpdateTime( meetingMinutes.getUpdateTime() );

        return meetingMinutes1;
    }

    /**
     * Inverse of minutesVo2Ace. Files go through the list overload of attachmentAceToVo, so a null
     * file list stays null and each entry maps one to one.
     */
    @Override
    public MeetingMinutesVo minutesAce2Vo(MeetingMinutes meetingMinutes) {
        if ( meetingMinutes == null ) {
            return null;
        }

        MeetingMinutesVo meetingMinutesVo = new MeetingMinutesVo();

        meetingMinutesVo.setContent( meetingMinutes.getContent() );
        meetingMinutesVo.setFiles( attachmentAceToVo( meetingMinutes.getFiles() ) );
        meetingMinutesVo.setUpdateTime( meetingMinutes.getUpdateTime() );

        return meetingMinutesVo;
    }

    /**
     * The protocol and view classes spell the size and type fields differently (filesize and
     * filetype against fileSize and fileType), so each of the six fields is paired explicitly. A
     * field added to either class must be added here and in attachmentVoToAttachment.
     */
    @Override
    public AttachmentVO attachmentAceToVo(MeetingAttachment attachment) {
        if ( attachment == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        attachmentVO.setFileSize( attachment.getFilesize() );
        attachmentVO.setFileType( attachment.getFiletype() );
        attachmentVO.setName( attachment.getName() );
        attachmentVO.setSmallUrl( attachment.getSmallUrl() );
        attachmentVO.setOriginalUrl( attachment.getOriginalUrl() );
        attachmentVO.setSource( attachment.getSource() );

        return attachmentVO;
    }

    /**
     * Builds a new list of the same length and order. A null element maps to a null element,
     * because the single-item overload returns null for null. An empty input gives a new empty
     * list.
     */
    @Override
    public List<AttachmentVO> attachmentAceToVo(List<MeetingAttachment> attachments) {
        if ( attachments == null ) {
            return null;
        }

        List<AttachmentVO> list = new ArrayList<>();
        for ( MeetingAttachment meetingAttachment : attachments ) {
            list.add( attachmentAceToVo( meetingAttachment ) );
        }

        return list;
    }

    /**
     * Builds a protocol comment from a stored comment row. Each column read here is the one
     * commentAceToDB fills for the same comment field: userId, rowId, replyTo, author and content.
     * Changing one side's pairing means changing the other's. userId and rowId are copied only
     * when non-null, so the comment keeps its defaults for a missing value. targetId and type are
     * not read back.
     */
    @Override
    public MeetingComment attachmentDbToAce(CommentEntity commentEntity) {
        if ( commentEntity == null ) {
            return null;
        }

        MeetingComment meetingComment = new MeetingComment();

        if ( commentEntity.getUserId() != null ) {
            meetingComment.setCommentTime( commentEntity.getUserId() );
        }
        if ( commentEntity.getRowId() != null ) {
            meetingComment.setCommentId( commentEntity.getRowId() );
        }
        meetingComment.setFromUser( getFromUser( commentEntity.getReplyTo() ) );
        meetingComment.setContent( commentEntity.getContent() );
        meetingComment.setFiles( getFiles( commentEntity.getAuthor() ) );

        return meetingComment;
    }

    /**
     * meetingId and type are not part of the comment message. The caller supplies them, and they
     * are stored as targetId and type so the row is tied to its meeting. They are set whatever the
     * comment contains.
     */
    @Override
    public CommentEntity commentAceToDB(MeetingComment comment, long meetingId, int type) {
        if ( comment == null ) {
            return null;
        }

        CommentEntity commentEntity = new CommentEntity();

        if ( comment != null ) {
            commentEntity.setUserId( comment.getCommentTime() );
            commentEntity.setReplyTo( getFromUserJson( comment.getFromUser() ) );
            commentEntity.setRowId( comment.getCommentId() );
            commentEntity.setAuthor( getFilesJson( comment.getFiles() ) );
            commentEntity.setContent( comment.getContent() );
        }
        commentEntity.setTargetId( meetingId );
        commentEntity.setType( type );

        return commentEntity;
    }

    /**
     * Builds an outgoing comment from the view form. createTime is copied only when non-null,
     * leaving the message's default otherwise. commentId is not set, so the message carries its
     * default id. Files go through getFiles and the sender through getFromUser.
     */
    @Override
    public MeetingComment commentVoToAce(CommentVO comment) {
        if ( comment == null ) {
            return null;
        }

        MeetingComment meetingComment = new MeetingComment();

        meetingComment.setFiles( getFiles( comment.getFiles() ) );
        meetingComment.setFromUser( getFromUser( comment.getFromUser() ) );
        if ( comment.getCreateTime() != null ) {
            meetingComment.setCommentTime( comment.getCreateTime() );
        }
        meetingComment.setContent( comment.getContent() );

        return meetingComment;
    }

    /**
     * Reuses a comment's content and files as meeting minutes. updateTime is not set. The file
     * list is copied into a new ArrayList, but the AttachmentVO objects inside are the same
     * instances, so editing one attachment affects both.
     */
    @Override
    public MeetingMinutesVo minutesCommentVOToMinutesVO(CommentVO vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingMinutesVo meetingMinutesVo = new MeetingMinutesVo();

        meetingMinutesVo.setContent( vo.getContent() );
        if ( vo.getFiles() != null ) {
            meetingMinutesVo.setFiles( new ArrayList<AttachmentVO>( vo.getFiles() ) );
        }

        return meetingMinutesVo;
    }

    /**
     * Inverse of attachmentAceToVo over the same six fields. A field added to one mapping must be
     * added to the other to survive a round trip.
     */
    @Override
    public MeetingAttachment attachmentVoToAttachment(AttachmentVO vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingAttachment meetingAttachment = new MeetingAttachment();

        meetingAttachment.setFiletype( vo.getFileType() );
        meetingAttachment.setFilesize( vo.getFileSize() );
        meetingAttachment.setSource( vo.getSource() );
        meetingAttachment.setName( vo.getName() );
        meetingAttachment.setSmallUrl( vo.getSmallUrl() );
        meetingAttachment.setOriginalUrl( vo.getOriginalUrl() );

        return meetingAttachment;
    }

    /**
     * Returns 0 when either the info or its detail is null. Otherwise it returns the detail's
     * primitive value unchanged. The long time, id and number helpers below follow the same
     * pattern, so a missing detail cannot be told apart from a real zero.
     */
    private long infoDetailRoomAddrId(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long roomAddrId = detail.getRoomAddrId();
        return roomAddrId;
    }

    /**
     * Returns the detail's own list, not a copy. _ace2Vo passes it straight to attachmentAceToVo,
     * which builds a new list, so the message's list is never stored in the vo.
     */
    private ArrayList<MeetingAttachment> infoDetailAttachments(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<MeetingAttachment> attachments = detail.getAttachments();
        if ( attachments == null ) {
            return null;
        }
        ArrayList<MeetingAttachment> arrayList = attachments;
        return arrayList;
    }

    /**
     * Walks info, then creator, then name, returning null at the first missing link. The final
     * null check returns the same value as the line after it.
     */
    private String infoCreatorName(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        CreateUser creator = meetingInviteInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String name = creator.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Gives 0 for a missing detail, so the vo shows a zero voice length rather than failing.
     */
    private int infoDetailVoiceLength(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int voiceLength = detail.getVoiceLength();
        return voiceLength;
    }

    /**
     * Like infoDetailAttachments, this hands back the message's own list. The caller copies it
     * before storing.
     */
    private ArrayList<Integer> infoDetailVoiceWave(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<Integer> voiceWave = detail.getVoiceWave();
        if ( voiceWave == null ) {
            return null;
        }
        ArrayList<Integer> arrayList = voiceWave;
        return arrayList;
    }

    /**
     * Gives 0 for a missing detail. That value cannot be told apart from a detail that carries
     * remindMin 0.
     */
    private int infoDetailRemindMin(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindMin = detail.getRemindMin();
        return remindMin;
    }

    /**
     * Returns null for a missing info or detail. The check on content returns the same value
     * either way.
     */
    private String infoDetailContent(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String content = detail.getContent();
        if ( content == null ) {
            return null;
        }
        return content;
    }

    /**
     * Gives 0 for a missing detail. _ace2Vo stores the result as the vo's signs.
     */
    private int infoDetailSigns(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int signs = detail.getSigns();
        return signs;
    }

    /**
     * Gives 0 for a missing detail, so a vo built from a detail-less info has beginTime 0.
     */
    private long infoDetailBeginTime(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long beginTime = detail.getBeginTime();
        return beginTime;
    }

    /**
     * Returns null when the info or detail is missing, matching the other text helpers.
     */
    private String infoDetailAddress(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String address = detail.getAddress();
        if ( address == null ) {
            return null;
        }
        return address;
    }

    /**
     * Gives 0 for a missing detail. _ace2Vo stores the result as the vo's comments count.
     */
    private int infoDetailComments(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int comments = detail.getComments();
        return comments;
    }

    /**
     * Gives 0 for a missing detail, the same fallback as the other room helpers.
     */
    private long infoDetailMeetingRoomId(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long meetingRoomId = detail.getMeetingRoomId();
        return meetingRoomId;
    }

    /**
     * Gives false when the info or detail is missing. Otherwise it returns the detail's flag.
     */
    private boolean infoDetailIsPushMail(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return false;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean isPushMail = detail.getIsPushMail();
        return isPushMail;
    }

    /**
     * Returns null for a missing info or detail. _ace2Vo stores the result as the room name.
     */
    private String infoDetailRoomName(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String roomName = detail.getRoomName();
        if ( roomName == null ) {
            return null;
        }
        return roomName;
    }

    /**
     * Gives false for a missing detail. _ace2Vo stores the result through setIsVoiceRemind.
     */
    private boolean infoDetailIsVoiceRemind(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return false;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean isVoiceRemind = detail.getIsVoiceRemind();
        return isVoiceRemind;
    }

    /**
     * Returns null for a missing info or detail. The voiceUrl check returns the same value either
     * way.
     */
    private String infoDetailVoiceUrl(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String voiceUrl = detail.getVoiceUrl();
        if ( voiceUrl == null ) {
            return null;
        }
        return voiceUrl;
    }

    /**
     * Walks info, then creator, then uid, like infoCreatorName. A missing creator gives a null
     * creatorUid in the vo.
     */
    private String infoCreatorUid(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return null;
        }
        CreateUser creator = meetingInviteInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * Gives 0 for a missing detail. _ace2Vo stores the result as the vo's createTime.
     */
    private long infoDetailCreateTime(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long createTime = detail.getCreateTime();
        return createTime;
    }

    /**
     * Gives 0 for a missing detail, the same fallback as infoDetailRoomAddrId.
     */
    private long infoDetailRoomOrgId(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long roomOrgId = detail.getRoomOrgId();
        return roomOrgId;
    }

    /**
     * Gives 0 for a missing detail, so beginTime and endTime both become 0 together.
     */
    private long infoDetailEndTime(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0l;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0l;
        }
        long endTime = detail.getEndTime();
        return endTime;
    }

    /**
     * Gives 0 for a missing detail, the same value a detail would give for remind type 0.
     */
    private int infoDetailRemindType(MeetingInviteInfo meetingInviteInfo) {
        if ( meetingInviteInfo == null ) {
            return 0;
        }
        MeetingInviteDetail detail = meetingInviteInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindType = detail.getRemindType();
        return remindType;
    }
}
