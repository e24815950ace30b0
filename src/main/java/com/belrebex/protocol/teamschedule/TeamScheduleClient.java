/*
 * Client-side stubs for a remote team-scheduling service. Each operation turns its arguments into
 * a tagged byte request and sends it through the inherited invoke or asyncCall under the service
 * name TeamSchedule. It then decodes the reply into holders, lists and maps that the caller
 * supplies. Every operation follows the same pattern: a static __pack method writes a parameter
 * count, then a type tag and a value for each argument, into an exactly sized buffer. A static
 * __unpack method checks the transport code, reads the server's int result and then any
 * out-parameters, and public wrappers join the two in blocking or async form.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Gets its transport from AaceClient through invoke and asyncCall. It declares no instance fields
 * of its own; the only state here is the static shared instance and the lock that guards its
 * creation.
 */
public class TeamScheduleClient extends AaceClient {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock in get() also sees
     * the fully constructed client.
     */
    private static volatile TeamScheduleClient uniqInstance;
    /**
     * Guards only the first creation in get(); once uniqInstance is set, callers no longer take
     * this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Lazily creates the shared client with double-checked locking and returns that same instance
     * on every later call.
     */
    public static TeamScheduleClient get(){
        // Fast path: after the first creation, callers return without locking.
        if( uniqInstance == null) {
            uniqLock_.lock();
            try {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock; without this check two
                // clients could be built.
                if( uniqInstance == null ) {
                    uniqInstance = new TeamScheduleClient();
                }
            } finally {
                // Released in finally so that an exception from the constructor does not leave the
                // lock held and block every later get().
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Builds the createTeam request: a count byte of 3, then struct tag 6 followed by the team's
     * own packed bytes, then integer tag 2 before each of aceUid (sent as the ownerId argument)
     * and ownerType. Tag 2 is used for both the long and the int.
     */
    public static byte[] __packCreateTeam(TeamDataDetail __team, long aceUid, int ownerType) {
        MessagePacker __packer = new MessagePacker();
        // The buffer is sized exactly: the sizes of the three values plus 4 bytes for the count
        // and the three tags (1 + 3). This constant must track the number of parameters whenever
        // one is added or removed.
        byte[] __buffer = new byte[(__team.size() + 4 + MessagePacker.longSize(aceUid) + MessagePacker.intSize(ownerType))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 3);

        /* 写入参数 team */
        __packer.putByte((byte) 6);
        // The team writes itself into the same packer, so team.size() must equal what packData
        // writes, or the long and int after it will not land where the sum expects.
        __team.packData(__packer);

        /* 写入参数 ownerId */
        __packer.putByte((byte) 2);
        __packer.putLong(aceUid);

        /* 写入参数 ownerType */
        __packer.putByte((byte) 2);
        __packer.putInt(ownerType);

        // The whole buffer is returned as is, with no trimming, so the request is correct only if
        // the size sum above is exact.
        return __buffer;
    }

    /**
     * Decodes the createTeam reply. Its layout is an int result, a count byte, tag 2 with the new
     * team id, then tag 4 with an int-prefixed list of users. It returns the transport code when
     * that is nonzero, otherwise the server's int result, or -90006 when even that result cannot
     * be read or decoding fails on a zero result.
     */
    public static int __unpackCreateTeam(ResponseNode __res, LongHolder _return, ArrayList<TeamScheduleUser> _adminUser) {
        // A nonzero transport code wins and the response body is not read at all, so _return and
        // _adminUser are left untouched.
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            // The server result is read on its own first, so that it is already known if decoding
            // of the out-parameters fails later.
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            // With no result int there is nothing to report, so the fixed code -90006 is returned.
            return -90006;
        }

        try {
            // The count byte says how many fields follow. Both the id and the list are required
            // here, so a count of 0 or 1 is treated as a length error.
            byte __count = __packer.getByte();
            if ( __count < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 2) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 teamId */
            _return.setValue(__packer.getLong());

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 4) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 adminUser */
            int __adminUserCount = __packer.getInt();
            // Rejects a corrupt length before any allocation: a count below zero, or above 10 *
            // 1024 * 1024 = 10,485,760 entries, throws a length error instead of growing the list.
            if (__adminUserCount > 10 * 1024 * 1024 || __adminUserCount < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // Users are appended, so any entries already in the caller's list stay ahead of the
            // decoded ones.
            _adminUser.ensureCapacity(__adminUserCount);
            // Decodes exactly the announced number of users. If the reply is shorter than that,
            // unpackData throws and the catch below decides the return value.
            for (int __i = 0; __i < __adminUserCount; __i++)
            {
                TeamScheduleUser __t = new TeamScheduleUser();
                // Each user reads its bytes from the shared read position, so elements must be
                // decoded strictly in order.
                __t.unpackData(__packer);
                _adminUser.add(__t);
            }
        }
        catch (PackException e)
        {
            // A decoding failure overrides only a successful result. With __ret 0 the caller gets
            // -90006, but with __ret 3 the server's 3 is returned, and the holder and list may be
            // partly filled.
            if (__ret == 0)
                return -90006;
        }

        // Reached both after full decoding and after a decode error on a nonzero result.
        return __ret;
    }
    /**创建团队*/ 
    public int createTeam(TeamDataDetail team, long ownerId, int ownerType, LongHolder teamId, ArrayList<TeamScheduleUser> adminUser) {
        // Blocking call using the defaults found throughout this client: timeout 10000 and isLocal
        // true.
        return createTeam(team, ownerId, ownerType, teamId, adminUser, 10000, true);
    }

    /**创建团队*/ 
    public int createTeam(TeamDataDetail team, long ownerId, int ownerType, LongHolder teamId, ArrayList<TeamScheduleUser> adminUser, int timeout, boolean isLocal) {
        // invoke blocks until the reply arrives, and the reply is decoded straight into teamId and
        // adminUser.
        ResponseNode __res = invoke("TeamSchedule", "createTeam", __packCreateTeam(team, ownerId, ownerType), timeout, isLocal);
        return __unpackCreateTeam(__res, teamId, adminUser);
    }

    /**创建团队*/ 
    public boolean async_createTeam(TeamDataDetail team, long ownerId, int ownerType, CreateTeamCallback __cb_){
        return  async_createTeam(team, ownerId, ownerType, __cb_, 10000, true);
    }

    /**创建团队*/ 
    public boolean async_createTeam(TeamDataDetail team, long ownerId, int ownerType,  CreateTeamCallback __cb_, int timeout, boolean isLocal){
        // Sends the same request bytes, but nothing is decoded here. The boolean is whatever
        // asyncCall reports, and handling the reply is left to the callback.
        return asyncCall("TeamSchedule", "createTeam", __packCreateTeam(team, ownerId, ownerType), __cb_, timeout, isLocal);
    }

    /**
     * getTeamDetails takes no arguments, so the request is a single parameter-count byte of zero.
     */
    public static byte[] __packGetTeamDetails() {
        /* 写入参数数量 */
        return new byte[]{0};
    }

    /**
     * The reply layout is an int result, a count byte of at least 1, then tag 4 with an
     * int-prefixed list of team structs.
     */
    public static int __unpackGetTeamDetails(ResponseNode __res, ArrayList<TeamDataDetail> _return) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 4) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 _return */
            int ___return_count = __packer.getInt();
            // The same 0 to 10,485,760 bound applies, checked before ensureCapacity is asked to
            // reserve that many slots.
            if (___return_count > 10 * 1024 * 1024 || ___return_count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            _return.ensureCapacity(___return_count);
            // Teams are appended after whatever _return already holds.
            for (int __i = 0; __i < ___return_count; __i++)
            {
                TeamDataDetail __t = new TeamDataDetail();
                __t.unpackData(__packer);
                _return.add(__t);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**获取团队详情*/ 
    public int getTeamDetails(ArrayList<TeamDataDetail> _return) {
        return getTeamDetails(_return, 10000, true);
    }

    /**获取团队详情*/ 
    public int getTeamDetails(ArrayList<TeamDataDetail> _return, int timeout, boolean isLocal) {
        // The argument-free request is built fresh on each call.
        ResponseNode __res = invoke("TeamSchedule", "getTeamDetails", __packGetTeamDetails(), timeout, isLocal);
        return __unpackGetTeamDetails(__res, _return);
    }

    /**获取团队详情*/ 
    public boolean async_getTeamDetails(GetTeamDetailsCallback __cb_){
        return  async_getTeamDetails(__cb_, 10000, true);
    }

    /**获取团队详情*/ 
    public boolean async_getTeamDetails(GetTeamDetailsCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "getTeamDetails", __packGetTeamDetails(), __cb_, timeout, isLocal);
    }

    /**
     * The request is count 1, struct tag 6, then the team; the + 2 covers that count byte and tag.
     */
    public static byte[] __packModTeam(TeamDataDetail __team) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(__team.size() + 2)];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 1);

