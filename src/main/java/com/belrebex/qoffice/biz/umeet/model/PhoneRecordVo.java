/*
 * Models one call-history entry and converts between a server UserCallRecord, a PhoneRecord
 * database row and values shown to the user. The server constructor turns seconds into
 * milliseconds, drops members without a mobile, and builds a date string and an MD5 tag from
 * member phones. getFromDb and setFromDb map fields to and from the row. Members are held either
 * as a parsed list or as the JSON text read from the row, and transformMembers parses that JSON
 * lazily on first use. Records sort newest first and are equal by meetId.
 */
package com.belrebex.qoffice.biz.umeet.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.core.db.generator.PhoneRecord;
import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.protocol.usercallrecord.UserCallRecord;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 电话记录实体类
 */

public class PhoneRecordVo implements Serializable, Comparable<PhoneRecordVo> {

    public long seqId;

    public String meetId;

    public String createId;

    public int type;

    public int duration;

    public long time;

    public String date;

    public int count;

    public String department = "";

    /**
     * Parsed members; null after setFromDb until transformMembers fills it from memberJson.
     */
    private ArrayList<PhoneMemberVo> umeetMembers;

    private String topic;

    /**
     * Raw member JSON read from the row; getFromDb writes it back only while umeetMembers is null.
     */
    private String memberJson;

    /**
     * Digest of member phones from getMemberPhoneMD5; null for a record from the default
     * constructor, which getMD5Tag reports as "".
     */
    private String MD5Tag;

    public PhoneRecordVo() {

    }

