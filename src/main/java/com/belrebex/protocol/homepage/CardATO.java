/*
 * Represents a card record with two nested lists of ShortCutVo and DataVo items and fourteen
 * scalar fields, serialized through MessagePacker. The first eight fields are always written; the
 * last eight are optional and are dropped from the end for as long as they hold their default of
 * 0, 0L or the empty string. size and packData share the same trimming rule and must agree on it,
 * since size reports the exact length packData emits. unpackData reads the eight required fields,
 * reads optional ones only while the count says they are present, and skips fields past the
 * sixteenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CardATO implements Packable {

	public CardATO() {
	}

	/**
	 * Same order as packData writes the fields; the first eight names are the required fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> _names = new ArrayList<String>(16);
		_names.add("name");
		_names.add("shortCuts");
		_names.add("datas");
		_names.add("cardId");
		_names.add("icon");
		_names.add("type");
		_names.add("inToUrl");
		_names.add("scope");
		_names.add("deptId");
		_names.add("uid");
		_names.add("roleId");
		_names.add("vRoles");
		_names.add("isShow");
		_names.add("tag");
		_names.add("xsTag");
		_names.add("horizontalIcon");
		return _names;
	}

	protected String name_;
	/**
	 * Both lists start null; a null list is packed as a single 0 byte in place of the count, and
	 * unpackData replaces a list only when the incoming count is above zero.
	 */
	protected ArrayList<ShortCutVo> shortCuts_;
	protected ArrayList<DataVo> datas_;
	protected long cardId_;
	protected String icon_;
	protected int type_;
	protected String inToUrl_;
	protected int scope_;
	/**
	 * The optional fields start at exactly the values size and packData test for, so a new
	 * instance packs only the first eight fields.
	 */
	protected long deptId_ = 0L;
	protected String uid_ = "";
	protected int roleId_ = 0;
	protected String vRoles_ = "";
	protected int isShow_ = 0;
	protected int tag_ = 0;
	protected int xsTag_ = 0;
	protected String horizontalIcon_ = "";

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public ArrayList<ShortCutVo> getShortCuts() {
		return shortCuts_;
	}

	public void setShortCuts(ArrayList<ShortCutVo> shortCuts) {
		this.shortCuts_ = shortCuts;
	}

	public ArrayList<DataVo> getDatas() {
		return datas_;
	}

	public void setDatas(ArrayList<DataVo> datas) {
		this.datas_ = datas;
	}

	public long getCardId() {
		return cardId_;
	}

	public void setCardId(long cardId) {
		this.cardId_ = cardId;
	}

	public String getIcon() {
		return icon_;
	}

	public void setIcon(String icon) {
		this.icon_ = icon;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type) {
		this.type_ = type;
	}

	public String getInToUrl() {
		return inToUrl_;
	}

	public void setInToUrl(String inToUrl) {
		this.inToUrl_ = inToUrl;
	}

	public int getScope() {
		return scope_;
	}

	public void setScope(int scope) {
		this.scope_ = scope;
	}

	public long getDeptId() {
		return deptId_;
	}

	public void setDeptId(long deptId) {
		this.deptId_ = deptId;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		this.uid_ = uid;
	}

	public int getRoleId() {
		return roleId_;
	}

	public void setRoleId(int roleId) {
		this.roleId_ = roleId;
	}

	public String getVRoles() {
		return vRoles_;
	}

	public void setVRoles(String vRoles) {
		this.vRoles_ = vRoles;
	}

	public int getIsShow() {
		return isShow_;
	}

	public void setIsShow(int isShow) {
		this.isShow_ = isShow;
	}

	public int getTag() {
		return tag_;
	}

	public void setTag(int tag) {
		this.tag_ = tag;
	}

	public int getXsTag() {
		return xsTag_;
	}

	public void setXsTag(int xsTag) {
		this.xsTag_ = xsTag;
	}

	public String getHorizontalIcon() {
		return horizontalIcon_;
	}

	public void setHorizontalIcon(String horizontalIcon) {
		this.horizontalIcon_ = horizontalIcon;
	}

	public int size() {
		// trailing optional fields still at their defaults are left out
		int _num = 16;
		// Walks back from the last field and stops at the first one not at its default. Example:
		// horizontalIcon empty, xsTag 0 and tag 5 give _num 14, so fields up through tag are
		// sized; if only uid is non-empty, deptId is still counted even when it is 0.
		if("".equals(horizontalIcon_)) {_num = 15;
		if(xsTag_==0) {_num = 14;
		if(tag_==0) {_num = 13;
		if(isShow_==0) {_num = 12;
		if("".equals(vRoles_)) {_num = 11;
		if(roleId_==0) {_num = 10;
		if("".equals(uid_)) {_num = 9;
		if(deptId_==0L) {_num = 8;
		}
		}
		}
		}
		}
		}
		}
		}
		int _size = 0;
		_size += 1;
		_size += 1;
		_size += MessagePacker.sizeOfString(name_);
		// Two tag bytes precede each list, matching the 4 and 6 that packData writes.
		_size += 1;
		_size += 1;
		// A null list contributes one byte for the 0 written in place of a count; otherwise the
		// encoded count plus each element's own size is added.
		if (shortCuts_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(shortCuts_.size());
			int shortCutsSize_ = shortCuts_.size();
			for (int i = 0; i < shortCutsSize_; i++) {
				_size += shortCuts_.get(i).size();
			}
		}
		_size += 1;
		_size += 1;
		if (datas_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(datas_.size());
			int datasSize_ = datas_.size();
			for (int i = 0; i < datasSize_; i++) {
				_size += datas_.get(i).size();
			}
		}
		_size += 1;
		_size += MessagePacker.sizeOfLong(cardId_);
		_size += 1;
		_size += MessagePacker.sizeOfString(icon_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(type_);
		_size += 1;
		_size += MessagePacker.sizeOfString(inToUrl_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(scope_);
		// Each check stops after the last field the trimming kept, mirroring the early returns in
		// packData.
		if(_num == 8) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfLong(deptId_);
		if(_num == 9) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfString(uid_);
		if(_num == 10) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfInt(roleId_);
		if(_num == 11) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfString(vRoles_);
		if(_num == 12) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfInt(isShow_);
		if(_num == 13) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfInt(tag_);
		if(_num == 14) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfInt(xsTag_);
		if(_num == 15) return _size;
		_size += 1;
		_size += MessagePacker.sizeOfString(horizontalIcon_);
		return _size;
	}

	public void packData(MessagePacker packet) {
		// trailing optional fields still at their defaults are left out
		int _num = 16;
		// Must use the same conditions as size; if they drift, the count byte written below and
		// the bytes emitted disagree with the length size reported.
		if("".equals(horizontalIcon_)) {_num = 15;
		if(xsTag_==0) {_num = 14;
		if(tag_==0) {_num = 13;
		if(isShow_==0) {_num = 12;
		if("".equals(vRoles_)) {_num = 11;
		if(roleId_==0) {_num = 10;
		if("".equals(uid_)) {_num = 9;
		if(deptId_==0L) {_num = 8;
		}
		}
		}
		}
		}
		}
		}
		}
		// The count is between 8 and 16, so it fits in the signed byte.
		packet.putByte((byte)_num);
		packet.putByte((byte) 3);
		packet.putString(name_);
		// Each list is introduced by tag 4 and then tag 6 before its element count.
		packet.putByte((byte) 4);
		packet.putByte((byte) 6);
		// null writes one 0 byte, whereas a non-null list writes putInt of its length, even when
		// that length is 0.
		if (shortCuts_ == null) {
			packet.putByte((byte) 0);
		} else {
			int shortCutsLength_ = shortCuts_.size();
			packet.putInt(shortCutsLength_);
			for (int i = 0; i < shortCutsLength_; i++) {
				shortCuts_.get(i).packData(packet);
			}
		}
		packet.putByte((byte) 4);
		packet.putByte((byte) 6);
		if (datas_ == null) {
			packet.putByte((byte) 0);
		} else {
			int datasLength_ = datas_.size();
			packet.putInt(datasLength_);
			for (int i = 0; i < datasLength_; i++) {
				datas_.get(i).packData(packet);
			}
		}
		packet.putByte((byte) 2);
		packet.putLong(cardId_);
		packet.putByte((byte) 3);
		packet.putString(icon_);
		packet.putByte((byte) 2);
		packet.putInt(type_);
		packet.putByte((byte) 3);
		packet.putString(inToUrl_);
		packet.putByte((byte) 2);
		packet.putInt(scope_);
		// Returns right after the last kept field; a count of 8 ends the record at scope.
		if(_num == 8) return;
		packet.putByte((byte) 2);
		packet.putLong(deptId_);
		if(_num == 9) return;
		packet.putByte((byte) 3);
		packet.putString(uid_);
		if(_num == 10) return;
		packet.putByte((byte) 2);
		packet.putInt(roleId_);
		if(_num == 11) return;
		packet.putByte((byte) 3);
		packet.putString(vRoles_);
		if(_num == 12) return;
		packet.putByte((byte) 2);
		packet.putInt(isShow_);
		if(_num == 13) return;
		packet.putByte((byte) 2);
		packet.putInt(tag_);
		if(_num == 14) return;
		packet.putByte((byte) 2);
		packet.putInt(xsTag_);
		if(_num == 15) return;
		packet.putByte((byte) 3);
		packet.putString(horizontalIcon_);
	}

	public void unpackData(MessagePacker packet) throws PackException {
		// Fewer than eight fields means a required field is absent and fails with code 3.
		byte _size_head_  = packet.readByte();
		if(_size_head_<8){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			name_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)4)){
			// The element count is read with readInt; negative values or values above 10485760
			// fail with code 3 before any list is allocated.
			int shortCutsLength_ = packet.readInt();
			if(shortCutsLength_>10485760||shortCutsLength_<0){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			// With a count of 0 the list is not replaced, so a reused instance keeps its previous
			// list and a fresh one keeps null.
			if(shortCutsLength_>0) shortCuts_ = new ArrayList<ShortCutVo>(shortCutsLength_);
			for(int i=0;i<shortCutsLength_;i++){
				ShortCutVo shortCuts_tmp = new ShortCutVo();
				shortCuts_tmp.unpackData(packet);
				// Each element decodes itself from the stream in turn, so all elements are
				// consumed before the fields that follow the list.
				shortCuts_.add(shortCuts_tmp);
			}
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)4)){
			int datasLength_ = packet.readInt();
			if(datasLength_>10485760||datasLength_<0){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(datasLength_>0) datas_ = new ArrayList<DataVo>(datasLength_);
			for(int i=0;i<datasLength_;i++){
				DataVo datas_tmp = new DataVo();
				datas_tmp.unpackData(packet);
				datas_.add(datas_tmp);
			}
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			cardId_ = packet.readLong();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			icon_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			type_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			inToUrl_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			scope_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		// From here each optional field is read only if the count covers it; when the count stops
		// short, that field and all after it keep their current values, which on a new instance
		// are the defaults packData trims.
		if(_size_head_<9) {
			for(int i_$=8;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		// deptId travels as a long under tag 2, matching putLong in packData.
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			deptId_ = packet.readLong();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<10) {
			for(int i_$=9;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			uid_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<11) {
			for(int i_$=10;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			// roleId, isShow, tag and xsTag are ints under tag 2.
			roleId_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<12) {
			for(int i_$=11;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			vRoles_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<13) {
			for(int i_$=12;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			isShow_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<14) {
			for(int i_$=13;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			tag_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<15) {
			for(int i_$=14;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			xsTag_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(_size_head_<16) {
			for(int i_$=15;i_$<_size_head_;i_$++) {
				packet.skipField();
			}
			return;
		}
		// The sixteenth field is the last one this class knows; any fields beyond a count of 16
		// are skipped by the loop that follows.
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			horizontalIcon_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		for(int i_$=16;i_$<_size_head_;i_$++) {
			packet.skipField();
		}
	}
}
