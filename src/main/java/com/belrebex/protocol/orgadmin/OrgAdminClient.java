/*
 * Each remote operation of the OrgAdmin service gets a static packer, a static unpacker, two
 * blocking overloads and two asynchronous overloads. A blocking call chains packer, invoke and
 * unpacker in one expression, while an async call packs the same bytes and passes them to
 * asyncCall with a callback. Every packer first adds up the bytes it will write: the field-count
 * byte, one tag byte per field, an extra element-tag byte per array, and the sized values. It then
 * allocates exactly that buffer and writes the same sequence, so the sizing and writing halves
 * must stay in step. Three packers drop optional trailing arguments by writing a smaller field
 * count. Every unpacker returns the node's retcode when it is nonzero; otherwise it reads the
 * body's return code, then fills a holder, list, map or struct that the caller passes in.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client for the "OrgAdmin" service.
 * A request starts with its field count, and every field is preceded by a type tag
 * (1 boolean, 2 integer, 3 string, 4 array, 5 map, 6 struct).
 * A response starts with the return code; -90006 is returned when it cannot be unpacked.
 */
public class OrgAdminClient extends AaceClient {
    /**
     * The single shared client handed out by get(). It is volatile so that a thread passing the
     * unlocked null test in get() also sees a fully constructed object, not just a non-null
     * reference.
     */
    private static volatile OrgAdminClient uniqInstance;
    /**
     * Static lock that only serialises the first creation of uniqInstance; once the instance
     * exists, get() returns it without touching this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * 获取OrgAdminClient实例
     * @return OrgAdminClient
     */
    public static OrgAdminClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            // Second test under the lock, because another thread may have created the instance
            // between the first test and acquiring the lock.
            if (uniqInstance == null) {
                uniqInstance = new OrgAdminClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }
    
