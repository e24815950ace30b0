/*
 * AppInfo holds one app's record and converts it to and from the binary form written by
 * MessagePacker. size() predicts how many bytes packData() will write, and both methods work out
 * the same member count by dropping trailing optional fields that still hold their empty values.
 * packData() writes a type byte before each value, in the order that names() lists. unpackData()
 * reads the fields back in that order, accepts as few as 25 members, and skips any beyond 32.
 * Whenever a field is added, names(), size(), packData() and unpackData() must all change together
 * or the byte counts will stop matching.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Fields from appId_ through adminUrl_ are always packed. The seven fields from tokenType_ through
 * webUrl_ are packed only as far as the last one that differs from its empty value.
 */
public class AppInfo implements Packable{
	protected	int	appType_;
	protected	int	version_;
	protected	int	isSubscribe_;
	protected	int	appPosition_;
	protected	int	tag_;
	protected	int	orgType_;
	protected	int	source_;
	protected	int	isOrg_;
	protected	int	tokenType_;
	protected	int	status_;
	protected	int	isAllOrg_;
	protected	int	needAuth_;
	protected	String	appId_;
	protected	String	h5Feature_;
	protected	String	androidPackage_;
	protected	String	androidActivity_;
	protected	String	iosSchema_;
	protected	String	appName_;
	protected	String	description_;
	protected	String	icon_;
	protected	String	appLanguage_;
	protected	String	appAbstract_;
	protected	String	textIntroduction_;
	protected	String	imgIntroduction_;
	protected	String	name_;
	protected	String	mobile_;
	protected	String	address_;
	protected	String	adminUrl_;
	/**
	 * A null list lets the member count drop below 28. A non-null list, even an empty one, keeps
	 * it at 27 or more.
	 */
	protected	ArrayList<ShortCutVo>	appShortcuts_;
	protected	VisibleSetting	visibleSetting_;
	protected	long	orgId_;
	protected	String	webUrl_;

	/**
	 * These defaults are the empty values the trimming chain tests for, except visibleSetting_,
	 * which is non-null here. A freshly built object therefore packs 28 members: webUrl_ "" gives
	 * 31, isAllOrg_ 0 gives 30, status_ 0 gives 29, orgId_ 0 gives 28, and the non-null
	 * visibleSetting_ stops the chain.
	 */
	public AppInfo(){
		tokenType_ = 0;
		visibleSetting_ = new VisibleSetting();
		orgId_ = 0;
		status_ = 0;
		isAllOrg_ = 0;
		webUrl_ = "";
	}

