/*
 * Holds four lists of ShortCutVo entries and one URL string, and converts them to and from the
 * MessagePacker format. names() gives the five field names in wire order. size() predicts the
 * exact number of bytes packData() writes, so the two must change together, and unpackData() reads
 * the same layout back. Both writers pick the field count from the current values and drop fields
 * from the end: 5 normally, 4 when hotServerUrl_ is the empty string, and 3 when the URL is empty
 * and notOpenHotServerInfo_ is null too. The reader accepts any count of at least 3 and skips
 * fields past the fifth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EntServerInfo implements Packable {

	/**
	 * Any of the four lists may be null; the packers then write a single zero byte where the
	 * length and elements would go.
	 */
	protected ArrayList<ShortCutVo> hotServerInfo_;
	protected ArrayList<ShortCutVo> ctServerInfo_;
	protected ArrayList<ShortCutVo> testServerInfo_;
	protected ArrayList<ShortCutVo> notOpenHotServerInfo_;
	/**
	 * The empty-string default alone is enough to leave this field off the wire; null does not
	 * equal "", so a null URL keeps the count at 5.
	 */
	protected String hotServerUrl_ = "";

	/**
	 * Names follow the order packData writes the fields, with the optional ones last.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("hotServerInfo");
		fields.add("ctServerInfo");
		fields.add("testServerInfo");
		fields.add("notOpenHotServerInfo");
		fields.add("hotServerUrl");
		return fields;
	}

	/**
	 * @return hotServerInfo
	 * 获取热门应用
	 */
	public ArrayList<ShortCutVo> getHotServerInfo() {
		return hotServerInfo_;
	}

	/**
	 * @param hotServerInfo   设置热门应用
	 */
	public void setHotServerInfo(ArrayList<ShortCutVo> hotServerInfo) {
		// Stores the caller's list itself, so later changes to that list show up in size() and
		// packData().
		this.hotServerInfo_ = hotServerInfo;
	}

	/**
	 * @return ctServerInfo
	 */
	public ArrayList<ShortCutVo> getCtServerInfo() {
		return ctServerInfo_;
	}

	/**
	 * @param ctServerInfo   设置ctServerInfo
	 */
	public void setCtServerInfo(ArrayList<ShortCutVo> ctServerInfo) {
		this.ctServerInfo_ = ctServerInfo;
	}

	/**
	 * @return testServerInfo
	 * 获取测试应用
	 */
	public ArrayList<ShortCutVo> getTestServerInfo() {
		return testServerInfo_;
	}

	/**
	 * @param testServerInfo   设置测试应用
	 */
	public void setTestServerInfo(ArrayList<ShortCutVo> testServerInfo) {
		this.testServerInfo_ = testServerInfo;
	}

	/**
	 * @return notOpenHotServerInfo
	 */
	public ArrayList<ShortCutVo> getNotOpenHotServerInfo() {
		return notOpenHotServerInfo_;
	}

	/**
	 * @param notOpenHotServerInfo   设置notOpenHotServerInfo
	 */
	public void setNotOpenHotServerInfo(ArrayList<ShortCutVo> notOpenHotServerInfo) {
		this.notOpenHotServerInfo_ = notOpenHotServerInfo;
	}

	/**
	 * @return hotServerUrl
	 * 热门应用url
	 */
	public String getHotServerUrl() {
		return hotServerUrl_;
	}

	/**
	 * @param hotServerUrl   设置热门应用url
	 */
	public void setHotServerUrl(String hotServerUrl) {
		this.hotServerUrl_ = hotServerUrl;
	}

	@Override
	public int size() {
		int _ret = 0;
		// Repeats packData's count choice exactly; if the two differ, size() no longer matches the
		// bytes written. Example: URL "" and notOpenHotServerInfo_ null gives 5, then 4, then 3,
		// so the last two fields are neither counted nor written.
		byte _fieldCount = 5;

		if ("".equals(hotServerUrl_)) {
			_fieldCount = 4;
			if (notOpenHotServerInfo_ == null) {
				_fieldCount = (byte) (_fieldCount - 1);
			}
		}

		// One byte for the field count itself.
		_ret += 1;
		// Two bytes for the pair of tag bytes that packData writes before each list.
		_ret += 2;
		if (hotServerInfo_ == null) {
			// A null list costs one byte, the zero written in its place.
			_ret += 1;
		} else {
			// A present list costs the encoded size of its length plus each element's own size().
			// An empty list still costs the encoded length of 0.
			_ret += MessagePacker.intSize(hotServerInfo_.size());
			for (int k = 0; k < hotServerInfo_.size(); k++) {
				_ret += hotServerInfo_.get(k).size();
			}
		}
		_ret += 2;
		if (ctServerInfo_ == null) {
			_ret += 1;
		} else {
			_ret += MessagePacker.intSize(ctServerInfo_.size());
			for (int k = 0; k < ctServerInfo_.size(); k++) {
				_ret += ctServerInfo_.get(k).size();
			}
		}
		_ret += 2;
		if (testServerInfo_ == null) {
			_ret += 1;
		} else {
			_ret += MessagePacker.intSize(testServerInfo_.size());
			for (int k = 0; k < testServerInfo_.size(); k++) {
				_ret += testServerInfo_.get(k).size();
			}
		}
		// Each early return must come after the same field as in packData, or the predicted size
		// drifts from the real one.
		if (_fieldCount == 3) return _ret;

		_ret += 2;
		if (notOpenHotServerInfo_ == null) {
			_ret += 1;
		} else {
			_ret += MessagePacker.intSize(notOpenHotServerInfo_.size());
			for (int k = 0; k < notOpenHotServerInfo_.size(); k++) {
				_ret += notOpenHotServerInfo_.get(k).size();
			}
		}
		if (_fieldCount == 4) return _ret;

		// One tag byte, then the encoded string.
		_ret += 1;
		_ret += MessagePacker.stringSize(hotServerUrl_);
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte _fieldCount = 5;

		if ("".equals(hotServerUrl_)) {
			_fieldCount = 4;
			if (notOpenHotServerInfo_ == null) {
				_fieldCount = (byte) (_fieldCount - 1);
			}
		}

		// The count goes first so the reader knows how many of the optional fields follow.
		_packer.putByte(_fieldCount);

		_packer.putByte((byte) 4);
		_packer.putByte((byte) 6);
		//hotServerInfo
		if (hotServerInfo_ == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(hotServerInfo_.size());
			for (int j = 0; j < hotServerInfo_.size(); j++) {
				// Elements are written back to back with no separator, so reading relies on each
				// ShortCutVo consuming exactly what it wrote.
				hotServerInfo_.get(j).packData(_packer);
			}
		}

		_packer.putByte((byte) 4);
		_packer.putByte((byte) 6);
		//ctServerInfo
		if (ctServerInfo_ == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(ctServerInfo_.size());
			for (int j = 0; j < ctServerInfo_.size(); j++) {
				ctServerInfo_.get(j).packData(_packer);
			}
		}

		_packer.putByte((byte) 4);
		_packer.putByte((byte) 6);
		//testServerInfo
		if (testServerInfo_ == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(testServerInfo_.size());
			for (int j = 0; j < testServerInfo_.size(); j++) {
				testServerInfo_.get(j).packData(_packer);
			}
		}
		if (_fieldCount == 3) return;

		_packer.putByte((byte) 4);
		_packer.putByte((byte) 6);
		//notOpenHotServerInfo
		if (notOpenHotServerInfo_ == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(notOpenHotServerInfo_.size());
			for (int j = 0; j < notOpenHotServerInfo_.size(); j++) {
				notOpenHotServerInfo_.get(j).packData(_packer);
			}
		}
		if (_fieldCount == 4) return;

		// Reached only at count 5, that is when hotServerUrl_ is not the empty string.
		_packer.putByte((byte) 3);
		//hotServerUrl
		_packer.putString(hotServerUrl_);

	}

	@Override
	public void unpackData(MessagePacker _unpacker)
		throws PackException {
		byte _fieldCount = _unpacker.getByte();
		// Fewer than 3 means the three lists that are always sent are missing, so the message is
		// rejected with code 3.
		if (_fieldCount < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each field's type is checked before its value is read, so a layout mismatch fails with
		// code 5 instead of misreading the following bytes.
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int len = _unpacker.getInt();
		// The length must lie between 0 and 10485760 (10 × 1024 × 1024). This bounds the ArrayList
		// capacity allocated next.
		if ((len > 10485760) || (len < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A zero length leaves the field as it was, so on a new object an empty list reads back as
		// null.
		if (len > 0) {
			hotServerInfo_ = new ArrayList<ShortCutVo>(len);
		}
		for (int obj = 0; obj < len; obj++) {
			ShortCutVo _elem;
			_elem = new ShortCutVo();
			_elem.unpackData(_unpacker);
			hotServerInfo_.add(_elem);
		}
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int len0 = _unpacker.getInt();
		if ((len0 > 10485760) || (len0 < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (len0 > 0) {
			ctServerInfo_ = new ArrayList<ShortCutVo>(len0);
		}
		for (int obj = 0; obj < len0; obj++) {
			ShortCutVo _elem;
			_elem = new ShortCutVo();
			_elem.unpackData(_unpacker);
			ctServerInfo_.add(_elem);
		}
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int len1 = _unpacker.getInt();
		if ((len1 > 10485760) || (len1 < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (len1 > 0) {
			testServerInfo_ = new ArrayList<ShortCutVo>(len1);
		}
		for (int obj = 0; obj < len1; obj++) {
			ShortCutVo _elem;
			_elem = new ShortCutVo();
			_elem.unpackData(_unpacker);
			testServerInfo_.add(_elem);
		}
		// The fourth list is read only when the count says it was sent; otherwise
		// notOpenHotServerInfo_ keeps its current value.
		if (_fieldCount >= 4) {
			if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int len2 = _unpacker.getInt();
			if ((len2 > 10485760) || (len2 < 0)) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (len2 > 0) {
				notOpenHotServerInfo_ = new ArrayList<ShortCutVo>(len2);
			}
			for (int obj = 0; obj < len2; obj++) {
				ShortCutVo _elem;
				_elem = new ShortCutVo();
				_elem.unpackData(_unpacker);
				notOpenHotServerInfo_.add(_elem);
			}
			// With only four fields, hotServerUrl_ keeps its current value, which is the empty
			// string on a new object.
			if (_fieldCount >= 5) {
				if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				hotServerUrl_ = _unpacker.getString();
			}
		}
		// Fields past the known five are skipped one at a time, so a message with extra trailing
		// fields can still be read.
		for (int obj = 5 ; obj < _fieldCount; ++obj) {
			_unpacker.skipField();
		}
	}

}
