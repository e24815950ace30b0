/*
 * Message type that carries an optional ImScheduleVo. Database rows give its JSON in the content
 * column, and the network gives it as extdata bytes, parsed after the base fields are set.
 * getExtraData serializes it back or falls back to the base extra. Parceling writes the base
 * fields, then a presence byte, then the payload only when present, and the Parcel constructor
 * reads them in that order.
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

public class ScheduleMessageVo extends MessageVo {
    public ImScheduleVo scheduleVo;

    public ScheduleMessageVo() {
    }

    /**
     * scheduleVo is optional in the parcel. A presence byte follows the base fields, and
     * scheduleVo is read only when writeToParcel marked it present.
     */
    public ScheduleMessageVo(Parcel in) {
        super(in);
        // The presence byte keeps the stream aligned for whatever follows this message.
        if (in.readByte() != 0) {
            scheduleVo = new ImScheduleVo(in);
        }
    }

    public static final Parcelable.Creator<ScheduleMessageVo> CREATOR = new Parcelable.Creator<ScheduleMessageVo>() {
        public ScheduleMessageVo createFromParcel(Parcel in) {
            return new ScheduleMessageVo(in);
        }

        public ScheduleMessageVo[] newArray(int size) {
            return new ScheduleMessageVo[size];
        }
    };

    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // A byte flag, paired with readByte in the constructor. 1 means ImScheduleVo data follows,
        // and 0 means nothing follows.
        out.writeByte((byte) (scheduleVo != null ? 1 : 0));
        if (scheduleVo != null) {
            scheduleVo.writeToParcel(out, i);
        }
    }

    /**
     * The stored content column is treated as the schedule JSON once the base row fields are
     * copied.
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

    /**
     * Serializes scheduleVo when set. Otherwise the base extra is returned unchanged.
     */
    @Override
    public String getExtraData(boolean forDisplay) {
        if (scheduleVo != null) {
            return JsonUtils.toJson(scheduleVo);
        }
        return super.getExtraData(forDisplay);
    }

    @Override
    public void setFromNet(ImMessage imMessage) {
        super.setFromNet(imMessage);
        // A null imMessage skips parsing here, but it has already been passed to super.setFromNet.
        if (imMessage != null && imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }

    }

    /**
     * Empty or null extra keeps the existing scheduleVo, and any other text is parsed as
     * ImScheduleVo JSON.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            scheduleVo = DensityUtils.fromJson(extra, ImScheduleVo.class);
        }
    }

}