        /* 写入参数 team */
        __packer.putByte((byte) 6);
        __team.packData(__packer);

        return __buffer;
    }

    /**
     * modTeam returns no out-parameters, so only the server's int result is read, and any bytes
     * after it are ignored.
     */
    public static int __unpackModTeam(ResponseNode __res) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());

        try {
            // Whatever int the server sends is passed through unchanged; only an unreadable int
            // becomes -90006.
            return __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
    }
    /**修改团队*/ 
    public int modTeam(TeamDataDetail team) {
        return modTeam(team, 10000, true);
    }

    /**修改团队*/ 
    public int modTeam(TeamDataDetail team, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "modTeam", __packModTeam(team), timeout, isLocal);
        return __unpackModTeam(__res);
    }

    /**修改团队*/ 
    public boolean async_modTeam(TeamDataDetail team, ModTeamCallback __cb_){
        return  async_modTeam(team, __cb_, 10000, true);
    }

    /**修改团队*/ 
    public boolean async_modTeam(TeamDataDetail team,  ModTeamCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "modTeam", __packModTeam(team), __cb_, timeout, isLocal);
    }

    /**
     * Writes three longs, each behind tag 2, in the order timeStart, timeEnd, teamId. This differs
     * from getSchedulesByUser, which puts teamId first.
     */
    public static byte[] __packGetSchedules(long timeStart, long timeEnd, long teamId) {
        MessagePacker __packer = new MessagePacker();
        // 4 = one count byte + three tag bytes.
        byte[] __buffer = new byte[(MessagePacker.longSize(timeStart) + 4 + MessagePacker.longSize(timeEnd) + MessagePacker.longSize(teamId))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 3);

        /* 写入参数 timeStart */
        __packer.putByte((byte) 2);
        __packer.putLong(timeStart);

        /* 写入参数 timeEnd */
        __packer.putByte((byte) 2);
        __packer.putLong(timeEnd);

        /* 写入参数 teamId */
        __packer.putByte((byte) 2);
        __packer.putLong(teamId);

        return __buffer;
    }

    /**
     * The reply is an int result, a count byte, then tag 5 with a map of long keys to lists of
     * WorkBenchDetail. Only when the count is 2 or more does tag 4 with a remark list follow. Map
     * entries and remarks are added to the caller's containers.
     */
    public static int __unpackGetSchedules(ResponseNode __res, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 5) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 _return */
            int ___return_count = __packer.getInt();
            if (___return_count > 10 * 1024 * 1024 || ___return_count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // Each map entry is written as a long key, an int list length and that many structs,
            // with no tags of their own.
            for (int __i = 0; __i < ___return_count; __i++) {
                Long __tmpKey___return = new Long(__packer.getLong());
                int __tmpSize___tmpValue___return = __packer.getInt();
                // Each inner list length gets the same bound of 0 to 10,485,760 as the outer
                // count.
                if (__tmpSize___tmpValue___return > 10 * 1024 * 1024 || __tmpSize___tmpValue___return < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                // An empty inner list is stored as null, not as an empty ArrayList. With length 0
                // the loop below never runs and null goes into the map, so readers of _return must
                // expect null values.
                ArrayList<WorkBenchDetail> __tmpValue___return = null;
                if (__tmpSize___tmpValue___return > 0)
                    __tmpValue___return = new ArrayList<WorkBenchDetail>(__tmpSize___tmpValue___return);
                // Reads exactly the announced number of items for this key before the next key's
                // bytes begin.
                for (int __j = 0; __j < __tmpSize___tmpValue___return; __j++) {
                    WorkBenchDetail __v___tmpValue___return = new WorkBenchDetail();
                    __v___tmpValue___return.unpackData(__packer);
                    __tmpValue___return.add(__v___tmpValue___return);
                }
                // TreeMap.put replaces the value when a key repeats, so for duplicate keys only
                // the last list is kept, and keys iterate in ascending order.
                _return.put( __tmpKey___return, __tmpValue___return);
            }
            // The remark list is optional: a reply with a count of 1 still decodes fully and
            // leaves remark unchanged.
            if (__count >= 2)
            {
                /*检查参数类型匹配*/
                if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 4) == false)
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                /* 读入参数 remark */
                int __remarkCount = __packer.getInt();
                if (__remarkCount > 10 * 1024 * 1024 || __remarkCount < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                remark.ensureCapacity(__remarkCount);
                for (int __i = 0; __i < __remarkCount; __i++)
                {
                    TeamRemarkDetail __t = new TeamRemarkDetail();
                    __t.unpackData(__packer);
                    remark.add(__t);
                }
            }
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**获取团队日程*/ 
    public int getSchedules(long timeStart, long timeEnd, long teamId, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark) {
        return getSchedules(timeStart, timeEnd, teamId, _return, remark, 10000, true);
    }

    /**获取团队日程*/ 
    public int getSchedules(long timeStart, long timeEnd, long teamId, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark, int timeout, boolean isLocal) {
        // Fills the caller's map and remark list in place; the int returned follows the rules of
        // __unpackGetSchedules.
        ResponseNode __res = invoke("TeamSchedule", "getSchedules", __packGetSchedules(timeStart, timeEnd, teamId), timeout, isLocal);
        return __unpackGetSchedules(__res, _return, remark);
    }

    /**获取团队日程*/ 
    public boolean async_getSchedules(long timeStart, long timeEnd, long teamId, GetSchedulesCallback __cb_){
        return  async_getSchedules(timeStart, timeEnd, teamId, __cb_, 10000, true);
    }

    /**获取团队日程*/ 
    public boolean async_getSchedules(long timeStart, long timeEnd, long teamId,  GetSchedulesCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "getSchedules", __packGetSchedules(timeStart, timeEnd, teamId), __cb_, timeout, isLocal);
    }

    /**
     * Four parameters: teamId, timeStart and timeEnd as tag 2 longs, and userId behind tag 3 as a
     * string. Here teamId comes first.
     */
    public static byte[] __packGetSchedulesByUser(long teamId, String userId, long timeStart, long timeEnd) {
        MessagePacker __packer = new MessagePacker();
        // 5 = one count byte + four tag bytes; stringSize accounts for the encoded userId.
        byte[] __buffer = new byte[(MessagePacker.longSize(teamId) + 5 + MessagePacker.stringSize(userId) + MessagePacker.longSize(timeStart) + MessagePacker.longSize(timeEnd))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 4);

        /* 写入参数 teamId */
        __packer.putByte((byte) 2);
        __packer.putLong(teamId);

        /* 写入参数 userId */
        __packer.putByte((byte) 3);
        __packer.putString(userId);

        /* 写入参数 timeStart */
        __packer.putByte((byte) 2);
        __packer.putLong(timeStart);

        /* 写入参数 timeEnd */
        __packer.putByte((byte) 2);
        __packer.putLong(timeEnd);

        return __buffer;
    }

    /**
     * Same layout and rules as __unpackGetSchedules: a required map under tag 5, empty inner lists
     * stored as null, and a remark list only when the count byte is at least 2.
     */
    public static int __unpackGetSchedulesByUser(ResponseNode __res, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 5) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 _return */
            int ___return_count = __packer.getInt();
            if (___return_count > 10 * 1024 * 1024 || ___return_count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            for (int __i = 0; __i < ___return_count; __i++) {
                Long __tmpKey___return = new Long(__packer.getLong());
                int __tmpSize___tmpValue___return = __packer.getInt();
                if (__tmpSize___tmpValue___return > 10 * 1024 * 1024 || __tmpSize___tmpValue___return < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                ArrayList<WorkBenchDetail> __tmpValue___return = null;
                if (__tmpSize___tmpValue___return > 0)
                    __tmpValue___return = new ArrayList<WorkBenchDetail>(__tmpSize___tmpValue___return);
                for (int __j = 0; __j < __tmpSize___tmpValue___return; __j++) {
                    WorkBenchDetail __v___tmpValue___return = new WorkBenchDetail();
                    __v___tmpValue___return.unpackData(__packer);
                    __tmpValue___return.add(__v___tmpValue___return);
                }
                _return.put( __tmpKey___return, __tmpValue___return);
            }
            if (__count >= 2)
            {
                /*检查参数类型匹配*/
                if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 4) == false)
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                /* 读入参数 remark */
                int __remarkCount = __packer.getInt();
                if (__remarkCount > 10 * 1024 * 1024 || __remarkCount < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                remark.ensureCapacity(__remarkCount);
                for (int __i = 0; __i < __remarkCount; __i++)
                {
                    TeamRemarkDetail __t = new TeamRemarkDetail();
                    __t.unpackData(__packer);
                    remark.add(__t);
                }
            }
        }
        catch (PackException e)
        {
            // As elsewhere, -90006 replaces only a zero result, and entries already put into
            // _return remain there.
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**获取个人日程*/ 
    public int getSchedulesByUser(long teamId, String userId, long timeStart, long timeEnd, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark) {
        return getSchedulesByUser(teamId, userId, timeStart, timeEnd, _return, remark, 10000, true);
    }

    /**获取个人日程*/ 
    public int getSchedulesByUser(long teamId, String userId, long timeStart, long timeEnd, TreeMap<Long, ArrayList<WorkBenchDetail>> _return, ArrayList<TeamRemarkDetail> remark, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "getSchedulesByUser", __packGetSchedulesByUser(teamId, userId, timeStart, timeEnd), timeout, isLocal);
        return __unpackGetSchedulesByUser(__res, _return, remark);
    }

    /**获取个人日程*/ 
    public boolean async_getSchedulesByUser(long teamId, String userId, long timeStart, long timeEnd, GetSchedulesByUserCallback __cb_){
        return  async_getSchedulesByUser(teamId, userId, timeStart, timeEnd, __cb_, 10000, true);
    }

    /**获取个人日程*/ 
    public boolean async_getSchedulesByUser(long teamId, String userId, long timeStart, long timeEnd,  GetSchedulesByUserCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "getSchedulesByUser", __packGetSchedulesByUser(teamId, userId, timeStart, timeEnd), __cb_, timeout, isLocal);
    }

    /**
     * A single long parameter: count 1, tag 2, then scheduleId, hence the + 2.
     */
    public static byte[] __packGetScheduleDetail(long scheduleId) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(MessagePacker.longSize(scheduleId) + 2)];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 1);

        /* 写入参数 scheduleId */
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleId);

        return __buffer;
    }

    /**
     * The reply is an int result, a count byte of at least 1, then tag 6 with a TeamScheduleInfo
     * struct decoded into detail.
     */
    public static int __unpackGetScheduleDetail(ResponseNode __res, TeamScheduleInfo detail) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 6) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 detail */
            if ( detail == null)
                detail = new TeamScheduleInfo();
            // detail reads its fields from the current read position; any decode error here falls
            // through to the catch below.
            detail.unpackData(__packer);
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**获取日程详情*/ 
    public int getScheduleDetail(long scheduleId, TeamScheduleInfo detail) {
        // Decodes into the passed detail object with the default timeout of 10000 and isLocal
        // true.
        return getScheduleDetail(scheduleId, detail, 10000, true);
    }

    /**获取日程详情*/ 
    public int getScheduleDetail(long scheduleId, TeamScheduleInfo detail, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "getScheduleDetail", __packGetScheduleDetail(scheduleId), timeout, isLocal);
        return __unpackGetScheduleDetail(__res, detail);
    }

    /**获取日程详情*/ 
    public boolean async_getScheduleDetail(long scheduleId, GetScheduleDetailCallback __cb_){
        return  async_getScheduleDetail(scheduleId, __cb_, 10000, true);
    }

    /**获取日程详情*/ 
    public boolean async_getScheduleDetail(long scheduleId,  GetScheduleDetailCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "getScheduleDetail", __packGetScheduleDetail(scheduleId), __cb_, timeout, isLocal);
    }

    /**
     * Four parameters: the schedule struct behind tag 6, isNeedSMS behind boolean tag 1, and
     * ownerId and ownerType both behind tag 2.
     */
    public static byte[] __packAddTeamSchedule(TeamScheduleDetail schedule, boolean isNeedSMS, long ownerId, int ownerType) {
        MessagePacker __packer = new MessagePacker();
        // 6 = one count byte + four tag bytes + one byte left for the boolean, which has no size
        // term in the sum.
        byte[] __buffer = new byte[(schedule.size() + 6 + MessagePacker.longSize(ownerId) + MessagePacker.intSize(ownerType))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 4);

        /* 写入参数 schedule */
        __packer.putByte((byte) 6);
        schedule.packData(__packer);

        /* 写入参数 isNeedSMS */
        __packer.putByte((byte) 1);
        __packer.putBoolean( isNeedSMS);

        /* 写入参数 ownerId */
        __packer.putByte((byte) 2);
        __packer.putLong(ownerId);

        /* 写入参数 ownerType */
        __packer.putByte((byte) 2);
        __packer.putInt(ownerType);

        return __buffer;
    }

    /**
     * Both reply fields are required, so the count must be at least 2: tag 2 with the new schedule
     * id stored into _return, then tag 6 with a ConflictInfo struct.
     */
    public static int __unpackAddTeamSchedule(ResponseNode __res, LongHolder _return, ConflictInfo conflict) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 2) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 schedule id */
            _return.setValue(__packer.getLong());

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 6) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 conflict */
            if ( conflict == null)
                conflict = new ConflictInfo();
            // If the id decodes but the conflict struct fails, _return already holds the id even
            // though the method may return -90006.
            conflict.unpackData(__packer);
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**添加团队日程*/ 
    public int addTeamSchedule(TeamScheduleDetail schedule, boolean isNeedSMS, long ownerId, int ownerType, LongHolder _return, ConflictInfo conflict) {
        // Defaults as elsewhere: timeout 10000, isLocal true.
        return addTeamSchedule(schedule, isNeedSMS, ownerId, ownerType, _return, conflict, 10000, true);
    }

    /**添加团队日程*/ 
    public int addTeamSchedule(TeamScheduleDetail schedule, boolean isNeedSMS, long ownerId, int ownerType, LongHolder _return, ConflictInfo conflict, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "addTeamSchedule", __packAddTeamSchedule(schedule, isNeedSMS, ownerId, ownerType), timeout, isLocal);
        return __unpackAddTeamSchedule(__res, _return, conflict);
    }

    /**添加团队日程*/ 
    public boolean async_addTeamSchedule(TeamScheduleDetail schedule, boolean isNeedSMS, long ownerId, int ownerType, AddTeamScheduleCallback __cb_){
        return  async_addTeamSchedule(schedule, isNeedSMS, ownerId, ownerType, __cb_, 10000, true);
    }

    /**添加团队日程*/ 
    public boolean async_addTeamSchedule(TeamScheduleDetail schedule, boolean isNeedSMS, long ownerId, int ownerType,  AddTeamScheduleCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "addTeamSchedule", __packAddTeamSchedule(schedule, isNeedSMS, ownerId, ownerType), __cb_, timeout, isLocal);
    }

    /**
     * Three parameters: the user and schedule structs, each behind tag 6, then isNeedSMS behind
     * boolean tag 1.
     */
    public static byte[] __packModTeamSchedule(TeamScheduleUser user, TeamScheduleDetail schedule, boolean isNeedSMS) {
        MessagePacker __packer = new MessagePacker();
        // 5 = one count byte + three tag bytes + one byte for the boolean value.
        byte[] __buffer = new byte[(user.size() + 5 + schedule.size())];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 3);

        /* 写入参数 user */
        __packer.putByte((byte) 6);
        user.packData(__packer);

        /* 写入参数 schedule */
        __packer.putByte((byte) 6);
        schedule.packData(__packer);

        /* 写入参数 isNeedSMS */
        __packer.putByte((byte) 1);
        __packer.putBoolean( isNeedSMS);

        return __buffer;
    }

    /**
     * After the int result, the reply carries only the conflict struct, with a count of at least 1
     * and tag 6.
     */
    public static int __unpackModTeamSchedule(ResponseNode __res, ConflictInfo conflict) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 6) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 conflict */
            if ( conflict == null)
                conflict = new ConflictInfo();
            // As in __unpackAddTeamSchedule, the caller's conflict object is filled in place.
            conflict.unpackData(__packer);
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**编辑团队日程*/ 
    public int modTeamSchedule(TeamScheduleUser user, TeamScheduleDetail schedule, boolean isNeedSMS, ConflictInfo conflict) {
        return modTeamSchedule(user, schedule, isNeedSMS, conflict, 10000, true);
    }

    /**编辑团队日程*/ 
    public int modTeamSchedule(TeamScheduleUser user, TeamScheduleDetail schedule, boolean isNeedSMS, ConflictInfo conflict, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "modTeamSchedule", __packModTeamSchedule(user, schedule, isNeedSMS), timeout, isLocal);
        return __unpackModTeamSchedule(__res, conflict);
    }

    /**编辑团队日程*/ 
    public boolean async_modTeamSchedule(TeamScheduleUser user, TeamScheduleDetail schedule, boolean isNeedSMS, ModTeamScheduleCallback __cb_){
        return  async_modTeamSchedule(user, schedule, isNeedSMS, __cb_, 10000, true);
    }

    /**编辑团队日程*/ 
    public boolean async_modTeamSchedule(TeamScheduleUser user, TeamScheduleDetail schedule, boolean isNeedSMS,  ModTeamScheduleCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "modTeamSchedule", __packModTeamSchedule(user, schedule, isNeedSMS), __cb_, timeout, isLocal);
    }

    /**
     * Same request shape as __packGetScheduleDetail: count 1, tag 2, then scheduleId.
     */
    public static byte[] __packDelTeamSchedule(long scheduleId) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(MessagePacker.longSize(scheduleId) + 2)];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 1);

        /* 写入参数 scheduleId */
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleId);

        return __buffer;
    }

    /**
     * Only the int result is read, as in the other modify and delete calls that have no
     * out-parameters.
     */
    public static int __unpackDelTeamSchedule(ResponseNode __res) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());

        try {
            return __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
    }
    /**删除团队日程*/ 
    public int delTeamSchedule(long scheduleId) {
        return delTeamSchedule(scheduleId, 10000, true);
    }

    /**删除团队日程*/ 
    public int delTeamSchedule(long scheduleId, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "delTeamSchedule", __packDelTeamSchedule(scheduleId), timeout, isLocal);
        return __unpackDelTeamSchedule(__res);
    }

    /**删除团队日程*/ 
    public boolean async_delTeamSchedule(long scheduleId, DelTeamScheduleCallback __cb_){
        return  async_delTeamSchedule(scheduleId, __cb_, 10000, true);
    }

    /**删除团队日程*/ 
    public boolean async_delTeamSchedule(long scheduleId,  DelTeamScheduleCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "delTeamSchedule", __packDelTeamSchedule(scheduleId), __cb_, timeout, isLocal);
    }

    /**
     * Same shape as __packCreateTeam with a remark struct in place of the team; the 4 covers the
     * count byte and three tags.
     */
    public static byte[] __packAddTeamRemark(TeamRemarkDetail remark, long ownerId, int ownerType) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(remark.size() + 4 + MessagePacker.longSize(ownerId) + MessagePacker.intSize(ownerType))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 3);

        /* 写入参数 remark */
        __packer.putByte((byte) 6);
        remark.packData(__packer);

        /* 写入参数 ownerId */
        __packer.putByte((byte) 2);
        __packer.putLong(ownerId);

        /* 写入参数 ownerType */
        __packer.putByte((byte) 2);
        __packer.putInt(ownerType);

        return __buffer;
    }

    /**
     * The reply is an int result, then at least one field: tag 2 with the new remark id stored in
     * _return.
     */
    public static int __unpackAddTeamRemark(ResponseNode __res, LongHolder _return) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());
        int __ret;

        try {
            __ret = __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        try {
            byte __count = __packer.getByte();
            // A reply whose count is 0 is treated as a length error, so _return is left as it was.
            if ( __count < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            /*检查参数类型匹配*/
            if (MessagePacker.typeMatches(__packer.readFieldInfo().type, (byte) 2) == false)
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            /* 读入参数 _return */
            _return.setValue(__packer.getLong());
        }
        catch (PackException e)
        {
            if (__ret == 0)
                return -90006;
        }

        return __ret;
    }
    /**添加团队日程点评*/ 
    public int addTeamRemark(TeamRemarkDetail remark, long ownerId, int ownerType, LongHolder _return) {
        return addTeamRemark(remark, ownerId, ownerType, _return, 10000, true);
    }

    /**添加团队日程点评*/ 
    public int addTeamRemark(TeamRemarkDetail remark, long ownerId, int ownerType, LongHolder _return, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "addTeamRemark", __packAddTeamRemark(remark, ownerId, ownerType), timeout, isLocal);
        return __unpackAddTeamRemark(__res, _return);
    }

    /**添加团队日程点评*/ 
    public boolean async_addTeamRemark(TeamRemarkDetail remark, long ownerId, int ownerType, AddTeamRemarkCallback __cb_){
        return  async_addTeamRemark(remark, ownerId, ownerType, __cb_, 10000, true);
    }

    /**添加团队日程点评*/ 
    public boolean async_addTeamRemark(TeamRemarkDetail remark, long ownerId, int ownerType,  AddTeamRemarkCallback __cb_, int timeout, boolean isLocal){
        // The request is packed in the calling thread before asyncCall, so a null remark throws a
        // NullPointerException here at remark.size() instead of reaching the callback.
        return asyncCall("TeamSchedule", "addTeamRemark", __packAddTeamRemark(remark, ownerId, ownerType), __cb_, timeout, isLocal);
    }

    /**
     * Count 1, tag 6, then the remark struct; the + 2 is for those two header bytes.
     */
    public static byte[] __packModTeamRemark(TeamRemarkDetail remark) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(remark.size() + 2)];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 1);

        /* 写入参数 remark */
        __packer.putByte((byte) 6);
        remark.packData(__packer);

        return __buffer;
    }

    /**
     * Reads the int result only; trailing bytes are ignored.
     */
    public static int __unpackModTeamRemark(ResponseNode __res) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());

        try {
            return __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
    }
    /**编辑团队日程点评*/ 
    public int modTeamRemark(TeamRemarkDetail remark) {
        return modTeamRemark(remark, 10000, true);
    }

    /**编辑团队日程点评*/ 
    public int modTeamRemark(TeamRemarkDetail remark, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "modTeamRemark", __packModTeamRemark(remark), timeout, isLocal);
        return __unpackModTeamRemark(__res);
    }

    /**编辑团队日程点评*/ 
    public boolean async_modTeamRemark(TeamRemarkDetail remark, ModTeamRemarkCallback __cb_){
        return  async_modTeamRemark(remark, __cb_, 10000, true);
    }

    /**编辑团队日程点评*/ 
    public boolean async_modTeamRemark(TeamRemarkDetail remark,  ModTeamRemarkCallback __cb_, int timeout, boolean isLocal){
        return asyncCall("TeamSchedule", "modTeamRemark", __packModTeamRemark(remark), __cb_, timeout, isLocal);
    }

    /**
     * Two longs, scheduleId then remarkId, each behind tag 2; 3 = one count byte + two tag bytes.
     */
    public static byte[] __packDelTeamRemark(long scheduleId, long remarkId) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[(MessagePacker.longSize(scheduleId) + 3 + MessagePacker.longSize(remarkId))];
        __packer.setWriteBuffer(__buffer);
        /* 写入参数数量 */
        __packer.putByte((byte) 2);

        /* 写入参数 scheduleId */
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleId);

        /* 写入参数 remarkId */
        __packer.putByte((byte) 2);
        __packer.putLong(remarkId);

        return __buffer;
    }

    public static int __unpackDelTeamRemark(ResponseNode __res) {
        if (__res.getRetcode() != 0) {
            return __res.getRetcode();
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setReadBuffer(__res.getRspdata());

        try {
            return __packer.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
    }
    /**删除团队日程点评*/ 
    public int delTeamRemark(long scheduleId, long remarkId) {
        return delTeamRemark(scheduleId, remarkId, 10000, true);
    }

    /**删除团队日程点评*/ 
    public int delTeamRemark(long scheduleId, long remarkId, int timeout, boolean isLocal) {
        ResponseNode __res = invoke("TeamSchedule", "delTeamRemark", __packDelTeamRemark(scheduleId, remarkId), timeout, isLocal);
        return __unpackDelTeamRemark(__res);
    }

    /**删除团队日程点评*/ 
    public boolean async_delTeamRemark(long scheduleId, long remarkId, DelTeamRemarkCallback __cb_){
        return  async_delTeamRemark(scheduleId, remarkId, __cb_, 10000, true);
    }

    /**删除团队日程点评*/ 
    public boolean async_delTeamRemark(long scheduleId, long remarkId,  DelTeamRemarkCallback __cb_, int timeout, boolean isLocal){
        // As in every async_ method here, asyncCall receives the fully built request bytes
        // together with the callback and timeout.
        return asyncCall("TeamSchedule", "delTeamRemark", __packDelTeamRemark(scheduleId, remarkId), __cb_, timeout, isLocal);
    }

}
