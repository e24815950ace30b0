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
     * scheduleVo is optional in the parcel. It is read only when bytes remain after the base
     * fields, which pairs with writeToParcel skipping it when null.
     */
    public ScheduleMessageVo(Parcel in) {
        super(in);
        // dataAvail counts every remaining byte in the Parcel, so this holds only when nothing
        // follows this message in it.
        if (in.dataAvail() > 0) {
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
        if (scheduleVo != null) {
            scheduleVo.writeToParcel(out, i);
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
        if (imMessage != null && imMessage.getExtdata() != null) {
            handleExtra(new String(imMessage.getExtdata()));
        }

    }

    /**
     * An empty extra keeps the current scheduleVo. The database setters pass the stored content as
     * this extra.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            scheduleVo = DensityUtils.fromJson(extra, ImScheduleVo.class);
        }
    }

}
