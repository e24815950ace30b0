/*
 * Identifies a mail by account, subject, uid and folder so it can be attached to a schedule, and
 * moves that data between Android components either as a Parcelable or as a JSON string through
 * Gson.
 */
package com.belrebex.mail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ScheduleAttach implements Parcelable {

    public String mailAccount;
    public String subject;
    public String uid;
    public String folder;

    public ScheduleAttach(String subject, String mailAccount, String uid, String folder) {
        this.mailAccount = mailAccount;
        this.subject = subject;
        this.uid = uid;
        this.folder = folder;
    }

    /**
     * Fields are read in the same order that writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    protected ScheduleAttach(Parcel in) {
        subject = in.readString();
        mailAccount = in.readString();
        uid = in.readString();
        folder = in.readString();
    }

    public static final Creator<ScheduleAttach> CREATOR = new Creator<ScheduleAttach>() {
        @Override
        public ScheduleAttach createFromParcel(Parcel in) {
            return new ScheduleAttach(in);
        }

        @Override
        public ScheduleAttach[] newArray(int size) {
            return new ScheduleAttach[size];
        }
    };

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static ScheduleAttach fromJson(String json) {
        // Gson fills the public fields by name, so a JSON string that lacks a key leaves that
        // field null.
        return new Gson().fromJson(json, new TypeToken<ScheduleAttach>() {
        }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(mailAccount);
        dest.writeString(uid);
        dest.writeString(folder);
    }
}
