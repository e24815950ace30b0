/*
 * Holds one memo record with its reminder settings, text and voice data, plus two transient links
 * set by the session hook. Reminder timing is spread across remindTime, frequencyType,
 * frequencyTime and dayInterval. This class only stores them; it neither computes a next reminder
 * nor checks that the values fit together.
 */
package com.belrebex.core.db.entity;

import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.MemoEntityDao;

/**
 * Entity mapped to table "MEMO_ENTITY".
 */
public class MemoEntity {

    /**
     * memoId and remindTime are the only boxed fields, so they alone can be null; every other
     * numeric or boolean field defaults to 0 or false.
     */
    private Long memoId;
    private int remindType;
    private boolean isVoiceRemind;
    private Long remindTime;
    private int fromSource;
    private String content;
    private String voiceUrl;
    private int duration;
    private String voiceBand;
    private String extra;
    private int frequencyType;
    /**
     * Kept as text rather than a number, so its format is whatever the writer used; nothing here
     * parses it.
     */
    private String frequencyTime;
    /**
     * A plain int with no check; zero or negative values are stored as given.
     */
    private int dayInterval;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient MemoEntityDao myDao;

    public MemoEntity() {
    }

    /**
     * Sets the thirteen persisted fields in parameter order but not the session links, which stay
     * null until the hook is called. Several parameters (remindType, fromSource, duration,
     * frequencyType, dayInterval) are ints, so a swap among them compiles silently.
     */
    public MemoEntity(Long memoId, int remindType, boolean isVoiceRemind, Long remindTime, int fromSource, String content, String voiceUrl, int duration, String voiceBand, String extra, int frequencyType, String frequencyTime, int dayInterval) {
        this.memoId = memoId;
        this.remindType = remindType;
        this.isVoiceRemind = isVoiceRemind;
        this.remindTime = remindTime;
        this.fromSource = fromSource;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.duration = duration;
        this.voiceBand = voiceBand;
        this.extra = extra;
        this.frequencyType = frequencyType;
        this.frequencyTime = frequencyTime;
        this.dayInterval = dayInterval;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        // Called with null, this clears both the session and the dao; called again with another
        // session, it replaces both.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMemoEntityDao() : null;
    }

    public Long getMemoId() {
        return memoId;
    }

    public void setMemoId(Long memoId) {
        this.memoId = memoId;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    /**
     * Returns null when no reminder time was set; unboxing that into a long throws a
     * NullPointerException.
     */
    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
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

    public String getVoiceBand() {
        return voiceBand;
    }

    public void setVoiceBand(String voiceBand) {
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
        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

}
