/*
 * Message type that carries an optional PositionVo, whose url is always set from the message
 * content after parsing. Database rows, network extdata and parcels all fill the base fields first
 * and then build the payload, so content is already available when it is copied. getExtraData has
 * two serializers: a display form and a storage form. In a parcel the payload follows a byte
 * presence flag.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class PositionMessageVo extends MessageVo {
    public PositionVo positionVo;

    public PositionMessageVo() {
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity dbVo) {
        super.setSingleFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    @Override
    public void setGroupFromDb(GroupMessage dbVo) {
        super.setGroupFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    /**
     * forDisplay selects DensityUtils.toJsonString, and storage selects JsonUtils.toJson. Without
     * a payload, both fall back to the base extra.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (positionVo != null) {
            if (forDisplay) {
                return DensityUtils.toJsonString(positionVo);
            }
            return JsonUtils.toJson(positionVo);
        }
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // After parsing, setUrl overwrites any url from the JSON with the message content. This
        // relies on the caller setting the base fields before handleExtra runs.
        if (!TextUtils.isEmpty(extra)) {
            positionVo = DensityUtils.fromJson(extra, PositionVo.class);
            if (positionVo != null)
                positionVo.setUrl(content);
        }
    }

    public PositionMessageVo(Parcel in) {
        super(in);
        // The presence flag is a byte here, matching writeByte in writeToParcel. After super(in)
        // has set content, it is copied into the payload's url, just as handleExtra does.
        if (in.readByte() != 0) {
            positionVo = new PositionVo(in);
            positionVo.setUrl(content);
        }
    }

    public static final Parcelable.Creator<PositionMessageVo> CREATOR = new Parcelable.Creator<PositionMessageVo>() {
        public PositionMessageVo createFromParcel(Parcel in) {
            return new PositionMessageVo(in);
        }

        public PositionMessageVo[] newArray(int size) {
            return new PositionMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // A presence flag precedes the PositionVo, so the constructor reads it only when written.
        out.writeByte((byte) (positionVo != null ? 1 : 0));
        if (positionVo != null) {
            positionVo.writeToParcel(out, i);
        }
    }
}
