/*
 * Mutable int holder, zero by default or set through the constructor; get() returns the same value
 * as getValue().
 */
package com.belrebex.component.aace.holder;

public class IntHolder
{
	protected int value;
		
	public IntHolder()
	{
		value = 0;
	}

	public IntHolder(int value)
	{
		this.value = value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public int get() {
		return getValue();
	}
}
