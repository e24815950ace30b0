/*
 * Mutable long holder, zero by default or set through the constructor; get() returns the same
 * value as getValue().
 */
package com.belrebex.component.aace.holder;

public class LongHolder
{
	protected long value;
	
	public LongHolder()
	{
		value = 0;
	}

	public LongHolder(long value)
	{
		this.value = value;
	}

	public void setValue(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	public long get() {
		return getValue();
	}
}
