/*
 * Describes one group of shortcuts with its flags, id, order and type, and converts it to and from
 * the MessagePacker wire form. Each shortcut is nested as a ShortCutVo through that class's own
 * size, packData and unpackData. The last field, forcePopup, is optional: it is written only when
 * nonzero, so the count byte is 9 or 10, and unpackData accepts either. size, packData and
 * unpackData must list the fields in the same order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ShortCutGroup implements Packable{

	protected String name_;
	protected int isRename_;
	protected int isDelete_;
	protected int isEdit_;
	protected ArrayList<ShortCutVo> shortCuts_ = null;
	protected long shortCutGroupId_;
	protected int sequence_;
	protected int isWhitePanel_;
	protected int type_;
	/**
	 * The 0 default lets packData drop this field: a reader that receives only 9 fields keeps its
	 * own 0, so the value still round-trips.
	 */
	protected int forcePopup_ = 0;
	
	/**
	 * Names follow the wire order, with the optional forcePopup last.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(10);
		temp.add("name");
		temp.add("isRename");
		temp.add("isDelete");
		temp.add("isEdit");
		temp.add("shortCuts");
		temp.add("shortCutGroupId");
		temp.add("sequence");
		temp.add("isWhitePanel");
		temp.add("type");
		temp.add("forcePopup");
		return temp;
	}
	public String getName(){
		return name_;	
	}
	public void setName(String name){
		this.name_ = name;	
	}
	public int getIsRename(){
		return isRename_;	
	}
	public void setIsRename(int isRename){
		this.isRename_ = isRename;	
	}
	public int getIsDelete(){
		return isDelete_;	
	}
	public void setIsDelete(int isDelete){
		this.isDelete_ = isDelete;	
	}
	public int getIsEdit(){
		return isEdit_;	
	}
	public void setIsEdit(int isEdit){
		this.isEdit_ = isEdit;	
	}
	public ArrayList<ShortCutVo> getShortCuts() {
		return shortCuts_;
	}
	public void setShortCuts(ArrayList<ShortCutVo> shortCuts) {
		this.shortCuts_ = shortCuts; 
	}	
	public long getShortCutGroupId(){
		return shortCutGroupId_;	
	}
	public void setShortCutGroupId(long shortCutGroupId){
		this.shortCutGroupId_ = shortCutGroupId;	
	}
	public int getSequence(){
		return sequence_;	
	}
	public void setSequence(int sequence){
		this.sequence_ = sequence;	
	}
	public int getIsWhitePanel(){
		return isWhitePanel_;	
	}
	public void setIsWhitePanel(int isWhitePanel){
		this.isWhitePanel_ = isWhitePanel;	
	}
	public int getType(){
		return type_;	
	}
	public void setType(int type){
		this.type_ = type;	
	}
	public int getForcePopup(){
		return forcePopup_;	
	}
	public void setForcePopup(int forcePopup){
		this.forcePopup_ = forcePopup;	
	}
	@Override
	public int size() {
		// the trailing forcePopup field is left out while it holds its default value
		byte count = 10;
		if (forcePopup_ == 0) {
			count--;
		}
		// One count byte, plus ten fixed bytes: the nine tag bytes of the fields before forcePopup
		// and the element-type byte after the shortCuts tag.
		int length = 1;
		length += 10;
		length += MessagePacker.sizeString(this.name_);
		length += MessagePacker.sizeInt(this.isRename_);
		length += MessagePacker.sizeInt(this.isDelete_);
		length += MessagePacker.sizeInt(this.isEdit_);
		if (shortCuts_ == null) {
			length += 1;
		} else {
			length += MessagePacker.sizeInt(shortCuts_.size());
			for (int i=0;i<shortCuts_.size();i++) {
				// Each nested shortcut adds its own size(), matching the packData call that writes
				// it.
				length += shortCuts_.get(i).size();
			}
		}
		length += MessagePacker.sizeLong(this.shortCutGroupId_);
		length += MessagePacker.sizeInt(this.sequence_);
		length += MessagePacker.sizeInt(this.isWhitePanel_);
		length += MessagePacker.sizeInt(this.type_);
		// When forcePopup_ is 0 the total stops here; otherwise, for a value such as 3, one tag
		// byte plus sizeInt(3) are added.
		if (count == 9) {
			return length;
		}
		length += 1;
		length += MessagePacker.sizeInt(this.forcePopup_);
		return length;
	}

	/**
	 * Writes 9 or 10 fields depending on forcePopup_; this count must agree with the one in size
	 * so the size estimate matches the bytes written.
	 */
	@Override
	public void packData(MessagePacker packer) {
		byte count = 10;
		if (forcePopup_ == 0) {
			count--;
		}
		packer.writeByte((byte) count);
		packer.writeByte((byte)3);
		packer.writeString(this.name_);
		packer.writeByte((byte)2);
		packer.writeInt(this.isRename_);
		packer.writeByte((byte)2);
		packer.writeInt(this.isDelete_);
		packer.writeByte((byte)2);
		packer.writeInt(this.isEdit_);
		// The shortCuts list is tagged 4 with element-type byte 6, and each element is written as
		// a whole nested object by its own packData.
		packer.writeByte((byte)4);
		packer.writeByte((byte) 6);
		if(shortCuts_ == null) {
			packer.writeByte((byte)0);
		} else {
			packer.writeInt(shortCuts_.size());
			for (int i=0;i<shortCuts_.size();i++) {
				shortCuts_.get(i).packData(packer);
			}
		}
		packer.writeByte((byte)2);
		packer.writeLong(this.shortCutGroupId_);
		packer.writeByte((byte)2);
		packer.writeInt(this.sequence_);
		packer.writeByte((byte)2);
		packer.writeInt(this.isWhitePanel_);
		packer.writeByte((byte)2);
		packer.writeInt(this.type_);
		// Returns after type_, so the tag and value for forcePopup are written only when the count
		// byte says 10.
		if (count == 9) {
			return;
		}
		packer.writeByte((byte)2);
		packer.writeInt(this.forcePopup_);
	}

	/**
	 * Reads the nine required fields in order, then forcePopup only if the sender announced at
	 * least ten. It throws PackException code 5 on a tag mismatch and code 3 on a bad count.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte count = 9;
		byte length = packer.readByte();
		// Fewer than nine fields means a required field is missing, so the group is refused.
		if (length < count) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isRename_ = packer.readInt(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isDelete_ = packer.readInt(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isEdit_ = packer.readInt(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int tempCount = packer.readInt();
		if (tempCount > 10 << 20 || tempCount < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (tempCount > 0) {
			this.shortCuts_ = new ArrayList<ShortCutVo>(tempCount);
		}
		// Each element is decoded by a fresh ShortCutVo that reads straight from the same packer.
		// A failure inside one element stops this whole group and leaves the list partly filled.
		for (int i = 0; i < tempCount; i++) {
			ShortCutVo temp = new ShortCutVo();
			temp.unpackData(packer);
			this.shortCuts_.add(temp);
		}
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.shortCutGroupId_ = packer.readLong(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.sequence_ = packer.readInt(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isWhitePanel_ = packer.readInt(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.type_ = packer.readInt(); 
		// count is raised to 10 to test whether forcePopup was sent; if not, it drops back to 9
		// and forcePopup_ keeps its current value. For example, a length of 9 reads and skips
		// nothing more, while a length of 12 reads forcePopup and then skips two unknown fields.
		count++;
		if (length < count) {
			count--;
		} else {
			if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.forcePopup_ = packer.readInt(); 
		}
		// Skips whatever the sender wrote past the fields read here, leaving the packer just after
		// this group.
		for (int i = count; i < length; ++i) {
            packer.skipField();
		}
	}
}
