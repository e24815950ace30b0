/*
 * Converts votes between server protocol objects (outlines, details, options and users), stored
 * VoteEntity rows and the app's VoteVo model. Single-object conversions are abstract: MapStruct's
 * Mappers.getMapper supplies VoteMapperImpl as the shared INSTANCE. The concrete methods here loop
 * over lists and call those conversions, or build nested protocol objects by hand.
 * voToVoteBasicInfo is the outbound path, and VoteDetailToVoteVo is the inbound detail path, which
 * also sorts options.
 */
package com.belrebex.qoffice.biz.vote.model.mapper;

import com.belrebex.core.db.entity.VoteEntity;
import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteParam;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class VoteMapper {

    public static VoteMapper INSTANCE = Mappers.getMapper(VoteMapper.class);

    public abstract VoteEntity toEntity(VoteOutline voteOutline);

    public abstract VoteEntity voToEntity(VoteVo voteVo);

    /**
     * Null or empty input returns an empty list, not null. Each element goes through toEntity, so
     * a null element becomes a null entry.
     */
    public List<VoteEntity> toEntitys(List<VoteOutline> voteOutlines){
        List<VoteEntity> voteEntitys = new ArrayList<>();
        if(voteOutlines != null && voteOutlines.size() > 0){
            for(VoteOutline voteOutline : voteOutlines){
                voteEntitys.add(toEntity(voteOutline));
            }
        }
        return voteEntitys;
    }

    public abstract VoteVo toVo(VoteOutline voteOutline);

    /**
     * Follows the same null-to-empty rule as toEntitys, mapping each outline with toVo.
     */
    public List<VoteVo> toVos(List<VoteOutline> voteOutlines){
        List<VoteVo> voteVos = new ArrayList<>();
        if(voteOutlines != null && voteOutlines.size() > 0){
            for(VoteOutline voteOutline : voteOutlines){
                voteVos.add(toVo(voteOutline));
            }
        }
        return voteVos;
    }

    public abstract VoteVo voteEntitytoVo(VoteEntity voteEntity);

    /**
     * Follows the same null-to-empty rule, mapping each stored row with voteEntitytoVo.
     */
    public List<VoteVo> voteEntitytoVos(List<VoteEntity> voteEntities){
        List<VoteVo> voteVos = new ArrayList<>();
        if(voteEntities != null && voteEntities.size() > 0){
            for(VoteEntity voteEntity : voteEntities){
                voteVos.add(voteEntitytoVo(voteEntity));
            }
        }
        return voteVos;
    }

    /**
     * Expects a non-null list. Each uid is turned into its string form by concatenation, and only
     * name and uid are copied.
     */
    public ArrayList<VoteUser> UserVotoVoteUser(List<UserVo> users){
        ArrayList<VoteUser> voteUsers = new ArrayList<>();
        for(UserVo user : users){
            VoteUser voteUser = new VoteUser();
            voteUser.setName(user.name);
            voteUser.setUid(user.uid+"");
            voteUsers.add(voteUser);
        }
        return voteUsers;
    }

    /**
     * Reverse direction for attenders: protocol users become model VoteUser objects, copying name
     * and uid. A null list fails when iterated.
     */
    public ArrayList<com.belrebex.qoffice.biz.vote.model.VoteUser> toVoteUser(List<VoteUser> voteUsers){
        ArrayList<com.belrebex.qoffice.biz.vote.model.VoteUser> voteusers =  new ArrayList<>();
        for(VoteUser user : voteUsers){
            com.belrebex.qoffice.biz.vote.model.VoteUser voteUser = new com.belrebex.qoffice.biz.vote.model.VoteUser();
            voteUser.name = user.getName();
            voteUser.uid = user.getUid();
            voteusers.add(voteUser);
        }
        return voteusers;
    }

    /**
     * Builds protocol options from model options and expects a non-null list. An id of -1 is
     * passed as -1 and any other id is boxed with Integer.valueOf, so both branches give
     * setOptionId the same number.
     */
    public ArrayList<com.belrebex.protocol.votesrv.VoteOption> toOptions(List<VoteOption> voteOptions){
        ArrayList<com.belrebex.protocol.votesrv.VoteOption> options = new ArrayList<>();
        for(VoteOption voteOption : voteOptions){
            com.belrebex.protocol.votesrv.VoteOption option = new com.belrebex.protocol.votesrv.VoteOption();
            option.setName(voteOption.getName());
            option.setImgUrl(voteOption.getImgUrl());
            option.setOptionId(voteOption.getOptionId() == -1?-1:Integer.valueOf(voteOption.getOptionId()));
            options.add(option);
        }
        return options;
    }

    /**
     * Assembles the outbound basic info. The creator comes from userId and userName. VoteParam
     * gets the subject, selection count, end time, anonymity and result flags, and
     * isCreatorIncluded. Options, optType, isFromIm and attenders follow. createdTime, priority
     * and isForAll are not sent. Attenders pass through getVoteUsers (Long.valueOf) and
     * UserVotoVoteUser (back to a string).
     */
    public VoteBasicInfo voToVoteBasicInfo(VoteVo voteVo){
        VoteBasicInfo voteBasicInfo = new VoteBasicInfo();
        VoteUser voteUser = new VoteUser();
        voteUser.setUid(voteVo.getUserId());
        voteUser.setName(voteVo.getUserName());
        voteBasicInfo.setCreator(voteUser);
        VoteParam voteParam = new VoteParam();
        voteParam.setSubject(voteVo.getSubject());
        voteParam.setOptCanBeSelected(voteVo.getOptCanBeSelected());
        voteParam.setEndTime(voteVo.getEndTime());
        voteParam.setIsAnonymous(voteVo.isAnonymous());
        voteParam.setIsResultShown(voteVo.isResultShown());
        voteParam.setIsRsltShownAtd(voteVo.isRsltShownAtd());
        voteParam.setIsCreatorIncluded(voteVo.isCreatorIncluded());
        voteBasicInfo.setOptions(toOptions(voteVo.getVoteOptions()));
        voteBasicInfo.setVoteParam(voteParam);
        voteBasicInfo.setOptType(voteVo.getOptType());
        voteBasicInfo.setIsFromIm(voteVo.isFromIm());
        voteBasicInfo.setAttenders(UserVotoVoteUser(voteVo.getVoteUsers()));
        return voteBasicInfo;
    }

    public abstract VoteOption toVoOption(SimpVoteOption option);

    /**
     * Expects a non-null list and keeps the source order; sorting is left to the caller.
     */
    public ArrayList<VoteOption> toVoOptions(List<SimpVoteOption> options){
        ArrayList<VoteOption> voteOptions = new ArrayList<>();
        for(SimpVoteOption option : options){
            voteOptions.add(toVoOption(option));
        }
        return voteOptions;
    }

    /**
     * Requires a non-null detail, because toVoteVo returns null for null input and the next line
     * uses the result. Scalar fields come from toVoteVo and myOptions is assigned from the detail.
     * Options are mapped, then put in VoteOption's natural ordering before being stored.
     */
    public VoteVo VoteDetailToVoteVo(VoteDetail detail){
        VoteVo voteVo = toVoteVo(detail);
        voteVo.myOptions = detail.getMyOptions();
        ArrayList<VoteOption> voteOptions = toVoOptions(detail.getOptions());
        Collections.sort(voteOptions);
        voteVo.setVoteOptions(voteOptions);
        return voteVo;
    }

    public abstract VoteVo toVoteVo(VoteDetail voteDetail);
}
