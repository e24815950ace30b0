package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Message sent to destroy a group. isSecurity_ is packed only when true.
 */
public class DestroyGroupMsg implements d {
	protected String userId_;
	protected String userName_;
	protected boolean isSecurity_;

	public DestroyGroupMsg() {
		isSecurity_ = false;
	}

	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList(3);

			tmp.add("userId");
			tmp.add("userName");
			tmp.add("isSecurity");
		return tmp;
	}

	public String getUserId() {
		return this.userId_;
	}

	public void setUserId(String value) {
		this.userId_ = value;
	}

	public String getUserName() {
		return this.userName_;
	}

	public void setUserName(String value) {
		this.userName_ = value;
	}

	public boolean getIsSecurity() {
		return this.isSecurity_;
	}

	public void setIsSecurity(boolean value) {
		this.isSecurity_ = value;
	}

	public int size() {
		// Worked example: isSecurity false gives 2 fields, true gives 3.
		byte idx = 3;
		if (!this.isSecurity_) {
			idx--;
		}

		// 3 counts the field-count byte plus the two string tag bytes.
		int size = 3 + c.b(this.userId_)
				+ c.b(this.userName_);
		if (idx == (byte) 2)
			return size;

		// Adds the isSecurity_ tag and value, matching packData.
		size += 2;
		return size;
	}

	public void packData(c inPack) {
		byte idx = 3;
		if (!this.isSecurity_) {
			idx--;
		}
		inPack.b(idx);

		inPack.b((byte) 3);
		inPack.c(this.userId_);

		inPack.b((byte) 3);
		inPack.c(this.userName_);

		if (idx == 2) {
			return;
		}

		inPack.b((byte) 1);
		inPack.a(this.isSecurity_);
	}

	public void unpackData(c outPack) throws PackException {
		byte varLength = outPack.c();
		// userId and userName are mandatory. isSecurity_ stays unchanged when absent.
		if (varLength < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!c.a(outPack.k().a, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userId_ = outPack.j();

		if (!c.a(outPack.k().a, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userName_ = outPack.j();

		if (varLength < 3)
			return;

		if (!c.a(outPack.k().a, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.isSecurity_ = outPack.d();

		for (int i0 = 3; i0 < varLength; i0++)
			outPack.l();
	}
}
