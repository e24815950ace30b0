/*
 * Message value object that adds a StepVo, held in mStepVo, to the base MessageVo fields. Database
 * rows and network messages first go through the base class, then a string from them is handed to
 * handleExtra, which parses it into mStepVo. getExtraData serializes mStepVo when present and
 * otherwise defers to the base class. Parcel transport writes a presence byte before the StepVo.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class StepMessageVo extends MessageVo {
    public StepVo mStepVo;

    public StepMessageVo() {
    }

    @Override
	public void setGroupFromDb(GroupMessage groupMessageEntity) {
		super.setGroupFromDb(groupMessageEntity);
		// Parses the group row's client id value after the base copy has run.
		handleExtra(groupMessageEntity.getClientId());
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity singleMessageEntity) {
		super.setSingleFromDb(singleMessageEntity);
		handleExtra(singleMessageEntity.getSummary());
	}

    @Override
    public String getExtraData(boolean isDisp) {
        if (mStepVo != null) {
            // Serializes with DensityUtils.toJson; isDisp has no effect on this branch.
            return DensityUtils.toJson(mStepVo);
        }
        return super.getExtraData(isDisp);
    }

	@Override
	public void handleExtra(String extra) {
		// Null or empty extra keeps whatever mStepVo already holds.
		if (!TextUtils.isEmpty(extra)) {
            mStepVo = DensityUtils.fromJson(extra, StepVo.class);
		}
	}

    @Override
    public void setFromNet(ImMessage im){
        super.setFromNet(im);
        // im is dereferenced without a null check, so it must be non-null.
        if( im.getExtdata()!=null ){
            handleExtra(new String(im.getExtdata()));
        }
    }

    public StepMessageVo(Parcel in) {
        super(in);
        // Reads a presence flag after the base fields, then a StepVo when one was written,
        // matching writeToParcel.
        if (in.readByte() != 0) {
            mStepVo = new StepVo(in);
        }
    }

    public static final Parcelable.Creator<StepMessageVo> CREATOR = new Parcelable.Creator<StepMessageVo>() {
        @Override
        public StepMessageVo createFromParcel(Parcel source) {
            return new StepMessageVo(source);
        }

        @Override
        public StepMessageVo[] newArray(int size) {
            return new StepMessageVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A presence flag precedes mStepVo, which is written only when set.
        dest.writeByte((byte) (mStepVo != null ? 1 : 0));
        if (mStepVo != null) {
            mStepVo.writeToParcel(dest, flags);
        }
    }
}