	/**
	 * The wire names of all 32 members, in the same order that packData() writes them and
	 * unpackData() reads them.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> container = new ArrayList<String>(32);
		container.add("app_id");
		container.add("app_type");
		container.add("h5_feature");
		container.add("androidPackage");
		container.add("androidActivity");
		container.add("iosSchema");
		container.add("app_name");
		container.add("description");
		container.add("icon");
		container.add("app_language");
		container.add("version");
		container.add("need_auth");
		container.add("is_subscribe");
		container.add("app_position");
		container.add("tag");
		container.add("org_type");
		container.add("source");
		container.add("appAbstract");
		container.add("textIntroduction");
		container.add("imgIntroduction");
		container.add("isOrg");
		container.add("name");
		container.add("mobile");
		container.add("address");
		container.add("adminUrl");
		container.add("tokenType");
		container.add("appShortcuts");
		container.add("visibleSetting");
		container.add("orgId");
		container.add("status");
		container.add("isAllOrg");
		container.add("webUrl");
		return container;
	}

	public String getAppId(){
		return appId_;
	}

	public void setAppId(String appId_){
		this.appId_ = appId_;
	}

	public int getAppType(){
		return appType_;
	}

	public void setAppType(int appType_){
		this.appType_ = appType_;
	}

	public String getH5Feature(){
		return h5Feature_;
	}

	public void setH5Feature(String h5Feature_){
		this.h5Feature_ = h5Feature_;
	}

	public String getAndroidPackage(){
		return androidPackage_;
	}

	public void setAndroidPackage(String androidPackage_){
		this.androidPackage_ = androidPackage_;
	}

	public String getAndroidActivity(){
		return androidActivity_;
	}

	public void setAndroidActivity(String androidActivity_){
		this.androidActivity_ = androidActivity_;
	}

	public String getIosSchema(){
		return iosSchema_;
	}

	public void setIosSchema(String iosSchema_){
		this.iosSchema_ = iosSchema_;
	}

	public String getAppName(){
		return appName_;
	}

	public void setAppName(String appName_){
		this.appName_ = appName_;
	}

	public String getDescription(){
		return description_;
	}

	public void setDescription(String description_){
		this.description_ = description_;
	}

	public String getIcon(){
		return icon_;
	}

	public void setIcon(String icon_){
		this.icon_ = icon_;
	}

	public String getAppLanguage(){
		return appLanguage_;
	}

	public void setAppLanguage(String appLanguage_){
		this.appLanguage_ = appLanguage_;
	}

	public int getVersion(){
		return version_;
	}

	public void setVersion(int version_){
		this.version_ = version_;
	}

	public int getNeedAuth(){
		return needAuth_;
	}

	public void setNeedAuth(int needAuth_){
		this.needAuth_ = needAuth_;
	}

	public int getIsSubscribe(){
		return isSubscribe_;
	}

	public void setIsSubscribe(int isSubscribe_){
		this.isSubscribe_ = isSubscribe_;
	}

	public int getAppPosition(){
		return appPosition_;
	}

	public void setAppPosition(int appPosition_){
		this.appPosition_ = appPosition_;
	}

	public int getTag(){
		return tag_;
	}

	public void setTag(int tag_){
		this.tag_ = tag_;
	}

	public int getOrgType(){
		return orgType_;
	}

	public void setOrgType(int orgType_){
		this.orgType_ = orgType_;
	}

	public int getSource(){
		return source_;
	}

	public void setSource(int source_){
		this.source_ = source_;
	}

	public String getAppAbstract(){
		return appAbstract_;
	}

	public void setAppAbstract(String appAbstract_){
		this.appAbstract_ = appAbstract_;
	}

	public String getTextIntroduction(){
		return textIntroduction_;
	}

	public void setTextIntroduction(String textIntroduction_){
		this.textIntroduction_ = textIntroduction_;
	}

	public String getImgIntroduction(){
		return imgIntroduction_;
	}

	public void setImgIntroduction(String imgIntroduction_){
		this.imgIntroduction_ = imgIntroduction_;
	}

	public int getIsOrg(){
		return isOrg_;
	}

	public void setIsOrg(int isOrg_){
		this.isOrg_ = isOrg_;
	}

	public String getName(){
		return name_;
	}

	public void setName(String name_){
		this.name_ = name_;
	}

	public String getMobile(){
		return mobile_;
	}

	public void setMobile(String mobile_){
		this.mobile_ = mobile_;
	}

	public String getAddress(){
		return address_;
	}

	public void setAddress(String address_){
		this.address_ = address_;
	}

	public String getAdminUrl(){
		return adminUrl_;
	}

	public void setAdminUrl(String adminUrl_){
		this.adminUrl_ = adminUrl_;
	}

	public int getTokenType(){
		return tokenType_;
	}

	public void setTokenType(int tokenType_){
		this.tokenType_ = tokenType_;
	}

	public ArrayList<ShortCutVo> getAppShortcuts(){
		return appShortcuts_;
	}

	/**
	 * Passing null here allows tokenType_ to be dropped as well, provided every later optional
	 * field is also empty.
	 */
	public void setAppShortcuts(ArrayList<ShortCutVo> appShortcuts_){
		this.appShortcuts_ = appShortcuts_;
	}

	public VisibleSetting getVisibleSetting(){
		return visibleSetting_;
	}

	/**
	 * Setting null allows the count to fall below 28, but only when orgId_, status_, isAllOrg_ and
	 * webUrl_ are all empty.
	 */
	public void setVisibleSetting(VisibleSetting visibleSetting_){
		this.visibleSetting_ = visibleSetting_;
	}

	public long getOrgId(){
		return orgId_;
	}

	public void setOrgId(long orgId_){
		this.orgId_ = orgId_;
	}

	public int getStatus(){
		return status_;
	}

	public void setStatus(int status_){
		this.status_ = status_;
	}

	public int getIsAllOrg(){
		return isAllOrg_;
	}

	public void setIsAllOrg(int isAllOrg_){
		this.isAllOrg_ = isAllOrg_;
	}

	public String getWebUrl(){
		return webUrl_;
	}

	/**
	 * Any webUrl_ other than "" forces all 32 members to be written. A null value also fails the
	 * "".equals test, so null counts as present.
	 */
	public void setWebUrl(String webUrl_){
		this.webUrl_ = webUrl_;
	}

