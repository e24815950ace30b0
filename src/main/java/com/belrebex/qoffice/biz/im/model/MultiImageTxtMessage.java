/*
 * Message type that carries a MultiImageTxtVo article block. Database rows supply the block as
 * JSON in their content column, and network messages supply it as extdata bytes. Both are parsed
 * by handleExtra after the base fields are set. getExtraData serializes the block back to JSON for
 * storage. Parceling writes the base fields, then an int presence flag, then the block, and the
 * Parcel constructor reads them back in that same order.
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

public class MultiImageTxtMessage extends MessageVo {
    public MultiImageTxtVo imageTxtVo;

    public MultiImageTxtMessage() {
    }

    /**
     * The stored content column holds the block's JSON, which is parsed after the base row fields
     * are copied.
     */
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

    @Override
    public String getExtraData(boolean forDisplay) {
        if (imageTxtVo != null) {
            return JsonUtils.toJson(imageTxtVo);
        }
        return super.getExtraData(forDisplay);
    }

    /**
     * A null or empty extra leaves imageTxtVo as it was, for example null after the no-arg
     * constructor.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            imageTxtVo = DensityUtils.fromJson(extra, MultiImageTxtVo.class);
        }
    }

    /**
     * The extdata bytes are decoded with the platform default charset before being parsed as JSON.
     */
    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        if (imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }
    }

    /**
     * Base fields come first, then a presence flag and the article block, matching the order in
     * writeToParcel.
     */
    public MultiImageTxtMessage(Parcel in) {
        super(in);
        imageTxtVo = in.readInt() != 0 ? new MultiImageTxtVo(in) : null;
    }

    public static final Parcelable.Creator<MultiImageTxtMessage> CREATOR = new Parcelable.Creator<MultiImageTxtMessage>() {
        public MultiImageTxtMessage createFromParcel(Parcel in) {
            return new MultiImageTxtMessage(in);
        }

        public MultiImageTxtMessage[] newArray(int size) {
            return new MultiImageTxtMessage[size];
        }
    };

    /**
     * A null imageTxtVo writes only the flag 0, so the reader sees four bytes and no block.
     */
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // Must stay after the base write so the Parcel constructor reads the same sequence. The
        // constructor reads this block only when the preceding flag is set.
        out.writeInt(imageTxtVo != null ? 1 : 0);
        if (imageTxtVo != null) {
            imageTxtVo.writeToParcel(out, i);
        }
    }
}
