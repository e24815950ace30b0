/*
 * Holds twenty fields, including nested SignSettingAddr, TimeSection, SimpleDutyRecord and
 * ExtDutyDateTimes values, and converts them to and from the MessagePacker format. The first
 * seventeen fields are always written. The last three (isAllowSignAddressExc_, signStatus_,
 * srvTime_) are dropped from the end while they hold their defaults of true, 0 and 0, so the field
 * count runs from 17 to 20. size and packData make the same count decision and must stay in step
 * byte for byte, and nested values are delegated to their own size, packData and unpackData.
 * unpackData requires at least seventeen fields and skips any beyond twenty.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class NewPrepareSignStruct implements Packable
{
    /**
     * Booleans default to false and ints to 0. Unlike the last three fields, these are always
     * written whatever their value.
     */
    protected boolean deviceValid_;
    protected boolean isOnlyWifi_;
    protected boolean hasSetting_;
    protected int dutyStatus_;
    protected int dutyIndex_;
    protected String settingName_;
    protected String dutyName_;
    /**
     * size and packData call into addr_ directly, so it must be non-null when packing. The
     * constructor creates one, and unpackData recreates it if it is null.
     */
    protected SignSettingAddr addr_;
    protected ArrayList<String> wifiAddrList_;
    protected ArrayList<TimeSection> timeList_;
    protected ArrayList<SimpleDutyRecord> dutyRecords_;
    /**
     * Keys are written in ascending order because a TreeMap iterates that way. unpackData always
     * replaces this map, even when the count is zero.
     */
    protected TreeMap<Integer, ExtDutyDateTimes> extDutyInfo_;
    protected String workDay_;
    protected boolean isOpenOutSign_;
    protected int errCode_;
    /**
     * Like addr_, this must be non-null for size and packData.
     */
    protected TimeSection signTimeSection_;
    protected int signinType_;
    protected boolean isAllowSignAddressExc_;
    protected int signStatus_;
    /**
     * Written as a long but tagged with the same type code 2 as the int fields.
     */
    protected long srvTime_;
    
    /**
     * isAllowSignAddressExc_ true, signStatus_ 0 and srvTime_ 0 are exactly the defaults packData
     * omits, so an unfilled instance packs with a field count of 17. addr_ and signTimeSection_
     * are created so that packing does not dereference null.
     */
    public NewPrepareSignStruct(){
        this.addr_ = new SignSettingAddr();
        this.signTimeSection_ = new TimeSection();
        this.isAllowSignAddressExc_ = true;
        this.signStatus_ = 0;
        this.srvTime_ = 0L;
    }
    
    /**
     * Returns the field names in the order packData writes them, with one entry for each of the 20
     * possible fields.
     */
    public static ArrayList<String> names() {
        ArrayList  <String> container = new ArrayList <String> (20);
        container.add("deviceValid");
        container.add("isOnlyWifi");
        container.add("hasSetting");
        container.add("dutyStatus");
        container.add("dutyIndex");
        container.add("settingName");
        container.add("dutyName");
        container.add("addr");
        container.add("wifiAddrList");
        container.add("timeList");
        container.add("dutyRecords");
        container.add("extDutyInfo");
        container.add("workDay");
        container.add("isOpenOutSign");
        container.add("errCode");
        container.add("signTimeSection");
        container.add("signinType");
        container.add("isAllowSignAddressExc");
        container.add("signStatus");
        container.add("srvTime");
        return container;
    }
    
    public boolean getDeviceValid() {
        return this.deviceValid_;
    }
    
    public void setDeviceValid(final boolean deviceValid_) {
        this.deviceValid_ = deviceValid_;
    }
    
    public boolean getIsOnlyWifi() {
        return this.isOnlyWifi_;
    }
    
    public void setIsOnlyWifi(final boolean isOnlyWifi_) {
        this.isOnlyWifi_ = isOnlyWifi_;
    }
    
    public boolean getHasSetting() {
        return this.hasSetting_;
    }
    
    public void setHasSetting(final boolean hasSetting_) {
        this.hasSetting_ = hasSetting_;
    }
    
    public int getDutyStatus() {
        return this.dutyStatus_;
    }
    
    public void setDutyStatus(final int dutyStatus_) {
        this.dutyStatus_ = dutyStatus_;
    }
    
    public int getDutyIndex() {
        return this.dutyIndex_;
    }
    
    public void setDutyIndex(final int dutyIndex_) {
        this.dutyIndex_ = dutyIndex_;
    }
    
    public String getSettingName() {
        return this.settingName_;
    }
    
    public void setSettingName(final String settingName_) {
        this.settingName_ = settingName_;
    }
    
    public String getDutyName() {
        return this.dutyName_;
    }
    
    public void setDutyName(final String dutyName_) {
        this.dutyName_ = dutyName_;
    }
    
    public SignSettingAddr getAddr() {
        return this.addr_;
    }
    
    public void setAddr(final SignSettingAddr addr_) {
        this.addr_ = addr_;
    }
    
    public ArrayList<String> getWifiAddrList() {
        return this.wifiAddrList_;
    }
    
    public void setWifiAddrList(final ArrayList<String> wifiAddrList_) {
        this.wifiAddrList_ = wifiAddrList_;
    }
    
    public ArrayList<TimeSection> getTimeList() {
        return this.timeList_;
    }
    
    public void setTimeList(final ArrayList<TimeSection> timeList_) {
        this.timeList_ = timeList_;
    }
    
    public ArrayList<SimpleDutyRecord> getDutyRecords() {
        return this.dutyRecords_;
    }
    
    public void setDutyRecords(final ArrayList<SimpleDutyRecord> dutyRecords_) {
        this.dutyRecords_ = dutyRecords_;
    }
    
    public TreeMap<Integer, ExtDutyDateTimes> getExtDutyInfo() {
        return this.extDutyInfo_;
    }
    
    public void setExtDutyInfo(final TreeMap<Integer, ExtDutyDateTimes> extDutyInfo_) {
        this.extDutyInfo_ = extDutyInfo_;
    }
    
    public String getWorkDay() {
        return this.workDay_;
    }
    
    public void setWorkDay(final String workDay_) {
        this.workDay_ = workDay_;
    }
    
    public boolean getIsOpenOutSign() {
        return this.isOpenOutSign_;
    }
    
    public void setIsOpenOutSign(final boolean isOpenOutSign_) {
        this.isOpenOutSign_ = isOpenOutSign_;
    }
    
    public int getErrCode() {
        return this.errCode_;
    }
    
    public void setErrCode(final int errCode_) {
        this.errCode_ = errCode_;
    }
    
    public TimeSection getSignTimeSection() {
        return this.signTimeSection_;
    }
    
    public void setSignTimeSection(final TimeSection signTimeSection_) {
        this.signTimeSection_ = signTimeSection_;
    }
    
    public int getSigninType() {
        return this.signinType_;
    }
    
    public void setSigninType(final int signinType_) {
        this.signinType_ = signinType_;
    }
    
    public boolean getIsAllowSignAddressExc() {
        return this.isAllowSignAddressExc_;
    }
    
    public void setIsAllowSignAddressExc(final boolean isAllowSignAddressExc_) {
        this.isAllowSignAddressExc_ = isAllowSignAddressExc_;
    }
    
    public int getSignStatus() {
        return this.signStatus_;
    }
    
    public void setSignStatus(final int signStatus_) {
        this.signStatus_ = signStatus_;
    }
    
    public long getSrvTime() {
        return this.srvTime_;
    }
    
    public void setSrvTime(final long srvTime_) {
        this.srvTime_ = srvTime_;
    }
    
    @Override
    public int size() {
        int length = 0;
        // trailing optional fields that hold default values are not written
        byte fn2 = 20;
        // Fields are removed from the end only: srvTime_ first, then signStatus_, then
        // isAllowSignAddressExc_. Example: srvTime_ 0 with signStatus_ 5 gives 19, and
        // isAllowSignAddressExc_ is then written even if true. srvTime_ 0, signStatus_ 0 and
        // isAllowSignAddressExc_ false give 18.
        if ((this.srvTime_ == 0L)) {
            --fn2;
            if (this.signStatus_ == 0) {
                --fn2;
                if ( this.isAllowSignAddressExc_) {
                    --fn2;
                }
            }
        }

        
        // The field count byte. Each boolean below then costs one tag byte and one value byte.
        length += 1;

        ++length;
        length += 1;
        ++length;
        length += 1;
        ++length;
        length += 1;
        ++length;
        // Each int field costs its tag byte plus whatever sizeInt reports for the value.
        length += MessagePacker.sizeInt(this.dutyStatus_);
        ++length;
        length += MessagePacker.sizeInt(this.dutyIndex_);
        ++length;
        length += MessagePacker.sizeString(this.settingName_);
        ++length;
        length += MessagePacker.sizeString(this.dutyName_);
        // The struct tag byte; the nested address reports its own length.
        ++length;

        length += this.addr_.size();


        // The list tag and element type tag. A null list then counts as one zero byte instead of a
        // count and elements.
        length+=2;
        if (this.wifiAddrList_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.wifiAddrList_.size());
            for (int i = 0; i < this.wifiAddrList_.size(); ++i) {
                length += MessagePacker.sizeString(this.wifiAddrList_.get(i));
            }
        }

        length+=2;
        if (this.timeList_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.timeList_.size());
            for (int i = 0; i < this.timeList_.size(); ++i) {
                // Each element must be non-null, since its own size is called.
                length += this.timeList_.get(i).size();
            }
        }

        length+=2;
        if (this.dutyRecords_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.dutyRecords_.size());
            for (int i = 0; i < this.dutyRecords_.size(); ++i) {
                length += this.dutyRecords_.get(i).size();
            }
        }

        // The map tag plus the key and value type tags, matching the three bytes packData writes.
        length+=3;
        if (this.extDutyInfo_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.extDutyInfo_.size());
            for (final Map.Entry<Integer, ExtDutyDateTimes> entry0 : this.extDutyInfo_.entrySet()) {
                // Each entry costs its int key plus the nested ExtDutyDateTimes. That value can be
                // as short as one byte when both of its fields are defaults.
                length += MessagePacker.sizeInt(entry0.getKey());
                length += entry0.getValue().size();
            }
        }

        // The tag byte for workDay_; the two bytes added after it are the tag and value of
        // isOpenOutSign_.
        ++length;
        length += MessagePacker.sizeString(this.workDay_);
        length += 2;
        ++length;
        length += MessagePacker.sizeInt(this.errCode_);
        ++length;

        length += this.signTimeSection_.size();


        ++length;
        length += MessagePacker.sizeInt(this.signinType_);

        // Each optional trailing field is added only if the count computed above includes it,
        // mirroring the early returns in packData.
        if (fn2 == 17) {
            return length;
        }
        // The tag and value byte of isAllowSignAddressExc_.
        length += 2;
        if (fn2 == 18) {
            return length;
        }
        ++length;
        length += MessagePacker.sizeInt(this.signStatus_);
        if (fn2 == 19) {
            return length;
        }
        ++length;
        // srvTime_ is sized with sizeLong, not sizeInt, even though it shares tag 2 with the int
        // fields.
        length += MessagePacker.sizeLong(this.srvTime_);
        return length;
    }
    
    @Override
    public void packData(final MessagePacker packer) {
        // This is the same count decision as in size; if the two ever differ, size no longer
        // matches the bytes written.
        byte fn2 = 20;
        if ((this.srvTime_ == 0L)) {
            --fn2;
            if (this.signStatus_ == 0) {
                --fn2;
                if ( this.isAllowSignAddressExc_) {
                    --fn2;
                }
            }
        }
        
        // The first seventeen fields follow unconditionally, each behind a one-byte type tag: 1
        // boolean, 2 int or long, 3 string, 4 list, 5 map, 6 nested struct.
        packer.putByte(fn2);
        packer.putByte((byte)1);
        packer.putBoolean(this.deviceValid_);
        packer.putByte((byte)1);
        packer.putBoolean(this.isOnlyWifi_);
        packer.putByte((byte)1);
        packer.putBoolean(this.hasSetting_);
        packer.putByte((byte)2);
        packer.putInt(this.dutyStatus_);
        packer.putByte((byte)2);
        packer.putInt(this.dutyIndex_);
        packer.putByte((byte)3);
        packer.putString(this.settingName_);
        packer.putByte((byte)3);
        packer.putString(this.dutyName_);
        packer.putByte((byte)6);
        this.addr_.packData(packer);
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        // A null list is written as one zero byte, in the position where a count would otherwise
        // go.
        if (this.wifiAddrList_ == null) {
            packer.putByte((byte)0);
        }
        else {
            packer.putInt(this.wifiAddrList_.size());
            for (int i = 0; i < this.wifiAddrList_.size(); ++i) {
                packer.putString(this.wifiAddrList_.get(i));
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.timeList_ == null) {
            packer.putByte((byte)0);

        }
        else {
            packer.putInt(this.timeList_.size());
            for (int i = 0; i < this.timeList_.size(); ++i) {
                this.timeList_.get(i).packData(packer);
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.dutyRecords_ == null) {
            packer.putByte((byte)0);

        }
        else {
            packer.putInt(this.dutyRecords_.size());
            for (int i = 0; i < this.dutyRecords_.size(); ++i) {
                this.dutyRecords_.get(i).packData(packer);
            }
        }
        // The map header is the map tag, then the int key type, then the struct value type.
        packer.putByte((byte)5);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        if (this.extDutyInfo_ == null) {
            packer.putByte((byte)0);

        }
        else {
            packer.putInt(this.extDutyInfo_.size());
            // Entries come out in ascending key order, and each key is followed directly by its
            // value's own encoding.
            for (final Map.Entry<Integer, ExtDutyDateTimes> entry0 : this.extDutyInfo_.entrySet()) {
                packer.putInt(entry0.getKey());
                entry0.getValue().packData(packer);
            }
        }
        packer.putByte((byte)3);
        packer.putString(this.workDay_);
        packer.putByte((byte)1);
        packer.putBoolean(this.isOpenOutSign_);
        packer.putByte((byte)2);
        packer.putInt(this.errCode_);
        packer.putByte((byte)6);
        this.signTimeSection_.packData(packer);
        packer.putByte((byte)2);
        packer.putInt(this.signinType_);

        // Trailing optional fields stop at the count written above, so the reader sees exactly fn2
        // fields.
        if (fn2 == 17) {
            return;
        }
        packer.putByte((byte)1);
        packer.putBoolean(this.isAllowSignAddressExc_);
        if (fn2 == 18) {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(this.signStatus_);
        if (fn2 == 19) {
            return;
        }
        packer.putByte((byte)2);
        // This is reached only when the count is 20, that is, when srvTime_ is non-zero.
        packer.putLong(this.srvTime_);
    }
    
    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // Fewer than seventeen fields means a required field is absent, so decoding fails before
        // anything is read.
        final byte fn2 = packer.getByte();
        if (fn2 < 17) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.deviceValid_ = packer.getBoolean();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isOnlyWifi_ = packer.getBoolean();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hasSetting_ = packer.getBoolean();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyStatus_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyIndex_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.settingName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Reuses the existing address object when one is present, and creates one only if it was
        // set to null.
        if (this.addr_ == null) {
            this.addr_ = new SignSettingAddr();
        }
        this.addr_.unpackData(packer);

        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length1 = packer.getInt();
        // Every collection count is checked the same way: a negative count or one above 10485760
        // fails before it is used as an initial capacity.
        if (length1 > 10485760 || length1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves wifiAddrList_ as it was instead of setting it to null or empty; the
        // same holds for timeList_ and dutyRecords_.
        if (length1 > 0) {
            this.wifiAddrList_ = new ArrayList<String>(length1);
        }
        for (int i = 0; i < length1; ++i) {
            final String value = packer.getString();
            this.wifiAddrList_.add(value);
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length2 = packer.getInt();
        if (length2 > 10485760 || length2 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (length2 > 0) {
            this.timeList_ = new ArrayList<TimeSection>(length2);
        }
        for (int i = 0; i < length2; ++i) {
            // Each element is decoded into a new TimeSection rather than into existing ones.
            final TimeSection value2 = new TimeSection();
            value2.unpackData(packer);
            this.timeList_.add(value2);
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length3 = packer.getInt();
        if (length3 > 10485760 || length3 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (length3 > 0) {
            this.dutyRecords_ = new ArrayList<SimpleDutyRecord>(length3);
        }
        for (int i = 0; i < length3; ++i) {
            final SimpleDutyRecord value3 = new SimpleDutyRecord();
            value3.unpackData(packer);
            this.dutyRecords_.add(value3);
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)5)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length4 = packer.getInt();
        if (length4 > 10485760 || length4 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Unlike the lists, the map is always replaced with a fresh TreeMap, so after decoding it
        // is never null and any earlier entries are dropped.
        this.extDutyInfo_ = new TreeMap<Integer, ExtDutyDateTimes>();
        for (int i = 0; i < length4; ++i) {
            final Integer key = packer.getInt();
            final ExtDutyDateTimes value4 = new ExtDutyDateTimes();
            value4.unpackData(packer);
            // A duplicate key overwrites the earlier entry, so the map can end up smaller than
            // length4.
            this.extDutyInfo_.put(key, value4);
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.workDay_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isOpenOutSign_ = packer.getBoolean();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.errCode_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // This is the same null guard as for addr_, so an instance whose signTimeSection_ was set
        // to null can still be decoded into.
        if (this.signTimeSection_ == null) {
            this.signTimeSection_ = new TimeSection();
        }
        this.signTimeSection_.unpackData(packer);

        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.signinType_ = packer.getInt();


        // Absent trailing fields keep their current values. On a new instance these are the
        // constructor defaults true, 0 and 0, which are exactly the values packData leaves out.
        if (fn2 < 18) {
            for (int i = 17; i < fn2; ++i) {
                packer.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isAllowSignAddressExc_ = packer.getBoolean();
        // With a count of 18 only isAllowSignAddressExc_ arrived, so signStatus_ and srvTime_ stay
        // as they were.
        if (fn2 < 19) {
            for (int i = 18; i < fn2; ++i) {
                packer.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.signStatus_ = packer.getInt();
        // A count of 19 stops before srvTime_, which keeps its current value.
        if (fn2 < 20) {
            for (int i = 19; i < fn2; ++i) {
                packer.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.srvTime_ = packer.getLong();
        // Fields beyond the twenty known ones are skipped, so decoding still succeeds when more
        // are sent.
        for (int i = 20; i < fn2; ++i) {
            packer.skipField();
        }
    }
}
