/*
 * Log message that adds a LogVo, parsed from the extra JSON, to the base MessageVo. Group rows
 * supply the JSON from clientId, single rows from summary, and network messages from extdata
 * bytes. getExtraData serializes the LogVo back. The Parcel form follows the base fields with a
 * one-byte presence flag and then the LogVo.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.db.generator.SingleMessageEntity;
import com.belrebex.protocol.msgstruct.ImMessage;

/**
 * 日志消息结构
 *
 */
public class LogMessageVo extends MessageVo {

	public LogVo logVo;

	public LogMessageVo() {

	}

	public void setGroupFromDb(GroupMessage message) {
		super.setGroupFromDb(message);
		handleExtra(message.getClientId());
	}

	public void setSingleFromDb(SingleMessageEntity message) {
		super.setSingleFromDb(message);
		handleExtra(message.getSummary());
	}

	/**
	 * isCheckUrl has no effect while a LogVo is present; it is passed on only in the fallback to
	 * the base class.
	 */
	public String getExtraData(boolean isCheckUrl) {
		if (logVo != null) {
			return JsonUtils.toJson(logVo);
		}
		return super.getExtraData(isCheckUrl);
	}



	public void setFromNet(ImMessage message) {
		super.setFromNet(message);

		// Extdata is decoded with the platform default charset, and a null message or null extdata
		// skips parsing.
		if (null != message && message.getExtdata() != null) {
			handleExtra(new String(message.getExtdata()));
		}

	}

	/**
	 * Null or empty json leaves logVo unchanged; otherwise it becomes whatever the parse returns,
	 * possibly null.
	 */
	public void handleExtra(String json) {
		if (!TextUtils.isEmpty(json)) {
			logVo = DensityUtils.fromJson(json, LogVo.class);
		}
	}

	public LogMessageVo(Parcel in) {
		super(in);
		// logVo is present only when the flag written after the base fields is set, mirroring the
		// null check in writeToParcel.
		if (in.readByte() != 0) {
			logVo = new LogVo(in);
		}
	}

	public static final Creator<LogMessageVo> CREATOR = new Creator<LogMessageVo>() {
		public LogMessageVo[] newArray(int size) {
			return new LogMessageVo[size];
		}

		@Override
		public LogMessageVo createFromParcel(Parcel in) {
			return new LogMessageVo(in);
		}
	};

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written as a byte, which the Parcel constructor must read back with readByte rather than
		// readInt.
		dest.writeByte((byte) (logVo != null ? 1 : 0));
		if (logVo != null) {
			logVo.writeToParcel(dest, flags);
		}
	}
}
