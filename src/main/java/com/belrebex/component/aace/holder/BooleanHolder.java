/*
 * Mutable boolean box, false by default; get() returns the same value as getFlag().
 */
package com.belrebex.component.aace.holder;

public class BooleanHolder
{
	protected boolean flag;
	
	public BooleanHolder()
	{
		flag = false;
	}

	public BooleanHolder(boolean flag)
	{
		super();
		this.flag = flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	public boolean getFlag()
	{
		return flag;
	}

	public boolean get() {
		return getFlag();
	}
}
