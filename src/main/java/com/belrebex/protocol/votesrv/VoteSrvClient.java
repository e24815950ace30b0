/*
 * Client stubs for a remote service addressed as "VoteSrv", one operation per method group,
 * sharing a single lazily created instance. For each operation a static __pack method writes the
 * arguments into an exactly sized byte array: a field-count byte, then a type tag before each
 * field. A synchronous method sends that array through the inherited invoke and decodes the
 * ResponseNode with the matching static __unpack method into caller-supplied holders or lists. An
 * async_ variant hands the same bytes and a callback to the inherited asyncCall instead. Overloads
 * without timeout and retry always pass 10000 and true.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.DoubleHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class VoteSrvClient extends AaceClient
{
	/**
	 * Marked volatile so that a thread which sees a non-null reference outside the lock also sees
	 * a fully constructed client.
	 */
	private static volatile VoteSrvClient uniqInstance = null;

	/**
	 * Guards only the creation step in get(); reads of the instance after creation never take it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
	 * and the inner check stops two threads that both saw null from each building a client.
	 */
	public static VoteSrvClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new VoteSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packCreateNewVote(long uid, int type, VoteBasicInfo vote) {
		MessagePacker packer = new MessagePacker();
		int count;
		// The buffer is allocated to exactly this length, so count must equal the bytes the put
		// calls below write: 4 is one field-count byte plus three tag bytes, and the rest comes
		// from the sizes of uid, type and the encoded vote.
		count = MessagePacker.sizeOfLong(uid) + 4 + MessagePacker.sizeOfInt(type);
		count += vote.size();
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		// field count, then a type tag before each field
		packer.putByte((byte) 3);
		// Tag 2 is the one written before each long and int field in this class.
		packer.putByte((byte) 2);
		packer.putLong(uid);
		packer.putByte((byte) 2);
		packer.putInt(type);
		// Tag 6 precedes the vote structure, whose own packData writes the bytes that vote.size()
		// counted above.
		packer.putByte((byte) 6);
		vote.packData(packer);
		return data;
	}

	/**
	 * Decodes a createNewVote reply into two longs. A nonzero retcode on the node is returned
	 * before the body is read; otherwise the first int of the body is the operation's status, and
	 * the result fields follow it.
	 */
	public static int __unpackCreateNewVote(ResponseNode rspnode, LongHolder vid, LongHolder creator) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			// A body too short to hold even the status int gives -90006, the code used throughout
			// this class for an undecodable reply.
			return -90006;
		}
		try {
			// Fewer fields than expected is a length error; extra fields are accepted because they
			// are simply never read.
			if (packer.unpackFieldCount() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// Holders are set as each field decodes, so if the second field fails, vid already
			// holds its value while creator is untouched.
			vid.setValue(packer.unpackLong());
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			creator.setValue(packer.unpackLong());
		} catch (PackException e) {
			// A decode failure only turns into -90006 when the status was 0; a nonzero status is
			// returned as is, since its reply may carry no result fields.
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int createNewVote(long uid, int type, VoteBasicInfo vote, LongHolder vid, LongHolder voteGroupId) {
		// Default overload: timeout 10000 and retry enabled, as in every short form in this class.
		return createNewVote(uid, type, vote, vid, voteGroupId, 10000, true);
	}

	public int createNewVote(long uid, int type, VoteBasicInfo vote, LongHolder vid, LongHolder voteGroupId, int timeout, boolean retry) {
		// The second long of the reply, decoded as the creator field, is written into voteGroupId.
		ResponseNode rspnode = invoke("VoteSrv", "createNewVote", __packCreateNewVote(uid, type, vote), timeout, retry);
		return __unpackCreateNewVote(rspnode, vid, voteGroupId);
	}

	public boolean async_createNewVote(long uid, int type, VoteBasicInfo vote, CreateNewVoteCallback cb) {
		return async_createNewVote(uid, type, vote, cb, 10000, true);
	}

	public boolean async_createNewVote(long uid, int type, VoteBasicInfo vote, CreateNewVoteCallback cb, int timeout, boolean retry) {
		// Only packs and dispatches; the reply is not decoded here, and the boolean is whatever
		// asyncCall returns for the request.
		return asyncCall("VoteSrv", "createNewVote", __packCreateNewVote(uid, type, vote), cb, timeout, retry);
	}

	public static byte[] __packAddNewVote(long uid, long vid, int vip, VoteBasicInfo vote) {
		MessagePacker packer = new MessagePacker();
		int count;
		// Here 5 is one field-count byte plus one tag for each of the four fields: uid, vid, vip
		// and the vote structure.
		count = MessagePacker.sizeOfLong(uid) + 5 + MessagePacker.sizeOfLong(vid) + MessagePacker.sizeOfInt(vip);
		count += vote.size();
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		// Field count 4 must match the four tagged fields written after it.
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		packer.putLong(uid);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		packer.putByte((byte) 2);
		packer.putInt(vip);
		packer.putByte((byte) 6);
		vote.packData(packer);
		return data;
	}

	/**
	 * Same status handling as __unpackCreateNewVote, but the reply carries one long.
	 */
	public static int __unpackAddNewVote(ResponseNode rspnode, LongHolder vid) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			vid.setValue(packer.unpackLong());
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int addNewVote(long uid, long vid, int vip, VoteBasicInfo vote, LongHolder voteGroupId) {
		return addNewVote(uid, vid, vip, vote, voteGroupId, 10000, true);
	}

	public int addNewVote(long uid, long vid, int vip, VoteBasicInfo vote, LongHolder voteGroupId, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "addNewVote", __packAddNewVote(uid, vid, vip, vote), timeout, retry);
		// The single long decoded from the reply is stored in voteGroupId, not in the vid
		// argument, which is only sent.
		return __unpackAddNewVote(rspnode, voteGroupId);
	}

	public boolean async_addNewVote(long uid, long vid, int vip, VoteBasicInfo vote, AddNewVoteCallback cb) {
		return async_addNewVote(uid, vid, vip, vote, cb, 10000, true);
	}

	public boolean async_addNewVote(long uid, long vid, int vip, VoteBasicInfo vote, AddNewVoteCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "addNewVote", __packAddNewVote(uid, vid, vip, vote), cb, timeout, retry);
	}

	public static byte[] __packDeleteVoteByCreator(long uid) {
		MessagePacker packer = new MessagePacker();
		int count;
		// The 2 covers the field-count byte and the tag for the single long.
		count = MessagePacker.sizeOfLong(uid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(uid);
		return data;
	}

	/**
	 * Replies for this operation carry only the status int; any bytes after it are ignored.
	 */
	public static int __unpackDeleteVoteByCreator(ResponseNode rspnode) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return retcode;
	}

	public int deleteVoteByCreator(long uid) {
		return deleteVoteByCreator(uid, 10000, true);
	}

	public int deleteVoteByCreator(long uid, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "deleteVoteByCreator", __packDeleteVoteByCreator(uid), timeout, retry);
		// Returns the transport code if nonzero, otherwise the status int from the reply body.
		return __unpackDeleteVoteByCreator(rspnode);
	}

	public boolean async_deleteVoteByCreator(long uid, DeleteVoteByCreatorCallback cb) {
		return async_deleteVoteByCreator(uid, cb, 10000, true);
	}

	public boolean async_deleteVoteByCreator(long uid, DeleteVoteByCreatorCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "deleteVoteByCreator", __packDeleteVoteByCreator(uid), cb, timeout, retry);
	}

	/**
	 * Same one-long request layout as __packDeleteVoteByCreator; only the operation name sent with
	 * it differs.
	 */
	public static byte[] __packDeleteVoteByAtt(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Status-only decoding, identical in shape to __unpackDeleteVoteByCreator.
	 */
	public static int __unpackDeleteVoteByAtt(ResponseNode rspnode) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return retcode;
	}

	public int deleteVoteByAtt(long vid) {
		return deleteVoteByAtt(vid, 10000, true);
	}

	public int deleteVoteByAtt(long vid, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "deleteVoteByAtt", __packDeleteVoteByAtt(vid), timeout, retry);
		return __unpackDeleteVoteByAtt(rspnode);
	}

	public boolean async_deleteVoteByAtt(long vid, DeleteVoteByAttCallback cb) {
		return async_deleteVoteByAtt(vid, cb, 10000, true);
	}

	public boolean async_deleteVoteByAtt(long vid, DeleteVoteByAttCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "deleteVoteByAtt", __packDeleteVoteByAtt(vid), cb, timeout, retry);
	}

	/**
	 * Two int fields: 3 is the count byte plus a tag for start and one for limit.
	 */
	public static byte[] __packGetVoteList(int start, int limit) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfInt(start) + 3 + MessagePacker.sizeOfInt(limit);
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 2);
		packer.putByte((byte) 2);
		packer.putInt(start);
		packer.putByte((byte) 2);
		packer.putInt(limit);
		return data;
	}

	/**
	 * Decodes a list field (tag 4) of VoteOutline entries and appends them to voteList; existing
	 * entries are kept, so callers wanting only this reply pass an empty list.
	 */
	public static int __unpackGetVoteList(ResponseNode rspnode, ArrayList<VoteOutline> voteList) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The element count read here drives allocation, so it is bounded first.
			int size = packer.unpackInt();
			// Counts below 0 or above 10485760 are treated as a length error before ensureCapacity
			// can be asked for a negative or very large size.
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			voteList.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteOutline value = new VoteOutline();
				// Each element reads its own bytes from the shared packer in order, so one bad
				// element stops the loop with the earlier ones already added.
				value.unpackData(packer);
				voteList.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getVoteList(int start, int limit, ArrayList<VoteOutline> voteList) {
		return getVoteList(start, limit, voteList, 10000, true);
	}

	public int getVoteList(int start, int limit, ArrayList<VoteOutline> voteList, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getVoteList", __packGetVoteList(start, limit), timeout, retry);
		return __unpackGetVoteList(rspnode, voteList);
	}

	public boolean async_getVoteList(int start, int limit, GetVoteListCallback cb) {
		return async_getVoteList(start, limit, cb, 10000, true);
	}

	public boolean async_getVoteList(int start, int limit, GetVoteListCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getVoteList", __packGetVoteList(start, limit), cb, timeout, retry);
	}

	/**
	 * Byte for byte the same request layout as __packGetVoteList.
	 */
	public static byte[] __packGetVoteIds(int start, int limit) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfInt(start) + 3 + MessagePacker.sizeOfInt(limit);
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 2);
		packer.putByte((byte) 2);
		packer.putInt(start);
		packer.putByte((byte) 2);
		packer.putInt(limit);
		return data;
	}

	/**
	 * Same list decoding as __unpackGetVoteList, but each element is a bare long read directly
	 * rather than a structure.
	 */
	public static int __unpackGetVoteIds(ResponseNode rspnode, ArrayList<Long> ids) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ids.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				// Each long is boxed before being appended to ids.
				Long value = new Long(packer.unpackLong());
				ids.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getVoteIds(int start, int limit, ArrayList<Long> ids) {
		return getVoteIds(start, limit, ids, 10000, true);
	}

	public int getVoteIds(int start, int limit, ArrayList<Long> ids, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getVoteIds", __packGetVoteIds(start, limit), timeout, retry);
		return __unpackGetVoteIds(rspnode, ids);
	}

	public boolean async_getVoteIds(int start, int limit, GetVoteIdsCallback cb) {
		return async_getVoteIds(start, limit, cb, 10000, true);
	}

	public boolean async_getVoteIds(int start, int limit, GetVoteIdsCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getVoteIds", __packGetVoteIds(start, limit), cb, timeout, retry);
	}

	/**
	 * One-long request, same layout as the other vid-only packers.
	 */
	public static byte[] __packGetVoteOutline(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Although one vid is sent, the reply is decoded as a list and every VoteOutline in it is
	 * appended to vote.
	 */
	public static int __unpackGetVoteOutline(ResponseNode rspnode, ArrayList<VoteOutline> vote) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 4 marks a list field; a structure tag here would fail the match.
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			vote.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteOutline value = new VoteOutline();
				value.unpackData(packer);
				vote.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getVoteOutline(long vid, ArrayList<VoteOutline> vote) {
		return getVoteOutline(vid, vote, 10000, true);
	}

	public int getVoteOutline(long vid, ArrayList<VoteOutline> vote, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getVoteOutline", __packGetVoteOutline(vid), timeout, retry);
		return __unpackGetVoteOutline(rspnode, vote);
	}

	public boolean async_getVoteOutline(long vid, GetVoteOutlineCallback cb) {
		return async_getVoteOutline(vid, cb, 10000, true);
	}

	public boolean async_getVoteOutline(long vid, GetVoteOutlineCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getVoteOutline", __packGetVoteOutline(vid), cb, timeout, retry);
	}

	public static byte[] __packGetVoteInfo(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Decodes one structure field (tag 6) straight into the caller's VoteDetail.
	 */
	public static int __unpackGetVoteInfo(ResponseNode rspnode, VoteDetail vote) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// With a null vote the body is still decoded into a local object, so a malformed reply
			// still yields -90006, but the caller receives only the return code.
			if (vote == null)
				vote = new VoteDetail();
			vote.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getVoteInfo(long vid, VoteDetail detail) {
		return getVoteInfo(vid, detail, 10000, true);
	}

	public int getVoteInfo(long vid, VoteDetail detail, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getVoteInfo", __packGetVoteInfo(vid), timeout, retry);
		return __unpackGetVoteInfo(rspnode, detail);
	}

	public boolean async_getVoteInfo(long vid, GetVoteInfoCallback cb) {
		return async_getVoteInfo(vid, cb, 10000, true);
	}

	public boolean async_getVoteInfo(long vid, GetVoteInfoCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getVoteInfo", __packGetVoteInfo(vid), cb, timeout, retry);
	}

	public static byte[] __packMakeASelection(long vid, ArrayList<Integer> opts) {
		MessagePacker packer = new MessagePacker();
		int count;
		// 4 counts the field-count byte, the tag for vid, the list tag and the element tag; the
		// list length and elements are added below.
		count = MessagePacker.sizeOfLong(vid) + 4;
		// A null list is sent as a single zero byte for its length, so one byte is added; e.g.
		// opts [5, 7] adds sizeOfInt(2), sizeOfInt(5) and sizeOfInt(7) instead.
		if (opts == null) {
			count++;
		} else {
			count += MessagePacker.sizeOfInt(opts.size());
			for (int i = 0; i < opts.size(); ++i)
				count += MessagePacker.sizeOfInt(opts.get(i));
		}
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 2);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		// A list field is written as tag 4, then the element tag 2, then the length, then each
		// int.
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		// The null branch must write exactly the one byte counted above.
		if (opts == null)
			packer.putByte((byte) 0);
		else {
			packer.putInt(opts.size());
			for (int i = 0; i < opts.size(); ++i)
				packer.putInt(opts.get(i));
		}
		return data;
	}

	/**
	 * Status-only decoding; a selection reply carries no result fields that this method reads.
	 */
	public static int __unpackMakeASelection(ResponseNode rspnode) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return retcode;
	}

	public int makeASelection(long vid, ArrayList<Integer> opts) {
		return makeASelection(vid, opts, 10000, true);
	}

	public int makeASelection(long vid, ArrayList<Integer> opts, int timeout, boolean retry) {
		// opts may be null; the packer encodes it as an empty list.
		ResponseNode rspnode = invoke("VoteSrv", "makeASelection", __packMakeASelection(vid, opts), timeout, retry);
		return __unpackMakeASelection(rspnode);
	}

	public boolean async_makeASelection(long vid, ArrayList<Integer> opts, MakeASelectionCallback cb) {
		return async_makeASelection(vid, opts, cb, 10000, true);
	}

	public boolean async_makeASelection(long vid, ArrayList<Integer> opts, MakeASelectionCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "makeASelection", __packMakeASelection(vid, opts), cb, timeout, retry);
	}

	public static byte[] __packGetTheAttendersByAtt(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Appends the decoded VoteUser entries to attenders, with the same 0 to 10485760 bound on the
	 * element count.
	 */
	public static int __unpackGetTheAttendersByAtt(ResponseNode rspnode, ArrayList<VoteUser> attenders) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			attenders.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteUser value = new VoteUser();
				value.unpackData(packer);
				attenders.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getTheAttendersByAtt(long vid, ArrayList<VoteUser> attenders) {
		return getTheAttendersByAtt(vid, attenders, 10000, true);
	}

	public int getTheAttendersByAtt(long vid, ArrayList<VoteUser> attenders, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getTheAttendersByAtt", __packGetTheAttendersByAtt(vid), timeout, retry);
		return __unpackGetTheAttendersByAtt(rspnode, attenders);
	}

	public boolean async_getTheAttendersByAtt(long vid, GetTheAttendersByAttCallback cb) {
		return async_getTheAttendersByAtt(vid, cb, 10000, true);
	}

	public boolean async_getTheAttendersByAtt(long vid, GetTheAttendersByAttCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getTheAttendersByAtt", __packGetTheAttendersByAtt(vid), cb, timeout, retry);
	}

	public static byte[] __packGetTheAttendersByCreator(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Decodes two consecutive list fields of VoteUser, the first into attenders and the second
	 * into non_a, both appended.
	 */
	public static int __unpackGetTheAttendersByCreator(ResponseNode rspnode, ArrayList<VoteUser> attenders, ArrayList<VoteUser> non_a) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// Both lists are required, so fewer than two fields is a length error.
			if (packer.unpackFieldCount() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			attenders.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteUser value = new VoteUser();
				value.unpackData(packer);
				attenders.add(value);
			}
			// The second list's tag is read only after every element of the first is consumed,
			// since the packer is read strictly in order.
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A failure from here on leaves attenders filled and non_a empty or partly filled.
			int non_Size = packer.unpackInt();
			if (non_Size > 10485760 || non_Size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			non_a.ensureCapacity(non_Size);
			for (int i = 0; i < non_Size; ++i) {
				VoteUser value = new VoteUser();
				value.unpackData(packer);
				non_a.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getTheAttendersByCreator(long vid, ArrayList<VoteUser> attenders, ArrayList<VoteUser> non_a) {
		return getTheAttendersByCreator(vid, attenders, non_a, 10000, true);
	}

	public int getTheAttendersByCreator(long vid, ArrayList<VoteUser> attenders, ArrayList<VoteUser> non_a, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getTheAttendersByCreator", __packGetTheAttendersByCreator(vid), timeout, retry);
		return __unpackGetTheAttendersByCreator(rspnode, attenders, non_a);
	}

	public boolean async_getTheAttendersByCreator(long vid, GetTheAttendersByCreatorCallback cb) {
		return async_getTheAttendersByCreator(vid, cb, 10000, true);
	}

	public boolean async_getTheAttendersByCreator(long vid, GetTheAttendersByCreatorCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getTheAttendersByCreator", __packGetTheAttendersByCreator(vid), cb, timeout, retry);
	}

	public static byte[] __packGetSingleOptResult(long vid, int opt) {
		MessagePacker packer = new MessagePacker();
		int count;
		// 3 covers the count byte and the tags for vid and opt.
		count = MessagePacker.sizeOfLong(vid) + 3 + MessagePacker.sizeOfInt(opt);
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 2);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		packer.putByte((byte) 2);
		packer.putInt(opt);
		return data;
	}

	/**
	 * Appends the VoteUser entries for the requested option to users.
	 */
	public static int __unpackGetSingleOptResult(ResponseNode rspnode, ArrayList<VoteUser> users) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			users.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteUser value = new VoteUser();
				value.unpackData(packer);
				users.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getSingleOptResult(long vid, int opt, ArrayList<VoteUser> users) {
		return getSingleOptResult(vid, opt, users, 10000, true);
	}

	public int getSingleOptResult(long vid, int opt, ArrayList<VoteUser> users, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getSingleOptResult", __packGetSingleOptResult(vid, opt), timeout, retry);
		// opt is only sent; which users come back is decided by the service.
		return __unpackGetSingleOptResult(rspnode, users);
	}

	public boolean async_getSingleOptResult(long vid, int opt, GetSingleOptResultCallback cb) {
		return async_getSingleOptResult(vid, opt, cb, 10000, true);
	}

	public boolean async_getSingleOptResult(long vid, int opt, GetSingleOptResultCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getSingleOptResult", __packGetSingleOptResult(vid, opt), cb, timeout, retry);
	}

	public static byte[] __packGetAllOptResults(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Appends one VoteOption per entry in the reply's list field to options.
	 */
	public static int __unpackGetAllOptResults(ResponseNode rspnode, ArrayList<VoteOption> options) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.unpackFieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size = packer.unpackInt();
			if (size > 10485760 || size < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			options.ensureCapacity(size);
			for (int i = 0; i < size; ++i) {
				VoteOption value = new VoteOption();
				value.unpackData(packer);
				options.add(value);
			}
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getAllOptResults(long vid, ArrayList<VoteOption> options) {
		return getAllOptResults(vid, options, 10000, true);
	}

	public int getAllOptResults(long vid, ArrayList<VoteOption> options, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "getAllOptResults", __packGetAllOptResults(vid), timeout, retry);
		return __unpackGetAllOptResults(rspnode, options);
	}

	public boolean async_getAllOptResults(long vid, GetAllOptResultsCallback cb) {
		return async_getAllOptResults(vid, cb, 10000, true);
	}

	public boolean async_getAllOptResults(long vid, GetAllOptResultsCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "getAllOptResults", __packGetAllOptResults(vid), cb, timeout, retry);
	}

	public static byte[] __packExportVoteInfo(long vid) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(vid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(vid);
		return data;
	}

	/**
	 * Decodes two strings (tag 3) and one double (tag 7), in that order, into the three holders.
	 */
	public static int __unpackExportVoteInfo(ResponseNode rspnode, StringHolder infoUrl, StringHolder userTable, DoubleHolder size) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// All three fields are required; fewer is a length error.
			if (packer.unpackFieldCount() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			infoUrl.setValue(packer.unpackString());
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			userTable.setValue(packer.unpackString());
			// By this point both strings are already stored, so a bad tag here leaves size unset
			// while infoUrl and userTable keep their values.
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 7))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			size.setValue(packer.unpackDouble());
		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int exportVoteInfo(long vid, StringHolder infoUrl, StringHolder userTable, DoubleHolder size) {
		return exportVoteInfo(vid, infoUrl, userTable, size, 10000, true);
	}

	public int exportVoteInfo(long vid, StringHolder infoUrl, StringHolder userTable, DoubleHolder size, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "exportVoteInfo", __packExportVoteInfo(vid), timeout, retry);
		return __unpackExportVoteInfo(rspnode, infoUrl, userTable, size);
	}

	public boolean async_exportVoteInfo(long vid, ExportVoteInfoCallback cb) {
		return async_exportVoteInfo(vid, cb, 10000, true);
	}

	public boolean async_exportVoteInfo(long vid, ExportVoteInfoCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "exportVoteInfo", __packExportVoteInfo(vid), cb, timeout, retry);
	}

	/**
	 * One-long request like the vid-only packers, with the id named voteId.
	 */
	public static byte[] __packRemoveVoteFromCache(long voteId) {
		MessagePacker packer = new MessagePacker();
		int count;
		count = MessagePacker.sizeOfLong(voteId) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		packer.putByte((byte) 2);
		packer.putLong(voteId);
		return data;
	}

	/**
	 * Status-only decoding, with the same -90006 for a body missing its status int.
	 */
	public static int __unpackRemoveVoteFromCache(ResponseNode rspnode) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return retcode;
	}

	public int removeVoteFromCache(long voteId) {
		return removeVoteFromCache(voteId, 10000, true);
	}

	public int removeVoteFromCache(long voteId, int timeout, boolean retry) {
		ResponseNode rspnode = invoke("VoteSrv", "removeVoteFromCache", __packRemoveVoteFromCache(voteId), timeout, retry);
		return __unpackRemoveVoteFromCache(rspnode);
	}

	public boolean async_removeVoteFromCache(long voteId, RemoveVoteFromCacheCallback cb) {
		return async_removeVoteFromCache(voteId, cb, 10000, true);
	}

	public boolean async_removeVoteFromCache(long voteId, RemoveVoteFromCacheCallback cb, int timeout, boolean retry) {
		return asyncCall("VoteSrv", "removeVoteFromCache", __packRemoveVoteFromCache(voteId), cb, timeout, retry);
	}

	/**
	 * The only request here whose single field is a string rather than a long.
	 */
	public static byte[] __packRemoveUidFromCache(String uid) {
		MessagePacker packer = new MessagePacker();
		int count;
		// 2 covers the field-count byte and the string tag; the string's own encoded length comes
		// from sizeOfString.
		count = MessagePacker.sizeOfString(uid) + 2;
		byte[] data;
		data = new byte[count];
		packer.setOutBuffer(data);
		packer.putByte((byte) 1);
		// Tag 3 is the one used for strings, matching the string fields decoded in
		// __unpackExportVoteInfo.
		packer.putByte((byte) 3);
		packer.putString(uid);
		return data;
	}

	/**
	 * Status-only decoding, the same shape as __unpackRemoveVoteFromCache.
	 */
	public static int __unpackRemoveUidFromCache(ResponseNode rspnode) {
		int retcode;
		retcode = rspnode.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rspnode.getRspdata());
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return retcode;
	}

	public int removeUidFromCache(String uid) {
		return removeUidFromCache(uid, 10000, true);
	}

	public int removeUidFromCache(String uid, int timeout, boolean retry) {
		// uid is passed to the packer as a String, unlike the long uid arguments of the other
		// operations.
		ResponseNode rspnode = invoke("VoteSrv", "removeUidFromCache", __packRemoveUidFromCache(uid), timeout, retry);
		return __unpackRemoveUidFromCache(rspnode);
	}

	public boolean async_removeUidFromCache(String uid, RemoveUidFromCacheCallback cb) {
		return async_removeUidFromCache(uid, cb, 10000, true);
	}

	public boolean async_removeUidFromCache(String uid, RemoveUidFromCacheCallback cb, int timeout, boolean retry) {
		// Packs the string uid and passes it with cb to asyncCall; the reply is not decoded here.
		return asyncCall("VoteSrv", "removeUidFromCache", __packRemoveUidFromCache(uid), cb, timeout, retry);
	}


}