	@Override
	public int size() {
		// Works down from 32 and stops at the first trailing field that is not empty, so a field
		// is dropped only if every field after it was dropped too. Example: with webUrl_ "",
		// isAllOrg_ 0 and status_ 5, the count is 30.
		byte memberCount = 32;
		if ("".equals(webUrl_)) {
			--memberCount;
			if (isAllOrg_ == 0) {
				--memberCount;
				if (status_ == 0) {
					--memberCount;
					if (orgId_ == 0L) {
						--memberCount;
						if (visibleSetting_ == null) {
							--memberCount;
							if (appShortcuts_ == null) {
								--memberCount;
								if (tokenType_ == 0) {
									--memberCount;
								}
							}
						}
					}
				}
			}
		}
		// member count byte plus one type byte for each of the 25 mandatory fields
		int len = 26;
		len += MessagePacker.stringSize(appId_);
		len += MessagePacker.intSize(appType_);
		len += MessagePacker.stringSize(h5Feature_);
		len += MessagePacker.stringSize(androidPackage_);
		len += MessagePacker.stringSize(androidActivity_);
		len += MessagePacker.stringSize(iosSchema_);
		len += MessagePacker.stringSize(appName_);
		len += MessagePacker.stringSize(description_);
		len += MessagePacker.stringSize(icon_);
		len += MessagePacker.stringSize(appLanguage_);
		len += MessagePacker.intSize(version_);
		len += MessagePacker.intSize(needAuth_);
		len += MessagePacker.intSize(isSubscribe_);
		len += MessagePacker.intSize(appPosition_);
		len += MessagePacker.intSize(tag_);
		len += MessagePacker.intSize(orgType_);
		len += MessagePacker.intSize(source_);
		len += MessagePacker.stringSize(appAbstract_);
		len += MessagePacker.stringSize(textIntroduction_);
		len += MessagePacker.stringSize(imgIntroduction_);
		len += MessagePacker.intSize(isOrg_);
		len += MessagePacker.stringSize(name_);
		len += MessagePacker.stringSize(mobile_);
		len += MessagePacker.stringSize(address_);
		len += MessagePacker.stringSize(adminUrl_);
		if (memberCount == 25)
			return len;
		// One type byte for tokenType_, followed by its int.
		len += 1;
		len += MessagePacker.intSize(tokenType_);
		if (memberCount == 26)
			return len;
		// Two bytes, one for the list type and one for the element type, matching the two putByte
		// calls in packData().
		len += 2;
		// A null list is written as a single zero byte rather than an int count.
		if (appShortcuts_ == null)
			len += 1;
		else{
			len += MessagePacker.intSize(appShortcuts_.size());
			for (int i = 0; i < appShortcuts_.size(); ++i)
				len += appShortcuts_.get(i).size();
		}
		if (memberCount == 27)
			return len;
		len += 1;
		// At this point the count is at least 28. When it is exactly 28, the chain stopped because
		// visibleSetting_ was non-null.
		len += visibleSetting_.size();
		if (memberCount == 28)
			return len;
		len += 1;
		// orgId_ is sized as a long, even though the type byte written before it is the same one
		// used for ints.
		len += MessagePacker.longSize(orgId_);
		if (memberCount == 29)
			return len;
		len += 1;
		len += MessagePacker.intSize(status_);
		if (memberCount == 30)
			return len;
		len += 1;
		len += MessagePacker.intSize(isAllOrg_);
		if (memberCount == 31)
			return len;
		len += 1;
		len += MessagePacker.stringSize(webUrl_);
		return len;
	}

