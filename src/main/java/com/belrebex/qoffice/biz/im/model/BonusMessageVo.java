/*
 * Models a bonus message whose payload is a BonusVo parsed from JSON. The database setters call
 * handleExtra only for a non-empty group client id or single summary, and setFromNet only for
 * non-null extdata. Each of these runs after the base setter. getExtraData returns the BonusVo as
 * JSON or falls back to the base class. The parcel layout is the base fields, then an int presence
 * marker, then the BonusVo.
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

public class BonusMessageVo extends MessageVo {

	public BonusMessageVo() {
	}

	@Override
	public void setGroupFromDb(GroupMessage gm) {
		super.setGroupFromDb(gm);
		// Checking for empty here, and again inside handleExtra, means an empty column leaves
		// bonus unchanged.
		if (!TextUtils.isEmpty(gm.getClientId())) {
			handleExtra(gm.getClientId());
		}
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity sm) {
		super.setSingleFromDb(sm);
		if (!TextUtils.isEmpty(sm.getSummary())) {
			handleExtra(sm.getSummary());
		}
	}

	public BonusVo bonus;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (bonus != null) {
			// No isDisplay split here; display and stored forms share the same JsonUtils output.
			return JsonUtils.toJson(bonus);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// The extdata bytes are decoded with the platform default charset.
		if (in != null && in.getExtdata() != null)
			handleExtra(new String(in.getExtdata()));
	}

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			bonus = DensityUtils.parseJson(extData, BonusVo.class);
		}
	}

	public BonusMessageVo(Parcel in) {
		super(in);
		// A presence flag written by writeToParcel tells whether a BonusVo follows; bonus stays
		// null when it is not set.
		if (in.readInt() != 0) {
			bonus = new BonusVo(in);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(bonus != null ? 1 : 0);
		if (bonus != null)
			bonus.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<BonusMessageVo> CREATOR = new Parcelable.Creator<BonusMessageVo>() {
		@Override
		public BonusMessageVo createFromParcel(Parcel in) {
			return new BonusMessageVo(in);
		}

		@Override
		public BonusMessageVo[] newArray(int size) {
			return new BonusMessageVo[size];
		}
	};
}
