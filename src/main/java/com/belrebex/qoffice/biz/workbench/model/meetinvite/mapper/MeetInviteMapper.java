/*
 * Converts meeting invitations between three shapes: the local database entity, the view object
 * the app works with, and the protocol objects exchanged with the server. MapStruct generates the
 * field-by-field copies for the abstract methods. The public wrappers db2Vo, vo2Db, vo2Ace and
 * ace2Vo each call their protected underscore variant first, then overwrite the list and object
 * fields themselves. Those fields live in the entity as JSON strings, so vo2Db and db2Vo must
 * serialize and parse the same six fields. Smaller helpers convert attachments, comments, minutes
 * and the sending user, some of them to and from JSON.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.protocol.meetinginvite.MeetingAttachment;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.SignMemberVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class MeetInviteMapper {
    /**
     * Mappers.getMapper loads the MapStruct-generated subclass once, and callers share this one
     * instance because the class holds no other fields.
     */
    public static MeetInviteMapper INSTANCE = Mappers.getMapper(MeetInviteMapper.class);

    /**
     * Expects a non-null entity, since its JSON columns are read right after the generated copy.
     */
    public MeetInviteVo db2Vo(MeetingEntity meetingEntity) {
        MeetInviteVo meetInviteVo = _db2Vo(meetingEntity);

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MeetInviteMemberVo items rather than untyped maps; each list below follows the
        // same pattern.
        meetInviteVo.setMembers(DensityUtils.fromJson(meetingEntity.getMembers(), new TypeToken<List<MeetInviteMemberVo>>() {
        }));
        meetInviteVo.setSignMemberList(DensityUtils.fromJson(meetingEntity.getSignMemberList(), new TypeToken<List<SignMemberVo>>() {
        }));
        meetInviteVo.setUnsignMemberList(DensityUtils.fromJson(meetingEntity.getUnsignMemberList(), new TypeToken<List<SignMemberVo>>() {
        }));
        meetInviteVo.setVoiceWave(DensityUtils.fromJson(meetingEntity.getVoiceWave(), new TypeToken<List<Integer>>() {
        }));
        meetInviteVo.setAttachments(DensityUtils.fromJson(meetingEntity.getAttachments(), new TypeToken<List<AttachmentVO>>() {
        }));
        // Minutes is a single object rather than a list, so a plain class is enough to parse it.
        meetInviteVo.setMinutes(DensityUtils.fromJson(meetingEntity.getMinutes(), MeetingMinutesVo.class));


        return meetInviteVo;
    }

    /**
     * Mirror of db2Vo: each field parsed there is serialized here. A new JSON column has to be
     * added to both methods, or it will be lost on a round trip.
     */
    public MeetingEntity vo2Db(MeetInviteVo meetInviteVo) {
        MeetingEntity meetingEntity = _vo2Db(meetInviteVo);

        meetingEntity.setMembers(DensityUtils.toJson(meetInviteVo.getMembers()));
        meetingEntity.setSignMemberList(DensityUtils.toJson(meetInviteVo.getSignMemberList()));
        meetingEntity.setUnsignMemberList(DensityUtils.toJson(meetInviteVo.getUnsignMemberList()));
        meetingEntity.setVoiceWave(DensityUtils.toJson(meetInviteVo.getVoiceWave()));
        meetingEntity.setAttachments(DensityUtils.toJson(meetInviteVo.getAttachments()));
        meetingEntity.setMinutes(DensityUtils.toJson(meetInviteVo.getMinutes()));

        return meetingEntity;
    }


    public MeetingInviteDetail vo2Ace(MeetInviteVo meetInviteVo) {
        MeetingInviteDetail meetingInviteDetail = _vo2Ace(meetInviteVo);

        // Members are always reset to a fresh list, so the outgoing detail carries an empty list
        // when the view object has no members or a null list.
        meetingInviteDetail.setMembers(new ArrayList<>());
        if (meetInviteVo.getMembers() != null && !meetInviteVo.getMembers().isEmpty()) {
            // Each member is copied by hand into a MemberUser with the fields below; any field not
            // set here is not sent.
            for (MeetInviteMemberVo meetInviteMemberVo : meetInviteVo.getMembers()) {
                MemberUser memberUser = new MemberUser();

                memberUser.setName(meetInviteMemberVo.getName());
                memberUser.setUid(meetInviteMemberVo.getUid());
                memberUser.setStatus(meetInviteMemberVo.getStatus());
                memberUser.setIsRemind(meetInviteMemberVo.isRemind());
                memberUser.setIsDelete(meetInviteMemberVo.isDelete());
                memberUser.setReply(meetInviteMemberVo.getReply());
                // The reply time goes through DateUtils.formatFullTime rather than being copied as
                // is.
                memberUser.setGmtReply(DateUtils.formatFullTime(meetInviteMemberVo.getGmtReply()));
                memberUser.setIsBindingMail(meetInviteMemberVo.isBindingMail());

                meetingInviteDetail.getMembers().add(memberUser);
            }
        }

        return meetingInviteDetail;
    }


    public MeetInviteVo ace2Vo(MeetingInviteInfo meetingInviteInfo) {
        MeetInviteVo meetInviteVo = _ace2Vo(meetingInviteInfo);

        meetInviteVo.setMembers(new ArrayList<>());
        // The QR sign code wins when it is non-empty. For example, an empty QR code and a sign
        // code of "A1" give "A1".
        meetInviteVo.setSignCode(!TextUtils.isEmpty(meetingInviteInfo.getSignQRCode()) ? meetingInviteInfo.getSignQRCode() : meetingInviteInfo.getSignCode());

        // getDetail() is dereferenced without a check, so the incoming info must carry a detail.
        if (meetingInviteInfo.getDetail().getMembers() != null && !meetingInviteInfo.getDetail().getMembers().isEmpty()) {
            for (MemberUser memberUser : meetingInviteInfo.getDetail().getMembers()) {
                meetInviteVo.getMembers().add(new MeetInviteMemberVo(memberUser));
            }
        }


        // For an invitee, the personal remind, status and delete flags come from the first member
        // whose uid matches the logged-in uid. If none matches, they keep what _ace2Vo set. The
        // member list therefore has to be built above before this runs.
        if (!LoginDataManager.getInstance().getUid().equals(meetInviteVo.getCreatorUid())) {

            for (MeetInviteMemberVo meetInviteMemberVo : meetInviteVo.getMembers()) {
                if (LoginDataManager.getInstance().getUid().equals(meetInviteMemberVo.getUid())) {
                    meetInviteVo.setPersonRemind(meetInviteMemberVo.isRemind());
                    meetInviteVo.setPersonStatus(meetInviteMemberVo.getStatus());
                    meetInviteVo.setPersonDelete(meetInviteMemberVo.isDelete());
                    break;
                }
            }

        } else {
            // For the creator, the flags come from the creator object instead, and the personal
            // status is not set in this branch.
            meetInviteVo.setPersonRemind(meetingInviteInfo.getCreator().getIsRemind());
            meetInviteVo.setPersonDelete(meetingInviteInfo.getCreator().getIsDelete());
        }

        // The sign member list is replaced only when the detail lists at least one signer;
        // otherwise it stays as _ace2Vo left it.
        if (!CollectionUtils.isEmpty(meetingInviteInfo.getDetail().getSignMembers())) {
            // Sized to the source count, since each signer becomes exactly one SignMemberVo.
            meetInviteVo.setSignMemberList(new ArrayList<>(meetingInviteInfo.getDetail().getSignMembers().size()));
            for (MeetingSignMember meetingSignMember : meetingInviteInfo.getDetail().getSignMembers()) {
                meetInviteVo.getSignMemberList().add(new SignMemberVo(meetingSignMember));
            }
        }


        return meetInviteVo;
    }


    public abstract MeetingAttachment attachmentVoToAttachment(AttachmentVO attachmentVO);

    public abstract AttachmentVO attachmentAceToVo(MeetingAttachment meetingAttachment);

    /**
     * MapStruct builds this list variant by applying the single-item method to each element.
     */
    public abstract List<AttachmentVO> attachmentAceToVo(List<MeetingAttachment> meetingAttachment);

    /**
     * When CollectionUtils reports the input as empty, a new empty list is returned without
     * calling the mapper, so the result can always be added to.
     */
    public ArrayList<MeetingAttachment> getFiles(List<AttachmentVO> list) {
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        ArrayList<MeetingAttachment> ret = new ArrayList<>();

        for (AttachmentVO attachmentVO : list) {
            ret.add(attachmentVoToAttachment(attachmentVO));
        }

        return ret;
    }


    public abstract MeetingComment commentVoToAce(CommentVO vo);


    /**
     * Copies only the name and uid; the other user fields are not carried over.
     */
    public MeetingSignMember getFromUser(TaskUserVO taskUserVO) {
        MeetingSignMember member = new MeetingSignMember();

        member.setName(taskUserVO.getName());
        member.setUid(taskUserVO.getUid());
        return member;
    }

    /**
     * 文件集合转换为json
     *
     * @param meetingAttachments list
     * @return string
     */
    public String getFilesJson(ArrayList<MeetingAttachment> meetingAttachments) {
        return DensityUtils.toJson(meetingAttachments);
    }

    /**
     * 发送人转json
     *
     * @return String
     */
    public String getFromUserJson(MeetingSignMember meetingSignMember) {
        return DensityUtils.toJson(meetingSignMember);
    }

    /**
     * 发送人转换
     *
     * @return MeetingSignMember
     */
    public MeetingSignMember getFromUser(String fromJson) {
        // Inverse of getFromUserJson, reading the sender back into a MeetingSignMember.
        return DensityUtils.fromJson(fromJson, MeetingSignMember.class);
    }

    /**
     * 转换文件集合
     *
     * @param filesJson json
     * @return ArrayList<MeetingAttachment>
     */
    public ArrayList<MeetingAttachment> getFiles(String filesJson) {
        // The TypeToken keeps the ArrayList element type, so the result holds MeetingAttachment
        // items.
        return DensityUtils.fromJson(filesJson, new TypeToken<ArrayList<MeetingAttachment>>() {
        });
    }

    /**
     * 评论集合转换
     *
     * @param meetingComments 评论列表
     * @return 数据库评论列表
     */
    public List<CommentEntity> commentAcesToDBs(List<MeetingComment> meetingComments, long referId, int refType) {
        // Every comment gets the same referId and refType, and output order follows input order.
        // The list must be non-null because it is iterated directly.
        List<CommentEntity> results = new ArrayList<>();
        for (MeetingComment meetingComment : meetingComments) {
            results.add(commentAceToDB(meetingComment, referId, refType));
        }
        return results;
    }

    public ArrayList<MeetingComment> attachmentDbToAces(List<CommentEntity> commentEntities) {
        ArrayList<MeetingComment> meetingComments = new ArrayList<>();
        // Each comment entity goes through attachmentDbToAce, and the input order is kept.
        for (CommentEntity commentEntity : commentEntities) {
            meetingComments.add(attachmentDbToAce(commentEntity));
        }
        return meetingComments;
    }


    public abstract MeetingComment attachmentDbToAce(CommentEntity meetingComment);

    /**
     * referId and refType are passed unchanged by commentAcesToDBs for every comment in one call.
     */
    public abstract CommentEntity commentAceToDB(MeetingComment meetingComment, long referId, int refType);


    /**
     * Protected so outside code goes through the public wrappers, which then overwrite the JSON
     * and list fields after this generated copy.
     */
    protected abstract MeetInviteVo _db2Vo(MeetingEntity meetingEntity);

    protected abstract MeetingEntity _vo2Db(MeetInviteVo meetInviteVo);

    protected abstract MeetingInviteDetail _vo2Ace(MeetInviteVo meetInviteVo);

    protected abstract MeetInviteVo _ace2Vo(MeetingInviteInfo meetingInviteInfo);


    public abstract MeetingMinutesVo minutesAce2Vo(MeetingMinutes meetingMinutes);

    /**
     * Builds minutes from a CommentVO through generated property copying.
     */
    public abstract MeetingMinutesVo minutesCommentVOToMinutesVO(CommentVO meetingMinutesVo);

    public abstract MeetingMinutes minutesVo2Ace(MeetingMinutesVo meetingMinutesVo);

}
