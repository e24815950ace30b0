/*
 * Implements the plain field copies declared by MemoMapper, in the form MapStruct generates. Every
 * mapping method returns null for a null source. Boxed entity fields are copied only when
 * non-null, so the VO's primitive fields keep 0. Nested protocol parts are read through private
 * helpers that give null or 0 when any level is absent. The voice band, dayInterval from the
 * protocol, and the outgoing attachment and frequency are left to the MemoMapper wrappers.
 */
package com.belrebex.qoffice.biz.workbench.model.memo.mapper;

import com.belrebex.core.db.entity.MemoEntity;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RAttachment;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import java.util.ArrayList;

public class MemoMapperImpl extends MemoMapper {
    /**
     * Copies an entity into a new VO without the voice band, which MemoMapper.dbToVO parses from
     * JSON afterwards.
     */
    @Override
    public MemoVO _dbToVO(MemoEntity memoEntity) {
        if (memoEntity == null) {
            return null;
        } else {
            MemoVO memoVO = new MemoVO();
            // memoId and remindTime are boxed on the entity. Skipping null keeps the VO's
            // primitive default of 0 instead of unboxing a null.
            if (memoEntity.getMemoId() != null) {
                memoVO.setMemoId(memoEntity.getMemoId());
            }
            memoVO.setRemindType(memoEntity.getRemindType());
            if (memoEntity.getRemindTime() != null) {
                memoVO.setRemindTime(memoEntity.getRemindTime());
            }
            memoVO.setFromSource(memoEntity.getFromSource());
            memoVO.setContent(memoEntity.getContent());
            memoVO.setVoiceUrl(memoEntity.getVoiceUrl());
            memoVO.setDuration(memoEntity.getDuration());
            memoVO.setExtra(memoEntity.getExtra());
            memoVO.setFrequencyType(memoEntity.getFrequencyType());
            // The stored frequency time is copied here, but MemoVO.getFrequencyTime rebuilds it
            // from type, remind time and day interval on the next read.
            memoVO.setFrequencyTime(memoEntity.getFrequencyTime());
            memoVO.setIsVoiceRemind(memoEntity.getIsVoiceRemind());
            memoVO.setDayInterval(memoEntity.getDayInterval());
            return memoVO;
        }
    }

    /**
     * Copies a VO into a new entity without the voice band, which MemoMapper.voTodb writes as JSON
     * afterwards.
     */
    @Override
    public MemoEntity _voTodb(MemoVO memoVO) {
        if (memoVO == null) {
            return null;
        } else {
            MemoEntity memoEntity = new MemoEntity();
            memoEntity.setMemoId(memoVO.getMemoId());
            if (memoVO.getRemindType() != null) {
                memoEntity.setRemindType(memoVO.getRemindType());
            }
            memoEntity.setIsVoiceRemind(memoVO.getIsVoiceRemind());
            memoEntity.setRemindTime(memoVO.getRemindTime());
            memoEntity.setFromSource(memoVO.getFromSource());
            memoEntity.setContent(memoVO.getContent());
            memoEntity.setVoiceUrl(memoVO.getVoiceUrl());
            memoEntity.setDuration(memoVO.getDuration());
            memoEntity.setExtra(memoVO.getExtra());
            memoEntity.setFrequencyType(memoVO.getFrequencyType());
            // Stores the key just built by getFrequencyTime, not the string last passed to
            // setFrequencyTime.
            memoEntity.setFrequencyTime(memoVO.getFrequencyTime());
            memoEntity.setDayInterval(memoVO.getDayInterval());
            return memoEntity;
        }
    }

    /**
     * Copies a protocol message into a new VO and flattens its attachment and frequency into VO
     * fields. dayInterval stays 0 here and is filled by MemoMapper.aceToVO.
     */
    @Override
    public MemoVO _aceToVO(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return null;
        } else {
            MemoVO memoVO = new MemoVO();
            memoVO.setVoiceUrl(this.remindAttachmentUrl(personalRemind));
            memoVO.setDuration(this.remindAttachmentDuration(personalRemind));
            memoVO.setFrequencyType(this.remindRfrequencyType(personalRemind));
            memoVO.setFrequencyTime(this.remindRfrequencyRemindTime(personalRemind));
            // The band is copied into a new ArrayList, so the VO does not share the protocol
            // message's list.
            if (remindAttachmentVoiceBand(personalRemind) != null) {
                memoVO.setVoiceBand(new ArrayList<>(this.remindAttachmentVoiceBand(personalRemind)));
            }
            memoVO.setRemindType(personalRemind.getRemindType());
            memoVO.setRemindTime(personalRemind.getRemindTime());
            memoVO.setFromSource(personalRemind.getFromSource());
            memoVO.setContent(personalRemind.getContent());
            memoVO.setExtra(personalRemind.getExtra());
            memoVO.setIsVoiceRemind(personalRemind.getIsVoiceRemind());
            return memoVO;
        }
    }

    /**
     * Copies only the top-level fields. The attachment and the frequency are built afterwards by
     * MemoMapper.voToAce.
     */
    @Override
    public PersonalRemind _voToAce(MemoVO memoVO) {
        if (memoVO == null) {
            return null;
        } else {
            PersonalRemind personalRemind = new PersonalRemind();
            // With a null remind type, setRemindType is not called on the new message.
            if (memoVO.getRemindType() != null) {
                personalRemind.setRemindType(memoVO.getRemindType());
            }
            personalRemind.setRemindTime(memoVO.getRemindTime());
            personalRemind.setContent(memoVO.getContent());
            personalRemind.setFromSource(memoVO.getFromSource());
            personalRemind.setExtra(memoVO.getExtra());
            personalRemind.setIsVoiceRemind(memoVO.getIsVoiceRemind());
            return personalRemind;
        }
    }

    /**
     * This helper and the ones below walk from personalRemind to its attachment or frequency. They
     * return null for objects or 0 for ints as soon as a level is missing, so _aceToVO needs no
     * null checks of its own.
     */
    private String remindAttachmentUrl(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return null;
        } else {
            RAttachment attachment = personalRemind.getAttachment();
            if (attachment == null) {
                return null;
            } else {
                String url = attachment.getUrl();
                return url == null ? null : url;
            }
        }
    }

    private int remindAttachmentDuration(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return 0;
        } else {
            RAttachment attachment = personalRemind.getAttachment();
            if (attachment == null) {
                return 0;
            } else {
                int duration = attachment.getDuration();
                return duration;
            }
        }
    }

    private int remindRfrequencyType(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return 0;
        } else {
            RFrequency rfrequency = personalRemind.getRfrequency();
            if (rfrequency == null) {
                return 0;
            } else {
                int type = rfrequency.getType();
                return type;
            }
        }
    }

    private String remindRfrequencyRemindTime(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return null;
        } else {
            RFrequency rfrequency = personalRemind.getRfrequency();
            if (rfrequency == null) {
                return null;
            } else {
                String remindTime = rfrequency.getRemindTime();
                return remindTime == null ? null : remindTime;
            }
        }
    }

    /**
     * Returns the attachment's own list, not a copy; _aceToVO makes the copy.
     */
    private ArrayList<Integer> remindAttachmentVoiceBand(PersonalRemind personalRemind) {
        if (personalRemind == null) {
            return null;
        } else {
            RAttachment attachment = personalRemind.getAttachment();
            if (attachment == null) {
                return null;
            } else {
                ArrayList<Integer> voiceBand = attachment.getVoiceBand();
                return voiceBand == null ? null : voiceBand;
            }
        }
    }
}
