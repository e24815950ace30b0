/*
 * Implements the four copy hooks of TeamRemindMapper as field-by-field assignments, each returning
 * null for null input. Lists that the base class handles as JSON or rebuilds element by element
 * (members, and voice wave for the database) are not touched here. The protocol-to-view hook reads
 * nested values through private helpers. Each helper walks from the info to its detail or creator
 * and returns null, 0, 0L or false as soon as a link in that chain is missing. A reminder whose
 * info lacks a detail therefore comes out with zeroed times and types instead of failing here.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind.mapper;

import com.belrebex.core.db.entity.TeamRemindEntity;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import java.util.ArrayList;

public class TeamRemindMapperImpl extends TeamRemindMapper {

    /**
     * Copies entity columns into a new view. Fields read through a null check (remindId,
     * voiceLength, times, types, status and personal flags) are set only when the column has a
     * value, so a null column keeps the view's own default. The rest are copied as they are,
     * including null.
     */
    @Override
    protected TeamRemindVo _db2Vo(com.belrebex.core.db.entity.TeamRemindEntity entity) {
        if (entity == null) {
            return null;
        }

        TeamRemindVo teamRemindVo = new TeamRemindVo();

        teamRemindVo.setPushMail(entity.getIsPushMail());
        if (entity.getRemindId() != null) {
            teamRemindVo.setRemindId(entity.getRemindId());
        }
        teamRemindVo.setCreatorName(entity.getCreatorName());
        teamRemindVo.setCreatorUid(entity.getCreatorUid());
        teamRemindVo.setContent(entity.getContent());
        teamRemindVo.setVoiceUrl(entity.getVoiceUrl());
        if (entity.getVoiceLength() != null) {
            teamRemindVo.setVoiceLength(entity.getVoiceLength());
        }
        if (entity.getRemindTime() != null) {
            teamRemindVo.setRemindTime(entity.getRemindTime());
        }
        if (entity.getCreateTime() != null) {
            teamRemindVo.setCreateTime(entity.getCreateTime());
        }
        if (entity.getRemindType() != null) {
            teamRemindVo.setRemindType(entity.getRemindType());
        }
        if (entity.getType() != null) {
            teamRemindVo.setType(entity.getType());
        }
        if (entity.getFromSource() != null) {
            teamRemindVo.setFromSource(entity.getFromSource());
        }
        teamRemindVo.setExtra(entity.getExtra());
        if (entity.getStatus() != null) {
            teamRemindVo.setStatus(entity.getStatus());
        }
        if (entity.getPersonStatus() != null) {
            teamRemindVo.setPersonStatus(entity.getPersonStatus());
        }
        if (entity.getPersonRemind() != null) {
            teamRemindVo.setPersonRemind(entity.getPersonRemind());
        }
        if (entity.getPersonDelete() != null) {
            teamRemindVo.setPersonDelete(entity.getPersonDelete());
        }
        teamRemindVo.setIsVoiceRemind(entity.getIsVoiceRemind());
        teamRemindVo.setIsTimingSend(entity.getIsTimingSend());
        teamRemindVo.setSendTime(entity.getSendTime());
        teamRemindVo.setFrequencyType(entity.getFrequencyType());
        teamRemindVo.setFrequencyTime(entity.getFrequencyTime());
        teamRemindVo.setDayInterval(entity.getDayInterval());

        return teamRemindVo;
    }

    /**
     * Copies every scalar view field into a new entity without null checks. The view's boolean
     * accessors isPushMail, isPersonRemind and isPersonDelete feed the entity's corresponding
     * setters.
     */
    @Override
    protected TeamRemindEntity _vo2Db(TeamRemindVo vo) {
        if (vo == null) {
            return null;
        }

        TeamRemindEntity teamRemindEntity = new TeamRemindEntity();

        teamRemindEntity.setIsPushMail(vo.isPushMail());
        teamRemindEntity.setRemindId(vo.getRemindId());
        teamRemindEntity.setContent(vo.getContent());
        teamRemindEntity.setVoiceUrl(vo.getVoiceUrl());
        teamRemindEntity.setVoiceLength(vo.getVoiceLength());
        teamRemindEntity.setRemindTime(vo.getRemindTime());
        teamRemindEntity.setCreateTime(vo.getCreateTime());
        teamRemindEntity.setRemindType(vo.getRemindType());
        teamRemindEntity.setIsVoiceRemind(vo.getIsVoiceRemind());
        teamRemindEntity.setType(vo.getType());
        teamRemindEntity.setFromSource(vo.getFromSource());
        teamRemindEntity.setExtra(vo.getExtra());
        teamRemindEntity.setCreatorName(vo.getCreatorName());
        teamRemindEntity.setCreatorUid(vo.getCreatorUid());
        teamRemindEntity.setStatus(vo.getStatus());
        teamRemindEntity.setPersonStatus(vo.getPersonStatus());
        teamRemindEntity.setPersonRemind(vo.isPersonRemind());
        teamRemindEntity.setPersonDelete(vo.isPersonDelete());
        teamRemindEntity.setIsTimingSend(vo.getIsTimingSend());
        teamRemindEntity.setSendTime(vo.getSendTime());
        teamRemindEntity.setFrequencyType(vo.getFrequencyType());
        teamRemindEntity.setFrequencyTime(vo.getFrequencyTime());
        teamRemindEntity.setDayInterval(vo.getDayInterval());

        return teamRemindEntity;
    }

    /**
     * Copies the content, voice and timing fields into a protocol detail. The frequency and
     * members are added afterwards by vo2Ace.
     */
    @Override
    protected TeamRemindDetail _vo2Ace(TeamRemindVo vo) {
        if (vo == null) {
            return null;
        }

        TeamRemindDetail teamRemindDetail = new TeamRemindDetail();

        teamRemindDetail.setIsPushMail(vo.isPushMail());
        teamRemindDetail.setContent(vo.getContent());
        teamRemindDetail.setVoiceUrl(vo.getVoiceUrl());
        teamRemindDetail.setVoiceLength(vo.getVoiceLength());
        teamRemindDetail.setRemindTime(vo.getRemindTime());
        teamRemindDetail.setCreateTime(vo.getCreateTime());
        teamRemindDetail.setRemindType(vo.getRemindType());
        teamRemindDetail.setType(vo.getType());
        teamRemindDetail.setFromSource(vo.getFromSource());
        teamRemindDetail.setExtra(vo.getExtra());
        // The wave is copied into a new ArrayList so the detail and the view do not share one
        // list. A null wave leaves the detail's field unset.
        if (vo.getVoiceWave() != null) {
            teamRemindDetail.setVoiceWave(new ArrayList<Integer>(vo.getVoiceWave()));
        }
        teamRemindDetail.setIsVoiceRemind(vo.getIsVoiceRemind());
        teamRemindDetail.setIsTimingSend(vo.getIsTimingSend());
        teamRemindDetail.setSendTime(vo.getSendTime());

        return teamRemindDetail;
    }

    /**
     * Each detail or creator field comes from a null-safe helper, so missing nested objects give
     * defaults instead of exceptions. Status is the only field read directly from the top-level
     * info.
     */
    @Override
    protected TeamRemindVo _ace2Vo(TeamRemindInfo info) {
        if (info == null) {
            return null;
        }

        TeamRemindVo teamRemindVo = new TeamRemindVo();

        teamRemindVo.setCreatorName(infoCreatorName(info));
        teamRemindVo.setVoiceLength(infoDetailVoiceLength(info));
        // The helper returns the detail's own list, and the copy keeps the view's wave separate
        // from the protocol object.
        if (infoDetailVoiceWave(info) != null) {
            teamRemindVo.setVoiceWave(new ArrayList<Integer>(infoDetailVoiceWave(info)));
        }
        // FrequencyTime keeps the full remindTime string; ace2Vo later derives dayInterval from
        // its prefix when the type is 6.
        teamRemindVo.setFrequencyTime(infoDetailRfrequencyRemindTime(info));
        teamRemindVo.setType(infoDetailType(info));
        teamRemindVo.setContent(infoDetailContent(info));
        teamRemindVo.setRemindTime(infoDetailRemindTime(info));
        teamRemindVo.setExtra(infoDetailExtra(info));
        teamRemindVo.setIsTimingSend(infoDetailIsTimingSend(info));
        teamRemindVo.setPushMail(infoDetailIsPushMail(info));
        teamRemindVo.setIsVoiceRemind(infoDetailIsVoiceRemind(info));
        teamRemindVo.setSendTime(infoDetailSendTime(info));
        teamRemindVo.setVoiceUrl(infoDetailVoiceUrl(info));
        teamRemindVo.setCreatorUid(infoCreatorUid(info));
        teamRemindVo.setCreateTime(infoDetailCreateTime(info));
        teamRemindVo.setFrequencyType(infoDetailRfrequencyType(info));
        teamRemindVo.setFromSource(infoDetailFromSource(info));
        teamRemindVo.setRemindType(infoDetailRemindType(info));
        teamRemindVo.setStatus(info.getStatus());

        return teamRemindVo;
    }

    /**
     * Returns the creator's name, or null when the info, its creator or the name is absent.
     */
    private String infoCreatorName(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        CreateUser creator = teamRemindInfo.getCreator();
        if (creator == null) {
            return null;
        }
        String name = creator.getName();
        if (name == null) {
            return null;
        }
        return name;
    }

    /**
     * Reads the voice length as an int, giving 0 when the info or its detail is missing.
     */
    private int infoDetailVoiceLength(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0;
        }
        int voiceLength = detail.getVoiceLength();
        return voiceLength;
    }

    /**
     * Returns the detail's list itself, not a copy, or null along a missing chain. _ace2Vo does
     * the copying.
     */
    private ArrayList<Integer> infoDetailVoiceWave(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return null;
        }
        ArrayList<Integer> voiceWave = detail.getVoiceWave();
        if (voiceWave == null) {
            return null;
        }
        return voiceWave;
    }

    /**
     * Returns the frequency's remindTime text, or null when the info, the detail or its rfrequency
     * is absent.
     */
    private String infoDetailRfrequencyRemindTime(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return null;
        }
        RFrequency rfrequency = detail.getRfrequency();
        if (rfrequency == null) {
            return null;
        }
        String remindTime = rfrequency.getRemindTime();
        if (remindTime == null) {
            return null;
        }
        return remindTime;
    }

    /**
     * Gives the detail's type, or 0 when there is no info or detail.
     */
    private int infoDetailType(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0;
        }
        int type = detail.getType();
        return type;
    }

    /**
     * Returns the reminder text, or null along any missing link.
     */
    private String infoDetailContent(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return null;
        }
        String content = detail.getContent();
        if (content == null) {
            return null;
        }
        return content;
    }

    /**
     * Returns the detail's remindTime, or 0L when info or detail is absent, so such a reminder
     * reads as time zero.
     */
    private long infoDetailRemindTime(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0L;
        }
        long remindTime = detail.getRemindTime();
        return remindTime;
    }

    /**
     * Returns the detail's extra string, or null when any part of the chain is missing.
     */
    private String infoDetailExtra(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return null;
        }
        String extra = detail.getExtra();
        if (extra == null) {
            return null;
        }
        return extra;
    }

    /**
     * A missing info or detail gives false, so the view reads as not timing-sent.
     */
    private boolean infoDetailIsTimingSend(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return false;
        }
        boolean isTimingSend = detail.getIsTimingSend();
        return isTimingSend;
    }

    /**
     * Without a detail the push-mail flag comes back false.
     */
    private boolean infoDetailIsPushMail(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return false;
        }
        boolean isPushMail = detail.getIsPushMail();
        return isPushMail;
    }

    /**
     * Returns false when the info or its detail is null; otherwise the detail's voice-remind flag.
     */
    private boolean infoDetailIsVoiceRemind(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return false;
        }
        boolean isVoiceRemind = detail.getIsVoiceRemind();
        return isVoiceRemind;
    }

    /**
     * Gives the send time from the detail, with 0L standing for a missing info or detail.
     */
    private long infoDetailSendTime(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0L;
        }
        long sendTime = detail.getSendTime();
        return sendTime;
    }

    /**
     * Returns the voice URL, or null along a missing chain.
     */
    private String infoDetailVoiceUrl(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return null;
        }
        String voiceUrl = detail.getVoiceUrl();
        if (voiceUrl == null) {
            return null;
        }
        return voiceUrl;
    }

    /**
     * A null result here never equals the logged-in uid in ace2Vo, so that method then searches
     * the member list for the personal fields.
     */
    private String infoCreatorUid(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return null;
        }
        CreateUser creator = teamRemindInfo.getCreator();
        if (creator == null) {
            return null;
        }
        String uid = creator.getUid();
        if (uid == null) {
            return null;
        }
        return uid;
    }

    /**
     * Returns the detail's create time, or 0L when it cannot be reached.
     */
    private long infoDetailCreateTime(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0L;
        }
        long createTime = detail.getCreateTime();
        return createTime;
    }

    /**
     * Yields 0 when the rfrequency or anything above it is missing, so ace2Vo's type-6
     * day-interval parse does not run.
     */
    private int infoDetailRfrequencyType(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0;
        }
        RFrequency rfrequency = detail.getRfrequency();
        if (rfrequency == null) {
            return 0;
        }
        int type = rfrequency.getType();
        return type;
    }

    /**
     * Gives the detail's fromSource, falling back to 0 without info or detail.
     */
    private int infoDetailFromSource(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0;
        }
        int fromSource = detail.getFromSource();
        return fromSource;
    }

    /**
     * Returns the detail's remindType, or 0 when the info or detail is null.
     */
    private int infoDetailRemindType(TeamRemindInfo teamRemindInfo) {
        if (teamRemindInfo == null) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if (detail == null) {
            return 0;
        }
        int remindType = detail.getRemindType();
        return remindType;
    }
}
