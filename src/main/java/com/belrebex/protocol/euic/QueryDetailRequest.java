package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class QueryDetailRequest implements Packable {
	protected int payType_;
	/**
	 * The strings default to empty, so a request with no ids set packs as a short message holding
	 * only payType.
	 */
	protected String id_ = "";
	protected String requestId_ = "";
	protected String thirdId_ = "";
	protected String thirdRequestId_ = "";

	public int getPayType() {
		return payType_;
	}

	public void setPayType(int payType_) {
		this.payType_ = payType_;
	}

	public String getId() {
		return id_;
	}

	public void setId(String id_) {
		this.id_ = id_;
	}

	public String getRequestId() {
		return requestId_;
	}

	public void setRequestId(String requestId_) {
		this.requestId_ = requestId_;
	}

	public String getThirdId() {
		return thirdId_;
	}

	public void setThirdId(String thirdId_) {
		this.thirdId_ = thirdId_;
	}

	public String getThirdRequestId() {
		return thirdRequestId_;
	}

	public void setThirdRequestId(String thirdRequestId_) {
		this.thirdRequestId_ = thirdRequestId_;
	}

	@Override
	public int size() {
		// trailing empty strings are left out of the packed fields
		byte b0 = 5;

		// Example: id "a", requestId "", thirdId "x", thirdRequestId "" gives a count of 4. The
		// check stops at the first non-empty field from the end, so the empty requestId is still
		// sent because a later field is present. With all four strings empty, the count falls to
		// 1.
		if ("".equals(this.thirdRequestId_)) {
			b0 = 4;
			if ("".equals(this.thirdId_)) {
				--b0;
				if ("".equals(this.requestId_)) {
					--b0;
					if ("".equals(this.id_)) {
						--b0;
					}
				}
			}
		}

		// The 2 covers the count byte and payType's tag byte; each string below adds 1 for its own
		// tag.
		int i = 2 + MessagePacker.sizeOfInt(this.payType_);
		if (b0 == 1) {
			return i;
		} else {
			i += MessagePacker.sizeOfString(this.id_) + 1;
			if (b0 == 2) {
				return i;
			} else {
				i += MessagePacker.sizeOfString(this.requestId_) + 1;
				if (b0 == 3) {
					return i;
				} else {
					i += MessagePacker.sizeOfString(this.thirdId_) + 1;
					if (b0 == 4) {
						return i;
					} else {
						i += MessagePacker.sizeOfString(this.thirdRequestId_) + 1;
						return i;
					}
				}
			}
		}
	}

	@Override
	public void packData(MessagePacker paramMessagePacker) {
		// This count must equal the one in size, since size reports the length of exactly what
		// this method writes.
		byte b0 = 5;

		if ("".equals(this.thirdRequestId_)) {
			b0 = 4;
			if ("".equals(this.thirdId_)) {
				--b0;
				if ("".equals(this.requestId_)) {
					--b0;
					if ("".equals(this.id_)) {
						--b0;
					}
				}
			}
		}

		paramMessagePacker.putByte(b0);
		// Tag 2 marks payType; each string field below is preceded by tag 3.
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putInt(this.payType_);
		if (b0 == 1) {
			return;
		} else {
			paramMessagePacker.putByte((byte) 3);
			paramMessagePacker.putString(this.id_);
			if (b0 == 2) {
				return;
			} else {
				paramMessagePacker.putByte((byte) 3);
				paramMessagePacker.putString(this.requestId_);
				if (b0 == 3) {
					return;
				} else {
					paramMessagePacker.putByte((byte) 3);
					paramMessagePacker.putString(this.thirdId_);
					if (b0 == 4) {
						return;
					} else {
						paramMessagePacker.putByte((byte) 3);
						paramMessagePacker.putString(this.thirdRequestId_);
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker paramMessagePacker) throws PackException {
		byte b = paramMessagePacker.getByte();
		// A count below 1 is rejected because payType, the first field, must be present.
		if (b < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		} else {
			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.payType_ = paramMessagePacker.getInt();
			// Each further field is read only when the count reaches its position; fields past the
			// count keep their current values, which on a fresh object are the empty-string
			// defaults.
			if (b >= 2) {
				if(!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.id_ = paramMessagePacker.getString();
				if (b >= 3) {
					if(!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.requestId_ = paramMessagePacker.getString();
					if (b >= 4) {
						if(!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						this.thirdId_ = paramMessagePacker.getString();
						if(b >= 5) {
							if(!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							this.thirdRequestId_ = paramMessagePacker.getString();
						}
					}

				}

			}
			// Skips fields past the five known ones, so a message carrying extra trailing fields
			// can still be read.
			for (int i = 5; i < b; i += 1) {
				paramMessagePacker.skipField();
			}
		}
	}

	/**
	 * Lists the field names in the same order they are packed.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> localArrayList = new ArrayList<>(5);
		localArrayList.add("payType");
		localArrayList.add("id");
		localArrayList.add("requestId");
		localArrayList.add("thirdId");
		localArrayList.add("thirdRequestId");
		return localArrayList;
	}

}
