/*
 * Pairs an int return code with an optional payload, which is null when built from the code alone;
 * the KeyExchangeRpc and LoginRpc parsers read the payload only when the code is 0.
 */
package com.belrebex.component.aace.model;

public class ResponseNode
{
	protected int retcode_;
	protected byte[] rspdata_;
	
	public ResponseNode(int retcode, byte[] rspdata)
	{
		retcode_ = retcode;
		rspdata_ = rspdata;
	}
	
	public ResponseNode(int retcode)
	{
		retcode_ = retcode;
		rspdata_ = null;
	}

	public int getRetcode()
	{
		return retcode_;
	}

	public void setRetcode(int retcode)
	{
		this.retcode_ = retcode;
	}

	public byte[] getRspdata()
	{
		return rspdata_;
	}

	public void setRspdata(byte[] rspdata)
	{
		this.rspdata_ = rspdata;
	}	
}
