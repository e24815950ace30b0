/*
 * Mutable double holder, zero until setValue is called.
 */
package com.belrebex.component.aace.holder;

public class DoubleHolder
{
	protected double value = 0;

	public void setValue(double value)
	{
		this.value = value;
	}

	public double getValue()
	{
		return value;
	}
	
}
