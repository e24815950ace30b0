/*
 * Extends a message value with an AddGroupVo parsed from the message's extra JSON, whether the
 * message is loaded from a group or single database row or received from the network. Each source
 * passes its extra string through handleExtra. getExtraData turns the object back into JSON when
 * it is present. Parcel support writes a presence flag after the base fields, so the object
 * survives being passed in a Parcel.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class AddGroupMessageVo extends MessageVo{

    /**
     * Null until an extra string has been parsed; getExtraData and writeToParcel both check for
     * null.
     */
    public AddGroupVo addGroupVo;



    public AddGroupMessageVo() {
    }

    @Override
    public void setGroupFromDb(GroupMessage group) {
        super.setGroupFromDb(group);
        String extra = group.getExtra();
        handleExtra(extra);
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity single) {
        super.setSingleFromDb(single);
        String extra = single.getExtra();
        handleExtra(extra);
    }

    @Override
    public String getExtraData(boolean isDb) {
        if (addGroupVo != null)
            return JsonUtils.toJson(addGroupVo);
        return super.getExtraData(isDb);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if(message != null && message.getExtdata() != null) {
            // Decodes the raw bytes with the platform default charset.
            String extra = new String(message.getExtdata());
            handleExtra(extra);
        }
    }
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            addGroupVo = JsonUtils.fromJson(extra, AddGroupVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A presence flag is written, followed by addGroupVo only when present.
        dest.writeByte((byte) (addGroupVo != null ? 1 : 0));
        if (addGroupVo != null)
            addGroupVo.writeToParcel(dest, flags);
    }

    public AddGroupMessageVo(Parcel in) {
        super(in);
        // Relies on super(in) reading exactly what the base wrote; a presence flag then tells
        // whether an AddGroupVo follows.
        if (in.readByte() != 0) {
            addGroupVo = new AddGroupVo(in);
        }
    }

    public static final Parcelable.Creator<AddGroupMessageVo> CREATOR = new Parcelable.Creator<AddGroupMessageVo>() {
        public AddGroupMessageVo createFromParcel(Parcel in) {
            return new AddGroupMessageVo(in);
        }

        public AddGroupMessageVo[] newArray(int size) {
            return new AddGroupMessageVo[size];
        }
    };

}
