/*
 * Client stub for the ClockStat remote service, offering four calls: an organisation permission
 * check, an admin permission check, one day's team statistic, and a batch of per-day team
 * statistics. Each call has a blocking form that packs the arguments, sends them through the
 * inherited invoke, and unpacks the reply into holders the caller supplies. Each also has an
 * async_ form that sends the same bytes through asyncCall; the callback's __process later runs the
 * same static unpack method. The static __pack and __unpack methods are the one wire format shared
 * by both paths and the callback classes, so changing one changes all of them. The shared instance
 * comes from get().
 */
package com.belrebex.protocol.clockstat;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class ClockStatClient extends AaceClient
{
	/**
	 * Lazily creates the shared client with double-checked locking. The outer null test skips the
	 * lock once the instance exists. The inner test stops a thread that was waiting on the lock
	 * from building a second client.
	 */
	public static ClockStatClient get()
	{
		if (uniqInstance == null)
		{
			uniqLock_.lock();
			if (uniqInstance == null)
			{
				uniqInstance = new ClockStatClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}
	
	/**
	 * Volatile, so a thread that passes the unlocked outer check in get() sees a fully constructed
	 * client.
	 */
	private static volatile ClockStatClient uniqInstance;
	
	/**
	 * Taken only while uniqInstance is still null, to guard the creation step in get().
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	
	/**
	 * 检查用户在某个组织内是否有管理员权限
	 * @return 0成功，-90006返回数据解析错误
	 * @param orgId 组织id
	 * @param yes 有权限时返回true
	 */
	public int checkOrgPermission(long orgId, BooleanHolder yes) {
		// The short overloads all use the same defaults: timeout 10000 and __locked true.
		return checkOrgPermission(orgId, yes, 10000, true);
	}
	/**
	 * 检查用户在某个组织内是否有管理员权限
	 * @return 0成功，-90006返回数据解析错误
	 * @param orgId 组织id
	 * @param yes 有权限时返回true
	 */
	public int checkOrgPermission(long orgId, BooleanHolder yes, int timeout, boolean __locked) {
		// Blocks in invoke, then returns one of three things: a nonzero transport code, the
		// service's own return code, or -90006 when the reply body cannot be parsed. yes is set
		// only when parsing reaches the boolean.
		return __unpackCheckOrgPermission(invoke("ClockStat", "checkOrgPermission", __packCheckOrgPermission(orgId), timeout, __locked), yes);
	}
	/**
	 * 检查用户在某个组织内是否有管理员权限
	 * @param orgId 组织id
	 * @param callback 检查结果
	 */
	public boolean async_checkOrgPermission(long orgId, CheckOrgPermissionCallback callback) {
		return async_checkOrgPermission(orgId, callback, 10000, true);
	}
	/**
	 * 检查用户在某个组织内是否有管理员权限
	 * @param orgId 组织id
	 * @param callback 检查结果
	 */
	public boolean async_checkOrgPermission(long orgId, CheckOrgPermissionCallback callback, int timeout, boolean __locked) {
		// The boolean comes straight from asyncCall. The actual result reaches callback, whose
		// __process unpacks it with __unpackCheckOrgPermission.
		return asyncCall("ClockStat", "checkOrgPermission", __packCheckOrgPermission(orgId), callback, timeout, __locked);
	}
	
	/**
	 * The buffer is sized exactly: one byte for the field count, one tag byte, and
	 * sizeOfLong(orgId) for the value. Any extra write here must also be added to the size
	 * expression.
	 */
	public static byte[] __packCheckOrgPermission(final long orgId)
	{
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[MessagePacker.sizeOfLong(orgId) + 2];
		packer.useBuffer(buffer);
		// 开始打包
		// 字段数
		packer.writeByte((byte)1);
		// The tag byte written before the long. Every long field in these requests is preceded by
		// this same value 2.
		packer.writeByte((byte)2);
		// orgId
		packer.writeLong(orgId);
		
		return buffer;
	}
	
	/**
	 * Parses the reply in three stages. A nonzero transport retcode is returned untouched. Next,
	 * the first int of the body is read as the service return code, and an unreadable int gives
	 * -90006. Finally, the boolean field is checked for count and tag and then read.
	 */
	public static int __unpackCheckOrgPermission(final ResponseNode __node, final BooleanHolder __yes)
	{
		int code = __node.getRetcode();
		if (code != 0)
			return code;
		MessagePacker packer = new MessagePacker();
		packer.setInput(__node.getRspdata());
		try
		{
			code = packer.readInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
		// 开始解包
		// __yes
		if (packer.fieldCount() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		__yes.setFlag(packer.readBoolean());
		}
		catch (PackException e)
		{
			// A parse failure becomes -90006 only when the service reported 0. Example: code 302
			// followed by an empty body returns 302, but code 0 with no field returns -90006. In
			// both cases __yes stays unchanged.
			if (code == 0)
				return -90006;
		}
		return code;
	}
	/**
	 * 检查用户在某个组织内的某项楼宇用户管理员权限
	 * @return 0成功，-90006返回数据解析错误
	 * @param orgId 组织id
	 * @param buildingSrvId 楼宇服务id
	 * @param yes 有权限时返回true
	 */
	public int checkAdminPermission(long orgId, String buildingSrvId, BooleanHolder yes) {
		return checkAdminPermission(orgId, buildingSrvId, yes, 10000, true);
	}
	/**
	 * 检查用户在某个组织内的某项楼宇用户管理员权限
	 * @return 0成功，-90006返回数据解析错误
	 * @param orgId 组织id
	 * @param buildingSrvId 楼宇服务id
	 * @param yes 有权限时返回true
	 */
	public int checkAdminPermission(long orgId, String buildingSrvId, BooleanHolder yes, int timeout, boolean __locked) {
		// Same blocking path as checkOrgPermission, with buildingSrvId added to the request.
		return __unpackCheckAdminPermission(invoke("ClockStat", "checkAdminPermission", __packCheckAdminPermission(orgId, buildingSrvId), timeout, __locked), yes);
	}
	/**
	 * 检查用户在某个组织内的某项楼宇用户管理员权限
	 * @param orgId 组织id
	 * @param buildingSrvId 楼宇服务id
	 * @param callback 检查结果
	 */
	public boolean async_checkAdminPermission(long orgId, String buildingSrvId, CheckAdminPermissionCallback callback) {
		return async_checkAdminPermission(orgId, buildingSrvId, callback, 10000, true);
	}
	/**
	 * 检查用户在某个组织内的某项楼宇用户管理员权限
	 * @param orgId 组织id
	 * @param buildingSrvId 楼宇服务id
	 * @param callback 检查结果
	 */
	public boolean async_checkAdminPermission(long orgId, String buildingSrvId, CheckAdminPermissionCallback callback, int timeout, boolean __locked) {
		// The result arrives in callback, whose __process runs __unpackCheckAdminPermission.
		return asyncCall("ClockStat", "checkAdminPermission", __packCheckAdminPermission(orgId, buildingSrvId), callback, timeout, __locked);
	}
	
	/**
	 * Size worked through: the +3 is the count byte plus the two tag bytes, and it is added to the
	 * encoded sizes of orgId and buildingSrvId. The count written first is 2, one for each
	 * argument.
	 */
	public static byte[] __packCheckAdminPermission(final long orgId, final String buildingSrvId)
	{
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[MessagePacker.sizeOfLong(orgId) + 3 + MessagePacker.sizeOfString(buildingSrvId)];
		packer.useBuffer(buffer);
		// 开始打包
		// 字段数
		packer.writeByte((byte)2);
		packer.writeByte((byte)2);
		// orgId
		packer.writeLong(orgId);
		// buildingSrvId
		packer.writeByte((byte)3);
		// The tag 3 written just above precedes every string field in these requests.
		packer.writeString(buildingSrvId);
		
		return buffer;
	}
	
	/**
	 * Same three-stage parse as __unpackCheckOrgPermission. Both the blocking call and
	 * CheckAdminPermissionCallback rely on it.
	 */
	public static int __unpackCheckAdminPermission(final ResponseNode __node, final BooleanHolder __yes)
	{
		int code = __node.getRetcode();
		if (code != 0)
			return code;
		MessagePacker packer = new MessagePacker();
		packer.setInput(__node.getRspdata());
		try
		{
			code = packer.readInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
		// 开始解包
		// __yes
		if (packer.fieldCount() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		__yes.setFlag(packer.readBoolean());
		}
		catch (PackException e)
		{
			if (code == 0)
				return -90006;
		}
		return code;
	}
	/**
	 * 批量获取每个部门每天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param orgIds id合集
	 * @param queryStatKey 考勤统计key
	 * @param teamDayStats 部门每天的考勤结果,人数
	 */
	public int getTeamStatByDayBatch(long orgId, ArrayList<Long> orgIds, String queryStatKey, TreeMap<Long, TeamStat> teamDayStats) {
		return getTeamStatByDayBatch(orgId, orgIds, queryStatKey, teamDayStats, 10000, true);
	}
	/**
	 * 批量获取每个部门每天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param orgIds id合集
	 * @param queryStatKey 考勤统计key
	 * @param teamDayStats 部门每天的考勤结果,人数
	 */
	public int getTeamStatByDayBatch(long orgId, ArrayList<Long> orgIds, String queryStatKey, TreeMap<Long, TeamStat> teamDayStats, int timeout, boolean __locked) {
		return __unpackGetTeamStatByDayBatch(invoke("ClockStat", "getTeamStatByDayBatch", __packGetTeamStatByDayBatch(orgId, orgIds, queryStatKey), timeout, __locked), teamDayStats);
	}
	/**
	 * 批量获取每个部门每天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param orgIds id合集
	 * @param queryStatKey 考勤统计key
	 * @param callback 获取到的结果
	 */
	public boolean async_getTeamStatByDayBatch(long orgId, ArrayList<Long> orgIds, String queryStatKey, GetTeamStatByDayBatchCallback callback) {
		return async_getTeamStatByDayBatch(orgId, orgIds, queryStatKey, callback, 10000, true);
	}
	/**
	 * 批量获取每个部门每天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param orgIds id合集
	 * @param queryStatKey 考勤统计key
	 * @param callback 获取到的结果
	 */
	public boolean async_getTeamStatByDayBatch(long orgId, ArrayList<Long> orgIds, String queryStatKey, GetTeamStatByDayBatchCallback callback, int timeout, boolean __locked) {
		return asyncCall("ClockStat", "getTeamStatByDayBatch", __packGetTeamStatByDayBatch(orgId, orgIds, queryStatKey), callback, timeout, __locked);
	}
	
	/**
	 * Size worked through: the fixed 5 covers the count byte, orgId's tag, the two bytes 4 and 2
	 * that open the orgIds field, and queryStatKey's tag. A null list adds one byte for the lone 0
	 * written in place of a count. Otherwise the list adds the count's int size plus each
	 * element's long size. Example: [7, 9] adds sizeOfInt(2) + sizeOfLong(7) + sizeOfLong(9).
	 */
	public static byte[] __packGetTeamStatByDayBatch(final long orgId, final ArrayList<Long> orgIds, final String queryStatKey)
	{
		MessagePacker packer = new MessagePacker();
		int __size = MessagePacker.sizeOfLong(orgId) + 5;
		if (orgIds == null)
		__size++;
		else
		{
		__size += MessagePacker.sizeOfInt(orgIds.size());
		for (int i = 0; i < orgIds.size(); i++)
		{
			__size += MessagePacker.sizeOfLong(orgIds.get(i).longValue());
		}
		}
		// The string's size is added last, matching the order of the writes below.
		byte[] buffer = new byte[__size + MessagePacker.sizeOfString(queryStatKey)];
		packer.useBuffer(buffer);
		// 开始打包
		// 字段数
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		// orgId
		packer.writeLong(orgId);
		// orgIds
		packer.writeByte((byte)4);
		packer.writeByte((byte)2);
		// Null and empty lists are encoded differently: null writes a single 0 byte, while an
		// empty list writes writeInt(0).
		if (orgIds == null)
		packer.writeByte((byte)0);
		else
		{
		packer.writeInt(orgIds.size());
		for (int i = 0; i < orgIds.size(); i++)
		{
			// orgIds的项
			packer.writeLong(orgIds.get(i).longValue());
		}
		}
		// queryStatKey
		packer.writeByte((byte)3);
		packer.writeString(queryStatKey);
		
		return buffer;
	}
	
	/**
	 * Entries are put into teamDayStats as each one is read, and the map is not cleared first, so
	 * earlier contents remain. If parsing fails midway, the entries read before the failure stay
	 * in the map even though -90006 is returned.
	 */
	public static int __unpackGetTeamStatByDayBatch(final ResponseNode __node, final TreeMap<Long, TeamStat> teamDayStats)
	{
		int code = __node.getRetcode();
		if (code != 0)
			return code;
		MessagePacker packer = new MessagePacker();
		packer.setInput(__node.getRspdata());
		try
		{
			code = packer.readInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
		// 开始解包
		// teamDayStats
		if (packer.fieldCount() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int teamDayStatsSize = packer.readInt();
		// Rejects negative counts and counts above 10485760 (10 * 1024 * 1024) before looping, so
		// a corrupt length cannot drive a huge loop.
		if (teamDayStatsSize > 1024*1024*10 || teamDayStatsSize < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		for (int i = 0; i < teamDayStatsSize; ++i) {
			// Each entry is a long key followed by a TeamStat in its own count-prefixed layout.
			Long _key = new Long(packer.readLong());
			TeamStat _value = new TeamStat();
			_value.unpackData(packer);
			teamDayStats.put(_key, _value);
		}
		}
		catch (PackException e)
		{
			if (code == 0)
				return -90006;
		}
		return code;
	}
	/**
	 * 获取组织在某天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param dateId 日期id，比如20140512
	 * @param queryStatKey 考勤统计key
	 * @param stat 考勤结果,人数
	 * @param names key-统计字段名 value-统计字段值
	 */
	public int getTeamStatByDay(long orgId, long dateId, String queryStatKey, TeamStat stat, TreeMap<Integer, String> names, BooleanHolder isClosed) {
		return getTeamStatByDay(orgId, dateId, queryStatKey, stat, names, isClosed, 10000, true);
	}
	/**
	 * 获取组织在某天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param dateId 日期id，比如20140512
	 * @param queryStatKey 考勤统计key
	 * @param stat 考勤结果,人数
	 * @param names key-统计字段名 value-统计字段值
	 */
	public int getTeamStatByDay(long orgId, long dateId, String queryStatKey, TeamStat stat, TreeMap<Integer, String> names, BooleanHolder isClosed, int timeout, boolean __locked) {
		// The reply fills three outputs in order: stat, names and isClosed.
		return __unpackGetTeamStatByDay(invoke("ClockStat", "getTeamStatByDay", __packGetTeamStatByDay(orgId, dateId, queryStatKey), timeout, __locked), stat, names, isClosed);
	}
	/**
	 * 获取组织在某天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param dateId 日期id，比如20140512
	 * @param queryStatKey 考勤统计key
	 * @param callback 获取结果
	 */
	public boolean async_getTeamStatByDay(long orgId, long dateId, String queryStatKey, GetTeamStatByDayCallback callback) {
		return async_getTeamStatByDay(orgId, dateId, queryStatKey, callback, 10000, true);
	}
	/**
	 * 获取组织在某天的考勤数据
	 * @return 请求结果
	 * @param orgId 组织id
	 * @param dateId 日期id，比如20140512
	 * @param queryStatKey 考勤统计key
	 * @param callback 获取结果
	 */
	public boolean async_getTeamStatByDay(long orgId, long dateId, String queryStatKey, GetTeamStatByDayCallback callback, int timeout, boolean __locked) {
		return asyncCall("ClockStat", "getTeamStatByDay", __packGetTeamStatByDay(orgId, dateId, queryStatKey), callback, timeout, __locked);
	}
	
	public static byte[] __packGetTeamStatByDay(final long orgId, final long dateId, final String queryStatKey)
	{
		MessagePacker packer = new MessagePacker();
		// The +4 covers the count byte plus one tag byte for each of the three arguments.
		byte[] buffer = new byte[MessagePacker.sizeOfLong(orgId) + 4 + MessagePacker.sizeOfLong(dateId) + MessagePacker.sizeOfString(queryStatKey)];
		packer.useBuffer(buffer);
		// 开始打包
		// 字段数
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		// orgId
		packer.writeLong(orgId);
		// dateId
		packer.writeByte((byte)2);
		packer.writeLong(dateId);
		// queryStatKey
		packer.writeByte((byte)3);
		packer.writeString(queryStatKey);
		
		return buffer;
	}
	
	public static int __unpackGetTeamStatByDay(final ResponseNode __node, TeamStat stat, final TreeMap<Integer, String> names, final BooleanHolder isClosed)
	{
		int code = __node.getRetcode();
		if (code != 0)
			return code;
		MessagePacker packer = new MessagePacker();
		packer.setInput(__node.getRspdata());
		try
		{
			code = packer.readInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
		// 开始解包
		// stat
		if (packer.fieldCount() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// A null stat is replaced by a local instance so parsing can move on to names and
		// isClosed. The caller's reference stays null.
		if (stat == null) stat = new TeamStat();
		stat.unpackData(packer);
		// names
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int namesSize = packer.readInt();
		// Same bound on map size as the batch reply.
		if (namesSize > 1024*1024*10 || namesSize < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		for (int i = 0; i < namesSize; ++i) {
			Integer _key = new Integer(packer.readInt());
			String _value = packer.readString();
			names.put(_key, _value);
		}
		// isClosed
		if (!MessagePacker.checkType(packer.peekTag().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// isClosed is set last, only after stat and names have both parsed.
		isClosed.setFlag(packer.readBoolean());
		}
		catch (PackException e)
		{
			if (code == 0)
				return -90006;
		}
		return code;
	}
}
