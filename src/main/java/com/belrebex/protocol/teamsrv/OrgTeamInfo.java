package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
创建组织需要的信息
 */
public class OrgTeamInfo implements Packable {
	
	protected String teamName_;	//组织名称
	protected String city_;	//城市
	protected String enterprise_;	//企业
	protected String mobile_;	//联系手机
	protected TreeMap<String, TeamMemberInfo> members_;	//待创建组织成员
	
	public OrgTeamInfo(){
	}
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add( "teamName" );
		fields.add( "city" );
		fields.add( "enterprise" );
		fields.add( "mobile" );
		fields.add( "members" );
		return fields;
	}
	
	//getter...
	public String getTeamName()
	{
		return teamName_;
	}
	//setter...
	public void setTeamName(String teamName)
	{
		teamName_ = teamName;
	}	
	//getter...
	public String getCity()
	{
		return city_;
	}
	//setter...
	public void setCity(String city)
	{
		city_ = city;
	}	
	//getter...
	public String getEnterprise()
	{
		return enterprise_;
	}
	//setter...
	public void setEnterprise(String enterprise)
	{
		enterprise_ = enterprise;
	}	
	//getter...
	public String getMobile()
	{
		return mobile_;
	}
	//setter...
	public void setMobile(String mobile)
	{
		mobile_ = mobile;
	}	
	//getter...
	public TreeMap<String, TeamMemberInfo> getMembers()
	{
		return members_;
	}
	//setter...
	public void setMembers(TreeMap<String, TeamMemberInfo> members)
	{
		members_ = members;
	}	
	
	@Override
	public int size()
	{
		// Example: all four strings plus a null map gives 1 + 4 type bytes + 4 string sizes + 3 +
		// 1.
		int bodylen = 1;	//for fields count
		bodylen += (1+MessagePacker.sizeOfString(teamName_));	//for field:teamName_
		bodylen += (1+MessagePacker.sizeOfString(city_));	//for field:city_
		bodylen += (1+MessagePacker.sizeOfString(enterprise_));	//for field:enterprise_
		bodylen += (1+MessagePacker.sizeOfString(mobile_));	//for field:mobile_
		bodylen += 3;	//for field:members_ (field type, key type, value type)
		if(members_ != null){
			bodylen += MessagePacker.sizeOfInt(members_.size());
			// Every value must be non-null, because size() and packData() are called on it.
			for (Map.Entry<String,TeamMemberInfo> fEntry : members_.entrySet()) {
				bodylen += MessagePacker.sizeOfString(fEntry.getKey());
				bodylen += fEntry.getValue().size();
			}
		}
		else{
			// One byte, matching the single zero byte packData writes for a null map.
			bodylen += 1;	//null marker
		}
		return bodylen;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		
		pk.putByte(( byte )5);	//package fields size
		pk.putByte(( byte )3);	//field type
		pk.putString(teamName_);	//pack field with name:teamName_
		pk.putByte(( byte )3);	//field type
		pk.putString(city_);	//pack field with name:city_
		pk.putByte(( byte )3);	//field type
		pk.putString(enterprise_);	//pack field with name:enterprise_
		pk.putByte(( byte )3);	//field type
		pk.putString(mobile_);	//pack field with name:mobile_
		// TreeMap iterates in ascending key order, so entries are always packed sorted by key.
		pk.putByte(( byte )5);	//field type
		pk.putByte(( byte )3);	//key type
		pk.putByte(( byte )6);	//value type
		if(members_ != null){
			pk.putInt(members_.size());
			for (Map.Entry<String,TeamMemberInfo> fEntry : members_.entrySet()) {
				pk.putString(fEntry.getKey());
				fEntry.getValue().packData(pk);
			}
		}
		else{
			pk.putByte(( byte )0);
		}
	}
	
	@Override
	public void unpackData(MessagePacker upk) throws PackException
	{
		int fldcnt = upk.getByte();
		if(fldcnt < 5){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		teamName_ = upk.getString();	//unpack field:teamName_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		city_ = upk.getString();	//unpack field:city_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		enterprise_ = upk.getString();	//unpack field:enterprise_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = upk.getString();	//unpack field:mobile_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )5)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int fEntryCount = upk.getInt();
		// Rejects negative or oversized counts (above 0xa00000, i.e. 10,485,760) before any
		// entries are read.
		if(fEntryCount > 0xa00000 || fEntryCount < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// members_ is always non-null after decoding, so a zero count yields an empty map rather
		// than null.
		members_ = new TreeMap<String, TeamMemberInfo>();
		for(int i=0; i<fEntryCount; ++i){
			String entryKey = upk.getString();
			TeamMemberInfo entryValue =  new TeamMemberInfo();
			entryValue.unpackData(upk);
			// A repeated key replaces the earlier entry, leaving the map smaller than the count.
			members_.put(entryKey, entryValue);
		}
		// Fields beyond the known 5 are skipped, so fields may only be appended after members.
		for(int i=5; i < fldcnt; ++i){
			upk.skipField();	//skip redundant field
		}
	}
}
