/*
 * Serializable vote model holding the subject, selection settings, creator identity, counters,
 * flags, options, attenders and the current user's chosen options. VoteMapper fills it from server
 * outlines, details and stored entities, and turns it back into the protocol's VoteBasicInfo. Its
 * few derived methods check whether a vote may be submitted or left, convert attenders to contact
 * users, and tell whether the logged-in user created the vote.
 */
package com.belrebex.qoffice.biz.vote.model;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteVo implements Serializable{

    public String subject;

    /**
     * Starts at 1 and keeps that value when toVo or voteEntitytoVo builds the object. toVoteVo
     * overwrites it, and writes 0 when the detail has no vote parameters.
     */
    public int optCanBeSelected = 1;

    public long endTime;

    public static final int NO_IMG = 0;
    public static final int HAVE_IMG = 1;

    public int priority;

    public int optType;

    public boolean isForAll;

    public int voteStatus;

    public int userStatus;

    public long voterCounts;

    public int votedOptCounts;

    public long attenderCounts;

    public String userId;

    public String userName;

    public long voteId;

    public long createdTime;

    /**
     * These three flag defaults (false, true, false) survive any mapping that does not copy them,
     * such as toVo from an outline.
     */
    public boolean isAnonymous = false;

    public boolean isResultShown = true;

    public boolean isRsltShownAtd = false;

    /**
     * Private, like isFromIm, so mappers reach it through isCreatorIncluded and
     * setCreatorIncluded. voToVoteBasicInfo sends it inside VoteParam.
     */
    private boolean isCreatorIncluded;

    private boolean isFromIm;

    /**
     * The three lists start empty rather than null, but setters or direct assignment can replace
     * them. canCreate and getVoteUsers test for null; canExit expects voteOptions to be non-null.
     */
    public ArrayList<VoteOption> voteOptions = new ArrayList<>();

    public ArrayList<VoteUser> attenders = new ArrayList<>();

    public ArrayList<Integer> myOptions = new ArrayList<>();

    /**
     * Builds a new list of contact users from attenders, copying only uid (through Long.valueOf)
     * and name. A null or empty attenders list yields an empty list. voToVoteBasicInfo turns the
     * result back into protocol users, with each uid as a string.
     */
    public ArrayList<UserVo> getVoteUsers(){
        ArrayList<UserVo> voteUsers = new ArrayList<>();
        if(attenders != null && attenders.size() > 0){
            for(int i = 0;i< attenders.size();i++){
                UserVo userVo = new UserVo();
                userVo.uid = Long.valueOf(attenders.get(i).uid);
                userVo.name = attenders.get(i).name;
                voteUsers.add(userVo);
            }
        }
        return voteUsers;
    }

    public VoteVo(){

    }

    public void setSubject(String subject){
        this.subject = subject;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIsForAll(boolean isForAll) {
        this.isForAll = isForAll;
    }

    public String getSubject() {
        return subject;
    }

    public int getOptCanBeSelected() {
        return optCanBeSelected;
    }

    public void setOptCanBeSelected(int optCanBeSelected) {
        this.optCanBeSelected = optCanBeSelected;
    }


    /**
     * A vote can be submitted once the subject is non-empty and at least two options exist. For
     * example, subject "Lunch" with one option gives false, and with two options gives true.
     */
    public boolean canCreate(){
        if(!TextUtils.isEmpty(subject)
                && voteOptions != null && voteOptions.size() >= 2){
            return true;
        }
        return false;
    }

    /**
     * True only when nothing has been entered: a null or empty subject and zero options. A subject
     * with no options gives false, and so do options with no subject.
     */
    public boolean canExit(){
        if(TextUtils.isEmpty(subject)
                && voteOptions.size() == 0){
            return true;
        }
        return false;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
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

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isFromIm() {
        return isFromIm;
    }

    public void setFromIm(boolean fromIm) {
        isFromIm = fromIm;
    }

    public ArrayList<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(ArrayList<VoteOption> voteOptions) {
        this.voteOptions = voteOptions;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getAttenderCounts() {
        return attenderCounts;
    }

    public void setAttenderCounts(long attenderCounts) {
        this.attenderCounts = attenderCounts;
    }

    public long getVoterCounts() {
        return voterCounts;
    }

    public void setVoterCounts(long voterCounts) {
        this.voterCounts = voterCounts;
    }

    public boolean isRsltShownAtd() {
        return isRsltShownAtd;
    }

    public void setRsltShownAtd(boolean rsltShownAtd) {
        isRsltShownAtd = rsltShownAtd;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public boolean isResultShown() {
        return isResultShown;
    }

    public void setResultShown(boolean resultShown) {
        isResultShown = resultShown;
    }

    public ArrayList<VoteUser> getAttenders() {
        return attenders;
    }

    public void setAttenders(ArrayList<VoteUser> attenders) {
        this.attenders = attenders;
    }

    public boolean isCreatorIncluded() {
        return isCreatorIncluded;
    }

    public void setCreatorIncluded(boolean creatorIncluded) {
        isCreatorIncluded = creatorIncluded;
    }

    /**
     * A null or empty userId gives false before any comparison is made. Otherwise the id is
     * compared by string equality with the uid held by LoginDataManager's singleton.
     */
    public boolean isSelf(){
        if (TextUtils.isEmpty(userId)){
            return false;
        }
        return userId.equals(LoginDataManager.getInstance().getUid());
    }
}
