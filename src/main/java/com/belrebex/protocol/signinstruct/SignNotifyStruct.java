/*
 * Carries one sign-in notification and converts it to and from the tagged MessagePacker format.
 * size() predicts the bytes packData writes. Both choose 8 or 9 fields from whether deviceInfo_ is
 * null, so they must change together. unpackData reads the fields in the same order and checks
 * each tag. It rejects counts below 8 and skips fields past the ninth, so a message with more
 * fields than this class knows still decodes.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignNotifyStruct implements Packable {
  protected long orgId_;
  protected String uid_;
  protected String signinDay_;
  protected long signinTime_;
  protected int type_;
  protected int status_;
  protected int dutyIndex_;
  protected boolean isRest_;
  protected SignDeviceInfo deviceInfo_;

  /**
   * Lists the field names in the order packData writes them; each call builds a fresh list.
   */
  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(9);
    fields.add("orgId");
    fields.add("uid");
    fields.add("signinDay");
    fields.add("signinTime");
    fields.add("type");
    fields.add("status");
    fields.add("dutyIndex");
    fields.add("isRest");
    fields.add("deviceInfo");
    return fields;
  }

  /**
   * deviceInfo_ starts non-null, so a default instance packs 9 fields; setting it to null through
   * setDeviceInfo sends only 8.
   */
  public SignNotifyStruct() {
    deviceInfo_ = new SignDeviceInfo();
  }

  public long getOrgId() {
    return orgId_;
  }

  public void setOrgId(long v) {
    orgId_ = v;
  }

  public String getUid() {
    return uid_;
  }

  public void setUid(String v) {
    uid_ = v;
  }

  public String getSigninDay() {
    return signinDay_;
  }

  public void setSigninDay(String v) {
    signinDay_ = v;
  }

  public long getSigninTime() {
    return signinTime_;
  }

  public void setSigninTime(long v) {
    signinTime_ = v;
  }

  public int getType() {
    return type_;
  }

  public void setType(int v) {
    type_ = v;
  }

  public int getStatus() {
    return status_;
  }

  public void setStatus(int v) {
    status_ = v;
  }

  public int getDutyIndex() {
    return dutyIndex_;
  }

  public void setDutyIndex(int v) {
    dutyIndex_ = v;
  }

  public boolean getIsRest() {
    return isRest_;
  }

  public void setIsRest(boolean v) {
    isRest_ = v;
  }

  public SignDeviceInfo getDeviceInfo() {
    return deviceInfo_;
  }

  public void setDeviceInfo(SignDeviceInfo v) {
    deviceInfo_ = v;
  }

  @Override
  public int size() {
    byte n = 0;
    int size = 0;

    // the optional device info is left out when it is null
    if (deviceInfo_ == null)
      n = 8;
    else
      n = 9;

    // field count, type tags and the boolean value
    size += 10;

    // The 10 above is one count byte, eight tag bytes for the fields up to isRest, and one byte
    // for the boolean, which has no sizeOf call; the variable-width values are added next.
    size += MessagePacker.sizeOfLong(orgId_);


    size += MessagePacker.sizeOfString(uid_);


    size += MessagePacker.sizeOfString(signinDay_);


    size += MessagePacker.sizeOfLong(signinTime_);


    size += MessagePacker.sizeOfInt(type_);


    size += MessagePacker.sizeOfInt(status_);


    size += MessagePacker.sizeOfInt(dutyIndex_);
    // With 8 fields the total stops here; otherwise one byte is added for the tag 6 that packData
    // writes before the nested struct, plus the struct's own size.
    if (n == 8)
      return size;

    size++;

    size += deviceInfo_.size();

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    if (deviceInfo_ == null)
      n = 8;
    else
      n = 9;

    p.putByte(n);


    // Each field is preceded by a tag byte: 2 before the long and int values, 3 before strings, 1
    // before the boolean and 6 before the nested struct.
    p.putByte((byte) 2);

    p.putLong(orgId_);


    p.putByte((byte) 3);

    p.putString(uid_);


    p.putByte((byte) 3);

    p.putString(signinDay_);


    p.putByte((byte) 2);

    p.putLong(signinTime_);


    p.putByte((byte) 2);

    p.putInt(type_);


    p.putByte((byte) 2);

    p.putInt(status_);


    p.putByte((byte) 2);

    p.putInt(dutyIndex_);


    p.putByte((byte) 1);

    p.putBoolean(isRest_);
    // Only the device info is optional, so it has to stay the last field for the 8-or-9 count to
    // describe the payload.
    if (n == 8)
      return;


    p.putByte((byte) 6);

    deviceInfo_.packData(p);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    // Number of fields this class knows; the trailing loop skips n - 9 fields, so a count of 11
    // skips two and a count of 8 or 9 skips none.
    byte eSignNotifyStruct = 9;
    byte n = p.getByte();

    // Counts under 8 fail before any field is read, leaving values from an earlier decode
    // untouched.
    if (n < 8)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    orgId_ = p.getLong();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    uid_ = p.getString();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    signinDay_ = p.getString();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    signinTime_ = p.getLong();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    type_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    status_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    dutyIndex_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 1))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    isRest_ = p.getBoolean();
    // With exactly 8 fields deviceInfo_ is reset to the constructor default rather than null,
    // so nothing from an earlier message carries over.
    if (n >= 9) {

      if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 6))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");

      // A null left by setDeviceInfo(null) is replaced so the nested unpack has an object to fill;
      // otherwise the existing instance is reused.
      if (deviceInfo_ == null)
        deviceInfo_ = new SignDeviceInfo();

      deviceInfo_.unpackData(p);
    } else {
      deviceInfo_ = new SignDeviceInfo();
    }
    /*skip unknown field*/
    for (byte i = eSignNotifyStruct; i < n; i++)
      p.skipField();


  }
}
