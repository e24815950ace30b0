/*
 * Message value object that keeps the extra payload as a raw string instead of parsing it into a
 * typed object. getExtraData returns that string as is and ignores isDisp. It never consults the
 * base class, so it yields null until something sets extra. A Parcel carries the string after the
 * base fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class UnknowMessageVo extends MessageVo {
    public String extra;

    public UnknowMessageVo() {
    }

    @Override
	public void setGroupFromDb(GroupMessage groupMessageEntity) {
		super.setGroupFromDb(groupMessageEntity);
		handleExtra(groupMessageEntity.getClientId());
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
		super.setSingleFromDb(singleMessageEntity);
		handleExtra(singleMessageEntity.getSummary());
	}

	@Override
	public void handleExtra(String extra) {
		if (!TextUtils.isEmpty(extra)) {
			// Only non-empty input replaces extra.
			this.extra = extra;
		}
	}

    @Override
    public String getExtraData(boolean isDisp) {
        return extra;
    }

    @Override
    public void setFromNet(ImMessage im){
        super.setFromNet(im);
        if( im.getExtdata()!=null ){
            // Assigns directly rather than through handleExtra, so the non-empty check does not
            // apply on the network path.
            this.extra = new String(im.getExtdata());
        }
    }

    public UnknowMessageVo(Parcel in) {
        super(in);
        // readString gives back null when writeString wrote null.
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<UnknowMessageVo> CREATOR = new Parcelable.Creator<UnknowMessageVo>() {
        @Override
        public UnknowMessageVo createFromParcel(Parcel source) {
            return new UnknowMessageVo(source);
        }

        @Override
        public UnknowMessageVo[] newArray(int size) {
            return new UnknowMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(extra);
    }
}
