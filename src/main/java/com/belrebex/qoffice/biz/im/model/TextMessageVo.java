/*
 * Message value object that adds a TextVo, with reply and mention data, to the base MessageVo
 * fields. Single and group database rows and network messages are first copied by the base class,
 * then a string from them goes to handleExtra to build textVo. getExtraData returns textVo as JSON
 * when set and the base result otherwise. Parcel transport appends an int flag and then the TextVo
 * after the base fields.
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

public class TextMessageVo extends MessageVo {
    public TextVo textVo;

    public TextMessageVo() {
    }

    @Override
    public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
        super.setSingleFromDb(singleMessageEntity);
        // The single row's summary is the value that gets parsed into textVo.
        handleExtra(singleMessageEntity.getSummary());
    }

    @Override
    public void setGroupFromDb(GroupMessage groupMessageEntity) {
        super.setGroupFromDb(groupMessageEntity);
        handleExtra(groupMessageEntity.getClientId());
    }

    @Override
    public String getExtraData(boolean isDisp) {
        if (textVo != null)
            return JsonUtils.toJson(textVo);

        return super.getExtraData(isDisp);
    }

    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            // An empty or null extra leaves textVo as it was.
            textVo = DensityUtils.fromJson(extra, TextVo.class);
        }
    }

    @Override
    public void setFromNet(ImMessage im){
        super.setFromNet(im);
        if( im.getExtdata()!=null ){
            handleExtra(new String(im.getExtdata()));
        }
    }

    public TextMessageVo(Parcel in) {
        super(in);
        // Builds a TextVo from the bytes that follow the base fields when one was written.
        textVo = in.readInt() != 0 ? new TextVo(in) : null;
    }

    public static final Parcelable.Creator<TextMessageVo> CREATOR = new Parcelable.Creator<TextMessageVo>() {
        @Override
        public TextMessageVo createFromParcel(Parcel source) {
            return new TextMessageVo(source);
        }

        @Override
        public TextMessageVo[] newArray(int size) {
            return new TextMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is an int here, not a byte, and the Parcel constructor reads it with readInt,
        // so the two must change together.
        dest.writeInt(textVo != null ? 1 : 0);
        if (textVo != null)
            textVo.writeToParcel(dest, flags);
    }
}
