/*
 * Message type that carries an optional NewSystemVo. Database rows give its JSON in the content
 * column, and the network gives it as extdata bytes. Both reach handleExtra after the base fields
 * are set. getExtraData serializes it back or falls back to the base extra. Parceling writes the
 * base fields, then an int flag, then the payload only when it is present, and the Parcel
 * constructor mirrors that order.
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

public class NewSystemMessageVo extends MessageVo {
    public NewSystemVo systemVo;

    public NewSystemMessageVo() {
    }

    /**
     * systemVo is optional in the parcel. It is read only when the presence flag written after the
     * base fields is set, which pairs with writeToParcel skipping it when null.
     */
    public NewSystemMessageVo(Parcel in) {
        super(in);
        // A presence flag precedes systemVo so that data following this message stays aligned.
        if (in.readInt() != 0) {
            systemVo = new NewSystemVo(in);
        }
    }

    public static final Parcelable.Creator<NewSystemMessageVo> CREATOR = new Parcelable.Creator<NewSystemMessageVo>() {
        public NewSystemMessageVo createFromParcel(Parcel in) {
            return new NewSystemMessageVo(in);
        }

        public NewSystemMessageVo[] newArray(int size) {
            return new NewSystemMessageVo[size];
        }
    };

    /**
     * The int flag is paired with readInt in the Parcel constructor. Writing a byte here while the
     * reader uses readInt would misalign the stream.
     */
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeInt(systemVo != null ? 1 : 0);
        if (systemVo != null) {
            systemVo.writeToParcel(out, i);
        }
    }

    @Override
    public void setGroupFromDb(GroupMessage dbVo) {
        super.setGroupFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity dbVo) {
        super.setSingleFromDb(dbVo);
        handleExtra(dbVo.getContent());
    }

    /**
     * Returns the payload's JSON when one has been parsed, otherwise the base extra.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (systemVo != null) {
            return JsonUtils.toJson(systemVo);
        }
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        // Unlike the other loaders, a null imMessage passes this check, although super.setFromNet
        // still receives it first.
        if (imMessage != null && imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }

    }

    /**
     * Empty or null extra keeps the current systemVo. Otherwise the JSON is parsed into a
     * NewSystemVo.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            systemVo = DensityUtils.fromJson(extra, NewSystemVo.class);
        }
    }

}
