/*
 * Carries one department record through the packer's wire format, in the fixed field order that
 * names() also lists. size() and packData() share one trimming rule. Working back from the end,
 * principals, judgeExist, uids and externalId are dropped while each still holds its default
 * (null, false, null, ""), and the first non-default one fixes the count. The five leading fields
 * are always sent. unpackData() reads a count of at least five, checks each field's type tag
 * before its value, stops where the count ends, and skips any fields past the nine it knows.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClientDeptInfo implements Packable {
    protected String name_;
    protected long parentId_;
    protected int order_;
    protected long deptId_;
    protected long orgId_;
    /**
     * Starts as "" because that is the value the trimming treats as absent. A null here fails the
     * "".equals test, so externalId is then still sent.
     */
    protected String externalId_ = "";
    /**
     * Only null lets this field be trimmed; an empty list is still sent, with a count of zero.
     */
    protected ArrayList<Long> uids_;
    protected boolean judgeExist_ ;
    protected ArrayList<Principal> principals_;

    /**
     * judgeExist_ starts false and the other trimmable fields start at their defaults. A fresh
     * object therefore packs only the five leading fields, with a count of 5.
     */
    public ClientDeptInfo() {
        judgeExist_ = false;

    }

    /**
     * Nine wire names in the same order packData writes the fields; "external_id" is spelled
     * differently from its accessor.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(9);

        names.add("name");
        names.add("parentId");
        names.add("order");
        names.add("deptId");
        names.add("orgId");
        names.add("external_id");
        names.add("uids");
        names.add("judgeExist");
        names.add("principals");

        return names;
    }

    public String getName() {

        return name_;
    }

    public void setName(String value) {

        name_ = value;
    }

    public long getParentId() {

        return parentId_;
    }

    public void setParentId(long value) {

        parentId_ = value;
    }

    public int getOrder() {

        return order_;
    }

    public void setOrder(int value) {

        order_ = value;
    }

    public long getDeptId() {

        return deptId_;
    }

    public void setDeptId(long value) {

        deptId_ = value;
    }

    public long getOrgId() {

        return orgId_;
    }

    public void setOrgId(long value) {

        orgId_ = value;
    }

    public String getExternalId() {

        return externalId_;
    }

    public void setExternalId(String value) {

        externalId_ = value;
    }

    public ArrayList<Long> getUids() {

        return uids_;
    }

    public void setUids(ArrayList<Long> value) {

        uids_ = value;
    }

    public boolean getJudgeExist() {

        return judgeExist_;
    }

    public void setJudgeExist(boolean value) {

        judgeExist_ = value;
    }

    public ArrayList<Principal> getPrincipals() {

        return principals_;
    }

    public void setPrincipals(ArrayList<Principal> value) {

        principals_ = value;
    }

    @Override
    public int size() {
        // trailing optional fields still at their defaults are left out
        byte filed_len = 9;

        // The checks nest, so trimming stops at the first non-default field from the end. For
        // example, with principals null, judgeExist true and uids null, the count stays 8, and
        // uids is still sent as a null list.
        if (principals_ == null) {
            filed_len = 8;

            if (!judgeExist_) {
                filed_len = 7;

                if (uids_ == null) {
                    filed_len = 6;

                    if ("".equals(externalId_)) {
                        filed_len = 5;

                    }
                }
            }
        }

        // 6 is the count byte plus one type tag for each of the five leading fields. The helper
        // calls below add only the value bytes.
        int pl = 6;

        pl += MessagePacker.sizeString(name_);
        pl += MessagePacker.sizeLong(parentId_);
        pl += MessagePacker.sizeInt(order_);
        pl += MessagePacker.sizeLong(deptId_);
        pl += MessagePacker.sizeLong(orgId_);

        // Each early return here mirrors a return in packData at the same count, so both stop
        // after the same field.
        if (filed_len == 5) {
            return pl;

        }

        // One byte for externalId's type tag 3.
        pl += 1;
        pl += MessagePacker.sizeString(externalId_);

        if (filed_len == 6) {
            return pl;

        }

        // Two bytes for the list tags 4 and 2 that packData writes before the uids count.
        pl += 2;

        if (uids_ == null) {
            // A null list is written as a single 0 byte in place of a count.
            pl += 1;

        } else {
            pl += MessagePacker.sizeInt(uids_.size());

            for (int i = 0; i < uids_.size(); ++i) {
                pl += MessagePacker.sizeLong(uids_.get(i));

            }

        }

        if (filed_len == 7) {
            return pl;

        }

        // Tag 1 plus the boolean value, which is counted here as one byte rather than by a size
        // helper.
        pl += 2;

        if (filed_len == 8) {
            return pl;

        }

        // List tags 4 and 6 written before the principals count.
        pl += 2;

        if (principals_ == null) {
            pl += 1;

            return pl;

        }

        pl += MessagePacker.sizeInt(principals_.size());

        for (int i = 0; i < principals_.size(); ++i) {
            // Each element adds whatever its own size() reports for its nested fields.
            pl += principals_.get(i).size();

        }

        return pl;
    }

    @Override
    public void packData(MessagePacker packer) {
        // trailing optional fields still at their defaults are left out
        byte filed_len = 9;

        // Must compute the same count as size(), or the reported length would differ from the
        // bytes written below.
        if (principals_ == null) {
            filed_len = 8;

            if (!judgeExist_) {
                filed_len = 7;

                if (uids_ == null) {
                    filed_len = 6;

                    if ("".equals(externalId_)) {
                        filed_len = 5;

                    }
                }
            }
        }

        // The count goes first; unpackData reads it to know how many fields follow.
        packer.putByte(filed_len);

        // Each value follows a type tag: 3 before strings, 2 before the int and long fields, 1
        // before the boolean, and 4 before lists.
        packer.putByte((byte)3);
        packer.putString(name_);
        packer.putByte((byte)2);
        packer.putLong(parentId_);
        packer.putByte((byte)2);
        packer.putInt(order_);
        packer.putByte((byte)2);
        packer.putLong(deptId_);
        packer.putByte((byte)2);
        packer.putLong(orgId_);

        if (filed_len == 5) {
            return;

        }

        packer.putByte((byte)3);
        packer.putString(externalId_);

        if (filed_len == 6) {
            return;

        }

        // A list gets tag 4, then its element tag (2 for the long ids), then the count and the
        // elements.
        packer.putByte((byte)4);
        packer.putByte((byte)2);

        if (uids_ == null) {
            packer.putByte((byte)0);

        } else {
            packer.putInt(uids_.size());

            for (int i = 0; i < uids_.size(); ++i) {
                packer.putLong(uids_.get(i));

            }

        }

        if (filed_len == 7) {
            return;

        }

        packer.putByte((byte)1);
        packer.putBoolean(judgeExist_);

        if (filed_len == 8) {
            return;

        }

        // Element tag 6 precedes the Principal records, each of which packs itself with its own
        // packData.
        packer.putByte((byte)4);
        packer.putByte((byte)6);

        if (principals_ == null) {
            packer.putByte((byte)0);

            return;

        }

        packer.putInt(principals_.size());

        for (int i = 0; i < principals_.size(); ++i) {
            principals_.get(i).packData(packer);

        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Throws error 3 if fewer than the five leading fields are present. Throws error 5 when
        // any field's tag fails to match its expected base type.
        byte filed_num = packer.getByte();

        if (filed_num < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        name_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        parentId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        order_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        deptId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        orgId_ = packer.getLong();

        // A count of 5 ends the record here; later fields keep whatever values this object already
        // held.
        if (filed_num < 6) {
            for (int i = 9; i < filed_num; i++) {
                packer.skipField();

            }

            return;

        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        externalId_ = packer.getString();

        if (filed_num < 7) {
            for (int i = 9; i < filed_num; i++) {
                packer.skipField();

            }

            return;

        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        // A count above 10485760 or below zero is rejected with error 3 before any list is
        // allocated.
        int _uids_size = packer.getInt();

        if (_uids_size > 10485760 || _uids_size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");

        }

        // With a zero count, no list is created and uids_ keeps its previous value (null on a
        // fresh object).
        if (_uids_size > 0) {
            uids_ = new ArrayList<Long>(_uids_size);

        }

        for (int i = 0; i < _uids_size; ++i) {
            Long val = Long.valueOf((packer.getLong()));
            uids_.add(val);

        }

        if (filed_num < 8) {
            for (int i = 9; i < filed_num; i++) {
                packer.skipField();

            }

            return;

        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        judgeExist_ = packer.getBoolean();

        if (filed_num < 9) {
            for (int i = 9; i < filed_num; i++) {
                packer.skipField();

            }

            return;

        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        // The same bounds as for uids apply before principals_ is allocated.
        int _principals_size = packer.getInt();

        if (_principals_size > 10485760 || _principals_size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");

        }

        if (_principals_size > 0) {
            principals_ = new ArrayList<Principal>(_principals_size);

        }

        for (int i = 0; i < _principals_size; ++i) {
            // Each element reads its own nested fields from the same packer in sequence, so a
            // failure inside one aborts the whole unpack.
            Principal val = new com.belrebex.protocol.entsrv.Principal();
            val.unpackData(packer);
            principals_.add(val);

        }

        // Fields past the ninth, sent by a longer layout, are skipped so the packer ends after
        // this record.
        for (int i = 9; i < filed_num; i++) {
            packer.skipField();

        }

    }

}
