/*
 * Models an audio message whose payload is an AudioVo parsed from JSON. Every load path, whether
 * database or network, runs the base setter first and then handleExtra, which overwrites the audio
 * URL with the content field. The Parcel constructor sets the same URL, so an AudioVo rebuilt from
 * a parcel matches one parsed from JSON. getExtraData picks between unescaped and regular JSON
 * using isDisplay.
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

public class AudioMessageVo extends MessageVo {

	public AudioMessageVo() {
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
	
	public AudioVo audio;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (audio != null) {
			if (isDisplay)
				return DensityUtils.toJsonNoEscape(audio);
			else 
				return JsonUtils.toJson(audio);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// A null message or a null extdata skips parsing, leaving audio as it was.
		if(in != null && in.getExtdata()!=null)
			handleExtra(new String(in.getExtdata()));
	}

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			audio = DensityUtils.parseJson(extData, AudioVo.class);
			if(audio != null) {
				// The URL always comes from content, even when the JSON carried a url of its own.
				// content is whatever the preceding base step left in it.
				audio.setUrl(content);
			}
		}
	}

	public AudioMessageVo(Parcel in) {
		super(in);
		// A presence flag written by writeToParcel tells whether an AudioVo follows the base fields.
		if (in.readInt() != 0) {
			audio = new AudioVo(in);
			// Whatever URL AudioVo read from the parcel is replaced with content, matching what
			// handleExtra does.
			audio.setUrl(content);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// An int marker is written, which the Parcel constructor reads back with readInt.
		dest.writeInt(audio != null ? 1 : 0);
		if(audio != null)
			audio.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<AudioMessageVo> CREATOR = new Parcelable.Creator<AudioMessageVo>() {
		@Override
		public AudioMessageVo createFromParcel(Parcel in) {
			return new AudioMessageVo(in);
		}

		@Override
		public AudioMessageVo[] newArray(int size) {
			return new AudioMessageVo[size];
		}
	};
}
