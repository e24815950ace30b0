/*
 * Concrete mapper behind VoteMapper.INSTANCE. Each public method returns null for a null source;
 * otherwise it creates a new target and copies fields one by one. Top-level fields are read
 * directly, while fields nested in the source's VoteParam or creator go through private helpers.
 * When any link in the chain is missing, those helpers fall back to null for strings, 0 for
 * numbers and false for booleans, so missing data and a real zero or false look the same. Helpers
 * ending in an underscore repeat their unsuffixed twins and serve toVo.
 */
package com.belrebex.qoffice.biz.vote.model.mapper;

import com.belrebex.core.db.entity.VoteEntity;
import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteParam;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

public class VoteMapperImpl extends VoteMapper {

    /**
     * Maps an outline to a stored row. Subject, both times and isCreatorIncluded come from
     * voteParam, name and uid from the creator, and the rest from the outline itself. With a null
     * voteParam the row gets subject null, times 0 and isCreatorIncluded false. isForAll and
     * attender counts are not written.
     */
    @Override
    public VoteEntity toEntity(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }

        VoteEntity voteEntity = new VoteEntity();

        voteEntity.setSubject( voteOutlineVoteParamSubject( voteOutline ) );
        voteEntity.setCreatedTime( voteOutlineVoteParamCreateTime( voteOutline ) );
        voteEntity.setEndTime( voteOutlineVoteParamEndTime( voteOutline ) );
        voteEntity.setUserName( voteOutlineCreatorName( voteOutline ) );
        voteEntity.setIsCreatorIncluded( voteOutlineVoteParamIsCreatorIncluded( voteOutline ) );
        voteEntity.setUserId( voteOutlineCreatorUid( voteOutline ) );
        voteEntity.setVoteId( voteOutline.getVoteId() );
        voteEntity.setVoterCounts( voteOutline.getVoterCounts() );
        voteEntity.setVoteStatus( voteOutline.getVoteStatus() );
        voteEntity.setUserStatus( voteOutline.getUserStatus() );
        voteEntity.setOptType( voteOutline.getOptType() );

