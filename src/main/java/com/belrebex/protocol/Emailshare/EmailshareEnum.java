package com.belrebex.protocol.Emailshare;

public class EmailshareEnum {

	/**
	 * Share kinds numbered in declaration order from 0, one value each.
	 */
	public static final int ANNOUN = 0;
	public static final int PUBLIC = 1;
	public static final int EMAIL = 2;
}
