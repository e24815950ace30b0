package com.belrebex.protocol.Emailshare;

public class EmailshareEnum {

	/**
	 * All three constants are 0, so a value of 0 matches each of them.
	 */
	public static final int ANNOUN = 0;
	public static final int PUBLIC = 0;
	public static final int EMAIL = 0;
}
