/*
 * Immutable reference to one message by account uuid, folder name and uid, with an optional Flag
 * carried alongside. It can be written as a colon-separated identity string or passed through a
 * Parcel. Equality and hashing use only the three identifying fields, so withFlag copies still
 * compare equal to the original.
 */
package com.belrebex.mail.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.filter.Base64;

public class MessageReference implements Parcelable {

    private final String accountUuid;

    private final String folderName;

    private final String uid;

    private final Flag flag;

    public MessageReference(String accountUuid, String folderName, String uid, Flag flag) {
        this.accountUuid = accountUuid;
        this.folderName = folderName;
        this.uid = uid;
        this.flag = flag;
    }


    /**
     * @return A {@code String} that has to make sure not to use ':' to serialize the data contained in this instance.
     */
    public String toIdentityString() {
        StringBuilder sb = new StringBuilder();

        // The leading "!" part comes first; each field after it is Base64-encoded, and the Base64
        // alphabet has no ':', so colons separate fields without ambiguity.
        sb.append('!');
        sb.append(':');
        sb.append(Base64.encode(accountUuid));
        sb.append(':');
        sb.append(Base64.encode(folderName));
        sb.append(':');
        sb.append(Base64.encode(uid));

        // With a flag the string has five colon-separated parts, the last being the flag's plain
        // enum name; without one it has four.
        if (flag != null) {
            sb.append(':');
            sb.append(flag.name());
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MessageReference) {
            MessageReference other = (MessageReference) o;
            // Null-safe comparison of the three identifying fields; the flag is left out, matching
            // hashCode.
            return (accountUuid == other.accountUuid || (accountUuid != null && accountUuid.equals(other.accountUuid)))
                    && (folderName == other.folderName || (folderName != null && folderName.equals(other.folderName)))
                    && (uid == other.uid || (uid != null && uid.equals(other.uid)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 31 and multiplying by 31 before each addition, with null adding 0, keeps
        // the hash consistent with equals.
        int hash = 31 + (accountUuid == null ? 0 : accountUuid.hashCode());
        hash = hash * 31 + (folderName == null ? 0 : folderName.hashCode());
        hash = hash * 31 + (uid == null ? 0 : uid.hashCode());
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessageReference{" +
                "accountUuid='" + accountUuid + '\'' +
                ", folderName='" + folderName + '\'' +
                ", uid='" + uid + '\'' +
                ", flag=" + flag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order is uid, account uuid, folder name, flag; createFromParcel reads in exactly this
        // order, so both sides must change together.
        out.writeString(this.uid);
        out.writeString(this.accountUuid);
        out.writeString(this.folderName);
        // A null flag travels as a null string and is restored as null.
        out.writeString(this.flag != null ? flag.name() : null);
    }

    public static final Creator<MessageReference> CREATOR = new Creator<MessageReference>() {
        @Override
        public MessageReference createFromParcel(Parcel in) {
            String uid = in.readString();
            String accountUuid = in.readString();
            String folderName = in.readString();
            String flagString = in.readString();

            if (flagString != null) {
                // Flag.valueOf throws IllegalArgumentException if the name matches no Flag
                // constant.
                Flag flag = Flag.valueOf(flagString);
                return new MessageReference(accountUuid, folderName, uid, flag);
            } else {
                return new MessageReference(accountUuid, folderName, uid, null);
            }
        }

        @Override
        public MessageReference[] newArray(int size) {
            return new MessageReference[size];
        }
    };


    public String getFolderName() {
        return folderName;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Get a copy of this instance with the flag changed to the specified flag.
     *
     * @param flag The new {@link Flag} to set.
     * @return A copy of this instance with new {@code Flag}.
     */
    public MessageReference withFlag(final Flag flag) {
        return new MessageReference(accountUuid, folderName, uid, flag);
    }

}
