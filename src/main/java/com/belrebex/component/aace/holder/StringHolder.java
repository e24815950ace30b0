/*
 * Mutable String holder, null by default; KeyExchangeRpc.parseStringResponse fills one as an
 * output parameter, and get() mirrors getValue().
 */
package com.belrebex.component.aace.holder;

public class StringHolder
{
	protected String value;

	public StringHolder()
	{
		value = null;
	}

	public StringHolder(String value)
	{
		this.value = value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public String get() {
		return getValue();
	}
}
