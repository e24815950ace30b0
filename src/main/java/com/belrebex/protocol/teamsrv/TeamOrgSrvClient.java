/*
 * Provides one shared client for the TeamOrgSrv service with four operations: registerUser,
 * createTeam, cancelTeam and getIndustry. Each operation has a static pack method that builds the
 * request bytes and a static unpack method that turns a ResponseNode into an int result plus
 * output holders or lists. Blocking overloads pack, call invoke and unpack, while async overloads
 * pack and hand the bytes to asyncCall with a callback class whose __process calls the same unpack
 * method. The short overloads fill in a 10000 timeout and a true reliable flag.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 团队SDK客户端
 */
public class TeamOrgSrvClient extends AaceClient {

	/* 单例模式 */
	private static volatile TeamOrgSrvClient uniqInstance;
	/**
	 * Guards creation in get(). The volatile instance field lets the unlocked first check see a
	 * fully built client, and the second check under the lock stops two threads that both saw null
	 * from each creating one.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	public static TeamOrgSrvClient get(){
		if(uniqInstance == null){
			uniqLock_.lock();
			try {
				if(uniqInstance == null){
					uniqInstance = new TeamOrgSrvClient();
				}
			} finally {
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}	
	//*************************************************************   registerUser start   ****************************************************	
	//@brief 注册用户
	public static byte[] __packRegisterUser( RegisterData regData)
	{
		//构造数据
		MessagePacker __pk = new MessagePacker();
		// The buffer is sized exactly: two header bytes (argument count and the struct type byte)
		// plus the struct's own size(), so RegisterData.size() must count every byte its
		// packData() writes.
		int __stc_len = regData.size();
		byte[] __req = new byte[2 + __stc_len]; //2 bytes, first one for parameter count, second one for parameter type
		__pk.setPackBuffer(__req);
		__pk.putByte(( byte )1);//参数个数
		__pk.putByte(( byte )6);//第一个参数名称为regData,类型为struct <RegisterData>
		regData.packData(__pk);
		return __req;
	}
	
	public static int __unpackRegisterUser(ResponseNode __node)
	{
		// A nonzero transport code is returned as is, and the response body is not read.
		int __ret = __node.getRetcode();
		if(__ret != 0){
			return __ret;
		}
		try {
			//根据aace参数顺序进行解包
			MessagePacker __pk = new MessagePacker();
			__pk.setUnpackBuffer(__node.getRspdata());
			// The service's own int result is the whole body. A decode failure maps to -90006, the
			// code every unpacker here uses for a body it cannot read.
			return __pk.getInt();
		} catch (PackException ex) {
			return -90006;
		}
	}
	//注册用户
	public int registerUser( RegisterData regData)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return registerUser(regData, __t_out, __reliable);
	}
	
	//注册用户
	public int registerUser( RegisterData regData, int __t_out, boolean __reliable)
	{
		byte[] __req = __packRegisterUser(regData);
		// The response from invoke goes through the same static unpack that RegisterUserCallback
		// applies to async replies, so both paths report codes alike.
		ResponseNode __res = this.invoke("TeamOrgSrv", "registerUser", __req, __t_out, __reliable);
		return __unpackRegisterUser(__res);
	}
	
	public boolean async_registerUser( RegisterData regData, RegisterUserCallback responseCallback)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return async_registerUser(regData, responseCallback, __t_out, __reliable);
	}
	

	//@brief 注册用户,异步回调接口
	public boolean async_registerUser( RegisterData regData, RegisterUserCallback responseCallback, int __t_out, boolean __reliable)
	{
		//构造数据
		byte[] __req = __packRegisterUser(regData);
		// Returns asyncCall's boolean rather than a service result; the service result is only
		// available through the callback's __process.
		return this.asyncCall("TeamOrgSrv", "registerUser", __req, responseCallback, __t_out, __reliable);
	}
	
	//*************************************************************   registerUser end ****************************************************	
	
	//*************************************************************   createTeam start   ****************************************************	
	//@brief 创建组织,返回组织号
	public static byte[] __packCreateTeam( OrgTeamInfo orgTeamInfo)
	{
		//构造数据
		MessagePacker __pk = new MessagePacker();
		// Uses the same layout as registerUser: one struct argument and a buffer of 2 +
		// orgTeamInfo.size() bytes, where that size walks every member entry.
		int __stc_len = orgTeamInfo.size();
		byte[] __req = new byte[2 + __stc_len]; //2 bytes, first one for parameter count, second one for parameter type
		__pk.setPackBuffer(__req);
		__pk.putByte(( byte )1);//参数个数
		__pk.putByte(( byte )6);//第一个参数名称为orgTeamInfo,类型为struct <OrgTeamInfo>
		orgTeamInfo.packData(__pk);
		return __req;
	}
	
	public static int __unpackCreateTeam(ResponseNode __node, LongHolder teamId, StringHolder errDesc)
	{
		int __ret = __node.getRetcode();
		if(__ret != 0){
			return __ret;
		}
		try {
			//根据aace参数顺序进行解包
			MessagePacker __pk = new MessagePacker();
			__pk.setUnpackBuffer(__node.getRspdata());
			// The body starts with the service's int result, then a field-count byte that must be
			// at least 2, for teamId and errDesc.
			__ret = __pk.getInt();
			if(__pk.getByte() < 2){
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Type byte 2 must come before teamId and 3 before errDesc, the same codes
			// __packCancelTeam writes before its int64 and string arguments.
			if(!MessagePacker.matchType(__pk.getFieldInfo().type, ( byte )2)){	//check field type
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			teamId.setValue(__pk.getLong());
			if(!MessagePacker.matchType(__pk.getFieldInfo().type, ( byte )3)){	//check field type
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errDesc.setValue(__pk.getString());
			return __ret;
		} catch (PackException ex) {
			// A decode failure becomes -90006 only when the service had reported 0; a nonzero
			// result read before the failure is kept. For example, result 5 followed by a bad
			// field count returns 5 and leaves teamId and errDesc unset. If the first getInt
			// itself fails, __ret is still the 0 retcode, so -90006 is returned.
			if(__ret == 0){
				return -90006;
			}
		}
		return __ret;
	}
	//创建组织,返回组织号
	public int createTeam( OrgTeamInfo orgTeamInfo, LongHolder teamId, StringHolder errDesc)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return createTeam(orgTeamInfo, teamId, errDesc, __t_out, __reliable);
	}
	
	//创建组织,返回组织号
	public int createTeam( OrgTeamInfo orgTeamInfo, LongHolder teamId, StringHolder errDesc, int __t_out, boolean __reliable)
	{
		byte[] __req = __packCreateTeam(orgTeamInfo);
		ResponseNode __res = this.invoke("TeamOrgSrv", "createTeam", __req, __t_out, __reliable);
		return __unpackCreateTeam(__res, teamId, errDesc);
	}
	
	public boolean async_createTeam( OrgTeamInfo orgTeamInfo, CreateTeamCallback responseCallback)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return async_createTeam(orgTeamInfo, responseCallback, __t_out, __reliable);
	}
	
	//创建组织,返回组织号,异步回调接口
	public boolean async_createTeam( OrgTeamInfo orgTeamInfo, CreateTeamCallback responseCallback, int __t_out, boolean __reliable)
	{
		//构造数据
		byte[] __req = __packCreateTeam(orgTeamInfo);
		return this.asyncCall("TeamOrgSrv", "createTeam", __req, responseCallback, __t_out, __reliable);
	}
	
	//*************************************************************   createTeam end ****************************************************	
	
	//*************************************************************   cancelTeam start   ****************************************************	
	//@brief 取消创建的组织
	public static byte[] __packCancelTeam( long teamId,  String secret)
	{
		//构造数据
		MessagePacker __pk = new MessagePacker();
		// Sizes two inline arguments. The leading 1 plus the two header bytes give a buffer of 3 +
		// sizeOfLong(teamId) + sizeOfString(secret), which matches the three single-byte writes
		// plus the long and the string below.
		int __stc_len = 1
		+(MessagePacker.sizeOfLong(teamId))	//for parameter:teamId
		+(MessagePacker.sizeOfString(secret));	//for parameter:secret
		
		byte[] __req = new byte[2 + __stc_len]; //parameter count and parameter types
		__pk.setPackBuffer(__req);
		__pk.putByte(( byte )2);//参数个数
		__pk.putByte(( byte )2);//第一个参数名称为teamId,类型为int64
		__pk.putLong(teamId);
		__pk.putByte(( byte )3);//第二个参数名称为secret,类型为string
		__pk.putString(secret);
		return __req;
	}
	
	public static int __unpackCancelTeam(ResponseNode __node, StringHolder errDesc)
	{
		int __ret = __node.getRetcode();
		if(__ret != 0){
			return __ret;
		}
		try {
			//根据aace参数顺序进行解包
			MessagePacker __pk = new MessagePacker();
			__pk.setUnpackBuffer(__node.getRspdata());
			__ret = __pk.getInt();
			// Only errDesc follows the result, so one field is required. The rest matches
			// __unpackCreateTeam, including keeping a nonzero result on a decode failure.
			if(__pk.getByte() < 1){
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.matchType(__pk.getFieldInfo().type, ( byte )3)){	//check field type
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errDesc.setValue(__pk.getString());
			return __ret;
		} catch (PackException ex) {
			if(__ret == 0){
				return -90006;
			}
		}
		return __ret;
	}
	//取消创建的组织
	public int cancelTeam( long teamId,  String secret, StringHolder errDesc)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return cancelTeam(teamId, secret, errDesc, __t_out, __reliable);
	}
	
	//取消创建的组织
	public int cancelTeam( long teamId,  String secret, StringHolder errDesc, int __t_out, boolean __reliable)
	{
		byte[] __req = __packCancelTeam(teamId, secret);
		ResponseNode __res = this.invoke("TeamOrgSrv", "cancelTeam", __req, __t_out, __reliable);
		return __unpackCancelTeam(__res, errDesc);
	}
	
	public boolean async_cancelTeam( long teamId,  String secret, CancelTeamCallback responseCallback)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return async_cancelTeam(teamId, secret, responseCallback, __t_out, __reliable);
	}
	
	//取消创建的组织,异步回调接口
	public boolean async_cancelTeam( long teamId,  String secret, CancelTeamCallback responseCallback, int __t_out, boolean __reliable)
	{
		//构造数据
		byte[] __req = __packCancelTeam(teamId, secret);
		return this.asyncCall("TeamOrgSrv", "cancelTeam", __req, responseCallback, __t_out, __reliable);
	}
	
	//*************************************************************   cancelTeam end ****************************************************	
	
	//*************************************************************   getIndustry start   ****************************************************	
	//@brief 获取行业信息
	public static byte[] __packGetIndustry()
	{
		//无参数,只有参数个数0
		return new byte[]{0};
	}
	
	/**
	 * Appends to the caller's list rather than replacing it, so existing items stay in front. On a
	 * decode failure, the items read before it remain.
	 */
	public static int __unpackGetIndustry(ResponseNode __node, ArrayList<PIndustry> industries )
	{
		int __ret = __node.getRetcode();
		if(__ret != 0){
			return __ret;
		}
		try {
			//根据aace参数顺序进行解包
			MessagePacker __pk = new MessagePacker();
			__pk.setUnpackBuffer(__node.getRspdata());
			__ret = __pk.getInt();
			if(__pk.getByte() < 1){
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.matchType(__pk.getFieldInfo().type, ( byte )4)){	//check field type
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The list length is read after type byte 4 and must lie in 0..0xa00000 (10,485,760)
			// before ensureCapacity reserves room, so a corrupt count cannot ask for more than
			// that.
			int iCount = __pk.getInt();
			if(iCount > 0xa00000 || iCount < 0){
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			industries.ensureCapacity(iCount);
			for(int i=0; i<iCount; ++i){
				PIndustry dataItem =  new PIndustry();
				dataItem.unpackData(__pk);
				industries.add(dataItem);
			}
			return __ret;
		} catch (PackException ex) {
			if(__ret == 0){
				return -90006;
			}
		}
		return __ret;
	}
	//获取行业信息
	public int getIndustry( ArrayList<PIndustry> industries )
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return getIndustry(industries, __t_out, __reliable);
	}
	
	//获取行业信息
	public int getIndustry( ArrayList<PIndustry> industries , int __t_out, boolean __reliable)
	{
		// The request is a single 0 byte, meaning zero arguments, with no size calculation.
		byte[] __req = __packGetIndustry();
		ResponseNode __res = this.invoke("TeamOrgSrv", "getIndustry", __req, __t_out, __reliable);
		return __unpackGetIndustry(__res, industries );
	}
	
	public boolean async_getIndustry( GetIndustryCallback responseCallback)
	{
		int __t_out = 10000;
		boolean __reliable = true;
		return async_getIndustry(responseCallback, __t_out, __reliable);
	}
	
	//获取行业信息,异步回调接口
	public boolean async_getIndustry( GetIndustryCallback responseCallback, int __t_out, boolean __reliable)
	{
		//构造数据
		byte[] __req = __packGetIndustry();
		// As with the other async calls, only the outcome of asyncCall is returned here.
		return this.asyncCall("TeamOrgSrv", "getIndustry", __req, responseCallback, __t_out, __reliable);
	}
	
	//*************************************************************   getIndustry end ****************************************************	
	
}
