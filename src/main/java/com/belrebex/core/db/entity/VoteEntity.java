/*
 * Carries the values of one vote in fifteen private fields, each with a getter and setter that
 * pass the value through unchanged. Every field other than the four Strings is a primitive. Ids,
 * times, the count, status codes and flags therefore read 0 or false on an instance built with the
 * empty constructor, and can never be null. A transient session and vote DAO are attached through
 * __setDaoSession, and no method in this class reads them.
 */
package com.belrebex.core.db.entity;

import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.VoteEntityDao;

/**
 * Entity mapped to table "VOTE_ENTITY".
 */
public class VoteEntity {

    private long voteId;
    /**
     * userId is a String, unlike the numeric voteId, so it defaults to null where voteId defaults
     * to 0.
     */
    private String userId;
    private String userName;
    private String subject;
    private String content;
    private long endTime;
    private long createdTime;
    private boolean isAnonymous;
    private boolean isShowResultToAtt;
    private boolean isForAll;
    /**
     * Primitive long, stored as given: setVoterCounts accepts any value, negatives included, and
     * no method here increments it.
     */
    private long voterCounts;
    /**
     * voteStatus, userStatus and optType are plain ints with no check of their range; an empty
     * instance reports 0 for each.
     */
    private int voteStatus;
    private int userStatus;
    private int optType;
    private boolean isCreatorIncluded;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient VoteEntityDao myDao;

    public VoteEntity() {
    }

    /**
     * Assigns the fifteen fields in parameter order. The three adjacent booleans isAnonymous,
     * isShowResultToAtt and isForAll, and the three adjacent ints voteStatus, userStatus and
     * optType, can each be passed in the wrong order without any compile error.
     */
    public VoteEntity(long voteId, String userId, String userName, String subject, String content, long endTime, long createdTime, boolean isAnonymous, boolean isShowResultToAtt, boolean isForAll, long voterCounts, int voteStatus, int userStatus, int optType, boolean isCreatorIncluded) {
        this.voteId = voteId;
        this.userId = userId;
        this.userName = userName;
        this.subject = subject;
        this.content = content;
        this.endTime = endTime;
        this.createdTime = createdTime;
        this.isAnonymous = isAnonymous;
        this.isShowResultToAtt = isShowResultToAtt;
        this.isForAll = isForAll;
        this.voterCounts = voterCounts;
        this.voteStatus = voteStatus;
        this.userStatus = userStatus;
        this.optType = optType;
        this.isCreatorIncluded = isCreatorIncluded;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null instead of calling getVoteEntityDao on null.
        myDao = daoSession != null ? daoSession.getVoteEntityDao() : null;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public boolean getIsShowResultToAtt() {
        return isShowResultToAtt;
    }

    public void setIsShowResultToAtt(boolean isShowResultToAtt) {
        this.isShowResultToAtt = isShowResultToAtt;
    }

    public boolean getIsForAll() {
        return isForAll;
    }

    public void setIsForAll(boolean isForAll) {
        this.isForAll = isForAll;
    }

    public long getVoterCounts() {
        return voterCounts;
    }

    public void setVoterCounts(long voterCounts) {
        this.voterCounts = voterCounts;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public boolean getIsCreatorIncluded() {
        return isCreatorIncluded;
    }

    public void setIsCreatorIncluded(boolean isCreatorIncluded) {
        this.isCreatorIncluded = isCreatorIncluded;
    }

}
