package com.belrebex.mail.vo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file the user attaches to a mail being written. It goes from a bare uri to known name and size
 * (METADATA, by AttachmentLoader) to a local copy ready to send (COMPLETE, by
 * AttachmentDownloadLoader); CANCELLED when the file could not be read.
 */
public class Attachment implements Parcelable {
    public enum LoadingState {
        URI_ONLY, METADATA, COMPLETE, CANCELLED
    }

    public Uri uri;
    public String contentType;
    public int loaderId;
    public String name;
    public long size = -1;
    public LoadingState state = LoadingState.URI_ONLY;
    /** Path of the local copy, once COMPLETE. */
    public String filename;

    public Attachment() {
    }

    protected Attachment(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        contentType = in.readString();
        loaderId = in.readInt();
        name = in.readString();
        size = in.readLong();
        state = LoadingState.valueOf(in.readString());
        filename = in.readString();
    }

    public Attachment copy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new Attachment(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(contentType);
        dest.writeInt(loaderId);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(state.name());
        dest.writeString(filename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
