/*
 * Models an app message whose payload is an AppMsgVo parsed from JSON. Database rows and network
 * messages first fill the base fields through the super call, then pass their payload string to
 * handleExtra. getExtraData turns the parsed object back into JSON. When parcelled, the base
 * fields go first, then a one-byte presence flag and the AppMsgVo.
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

/**
 * app消息
 */
public class AppMessageVo extends MessageVo {

	public AppMessageVo() {
	}

	@Override
	public void setGroupFromDb(GroupMessage gm) {
		super.setGroupFromDb(gm);
		// The group row's client id column is the value handed over as the JSON payload; single
		// rows use their summary instead.
		handleExtra(gm.getClientId());
	}

	@Override
	public void setSingleFromDb(SingleMessageEntity sm) {
		super.setSingleFromDb(sm);
		handleExtra(sm.getSummary());
	}

	public AppMsgVo appMsgVo;


	@Override
	public void handleExtra(String extData) {
		// An empty or null payload leaves appMsgVo untouched, so a value set by an earlier call
		// survives.
		if(!TextUtils.isEmpty(extData)) {
			appMsgVo = DensityUtils.parseJson(extData, AppMsgVo.class);
		}
	}

	@Override
	public String getExtraData(boolean isDisplay) {
		// isDisplay matters only on the fallback path; a parsed object is serialized with
		// JsonUtils either way.
		if (appMsgVo != null)
			return JsonUtils.toJson(appMsgVo);
		else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// The extdata bytes are decoded with the platform default charset before parsing.
		if (in.getExtdata()!=null)
			handleExtra(new String(in.getExtdata()));
	}

	public AppMessageVo(Parcel in) {
		super(in);
		// Must follow super(in). The parcel holds the base fields, then a presence flag and appMsgVo
		// when present, in the order writeToParcel writes them.
		if (in.readByte() != 0) {
			appMsgVo = new AppMsgVo(in);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte(appMsgVo != null ? (byte) 1 : (byte) 0);
		if (appMsgVo != null) {
			appMsgVo.writeToParcel(dest, flags);
		}
	}

	public static final Parcelable.Creator<AppMessageVo> CREATOR = new Parcelable.Creator<AppMessageVo>() {
		@Override
		public AppMessageVo createFromParcel(Parcel in) {
			return new AppMessageVo(in);
		}

		@Override
		public AppMessageVo[] newArray(int size) {
			return new AppMessageVo[size];
		}
	};
}
