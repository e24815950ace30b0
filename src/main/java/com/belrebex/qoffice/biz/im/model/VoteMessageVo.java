/*
 * Message value object that adds an ImVoteVo to the base MessageVo fields. Database rows and
 * network messages are first copied by the base class, then a string from them reaches
 * handleExtra, which parses it into imVoteVo. getExtraData returns imVoteVo as JSON when set and
 * the base result otherwise. Parcel transport writes a presence byte before the ImVoteVo, so the
 * Parcel constructor knows whether to read one.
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

public class VoteMessageVo extends MessageVo {
    public ImVoteVo imVoteVo;

    public VoteMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage groupMessageEntity) {
        super.setGroupFromDb(groupMessageEntity);
        // Parses the group row's client id value after the base copy.
        handleExtra(groupMessageEntity.getClientId());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
        super.setSingleFromDb(singleMessageEntity);
        handleExtra(singleMessageEntity.getSummary());
    }

    @Override
    public void handleExtra(String extra) {
        // Null or empty extra keeps the current imVoteVo.
        if (!TextUtils.isEmpty(extra)) {
            imVoteVo = DensityUtils.fromJson(extra, ImVoteVo.class);
        }
    }

    @Override
    public String getExtraData(boolean isDisp){
        if (imVoteVo != null){
            // isDisp does not change the output when imVoteVo is set.
            return JsonUtils.toJson(imVoteVo);
        }
        return super.getExtraData(isDisp);
    }

    @Override
    public void setFromNet(ImMessage im) {
        super.setFromNet(im);
        // im is dereferenced without a null check, so it must be non-null.
        if (im.getExtdata() != null) {
            handleExtra(new String(im.getExtdata()));
        }
    }

    public VoteMessageVo(Parcel in) {
        super(in);
        // Reads a presence flag after the base fields, then an ImVoteVo if one was written,
        // matching writeToParcel.
        imVoteVo = in.readByte() != 0 ? new ImVoteVo(in) : null;
    }

    public static final Parcelable.Creator<VoteMessageVo> CREATOR = new Parcelable.Creator<VoteMessageVo>() {
        @Override
        public VoteMessageVo createFromParcel(Parcel source) {
            return new VoteMessageVo(source);
        }

        @Override
        public VoteMessageVo[] newArray(int size) {
            return new VoteMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A presence flag precedes imVoteVo, which may be null.
        dest.writeByte((byte) (imVoteVo != null ? 1 : 0));
        if (imVoteVo != null) {
            imVoteVo.writeToParcel(dest, flags);
        }
    }
}
