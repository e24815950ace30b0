/*
 * Holds a batch operation by one operator on a list of GroupUser entries, and converts it to and
 * from the MessagePacker wire form. size(), packData and unpackData all walk the fields in the
 * same order: operator id, operator name, then the member list. The list is written as a length
 * followed by each element's own packed data. On reading, the length is bounded and an empty list
 * comes back as null.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 批量处理群
 */
public class OptBatchGroupMsg implements Packable {

	/**
	 * Returns the field names in wire order, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("optId");
		names.add("optName");
		names.add("memberList");
		return names;
	}

	/**
	 * 操作者id
	 */
	protected String optId_;

	/**
	 * 操作者名称
	 */
	protected String optName_;

	/**
	 * 操作用户列表
	 */
	protected ArrayList<GroupUser> memberList_;

	public OptBatchGroupMsg() {
	}

	/**
	 * 操作者id
	 */
	public String getOptId() {
		return optId_;
	}

	/**
	 * 操作者id
	 */
	public void setOptId(String optId) {
		this.optId_ = optId;
	}

	/**
	 * 操作者名称
	 */
	public String getOptName() {
		return optName_;
	}

	/**
	 * 操作者名称
	 */
	public void setOptName(String optName) {
		this.optName_ = optName;
	}

	/**
	 * 操作用户列表
	 */
	public ArrayList<GroupUser> getMemberList() {
		return memberList_;
	}

	/**
	 * 操作用户列表
	 */
	public void setMemberList(ArrayList<GroupUser> memberList) {
		this.memberList_ = memberList;
	}

	@Override
	public int size() {
		// Starts at 5: the count tag, three field tags, and the extra tag 6 that packData writes
		// inside the list field.
		int size = 5;
		size += MessagePacker.stringSize(optId_);
		size += MessagePacker.stringSize(optName_);
		if (memberList_ == null) {
			// A null list is packed as the single tag 0 and counted as 1 here. A non-null list
			// costs the encoded length plus each element's own size.
			size += 1;
		} else {
			size += MessagePacker.lengthSize(memberList_.size());
			for (int i = 0; i < memberList_.size(); ++i) {
				size += memberList_.get(i).size();
			}
		}
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		/**
		 * Pack field count
		 * */
		packer.writeTag((byte) 3);

		/**
		 * Pack Fields
		 * */
		packer.writeTag((byte) 3);
		packer.writeString(optId_);
		packer.writeTag((byte) 3);
		packer.writeString(optName_);
		packer.writeTag((byte) 4);
		{
			// Written once for the whole list, just before its length, not before each element.
			packer.writeTag((byte) 6);
			if (memberList_ == null) {
				// A null list is written as tag 0, where a length would otherwise go.
				packer.writeTag((byte) 0);
			} else {
				packer.writeLength(memberList_.size());
				for (int i = 0; i < memberList_.size(); ++i) {
					memberList_.get(i).packData(packer);
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte localTag;
		int i;

		/**
		 * Compact flag and get elements number
		 * */
		int tempTagCount = packer.readFieldCount();

		/**
		 * Check field count
		 * */
		if (tempTagCount < 3) {
			// Fewer than three fields fails with code 3 before anything is read.
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.optId_ = packer.readString();

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.optName_ = packer.readString();

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// A negative count, or one above 10485760, fails with code 3 before a list is allocated.
		// This stops a bad length from sizing a huge ArrayList.
		int size = packer.readLength();
		if (size > (int) 10485760 || size < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		// A count of 0 sets the list to null. As a result, an empty list and a null list both come
		// back as null after a pack and unpack round trip.
		if (size > 0) {
			this.memberList_ = new ArrayList<GroupUser>(size);
		} else {
			this.memberList_ = null;
		}
		for (i = 0; i < size; ++i) {
			GroupUser memberList_v = new GroupUser();
			// Each element decodes itself from the packer, so the elements must be read in the
			// same order packData wrote them.
			memberList_v.unpackData(packer);
			this.memberList_.add(memberList_v);
		}

		/**
		 * skip some elements
		 * */
		for (i = 3; i < tempTagCount; ++i) {
			// Fields past the third are skipped so the packer is left just after this message.
			packer.skipField();
		}
	}
}
