/*
 * Client for three OrgStats calls, each offered in blocking and asynchronous form. Each call has a
 * static __pack method that encodes the arguments into an exactly sized byte array. A matching
 * static __unpack method decodes a ResponseNode into holders or a caller's list and returns an int
 * status. Instance methods chain pack, invoke or asyncCall, then unpack. The async forms leave
 * decoding to the matching callback class, whose __process calls the same static __unpack. get()
 * hands out one lazily built shared instance.
 */
package com.belrebex.protocol.orgstats;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class OrgStatsClient extends AaceClient
{
	// Singleton routine
	private static volatile OrgStatsClient uniqInstance;
	/**
	 * Guards creation of the shared instance and is taken only while the instance is still null.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Double-checked locking: the volatile field lets an instance stored under the lock be seen by
	 * the unlocked first check. The second check stops two threads that both saw null from each
	 * building an instance.
	 */
	public static OrgStatsClient get()
	{
		if ( uniqInstance == null )
		{
			uniqLock_.lock();
			if ( uniqInstance == null )
			{
				uniqInstance = new OrgStatsClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}	
	
 	/**
 	 * Writes two header bytes, 1 then 2, followed by the long. The buffer is sized as 2 plus
 	 * MessagePacker.sizeOf of that long, so it holds exactly what is written.
 	 */
 	public static byte[] __packGetOrgActive(long iTransportId)
    {
      MessagePacker __packer = new MessagePacker();
      byte[] __pkgData = new byte[2 + MessagePacker.sizeOf(iTransportId)];
      __packer.setBuffer(__pkgData);
      __packer.writeByte((byte)1);
      __packer.writeByte((byte)2);
      __packer.writeLong(iTransportId);
      return __pkgData;
    }

    /**
     * A nonzero transport retcode is returned as is, and the holders are left untouched. Otherwise
     * the first int read is the result code, followed by two type-checked ints for iActiveUsers
     * and iActiveLimit.
     */
    public static int __unpackGetOrgActive(ResponseNode __response, IntHolder iActiveUsers, IntHolder iActiveLimit)
    {
      int __retcode = __response.getRetcode();
      if (__retcode != 0) return __retcode;

      MessagePacker __packer = new MessagePacker();
      __packer.parse(__response.getRspdata());
      int __result = 0;
      try
      {
        __result = __packer.readInt();
      }
      catch (PackException _ex)
      {
        // A reply too short to hold even the result code maps to -90006.
        return -90006;
      }
      try
      {
        // The threshold equals the number of fields read below; the other decoders use 1 and 3 in
        // the same way.
        if (__packer.remaining() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");

        byte __type = __packer.peekType().type;
        // Each value must carry tag 2 before readInt; any mismatch jumps to the catch below.
        if (!MessagePacker.isType(__type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        iActiveUsers.setValue(__packer.readInt());

        __type = __packer.peekType().type;
        if (!MessagePacker.isType(__type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        iActiveLimit.setValue(__packer.readInt());
      }
      catch (PackException __ex)
      {
        // A decode error only overrides a zero result, and holders may already be partly filled.
        // For example, result 0 with iActiveLimit missing yields -90006, while result 5 with the
        // same defect yields 5.
        if (__result == 0) return -90006;
      }
      return __result;
    }

    /**
     * Blocking call with the default 10000 timeout and reliable set to true.
     */
    public int getOrgActive(long iTransportId, IntHolder iActiveUsers, IntHolder iActiveLimit)
    {
      return getOrgActive(iTransportId, iActiveUsers, iActiveLimit, 10000, true);
    }

    /**
     * Packs, sends through invoke to the OrgStats service, and unpacks into the caller's holders;
     * the return is the unpack status.
     */
    public int getOrgActive(long iTransportId, IntHolder iActiveUsers, IntHolder iActiveLimit, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActive(iTransportId);
      ResponseNode __response = invoke("OrgStats", "getOrgActive", __pkgData, __timeout, __reliable);
      return __unpackGetOrgActive(__response, iActiveUsers, iActiveLimit);
    }

    /**
     * Asynchronous form with the same defaults as the blocking call.
     */
    public boolean async_getOrgActive(long iTransportId, GetOrgActiveCallback __processor)
    {
      return async_getOrgActive(iTransportId, __processor, 10000, true);
    }

    /**
     * Returns asyncCall's boolean, not the reply status. The status and values reach __processor
     * once its __process decodes the reply.
     */
    public boolean async_getOrgActive(long iTransportId, GetOrgActiveCallback __processor, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActive(iTransportId);
      return asyncCall("OrgStats", "getOrgActive", __pkgData, __processor, __timeout, __reliable);
    }

 	/**
 	 * monthnum 7 is special-cased: the leading byte becomes 2 and the trailing tag and int are
 	 * omitted. Any other value gives leading byte 3 and appends tag 2 plus the int. The long and
 	 * the boolean are always written.
 	 */
 	public static byte[] __packGetOrgActiveNum(long iTransportId, boolean iBelowOrg, int monthnum)
    {
		byte newflag = 3;
		if(monthnum == 7)
			newflag = (byte)2;
		else
			newflag = (byte)3;
      MessagePacker __packer = new MessagePacker();
      // The length must equal the bytes written, because the array is allocated at this size. For
      // example, monthnum 7 gives 4 + sizeOf(iTransportId), while monthnum 6 adds 1 + sizeOf(6)
      // for the extra tag and int.
      int pkglen = 4 + MessagePacker.sizeOf(iTransportId);
      if(newflag != (byte)2)
    	  pkglen += (1+MessagePacker.sizeOf(monthnum));
      byte[] __pkgData = new byte[pkglen];
      __packer.setBuffer(__pkgData);
      __packer.writeByte(newflag);
      __packer.writeByte((byte)2);
      __packer.writeLong(iTransportId);
      __packer.writeByte((byte)1);
      __packer.writeBoolean(iBelowOrg);
      // Uses the same condition as the length adjustment; changing one without the other makes the
      // buffer the wrong size.
      if(newflag != (byte)2){
	      __packer.writeByte((byte)2);
	      __packer.writeInt(monthnum);
      }
      return __pkgData;
    }
    /**
     * Decodes one int list and appends it to _iActivelist. The list is not cleared first, so a
     * reused list keeps entries from earlier calls.
     */
    public static int __unpackGetOrgActiveNum(ResponseNode __response, ArrayList<Integer> _iActivelist)
    {
      int __retcode = __response.getRetcode();
      if (__retcode != 0) return __retcode;

      MessagePacker __packer = new MessagePacker();
      __packer.parse(__response.getRspdata());
      int __result = 0;
      try
      {
        __result = __packer.readInt();
      }
      catch (PackException _ex)
      {
        return -90006;
      }
      try
      {
        if (__packer.remaining() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");

        byte __type = __packer.peekType().type;
        // Tag 4 marks the list, and its element count is read as an int right after.
        if (!MessagePacker.isType(__type, (byte)4))
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        int __size = __packer.readInt();
        // The count must lie in 0..10485760 and is checked before ensureCapacity allocates. A
        // count of -1 with result 0 therefore returns -90006.
        if ((__size > 10485760) || (__size < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");

        _iActivelist.ensureCapacity(__size);
        for (int __index = 0; __index < __size; ++__index)
        {
          // A read failure in the middle of the loop leaves the elements already read in the list.
          _iActivelist.add(new Integer(__packer.readInt()));
        }

      }
      catch (PackException __ex)
      {
        // As in __unpackGetOrgActive, a nonzero result code takes precedence over a payload error.
        if (__result == 0) return -90006;
      }
      return __result;
    }
    /**
     * Blocking call with a 10000 timeout and reliable set to true.
     */
    public int getOrgActiveNum(long iTransportId, boolean iBelowOrg, int monthnum, ArrayList<Integer> _iActivelist)
    {
      return getOrgActiveNum(iTransportId, iBelowOrg, monthnum, _iActivelist, 10000, true);
    }

    /**
     * Appends to the caller's _iActivelist and returns the unpack status.
     */
    public int getOrgActiveNum(long iTransportId, boolean iBelowOrg, int monthnum, ArrayList<Integer> _iActivelist, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActiveNum(iTransportId, iBelowOrg, monthnum);
      ResponseNode __response = invoke("OrgStats", "getOrgActiveNum", __pkgData, __timeout, __reliable);
      return __unpackGetOrgActiveNum(__response, _iActivelist);
    }

    /**
     * Asynchronous form with the default timeout and reliability.
     */
    public boolean async_getOrgActiveNum(long iTransportId, boolean iBelowOrg, int monthnum, GetOrgActiveNumCallback __processor)
    {
      return async_getOrgActiveNum(iTransportId, iBelowOrg, monthnum, __processor, 10000, true);
    }

    /**
     * Reports only whether asyncCall accepted the request; GetOrgActiveNumCallback decodes the
     * reply later.
     */
    public boolean async_getOrgActiveNum(long iTransportId, boolean iBelowOrg, int monthnum, GetOrgActiveNumCallback __processor, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActiveNum(iTransportId, iBelowOrg, monthnum);
      return asyncCall("OrgStats", "getOrgActiveNum", __pkgData, __processor, __timeout, __reliable);
    }

 	/**
 	 * Produces the same byte layout as __packGetOrgActiveNum, including the monthnum 7 case; only
 	 * the method name sent with it differs.
 	 */
 	public static byte[] __packGetOrgActiveInfo(long iTransportId, boolean iBelowOrg, int monthnum)
    {	
		byte newflag = 3;
		if(monthnum == 7)
			newflag = (byte)2;
		else
			newflag = (byte)3;
      MessagePacker __packer = new MessagePacker();
      int pkglen = 4 + MessagePacker.sizeOf(iTransportId);
      if(newflag != (byte)2)
    	  pkglen += (1+MessagePacker.sizeOf(monthnum));
      byte[] __pkgData = new byte[pkglen];
      __packer.setBuffer(__pkgData);
      __packer.writeByte(newflag);
      __packer.writeByte((byte)2);
      __packer.writeLong(iTransportId);
      __packer.writeByte((byte)1);
      __packer.writeBoolean(iBelowOrg);
      if(newflag != (byte)2){
	      __packer.writeByte((byte)2);
	      __packer.writeInt(monthnum);
      }
      return __pkgData;
    }
    /**
     * Reads iActiveUsers and iActiveLimit as tag-2 ints, then a tag-4 list appended to
     * _iActivelist. Fields read before a failure stay set.
     */
    public static int __unpackGetOrgActiveInfo(ResponseNode __response, IntHolder iActiveUsers, IntHolder iActiveLimit, ArrayList<Integer> _iActivelist)
    {
      int __retcode = __response.getRetcode();
      if (__retcode != 0) return __retcode;

      MessagePacker __packer = new MessagePacker();
      __packer.parse(__response.getRspdata());
      int __result = 0;
      try
      {
        __result = __packer.readInt();
      }
      catch (PackException _ex)
      {
        return -90006;
      }
      try
      {
        // Threshold 3 matches the three fields read below.
        if (__packer.remaining() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");

        byte __type = __packer.peekType().type;
        if (!MessagePacker.isType(__type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        iActiveUsers.setValue(__packer.readInt());

        __type = __packer.peekType().type;
        if (!MessagePacker.isType(__type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        iActiveLimit.setValue(__packer.readInt());

        __type = __packer.peekType().type;
        if (!MessagePacker.isType(__type, (byte)4))
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        int __size = __packer.readInt();
        // Applies the same 0..10485760 bound on the count as __unpackGetOrgActiveNum.
        if ((__size > 10485760) || (__size < 0)) throw new PackException(3, "PACK_LENGTH_ERROR");

        _iActivelist.ensureCapacity(__size);
        for (int __index = 0; __index < __size; ++__index)
        {
          _iActivelist.add(new Integer(__packer.readInt()));
        }

      }
      catch (PackException __ex)
      {
        // A zero result with a malformed payload becomes -90006; a nonzero result is returned
        // unchanged.
        if (__result == 0) return -90006;
      }
      return __result;
    }
    /**
     * Defaults to a 10000 timeout with reliable set to true.
     */
    public int getOrgActiveInfo(long iTransportId, boolean iBelowOrg, int monthnum, IntHolder iActiveUsers, IntHolder iActiveLimit, ArrayList<Integer> _iActivelist)
    {
      return getOrgActiveInfo(iTransportId, iBelowOrg, monthnum, iActiveUsers, iActiveLimit, _iActivelist, 10000, true);
    }

    /**
     * Fills the holders and the list through __unpackGetOrgActiveInfo.
     */
    public int getOrgActiveInfo(long iTransportId, boolean iBelowOrg, int monthnum,
    		IntHolder iActiveUsers, IntHolder iActiveLimit, ArrayList<Integer> _iActivelist, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActiveInfo(iTransportId, iBelowOrg, monthnum);
      ResponseNode __response = invoke("OrgStats", "getOrgActiveInfo", __pkgData, __timeout, __reliable);
      return __unpackGetOrgActiveInfo(__response, iActiveUsers, iActiveLimit, _iActivelist);
    }

    public boolean async_getOrgActiveInfo(long iTransportId, boolean iBelowOrg, int monthnum, GetOrgActiveInfoCallback __processor)
    {
      return async_getOrgActiveInfo(iTransportId, iBelowOrg, monthnum, __processor, 10000, true);
    }

    /**
     * Returns only asyncCall's acceptance; GetOrgActiveInfoCallback decodes the reply later.
     */
    public boolean async_getOrgActiveInfo(long iTransportId, boolean iBelowOrg, int monthnum, GetOrgActiveInfoCallback __processor, int __timeout, boolean __reliable)
    {
      byte[] __pkgData = __packGetOrgActiveInfo(iTransportId, iBelowOrg, monthnum);
      return asyncCall("OrgStats", "getOrgActiveInfo", __pkgData, __processor, __timeout, __reliable);
    }

}
