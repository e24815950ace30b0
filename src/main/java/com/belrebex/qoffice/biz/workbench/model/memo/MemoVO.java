/*
 * Holds one personal memo reminder as it moves, through MemoMapper, between the local database
 * entity and the PersonalRemind protocol message. Most members are plain fields, but the frequency
 * key is not kept as state. getFrequencyTime rebuilds it from frequencyType, remindTime and
 * dayInterval on every call, so those three must be set before the key is read or sent.
 */
package com.belrebex.qoffice.biz.workbench.model.memo;

import com.belrebex.qoffice.biz.workbench.personalnote.PersonalNoteKeys;

import java.io.Serializable;
import java.util.List;

public class MemoVO implements Serializable {

    /**
     * Frequency codes are stored in frequencyType and copied into RFrequency.setType. MemoMapper
     * reads dayInterval back from a PersonalRemind only for FREQUENCY_TYPE_CUSTOM.
     */
    public static final int FREQUENCY_TYPE_ONCE = 0;            // 一次
    public static final int FREQUENCY_TYPE_EVERYDAY = 1;        // 每天
    public static final int FREQUENCY_TYPE_EVERYWEEK = 2;       // 每周
    public static final int FREQUENCY_TYPE_EVERYMONTH = 3;      // 每月
    public static final int FREQUENCY_TYPE_WEEKDAY = 4;         // 工作日
    public static final int FREQUENCY_TYPE_EVERYYEAR = 5;       // 每年
    public static final int FREQUENCY_TYPE_CUSTOM = 6;          // 自定义


    private long memoId;
    /**
     * Boxed, so it can be null. The mappers copy it into the entity or the protocol message only
     * when it is non-null, and it starts at 0, so a fresh VO passes that check.
     */
    private Integer remindType = 0;
    private long remindTime;
    private int fromSource;
    private String content;
    private String extra;
    private String frequencyTime;   //拼接，发送时需要拼接成pb协议格式
    private int frequencyType;
    private String voiceUrl;
    private int duration;
    private List<Integer> voiceBand;
    private boolean isVoiceRemind = false;
    /**
     * Filled from a received message only for FREQUENCY_TYPE_CUSTOM, where MemoMapper.aceToVO
     * parses it from the leading "-"-separated part of the frequency remind time. It is also one
     * of the inputs to PersonalNoteKeys.buildKey.
     */
    private int dayInterval;

    public long getMemoId() {
        return memoId;
    }

    public void setMemoId(long memoId) {
        this.memoId = memoId;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Integer> getVoiceBand() {
        return voiceBand;
    }

    public void setVoiceBand(List<Integer> voiceBand) {
        this.voiceBand = voiceBand;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyTime() {
        // Overwrites the field on every read. A value given to setFrequencyTime, such as the one
        // the mappers copy from the entity or the protocol, is replaced by the key built from the
        // current frequencyType, remindTime and dayInterval.
        frequencyTime = PersonalNoteKeys.buildKey(frequencyType, remindTime, dayInterval);
        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }
}
