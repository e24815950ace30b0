package com.belrebex.component.aace.packer;

/**
 * Decode failure of a {@link MessagePacker} read. The codes the clients use: 3 PACK_LENGTH_ERROR
 * (short buffer, bad count or length), 5 PACK_TYPEMATCH_ERROR (a field's tag is not the expected
 * one).
 */
public class PackException extends Exception {
	public static final int PACK_LENGTH_ERROR = 3;
	public static final int PACK_TYPEMATCH_ERROR = 5;

	private final int code;

	public PackException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
