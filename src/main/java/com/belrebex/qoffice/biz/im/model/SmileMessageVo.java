/*
 * Message value object that adds a SmileVo to the base MessageVo fields. Database and network
 * loads let the base class copy its fields, then pass a string to handleExtra, which parses it
 * into smileVo. getExtraData turns smileVo back into JSON, or falls back to the base class when it
 * is unset. The Parcel constructor reads exactly what writeToParcel writes.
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

public class SmileMessageVo extends MessageVo {
    public SmileVo smileVo;

    public SmileMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage groupMessageEntity) {
        super.setGroupFromDb(groupMessageEntity);
        // The value parsed here is the group row's client id, taken after the base copy has run.
        handleExtra(groupMessageEntity.getClientId());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
        super.setSingleFromDb(singleMessageEntity);
        handleExtra(singleMessageEntity.getSummary());
    }

    @Override
    public String getExtraData(boolean isDisp) {
        // isDisp only reaches the base class; a set smileVo is serialized the same way for either
        // value.
        if (smileVo != null)
            return JsonUtils.toJson(smileVo);

        return super.getExtraData(isDisp);
    }

    @Override
    public void setFromNet(ImMessage im) {
        super.setFromNet(im);
        // The bytes are decoded with the platform default charset.
        if (im != null && im.getExtdata() != null) {
            handleExtra(new String(im.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // Null or empty input leaves any earlier smileVo untouched.
        if (!TextUtils.isEmpty(extra)) {
            smileVo = DensityUtils.fromJson(extra, SmileVo.class);
        }
    }

    public SmileMessageVo(Parcel in) {
        super(in);
        // A marker byte tells whether smileVo was written.
        if (in.readByte() != 0)
            smileVo = new SmileVo(in);
    }

    public static final Parcelable.Creator<SmileMessageVo> CREATOR = new Parcelable.Creator<SmileMessageVo>() {
        @Override
        public SmileMessageVo createFromParcel(Parcel source) {
            return new SmileMessageVo(source);
        }

        @Override
        public SmileMessageVo[] newArray(int size) {
            return new SmileMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (smileVo != null ? 1 : 0));
        if (smileVo != null)
            smileVo.writeToParcel(dest, flags);
    }
}
