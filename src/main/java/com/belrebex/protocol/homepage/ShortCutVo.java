/*
 * Holds one shortcut record and converts it to and from the MessagePacker wire format through the
 * Packable methods. The first fifteen fields are always written. The nine after them are appended
 * in a fixed order, and any trailing ones still at their default are left off, with a leading
 * count byte telling the reader how many follow. size() and packData() run the same trimming, so
 * the size matches the bytes written. unpackData() reads the same order back, leaves unsent fields
 * unchanged and skips any beyond the twenty-four it knows; names() lists the fields in that wire
 * order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ShortCutVo implements Packable {

	protected int targetType_;
	protected String target_;
	protected String name_;
	protected String icon_;
	protected int parentId_;
	protected int sequence_;
	protected int type_;
	protected String appId_;
	protected int appSrc_;
	protected int rGet_;
	protected String desc_;
	protected int isNew_;
	protected long siteId_;
	protected long accountId_;
	protected long shortCutId_;
    /**
     * tokenType_ through bgColor_ form the optional tail. Apart from visibleSetting_, their
     * initial values are the defaults that size() and packData() test when deciding how many of
     * them to send.
     */
    protected int tokenType_ = 0;
    /**
     * Starts as a non-null object while the trimming treats only null as default. So on a fresh
     * object the sent count stops at 17 and never falls below it, unless this is set to null.
     */
    protected VisibleSetting visibleSetting_ = new VisibleSetting();
    protected int isVisibleModified_ = 0;
    protected long gId_ = 0;
    protected boolean needUpdateApp_ = false;
    protected int isHot_ = 0;
    protected int isWebUrl_ = 0;
    protected String webUrl_ = "";
    protected String bgColor_ = "";

	public int getTargetType() {
		return targetType_;
	}

	public void setTargetType(int targetType) {
		targetType_ = targetType;
	}

	public String getTarget() {
		return target_;
	}

	public void setTarget(String target) {
		target_ = target;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public String getIcon() {
		return icon_;
	}

	public void setIcon(String icon) {
		icon_ = icon;
	}

	public int getParentId() {
		return parentId_;
	}

	public void setParentId(int parentId) {
		parentId_ = parentId;
	}

	public int getSequence() {
		return sequence_;
	}

	public void setSequence(int sequence) {
		sequence_ = sequence;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type) {
		type_ = type;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId) {
		appId_ = appId;
	}

	public int getAppSrc() {
		return appSrc_;
	}

	public void setAppSrc(int appSrc) {
		appSrc_ = appSrc;
	}

	public int getRGet() {
		return rGet_;
	}

	public void setRGet(int r_get) {
		rGet_ = r_get;
	}

	public String getDesc() {
		return desc_;
	}

	public void setDesc(String desc) {
		desc_ = desc;
	}

	public int getIsNew() {
		return isNew_;
	}

	public void setIsNew(int is_new) {
		isNew_ = is_new;
	}

	public long getSiteId() {
		return siteId_;
	}

	public void setSiteId(long siteId) {
		siteId_ = siteId;
	}

	public long getAccountId() {
		return accountId_;
	}

	public void setAccountId(long accountId) {
		accountId_ = accountId;
	}

	public long getShortCutId() {
		return shortCutId_;
	}

	public void setShortCutId(long shortCutId) {
		shortCutId_ = shortCutId;
	}

    public int getTokenType() {
        return tokenType_;
    }

    public void setTokenType(int tokenType) {
        tokenType_ = tokenType;
    }

    /**
     * Returns the held object itself, so changes made through it are what the next packData()
     * writes.
     */
    public VisibleSetting getVisibleSetting() {
        return visibleSetting_;
    }

    /**
     * A null value is accepted: packing writes a fresh VisibleSetting in its slot when a later
     * field forces slot 17 out, and unpacking creates one before filling it.
     */
    public void setVisibleSetting(VisibleSetting visibleSetting) {
        visibleSetting_ = visibleSetting;
    }

    public int getIsVisibleModified() {
        return isVisibleModified_;
    }

    public void setIsVisibleModified(int isVisibleModified) {
        isVisibleModified_ = isVisibleModified;
    }

    public long getGId() {
        return gId_;
    }

    public void setGId(long gId) {
        gId_ = gId;
    }

    public boolean getNeedUpdateApp() {
        return needUpdateApp_;
    }

    public void setNeedUpdateApp(boolean needUpdateApp) {
        needUpdateApp_ = needUpdateApp;
    }

    public int getIsHot() {
        return isHot_;
    }

    public void setIsHot(int is_hot) {
        isHot_ = is_hot;
    }

    public int getIsWebUrl() {
        return isWebUrl_;
    }

    public void setIsWebUrl(int isWebUrl) {
        isWebUrl_ = isWebUrl;
    }

    public String getWebUrl() {
        return webUrl_;
    }

    public void setWebUrl(String webUrl) {
        webUrl_ = webUrl;
    }

    public String getBgColor() {
        return bgColor_;
    }

    public void setBgColor(String bgColor) {
        bgColor_ = bgColor;
    }

	@Override
	public int size() {
		// Trailing optional fields that still hold their defaults are not sent
		byte fields = 24;
        if ("".equals(bgColor_)) {
            fields = 23;
            if ("".equals(webUrl_)) {
                fields--;
                if (isWebUrl_ == 0) {
                    fields--;
                    if (isHot_ == 0) {
                        fields--;
                        if (!needUpdateApp_) {
                            fields--;
                            if (gId_ == 0) {
                                fields--;
                                if (isVisibleModified_ == 0) {
                                    fields--;
                                    // Only null counts as default here, not a default-valued
                                    // VisibleSetting.
                                    if (visibleSetting_ == null) {
                                        fields--;
                                        // If tokenType_ is also 0, the count reaches its minimum
                                        // of 15, the fields that are always sent.
                                        if (tokenType_ == 0) {
                                            fields--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
		int __v = 0;
		// One byte for the field count plus one type tag byte for each of the fifteen fields that
		// are always sent.
		__v += (1 * 16);
		__v += MessagePacker.sizeOfInt(targetType_);
		__v += MessagePacker.sizeOfString(target_);
		__v += MessagePacker.sizeOfString(name_);
		__v += MessagePacker.sizeOfString(icon_);
		__v += MessagePacker.sizeOfInt(parentId_);
		__v += MessagePacker.sizeOfInt(sequence_);
		__v += MessagePacker.sizeOfInt(type_);
		__v += MessagePacker.sizeOfString(appId_);
		__v += MessagePacker.sizeOfInt(appSrc_);
		__v += MessagePacker.sizeOfInt(rGet_);
		__v += MessagePacker.sizeOfString(desc_);
		__v += MessagePacker.sizeOfInt(isNew_);
		__v += MessagePacker.sizeOfLong(siteId_);
		__v += MessagePacker.sizeOfLong(accountId_);
		__v += MessagePacker.sizeOfLong(shortCutId_);
        // Each early return must match the one in packData() for the same count, or the size would
        // differ from the bytes actually written.
        if (fields == 15) {
            return __v;
        }
        // Every optional field adds its own one-byte type tag before its value.
        __v += (1 * 1);
        __v += MessagePacker.sizeOfInt(tokenType_);
        if (fields == 16) {
            return __v;
        }
        __v += (1 * 1);
        // A null visibleSetting_ is measured as a fresh default object, matching what packData()
        // writes in its place.
        __v += (visibleSetting_ == null ? new VisibleSetting() : visibleSetting_).size();
        if (fields == 17) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfInt(isVisibleModified_);
        if (fields == 18) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfLong(gId_);
        if (fields == 19) {
            return __v;
        }
        __v += (1 * 1);
        // needUpdateApp_ is counted as one byte for the boolean value.
        __v += 1;
        if (fields == 20) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfInt(isHot_);
        if (fields == 21) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfInt(isWebUrl_);
        if (fields == 22) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfString(webUrl_);
        if (fields == 23) {
            return __v;
        }
        __v += (1 * 1);
        __v += MessagePacker.sizeOfString(bgColor_);
		// Reached only when bgColor_ is non-empty, so all twenty-four fields are counted.
		return __v;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Trailing optional fields that still hold their defaults are not sent
		byte fields = 24;
        if ("".equals(bgColor_)) {
            fields = 23;
            if ("".equals(webUrl_)) {
                fields--;
                if (isWebUrl_ == 0) {
                    fields--;
                    if (isHot_ == 0) {
                        fields--;
                        if (!needUpdateApp_) {
                            fields--;
                            if (gId_ == 0) {
                                fields--;
                                if (isVisibleModified_ == 0) {
                                    fields--;
                                    if (visibleSetting_ == null) {
                                        fields--;
                                        if (tokenType_ == 0) {
                                            fields--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
		// The count goes first, and the reader rejects anything below 15.
		packer.packByte(fields);
		{
			// Each field is a type tag byte followed by its value. Tag 2 precedes both ints and
			// longs, 3 strings, 1 the boolean and 6 the nested object, matching the tags
			// unpackData() checks.
			packer.packByte((byte) 2);
			packer.packInt(targetType_);
		}
		{
			packer.packByte((byte) 3);
			packer.packString(target_);
		}
		{
			packer.packByte((byte) 3);
			packer.packString(name_);
		}
		{
			packer.packByte((byte) 3);
			packer.packString(icon_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(parentId_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(sequence_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(type_);
		}
		{
			packer.packByte((byte) 3);
			packer.packString(appId_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(appSrc_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(rGet_);
		}
		{
			packer.packByte((byte) 3);
			packer.packString(desc_);
		}
		{
			packer.packByte((byte) 2);
			packer.packInt(isNew_);
		}
		{
			packer.packByte((byte) 2);
			packer.packLong(siteId_);
		}
		{
			packer.packByte((byte) 2);
			packer.packLong(accountId_);
		}
		{
			packer.packByte((byte) 2);
			packer.packLong(shortCutId_);
		}
        // With a count of 15 nothing from the optional tail is written.
        if (fields == 15) {
            return;
        }
           {
                packer.packByte((byte) 2);
                packer.packInt(tokenType_);
           }
        if (fields == 16) {
            return;
        }
           {
                // visibleSetting_ can be null here only when a later field is non-default; a
                // default object is then written so that the later fields keep their positions.
                packer.packByte((byte) 6);
                (visibleSetting_ == null ? new VisibleSetting() : visibleSetting_).packData(packer);
           }
        if (fields == 17) {
            return;
        }
           {
                packer.packByte((byte) 2);
                packer.packInt(isVisibleModified_);
           }
        if (fields == 18) {
            return;
        }
           {
                packer.packByte((byte) 2);
                packer.packLong(gId_);
           }
        if (fields == 19) {
            return;
        }
           {
                packer.packByte((byte) 1);
                packer.packBool(needUpdateApp_);
           }
        if (fields == 20) {
            return;
        }
           {
                packer.packByte((byte) 2);
                packer.packInt(isHot_);
           }
        if (fields == 21) {
            return;
        }
           {
                packer.packByte((byte) 2);
                packer.packInt(isWebUrl_);
           }
        if (fields == 22) {
            return;
        }
           {
                packer.packByte((byte) 3);
                packer.packString(webUrl_);
           }
        if (fields == 23) {
            return;
        }
           {
                // Written only when bgColor_ is non-empty.
                packer.packByte((byte) 3);
                packer.packString(bgColor_);
           }
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// The first byte is the number of fields the sender wrote, and it decides how far into the
		// optional tail to read.
		byte fields = packer.unpackByte();
		// Fewer than fifteen means the always-sent fields are incomplete, which is reported as
		// error code 3.
		if (fields < 15) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		{
			// Each field's type tag is checked before its value is read. A mismatch throws error
			// code 5, and fields already read stay changed.
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			targetType_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			target_ = packer.unpackString();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			name_ = packer.unpackString();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			icon_ = packer.unpackString();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			parentId_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			sequence_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			type_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			appId_ = packer.unpackString();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			appSrc_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			rGet_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			desc_ = packer.unpackString();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isNew_ = packer.unpackInt();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			siteId_ = packer.unpackLong();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			accountId_ = packer.unpackLong();
		}
		{
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			shortCutId_ = packer.unpackLong();
		}
		// Holds the last optional field read. It matters only to the skip loop, which runs only
		// after all twenty-four are read, when it is 24.
		byte currentField = 24;
        // Each optional field is read only if the count covers it. Otherwise the method returns at
        // once, and that field and all after it keep the values they had before the call.
        if (fields >= 16) {
            currentField = 16;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            tokenType_ = packer.unpackInt();
        } else {
            // A count of exactly 15 returns here without touching tokenType_ or anything after it.
            return;
        }
        if (fields >= 17) {
            currentField = 17;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The nested object is filled in place and is created first only if it was set to
            // null.
            if (visibleSetting_ == null) {
                visibleSetting_ = new VisibleSetting();
            }
            visibleSetting_.unpackData(packer);
        } else {
            return;
        }
        if (fields >= 18) {
            currentField = 18;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isVisibleModified_ = packer.unpackInt();
        } else {
            return;
        }
        if (fields >= 19) {
            currentField = 19;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gId_ = packer.unpackLong();
        } else {
            return;
        }
        if (fields >= 20) {
            currentField = 20;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            needUpdateApp_ = packer.unpackBool();
        } else {
            return;
        }
        if (fields >= 21) {
            currentField = 21;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isHot_ = packer.unpackInt();
        } else {
            return;
        }
        if (fields >= 22) {
            currentField = 22;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isWebUrl_ = packer.unpackInt();
        } else {
            return;
        }
        if (fields >= 23) {
            currentField = 23;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            webUrl_ = packer.unpackString();
        } else {
            return;
        }
        if (fields >= 24) {
            currentField = 24;
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            bgColor_ = packer.unpackString();
        } else {
            return;
        }
		// Skip any fields this version does not know
		for (byte i = currentField; i < fields; i++) {
			// Example: a count of 26 skips the two fields after bgColor_, so data carrying more
			// fields than this class knows still unpacks.
			packer.skipField();
		}
	}

	/**
	 * Returns a new list on each call, with the twenty-four field names in the same order they are
	 * packed.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(24);
		__fields.add("targetType");
		__fields.add("target");
		__fields.add("name");
		__fields.add("icon");
		__fields.add("parentId");
		__fields.add("sequence");
		__fields.add("type");
		__fields.add("appId");
		__fields.add("appSrc");
		__fields.add("rGet");
		__fields.add("desc");
		__fields.add("isNew");
		__fields.add("siteId");
		__fields.add("accountId");
		__fields.add("shortCutId");
		__fields.add("tokenType");
		__fields.add("visibleSetting");
		__fields.add("isVisibleModified");
		__fields.add("gId");
		__fields.add("needUpdateApp");
		__fields.add("isHot");
		__fields.add("isWebUrl");
		__fields.add("webUrl");
		__fields.add("bgColor");
		return __fields;
	}

}