        return voteEntity;
    }

    /**
     * Copies ten scalar fields from the model. isCreatorIncluded and isForAll are not written,
     * although voteEntitytoVo reads both back. Options, attenders and flags such as isAnonymous
     * are not stored.
     */
    @Override
    public VoteEntity voToEntity(VoteVo voteVo) {
        if ( voteVo == null ) {
            return null;
        }

        VoteEntity voteEntity = new VoteEntity();

        voteEntity.setVoteId( voteVo.getVoteId() );
        voteEntity.setUserId( voteVo.getUserId() );
        voteEntity.setUserName( voteVo.getUserName() );
        voteEntity.setSubject( voteVo.getSubject() );
        voteEntity.setEndTime( voteVo.getEndTime() );
        voteEntity.setCreatedTime( voteVo.getCreatedTime() );
        voteEntity.setVoterCounts( voteVo.getVoterCounts() );
        voteEntity.setVoteStatus( voteVo.getVoteStatus() );
        voteEntity.setUserStatus( voteVo.getUserStatus() );
        voteEntity.setOptType( voteVo.getOptType() );

        return voteEntity;
    }

    /**
     * Maps an outline to the model. createdTime, attenderCounts, optCanBeSelected and the
     * anonymity and result flags are not set, so the model keeps its own defaults: for example
     * optCanBeSelected stays 1 and isResultShown stays true. The option and attender lists stay
     * empty.
     */
    @Override
    public VoteVo toVo(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setUserStatus( voteOutline.getUserStatus() );
        voteVo.setCreatorIncluded( voteOutlineVoteParamIsCreatorIncluded_( voteOutline ) );
        voteVo.setSubject( voteOutlineVoteParamSubject_( voteOutline ) );
        voteVo.setVoteStatus( voteOutline.getVoteStatus() );
        voteVo.setEndTime( voteOutlineVoteParamEndTime_( voteOutline ) );
        voteVo.setUserName( voteOutlineCreatorName_( voteOutline ) );
        voteVo.setUserId( voteOutlineCreatorUid_( voteOutline ) );
        voteVo.setOptType( voteOutline.getOptType() );
        voteVo.setVoteId( voteOutline.getVoteId() );
        voteVo.setVoterCounts( voteOutline.getVoterCounts() );

        return voteVo;
    }

    /**
     * Maps a stored row back to the model, including isForAll and isCreatorIncluded, which
     * toEntity and voToEntity do not write. For such rows, those two values depend on VoteEntity's
     * defaults. Option and attender lists stay empty.
     */
    @Override
    public VoteVo voteEntitytoVo(VoteEntity voteEntity) {
        if ( voteEntity == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setCreatorIncluded( voteEntity.getIsCreatorIncluded() );
        voteVo.setSubject( voteEntity.getSubject() );
        voteVo.setIsForAll( voteEntity.getIsForAll() );
        voteVo.setOptType( voteEntity.getOptType() );
        voteVo.setVoteStatus( voteEntity.getVoteStatus() );
        voteVo.setUserStatus( voteEntity.getUserStatus() );
        voteVo.setUserId( voteEntity.getUserId() );
        voteVo.setUserName( voteEntity.getUserName() );
        voteVo.setVoteId( voteEntity.getVoteId() );
        voteVo.setEndTime( voteEntity.getEndTime() );
        voteVo.setCreatedTime( voteEntity.getCreatedTime() );
        voteVo.setVoterCounts( voteEntity.getVoterCounts() );

        return voteVo;
    }

    /**
     * Maps one server option to the model. The server's voterCounts becomes counts; id, name and
     * image URL copy across unchanged.
     */
    @Override
    public VoteOption toVoOption(SimpVoteOption option) {
        if ( option == null ) {
            return null;
        }

        VoteOption voteOption = new VoteOption();

        voteOption.setCounts( option.getVoterCounts() );
        voteOption.setOptionId( option.getOptionId() );
        voteOption.setName( option.getName() );
        voteOption.setImgUrl( option.getImgUrl() );

        return voteOption;
    }

    /**
     * Fills most scalar fields of the model from a detail, many of them from voteParam; priority,
     * isForAll, votedOptCounts and isFromIm are not set. When voteParam is null, its fields fall
     * back to 0 or false and override model defaults: optCanBeSelected becomes 0 instead of 1, and
     * isResultShown false instead of true. Options and myOptions are left to VoteDetailToVoteVo.
     */
    @Override
    public VoteVo toVoteVo(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }

        VoteVo voteVo = new VoteVo();

        voteVo.setRsltShownAtd( voteDetailVoteParamIsRsltShownAtd( voteDetail ) );
        voteVo.setUserStatus( voteDetail.getUserStatus() );
        voteVo.setCreatorIncluded( voteDetailVoteParamIsCreatorIncluded( voteDetail ) );
        voteVo.setSubject( voteDetailVoteParamSubject( voteDetail ) );
        voteVo.setVoteStatus( voteDetail.getVoteStatus() );
        voteVo.setUserName( voteDetailCreatorName( voteDetail ) );
        voteVo.setUserId( voteDetailCreatorUid( voteDetail ) );
        voteVo.setOptCanBeSelected( voteDetailVoteParamOptCanBeSelected( voteDetail ) );
        voteVo.setOptType( voteDetail.getOptType() );
        voteVo.setAnonymous( voteDetailVoteParamIsAnonymous( voteDetail ) );
        voteVo.setCreatedTime( voteDetailVoteParamCreateTime( voteDetail ) );
        voteVo.setResultShown( voteDetailVoteParamIsResultShown( voteDetail ) );
        voteVo.setAttenderCounts( voteDetail.getAttenderCounts() );
        voteVo.setEndTime( voteDetailVoteParamEndTime( voteDetail ) );
        voteVo.setVoteId( voteDetail.getVoteId() );
        voteVo.setVoterCounts( voteDetail.getVoterCounts() );

        return voteVo;
    }

    /**
     * Returns the subject from the outline's voteParam, or null when the outline, its voteParam or
     * the subject is null. Used by toEntity.
     */
    private String voteOutlineVoteParamSubject(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return null;
        }
        String subject = voteParam.getSubject();
        if ( subject == null ) {
            return null;
        }
        return subject;
    }

    /**
     * Returns the creation time from voteParam, or 0 when the outline or voteParam is null.
     * getCreateTime is read as a primitive long.
     */
    private long voteOutlineVoteParamCreateTime(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return 0;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        long createTime = voteParam.getCreateTime();
        return createTime;
    }

    /**
     * Returns the end time with the same 0 fallback, so a missing voteParam and an end time of 0
     * give the row the same value.
     */
    private long voteOutlineVoteParamEndTime(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return 0;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        long endTime = voteParam.getEndTime();
        return endTime;
    }

    /**
     * Returns the creator's name, or null when the outline, its creator or the name is missing.
     */
    private String voteOutlineCreatorName(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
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
     * Returns isCreatorIncluded from voteParam, or false when the outline or voteParam is null.
     */
    private boolean voteOutlineVoteParamIsCreatorIncluded(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return false;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isCreatorIncluded = voteParam.getIsCreatorIncluded();
        return isCreatorIncluded;
    }

    /**
     * Returns the creator's uid, following the same null chain as the name. toEntity stores it as
     * the row's userId.
     */
    private String voteOutlineCreatorUid(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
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
     * Repeats voteOutlineVoteParamIsCreatorIncluded; this copy serves toVo.
     */
    private boolean voteOutlineVoteParamIsCreatorIncluded_(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return false;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isCreatorIncluded = voteParam.getIsCreatorIncluded();
        return isCreatorIncluded;
    }

    /**
     * Repeats voteOutlineVoteParamSubject for toVo, returning null at the first missing link.
     */
    private String voteOutlineVoteParamSubject_(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return null;
        }
        String subject = voteParam.getSubject();
        if ( subject == null ) {
            return null;
        }
        return subject;
    }

    /**
     * Returns the end time for toVo, falling back to 0 like voteOutlineVoteParamEndTime.
     */
    private long voteOutlineVoteParamEndTime_(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return 0;
        }
        VoteParam voteParam = voteOutline.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        long endTime = voteParam.getEndTime();
        return endTime;
    }

    /**
     * Returns the creator name for toVo, or null at the first missing link.
     */
    private String voteOutlineCreatorName_(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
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
     * Returns the creator uid for toVo. It becomes the model's userId, which isSelf compares with
     * the logged-in uid.
     */
    private String voteOutlineCreatorUid_(VoteOutline voteOutline) {
        if ( voteOutline == null ) {
            return null;
        }
        VoteUser creator = voteOutline.getCreator();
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
     * Returns isRsltShownAtd from the detail's voteParam, or false when the detail or voteParam is
     * null.
     */
    private boolean voteDetailVoteParamIsRsltShownAtd(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isRsltShownAtd = voteParam.getIsRsltShownAtd();
        return isRsltShownAtd;
    }

    /**
     * Returns isCreatorIncluded from the detail's voteParam, or false when any link is missing.
     */
    private boolean voteDetailVoteParamIsCreatorIncluded(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isCreatorIncluded = voteParam.getIsCreatorIncluded();
        return isCreatorIncluded;
    }

    /**
     * Returns the subject from the detail's voteParam, or null when any link is missing.
     */
    private String voteDetailVoteParamSubject(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return null;
        }
        String subject = voteParam.getSubject();
        if ( subject == null ) {
            return null;
        }
        return subject;
    }

    /**
     * Returns the creator name from the detail, or null at the first missing link.
     */
    private String voteDetailCreatorName(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteUser creator = voteDetail.getCreator();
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
     * Returns the creator uid from the detail. A null here makes VoteVo.isSelf return false for
     * this vote.
     */
    private String voteDetailCreatorUid(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return null;
        }
        VoteUser creator = voteDetail.getCreator();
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
     * Returns the number of selectable options from voteParam. It gives 0 when voteParam is
     * missing, which replaces the model's default of 1.
     */
    private int voteDetailVoteParamOptCanBeSelected(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        int optCanBeSelected = voteParam.getOptCanBeSelected();
        return optCanBeSelected;
    }

    /**
     * Returns isAnonymous from voteParam, or false when any link is missing; false matches the
     * model's own default.
     */
    private boolean voteDetailVoteParamIsAnonymous(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isAnonymous = voteParam.getIsAnonymous();
        return isAnonymous;
    }

    /**
     * Returns the creation time from the detail's voteParam, or 0 when it is missing.
     */
    private long voteDetailVoteParamCreateTime(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        long createTime = voteParam.getCreateTime();
        return createTime;
    }

    /**
     * Returns isResultShown from voteParam. A missing voteParam gives false, the opposite of the
     * model's default of true.
     */
    private boolean voteDetailVoteParamIsResultShown(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return false;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return false;
        }
        boolean isResultShown = voteParam.getIsResultShown();
        return isResultShown;
    }

    /**
     * Returns the end time from the detail's voteParam, or 0 when it is missing.
     */
    private long voteDetailVoteParamEndTime(VoteDetail voteDetail) {
        if ( voteDetail == null ) {
            return 0;
        }
        VoteParam voteParam = voteDetail.getVoteParam();
        if ( voteParam == null ) {
            return 0;
        }
        long endTime = voteParam.getEndTime();
        return endTime;
    }
}
