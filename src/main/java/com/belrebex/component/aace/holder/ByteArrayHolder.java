/*
 * Mutable byte-array reference holder, null until setBytes stores an array.
 */
package com.belrebex.component.aace.holder;

public class ByteArrayHolder
{
	protected byte[] bytes = null;

	public void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public byte[] getBytes()
	{
		return bytes;
	}
	
}