    /**
     * Builds the addOrgAdmin request: orgId as an integer field, info as a struct field and, only
     * when m is 3, showProgress as a boolean field. Example with showProgress false: m is 3, the
     * buffer is the base length plus two bytes, and after the struct the packer writes tag 1 and
     * the boolean value.
     */
    public static byte[] __packAddOrgAdmin(long orgId, AdminCacheInfo info, boolean showProgress) {
        MessagePacker pk = new MessagePacker();
        // the trailing flag is only sent when it is false
        byte m = ((showProgress)?((byte) 2): ((byte) 3));
        // Three fixed bytes: the field-count byte, the integer tag for orgId and the struct tag
        // for info; the value sizes are added on the next lines.
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        // info.size() must equal exactly what info.packData writes, because the buffer is
        // allocated to this total and nothing grows it later. A null info throws here, before any
        // byte is written.
        length += info.size();
        // The two extra bytes when m is 3 hold the boolean's tag and its value; with m 2 the
        // buffer ends right after the struct.
        byte[] b = new byte[((m == 2)?length:length + 2)];
        pk.setPackBuffer(b);
        // The leading byte is the field count, which tells the receiver whether the trailing
        // boolean field follows the struct.
        pk.putByte((byte) m);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 6);
        // The struct body comes directly after its tag 6; the layout of its bytes is defined by
        // AdminCacheInfo.packData.
        info.packData(pk);
        // With two fields the buffer is already full at this point, so returning here keeps the
        // bytes written equal to the length allocated above.
        if (m == 2) {
            return b;
        }
        pk.putByte((byte) 1);
        pk.putBoolean(showProgress);
        return b;
    }
    
    /**
     * Decodes a reply that carries no output value. A nonzero node retcode is returned as is.
     * Otherwise the first integer of the body is returned directly, or -90006 when it cannot be
     * read. A zero retcode with a body code of 3 therefore yields 3, and a zero retcode with an
     * empty body yields -90006.
     */
    public static int __unpackAddOrgAdmin(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    /**
     * Blocking form with the defaults used by every short overload in the class: timeout 10000 and
     * cancel true.
     */
    public int addOrgAdmin(long orgId, AdminCacheInfo info, boolean showProgress) {
        return addOrgAdmin(orgId, info, showProgress, 10000, true);
    }
    
    /**
     * Packs, sends through invoke and decodes in one expression. The int returned is the node
     * retcode if that is nonzero, and otherwise the body's return code or -90006.
     */
    public int addOrgAdmin(long orgId, AdminCacheInfo info, boolean showProgress, int timeout, boolean cancel) {
        return __unpackAddOrgAdmin(invoke("OrgAdmin","addOrgAdmin",__packAddOrgAdmin( orgId,  info,  showProgress),timeout,cancel));
    }
    
    /**
     * Async form with the same default timeout and cancel values; the boolean returned is whatever
     * asyncCall reports, not a service code.
     */
    public boolean async_addOrgAdmin(long orgId, AdminCacheInfo info, boolean showProgress,AddOrgAdminCallback callback) {
        return async_addOrgAdmin(orgId,info,showProgress,callback, 10000, true);
    }
    
    /**
     * Only the packing step is shared with the blocking overload; no unpacker is called here, and
     * the reply goes to the callback.
     */
    public boolean async_addOrgAdmin(long orgId, AdminCacheInfo info, boolean showProgress,AddOrgAdminCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","addOrgAdmin",__packAddOrgAdmin( orgId,  info,  showProgress),callback,timeout,cancel);
    }
    
    /**
     * Builds a request with two fields: orgIds as an array whose element tag is 2, then role as an
     * integer field.
     */
    public static byte[] __packGetOrgAdminByRole(ArrayList<Long> orgIds, int role) {
        MessagePacker pk = new MessagePacker();
        // Four fixed bytes: the field-count byte, the array tag, the array's element-type tag and
        // the role's integer tag.
        int length = 4;
        // A null list is written as one zero byte in place of the count and items, so it adds
        // exactly one byte to the length.
        if (orgIds == null) {
            length += 1;
        } else {
            // A non-null list costs the encoded size of its count plus each id's size. The size is
            // taken per element because sizeOfLong is given the value itself.
            length += MessagePacker.sizeOfInt(orgIds.size());
            for (int i = 0; i < orgIds.size(); ++i) {
                length += MessagePacker.sizeOfLong(orgIds.get(i));
            }
        }
        length += MessagePacker.sizeOfInt(role);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        // Field count 2, followed by the array tag 4 and the element tag 2 that every entry in the
        // array shares.
        pk.putByte((byte) 2);
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (orgIds == null) {
            pk.putByte((byte) 0);
        } else {
            pk.putInt(orgIds.size());
            for (int i = 0; i < orgIds.size(); ++i) {
                // A null element would already have thrown while being unboxed in the sizing loop,
                // so the list's elements must all be non-null.
                pk.putLong(((Long) orgIds.get(i)).longValue());
            }
        }
        pk.putByte((byte) 2);
        pk.putInt(role);
        return b;
    }
    
    /**
     * Fills the caller's map with one entry per org id, each mapped to the list of admins decoded
     * for it. Entries are added as they are read, so when a later entry fails to decode, those
     * already put stay in result. On such a failure the method returns -90006 only if the body's
     * return code was 0.
     */
    public static int __unpackGetOrgAdminByRole(ResponseNode node, TreeMap<Long,ArrayList<AdminCacheInfo>> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            // The body's return code is read first and kept in ret_val; it becomes the method's
            // result unless a later decode step fails while it is 0.
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // A reply for which the packer reports fewer than one field is rejected with a length
            // error, which ends up as -90006 when the return code was 0.
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // The field must carry the map tag 5; any other base type is rejected as a type
            // mismatch before anything is read into result.
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 5)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int size = 0;
            int i = 0;
            size = pk.getInt();
            // The entry count comes from the reply, so it is checked before use. A negative count,
            // or one above 10485760, is rejected instead of looping on it.
            if ((size > 10485760) || (size < 0)) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            for (i = 0; i < size; ++i) {
                // Each entry is read as a long key followed by an array of structs, all from the
                // same packer in wire order.
                Long key = new Long(pk.getLong());
                int arrlen = 0;
                ArrayList<AdminCacheInfo> value = null;
                arrlen = pk.getInt();
                // Each inner array length gets the same 0 to 10485760 check as the entry count.
                if ((arrlen > 10485760) || (arrlen < 0)) {
                    throw new PackException(3,"PACK_LENGTH_ERROR");
                }
                // For an org with no admins the list stays null, so result maps that key to null
                // rather than to an empty list.
                if (arrlen > 0) {
                    value = new ArrayList<AdminCacheInfo>(arrlen);
                }
                for (int j = 0; j < arrlen; j++) {
                    AdminCacheInfo el = new AdminCacheInfo();
                    // unpackData advances the shared packer. If it fails partway, the current key
                    // is never put, and the rest of the map is abandoned.
                    el.unpackData(pk);
                    value.add(el);
                }
                // TreeMap.put replaces any earlier value, so a key repeated in the reply keeps
                // only its last list, and keys come back in ascending order.
                result.put(key, value);
            }
        } catch (PackException e) {
            // Decode errors only override a zero return code. Example: return code 0 with a
            // truncated map gives -90006, while return code 7 with the same truncation gives 7.
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    /**
     * Blocking lookup that fills the caller's map in place; pass an empty TreeMap, since existing
     * keys are kept and may be overwritten.
     */
    public int getOrgAdminByRole(ArrayList<Long> orgIds, int role, TreeMap<Long,ArrayList<AdminCacheInfo>> result) {
        return getOrgAdminByRole(orgIds,role,result, 10000, true);
    }
    
    public int getOrgAdminByRole(ArrayList<Long> orgIds, int role, TreeMap<Long,ArrayList<AdminCacheInfo>> result, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByRole(invoke("OrgAdmin","getOrgAdminByRole",__packGetOrgAdminByRole( orgIds,  role),timeout,cancel),result);
    }
    
    public boolean async_getOrgAdminByRole(ArrayList<Long> orgIds, int role,GetOrgAdminByRoleCallback callback) {
        return async_getOrgAdminByRole(orgIds,role,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByRole(ArrayList<Long> orgIds, int role,GetOrgAdminByRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByRole",__packGetOrgAdminByRole( orgIds,  role),callback,timeout,cancel);
    }
    
    /**
     * Two integer fields, orgId then role. The length starts at 3 for the field-count byte and one
     * tag per field.
     */
    public static byte[] __packGetAdmineCoutByRole(long orgId, int role) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfInt(role);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 2);
        pk.putInt(role);
        return b;
    }
    
    /**
     * Reads the body's return code, then one integer field into result. result is left untouched
     * when the node retcode is nonzero, the code cannot be read, or the field is missing or not an
     * integer.
     */
    public static int __unpackGetAdmineCoutByRole(ResponseNode node, IntHolder result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 2)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            // result must be non-null. It is set whenever the field is present and well typed,
            // even if the body's return code was nonzero.
            result.setValue(pk.getInt());
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getAdmineCoutByRole(long orgId, int role, IntHolder result) {
        return getAdmineCoutByRole(orgId,role,result, 10000, true);
    }
    
    /**
     * The count is delivered only through result; the int returned is the node retcode or the
     * body's return code.
     */
    public int getAdmineCoutByRole(long orgId, int role, IntHolder result, int timeout, boolean cancel) {
        return __unpackGetAdmineCoutByRole(invoke("OrgAdmin","getAdmineCoutByRole",__packGetAdmineCoutByRole( orgId,  role),timeout,cancel),result);
    }
    
    public boolean async_getAdmineCoutByRole(long orgId, int role,GetAdmineCoutByRoleCallback callback) {
        return async_getAdmineCoutByRole(orgId,role,callback, 10000, true);
    }
    
    public boolean async_getAdmineCoutByRole(long orgId, int role,GetAdmineCoutByRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getAdmineCoutByRole",__packGetAdmineCoutByRole( orgId,  role),callback,timeout,cancel);
    }
    
    /**
     * Sends orgId and role, plus isMain and isTest, with -1 marking a value that may be left off
     * the end of the request.
     */
    public static byte[] __packGetOrgAdminByRoleSingle(long orgId, int role, int isMain, int isTest) {
        MessagePacker pk = new MessagePacker();
        // trailing fields equal to -1 are left out
        byte m = ((isTest != -1) ? ((byte) 4)
                : ((isMain == -1) ? ((byte) 2)
                        : ((byte) 3)));
        // Fields are positional, so isMain is still sent, even as -1, whenever isTest is set. For
        // example, isMain -1 with isTest 2 gives m 4; isMain 5 with isTest -1 gives m 3; both -1
        // give m 2.
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfInt(role);
        // Each optional integer adds one tag byte plus its encoded size, counted only for the
        // fields that m includes, mirroring the early returns below.
        if (m != 2) {
            length += 1;
            length += MessagePacker.sizeOfInt(isMain);
            if (m != 3) {
                length += 1;
                length += MessagePacker.sizeOfInt(isTest);
            }
        }
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        // The first byte written is m itself, so the receiver knows how many of the four fields
        // follow.
        pk.putByte((byte) m);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 2);
        pk.putInt(role);
        // Returning here with m 2, and again with m 3, keeps the written bytes equal to the length
        // computed above for that m.
        if (m == 2) {
            return b;
        }
        pk.putByte((byte) 2);
        pk.putInt(isMain);
        if (m == 3) {
            return b;
        }
        pk.putByte((byte) 2);
        pk.putInt(isTest);
        return b;
    }
    
    /**
     * Appends the decoded admins to the caller's list without clearing it, so elements already
     * there stay ahead of the new ones.
     */
    public static int __unpackGetOrgAdminByRoleSingle(ResponseNode node, ArrayList<AdminCacheInfo> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            // The array tag is followed by the element count, which must lie between 0 and
            // 10485760 before it is used to presize or loop.
            int el$index = 0;
            el$index = pk.getInt();
            if (el$index > 10485760 || el$index < 0) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // ensureCapacity only presizes the list; elements are still added one at a time, so a
            // failure partway leaves the earlier ones in result.
            result.ensureCapacity(el$index);
            for (int i = 0; i < el$index; ++i) {
                AdminCacheInfo el = new AdminCacheInfo();
                el.unpackData(pk);
                result.add(el);
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    /**
     * Blocking form; pass -1 for isMain or isTest to shorten the request as described in the
     * packer.
     */
    public int getOrgAdminByRoleSingle(long orgId, int role, int isMain, int isTest, ArrayList<AdminCacheInfo> result) {
        return getOrgAdminByRoleSingle(orgId,role,isMain,isTest,result, 10000, true);
    }
    
    public int getOrgAdminByRoleSingle(long orgId, int role, int isMain, int isTest, ArrayList<AdminCacheInfo> result, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByRoleSingle(invoke("OrgAdmin","getOrgAdminByRoleSingle",__packGetOrgAdminByRoleSingle( orgId,  role,  isMain,  isTest),timeout,cancel),result);
    }
    
    public boolean async_getOrgAdminByRoleSingle(long orgId, int role, int isMain, int isTest,GetOrgAdminByRoleSingleCallback callback) {
        return async_getOrgAdminByRoleSingle(orgId,role,isMain,isTest,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByRoleSingle(long orgId, int role, int isMain, int isTest,GetOrgAdminByRoleSingleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByRoleSingle",__packGetOrgAdminByRoleSingle( orgId,  role,  isMain,  isTest),callback,timeout,cancel);
    }
    
    /**
     * Same byte layout as __packGetAdmineCoutByRole: id and role as two integer fields.
     */
    public static byte[] __packNewGetAdminCountByRole(long id, int role) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(id);
        length += MessagePacker.sizeOfInt(role);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(id);
        pk.putByte((byte) 2);
        pk.putInt(role);
        return b;
    }
    
    /**
     * Decodes exactly like __unpackGetAdmineCoutByRole: the body's return code, then one integer
     * field into the non-null result.
     */
    public static int __unpackNewGetAdminCountByRole(ResponseNode node, IntHolder result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 2)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            result.setValue(pk.getInt());
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int newGetAdminCountByRole(long id, int role, IntHolder result) {
        return newGetAdminCountByRole(id,role,result, 10000, true);
    }
    
    /**
     * Blocking call; result must be supplied by the caller and receives the count only when the
     * reply's integer field decodes.
     */
    public int newGetAdminCountByRole(long id, int role, IntHolder result, int timeout, boolean cancel) {
        return __unpackNewGetAdminCountByRole(invoke("OrgAdmin","newGetAdminCountByRole",__packNewGetAdminCountByRole( id,  role),timeout,cancel),result);
    }
    
    public boolean async_newGetAdminCountByRole(long id, int role,NewGetAdminCountByRoleCallback callback) {
        return async_newGetAdminCountByRole(id,role,callback, 10000, true);
    }
    
    public boolean async_newGetAdminCountByRole(long id, int role,NewGetAdminCountByRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","newGetAdminCountByRole",__packNewGetAdminCountByRole( id,  role),callback,timeout,cancel);
    }
    
    /**
     * Four integer fields in a fixed order: id, role, _from and size. None is optional, so the
     * field count is always 4, and the length starts at 5 for the count byte plus four tags.
     */
    public static byte[] __packNewGetOrgAdminByRole(long id, int role, int _from, int size) {
        MessagePacker pk = new MessagePacker();
        int length = 5;
        length += MessagePacker.sizeOfLong(id);
        length += MessagePacker.sizeOfInt(role);
        length += MessagePacker.sizeOfInt(_from);
        length += MessagePacker.sizeOfInt(size);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        pk.putLong(id);
        pk.putByte((byte) 2);
        pk.putInt(role);
        pk.putByte((byte) 2);
        pk.putInt(_from);
        pk.putByte((byte) 2);
        pk.putInt(size);
        return b;
    }
    
    /**
     * Decodes an array of structs into result, appending after any existing elements. A count
     * outside 0 to 10485760 gives -90006 when the body's return code was 0.
     */
    public static int __unpackNewGetOrgAdminByRole(ResponseNode node, ArrayList<AdminCacheInfo> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // The reply's field must carry the array tag 4; the struct type of its elements is not
            // checked separately before unpackData runs.
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int el$index = 0;
            el$index = pk.getInt();
            if (el$index > 10485760 || el$index < 0) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(el$index);
            for (int i = 0; i < el$index; ++i) {
                AdminCacheInfo el = new AdminCacheInfo();
                el.unpackData(pk);
                result.add(el);
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    /**
     * Blocking paged lookup; _from and size are passed through unchanged, and the admins come back
     * appended to result.
     */
    public int newGetOrgAdminByRole(long id, int role, int _from, int size, ArrayList<AdminCacheInfo> result) {
        return newGetOrgAdminByRole(id,role,_from,size,result, 10000, true);
    }
    
    public int newGetOrgAdminByRole(long id, int role, int _from, int size, ArrayList<AdminCacheInfo> result, int timeout, boolean cancel) {
        return __unpackNewGetOrgAdminByRole(invoke("OrgAdmin","newGetOrgAdminByRole",__packNewGetOrgAdminByRole( id,  role,  _from,  size),timeout,cancel),result);
    }
    
    public boolean async_newGetOrgAdminByRole(long id, int role, int _from, int size,NewGetOrgAdminByRoleCallback callback) {
        return async_newGetOrgAdminByRole(id,role,_from,size,callback, 10000, true);
    }
    
    public boolean async_newGetOrgAdminByRole(long id, int role, int _from, int size,NewGetOrgAdminByRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","newGetOrgAdminByRole",__packNewGetOrgAdminByRole( id,  role,  _from,  size),callback,timeout,cancel);
    }
    
    /**
     * orgId as an integer field and mobile as a string field with tag 3; sizeOfString supplies the
     * string's byte count for the buffer.
     */
    public static byte[] __packGetOrgAdminByMobile(long orgId, String mobile) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(mobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        return b;
    }
    
    /**
     * Decodes one struct field, tag 6, straight into the info object passed in, so fields set by
     * unpackData overwrite what the caller had there.
     */
    public static int __unpackGetOrgAdminByMobile(ResponseNode node, AdminCacheInfo info) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // Any base type other than the struct tag is a mismatch, and the struct is not read at
            // all.
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            if (info == null) {
                info = new AdminCacheInfo();
            }
            // A failure inside unpackData may leave info partly filled. The method then returns
            // -90006 only if the body's return code was 0.
            info.unpackData(pk);
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getOrgAdminByMobile(long orgId, String mobile, AdminCacheInfo info) {
        return getOrgAdminByMobile(orgId,mobile,info, 10000, true);
    }
    
    /**
     * The admin record is returned through info, which the caller should create before the call;
     * the int is only the code.
     */
    public int getOrgAdminByMobile(long orgId, String mobile, AdminCacheInfo info, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByMobile(invoke("OrgAdmin","getOrgAdminByMobile",__packGetOrgAdminByMobile( orgId,  mobile),timeout,cancel),info);
    }
    
    public boolean async_getOrgAdminByMobile(long orgId, String mobile,GetOrgAdminByMobileCallback callback) {
        return async_getOrgAdminByMobile(orgId,mobile,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByMobile(long orgId, String mobile,GetOrgAdminByMobileCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByMobile",__packGetOrgAdminByMobile( orgId,  mobile),callback,timeout,cancel);
    }
    
    /**
     * One integer field holding oid. The length starts at 2 for the field-count byte and the
     * integer tag.
     */
    public static byte[] __packGetOrgAdminByMainStatus(long oid) {
        MessagePacker pk = new MessagePacker();
        int length = 2;
        length += MessagePacker.sizeOfLong(oid);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 1);
        pk.putByte((byte) 2);
        pk.putLong(oid);
        return b;
    }
    
    /**
     * Same decoding as __unpackGetOrgAdminByMobile: the body's return code, then one struct read
     * into info.
     */
    public static int __unpackGetOrgAdminByMainStatus(ResponseNode node, AdminCacheInfo info) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            if (info == null) {
                info = new AdminCacheInfo();
            }
            info.unpackData(pk);
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getOrgAdminByMainStatus(long oid, AdminCacheInfo info) {
        return getOrgAdminByMainStatus(oid,info, 10000, true);
    }
    
    /**
     * Blocking lookup by oid; info receives the record in place.
     */
    public int getOrgAdminByMainStatus(long oid, AdminCacheInfo info, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByMainStatus(invoke("OrgAdmin","getOrgAdminByMainStatus",__packGetOrgAdminByMainStatus( oid),timeout,cancel),info);
    }
    
    public boolean async_getOrgAdminByMainStatus(long oid,GetOrgAdminByMainStatusCallback callback) {
        return async_getOrgAdminByMainStatus(oid,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByMainStatus(long oid,GetOrgAdminByMainStatusCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByMainStatus",__packGetOrgAdminByMainStatus( oid),callback,timeout,cancel);
    }
    
    /**
     * orgId and uid packed as an integer field followed by a string field.
     */
    public static byte[] __packGetOrgAdminByUid(long orgId, String uid) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(uid);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(uid);
        return b;
    }
    
    /**
     * Same struct decoding as the other single-admin lookups: info is filled in place after the
     * code and type checks.
     */
    public static int __unpackGetOrgAdminByUid(ResponseNode node, AdminCacheInfo info) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            if (info == null) {
                info = new AdminCacheInfo();
            }
            info.unpackData(pk);
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getOrgAdminByUid(long orgId, String uid, AdminCacheInfo info) {
        return getOrgAdminByUid(orgId,uid,info, 10000, true);
    }
    
    public int getOrgAdminByUid(long orgId, String uid, AdminCacheInfo info, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByUid(invoke("OrgAdmin","getOrgAdminByUid",__packGetOrgAdminByUid( orgId,  uid),timeout,cancel),info);
    }
    
    public boolean async_getOrgAdminByUid(long orgId, String uid,GetOrgAdminByUidCallback callback) {
        return async_getOrgAdminByUid(orgId,uid,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByUid(long orgId, String uid,GetOrgAdminByUidCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByUid",__packGetOrgAdminByUid( orgId,  uid),callback,timeout,cancel);
    }
    
    /**
     * A single integer field carrying mainAdminId, using the same two-byte header as the other
     * one-field requests.
     */
    public static byte[] __packGetOrgAdminByAdminId(long mainAdminId) {
        MessagePacker pk = new MessagePacker();
        int length = 2;
        length += MessagePacker.sizeOfLong(mainAdminId);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 1);
        pk.putByte((byte) 2);
        pk.putLong(mainAdminId);
        return b;
    }
    
    /**
     * Decodes one struct into info after the return code, with the same field-count and tag-6
     * checks as the other lookups.
     */
    public static int __unpackGetOrgAdminByAdminId(ResponseNode node, AdminCacheInfo info) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            if (info == null) {
                info = new AdminCacheInfo();
            }
            info.unpackData(pk);
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getOrgAdminByAdminId(long mainAdminId, AdminCacheInfo info) {
        return getOrgAdminByAdminId(mainAdminId,info, 10000, true);
    }
    
    public int getOrgAdminByAdminId(long mainAdminId, AdminCacheInfo info, int timeout, boolean cancel) {
        return __unpackGetOrgAdminByAdminId(invoke("OrgAdmin","getOrgAdminByAdminId",__packGetOrgAdminByAdminId( mainAdminId),timeout,cancel),info);
    }
    
    public boolean async_getOrgAdminByAdminId(long mainAdminId,GetOrgAdminByAdminIdCallback callback) {
        return async_getOrgAdminByAdminId(mainAdminId,callback, 10000, true);
    }
    
    public boolean async_getOrgAdminByAdminId(long mainAdminId,GetOrgAdminByAdminIdCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgAdminByAdminId",__packGetOrgAdminByAdminId( mainAdminId),callback,timeout,cancel);
    }
    
    /**
     * Three fields: orgId as an integer, mobile as a string and status as an integer. The four
     * fixed bytes are the count and three tags.
     */
    public static byte[] __packUpdateMainStatus(long orgId, String mobile, int status) {
        MessagePacker pk = new MessagePacker();
        int length = 4;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(mobile);
        length += MessagePacker.sizeOfInt(status);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 3);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        pk.putByte((byte) 2);
        pk.putInt(status);
        return b;
    }
    
    /**
     * The status update returns only a code: the node retcode if nonzero, or else the first body
     * integer, or -90006 when that is missing.
     */
    public static int __unpackUpdateMainStatus(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int updateMainStatus(long orgId, String mobile, int status) {
        return updateMainStatus(orgId,mobile,status, 10000, true);
    }
    
    public int updateMainStatus(long orgId, String mobile, int status, int timeout, boolean cancel) {
        return __unpackUpdateMainStatus(invoke("OrgAdmin","updateMainStatus",__packUpdateMainStatus( orgId,  mobile,  status),timeout,cancel));
    }
    
    public boolean async_updateMainStatus(long orgId, String mobile, int status,UpdateMainStatusCallback callback) {
        return async_updateMainStatus(orgId,mobile,status,callback, 10000, true);
    }
    
    public boolean async_updateMainStatus(long orgId, String mobile, int status,UpdateMainStatusCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","updateMainStatus",__packUpdateMainStatus( orgId,  mobile,  status),callback,timeout,cancel);
    }
    
    /**
     * Same layout as __packAddOrgAdmin with admin as the struct. The boolean field exists only
     * when m is 3, that is, when showProgress is false.
     */
    public static byte[] __packUpdateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean showProgress) {
        MessagePacker pk = new MessagePacker();
        // the trailing flag is only sent when it is false
        byte m = ((showProgress) ? ((byte) 2)
                : ((byte) 3));
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += admin.size();
        // Example: if sizeOfLong(orgId) plus admin.size() came to 20, the buffer would be 23 bytes
        // for m 2 and 25 bytes for m 3.
        byte[] b = new byte[((m == 2) ? length
                : length + 2)];
        pk.setPackBuffer(b);
        pk.putByte((byte) m);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 6);
        // admin.packData must write exactly admin.size() bytes; otherwise the trailing boolean
        // lands in the wrong place or the buffer overflows.
        admin.packData(pk);
        if (m == 2) {
            return b;
        }
        pk.putByte((byte) 1);
        pk.putBoolean(showProgress);
        return b;
    }
    
    public static int __unpackUpdateMainAdminInfo(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean showProgress) {
        return updateMainAdminInfo(orgId,admin,showProgress, 10000, true);
    }
    
    /**
     * Blocking form; the result is only the code, because the reply carries no data field.
     */
    public int updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean showProgress, int timeout, boolean cancel) {
        return __unpackUpdateMainAdminInfo(invoke("OrgAdmin","updateMainAdminInfo",__packUpdateMainAdminInfo( orgId,  admin,  showProgress),timeout,cancel));
    }
    
    public boolean async_updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean showProgress,UpdateMainAdminInfoCallback callback) {
        return async_updateMainAdminInfo(orgId,admin,showProgress,callback, 10000, true);
    }
    
    public boolean async_updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean showProgress,UpdateMainAdminInfoCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","updateMainAdminInfo",__packUpdateMainAdminInfo( orgId,  admin,  showProgress),callback,timeout,cancel);
    }
    
    /**
     * orgId and the mobile to remove, packed as an integer field and a string field.
     */
    public static byte[] __packDelOrgAdmin(long orgId, String delMobile) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(delMobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(delMobile);
        return b;
    }
    
    /**
     * Code-only reply, decoded the same way as __unpackAddOrgAdmin.
     */
    public static int __unpackDelOrgAdmin(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int delOrgAdmin(long orgId, String delMobile) {
        return delOrgAdmin(orgId,delMobile, 10000, true);
    }
    
    public int delOrgAdmin(long orgId, String delMobile, int timeout, boolean cancel) {
        return __unpackDelOrgAdmin(invoke("OrgAdmin","delOrgAdmin",__packDelOrgAdmin( orgId,  delMobile),timeout,cancel));
    }
    
    public boolean async_delOrgAdmin(long orgId, String delMobile,DelOrgAdminCallback callback) {
        return async_delOrgAdmin(orgId,delMobile,callback, 10000, true);
    }
    
    public boolean async_delOrgAdmin(long orgId, String delMobile,DelOrgAdminCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","delOrgAdmin",__packDelOrgAdmin( orgId,  delMobile),callback,timeout,cancel);
    }
    
    /**
     * Both ids are written with the integer tag 2. The tag does not distinguish long from int;
     * only the value bytes written by putLong differ.
     */
    public static byte[] __packDelDept(long orgId, long deptId) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfLong(deptId);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 2);
        pk.putLong(deptId);
        return b;
    }
    
    /**
     * Code-only reply: the node retcode, or else the first body integer, or else -90006.
     */
    public static int __unpackDelDept(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int delDept(long orgId, long deptId) {
        return delDept(orgId,deptId, 10000, true);
    }
    
    public int delDept(long orgId, long deptId, int timeout, boolean cancel) {
        return __unpackDelDept(invoke("OrgAdmin","delDept",__packDelDept( orgId,  deptId),timeout,cancel));
    }
    
    public boolean async_delDept(long orgId, long deptId,DelDeptCallback callback) {
        return async_delDept(orgId,deptId,callback, 10000, true);
    }
    
    public boolean async_delDept(long orgId, long deptId,DelDeptCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","delDept",__packDelDept( orgId,  deptId),callback,timeout,cancel);
    }
    
    /**
     * Sends orgId, mobile, a list of long department ids to add and, when delDepts is non-null, a
     * list of integer ids to remove. addDepts is always present, written as a single zero byte
     * when it is null. A null delDepts instead drops the whole trailing field by making m 3.
     */
    public static byte[] __packUpdateOrgDeptAdmin(long orgId, String mobile, ArrayList<Long> addDepts, ArrayList<Integer> delDepts) {
        MessagePacker pk = new MessagePacker();
        // the last list is left out when it is null
        byte m = ((delDepts == null) ? ((byte) 3)
                : ((byte) 4));
        // Five fixed bytes: the field-count byte, the integer and string tags, and the array tag
        // plus element tag of addDepts.
        int length = 5;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(mobile);
        // A null addDepts costs one byte for the zero written in place of its count and items.
        if (addDepts == null) {
            length += 1;
        } else {
            length += MessagePacker.sizeOfInt(addDepts.size());
            for (int i = 0; i < addDepts.size(); ++i) {
                length += MessagePacker.sizeOfLong(addDepts.get(i));
            }
        }
        // The delDepts array adds its own array tag and element tag, hence two bytes, before its
        // count and items are sized.
        if (m != 3) {
            length += 2;
            if (delDepts == null) {
                length += 1;
            } else {
                length += MessagePacker.sizeOfInt(delDepts.size());
                for (int i = 0; i < delDepts.size(); ++i) {
                    // Items are sized with sizeOfInt because the removal list holds Integers,
                    // unlike the Long addition list.
                    length += MessagePacker.sizeOfInt(delDepts.get(i));
                }
            }
        }
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) m);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        // addDepts goes out as array tag 4 and element tag 2, then its count and each long.
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (addDepts == null) {
            pk.putByte((byte) 0);
        } else {
            pk.putInt(addDepts.size());
            for (int i = 0; i < addDepts.size(); ++i) {
                pk.putLong(((Long) addDepts.get(i)).longValue());
            }
        }
        // With m 3 the buffer ends after addDepts, matching the length that skipped the removal
        // list.
        if (m == 3) {
            return b;
        }
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (delDepts == null) {
            pk.putByte((byte) 0);
            return b;
        }
        // Example: addDepts [10] and delDepts [] give m 4, so the empty removal list is still sent
        // as its two tags and an encoded count of 0.
        pk.putInt(delDepts.size());
        for (int i = 0; i < delDepts.size(); ++i) {
            pk.putInt(((Integer) delDepts.get(i)).intValue());
        }
        return b;
    }
    
    public static int __unpackUpdateOrgDeptAdmin(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    /**
     * Blocking form; pass null for delDepts to leave the removal list out of the request entirely.
     */
    public int updateOrgDeptAdmin(long orgId, String mobile, ArrayList<Long> addDepts, ArrayList<Integer> delDepts) {
        return updateOrgDeptAdmin(orgId,mobile,addDepts,delDepts, 10000, true);
    }
    
    public int updateOrgDeptAdmin(long orgId, String mobile, ArrayList<Long> addDepts, ArrayList<Integer> delDepts, int timeout, boolean cancel) {
        return __unpackUpdateOrgDeptAdmin(invoke("OrgAdmin","updateOrgDeptAdmin",__packUpdateOrgDeptAdmin( orgId,  mobile,  addDepts,  delDepts),timeout,cancel));
    }
    
    public boolean async_updateOrgDeptAdmin(long orgId, String mobile, ArrayList<Long> addDepts, ArrayList<Integer> delDepts,UpdateOrgDeptAdminCallback callback) {
        return async_updateOrgDeptAdmin(orgId,mobile,addDepts,delDepts,callback, 10000, true);
    }
    
    public boolean async_updateOrgDeptAdmin(long orgId, String mobile, ArrayList<Long> addDepts, ArrayList<Integer> delDepts,UpdateOrgDeptAdminCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","updateOrgDeptAdmin",__packUpdateOrgDeptAdmin( orgId,  mobile,  addDepts,  delDepts),callback,timeout,cancel);
    }
    
    /**
     * orgId and mobile as integer and string fields; the reply carries one integer.
     */
    public static byte[] __packGetOrgUserRole(long orgId, String mobile) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(mobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        return b;
    }
    
    /**
     * Same integer decoding as the count lookups: result receives the integer field after the
     * code, count and type checks.
     */
    public static int __unpackGetOrgUserRole(ResponseNode node, IntHolder result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 2)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            result.setValue(pk.getInt());
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getOrgUserRole(long orgId, String mobile, IntHolder result) {
        return getOrgUserRole(orgId,mobile,result, 10000, true);
    }
    
    /**
     * The role is returned only through result; the int returned is the node retcode or the body's
     * return code.
     */
    public int getOrgUserRole(long orgId, String mobile, IntHolder result, int timeout, boolean cancel) {
        return __unpackGetOrgUserRole(invoke("OrgAdmin","getOrgUserRole",__packGetOrgUserRole( orgId,  mobile),timeout,cancel),result);
    }
    
    public boolean async_getOrgUserRole(long orgId, String mobile,GetOrgUserRoleCallback callback) {
        return async_getOrgUserRole(orgId,mobile,callback, 10000, true);
    }
    
    public boolean async_getOrgUserRole(long orgId, String mobile,GetOrgUserRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getOrgUserRole",__packGetOrgUserRole( orgId,  mobile),callback,timeout,cancel);
    }
    
    /**
     * Same byte layout as __packDelOrgAdmin; only the operation name passed by the callers
     * differs.
     */
    public static byte[] __packGetUserDeptAdmin(long orgId, String delMobile) {
        MessagePacker pk = new MessagePacker();
        int length = 3;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(delMobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(delMobile);
        return b;
    }
    
    /**
     * Decodes an array of integer ids into result, appending. It uses the same 0 to 10485760 count
     * limit as the struct arrays.
     */
    public static int __unpackGetUserDeptAdmin(ResponseNode node, ArrayList<Long> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int el$index = 0;
            el$index = pk.getInt();
            if (el$index > 10485760 || el$index < 0) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(el$index);
            for (int i = 0; i < el$index; ++i) {
                // Each element is read with getLong and boxed, so result always holds Long values
                // whatever their size on the wire.
                result.add(new Long(pk.getLong()));
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getUserDeptAdmin(long orgId, String delMobile, ArrayList<Long> result) {
        return getUserDeptAdmin(orgId,delMobile,result, 10000, true);
    }
    
    /**
     * Blocking form; ids are appended to the caller's list, so reuse across calls accumulates
     * entries.
     */
    public int getUserDeptAdmin(long orgId, String delMobile, ArrayList<Long> result, int timeout, boolean cancel) {
        return __unpackGetUserDeptAdmin(invoke("OrgAdmin","getUserDeptAdmin",__packGetUserDeptAdmin( orgId,  delMobile),timeout,cancel),result);
    }
    
    public boolean async_getUserDeptAdmin(long orgId, String delMobile,GetUserDeptAdminCallback callback) {
        return async_getUserDeptAdmin(orgId,delMobile,callback, 10000, true);
    }
    
    public boolean async_getUserDeptAdmin(long orgId, String delMobile,GetUserDeptAdminCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getUserDeptAdmin",__packGetUserDeptAdmin( orgId,  delMobile),callback,timeout,cancel);
    }
    
    /**
     * Sends the list as an integer array followed by the mobile string. A null list becomes a
     * single zero byte where the count goes.
     */
    public static byte[] __packGetAdminOrgs(ArrayList<Long> height, String mobile) {
        MessagePacker pk = new MessagePacker();
        // Four fixed bytes: the count, the array tag with its element tag, and the string tag for
        // mobile.
        int length = 4;
        if (height == null) {
            length += 1;
        } else {
            length += MessagePacker.sizeOfInt(height.size());
            for (int i = 0; i < height.size(); ++i) {
                length += MessagePacker.sizeOfLong(height.get(i));
            }
        }
        length += MessagePacker.sizeOfString(mobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (height == null) {
            pk.putByte((byte) 0);
        } else {
            pk.putInt(height.size());
            for (int i = 0; i < height.size(); ++i) {
                pk.putLong(((Long) height.get(i)).longValue());
            }
        }
        pk.putByte((byte) 3);
        pk.putString(mobile);
        return b;
    }
    
    /**
     * Decoded the same way as __unpackGetUserDeptAdmin: Long ids appended to the caller's list.
     */
    public static int __unpackGetAdminOrgs(ResponseNode node, ArrayList<Long> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int el$index = 0;
            el$index = pk.getInt();
            if (el$index > 10485760 || el$index < 0) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(el$index);
            for (int i = 0; i < el$index; ++i) {
                result.add(new Long(pk.getLong()));
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getAdminOrgs(ArrayList<Long> height, String mobile, ArrayList<Long> result) {
        return getAdminOrgs(height,mobile,result, 10000, true);
    }
    
    public int getAdminOrgs(ArrayList<Long> height, String mobile, ArrayList<Long> result, int timeout, boolean cancel) {
        return __unpackGetAdminOrgs(invoke("OrgAdmin","getAdminOrgs",__packGetAdminOrgs( height,  mobile),timeout,cancel),result);
    }
    
    public boolean async_getAdminOrgs(ArrayList<Long> height, String mobile,GetAdminOrgsCallback callback) {
        return async_getAdminOrgs(height,mobile,callback, 10000, true);
    }
    
    public boolean async_getAdminOrgs(ArrayList<Long> height, String mobile,GetAdminOrgsCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getAdminOrgs",__packGetAdminOrgs( height,  mobile),callback,timeout,cancel);
    }
    
    /**
     * Single string field. The length starts at 2 for the field-count byte and the string tag.
     */
    public static byte[] __packGetUserAdmins(String mobile) {
        MessagePacker pk = new MessagePacker();
        int length = 2;
        length += MessagePacker.sizeOfString(mobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 1);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        return b;
    }
    
    /**
     * Fills result with integer keys mapped to lists of Long ids. A key with an empty list maps to
     * null, a repeated key keeps its last list, and entries read before a failure remain.
     */
    public static int __unpackGetUserAdmins(ResponseNode node, TreeMap<Integer,ArrayList<Long>> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 5)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int size = 0;
            int i = 0;
            size = pk.getInt();
            if ((size > 10485760) || (size < 0)) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            for (i = 0; i < size; ++i) {
                // Keys here are read with getInt, unlike the long keys of
                // __unpackGetOrgAdminByRole, so each map's key width must match what the service
                // writes.
                Integer key = new Integer(pk.getInt());
                int arrlen = 0;
                ArrayList<Long> value = null;
                arrlen = pk.getInt();
                if ((arrlen > 10485760) || (arrlen < 0)) {
                    throw new PackException(3,"PACK_LENGTH_ERROR");
                }
                // As in the other map decoder, no list is created for a zero length, leaving the
                // value null.
                if (arrlen > 0) {
                    value = new ArrayList<Long>(arrlen);
                }
                for (int j = 0; j < arrlen; j++) {
                    value.add(new Long(pk.getLong()));
                }
                result.put(key, value);
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getUserAdmins(String mobile, TreeMap<Integer,ArrayList<Long>> result) {
        return getUserAdmins(mobile,result, 10000, true);
    }
    
    /**
     * Blocking form; result is filled in place and may already hold keys, which are kept unless
     * the reply repeats them.
     */
    public int getUserAdmins(String mobile, TreeMap<Integer,ArrayList<Long>> result, int timeout, boolean cancel) {
        return __unpackGetUserAdmins(invoke("OrgAdmin","getUserAdmins",__packGetUserAdmins( mobile),timeout,cancel),result);
    }
    
    public boolean async_getUserAdmins(String mobile,GetUserAdminsCallback callback) {
        return async_getUserAdmins(mobile,callback, 10000, true);
    }
    
    public boolean async_getUserAdmins(String mobile,GetUserAdminsCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getUserAdmins",__packGetUserAdmins( mobile),callback,timeout,cancel);
    }
    
    /**
     * Three fields: orgId, then the old and the new mobile as two string fields, in that order.
     */
    public static byte[] __packUpdateOrgUserMobile(long orgId, String delMobile, String newMobile) {
        MessagePacker pk = new MessagePacker();
        int length = 4;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(delMobile);
        length += MessagePacker.sizeOfString(newMobile);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 3);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(delMobile);
        pk.putByte((byte) 3);
        pk.putString(newMobile);
        return b;
    }
    
    /**
     * Code-only reply: the node retcode, or else the body integer, or else -90006.
     */
    public static int __unpackUpdateOrgUserMobile(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int updateOrgUserMobile(long orgId, String delMobile, String newMobile) {
        return updateOrgUserMobile(orgId,delMobile,newMobile, 10000, true);
    }
    
    public int updateOrgUserMobile(long orgId, String delMobile, String newMobile, int timeout, boolean cancel) {
        return __unpackUpdateOrgUserMobile(invoke("OrgAdmin","updateOrgUserMobile",__packUpdateOrgUserMobile( orgId,  delMobile,  newMobile),timeout,cancel));
    }
    
    public boolean async_updateOrgUserMobile(long orgId, String delMobile, String newMobile,UpdateOrgUserMobileCallback callback) {
        return async_updateOrgUserMobile(orgId,delMobile,newMobile,callback, 10000, true);
    }
    
    public boolean async_updateOrgUserMobile(long orgId, String delMobile, String newMobile,UpdateOrgUserMobileCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","updateOrgUserMobile",__packUpdateOrgUserMobile( orgId,  delMobile,  newMobile),callback,timeout,cancel);
    }
    
    /**
     * Four fields: orgId, mobile, role, and departs as an integer array. The array is always sent,
     * as a zero byte if it is null.
     */
    public static byte[] __packUpdateOrgUserRole(long orgId, String mobile, int role, ArrayList<Long> departs) {
        MessagePacker pk = new MessagePacker();
        // Six fixed bytes: the count, the integer, string and integer tags, and the array tag with
        // its element tag.
        int length = 6;
        length += MessagePacker.sizeOfLong(orgId);
        length += MessagePacker.sizeOfString(mobile);
        length += MessagePacker.sizeOfInt(role);
        if (departs == null) {
            length += 1;
        } else {
            length += MessagePacker.sizeOfInt(departs.size());
            for (int i = 0; i < departs.size(); ++i) {
                length += MessagePacker.sizeOfLong(departs.get(i));
            }
        }
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 3);
        pk.putString(mobile);
        pk.putByte((byte) 2);
        pk.putInt(role);
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (departs == null) {
            pk.putByte((byte) 0);
        } else {
            // Count then items, the same encoding as every other long array in this class.
            pk.putInt(departs.size());
            for (int i = 0; i < departs.size(); ++i) {
                pk.putLong(((Long) departs.get(i)).longValue());
            }
        }
        return b;
    }
    
    public static int __unpackUpdateOrgUserRole(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int updateOrgUserRole(long orgId, String mobile, int role, ArrayList<Long> departs) {
        return updateOrgUserRole(orgId,mobile,role,departs, 10000, true);
    }
    
    public int updateOrgUserRole(long orgId, String mobile, int role, ArrayList<Long> departs, int timeout, boolean cancel) {
        return __unpackUpdateOrgUserRole(invoke("OrgAdmin","updateOrgUserRole",__packUpdateOrgUserRole( orgId,  mobile,  role,  departs),timeout,cancel));
    }
    
    public boolean async_updateOrgUserRole(long orgId, String mobile, int role, ArrayList<Long> departs,UpdateOrgUserRoleCallback callback) {
        return async_updateOrgUserRole(orgId,mobile,role,departs,callback, 10000, true);
    }
    
    public boolean async_updateOrgUserRole(long orgId, String mobile, int role, ArrayList<Long> departs,UpdateOrgUserRoleCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","updateOrgUserRole",__packUpdateOrgUserRole( orgId,  mobile,  role,  departs),callback,timeout,cancel);
    }
    
    /**
     * One integer field holding orgId, with the same two-byte header as the other single-field
     * requests.
     */
    public static byte[] __packDelAllAdmin(long orgId) {
        MessagePacker pk = new MessagePacker();
        int length = 2;
        length += MessagePacker.sizeOfLong(orgId);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 1);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        return b;
    }
    
    /**
     * Code-only reply decoded like the other update and delete calls.
     */
    public static int __unpackDelAllAdmin(ResponseNode node) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            return pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }
    
    public int delAllAdmin(long orgId) {
        return delAllAdmin(orgId, 10000, true);
    }
    
    public int delAllAdmin(long orgId, int timeout, boolean cancel) {
        return __unpackDelAllAdmin(invoke("OrgAdmin","delAllAdmin",__packDelAllAdmin( orgId),timeout,cancel));
    }
    
    public boolean async_delAllAdmin(long orgId,DelAllAdminCallback callback) {
        return async_delAllAdmin(orgId,callback, 10000, true);
    }
    
    public boolean async_delAllAdmin(long orgId,DelAllAdminCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","delAllAdmin",__packDelAllAdmin( orgId),callback,timeout,cancel);
    }
    
    /**
     * orgId, then mobiles as an array whose element tag is 3 for strings; each string is sized on
     * its own with sizeOfString.
     */
    public static byte[] __packGetAdminInMobiles(long orgId, ArrayList<String> mobiles) {
        MessagePacker pk = new MessagePacker();
        // Four fixed bytes: the count, the integer tag for orgId, and the array tag with its
        // element tag.
        int length = 4;
        length += MessagePacker.sizeOfLong(orgId);
        if (mobiles == null) {
            length += 1;
        } else {
            length += MessagePacker.sizeOfInt(mobiles.size());
            for (int i = 0; i < mobiles.size(); ++i) {
                length += MessagePacker.sizeOfString(mobiles.get(i));
            }
        }
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);
        pk.putByte((byte) 4);
        pk.putByte((byte) 3);
        if (mobiles == null) {
            pk.putByte((byte) 0);
        } else {
            pk.putInt(mobiles.size());
            for (int i = 0; i < mobiles.size(); ++i) {
                pk.putString(mobiles.get(i));
            }
        }
        return b;
    }
    
    /**
     * Appends one decoded struct per array entry to result, keeping any existing elements; the
     * count is limited to 0 to 10485760.
     */
    public static int __unpackGetAdminInMobiles(ResponseNode node, ArrayList<AdminCacheInfo> result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            int el$index = 0;
            el$index = pk.getInt();
            if (el$index > 10485760 || el$index < 0) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(el$index);
            for (int i = 0; i < el$index; ++i) {
                AdminCacheInfo el = new AdminCacheInfo();
                el.unpackData(pk);
                result.add(el);
            }
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int getAdminInMobiles(long orgId, ArrayList<String> mobiles, ArrayList<AdminCacheInfo> result) {
        return getAdminInMobiles(orgId,mobiles,result, 10000, true);
    }
    
    /**
     * Blocking form; the matching admins are appended to result in the order they appear in the
     * reply.
     */
    public int getAdminInMobiles(long orgId, ArrayList<String> mobiles, ArrayList<AdminCacheInfo> result, int timeout, boolean cancel) {
        return __unpackGetAdminInMobiles(invoke("OrgAdmin","getAdminInMobiles",__packGetAdminInMobiles( orgId,  mobiles),timeout,cancel),result);
    }
    
    public boolean async_getAdminInMobiles(long orgId, ArrayList<String> mobiles,GetAdminInMobilesCallback callback) {
        return async_getAdminInMobiles(orgId,mobiles,callback, 10000, true);
    }
    
    public boolean async_getAdminInMobiles(long orgId, ArrayList<String> mobiles,GetAdminInMobilesCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","getAdminInMobiles",__packGetAdminInMobiles( orgId,  mobiles),callback,timeout,cancel);
    }
    
    /**
     * One integer field holding role.
     */
    public static byte[] __packIsRoleInUse(int role) {
        MessagePacker pk = new MessagePacker();
        int length = 2;
        length += MessagePacker.sizeOfInt(role);
        byte[] b = new byte[length];
        pk.setPackBuffer(b);
        pk.putByte((byte) 1);
        pk.putByte((byte) 2);
        pk.putInt(role);
        return b;
    }
    
    /**
     * Expects the boolean tag 1 and stores the flag in result. As with the integer replies, result
     * is set even under a nonzero return code if the field decodes.
     */
    public static int __unpackIsRoleInUse(ResponseNode node, BooleanHolder result) {
        int ret_val = -1;
        ret_val = node.getRetcode();
        if (ret_val != 0) {
            return ret_val;
        }
        
        MessagePacker pk = new MessagePacker();
        pk.setUnpackBuffer(node.getRspdata());
        try {
            ret_val = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getFieldCount() < 1) {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(pk.unpackFieldType().baseType , (byte) 1)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            result.setFlag(pk.getBoolean());
        } catch (PackException e) {
            if (ret_val == 0) {
                return -90006;
            }
        }
        return ret_val;
    }
    
    public int isRoleInUse(int role, BooleanHolder result) {
        return isRoleInUse(role,result, 10000, true);
    }
    
    /**
     * Returns only the code; whether the role is in use is available from result once this
     * returns.
     */
    public int isRoleInUse(int role, BooleanHolder result, int timeout, boolean cancel) {
        return __unpackIsRoleInUse(invoke("OrgAdmin","isRoleInUse",__packIsRoleInUse( role),timeout,cancel),result);
    }
    
    public boolean async_isRoleInUse(int role,IsRoleInUseCallback callback) {
        return async_isRoleInUse(role,callback, 10000, true);
    }
    
    /**
     * Async form; the BooleanHolder path is not used here, because the reply is handed to the
     * callback instead.
     */
    public boolean async_isRoleInUse(int role,IsRoleInUseCallback callback, int timeout, boolean cancel) {
        return asyncCall("OrgAdmin","isRoleInUse",__packIsRoleInUse( role),callback,timeout,cancel);
    }
}
