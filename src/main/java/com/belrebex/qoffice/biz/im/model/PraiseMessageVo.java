/*
 * Message type that carries an optional PraiseVo in mPraiseVo. The payload JSON comes from the
 * database content column or the network extdata bytes, and it is parsed after the base fields are
 * set. getExtraData returns that JSON, or the base extra when there is no payload. Parceling
 * writes a presence byte and then the payload after the base fields.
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

public class PraiseMessageVo extends MessageVo {
    public PraiseVo mPraiseVo;

    public PraiseMessageVo() {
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
     * Empty or null extra keeps mPraiseVo as it is. Otherwise the JSON is parsed into a PraiseVo.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            mPraiseVo = DensityUtils.fromJson(extra, PraiseVo.class);
        }
    }


    /**
     * Serializes mPraiseVo when present, and the forDisplay flag only matters in the base
     * fallback.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (mPraiseVo != null) {
            return JsonUtils.toJson(mPraiseVo);
        }
        return super.getExtraData(forDisplay);
    }

    /**
     * Runs after the base network fields are set, decoding extdata with the platform default
     * charset.
     */
    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }

    /**
     * mPraiseVo follows the base fields, preceded by a byte that tells whether it is present,
     * so a null mPraiseVo can be parceled.
     */
    public PraiseMessageVo(Parcel in) {
        super(in);
        if (in.readByte() != 0) {
            mPraiseVo = new PraiseVo(in);
        }
    }

    public static final Parcelable.Creator<PraiseMessageVo> CREATOR = new Parcelable.Creator<PraiseMessageVo>() {
        public PraiseMessageVo createFromParcel(Parcel in) {
            return new PraiseMessageVo(in);
        }

        public PraiseMessageVo[] newArray(int size) {
            return new PraiseMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // A byte flag, matched by readByte in the Parcel constructor. Changing one side to an int
        // would shift every later read.
        out.writeByte((byte) (mPraiseVo != null ? 1 : 0));
        if (mPraiseVo != null) {
            mPraiseVo.writeToParcel(out, i);
        }
    }
}
