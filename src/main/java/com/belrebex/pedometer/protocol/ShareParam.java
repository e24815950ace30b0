/*
 * Thirteen-field message with user, organisation, step, app version, share target, page and OS
 * values, which reports its encoded size, packs itself into a MessagePacker and unpacks itself
 * back. The encoding is a field-count byte followed by each field in a fixed order, each as a
 * one-byte type tag and the value: tag 3 for strings and tag 2 for both long and int values.
 * names() lists the field names in that same order. size() must agree with what packData writes,
 * and unpackData reads fields in the order packData writes them, so reordering or adding a field
 * means changing names() and all three methods together.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ShareParam implements Packable {

    protected String uid_;
    /**
     * The list order matches the wire order used by packData and unpackData, and its capacity of
     * 13 equals the field count written there.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(13);
        names.add("uid");
        names.add("name");
        names.add("org_id");
        names.add("org_name");
        names.add("position");
        names.add("step");
        names.add("org_type");
        names.add("app_version_code");
        names.add("app_version_name");
        names.add("share_to");
        names.add("page_index");
        names.add("os");
        names.add("os_version");
        return names;
    }
    public String getUid() {
        return this.uid_;
    }
    public void setUid(String uid) {
        this.uid_ = uid;
    }
    protected String name_;
    public String getName() {
        return this.name_;
    }
    public void setName(String name) {
        this.name_ = name;
    }
    protected long orgId_;
    public long getOrgId() {
        return this.orgId_;
    }
    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }
    protected String orgName_;
    public String getOrgName() {
        return this.orgName_;
    }
    public void setOrgName(String orgName) {
        this.orgName_ = orgName;
    }
    protected long position_;
    public long getPosition() {
        return this.position_;
    }
    public void setPosition(long position) {
        this.position_ = position;
    }
    protected long step_;
    public long getStep() {
        return this.step_;
    }
    public void setStep(long step) {
        this.step_ = step;
    }
    protected int orgType_;
    public int getOrgType() {
        return this.orgType_;
    }
    public void setOrgType(int orgType) {
        this.orgType_ = orgType;
    }
    protected int appVersionCode_;
    public int getAppVersionCode() {
        return this.appVersionCode_;
    }
    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode_ = appVersionCode;
    }
    protected String appVersionName_;
    public String getAppVersionName() {
        return this.appVersionName_;
    }
    public void setAppVersionName(String appVersionName) {
        this.appVersionName_ = appVersionName;
    }
    protected int shareTo_;
    public int getShareTo() {
        return this.shareTo_;
    }
    public void setShareTo(int shareTo) {
        this.shareTo_ = shareTo;
    }
    protected String pageIndex_;
    public String getPageIndex() {
        return this.pageIndex_;
    }
    public void setPageIndex(String pageIndex) {
        this.pageIndex_ = pageIndex;
    }
    protected String os_;
    public String getOs() {
        return this.os_;
    }
    public void setOs(String os) {
        this.os_ = os;
    }
    protected String osVersion_;
    public String getOsVersion() {
        return this.osVersion_;
    }
    public void setOsVersion(String osVersion) {
        this.osVersion_ = osVersion;
    }

    @Override
    public int size() {
        // The leading 1 + 1 is the field-count byte plus the uid tag; each following line adds one
        // tag byte plus the value's size, so thirteen fields give 14 bytes of count and tags on
        // top of the value sizes.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.uid_);
        size += 1 + MessagePacker.sizeOfString(this.name_);
        size += 1 + MessagePacker.sizeOfLong(this.orgId_);
        size += 1 + MessagePacker.sizeOfString(this.orgName_);
        size += 1 + MessagePacker.sizeOfLong(this.position_);
        size += 1 + MessagePacker.sizeOfLong(this.step_);
        size += 1 + MessagePacker.sizeOfInt(this.orgType_);
        size += 1 + MessagePacker.sizeOfInt(this.appVersionCode_);
        size += 1 + MessagePacker.sizeOfString(this.appVersionName_);
        size += 1 + MessagePacker.sizeOfInt(this.shareTo_);
        size += 1 + MessagePacker.sizeOfString(this.pageIndex_);
        size += 1 + MessagePacker.sizeOfString(this.os_);
        size += 1 + MessagePacker.sizeOfString(this.osVersion_);
        return size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // Every field is always written; there is no optional tail here, so the count is fixed at
        // 13.
        byte fieldCount = 13;
        __packer.packByte(fieldCount);

        __packer.packByte((byte)3);
        __packer.packString(this.uid_);

        __packer.packByte((byte)3);
        __packer.packString(this.name_);

        __packer.packByte((byte)2);
        __packer.packLong(this.orgId_);

        __packer.packByte((byte)3);
        __packer.packString(this.orgName_);

        __packer.packByte((byte)2);
        __packer.packLong(this.position_);

        __packer.packByte((byte)2);
        __packer.packLong(this.step_);

        // The int fields orgType, appVersionCode and shareTo carry the same tag 2 as the long
        // fields, so only the call to packInt rather than packLong sets them apart on the wire.
        __packer.packByte((byte)2);
        __packer.packInt(this.orgType_);

        __packer.packByte((byte)2);
        __packer.packInt(this.appVersionCode_);

        __packer.packByte((byte)3);
        __packer.packString(this.appVersionName_);

        __packer.packByte((byte)2);
        __packer.packInt(this.shareTo_);

        __packer.packByte((byte)3);
        __packer.packString(this.pageIndex_);

        __packer.packByte((byte)3);
        __packer.packString(this.os_);

        __packer.packByte((byte)3);
        __packer.packString(this.osVersion_);

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A count below 13 fails with code 3 before any field is read; a count above 13 is
        // accepted and the extra fields are skipped at the end.
        byte fieldCount = __packer.unpackByte();
        if (fieldCount < 13) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each tag is checked before its value is read, and a mismatch aborts with code 5, leaving
        // the fields already read set and the rest unchanged.
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgName_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.position_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.step_ = __packer.unpackLong();
        // Tag 2 is shared with the long fields, so this check cannot tell an int from a long;
        // position alone decides that unpackInt reads orgType.
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgType_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appVersionCode_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appVersionName_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.shareTo_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.pageIndex_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.os_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.osVersion_ = __packer.unpackString();
        // skip any remaining unknown fields
        for (int i = 13; i < fieldCount; i++) {
            // Runs once for each field beyond the thirteenth; a count of 15, for example, skips
            // two fields.
            __packer.skipField();
        }
    }
}
