/*
 * Mail message that adds a MailVo, parsed from the extra JSON, to the base MessageVo. Group rows
 * supply the JSON from clientId, single rows from summary, and network messages from extdata
 * bytes. getExtraData serializes the MailVo back. The Parcel form writes an int presence flag
 * after the base fields, followed by the MailVo when one is set.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class MailMessageVo extends MessageVo {

    public MailVo mMailVo;

    public MailMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getClientId());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity message) {
        super.setSingleFromDb(message);
        handleExtra(message.getSummary());
    }

    @Override
    public String getExtraData(boolean isJson) {
        if (mMailVo != null) {
            return JsonUtils.toJson(mMailVo);
        } else
            return super.getExtraData(isJson);
    }

    @Override
    public void handleExtra(String json) {
        // Null or empty json leaves mMailVo unchanged; otherwise it takes the parse result, which
        // may be null.
        if (!TextUtils.isEmpty(json))
            mMailVo = DensityUtils.fromJson(json, MailVo.class);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // When extdata is present, it is decoded with the platform default charset and handed to
        // handleExtra.
        if (null != message.getExtdata()) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    public MailMessageVo(Parcel in) {
        super(in);
        // mMailVo is present only when the presence flag written by writeToParcel is set,
        // mirroring the null check there.
        if (in.readInt() != 0) {
            mMailVo = new MailVo(in);
        }
    }

    public static final Creator<MailMessageVo> CREATOR = new Creator<MailMessageVo>() {

        @Override
        public MailMessageVo createFromParcel(Parcel source) {
            return new MailMessageVo(source);
        }

        @Override
        public MailMessageVo[] newArray(int size) {
            return new MailMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (mMailVo != null) {
            dest.writeInt(1);
            mMailVo.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

}
