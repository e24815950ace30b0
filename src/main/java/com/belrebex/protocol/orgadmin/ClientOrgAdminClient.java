/*
 * Client stub for the remote ClientOrgAdmin service, covering five operations. For each operation,
 * a static __pack method serializes the arguments into a byte array sized in advance, and a static
 * __unpack method turns a ResponseNode into an int code and fills a container the caller supplies.
 * A blocking method chains pack, invoke and unpack, and an async_ method passes the packed bytes
 * and a callback to asyncCall. GetOrgAdminInfoCallback, GetOrgAdminByDeptRoleCallback and
 * DelOrgAdminRoleCallback decode with the same static __unpack methods, so their async results
 * match the blocking ones. One shared instance comes from get().
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from AaceClient; every call passes the service name ClientOrgAdmin
 * and a method-name string that is written out separately in the blocking and async forms, so both
 * strings must be renamed together.
 */
public class ClientOrgAdminClient extends AaceClient
{
    /**
     * Creates the shared instance lazily with double-checked locking. The unlocked check skips the
     * lock once the instance exists, and the second check under uniqLock_ stops two racing threads
     * from each constructing one.
     */
    public static ClientOrgAdminClient get()
    {
        if(uniqInstance == null){
            uniqLock_.lock();
            if(uniqInstance == null){
                uniqInstance = new ClientOrgAdminClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }
    /**
     * Writes a leading field-count byte, then the id list preceded by two type bytes, then a tag
     * byte and the flag, but only for mobile requests.
     */
    public static byte[] __packGetOrgAdminInfo(ArrayList<Long> oargIds,boolean isMobile)
    {
        // number of packed fields; the isMobile field is only written when it is set
        byte routeType;
        if (!isMobile) {
            routeType = 1;
        } else {
            routeType = 2;
        }
        // Byte size is computed before writing. A null list costs 4: the count byte, two type
        // bytes and a 0 marker. A list costs 3 plus the variable width of its size and of every
        // id, so an empty list is sized by sizeOfInt(0) rather than by the marker.
        int packSize4 = 0;
        if (oargIds == null) {
            packSize4 = 4;
        }
        else {
            packSize4 = 3+MessagePacker.sizeOfInt(oargIds.size());
            for (int i = 0; i < oargIds.size(); i++) {
                packSize4 = packSize4 + MessagePacker.sizeOfLong(oargIds.get(i));
            }
        }
        // Two more bytes when the flag is sent: the tag byte and the one-byte boolean. A
        // non-mobile request is therefore two bytes shorter, and its count byte reads 1.
        if (routeType != 1) {
            packSize4 = packSize4 + 2;
        }
        MessagePacker packer = new MessagePacker();
        byte[] __packdata = new byte[packSize4];
        packer.setOutBuffer(__packdata);
        packer.putByte(routeType);
        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        // A null list becomes a single 0 byte in place of the length and the elements.
        if (oargIds == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(oargIds.size());
            for (int j = 0; j < oargIds.size(); j++) {
                packer.putLong(oargIds.get(j));
            }
        }
        if (routeType != 1) {
            packer.putByte((byte) 1);
            packer.putBoolean(isMobile);
        }
        return __packdata;
    }
 
    /**
     * A nonzero transport retcode is returned as is, without reading the body or touching Info.
     * Otherwise the body starts with the service's int result, and if even that cannot be read the
     * call returns -90006.
     */
    public static int __unpackGetOrgAdminInfo(ResponseNode node,TreeMap<Long,ArrayList<AdminCacheInfo>> Info) {
        int errcode = node.getRetcode();
        if (errcode != 0){
            return errcode;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        int ressult = 0; 
        try { ressult=packer.unpackInt();} catch( PackException ex ) {return -90006; }
        try {
            // After the result, the payload is checked in order: at least one field, the expected
            // type code, then a count within 0..10485760. Each failure raises a PackException that
            // the catch below handles.
            if ( packer.unpackByte()<1 ) { throw new PackException(3, "PACK_LENGTH_ERROR"); }
            if ( !MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 5) ) { throw new PackException(5, "PACK_TYPEMATCH_ERROR"); }
            int mapinfoSize = packer.unpackInt();
            if ( mapinfoSize>10485760 || mapinfoSize<0 ) { throw new PackException(3,"PACK_LENGTH_ERROR"); }
            for ( int i = 0; i<mapinfoSize; ++i){ 
                // Each entry is a long key followed by a counted list of AdminCacheInfo records,
                // each of which decodes itself from the shared packer.
                Long mapinfokey = new Long( packer.unpackLong());
                int mapinfovalueSize = packer.unpackInt();
                if ( mapinfovalueSize>10485760 || mapinfovalueSize<0 ) { throw new PackException(3,"PACK_LENGTH_ERROR"); }
                // A zero-length list is stored as a null value, not an empty list, so code reading
                // Info must null-check before iterating.
                ArrayList<AdminCacheInfo> mapinfovalue=null;
                if(mapinfovalueSize > 0 )  mapinfovalue=new ArrayList<AdminCacheInfo>(mapinfovalueSize);
                for ( int j = 0; j<mapinfovalueSize; ++j){
                    AdminCacheInfo __value = new AdminCacheInfo();
                    __value.unpackData(packer);
                    mapinfovalue.add(__value);
                }
                // put keeps any entries Info already held, and a repeated key is overwritten by
                // the later value.
                Info.put(mapinfokey, mapinfovalue); 
            }
        } catch(PackException e){
            // A decode failure becomes -90006 only when the service result was 0; a nonzero result
            // is returned unchanged. Either way, Info keeps the entries added before the failure.
            if ( ressult == 0 ) { return -90006; }
        }
        return ressult;
    }
 
    /**
     * Blocking call with the default timeout of 10000 and needTimer set to true.
     */
    public int getOrgAdminInfo(ArrayList<Long> oargIds,boolean isMobile,TreeMap<Long,ArrayList<AdminCacheInfo>> Info) {
        return getOrgAdminInfo(oargIds ,isMobile,Info, 10000, true);
    }

    /**
     * The returned int is the transport retcode, -90006, or the service result, following the
     * rules in __unpackGetOrgAdminInfo.
     */
    public int getOrgAdminInfo(ArrayList<Long> oargIds,boolean isMobile,TreeMap<Long,ArrayList<AdminCacheInfo>> Info, int timeout, boolean needTimer) {
        byte[] __data = __packGetOrgAdminInfo(oargIds ,isMobile);
        ResponseNode ret = invoke("ClientOrgAdmin", "getOrgAdminInfo", __data, timeout, needTimer);
        return __unpackGetOrgAdminInfo(ret, Info);
    }
 
    public boolean async_getOrgAdminInfo(ArrayList<Long> oargIds,boolean isMobile, GetOrgAdminInfoCallback callback_) {
        return async_getOrgAdminInfo( oargIds ,isMobile,callback_, 10000, true);
    }

    /**
     * Returns asyncCall's boolean straight away. The response is decoded later in
     * GetOrgAdminInfoCallback.__process, into a new map for each response.
     */
    public boolean async_getOrgAdminInfo(ArrayList<Long> oargIds,boolean isMobile, GetOrgAdminInfoCallback callback_, int timeout, boolean needTimer) {
        byte[] __data = __packGetOrgAdminInfo( oargIds ,isMobile);
        return asyncCall("ClientOrgAdmin", "getOrgAdminInfo", __data, callback_, timeout, needTimer);
    }
 
    /**
     * Always writes three fields, including isMobile. AdminInfo is dereferenced for its size, so a
     * null AdminInfo throws NullPointerException.
     */
    public static byte[] __packAddOrgAdmin(long orgId,AdminCacheInfo AdminInfo,boolean isMobile)
    {
        // Each size term counts the type byte before its value. packSize1 also covers the leading
        // field-count byte, and packSize3 is the tag byte plus the one-byte boolean.
        int packSize1 = 2+MessagePacker.sizeOfLong(orgId);
        int packSize2 = 1+AdminInfo.size();
        int packSize3 = 2;
        MessagePacker packer = new MessagePacker();
        byte[] __packdata = new byte[packSize1+packSize2+packSize3];
        packer.setOutBuffer(__packdata);
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putLong(orgId);
        packer.putByte((byte) 6);
        // AdminInfo must write exactly AdminInfo.size() bytes, because the array was allocated
        // from that figure before packing began.
        AdminInfo.packData(packer);
        packer.putByte((byte) 1);
        packer.putBoolean(isMobile);

        return __packdata;
    }
 
    /**
     * Only the leading int result is read, and any bytes after it are ignored. A nonzero retcode
     * is returned before the body is looked at.
     */
    public static int __unpackAddOrgAdmin(ResponseNode node) {
        int errcode = node.getRetcode();
        if (errcode != 0){
            return errcode;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        int ressult = 0; 
        try { ressult=packer.unpackInt();} catch( PackException ex ) {return -90006; }
        return ressult;
    }
 
    public int addOrgAdmin(long orgId,AdminCacheInfo AdminInfo,boolean isMobile) {
        return addOrgAdmin(orgId,AdminInfo,isMobile, 10000, true);
    }

    /**
     * Returns the retcode, -90006 if the result cannot be read, or the service result.
     */
    public int addOrgAdmin(long orgId,AdminCacheInfo AdminInfo,boolean isMobile, int timeout, boolean needTimer) {
        byte[] __data = __packAddOrgAdmin(orgId,AdminInfo,isMobile);
        ResponseNode ret = invoke("ClientOrgAdmin", "addOrgAdmin", __data, timeout, needTimer);
        return __unpackAddOrgAdmin(ret);
    }
 
    public boolean async_addOrgAdmin(long orgId,AdminCacheInfo AdminInfo,boolean isMobile, AddOrgAdminCallback callback_) {
        return async_addOrgAdmin(orgId,AdminInfo,isMobile,callback_, 10000, true);
    }

    public boolean async_addOrgAdmin(long orgId,AdminCacheInfo AdminInfo,boolean isMobile, AddOrgAdminCallback callback_, int timeout, boolean needTimer) {
        byte[] __data = __packAddOrgAdmin(orgId,AdminInfo,isMobile);
        return asyncCall("ClientOrgAdmin", "addOrgAdmin", __data, callback_, timeout, needTimer);
    }
 
    /**
     * Two fields: the org id list, with the same null handling as the id list in
     * __packGetOrgAdminInfo, and the mobile string.
     */
    public static byte[] __packGetAdminOrgs(ArrayList<Long> orgIds,String mobile)
    {
        // Starts at 4, covering the field-count byte, the list's two type bytes and the type byte
        // written before mobile. The list then adds 1 for the null marker, or its size width plus
        // every id's width.
        int packSize1 = 4;
        if (orgIds == null) {
            packSize1 = packSize1 + 1;
        }
        else {
            packSize1 = packSize1 + MessagePacker.sizeOfInt(orgIds.size());
            for (int i = 0; i < orgIds.size(); i++) {
                packSize1 = packSize1 + MessagePacker.sizeOfLong(orgIds.get(i));
            }
        }
        // Width of mobile as the packer encodes it; it must agree with what putString writes,
        // because the array is not resized.
        int packSize2 = MessagePacker.sizeOfString(mobile);
        MessagePacker packer = new MessagePacker();
        byte[] __packdata = new byte[packSize1+packSize2];
        packer.setOutBuffer(__packdata);
        packer.putByte((byte) 2);
        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        if (orgIds == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(orgIds.size());
            for (int j = 0; j < orgIds.size(); j++) {
                packer.putLong(orgIds.get(j));
            }
        }
        packer.putByte((byte) 3);
        packer.putString(mobile);

        return __packdata;
    }
 
    /**
     * Same header and count checks as __unpackGetOrgAdminInfo, but each key carries one
     * AdminCacheInfo instead of a list, so no null values are stored.
     */
    public static int __unpackGetAdminOrgs(ResponseNode node,TreeMap<Long,AdminCacheInfo> Info) {
        int errcode = node.getRetcode();
        if (errcode != 0){
            return errcode;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        int ressult = 0; 
        try { ressult=packer.unpackInt();} catch( PackException ex ) {return -90006; }
        try {
            if ( packer.unpackByte()<1 ) { throw new PackException(3, "PACK_LENGTH_ERROR"); }
            if ( !MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 5) ) { throw new PackException(5, "PACK_TYPEMATCH_ERROR"); }
            int mapinfoSize = packer.unpackInt();
            if ( mapinfoSize>10485760 || mapinfoSize<0 ) { throw new PackException(3,"PACK_LENGTH_ERROR"); }
            for ( int i = 0; i<mapinfoSize; ++i){ 
                // A repeated key replaces the earlier record, and entries already in Info stay.
                Long mapinfokey = new Long( packer.unpackLong());
                AdminCacheInfo mapinfovalue = new AdminCacheInfo();
                mapinfovalue.unpackData(packer);
                Info.put(mapinfokey, mapinfovalue); 
            }
        } catch(PackException e){
            // As with the other decoders, a nonzero service result survives a decode failure, and
            // Info may already hold some records.
            if ( ressult == 0 ) { return -90006; }
        }
        return ressult;
    }
 
    public int getAdminOrgs(ArrayList<Long> orgIds,String mobile,TreeMap<Long,AdminCacheInfo> Info) {
        return getAdminOrgs(orgIds,mobile,Info, 10000, true);
    }

    /**
     * The returned code follows __unpackGetAdminOrgs; Info is only added to, never cleared.
     */
    public int getAdminOrgs(ArrayList<Long> orgIds,String mobile,TreeMap<Long,AdminCacheInfo> Info, int timeout, boolean needTimer) {
        byte[] __data = __packGetAdminOrgs(orgIds,mobile);
        ResponseNode ret = invoke("ClientOrgAdmin", "getAdminOrgs", __data, timeout, needTimer);
        return __unpackGetAdminOrgs(ret, Info);
    }
 
    public boolean async_getAdminOrgs(ArrayList<Long> orgIds,String mobile, GetAdminOrgsCallback callback_) {
        return async_getAdminOrgs(orgIds,mobile,callback_, 10000, true);
    }

    /**
     * Only the packed request is sent here; decoding happens in the callback_'s own __process.
     */
    public boolean async_getAdminOrgs(ArrayList<Long> orgIds,String mobile, GetAdminOrgsCallback callback_, int timeout, boolean needTimer) {
        byte[] __data = __packGetAdminOrgs(orgIds,mobile);
        return asyncCall("ClientOrgAdmin", "getAdminOrgs", __data, callback_, timeout, needTimer);
    }
 
    /**
     * Three scalar fields, each written after its own type byte.
     */
    public static byte[] __packGetOrgAdminByDeptRole(long deptId,long role,int sort)
    {
        int packSize1 = 2+MessagePacker.sizeOfLong(deptId);
        int packSize2 = 2+MessagePacker.sizeOfLong(role);
        // packSize3 holds only the int width, because the type byte before sort is counted in
        // packSize2. Adding packSize1's count byte, the total is 1+1+long, 1+long, 1+int, which
        // covers all four header bytes.
        int packSize3 = MessagePacker.sizeOfInt(sort);
        MessagePacker packer = new MessagePacker();
        byte[] __packdata = new byte[packSize1+packSize2+packSize3];
        packer.setOutBuffer(__packdata);
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putLong(deptId);
        packer.putByte((byte) 2);
        packer.putLong(role);
        packer.putByte((byte) 2);
        packer.putInt(sort);
        return __packdata;
    }
 
    /**
     * Fills a list instead of a map; the type check here expects a different code from the map
     * decoders.
     */
    public static int __unpackGetOrgAdminByDeptRole(ResponseNode node,ArrayList<AdminCacheInfo> Info) {
        int errcode = node.getRetcode();
        if (errcode != 0){
            return errcode;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        int ressult = 0; 
        try { ressult=packer.unpackInt();} catch( PackException ex ) {return -90006; }
        try {
            if ( packer.unpackByte()<1 ) { throw new PackException(3, "PACK_LENGTH_ERROR"); }
            if ( !MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4) ) { throw new PackException(5, "PACK_TYPEMATCH_ERROR"); }
            int infoSize = packer.unpackInt();
            if ( infoSize>10485760 || infoSize<0 ) { throw new PackException(3,"PACK_LENGTH_ERROR"); }
            // Capacity is reserved from the validated count, so the 10485760 bound is checked
            // before any allocation.
            Info.ensureCapacity(infoSize);
            for ( int i = 0; i<infoSize; ++i){ 
                // Records are appended after any Info already holds, in the order they arrive.
                AdminCacheInfo infovalue = new AdminCacheInfo();
                infovalue.unpackData(packer);
                Info.add(infovalue); 
            }
        } catch(PackException e){
            // A nonzero service result is returned even if the list is only partly filled.
            if ( ressult == 0 ) { return -90006; }
        }
        return ressult;
    }
 
    public int getOrgAdminByDeptRole(long deptId,long role,int sort,ArrayList<AdminCacheInfo> Info) {
        return getOrgAdminByDeptRole(deptId,role,sort,Info, 10000, true);
    }

    /**
     * Returns the retcode, -90006 or the service result; Info receives the records described in
     * __unpackGetOrgAdminByDeptRole.
     */
    public int getOrgAdminByDeptRole(long deptId,long role,int sort,ArrayList<AdminCacheInfo> Info, int timeout, boolean needTimer) {
        byte[] __data = __packGetOrgAdminByDeptRole(deptId,role,sort);
        ResponseNode ret = invoke("ClientOrgAdmin", "getOrgAdminByDeptRole", __data, timeout, needTimer);
        return __unpackGetOrgAdminByDeptRole(ret, Info);
    }
 
    public boolean async_getOrgAdminByDeptRole(long deptId,long role,int sort, GetOrgAdminByDeptRoleCallback callback_) {
        return async_getOrgAdminByDeptRole(deptId,role,sort,callback_, 10000, true);
    }

    public boolean async_getOrgAdminByDeptRole(long deptId,long role,int sort, GetOrgAdminByDeptRoleCallback callback_, int timeout, boolean needTimer) {
        byte[] __data = __packGetOrgAdminByDeptRole(deptId,role,sort);
        return asyncCall("ClientOrgAdmin", "getOrgAdminByDeptRole", __data, callback_, timeout, needTimer);
    }
 
    /**
     * phones may be null, in which case it is written as a 0 marker like the id lists in the other
     * requests.
     */
    public static byte[] __packDelOrgAdminRole(long orgId,ArrayList<String> phones,int roleId)
    {
        int packSize1 = 2+MessagePacker.sizeOfLong(orgId);
        // Starts at the two type bytes before the list. The null case adds the one-byte marker;
        // otherwise the size width and the width of every string are added.
        int packSize2 = 2;
        if (phones == null) {
            packSize2 = packSize2 + 1;
        }
        else {
            packSize2 = packSize2 + MessagePacker.sizeOfInt(phones.size());
            for (int i = 0; i < phones.size(); i++) {
                packSize2 = packSize2 + MessagePacker.sizeOfString(phones.get(i));
            }
        }
        // Type byte plus the width of roleId.
        int packSize3 = 1+MessagePacker.sizeOfInt(roleId);
        MessagePacker packer = new MessagePacker();
        byte[] __packdata = new byte[packSize1+packSize2+packSize3];
        packer.setOutBuffer(__packdata);
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putLong(orgId);
        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        if (phones == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(phones.size());
            for (int j = 0; j < phones.size(); j++) {
                packer.putString(phones.get(j));
            }
        }
        packer.putByte((byte) 2);
        packer.putInt(roleId);

        return __packdata;
    }
 
    /**
     * Reads only the int result, just as __unpackAddOrgAdmin does.
     */
    public static int __unpackDelOrgAdminRole(ResponseNode node) {
        int errcode = node.getRetcode();
        if (errcode != 0){
            return errcode;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        int ressult = 0; 
        try { ressult=packer.unpackInt();} catch( PackException ex ) {return -90006; }
        return ressult;
    }
 
    public int delOrgAdminRole(long orgId,ArrayList<String> phones,int roleId) {
        return delOrgAdminRole(orgId,phones,roleId, 10000, true);
    }

    /**
     * Returns the retcode, -90006 if no result can be read, or the service result.
     */
    public int delOrgAdminRole(long orgId,ArrayList<String> phones,int roleId, int timeout, boolean needTimer) {
        byte[] __data = __packDelOrgAdminRole(orgId,phones,roleId);
        ResponseNode ret = invoke("ClientOrgAdmin", "delOrgAdminRole", __data, timeout, needTimer);
        return __unpackDelOrgAdminRole(ret);
    }
 
    public boolean async_delOrgAdminRole(long orgId,ArrayList<String> phones,int roleId, DelOrgAdminRoleCallback callback_) {
        return async_delOrgAdminRole(orgId,phones,roleId,callback_, 10000, true);
    }

    public boolean async_delOrgAdminRole(long orgId,ArrayList<String> phones,int roleId, DelOrgAdminRoleCallback callback_, int timeout, boolean needTimer) {
        byte[] __data = __packDelOrgAdminRole(orgId,phones,roleId);
        return asyncCall("ClientOrgAdmin", "delOrgAdminRole", __data, callback_, timeout, needTimer);
    }

    /**
     * Shared instance returned by get(). It is volatile so the unlocked read in get sees a fully
     * constructed object.
     */
    private static volatile ClientOrgAdminClient uniqInstance;
    /**
     * Held only while get() checks for and creates the instance.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
}
