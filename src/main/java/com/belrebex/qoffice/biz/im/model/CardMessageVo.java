/*
 * Models a card message whose payload is a CardVo parsed from JSON. Database rows supply the
 * payload through the group client id or single summary, network messages through extdata, and
 * each source is parsed by handleExtra after the base setter. getExtraData returns the CardVo as
 * JSON when present and otherwise uses the base class. In a parcel, an int presence marker and the
 * CardVo follow the base fields.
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

public class CardMessageVo extends MessageVo {

	public CardMessageVo() {
	}

	@Override
	public void setGroupFromDb(GroupMessage gm) {
		super.setGroupFromDb(gm);
		// An empty or null client id reaches handleExtra, which ignores it and leaves cardVo
		// unchanged.
		handleExtra(gm.getClientId());
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity sm) {
		super.setSingleFromDb(sm);
		handleExtra(sm.getSummary());
	}

	public CardVo cardVo;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (cardVo != null) {
			// isDisplay is ignored while a CardVo exists; it is only passed on to the base
			// fallback.
			return JsonUtils.toJson(cardVo);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			cardVo = DensityUtils.parseJson(extData, CardVo.class);
		}
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// The bytes are turned into a String with the platform default charset before parsing.
		if (in.getExtdata()!=null)
			handleExtra(new String(in.getExtdata()));
	}

	public CardMessageVo(Parcel in) {
		super(in);
		// Base fields come first, then a presence marker and the CardVo, mirroring writeToParcel.
		cardVo = in.readInt() != 0 ? new CardVo(in) : null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(cardVo != null ? 1 : 0);
		if (cardVo != null)
			cardVo.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<CardMessageVo> CREATOR = new Parcelable.Creator<CardMessageVo>() {
		@Override
		public CardMessageVo createFromParcel(Parcel in) {
			return new CardMessageVo(in);
		}

		@Override
		public CardMessageVo[] newArray(int size) {
			return new CardMessageVo[size];
		}
	};
}
