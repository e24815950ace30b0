/*
 * Models an approval message whose payload is an ApproveVo parsed from JSON. Database rows supply
 * the payload through the group row's client id or the single row's summary, and network messages
 * through their extdata bytes. Each path calls the base setter first and then handleExtra.
 * getExtraData serializes the ApproveVo when there is one and otherwise defers to the base class.
 * In a parcel, the base fields are followed by an int presence marker and the ApproveVo.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

public class ApproveMessageVo extends MessageVo {

	@Expose
	public ApproveVo approveVo;

	public ApproveMessageVo() {
	}

	@Override
	public void setGroupFromDb(GroupMessage gm) {
		super.setGroupFromDb(gm);
		handleExtra(gm.getClientId());
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity sm) {
		super.setSingleFromDb(sm);
		handleExtra(sm.getSummary());
	}

	@Override
	public String getExtraData(boolean isDisplay) {
		// Without a parsed approveVo, for example after an empty payload, the base class's extra
		// data is returned instead.
		if (approveVo != null) {
			return JsonUtils.toJson(approveVo);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void handleExtra(String extData) {
		// Empty or null input keeps the current approveVo rather than clearing it.
		if(!TextUtils.isEmpty(extData)) {
			approveVo = DensityUtils.parseJson(extData, ApproveVo.class);
		}
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		if (in.getExtdata()!=null)
			handleExtra(new String(in.getExtdata()));
	}

	public ApproveMessageVo(Parcel in) {
		super(in);
		// The marker is an int to match writeInt in writeToParcel; reading a different width would
		// shift every later read.
		approveVo = in.readInt() != 0 ? new ApproveVo(in) : null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written right after the base fields behind a presence marker, which the Parcel constructor
		// reads first.
		dest.writeInt(approveVo != null ? 1 : 0);
		if (approveVo != null)
			approveVo.writeToParcel(dest, flags);

	}

	public static final Parcelable.Creator<ApproveMessageVo> CREATOR = new Parcelable.Creator<ApproveMessageVo>() {
		@Override
		public ApproveMessageVo createFromParcel(Parcel in) {
			return new ApproveMessageVo(in);
		}

		@Override
		public ApproveMessageVo[] newArray(int size) {
			return new ApproveMessageVo[size];
		}
	};
}
