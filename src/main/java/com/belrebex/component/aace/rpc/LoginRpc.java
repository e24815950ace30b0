/*
 * A lazily created singleton calls IMAllot getLoginServer with a uid and collects the strings in
 * the reply. packLoginRequest builds a one-string argument, invoke sends it, and parseStringList
 * fills the caller's list. The result is the transport retcode if it is non-zero, otherwise the
 * server's leading int, or -90006 when the reply cannot be decoded.
 */
package com.belrebex.component.aace.rpc;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class LoginRpc extends AaceClient{
	private static volatile LoginRpc instance = null;
	private static ReentrantLock lock = new ReentrantLock();
 	
 	public static LoginRpc getInstance(){
 		if (instance == null){
 			lock.lock();
 			try{
 			if (instance == null){
 				instance = new LoginRpc();
 			}
 			}finally{
 			lock.unlock();
 			}
 		}
 		return instance;
 	}
 	
 	public static byte[] packLoginRequest(String uid){
 		MessagePacker packer = new MessagePacker();
 		// Two bytes hold the field count (1) and the string type tag (3), followed by the packed
 		// uid.
 		byte[] data = new byte[2+MessagePacker.sizeOfString(uid)];
 		packer.setOutput(data);
 		packer.putByte((byte) 1);
 		packer.putByte((byte) 3);
 		packer.putString(uid);
 		return data;
 	}
 	
 	public static int parseStringList(ResponseNode resp, ArrayList<String> output){
 		int ret = resp.getRetcode();
 		if (ret != 0)
 			return ret;
 		MessagePacker packer = new MessagePacker();
 		packer.setInput(resp.getRspdata());
 		try{
 			ret = packer.readInt();
 		}catch(PackException e){
 			return -90006;
 		}
 		try{
		if (packer.readFieldCount() < 1)
		throw new PackException(3,"PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte)4))					///4 is TypeArray
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int rspdata = packer.readInt();
		// Counts above 10*1024*1024 or below zero are rejected before ensureCapacity, so a bad
		// count cannot force a huge allocation.
		if (rspdata > 10*1024*1024 || rspdata < 0){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		output.ensureCapacity(rspdata);
		for (int i = 0; i < rspdata; i++)
		{
			// Strings read before a failure stay in output even though -90006 is returned.
			output.add(packer.readString());
		}
 		}catch(PackException e){
 			if (ret == 0)
 			return -90006;
 		}
 		return ret;
 	}
 	
 	public int requestLoginServer(String uid,ArrayList<String> retServers,int timeout,boolean async){
 		ResponseNode resp = invoke("IMAllot","getLoginServer",packLoginRequest(uid),timeout,async);
 		return parseStringList(resp,retServers);
 	}
}