	@Override
	public void packData(MessagePacker packer) {
		// This chain must stay the same as the one in size(). If the two differ, the predicted
		// length and the written bytes no longer match.
		byte memberCount = 32;
		if ("".equals(webUrl_)) {
			--memberCount;
			if (isAllOrg_ == 0) {
				--memberCount;
				if (status_ == 0) {
					--memberCount;
					if (orgId_ == 0L) {
						--memberCount;
						if (visibleSetting_ == null) {
							--memberCount;
							if (appShortcuts_ == null) {
								--memberCount;
								if (tokenType_ == 0) {
									--memberCount;
								}
							}
						}
					}
				}
			}
		}
		// The member count goes first, so that unpackData() knows how many fields follow.
		packer.putByte(memberCount);
		// Type codes as written here: 3 comes before strings, 2 before ints and the long, 4 and 6
		// before the list, and 6 before the nested object.
		packer.putByte((byte)3);
		packer.putString(appId_);
		packer.putByte((byte)2);
		packer.putInt(appType_);
		packer.putByte((byte)3);
		packer.putString(h5Feature_);
		packer.putByte((byte)3);
		packer.putString(androidPackage_);
		packer.putByte((byte)3);
		packer.putString(androidActivity_);
		packer.putByte((byte)3);
		packer.putString(iosSchema_);
		packer.putByte((byte)3);
		packer.putString(appName_);
		packer.putByte((byte)3);
		packer.putString(description_);
		packer.putByte((byte)3);
		packer.putString(icon_);
		packer.putByte((byte)3);
		packer.putString(appLanguage_);
		packer.putByte((byte)2);
		packer.putInt(version_);
		packer.putByte((byte)2);
		packer.putInt(needAuth_);
		packer.putByte((byte)2);
		packer.putInt(isSubscribe_);
		packer.putByte((byte)2);
		packer.putInt(appPosition_);
		packer.putByte((byte)2);
		packer.putInt(tag_);
		packer.putByte((byte)2);
		packer.putInt(orgType_);
		packer.putByte((byte)2);
		packer.putInt(source_);
		packer.putByte((byte)3);
		packer.putString(appAbstract_);
		packer.putByte((byte)3);
		packer.putString(textIntroduction_);
		packer.putByte((byte)3);
		packer.putString(imgIntroduction_);
		packer.putByte((byte)2);
		packer.putInt(isOrg_);
		packer.putByte((byte)3);
		packer.putString(name_);
		packer.putByte((byte)3);
		packer.putString(mobile_);
		packer.putByte((byte)3);
		packer.putString(address_);
		packer.putByte((byte)3);
		packer.putString(adminUrl_);
		// Each early return stops right after the last member the count includes. Example: a count
		// of 27 ends just after the shortcut list.
		if (memberCount == 25)
			return;
		packer.putByte((byte)2);
		packer.putInt(tokenType_);
		if (memberCount == 26)
			return;
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// A null list is written as one zero byte. Otherwise the int count is followed by each
		// element's own packed data.
		if (appShortcuts_ == null)
			packer.putByte((byte)0);
		else{
			packer.putInt(appShortcuts_.size());
			for (int i = 0; i < appShortcuts_.size(); ++i)
				appShortcuts_.get(i).packData(packer);
		}
		if (memberCount == 27)
			return;
		packer.putByte((byte)6);
		// The nested object writes its own member count and fields inline, with no length prefix.
		visibleSetting_.packData(packer);
		if (memberCount == 28)
			return;
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		if (memberCount == 29)
			return;
		packer.putByte((byte)2);
		packer.putInt(status_);
		if (memberCount == 30)
			return;
		packer.putByte((byte)2);
		packer.putInt(isAllOrg_);
		if (memberCount == 31)
			return;
		packer.putByte((byte)3);
		packer.putString(webUrl_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		// A count below 25 means a mandatory field is missing, so the message is rejected with
		// code 3 before any field is read.
		byte memberCount = packer.getByte();
		if (memberCount < 25){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// This do/while(false) block lets any type mismatch break out to the single throw at the
		// end. Every field read before the mismatch keeps its new value.
		do{
			// The stored type of each field is checked before its value is read, so a misaligned
			// stream fails fast instead of decoding garbage.
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			appId_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			appType_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			h5Feature_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			androidPackage_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			androidActivity_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			iosSchema_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			appName_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			description_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			icon_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			appLanguage_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			version_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			needAuth_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			isSubscribe_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			appPosition_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			tag_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			orgType_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			source_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			appAbstract_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			textIntroduction_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			imgIntroduction_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
				break;
			}
			isOrg_ = packer.getInt();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			name_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			mobile_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			address_ = packer.getString();
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
				break;
			}
			adminUrl_ = packer.getString();
			// Optional fields are read only when the count includes them. Fields beyond the count
			// keep their current values. Example: a count of 26 sets tokenType_ and leaves
			// appShortcuts_, visibleSetting_, orgId_, status_, isAllOrg_ and webUrl_ as they were.
			if (memberCount >= 26){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
					break;
				}
				tokenType_ = packer.getInt();
			}
			if (memberCount >= 27){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)){
					break;
				}
				int count1 = packer.getInt();
				// A negative count, or one above 10485760, is rejected as a length error before
				// any list is allocated.
				if (count1 > 10485760 || count1 < 0){
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// A new list is made only for a positive count. A zero count sets appShortcuts_
				// to null.
				if (count1 > 0)
					appShortcuts_ = new ArrayList<ShortCutVo>(count1);
				else
					appShortcuts_ = null;
				// Each element unpacks itself from the shared packer, so the elements must be read
				// in stream order.
				for (int i = 0; i < count1; ++i){
					ShortCutVo instance1 = new ShortCutVo();
					instance1.unpackData(packer);
					appShortcuts_.add(instance1);
				}
			}
			if (memberCount >= 28){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)){
					break;
				}
				// An existing instance is reused and filled in place. A new one is created only if
				// a setter left the field null.
				if (visibleSetting_ == null)
					visibleSetting_ = new VisibleSetting();
				visibleSetting_.unpackData(packer);
			}
			if (memberCount >= 29){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
					break;
				}
				orgId_ = packer.getLong();
			}
			if (memberCount >= 30){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
					break;
				}
				status_ = packer.getInt();
			}
			if (memberCount >= 31){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)){
					break;
				}
				isAllOrg_ = packer.getInt();
			}
			if (memberCount >= 32){
				if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)){
					break;
				}
				webUrl_ = packer.getString();
			}
			// skip fields added by newer protocol versions
			for (int i = 32; i < memberCount; ++i)
				packer.skipField();
			// Normal exit after the skipped fields. The throw below is reached only through one of
			// the breaks.
			return;
		} while (false);
		// Code 5 reports a type byte that did not match the field expected at that position.
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	}
}
