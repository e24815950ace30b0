/*
 * Calls the remote "InvoiceTitle" service for six operations, each built from the same four parts.
 * A static __pack method serialises the arguments into an exactly sized byte array. A static
 * __unpack method turns the ResponseNode into an int result plus output values. A blocking method
 * runs invoke between the two, and async_ methods hand the packed bytes and a callback to
 * asyncCall. Overloads without timeout and randSrv pass 10000 and true, and all callers share the
 * one instance returned by get().
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class InvoiceTitleClient extends AaceClient {

	/**
	 * Guards only the creation step in get(), so later calls that see a non-null instance never
	 * take the lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread reading it without the lock in get() sees either null or
	 * a fully constructed client.
	 */
	private static volatile InvoiceTitleClient uniqInstance = null;

	/**
	 * Uses double-checked locking: the first null test skips the lock once the instance exists.
	 * The second test, made under the lock, stops two threads that both saw null from each
	 * creating a client.
	 */
	public static InvoiceTitleClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new InvoiceTitleClient();
			}
			uniqLock_.unlock();
		}

		return uniqInstance;
	}

	/**
	 * Writes a count byte and then, for each field, a type tag byte followed by the value: tag 2
	 * with the uid long, then tag 6 with the titleinfo struct. The buffer is the sum of those
	 * parts (1 + 1 + sizeOf(uid) + 1 + titleinfo.size()), so titleinfo.size() must match what
	 * packData writes.
	 */
	public static byte[] __packAddInvoiceTitle(long uid,
			InvoiceTitleInfo titleinfo) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid) + 1
				+ titleinfo.size()];
		packer.useBuffer(buffer);

		// Leading byte is the number of fields that follow, here two (uid and titleinfo).
		packer.writeByte((byte) 2);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		packer.writeByte((byte) 6);
		titleinfo.packData(packer);

		return buffer;
	}

	/**
	 * Returns a nonzero transport retcode untouched, without parsing. Otherwise it reads the
	 * service's int result, then the new id. If the payload is too short or mistyped, the service
	 * result is kept when nonzero and replaced by -90006 when it was 0. Example: the result is 7
	 * and no long follows, so 7 is returned and titleid is not set. The result is 0 and the long
	 * is missing, so -90006 is returned.
	 */
	public static int __unpackAddInvoiceTitle(ResponseNode node,
			LongHolder titleid) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			try {
				// This read has its own catch because without a result int there is no service
				// code to fall back on.
				ec = packer.readInt();
			} catch (PackException e1) {
				return -90006;
			}

			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The next field must carry the same type tag 2 that __packAddInvoiceTitle writes
			// before a long.
			if (!MessagePacker.matchType(packer.peekType().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			titleid.setValue(packer.readLong());
		} catch (PackException e) {
			if (ec == 0) {
				return -90006;
			}
		}

		return ec;
	}

	public int addInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			LongHolder titleid) {
		return addInvoiceTitle(uid, titleinfo, titleid, 10000, true);
	}

	/**
	 * Blocks in invoke, then feeds the returned node straight into the same unpack used by the
	 * async path.
	 */
	public int addInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			LongHolder titleid, int timeout, boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "addInvoiceTitle",
				__packAddInvoiceTitle(uid, titleinfo), timeout, randSrv);
		return __unpackAddInvoiceTitle(node, titleid);
	}

	public boolean async_addInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			AddInvoiceTitleCallback callback) {
		return async_addInvoiceTitle(uid, titleinfo, callback, 10000, true);
	}

	/**
	 * Returns only whether asyncCall accepted the request. The outcome reaches
	 * AddInvoiceTitleCallback.__process, which runs __unpackAddInvoiceTitle itself.
	 */
	public boolean async_addInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			AddInvoiceTitleCallback callback, int timeout, boolean randSrv) {
		return asyncCall("InvoiceTitle", "addInvoiceTitle",
				__packAddInvoiceTitle(uid, titleinfo), callback, timeout, randSrv);
	}

	/**
	 * Same layout as the add request, but with two long fields: a count byte of 2, then tag 2 with
	 * uid and tag 2 with titleid.
	 */
	public static byte[] __packDeleteInvoiceTitle(long uid, long titleid) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid) + 1
				+ MessagePacker.sizeOf(titleid)];
		packer.useBuffer(buffer);

		packer.writeByte((byte) 2);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		packer.writeByte((byte) 2);
		packer.writeLong(titleid);

		return buffer;
	}

	/**
	 * The service's int result is the whole answer. Nothing after it is read, so trailing data
	 * never changes the outcome.
	 */
	public static int __unpackDeleteInvoiceTitle(ResponseNode node) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			return packer.readInt();
		} catch (PackException e1) {
			return -90006;
		}
	}

	public int deleteInvoiceTitle(long uid, long titleid) {
		return deleteInvoiceTitle(uid, titleid, 10000, true);
	}

	public int deleteInvoiceTitle(long uid, long titleid, int timeout,
			boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "deleteInvoiceTitle",
				__packDeleteInvoiceTitle(uid, titleid), timeout, randSrv);
		return __unpackDeleteInvoiceTitle(node);
	}

	public boolean async_deleteInvoiceTitle(long uid, long titleid,
			DeleteInvoiceTitleCallback callback) {
		return async_deleteInvoiceTitle(uid, titleid, callback, 10000, true);
	}

	public boolean async_deleteInvoiceTitle(long uid, long titleid,
			DeleteInvoiceTitleCallback callback, int timeout, boolean randSrv) {
		return asyncCall("InvoiceTitle", "deleteInvoiceTitle",
				__packDeleteInvoiceTitle(uid, titleid), callback, timeout, randSrv);
	}

	/**
	 * Produces byte-for-byte the same layout as __packAddInvoiceTitle; only the remote method name
	 * passed to invoke differs.
	 */
	public static byte[] __packEditInvoiceTitle(long uid,
			InvoiceTitleInfo titleinfo) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid) + 1
				+ titleinfo.size()];
		packer.useBuffer(buffer);

		packer.writeByte((byte) 2);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		packer.writeByte((byte) 6);
		titleinfo.packData(packer);

		return buffer;
	}

	/**
	 * Same rules as __unpackDeleteInvoiceTitle: transport retcode first, then the result int, or
	 * -90006 if it cannot be read.
	 */
	public static int __unpackEditInvoiceTitle(ResponseNode node) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			return packer.readInt();
		} catch (PackException e1) {
			return -90006;
		}
	}

	public int editInvoiceTitle(long uid, InvoiceTitleInfo titleinfo) {
		return editInvoiceTitle(uid, titleinfo, 10000, true);
	}

	public int editInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			int timeout, boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "editInvoiceTitle",
				__packEditInvoiceTitle(uid, titleinfo), timeout, randSrv);
		return __unpackEditInvoiceTitle(node);
	}

	public boolean async_editInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			EditInvoiceTitleCallback callback) {
		return async_editInvoiceTitle(uid, titleinfo, callback, 10000, true);
	}

	public boolean async_editInvoiceTitle(long uid, InvoiceTitleInfo titleinfo,
			EditInvoiceTitleCallback callback, int timeout, boolean randSrv) {
		return asyncCall("InvoiceTitle", "editInvoiceTitle",
				__packEditInvoiceTitle(uid, titleinfo), callback, timeout, randSrv);
	}

	/**
	 * A single-field request, so the count byte is 1 and the buffer holds only the count, one tag
	 * and the uid.
	 */
	public static byte[] __packGetInvoiceTitleList(long uid) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid)];
		packer.useBuffer(buffer);

		packer.writeByte((byte) 1);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		return buffer;
	}

	/**
	 * Appends parsed entries to the caller's list without clearing it first. If an element fails
	 * partway, the entries already added stay in the list while the code reports the failure. An
	 * error is reported as the service result when that result is nonzero, and as -90006 when it
	 * was 0.
	 */
	public static int __unpackGetInvoiceTitleList(ResponseNode node,
			ArrayList<InvoiceTitleInfo> titles) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			try {
				ec = packer.readInt();
			} catch (PackException e1) {
				return -90006;
			}

			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The list header must carry tag 4; its value is then read with readInt as the element
			// count.
			if (!MessagePacker.matchType(packer.peekType().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int size1 = packer.readInt();
			// A negative count, or one above 10485760, is rejected before ensureCapacity, so a bad
			// header cannot trigger a huge allocation.
			if (size1 > 10485760 || size1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			titles.ensureCapacity(size1);
			// Each element goes into a new InvoiceTitleInfo, so a struct sent without its optional
			// trailing fields leaves titleId 0 and uid "" on that element.
			for (int i = 0; i < size1; ++i) {
				InvoiceTitleInfo val = new InvoiceTitleInfo();
				val.unpackData(packer);
				titles.add(val);
			}
		} catch (PackException e) {
			if (ec == 0) {
				return -90006;
			}
		}

		return ec;
	}

	public int getInvoiceTitleList(long uid, ArrayList<InvoiceTitleInfo> titles) {
		return getInvoiceTitleList(uid, titles, 10000, true);
	}

	public int getInvoiceTitleList(long uid,
			ArrayList<InvoiceTitleInfo> titles, int timeout, boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "getInvoiceTitleList",
				__packGetInvoiceTitleList(uid), timeout, randSrv);
		return __unpackGetInvoiceTitleList(node, titles);
	}

	public boolean async_getInvoiceTitleList(long uid,
			GetInvoiceTitleListCallback callback) {
		return async_getInvoiceTitleList(uid, callback, 10000, true);
	}

	public boolean async_getInvoiceTitleList(long uid,
			GetInvoiceTitleListCallback callback, int timeout, boolean randSrv) {
		return asyncCall("InvoiceTitle", "getInvoiceTitleList",
				__packGetInvoiceTitleList(uid), callback, timeout, randSrv);
	}

	/**
	 * Sends exactly the same bytes as __packGetInvoiceTitleList; the two operations differ only in
	 * the remote method name.
	 */
	public static byte[] __packGetAllInvoiceTitleList(long uid) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid)];
		packer.useBuffer(buffer);

		packer.writeByte((byte) 1);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		return buffer;
	}

	/**
	 * Parses the reply exactly as __unpackGetInvoiceTitleList does: the same count bound,
	 * appending into the caller's list, and the same -90006 rule.
	 */
	public static int __unpackGetAllInvoiceTitleList(ResponseNode node,
			ArrayList<InvoiceTitleInfo> titles) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			try {
				ec = packer.readInt();
			} catch (PackException e1) {
				return -90006;
			}

			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.peekType().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int size1 = packer.readInt();
			if (size1 > 10485760 || size1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			titles.ensureCapacity(size1);
			for (int i = 0; i < size1; ++i) {
				InvoiceTitleInfo val = new InvoiceTitleInfo();
				val.unpackData(packer);
				titles.add(val);
			}
		} catch (PackException e) {
			if (ec == 0) {
				return -90006;
			}
		}

		return ec;
	}

	public int getAllInvoiceTitleList(long uid,
			ArrayList<InvoiceTitleInfo> titles) {
		return getAllInvoiceTitleList(uid, titles, 10000, true);
	}

	public int getAllInvoiceTitleList(long uid,
			ArrayList<InvoiceTitleInfo> titles, int timeout, boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "getAllInvoiceTitleList",
				__packGetAllInvoiceTitleList(uid), timeout, randSrv);
		return __unpackGetAllInvoiceTitleList(node, titles);
	}

	public boolean async_getAllInvoiceTitleList(long uid,
			GetAllInvoiceTitleListCallback callback) {
		return async_getAllInvoiceTitleList(uid, callback, 10000, true);
	}

	public boolean async_getAllInvoiceTitleList(long uid,
			GetAllInvoiceTitleListCallback callback, int timeout,
			boolean randSrv) {
		return asyncCall("InvoiceTitle", "getAllInvoiceTitleList",
				__packGetAllInvoiceTitleList(uid), callback, timeout, randSrv);
	}

	/**
	 * Same two-long layout as __packDeleteInvoiceTitle: a count byte of 2, then tag 2 with uid and
	 * tag 2 with titleid.
	 */
	public static byte[] __packGetRQcode(long uid, long titleid) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeOf(uid) + 1
				+ MessagePacker.sizeOf(titleid)];
		packer.useBuffer(buffer);

		packer.writeByte((byte) 2);

		packer.writeByte((byte) 2);
		packer.writeLong(uid);

		packer.writeByte((byte) 2);
		packer.writeLong(titleid);

		return buffer;
	}

	/**
	 * After the result int, expects a bytes field tagged 8. img is set only when that field is
	 * read in full. Errors follow the add rule: a nonzero service result is kept, and a zero one
	 * becomes -90006.
	 */
	public static int __unpackGetRQcode(ResponseNode node, ByteArrayHolder img) {
		int ec = node.getRetcode();
		if (ec != 0) {
			return ec;
		}

		MessagePacker packer = new MessagePacker();
		packer.parse(node.getRspdata());

		try {
			try {
				ec = packer.readInt();
			} catch (PackException e1) {
				return -90006;
			}

			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.peekType().type, (byte) 8)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			img.setBytes(packer.readBytes());
		} catch (PackException e) {
			if (ec == 0) {
				return -90006;
			}
		}

		return ec;
	}

	public int getRQcode(long uid, long titleid, ByteArrayHolder img) {
		return getRQcode(uid, titleid, img, 10000, true);
	}

	/**
	 * The caller-supplied holder receives the image; check the returned code before trusting its
	 * contents.
	 */
	public int getRQcode(long uid, long titleid, ByteArrayHolder img,
			int timeout, boolean randSrv) {
		ResponseNode node = invoke("InvoiceTitle", "getRQcode",
				__packGetRQcode(uid, titleid), timeout, randSrv);
		return __unpackGetRQcode(node, img);
	}

	public boolean async_getRQcode(long uid, long titleid,
			GetRQcodeCallback callback) {
		return async_getRQcode(uid, titleid, callback, 10000, true);
	}

	public boolean async_getRQcode(long uid, long titleid,
			GetRQcodeCallback callback, int timeout, boolean randSrv) {
		return asyncCall("InvoiceTitle", "getRQcode",
				__packGetRQcode(uid, titleid), callback, timeout, randSrv);
	}

}
