/*
 * Holds an enterprise app's settings and the organisation, department and user ids tied to it, and
 * converts them to and from the MessagePacker wire form. size estimates the bytes packData will
 * write, packData emits a field-count byte and then fourteen tagged fields in a fixed order, and
 * unpackData reads them back in that same order, checking each tag. size, packData, unpackData and
 * names must change together whenever a field is added, removed or moved.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SaveEnterpriseAppDetailDto implements Packable{

	protected String appId_;
	protected String appSecret_;
	protected String appToken_;
	protected String ipList_;
	protected String callbackUrl_;
	protected String h5Url_;
	protected String adminUrl_;
	protected String appName_;
	protected String appIcon_;
	protected String appDesc_;
	protected long orgId_;
	/**
	 * Stays null until set or until unpackData reads a nonzero count; a null list is packed as one
	 * zero byte where the element count would go.
	 */
	protected ArrayList<Long> deptIds_ = null;
	protected ArrayList<Long> uids_ = null;
	protected boolean isOrg_;
	
	/**
	 * Returns the field names in the order packData writes them; the department list appears as
	 * dept_ids, unlike its accessors.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(14);
		temp.add("appId");
		temp.add("appSecret");
		temp.add("appToken");
		temp.add("ipList");
		temp.add("callbackUrl");
		temp.add("h5Url");
		temp.add("adminUrl");
		temp.add("appName");
		temp.add("appIcon");
		temp.add("appDesc");
		temp.add("orgId");
		temp.add("dept_ids");
		temp.add("uids");
		temp.add("isOrg");
		return temp;
	}
	public String getAppId(){
		return appId_;	
	}
	public void setAppId(String appId){
		this.appId_ = appId;	
	}
	public String getAppSecret(){
		return appSecret_;	
	}
	public void setAppSecret(String appSecret){
		this.appSecret_ = appSecret;	
	}
	public String getAppToken(){
		return appToken_;	
	}
	public void setAppToken(String appToken){
		this.appToken_ = appToken;	
	}
	public String getIpList(){
		return ipList_;	
	}
	public void setIpList(String ipList){
		this.ipList_ = ipList;	
	}
	public String getCallbackUrl(){
		return callbackUrl_;	
	}
	public void setCallbackUrl(String callbackUrl){
		this.callbackUrl_ = callbackUrl;	
	}
	public String getH5Url(){
		return h5Url_;	
	}
	public void setH5Url(String h5Url){
		this.h5Url_ = h5Url;	
	}
	public String getAdminUrl(){
		return adminUrl_;	
	}
	public void setAdminUrl(String adminUrl){
		this.adminUrl_ = adminUrl;	
	}
	public String getAppName(){
		return appName_;	
	}
	public void setAppName(String appName){
		this.appName_ = appName;	
	}
	public String getAppIcon(){
		return appIcon_;	
	}
	public void setAppIcon(String appIcon){
		this.appIcon_ = appIcon;	
	}
	public String getAppDesc(){
		return appDesc_;	
	}
	public void setAppDesc(String appDesc){
		this.appDesc_ = appDesc;	
	}
	public long getOrgId(){
		return orgId_;	
	}
	public void setOrgId(long orgId){
		this.orgId_ = orgId;	
	}
	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}
	/**
	 * Keeps a reference to the caller's list, so later changes to that list show up in what gets
	 * packed.
	 */
	public void setDeptIds(ArrayList<Long> deptIds) {
		this.deptIds_ = deptIds; 
	}
	public ArrayList<Long> getUids() {
		return uids_;
	}
	public void setUids(ArrayList<Long> uids) {
		this.uids_ = uids; 
	}
	public boolean getIsOrg() {
		return isOrg_;
	}
	public void setIsOrg(boolean isOrg) {
		this.isOrg_ = isOrg; 
	}	
	/**
	 * The 18 fixed bytes are one count byte, fourteen tag bytes and the element-type byte after
	 * each of the two list tags, which make 17, plus one for isOrg_, whose value has no size call
	 * here. Each string, the long and every list element then add their packer-reported size.
	 */
	@Override
	public int size() {
		int length = 18;
		length += MessagePacker.sizeString(this.appId_);
		length += MessagePacker.sizeString(this.appSecret_);
		length += MessagePacker.sizeString(this.appToken_);
		length += MessagePacker.sizeString(this.ipList_);
		length += MessagePacker.sizeString(this.callbackUrl_);
		length += MessagePacker.sizeString(this.h5Url_);
		length += MessagePacker.sizeString(this.adminUrl_);
		length += MessagePacker.sizeString(this.appName_);
		length += MessagePacker.sizeString(this.appIcon_);
		length += MessagePacker.sizeString(this.appDesc_);
		length += MessagePacker.sizeLong(this.orgId_);
		// A null list costs one byte, matching the single zero byte packData writes in place of a
		// count.
		if (deptIds_ == null) {
			length += 1;
		} else {
			length += MessagePacker.sizeInt(deptIds_.size());
			for (int i=0;i<deptIds_.size();i++) {
				length += MessagePacker.sizeLong(deptIds_.get(i));
			}
		}
		if (uids_ == null) {
			length += 1;
		} else {
			length += MessagePacker.sizeInt(uids_.size());
			for (int i=0;i<uids_.size();i++) {
				length += MessagePacker.sizeLong(uids_.get(i));
			}
		}		
		return length;
	}

	/**
	 * The write order must match unpackData exactly, because the reader matches fields by position
	 * and tag only.
	 */
	@Override
	public void packData(MessagePacker packer) {
		int count = 14;
		packer.writeByte((byte) count);
		packer.writeByte((byte)3);
		packer.writeString(this.appId_);
		packer.writeByte((byte)3);
		packer.writeString(this.appSecret_);
		packer.writeByte((byte)3);
		packer.writeString(this.appToken_);
		packer.writeByte((byte)3);
		packer.writeString(this.ipList_);
		packer.writeByte((byte)3);
		packer.writeString(this.callbackUrl_);
		packer.writeByte((byte)3);
		packer.writeString(this.h5Url_);
		packer.writeByte((byte)3);
		packer.writeString(this.adminUrl_);
		packer.writeByte((byte)3);
		packer.writeString(this.appName_);
		packer.writeByte((byte)3);
		packer.writeString(this.appIcon_);
		packer.writeByte((byte)3);
		packer.writeString(this.appDesc_);
		packer.writeByte((byte)2);
		packer.writeLong(this.orgId_);
		// Each list is tagged 4 and then given element-type byte 2, the same tag orgId_ carries
		// for its long.
		packer.writeByte((byte)4);
		packer.writeByte((byte) 2);
		// A null list writes one zero byte at the position that unpackData reads as the count with
		// readInt.
		if(deptIds_ == null) {
			packer.writeByte((byte)0);
		} else {
			packer.writeInt(deptIds_.size());
			for (int i=0;i<deptIds_.size();i++) {
				packer.writeLong(deptIds_.get(i).longValue());
			}
		}
		packer.writeByte((byte)4);
		packer.writeByte((byte) 2);
		if(uids_ == null) {
			packer.writeByte((byte)0);
		} else {
			packer.writeInt(uids_.size());
			for (int i=0;i<uids_.size();i++) {
				packer.writeLong(uids_.get(i).longValue());
			}
		}
		packer.writeByte((byte)1);
		packer.writeBoolean(isOrg_);
	}

	/**
	 * Reads fields in packData's order. It throws PackException code 5 as soon as a tag does not
	 * match the expected type, and code 3 for a bad field or element count. Fields read before a
	 * failure stay set.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		int count = 14;
		int length = packer.readByte();
		// Fewer than 14 announced fields is refused because each field here is required; a larger
		// count is accepted, and the extra fields are skipped at the end.
		if (length < count) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appId_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appSecret_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appToken_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.ipList_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.callbackUrl_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.h5Url_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.adminUrl_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appName_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appIcon_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appDesc_ = packer.readString(); 
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.orgId_ = packer.readLong(); 
		// The list tag and its element-type byte are taken here as one field type, since readInt
		// for the count follows directly.
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int tempCount = packer.readInt();
		// 10 << 20 is 10,485,760; a larger or negative count is refused before a list is allocated
		// with that capacity.
		if (tempCount > 10 << 20 || tempCount < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A count of zero allocates nothing, so after an empty or null list the field keeps what
		// it held, which is null on a fresh object.
		if (tempCount > 0) {
			this.deptIds_ = new ArrayList<Long>(tempCount);
		}
		for (int i = 0; i < tempCount; i++) {
			Long temp = new Long(packer.readLong());
			this.deptIds_.add(temp);
		}
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		tempCount = packer.readInt();
		if (tempCount > 10 << 20 || tempCount < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (tempCount > 0) {
			this.uids_ = new ArrayList<Long>(tempCount);
		}
		for (int i = 0; i < tempCount; i++) {
			Long temp = new Long(packer.readLong());
			this.uids_.add(temp);
		}
		if (!MessagePacker.typeMatches(packer.readFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isOrg_ = packer.readBoolean(); 
		// Skips fields beyond the fourteen known here; for example, a length of 16 skips two
		// fields and leaves the packer just after this object.
		for (int i = count; i < length; ++i) {
            packer.skipField();
		}
	}
}
