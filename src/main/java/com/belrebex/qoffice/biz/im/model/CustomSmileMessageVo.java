/*
 * Models a custom-emoticon message whose payload is a CustomSmileVo parsed from JSON. Database and
 * network loads run the base setter, then handleExtra, which parses the payload and copies the
 * content field into the emoticon's URL. The Parcel constructor applies the same URL rule after
 * reading, so both ways of rebuilding an object give the same URL. getExtraData emits unescaped
 * JSON for display and regular JSON otherwise.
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

public class CustomSmileMessageVo extends MessageVo {

	public CustomSmileMessageVo() {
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

	public CustomSmileVo customSmileVo;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (customSmileVo != null) {
			// toJsonNoEscape is chosen for display; JsonUtils.toJson is used for the stored form.
			if (isDisplay)
				return DensityUtils.toJsonNoEscape(customSmileVo);
			else
				return JsonUtils.toJson(customSmileVo);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// The null check on the message itself guards the extdata read. The bytes use the platform
		// default charset.
		if (in != null && in.getExtdata() != null)
			handleExtra(new String(in.getExtdata()));
	}

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			customSmileVo = DensityUtils.parseJson(extData, CustomSmileVo.class);
			// The URL is replaced with content even if the JSON held its own, and only when the
			// parse produced an object.
			if (customSmileVo != null)
				customSmileVo.setUrl(content);
		}
	}

	public CustomSmileMessageVo(Parcel in) {
		super(in);
		// A presence flag written by writeToParcel tells whether customSmileVo follows. The URL is
		// reset from content, as after a JSON parse.
		if (in.readInt() != 0) {
			customSmileVo = new CustomSmileVo(in);
			customSmileVo.setUrl(content);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// An int marker is written here to match readInt in the Parcel constructor.
		dest.writeInt(customSmileVo != null ? 1 : 0);
		if (customSmileVo != null)
			customSmileVo.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<CustomSmileMessageVo> CREATOR = new Parcelable.Creator<CustomSmileMessageVo>() {
		@Override
		public CustomSmileMessageVo createFromParcel(Parcel in) {
			return new CustomSmileMessageVo(in);
		}

		@Override
		public CustomSmileMessageVo[] newArray(int size) {
			return new CustomSmileMessageVo[size];
		}
	};
}