    public PhoneRecordVo(UserCallRecord userCallRecord) {
        seqId = userCallRecord.getSeqId();
        meetId = userCallRecord.getMeetingId();
        createId = userCallRecord.getPromoterUid();
        type = userCallRecord.getCallType();
        duration = userCallRecord.getDuration();

        // The long cast and 1000L keep the product in long arithmetic, so 1,700,000,000 seconds
        // becomes 1,700,000,000,000 ms without int overflow.
        time = (long) userCallRecord.getStartTime() * 1000L;

        // Without a member list, umeetMembers and MD5Tag both stay null.
        if (userCallRecord.getMeetingUser() != null) {
            umeetMembers = new ArrayList<>(userCallRecord.getMeetingUser().size());

            for (CallUser caller : userCallRecord.getMeetingUser()) {
                if (TextUtils.isEmpty(caller.getMobile())) {
                    continue;  // 过滤掉手机号为空的成员数据
                }
                umeetMembers.add(new PhoneMemberVo(caller));
            }

            // The tag is taken over the filtered list, so members without a mobile don't affect
            // it.
            MD5Tag = getMemberPhoneMD5(umeetMembers);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Calendar.MONTH is zero-based, hence the +1; month and day are not zero-padded, so March
        // 5 gives "-3-5" after the year, in the device's default time zone.
        date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    //根据成员手机生成MD5值
    private String getMemberPhoneMD5(ArrayList<PhoneMemberVo> members) {

        // A null or empty list gives an empty tag.
        if (members == null || members.size() == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        // The first member's phone is prepended as text, then all sorted numeric slots are
        // appended; e.g. phones "100", "300", "200" give "100" plus sorted [0,200,300], i.e.
        // "1000200300".
        String mePhone = members.get(0).getPhone();
        if (!TextUtils.isEmpty(mePhone)) {
            result.append(mePhone);
        }

        long[] phones = sortMemberByPhone(members);

        for (long phone : phones) {
            result.append(phone);
        }

        String md5Tag = FileNameUtils.md5(result.toString());

        // A null digest from md5 is returned as "".
        return md5Tag == null ? "" : md5Tag;
    }

    private long[] sortMemberByPhone(ArrayList<PhoneMemberVo> members) {

        // Slot 0 is never filled because the loop starts at 1, so it stays 0; any number that
        // Long.parseLong rejects, null included, also becomes 0.
        long[] phones = new long[members.size()];

        for (int i = 1; i < members.size(); i++) {
            try {
                // Uses the virtual cell phone when the real phone is empty.
                phones[i] = Long.parseLong(!TextUtils.isEmpty(members.get(i).getPhone()) ? members.get(i).getPhone() : members.get(i).getVirtualCellPhone());
            } catch (Exception e) {
                phones[i] = 0;
            }
        }

        return bubbleSort(phones);
    }

    //冒泡排序
    private long[] bubbleSort(long[] args) {
        // Sorts ascending in place and returns the same array.
        for (int i = 0; i < args.length - 1; i++) {
            for (int j = 0; j < args.length - 1 - i; j++) {
                if (args[j] > args[j + 1]) {
                    long temp = args[j];
                    args[j] = args[j + 1];
                    args[j + 1] = temp;
                }
            }
        }

        return args;
    }


    /**
     * Builds a new database row from this record; nothing is read from the database.
     */
    public PhoneRecord getFromDb() {
        PhoneRecord callRecordTable = new PhoneRecord();

        callRecordTable.setTime(time);
        callRecordTable.setType(type);
        callRecordTable.setMeetId(meetId);
        callRecordTable.setDuration(duration);
        callRecordTable.setMd5Tag(MD5Tag);
        callRecordTable.setDate(date);
        callRecordTable.setTopic(topic);
        callRecordTable.setDepartment(department);
        // Writes the loaded list as JSON, otherwise the raw JSON kept from the row, so a record
        // never touched since setFromDb writes its members back unchanged.
        callRecordTable.setMemberJson(umeetMembers != null ? JsonUtils.toJson(umeetMembers) : memberJson);
        callRecordTable.setCreateId(createId);
        callRecordTable.setSeqId(seqId);
        // The store finds and deletes rows by their key (getRecordsById, deleteRecordById) and
        // picks the user's own calls by creator or a call that connected (queryOwnRecords).
        callRecordTable.setId(seqId);
        callRecordTable.setUserId(createId);
        // Status is 1 when duration is positive, else 0.
        callRecordTable.setStatus(duration > 0 ? 1 : 0);

        return callRecordTable;
    }

    /**
     * Copies the row's fields except id, userId and status; umeetMembers is left alone, so if it
     * is already set, member accessors keep returning it and ignore the new memberJson.
     */
    public void setFromDb(PhoneRecord record) {
        meetId = record.getMeetId();
        seqId = record.getSeqId();
        createId = record.getCreateId();
        type = record.getType();
        time = record.getTime();
        duration = record.getDuration();
        MD5Tag = record.getMd5Tag();
        date = record.getDate();
        topic = record.getTopic();
        department = record.getDepartment();
        memberJson = record.getMemberJson();
    }

    public boolean isSingleMeeting() {
        return 3 == type;
    }

    public boolean isGroupCall() {
        return 2 == type;
    }

    public boolean isNormalCall() {
        return 4 == type;
    }

    public PhoneMemberVo getP2pMember() {
        transformMembers();

        // Needs at least two members and a creator id; picks index 1 when the logged-in user is
        // the creator, otherwise index 0.
        if (umeetMembers == null || umeetMembers.size() < 2 || TextUtils.isEmpty(createId)) {
            return null;
        }

        return createId.equals(LoginDataManager.getInstance().getUid()) ? umeetMembers.get(1) : umeetMembers.get(0);
    }

    public String getMembersName() {
        transformMembers();

        if (umeetMembers == null) {
            return "";
        }

        // Joins display names with "、", e.g. names A, B, C give "A、B、C"; a null member list gives
        // "".
        StringBuilder sb = new StringBuilder();

        int index = 0;

        for (PhoneMemberVo member : umeetMembers) {
            sb.append(member.getDisplayName());

            index++;

            if (index < umeetMembers.size()) {
                sb.append("、");
            }
        }

        return sb.toString();
    }

    @Override
    public int compareTo(PhoneRecordVo o) {
        // Newest first. Two records with equal times compare as equal.
        return Long.compare(o.time, time);
    }

    public boolean isUnread() {
        // True only for a record whose type is not 4, whose creator is another user and whose
        // duration is zero or less.
        if (!isNormalCall()) {
            String myId = LoginDataManager.getInstance().getUid();

            if (!TextUtils.equals(createId, myId) && duration <= 0) {
                return true;
            }
        }

        return false;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ArrayList<PhoneMemberVo> getUmeetMembers() {
        // Parses memberJson on first access; returns null when neither a list nor JSON exists.
        transformMembers();
        return umeetMembers;
    }

    private void transformMembers() {
        // Parses only when no list is held, so a list already set is never replaced by JSON.
        if (umeetMembers == null && !TextUtils.isEmpty(memberJson)) {
            umeetMembers = JsonUtils.fromJson(memberJson, new TypeToken<ArrayList<PhoneMemberVo>>() {
            });
        }
    }

    public void setUmeetMembers(ArrayList<PhoneMemberVo> umeetMembers) {
        // Clears memberJson so the given list is the only member source; passing null then leaves
        // no members at all.
        this.memberJson = "";
        this.umeetMembers = umeetMembers;
    }

    public String getMD5Tag() {
        return MD5Tag == null ? "" : MD5Tag;
    }

    public void setMD5Tag(String MD5Tag) {
        this.MD5Tag = MD5Tag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PhoneRecordVo objRecord = (PhoneRecordVo) obj;
        // Equality uses meetId alone, the same field hashCode uses, and two null meetIds are
        // equal.
        if (meetId != null) {
            return meetId.equals(objRecord.meetId);
        } else if (objRecord.meetId == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return meetId != null ? meetId.hashCode() : 0;
    }
}
