/*
 * Mutable short holder, zero until setValue is called.
 */
package com.belrebex.component.aace.holder;

public class ShortHolder
{
	protected short value = 0;

	public void setValue(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
	
	
}
