/*
 * Encodes meeting minutes (text, attached files and an update time) with the same trailing-field
 * trimming as the other packable types here. Unlike those, every field here is optional: the flag
 * may be 0, and then only the flag byte is written. size adds up the same bytes packData writes.
 * unpackData rebuilds the fields up to the flag and skips any later ones.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingMinutes implements Packable {
	// 纪要文字
	protected String content_;
	// 上传的文件
	protected ArrayList<MeetingAttachment> files_;
	// 更新时间
	protected long updateTime_;
	

	public MeetingMinutes() {
		content_ = "";
		updateTime_ = 0;
	}

	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(3);
		list.add("content");
		list.add("files");
		list.add("updateTime");
		return list;
	}

	public String getContent() {
		return this.content_;
	}

	public void setContent(String content) {
		this.content_ = content;
	}

	public ArrayList<MeetingAttachment> getFiles() {
		return this.files_;
	}

	public void setFiles(ArrayList<MeetingAttachment> files) {
		this.files_ = files;
	}

	public long getUpdateTime() {
		return this.updateTime_;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime_ = updateTime;
	}

	@Override
	public int size() {
		// Trims from the end: updateTime_ 0, then a null files_, then empty content_. The defaults
		// give flag 0.
		byte flag = (byte)3;
		if (updateTime_ == 0) {
			flag--;
			if (files_ == null) {
				flag--;
				if ("".equals(content_)) {
					flag--;
				}
			}
		}

		// Flag 0 means nothing follows the flag byte, so the size is 1.
		if (flag == 0) {
			return 1;
		}
		int _packetlen = 0;
		_packetlen += 2;
		_packetlen += MessagePacker.sizeString(content_);
		if (flag == 1) {
			return _packetlen;
		}
		_packetlen += 2;
		if (files_ == null) {
			_packetlen += 1;
		} else {
			_packetlen += MessagePacker.sizeInt(files_.size());
			for (int i = 0; i < files_.size(); ++i) {
				_packetlen += files_.get(i).size();
			}
		}

		if (flag == 2) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeLong(updateTime_);
		return _packetlen;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte flag = (byte)3;
		if (updateTime_ == 0) {
			flag--;
			if (this.files_ == null) {
				flag--;
				if ("".equals(content_)) {
					flag--;
				}
			}
		}

		_packer.packByte(flag);
		if (flag == 0) {
			return;
		}
		_packer.packByte((byte)3);
		_packer.packString(content_);
		if (flag == 1) {
			return;
		}
		_packer.packByte((byte)4);
		_packer.packByte((byte)6);
		// A null list is written as one zero byte where the count would go, and size() counts 1
		// byte for it.
		if (this.files_ == null) {
			_packer.packByte((byte)0);
		} else {
			_packer.packInt(this.files_.size());
			for (int i = 0; i < this.files_.size(); ++i) {
				this.files_.get(i).packData(_packer);
			}
		}

		if (flag == 2) {
			return;
		}
		_packer.packByte((byte)2);
		_packer.packLong(updateTime_);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		byte flag = _unpacker.unpackByte();
		
		if (flag >= 1) {
			if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			content_ = _unpacker.unpackString();
			if (flag >= 2) {
				if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int _len0 = _unpacker.unpackInt();
				// Rejects negative counts and counts above 10485760 before allocating the list.
				if (_len0 > 10485760 || _len0 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// A count of 0 leaves files_ as it was. A new list replaces it only when there are
				// entries to add.
				if (_len0 > 0) {
					files_ = new ArrayList<MeetingAttachment>(_len0);
				}
				for (int i = 0; i < _len0; ++i) {
					MeetingAttachment val = new MeetingAttachment();
					val.unpackData(_unpacker);
					files_.add(val);
				}
				if (flag >= 3) {
					if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					updateTime_ = _unpacker.unpackLong();
				}
			}
		}
		// skip fields added by newer protocol versions
		byte i = 3;
		for (i = 3; i < flag; ++i) {
			_unpacker.skipField();
		}
	}

}
