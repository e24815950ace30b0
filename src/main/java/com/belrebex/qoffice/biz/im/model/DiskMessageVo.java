/*
 * Models a file-share message whose payload is a DiskVo parsed from JSON. Loads from database rows
 * or the network run the base setter, then handleExtra, which fills a missing file name from
 * content. getDisk and setDisk expose the same public field that getExtraData serializes, so
 * replacing it changes the JSON produced. A parcel carries the base fields, an int presence marker
 * and the DiskVo.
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

public class DiskMessageVo extends MessageVo {

	public DiskMessageVo() {
	}

	/**
	 * This returns the same object held in the public disk field; both the accessor and the field
	 * see any changes made to it.
	 */
	public DiskVo getDisk() {
		return disk;
	}

	public void setDisk(DiskVo disk) {
		this.disk = disk;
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

	public DiskVo disk;

	@Override
	public String getExtraData(boolean isDisplay) {
		if (disk != null) {
			// Display output is unescaped JSON from DensityUtils; otherwise JsonUtils is used.
			if (isDisplay)
				return DensityUtils.toJsonNoEscape(disk);
			else
				return JsonUtils.toJson(disk);
		} else
			return super.getExtraData(isDisplay);
	}

	@Override
	public void handleExtra(String extData) {
		if(!TextUtils.isEmpty(extData)) {
			disk = DensityUtils.parseJson(extData, DiskVo.class);
			if(disk != null) {
				// Only an empty or missing file name is replaced. For example, JSON with fileName
				// "a.pdf" keeps it, while JSON without a fileName takes content.
				if (TextUtils.isEmpty(disk.getFileName()))
					disk.setFileName(content);
			}
		}
	}

	@Override
	public void setFromNet(ImMessage in) {
		super.setFromNet(in);
		// The extdata is decoded with the platform default charset before handleExtra parses it.
		if (in.getExtdata()!=null)
			handleExtra(new String(in.getExtdata()));
	}

	public DiskMessageVo(Parcel in) {
		super(in);
		// Read after the base fields; writeToParcel writes a presence marker before disk.
		disk = in.readInt() != 0 ? new DiskVo(in) : null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(disk != null ? 1 : 0);
		if (disk != null)
			disk.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<DiskMessageVo> CREATOR = new Parcelable.Creator<DiskMessageVo>() {
		@Override
		public DiskMessageVo createFromParcel(Parcel in) {
			return new DiskMessageVo(in);
		}

		@Override
		public DiskMessageVo[] newArray(int size) {
			return new DiskMessageVo[size];
		}
	};
}
