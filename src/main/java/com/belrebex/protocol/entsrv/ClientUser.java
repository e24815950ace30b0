/*
 * Carries one user record of 23 fields through the packer's wire format, always packing all 23 in
 * the fixed order that names() lists. size() adds up exactly the bytes packData() writes, so the
 * two must be changed together. unpackData() reads the same order back. It requires a count of at
 * least 23, checks each field's type tag before reading the value, and skips any extra trailing
 * fields. Fields keep whatever was last set or read, so the object can be refilled by another
 * unpack.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClientUser implements Packable {
    protected String uid_;
    protected String userName_;
    protected String mobile_;
    protected long id_;
    /**
     * Packed as an int under tag 2, not as a boolean.
     */
    protected int isAdmin_;
    protected long deptId_;
    protected long oldDeptId_;
    protected String title_;
    protected long orgId_;
    protected int sequence_;
    protected String workPhone_;
    protected String fax_;
    protected String email_;
    protected String virtualCode_;
    protected String virtualCellPhone_;
    protected String shortNum_;
    /**
     * externalId_, externalData_, privilege_ and jobCode_ start as "", so a fresh object sends
     * empty strings for them. The other string fields start as null and are handed to the packer
     * as they are.
     */
    protected String externalId_ = "";
    protected String externalData_ = "";
    protected String privilege_ = "";
    protected String jobCode_ = "";
    protected boolean isallowlogin_ ;
    /**
     * A null list is packed as a single 0 byte after the list tags, and unpackData turns a zero
     * count back into null.
     */
    protected ArrayList<Long> deptIds_;
    protected String deptName_;

    /**
     * isallowlogin_ starts true, so a record that never sets it packs true.
     */
    public ClientUser() {
        isallowlogin_ = true;

    }

    /**
     * 23 wire names in pack order; "external_id" and "external_data" use underscores, unlike their
     * accessors.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(23);

        names.add("uid");
        names.add("userName");
        names.add("mobile");
        names.add("id");
        names.add("isAdmin");
        names.add("deptId");
        names.add("oldDeptId");
        names.add("title");
        names.add("orgId");
        names.add("sequence");
        names.add("workPhone");
        names.add("fax");
        names.add("email");
        names.add("virtualCode");
        names.add("virtualCellPhone");
        names.add("shortNum");
        names.add("external_id");
        names.add("external_data");
        names.add("privilege");
        names.add("jobCode");
        names.add("isallowlogin");
        names.add("deptIds");
        names.add("deptName");

        return names;
    }

    public String getUid() {

        return uid_;
    }

    public void setUid(String value) {

        uid_ = value;
    }

    public String getUserName() {

        return userName_;
    }

    public void setUserName(String value) {

        userName_ = value;
    }

    public String getMobile() {

        return mobile_;
    }

    public void setMobile(String value) {

        mobile_ = value;
    }

    public long getId() {

        return id_;
    }

    public void setId(long value) {

        id_ = value;
    }

    public int getIsAdmin() {

        return isAdmin_;
    }

    public void setIsAdmin(int value) {

        isAdmin_ = value;
    }

    public long getDeptId() {

        return deptId_;
    }

    public void setDeptId(long value) {

        deptId_ = value;
    }

    public long getOldDeptId() {

        return oldDeptId_;
    }

    public void setOldDeptId(long value) {

        oldDeptId_ = value;
    }

    public String getTitle() {

        return title_;
    }

    public void setTitle(String value) {

        title_ = value;
    }

    public long getOrgId() {

        return orgId_;
    }

    public void setOrgId(long value) {

        orgId_ = value;
    }

    public int getSequence() {

        return sequence_;
    }

    public void setSequence(int value) {

        sequence_ = value;
    }

    public String getWorkPhone() {

        return workPhone_;
    }

    public void setWorkPhone(String value) {

        workPhone_ = value;
    }

    public String getFax() {

        return fax_;
    }

    public void setFax(String value) {

        fax_ = value;
    }

    public String getEmail() {

        return email_;
    }

    public void setEmail(String value) {

        email_ = value;
    }

    public String getVirtualCode() {

        return virtualCode_;
    }

    public void setVirtualCode(String value) {

        virtualCode_ = value;
    }

    public String getVirtualCellPhone() {

        return virtualCellPhone_;
    }

    public void setVirtualCellPhone(String value) {

        virtualCellPhone_ = value;
    }

    public String getShortNum() {

        return shortNum_;
    }

    public void setShortNum(String value) {

        shortNum_ = value;
    }

    public String getExternalId() {

        return externalId_;
    }

    public void setExternalId(String value) {

        externalId_ = value;
    }

    public String getExternalData() {

        return externalData_;
    }

    public void setExternalData(String value) {

        externalData_ = value;
    }

    public String getPrivilege() {

        return privilege_;
    }

    public void setPrivilege(String value) {

        privilege_ = value;
    }

    public String getJobCode() {

        return jobCode_;
    }

    public void setJobCode(String value) {

        jobCode_ = value;
    }

    public boolean getIsallowlogin() {

        return isallowlogin_;
    }

    public void setIsallowlogin(boolean value) {

        isallowlogin_ = value;
    }

    public ArrayList<Long> getDeptIds() {

        return deptIds_;
    }

    public void setDeptIds(ArrayList<Long> value) {

        deptIds_ = value;
    }

    public String getDeptName() {

        return deptName_;
    }

    public void setDeptName(String value) {

        deptName_ = value;
    }

    @Override
    public int size() {
        // 26 is made up of 1 count byte, 23 type tags, 1 element tag for deptIds, and 1 byte for
        // the isallowlogin value, which no size helper below counts.
        int pl = 26;

        pl += MessagePacker.sizeString(uid_);
        pl += MessagePacker.sizeString(userName_);
        pl += MessagePacker.sizeString(mobile_);
        pl += MessagePacker.sizeLong(id_);
        pl += MessagePacker.sizeInt(isAdmin_);
        pl += MessagePacker.sizeLong(deptId_);
        pl += MessagePacker.sizeLong(oldDeptId_);
        pl += MessagePacker.sizeString(title_);
        pl += MessagePacker.sizeLong(orgId_);
        pl += MessagePacker.sizeInt(sequence_);
        pl += MessagePacker.sizeString(workPhone_);
        pl += MessagePacker.sizeString(fax_);
        pl += MessagePacker.sizeString(email_);
        pl += MessagePacker.sizeString(virtualCode_);
        pl += MessagePacker.sizeString(virtualCellPhone_);
        pl += MessagePacker.sizeString(shortNum_);
        pl += MessagePacker.sizeString(externalId_);
        pl += MessagePacker.sizeString(externalData_);
        pl += MessagePacker.sizeString(privilege_);
        pl += MessagePacker.sizeString(jobCode_);

        // A null list costs one byte, the 0 written in place of a count.
        if (deptIds_ == null) {
            pl += 1;

        } else {
            // Otherwise the count is sized as an int and each id as a long, matching the putInt
            // and putLong calls in packData.
            pl += MessagePacker.sizeInt(deptIds_.size());

            for (int i = 0; i < deptIds_.size(); ++i) {
                pl += MessagePacker.sizeLong(deptIds_.get(i));

            }

        }

        // deptName comes after the list here, as it does on the wire.
        pl += MessagePacker.sizeString(deptName_);

        return pl;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Always 23, because no field is trimmed; a reader that expects this layout needs every
        // one of them.
        byte filed_len = 23;

        packer.putByte(filed_len);

        // Tags used below: 3 before each string, 2 before each int and long, 1 before the boolean,
        // and 4 followed by element tag 2 before the id list.
        packer.putByte((byte)3);
        packer.putString(uid_);
        packer.putByte((byte)3);
        packer.putString(userName_);
        packer.putByte((byte)3);
        packer.putString(mobile_);
        packer.putByte((byte)2);
        packer.putLong(id_);
        packer.putByte((byte)2);
        packer.putInt(isAdmin_);
        packer.putByte((byte)2);
        packer.putLong(deptId_);
        packer.putByte((byte)2);
        packer.putLong(oldDeptId_);
        packer.putByte((byte)3);
        packer.putString(title_);
        packer.putByte((byte)2);
        packer.putLong(orgId_);
        packer.putByte((byte)2);
        packer.putInt(sequence_);
        packer.putByte((byte)3);
        packer.putString(workPhone_);
        packer.putByte((byte)3);
        packer.putString(fax_);
        packer.putByte((byte)3);
        packer.putString(email_);
        packer.putByte((byte)3);
        packer.putString(virtualCode_);
        packer.putByte((byte)3);
        packer.putString(virtualCellPhone_);
        packer.putByte((byte)3);
        packer.putString(shortNum_);
        packer.putByte((byte)3);
        packer.putString(externalId_);
        packer.putByte((byte)3);
        packer.putString(externalData_);
        packer.putByte((byte)3);
        packer.putString(privilege_);
        packer.putByte((byte)3);
        packer.putString(jobCode_);
        packer.putByte((byte)1);
        packer.putBoolean(isallowlogin_);
        // List tag 4, then element tag 2 for the long ids, then either a count with its ids or a
        // lone 0.
        packer.putByte((byte)4);
        packer.putByte((byte)2);

        if (deptIds_ == null) {
            packer.putByte((byte)0);

        } else {
            packer.putInt(deptIds_.size());

            for (int i = 0; i < deptIds_.size(); ++i) {
                packer.putLong(deptIds_.get(i));

            }

        }

        // The last field. It is written after the variable-length list, so a miscounted list would
        // shift where deptName is read.
        packer.putByte((byte)3);
        packer.putString(deptName_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // The count is a signed byte, so any value above 127 reads as negative and fails the check
        // below.
        byte filed_num = packer.getByte();

        // Fewer than 23 fields is error 3. Every later tag mismatch is error 5, and the fields
        // read before the failure keep their new values.
        if (filed_num < 23) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field follows the same pattern: check the tag against the expected base type, then
        // read the value with the getter for its width.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        uid_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        userName_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        mobile_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        // id_ and isAdmin_ both expect tag 2. The tag does not tell a long from an int, so the
        // order of getLong and getInt calls decides how many bytes each read takes.
        id_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        isAdmin_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        deptId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        oldDeptId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        title_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        orgId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        sequence_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        workPhone_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        fax_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        email_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        virtualCode_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        virtualCellPhone_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        shortNum_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        externalId_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        externalData_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        privilege_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        jobCode_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        // Tag 1 marks the single boolean field.
        isallowlogin_ = packer.getBoolean();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        // A count above 10485760 or below zero is rejected with error 3 before the list is sized
        // from it.
        int _deptIds_size = packer.getInt();

        if (_deptIds_size > 10485760 || _deptIds_size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");

        }

        // With a zero count deptIds_ is set to null, whether the object is fresh or reused.
        if (_deptIds_size > 0) {
            deptIds_ = new ArrayList<Long>(_deptIds_size);

        } else {
            deptIds_ = null;

        }

        // Each id is read as a long and boxed. With a zero count the loop body never runs, so the
        // null list is never touched.
        for (int i = 0; i < _deptIds_size; ++i) {
            Long val = Long.valueOf((packer.getLong()));
            deptIds_.add(val);

        }

        // deptName is read only after every id has been consumed, so the packer must sit just past
        // the list.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        deptName_ = packer.getString();

        // Fields past the 23rd, sent by a longer layout, are skipped so the packer ends after this
        // record.
        for (int i = 23; i < filed_num; i++) {
            packer.skipField();

        }

    }

}
