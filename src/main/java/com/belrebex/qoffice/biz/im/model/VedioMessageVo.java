/*
 * Message value object that adds a VedioVo to the base MessageVo fields. Database rows and network
 * messages first go through the base class, then a string from them goes to handleExtra to build
 * vedioVo. getExtraData offers two serializations of vedioVo, chosen by isDisp. Parcel transport
 * appends a presence byte and, when set, the VedioVo.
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

public class VedioMessageVo extends MessageVo {
    public VedioVo vedioVo;

    public VedioMessageVo() {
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
    public String getExtraData(boolean isDisp) {
        // With vedioVo set, isDisp true picks DensityUtils.toDisplayJson and false picks
        // JsonUtils.toJson. With vedioVo null, the base result is returned for either value.
        if (vedioVo != null){
            if (isDisp){
                return DensityUtils.toDisplayJson(vedioVo);
            }
            return JsonUtils.toJson(vedioVo);
        }
        return super.getExtraData(isDisp);
    }

    @Override
    public void setFromNet(ImMessage im){
        super.setFromNet(im);
        // Skips parsing when im or its extdata is null; super.setFromNet still receives im first.
        if( im!=null && im.getExtdata()!=null ){
            handleExtra(new String(im.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            // Null or empty extra keeps the current vedioVo.
            vedioVo = DensityUtils.fromJson(extra, VedioVo.class);
        }
    }

    public VedioMessageVo(Parcel in) {
        super(in);
        // vedioVo is written only when non-null, after a flag byte that records whether it is
        // present.
        if (in.readByte() != 0){
            vedioVo = new VedioVo(in);
        }
    }

    public static final Parcelable.Creator<VedioMessageVo> CREATOR = new Parcelable.Creator<VedioMessageVo>() {
        @Override
        public VedioMessageVo createFromParcel(Parcel source) {
            return new VedioMessageVo(source);
        }

        @Override
        public VedioMessageVo[] newArray(int size) {
            return new VedioMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (vedioVo != null ? 1 : 0));
        if (vedioVo != null)
            vedioVo.writeToParcel(dest, flags);
    }
}
