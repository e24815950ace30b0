/*
 * Models an encrypted-message wrapper whose payload is an EncVo parsed from JSON. Unlike the other
 * setters here, the database and network setters parse straight into encVo rather than going
 * through handleExtra. Each runs after the base setter has filled its fields. getExtraData
 * serializes encVo with JsonUtils or falls back to the base class. A byte presence flag follows
 * the base fields in a parcel.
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

public class EncMessageVo extends MessageVo {

	public EncMessageVo() {
	}

	@Override
	public void setGroupFromDb(GroupMessage gm) {
		super.setGroupFromDb(gm);
		if (!TextUtils.isEmpty(gm.getClientId())) {
			// Empty client ids skip the parse, so encVo keeps any earlier value. The parse result
			// is assigned without a null check.
			encVo = DensityUtils.parseJson(gm.getClientId(), EncVo.class);
		}
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity sm) {
		super.setSingleFromDb(sm);
		if (!TextUtils.isEmpty(sm.getSummary())) {
			encVo = DensityUtils.parseJson(sm.getSummary(), EncVo.class);
		}
	}

	public EncVo encVo;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (encVo != null) {
			return JsonUtils.toJson(encVo);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// When extdata is present, its bytes are decoded with the platform default charset and
		// parsed into encVo in place.
		if (in.getExtdata()!=null)
			encVo = DensityUtils.parseJson(new String(in.getExtdata()), EncVo.class);
	}

	public EncMessageVo(Parcel in) {
		super(in);
		// Base fields first, then a presence flag and encVo, in the same order as writeToParcel.
		if (in.readByte() != 0)
			encVo = new EncVo(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A byte-sized flag is written, which the Parcel constructor reads back with readByte.
		dest.writeByte((byte) (encVo != null ? 1 : 0));
		if (encVo != null)
			encVo.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<EncMessageVo> CREATOR = new Parcelable.Creator<EncMessageVo>() {
		@Override
		public EncMessageVo createFromParcel(Parcel in) {
			return new EncMessageVo(in);
		}

		@Override
		public EncMessageVo[] newArray(int size) {
			return new EncMessageVo[size];
		}
	};
}
