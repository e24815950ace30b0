/*
 * Client for four EmotIconSrv methods: adding an icon, deleting icons by id, moving icons to the
 * front and fetching all icons of a type. Each method has a static __pack routine that allocates a
 * buffer of the computed length and writes a field count followed by tagged fields. A static
 * __unpack routine turns the ResponseNode into a result code and outputs, and blocking and
 * asynchronous wrappers send through invoke or asyncCall. The callbacks call the same __unpack
 * routines, and every result follows one rule: a nonzero retcode comes first, then the server's
 * int, with -90006 for an unreadable body.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class EmotIconSrvClient extends AaceClient {
	/**
	 * Lazily created single instance. The unlocked check skips the lock once the instance exists,
	 * and the check under the lock keeps it to one instance.
	 */
	static private volatile EmotIconSrvClient uniqInstance = null;
	static private ReentrantLock uniqLock_ = new ReentrantLock();

	static public EmotIconSrvClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new EmotIconSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	static public byte[] __packAddEmotIcon(IconDetail iconinfo_param) {
		MessagePacker __pk = new MessagePacker();
		// Two framing bytes, the field count 1 and the tag 6 written before the nested record,
		// plus the record's own size. iconinfo_param must not be null, since its size and packData
		// are called directly.
		int __len = 2;
		__len += iconinfo_param.size();
		byte[] __bs = new byte[__len];
		__pk.setOutputBuffer(__bs);
		__pk.putByte((byte) 1);
		__pk.putByte((byte) 6);
		iconinfo_param.packData(__pk);
		return __bs;
	}

	static public int __unpackAddEmotIcon(ResponseNode __rn,
			LongHolder iconid_param) {
		int __ret = __rn.getRetcode();
		if (__ret != 0) {
			return __ret;
		}
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__rn.getRspdata());
		try {
			__ret = __pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// The reply must report at least one field, and the first must carry tag 2 before the
			// long id is read. On a decode failure the holder keeps whatever value it held before.
			if (__pk.getByte() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__pk.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			iconid_param.setValue(__pk.getLong());
		} catch (PackException e) {
			if (__ret == 0) {
				return -90006;
			}
		}
		return __ret;
	}

	/**
	 * Blocking form with the default timeout 10000 and flush true. The new icon id is written into
	 * iconid_param, and the return value is the result code.
	 */
	public int addEmotIcon(IconDetail iconinfo_param,
			LongHolder iconid_param) {
		return addEmotIcon(iconinfo_param, iconid_param, 10000, true);
	}

	public int addEmotIcon(IconDetail iconinfo_param,
			LongHolder iconid_param, int timeout, boolean flush) {
		byte[] __rndata = __packAddEmotIcon(iconinfo_param);
		ResponseNode __rn = invoke("EmotIconSrv", "addEmotIcon", __rndata,
				timeout, flush);
		return __unpackAddEmotIcon(__rn, iconid_param);
	}

	public boolean async_addEmotIcon(IconDetail iconinfo_param,
			AddEmotIconCallback cb) {
		return async_addEmotIcon(iconinfo_param, cb, 10000, true);
	}

	public boolean async_addEmotIcon(IconDetail iconinfo_param,
			AddEmotIconCallback cb, int timeout, boolean flush) {
		byte[] __rndata = __packAddEmotIcon(iconinfo_param);
		return asyncCall("EmotIconSrv", "addEmotIcon", __rndata, cb, timeout,
				flush);
	}

	static public byte[] __packDelEmotIcon(ArrayList<Long> iconids_param) {
		MessagePacker __pk = new MessagePacker();
		// Three framing bytes: the field count, list tag 4 and element tag 2. A null list adds one
		// byte for the 0 written where the count would go.
		int __len = 3;
		if (iconids_param == null) {
			__len += 1;
		} else {
			__len += MessagePacker.sizeInt(iconids_param.size());
			for (int __i = 0; __i < iconids_param.size(); ++__i) {
				__len += MessagePacker.sizeLong(iconids_param.get(__i));
			}
		}
		byte[] __bs = new byte[__len];
		__pk.setOutputBuffer(__bs);
		__pk.putByte((byte) 1);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 2);
		if (iconids_param == null) {
			__pk.putByte((byte) 0);
		} else {
			__pk.putInt(iconids_param.size());
			for (int __i = 0; __i < iconids_param.size(); ++__i) {
				__pk.putLong(iconids_param.get(__i));
			}
		}
		return __bs;
	}

	/**
	 * No fields follow the result int, so unlike getAllEmotIcon there is no second decode step
	 * that could turn a success into -90006.
	 */
	static public int __unpackDelEmotIcon(ResponseNode __rn) {
		int __ret = __rn.getRetcode();
		if (__ret != 0) {
			return __ret;
		}
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__rn.getRspdata());
		try {
			__ret = __pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		return __ret;
	}

	public int delEmotIcon(ArrayList<Long> iconids_param) {
		return delEmotIcon(iconids_param, 10000, true);
	}

	public int delEmotIcon(ArrayList<Long> iconids_param, int timeout,
			boolean flush) {
		byte[] __rndata = __packDelEmotIcon(iconids_param);
		ResponseNode __rn = invoke("EmotIconSrv", "delEmotIcon", __rndata,
				timeout, flush);
		return __unpackDelEmotIcon(__rn);
	}

	/**
	 * Returns asyncCall's boolean, not the result code; the code reaches cb.process later, once
	 * DelEmotIconCallback has decoded the reply.
	 */
	public boolean async_delEmotIcon(ArrayList<Long> iconids_param,
			DelEmotIconCallback cb) {
		return async_delEmotIcon(iconids_param, cb, 10000, true);
	}

	public boolean async_delEmotIcon(ArrayList<Long> iconids_param,
			DelEmotIconCallback cb, int timeout, boolean flush) {
		byte[] __rndata = __packDelEmotIcon(iconids_param);
		return asyncCall("EmotIconSrv", "delEmotIcon", __rndata, cb, timeout,
				flush);
	}

	/**
	 * Packs exactly as __packDelEmotIcon does, as an optional list of icon ids; only the remote
	 * method name that move2Front sends differs.
	 */
	static public byte[] __packMove2Front(ArrayList<Long> iconids_param) {
		MessagePacker __pk = new MessagePacker();
		int __len = 3;
		if (iconids_param == null) {
			__len += 1;
		} else {
			__len += MessagePacker.sizeInt(iconids_param.size());
			for (int __i = 0; __i < iconids_param.size(); ++__i) {
				__len += MessagePacker.sizeLong(iconids_param.get(__i));
			}
		}
		byte[] __bs = new byte[__len];
		__pk.setOutputBuffer(__bs);
		__pk.putByte((byte) 1);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 2);
		if (iconids_param == null) {
			__pk.putByte((byte) 0);
		} else {
			__pk.putInt(iconids_param.size());
			for (int __i = 0; __i < iconids_param.size(); ++__i) {
				__pk.putLong(iconids_param.get(__i));
			}
		}
		return __bs;
	}

	static public int __unpackMove2Front(ResponseNode __rn) {
		int __ret = __rn.getRetcode();
		if (__ret != 0) {
			return __ret;
		}
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__rn.getRspdata());
		try {
			__ret = __pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		return __ret;
	}

	public int move2Front(ArrayList<Long> iconids_param) {
		return move2Front(iconids_param, 10000, true);
	}

	public int move2Front(ArrayList<Long> iconids_param, int timeout,
			boolean flush) {
		byte[] __rndata = __packMove2Front(iconids_param);
		ResponseNode __rn = invoke("EmotIconSrv", "move2Front", __rndata,
				timeout, flush);
		return __unpackMove2Front(__rn);
	}

	public boolean async_move2Front(ArrayList<Long> iconids_param,
			Move2FrontCallback cb) {
		return async_move2Front(iconids_param, cb, 10000, true);
	}

	public boolean async_move2Front(ArrayList<Long> iconids_param,
			Move2FrontCallback cb, int timeout, boolean flush) {
		byte[] __rndata = __packMove2Front(iconids_param);
		return asyncCall("EmotIconSrv", "move2Front", __rndata, cb, timeout,
				flush);
	}

	/**
	 * The body is the field count 1, the int tag 2 and the type value, sized as 2 plus the int's
	 * size.
	 */
	static public byte[] __packGetAllEmotIcon(int type_param) {
		MessagePacker __pk = new MessagePacker();
		int __len = 2;
		__len += MessagePacker.sizeInt(type_param);
		byte[] __bs = new byte[__len];
		__pk.setOutputBuffer(__bs);
		__pk.putByte((byte) 1);
		__pk.putByte((byte) 2);
		__pk.putInt(type_param);
		return __bs;
	}

	static public int __unpackGetAllEmotIcon(ResponseNode __rn,
			IntHolder version_param, ArrayList<IconDetail> infos_param) {
		int __ret = __rn.getRetcode();
		if (__ret != 0) {
			return __ret;
		}
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__rn.getRspdata());
		try {
			__ret = __pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// At least two fields are required: an int version tagged 2, then a list tagged 4 of
			// nested IconDetail records, each decoded by IconDetail.unpackData.
			if (__pk.getByte() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__pk.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			version_param.setValue(__pk.getInt());
			if (!MessagePacker.matchType(__pk.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			{
				// List counts above 10485760 or below zero throw before anything is allocated.
				// Records are appended to infos_param without clearing it, and any decoded before
				// an error stay there.
				int __len = __pk.getInt();
				if (__len > 10485760 || __len < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				infos_param.ensureCapacity(__len);
				for (int __i = 0; __i < __len; ++__i) {
					IconDetail __e = new IconDetail();
					__e.unpackData(__pk);
					infos_param.add(__e);
				}
			}
		} catch (PackException e) {
			// A decode error turns a server 0 into -90006. A nonzero server result is returned
			// unchanged, even if version_param and infos_param were only partly filled.
			if (__ret == 0) {
				return -90006;
			}
		}
		return __ret;
	}

	public int getAllEmotIcon(int type_param, IntHolder version_param,
			ArrayList<IconDetail> infos_param) {
		return getAllEmotIcon(type_param, version_param, infos_param, 10000,
				true);
	}

	public int getAllEmotIcon(int type_param, IntHolder version_param,
			ArrayList<IconDetail> infos_param, int timeout, boolean flush) {
		byte[] __rndata = __packGetAllEmotIcon(type_param);
		ResponseNode __rn = invoke("EmotIconSrv", "getAllEmotIcon", __rndata,
				timeout, flush);
		return __unpackGetAllEmotIcon(__rn, version_param, infos_param);
	}

	public boolean async_getAllEmotIcon(int type_param,
			GetAllEmotIconCallback cb) {
		return async_getAllEmotIcon(type_param, cb, 10000, true);
	}

	public boolean async_getAllEmotIcon(int type_param,
			GetAllEmotIconCallback cb, int timeout, boolean flush) {
		byte[] __rndata = __packGetAllEmotIcon(type_param);
		return asyncCall("EmotIconSrv", "getAllEmotIcon", __rndata, cb,
				timeout, flush);
	}
}
