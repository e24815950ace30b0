/*
 * Message type whose loading, extra data and parceling all delegate to the base message with
 * nothing added. The parcel holds only the base fields, so writeToParcel and the Parcel
 * constructor stay aligned without any extra flag.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class RevokeMessageVo extends MessageVo {
    public long revokeId;
    public String revokeName;

    public RevokeMessageVo() {
    }

    /**
     * Only calls the base loader, so no extra parsing happens for this type, unlike its sibling
     * message classes.
     */
    @Override
    public void setGroupFromDb(GroupMessage dbVo) {
        super.setGroupFromDb(dbVo);
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity dbVo) {
        super.setSingleFromDb(dbVo);
    }

    @Override
    public String getExtraData(boolean forDisplay) {
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
    }

    /**
     * Reads only the base fields, so it pairs with writeToParcel, which writes only those.
     */
    public RevokeMessageVo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RevokeMessageVo> CREATOR = new Parcelable.Creator<RevokeMessageVo>() {
        public RevokeMessageVo createFromParcel(Parcel in) {
            return new RevokeMessageVo(in);
        }

        public RevokeMessageVo[] newArray(int size) {
            return new RevokeMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
    }
}
