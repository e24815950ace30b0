/*
 * Message value object that adds an ImTrailVo, held in mImTrailVo, to the base MessageVo fields.
 * Group and single database rows and network ImMessages first go through the base class, then a
 * string from them goes to handleExtra to build mImTrailVo. getExtraData serializes mImTrailVo
 * with JsonUtils when present and otherwise returns the base result. Parcel transport appends a
 * presence byte and, when set, the ImTrailVo.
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

public class TrailMessageVo extends MessageVo {
    public ImTrailVo mImTrailVo;

    public TrailMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage groupMessageEntity) {
        super.setGroupFromDb(groupMessageEntity);
        // The group row's client id is the value parsed, after the base copy.
        handleExtra(groupMessageEntity.getClientId());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
        super.setSingleFromDb(singleMessageEntity);
        handleExtra(singleMessageEntity.getSummary());
    }


    @Override
    public void handleExtra(String extra) {
        // Null or empty extra keeps the current mImTrailVo.
        if (!TextUtils.isEmpty(extra)) {
            // Parsing uses DensityUtils.fromJson, while getExtraData serializes with
            // JsonUtils.toJson.
            mImTrailVo = DensityUtils.fromJson(extra, ImTrailVo.class);
        }
    }

    @Override
    public String getExtraData(boolean isDisp) {
        if (mImTrailVo != null) {
            return JsonUtils.toJson(mImTrailVo);
        }
        return super.getExtraData(isDisp);
    }

    @Override
    public void setFromNet(ImMessage im){
        super.setFromNet(im);
        // im must be non-null because it is dereferenced before any check; its bytes are decoded
        // with the platform default charset.
        if( im.getExtdata()!=null ){
            handleExtra(new String(im.getExtdata()));
        }
    }

    public TrailMessageVo(Parcel in) {
        super(in);
        // Reads an ImTrailVo after the base fields when the presence flag written by
        // writeToParcel says one follows.
        mImTrailVo = in.readByte() != 0 ? new ImTrailVo(in) : null;
    }

    public static final Parcelable.Creator<TrailMessageVo> CREATOR = new Parcelable.Creator<TrailMessageVo>() {
        @Override
        public TrailMessageVo createFromParcel(Parcel source) {
            return new TrailMessageVo(source);
        }

        @Override
        public TrailMessageVo[] newArray(int size) {
            return new TrailMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // mImTrailVo may be null, so a presence flag precedes it.
        dest.writeByte((byte) (mImTrailVo != null ? 1 : 0));
        if (mImTrailVo != null) {
            mImTrailVo.writeToParcel(dest, flags);
        }
    }
}
