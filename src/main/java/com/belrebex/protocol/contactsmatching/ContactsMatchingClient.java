/*
 * Client stubs for the ContactsMatching service, reached through one lazily created shared
 * instance. Each remote call has a static pack method that builds an exactly sized request buffer
 * and, when a reply is expected, a static unpack method that turns a ResponseNode into a return
 * code plus outputs. Instance methods send the buffer synchronously through invoke, asynchronously
 * through asyncCall with a callback, or one-way through notify. The callback classes reuse the
 * same static unpack methods, so the sync and async paths decode replies identically.
 */
package com.belrebex.protocol.contactsmatching;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ContactsMatchingClient extends AaceClient{
	/**
	 * Volatile so the unlocked null check in get() sees a fully constructed instance once another
	 * thread has published it.
	 */
	private static volatile ContactsMatchingClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the second null
	 * check stops two racing threads from each creating one.
	 */
	public static ContactsMatchingClient get(){
		if(uniqInstance==null){
			uniqLock_.lock();
			try {
				if(uniqInstance==null){
					uniqInstance = new ContactsMatchingClient();
				}
			} finally {
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}

	// 上传通讯录
	public static byte[] __packUploadContacts(ArrayList<String> mobiles)
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __bytes;
		{
			// The size is computed before packing so the buffer is exact: 3 header bytes, then
			// either 1 byte for a null list or the encoded count plus each encoded string. A null
			// list gives 4 bytes. Any change to the packing below must be mirrored here.
			int __size = 3;
			if(mobiles == null) {
				__size += 1;
			}
			else{

				__size += MessagePacker.sizeofInt((int)mobiles.size());
				for(int __indexmobiles=0;__indexmobiles<mobiles.size() ;++__indexmobiles )
				{
					__size += MessagePacker.sizeofString((String)mobiles.get(__indexmobiles));
				}
			}
			__bytes = new byte[__size];
		}

		__packer.setOutBuffer(__bytes);
		__packer.packByte((byte)1);
		__packer.packByte((byte)4);
		__packer.packByte((byte)3);
		// A null list is written as one zero byte in place of the count, and packing stops there,
		// filling the last byte of the 4-byte buffer.
		if(mobiles == null) {
			__packer.packByte((byte)0);
			return __bytes;
		}
		__packer.packInt((int)mobiles.size());
		for(int __indexmobiles=0;__indexmobiles<mobiles.size() ;++__indexmobiles )
		{
			__packer.packString((String)mobiles.get(__indexmobiles));
		}
		return __bytes;
	}

	public static int __unpackUploadContacts(ResponseNode __node)
	{
		// A nonzero code already on the node is returned unchanged. Otherwise the first int in the
		// response body is the result, and a body that cannot be read yields -90006.
		int __retcode = __node.getRetcode();
		if(__retcode != 0) return __retcode;

		MessagePacker __unpacker = new MessagePacker();
		__unpacker.setInBuffer(__node.getRspdata());
		try
		{
			__retcode = __unpacker.unpackInt();
		}
		catch(PackException e)
		{
			__retcode = -90006;// 解包出错
		}
		return __retcode;
	}

	public  int uploadContacts( ArrayList<String> mobiles )
	{
		return uploadContacts(mobiles, 10000, true);
	}
	/**
	 * Packs the request, sends it through invoke and decodes the reply. The one-argument overload
	 * uses a 10000 timeout and flush true.
	 */
	public  int uploadContacts( ArrayList<String> mobiles, int __timeout, boolean __flush )
	{
		ResponseNode __response = invoke("ContactsMatching", "uploadContacts", __packUploadContacts(mobiles), __timeout, __flush);
		return __unpackUploadContacts(__response);
	}
	public  boolean async_uploadContacts( ArrayList<String> mobiles, final UploadContactsCallback __callback )
	{
		return async_uploadContacts(mobiles, __callback, 10000, true);
	}

	/**
	 * Returns only asyncCall's boolean. The reply is decoded later by
	 * UploadContactsCallback.__process through __unpackUploadContacts.
	 */
	public  boolean async_uploadContacts( ArrayList<String> mobiles, final UploadContactsCallback __callback, int __timeout, boolean __flush )
	{
		return asyncCall("ContactsMatching", "uploadContacts", __packUploadContacts(mobiles), __callback, __timeout, __flush);
	}

	// 获取匹配的人
	public static byte[] __packGetMatchingPeople(int version)
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __bytes;
		{
			// Two header bytes plus the encoded int. This must stay in step with the packing
			// below.
			int __size = 2;
			__size += MessagePacker.sizeofInt((int)version);
			__bytes = new byte[__size];
		}

		__packer.setOutBuffer(__bytes);
		__packer.packByte((byte)1);
		__packer.packByte((byte)2);
		__packer.packInt((int)version);
		return __bytes;
	}

	/**
	 * Reads the body in order: return code, field count, version, then the two lists. The lists
	 * are appended to, not cleared, so entries already in them are kept.
	 */
	public static int __unpackGetMatchingPeople(ResponseNode __node,IntHolder version,ArrayList<MatchingPeople> moreOrEquals,ArrayList<MatchingPeople> moreThans)
	{
		int __retcode = __node.getRetcode();
		if(__retcode != 0) return __retcode;

		MessagePacker __unpacker = new MessagePacker();
		__unpacker.setInBuffer(__node.getRspdata());
		try
		{
			__retcode = __unpacker.unpackInt();
		}
		catch(PackException e)
		{
			// If even the return code cannot be read, all outputs are left untouched.
			return -90006;// 解包出错
		}       try
		{
			// The body must declare at least three fields, and each field's type tag must match
			// before its value is read.
			if(__unpacker.unpackByte() < 3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(! MessagePacker.matchType(__unpacker.unpackFieldType().baseType, (byte)2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			version.setValue(__unpacker.unpackInt());
			if(! MessagePacker.matchType(__unpacker.unpackFieldType().baseType, (byte)4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __sizemoreOrEquals= __unpacker.unpackInt();// vector&list size;
			// Counts above 10485760 or below zero are rejected before ensureCapacity, so a bad
			// length cannot force a huge allocation.
			if(__sizemoreOrEquals > 10485760 || __sizemoreOrEquals < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			moreOrEquals.ensureCapacity(__sizemoreOrEquals);
			for(int __indexmoreOrEquals=0;__indexmoreOrEquals<__sizemoreOrEquals ;++__indexmoreOrEquals )
			{
				MatchingPeople __valuemoreOrEquals;
				__valuemoreOrEquals = new MatchingPeople();
				__valuemoreOrEquals.unpackData(__unpacker);
				moreOrEquals.add(__valuemoreOrEquals);
			}
			if(! MessagePacker.matchType(__unpacker.unpackFieldType().baseType, (byte)4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __sizemoreThans= __unpacker.unpackInt();// vector&list size;
			if(__sizemoreThans > 10485760 || __sizemoreThans < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			moreThans.ensureCapacity(__sizemoreThans);
			for(int __indexmoreThans=0;__indexmoreThans<__sizemoreThans ;++__indexmoreThans )
			{
				MatchingPeople __valuemoreThans;
				__valuemoreThans = new MatchingPeople();
				__valuemoreThans.unpackData(__unpacker);
				moreThans.add(__valuemoreThans);
			}
		}
		catch(PackException e)
		{
			// A body error replaces only a zero code. A service code of 5 with a truncated body is
			// still returned as 5, and entries added before the error stay in the lists.
			if(__retcode==0)
				__retcode = -90006;// 解包出错
		}
		return __retcode;
	}

	public  int getMatchingPeople( int version, IntHolder moreVersion, ArrayList<MatchingPeople> moreOrEquals, ArrayList<MatchingPeople> moreThans )
	{
		return getMatchingPeople(version, moreVersion, moreOrEquals, moreThans, 10000, true);
	}
	/**
	 * moreVersion receives the version read from the reply, which is separate from the version
	 * argument sent.
	 */
	public  int getMatchingPeople( int version, IntHolder moreVersion, ArrayList<MatchingPeople> moreOrEquals, ArrayList<MatchingPeople> moreThans, int __timeout, boolean __flush )
	{
		ResponseNode __response = invoke("ContactsMatching", "getMatchingPeople", __packGetMatchingPeople(version), __timeout, __flush);
		return __unpackGetMatchingPeople(__response, moreVersion, moreOrEquals, moreThans);
	}
	public  boolean async_getMatchingPeople( int version, final GetMatchingPeopleCallback __callback )
	{
		return async_getMatchingPeople(version, __callback, 10000, true);
	}

	public  boolean async_getMatchingPeople( int version, final GetMatchingPeopleCallback __callback, int __timeout, boolean __flush )
	{
		return asyncCall("ContactsMatching", "getMatchingPeople", __packGetMatchingPeople(version), __callback, __timeout, __flush);
	}

	// 获取匹配的人
	public static byte[] __packNotifyGetMatchingPeople()
	{
		// The request is a single byte left at zero, since Java zero-fills new arrays. No packer
		// is used.
		byte[] __bytes;
		{
			int __size = 1;
			__bytes = new byte[__size];
		}

		return __bytes;
	}

	public  boolean notifyGetMatchingPeople( )
	{
		return notifyGetMatchingPeople(true);
	}
	/**
	 * One-way message: there is no unpack step, and the only result is notify's boolean.
	 */
	public  boolean notifyGetMatchingPeople( boolean __flush )
	{
		return notify("ContactsMatching", "notifyGetMatchingPeople", __packNotifyGetMatchingPeople(), __flush);
	}        // 修改用户标记

	/**
	 * Encodes the list exactly as __packUploadContacts does. Only the method name passed to invoke
	 * differs.
	 */
	public static byte[] __packModifyUserFlag(ArrayList<String> mobiles)
	{
		MessagePacker __packer = new MessagePacker();
		byte[] __bytes;
		{
			int __size = 3;
			if(mobiles == null) {
				__size += 1;
			}
			else{

				__size += MessagePacker.sizeofInt((int)mobiles.size());
				for(int __indexmobiles=0;__indexmobiles<mobiles.size() ;++__indexmobiles )
				{
					__size += MessagePacker.sizeofString((String)mobiles.get(__indexmobiles));
				}
			}
			__bytes = new byte[__size];
		}

		__packer.setOutBuffer(__bytes);
		__packer.packByte((byte)1);
		__packer.packByte((byte)4);
		__packer.packByte((byte)3);
		if(mobiles == null) {
			__packer.packByte((byte)0);
			return __bytes;
		}
		__packer.packInt((int)mobiles.size());
		for(int __indexmobiles=0;__indexmobiles<mobiles.size() ;++__indexmobiles )
		{
			__packer.packString((String)mobiles.get(__indexmobiles));
		}
		return __bytes;
	}

	/**
	 * Same rules as __unpackUploadContacts: a node code passes through, otherwise the body's first
	 * int is returned, or -90006 on a read error.
	 */
	public static int __unpackModifyUserFlag(ResponseNode __node)
	{
		int __retcode = __node.getRetcode();
		if(__retcode != 0) return __retcode;

		MessagePacker __unpacker = new MessagePacker();
		__unpacker.setInBuffer(__node.getRspdata());
		try
		{
			__retcode = __unpacker.unpackInt();
		}
		catch(PackException e)
		{
			__retcode = -90006;// 解包出错
		}
		return __retcode;
	}

	public  int modifyUserFlag( ArrayList<String> mobiles )
	{
		return modifyUserFlag(mobiles, 10000, true);
	}
	/**
	 * The one-argument overload uses a 10000 timeout and flush true.
	 */
	public  int modifyUserFlag( ArrayList<String> mobiles, int __timeout, boolean __flush )
	{
		ResponseNode __response = invoke("ContactsMatching", "modifyUserFlag", __packModifyUserFlag(mobiles), __timeout, __flush);
		return __unpackModifyUserFlag(__response);
	}
	public  boolean async_modifyUserFlag( ArrayList<String> mobiles, final ModifyUserFlagCallback __callback )
	{
		return async_modifyUserFlag(mobiles, __callback, 10000, true);
	}

	/**
	 * The reply is decoded later by ModifyUserFlagCallback.__process through
	 * __unpackModifyUserFlag.
	 */
	public  boolean async_modifyUserFlag( ArrayList<String> mobiles, final ModifyUserFlagCallback __callback, int __timeout, boolean __flush )
	{
		return asyncCall("ContactsMatching", "modifyUserFlag", __packModifyUserFlag(mobiles), __callback, __timeout, __flush);
	}



}
