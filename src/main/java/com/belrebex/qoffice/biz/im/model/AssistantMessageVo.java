/*
 * Models an assistant message whose payload is an AssistantVo parsed from JSON. The payload comes
 * from the database (group client id or single summary) or from network extdata, always after the
 * base setter has run. handleExtra fills a missing title from the message's content field.
 * getExtraData can emit either unescaped or regular JSON. A byte presence flag precedes the
 * AssistantVo in a parcel.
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

public class AssistantMessageVo extends MessageVo {

	public AssistantMessageVo() {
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

	public AssistantVo assistantVo;

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			assistantVo = DensityUtils.parseJson(extData, AssistantVo.class);
			// The parse result is null-checked before use. If the JSON has no title or an empty
			// one, content becomes the title; for example, a payload without a title field on a
			// message whose content is "Report" yields the title "Report".
			if(assistantVo!=null) {
				if (TextUtils.isEmpty(assistantVo.getTitle()))
					assistantVo.setTitle(content);
			}
		}
	}

	@Override
	public String getExtraData(boolean isDisplay) {
		if (assistantVo != null) {
			// With isDisplay set, DensityUtils.toJsonNoEscape is used; otherwise JsonUtils.toJson
			// is used. The flag is also forwarded on the fallback path.
			if (isDisplay)
				return DensityUtils.toJsonNoEscape(assistantVo);
			else
				return JsonUtils.toJson(assistantVo);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		if (in.getExtdata() != null)
			handleExtra(new String(in.getExtdata()));
	}

	public AssistantMessageVo(Parcel in) {
		super(in);
		// A byte flag is read here to match the writeByte in writeToParcel.
		if (in.readByte() != 0)
			assistantVo = new AssistantVo(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte((byte) (assistantVo != null ? 1 : 0));
		if (assistantVo != null)
			assistantVo.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<AssistantMessageVo> CREATOR = new Parcelable.Creator<AssistantMessageVo>() {
		@Override
		public AssistantMessageVo createFromParcel(Parcel in) {
			return new AssistantMessageVo(in);
		}

		@Override
		public AssistantMessageVo[] newArray(int size) {
			return new AssistantMessageVo[size];
		}
	};
}
