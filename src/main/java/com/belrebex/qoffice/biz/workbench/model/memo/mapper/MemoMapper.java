/*
 * Converts memos between MemoVO, the database MemoEntity and the PersonalRemind protocol message.
 * The abstract underscore methods do the field-by-field copy in MemoMapperImpl. Each public method
 * calls one of them first, then adds what the plain copy leaves out: the voice band as JSON text
 * in the database, dayInterval for a custom frequency, and the attachment and frequency parts of
 * the protocol message.
 */
package com.belrebex.qoffice.biz.workbench.model.memo.mapper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.MemoEntity;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RAttachment;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class MemoMapper {

    /**
     * MapStruct's Mappers.getMapper loads the class named MemoMapperImpl in this package, so the
     * subclass must keep that name.
     */
    public static MemoMapper INSTANCE = Mappers.getMapper(MemoMapper.class);

    public MemoVO dbToVO(MemoEntity memoEntity) {
        MemoVO memoVO = _dbToVO(memoEntity);
        // The entity keeps the voice band as JSON text, and the anonymous TypeToken carries the
        // List<Integer> element type into the parse.
        List<Integer> integerList = DensityUtils.fromJson(memoEntity.getVoiceBand(), new TypeToken<List<Integer>>() {
        });
        memoVO.setVoiceBand(integerList);
        return memoVO;
    }

    public MemoEntity voTodb(MemoVO memoVO) {
        MemoEntity memoEntity = _voTodb(memoVO);
        memoEntity.setVoiceBand(DensityUtils.toJson(memoVO.getVoiceBand()));
        return memoEntity;
    }

    public MemoVO aceToVO(PersonalRemind personalRemind) {
        MemoVO memoVO = _aceToVO(personalRemind);
        if (memoVO.getFrequencyType() == MemoVO.FREQUENCY_TYPE_CUSTOM) {
            try {
                // For a custom frequency the remind time string begins with the interval: a string
                // whose first "-"-separated part is "3" gives dayInterval 3. A missing frequency,
                // non-numeric text or any other exception is swallowed and leaves dayInterval at
                // 0, because _aceToVO never sets it.
                memoVO.setDayInterval(Integer.valueOf(personalRemind.getRfrequency().getRemindTime().split("-")[0]));
            } catch (Exception e) {
            }
        }
        return memoVO;
    }

    public PersonalRemind voToAce(MemoVO memoVO) {
        PersonalRemind personalRemind = _voToAce(memoVO);
        // The attachment is built only when a voice URL exists, so a memo without voice sends
        // none.
        if (!TextUtils.isEmpty(memoVO.getVoiceUrl())) {
            RAttachment attachment = new RAttachment();
            attachment.setUrl(memoVO.getVoiceUrl());
            attachment.setDuration(memoVO.getDuration());
            // Per MemoMapperImpl, RAttachment's getter returns an ArrayList<Integer>, so the VO's
            // list is cast to ArrayList before being handed to setVoiceBand.
            ArrayList arrayList = (ArrayList) memoVO.getVoiceBand();
            attachment.setVoiceBand(arrayList);
            personalRemind.setAttachment(attachment);
        }
        // Always attached. getFrequencyTime builds the key from type, remind time and day interval
        // at this point.
        RFrequency rFrequency = new RFrequency();
        rFrequency.setType(memoVO.getFrequencyType());
        rFrequency.setRemindTime(memoVO.getFrequencyTime());
        personalRemind.setRfrequency(rFrequency);
        return personalRemind;
    }

    public abstract MemoVO _dbToVO(MemoEntity memoEntity);

    public abstract MemoEntity _voTodb(MemoVO memoVO);

    public abstract MemoVO _aceToVO(PersonalRemind personalRemind);

    public abstract PersonalRemind _voToAce(MemoVO memoVO);
}
