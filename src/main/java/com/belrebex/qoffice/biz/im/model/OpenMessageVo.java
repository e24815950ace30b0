/*
 * Message type that carries an optional OpenVo payload. The payload JSON comes from the database
 * content column or the network extdata bytes, and handleExtra parses it after the base fields are
 * copied. getExtraData turns it back into JSON. In a parcel the payload follows the base fields
 * behind an int presence flag, which the Parcel constructor reads in the same order.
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

public class OpenMessageVo extends MessageVo {
    public OpenVo openVo;

    public OpenMessageVo() {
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
     * An empty or null extra leaves openVo untouched, so the payload stays null when no data was
     * supplied.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            openVo = DensityUtils.fromJson(extra, OpenVo.class);
        }
    }

    /**
     * When openVo is null the base extra is used instead, so the stored extra is never the JSON
     * text "null".
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (openVo != null) {
            return JsonUtils.toJson(openVo);
        }
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        // The base fields are filled first. The extdata bytes are then decoded with the platform
        // default charset and parsed.
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }

    /**
     * openVo is read after the base fields and a presence flag, both written by writeToParcel.
     */
    public OpenMessageVo(Parcel in) {
        super(in);
        // Reads the int written by writeToParcel. A zero means no payload bytes follow.
        if (in.readInt() != 0) {
            openVo = new OpenVo(in);
        }
    }

    public static final Parcelable.Creator<OpenMessageVo> CREATOR = new Parcelable.Creator<OpenMessageVo>() {
        public OpenMessageVo createFromParcel(Parcel in) {
            return new OpenMessageVo(in);
        }

        public OpenMessageVo[] newArray(int size) {
            return new OpenMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // A presence flag precedes openVo, matching the constructor.
        out.writeInt(openVo != null ? 1 : 0);
        if (openVo != null) {
            openVo.writeToParcel(out, i);
        }
    }
}
