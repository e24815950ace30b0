/*
 * Client stubs for a remote service addressed as "MeetingRoom". For each operation, a static
 * __pack method serialises the arguments into an exactly sized byte array. A static __unpack
 * method turns the returned ResponseNode into an int status and fills caller-supplied holders or
 * lists. A blocking method chains pack, the inherited invoke and unpack, while an async_ method
 * hands the packed bytes and a callback to the inherited asyncCall. The shared instance is built
 * lazily by get(), and this class adds no instance fields.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * invoke and asyncCall come from AaceClient. Each call passes the service string "MeetingRoom" and
 * a method string written out literally, such as "ModifyMeetingRoom" with a capital M, so renaming
 * a Java method does not change what is sent.
 */
public class MeetingRoomClient extends AaceClient
{
    /**
     * Static lock used only inside get() to serialise creation of the shared instance; it is not
     * taken once the instance exists.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Declared volatile so that a thread seeing a non-null reference in the unlocked check of
     * get() also sees the fully constructed object; it starts null and is assigned only inside the
     * lock after a second null check.
     */
    private static volatile MeetingRoomClient uniqInstance = null;
    /**
     * Double-checked lazy initialisation: callers that find the instance null take the lock and
     * only one of them constructs the client. Every later call returns the cached reference
     * without locking.
     */
    public static MeetingRoomClient get()
    {
        // Unlocked first check: once the instance exists this is the only test get() performs, so
        // the common path costs a single volatile read.
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            // Checked again under the lock because another thread may have created the instance
            // between the first check and lock(); without this second test two clients could be
            // built and one reference overwritten.
            if (uniqInstance == null)
            {
                uniqInstance = new MeetingRoomClient();
            }
            // Released whether or not this thread did the construction, so waiting threads can run
            // their own second check, which then finds the instance already set.
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    /**
     * Builds the request body: one leading byte holding the field count, then, for each argument
     * in parameter order, a one-byte tag followed by its encoding. The array is allocated to the
     * exact total first, so it is returned as is with no trimming.
     */
    public static byte[] __packNoticeAdmin(long uid, String title, String msg)
    {
        MessagePacker __packer = new MessagePacker();
        // Size = 1 count byte + 3 tag bytes + the three payloads, hence the constant 4; the same
        // rule gives 3 for two fields, 5 for four and 2 for one in every pack method here. Adding
        // a field means raising this constant and adding its sizeOf term, or the array no longer
        // matches what is written.
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(uid))
            + MessagePacker.sizeOfString(title)
            + MessagePacker.sizeOfString(msg)];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        // In this class tag 2 precedes each long or int argument and tag 3 each String; the
        // unpackers check the same tag values with isTypeMatched before reading replies of those
        // kinds.
        __packer.putByte((byte)2);
        __packer.putLong((long)(uid));
        __packer.putByte((byte)3);
        __packer.putString((String)(title));
        __packer.putByte((byte)3);
        __packer.putString((String)(msg));
        // The packer wrote into __buffer in place, so the array itself is the finished message.
        return __buffer;
    }
    /**
     * Decodes a reply that carries only a status: the transport return code is checked first, and
     * the body is read as a single int only when that code is zero.
     */
    public static int __unpackNoticeAdmin(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        // A nonzero code from the ResponseNode is returned unchanged and the body is never parsed
        // in that case.
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            // The first int of the body is the service's result and becomes the return value; any
            // bytes after it are ignored.
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            // A body too short or malformed to yield that int is reported as the fixed code -90006
            // instead of letting PackException escape.
            return -90006;
        }
    }
    /**
     * Convenience overload: forwards with timeout 10000 and clearOnTimeout true, the same defaults
     * used by every short overload in this class.
     */
    public int noticeAdmin(long uid, String title, String msg)
    {
        return noticeAdmin(uid, title, msg, 10000, true);
    }
    /**
     * Blocking call: packs the arguments, sends them through invoke and decodes the ResponseNode
     * it returns. A result of 0 means both the transport code and the service's int were zero.
     */
    public int noticeAdmin(long uid, String title, String msg, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packNoticeAdmin(uid, title, msg);
        return __unpackNoticeAdmin(
            invoke("MeetingRoom", "noticeAdmin", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    /**
     * Non-blocking form with the default timeout; the reply goes to callback instead of being
     * decoded here.
     */
    public boolean async_noticeAdmin(long uid, String title, String msg, NoticeAdminCallback callback)
    {
        return async_noticeAdmin(uid, title, msg, callback, 10000, true);
    }
    public boolean async_noticeAdmin(long uid, String title, String msg, NoticeAdminCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packNoticeAdmin(uid, title, msg);
        // Returns asyncCall's boolean directly. No status int is produced on this path, and the
        // same packed bytes as the blocking form are sent.
        return asyncCall("MeetingRoom", "noticeAdmin", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two-field variant of the notice request, carrying uid and msg but no title, so the count
     * byte is 2 and the size constant 3.
     */
    public static byte[] __packNoticeAdmin2AddRoom(long uid, String msg)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(uid))
            + MessagePacker.sizeOfString(msg)];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(uid));
        __packer.putByte((byte)3);
        __packer.putString((String)(msg));
        return __buffer;
    }
    /**
     * Same decoding as __unpackNoticeAdmin: transport code first, then one int, with -90006 if
     * that int cannot be read.
     */
    public static int __unpackNoticeAdmin2AddRoom(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int noticeAdmin2AddRoom(long uid, String msg)
    {
        return noticeAdmin2AddRoom(uid, msg, 10000, true);
    }
    /**
     * Sent under the method string "noticeAdmin2AddRoom"; the request differs from noticeAdmin
     * only in having no title field.
     */
    public int noticeAdmin2AddRoom(long uid, String msg, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packNoticeAdmin2AddRoom(uid, msg);
        return __unpackNoticeAdmin2AddRoom(
            invoke("MeetingRoom", "noticeAdmin2AddRoom", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_noticeAdmin2AddRoom(long uid, String msg, NoticeAdmin2AddRoomCallback callback)
    {
        return async_noticeAdmin2AddRoom(uid, msg, callback, 10000, true);
    }
    /**
     * Async counterpart using the same packed body as the blocking overload; callback replaces the
     * decoded int.
     */
    public boolean async_noticeAdmin2AddRoom(long uid, String msg, NoticeAdmin2AddRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packNoticeAdmin2AddRoom(uid, msg);
        return asyncCall("MeetingRoom", "noticeAdmin2AddRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Packs two scalar fields followed by the MeetingRoom struct. The struct contributes
     * __in.size() bytes to the allocation and writes itself via packData, so size() and packData
     * must agree for the array to end exactly full. A null __in throws NullPointerException at
     * size() before any allocation.
     */
    public static byte[] __packAddMeetingRoom(long userId, String name, MeetingRoom __in)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfString(name)
            + __in.size()];
        // The buffer must be attached before any put call, because each put writes at the packer's
        // position inside this array.
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)3);
        __packer.putString((String)(name));
        // Tag 6 introduces an embedded struct, whose own contents follow it. This is the last byte
        // this method writes itself; the rest comes from packData.
        __packer.putByte((byte)6);
        __in.packData(__packer);
        return __buffer;
    }
    /**
     * Two-stage decode used by every reply with outputs. The first try reads the service status
     * and gives -90006 if even that fails. The second try reads the declared outputs, and its
     * failure replaces the status only when the status was 0.
     */
    public static int __unpackAddMeetingRoom(ResponseNode respNode, LongHolder __out)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            // Stored rather than returned so the outputs below can still be read; this int becomes
            // the final result unless output decoding fails while it is 0.
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            // fieldCount() must report at least as many fields as this method reads; fewer is
            // raised as a length error before any output is touched.
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // readFieldHeader consumes the next field's tag and isTypeMatched compares it with 2.
            // A mismatch aborts before readLong, so a field of another kind is never read as a
            // long.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Reached only after both checks pass, so __out keeps whatever value it held before on
            // any earlier failure.
            __out.setValue(__packer.readLong());

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            // Example: status 0 with an empty output section returns -90006; status 7 with the
            // same body returns 7 and leaves __out unchanged. A nonzero return must therefore be
            // checked before the output is used.
            if (__result == 0)
                return -90006;
        }
        return __result;
    }

   	/**
   	* @apiName addMeetingRoom
	* @apiGroup MeetingRoom.接口
	* <p>功能：添加会议室</p >
    */
    public int addMeetingRoom(long userId, String name, MeetingRoom __in, LongHolder __out)
    {
        // Short overload applying timeout 10000 and clearOnTimeout true.
        return addMeetingRoom(userId, name, __in, __out, 10000, true);
    }
    /**
     * __out must be non-null whenever decoding reaches setValue. Calling a method on null throws
     * NullPointerException, which is not a PackException and is not caught by the unpacker.
     */
    public int addMeetingRoom(long userId, String name, MeetingRoom __in, LongHolder __out, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packAddMeetingRoom(userId, name, __in);
        return __unpackAddMeetingRoom(
            invoke("MeetingRoom", "addMeetingRoom", __input, timeout, clearOnTimeout), __out);	/* 调用者应不关心异常  */

    }

   	/**
   	* @apiName addMeetingRoom异步
	* @apiGroup MeetingRoom.接口
	* <p>功能：添加会议室</p >
    */
    public boolean async_addMeetingRoom(long userId, String name, MeetingRoom __in, AddMeetingRoomCallback callback)
    {
        return async_addMeetingRoom(userId, name, __in, callback, 10000, true);
    }
    /**
     * Sends the same request bytes as the blocking form; the callback takes the place of __out.
     */
    public boolean async_addMeetingRoom(long userId, String name, MeetingRoom __in, AddMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packAddMeetingRoom(userId, name, __in);
        return asyncCall("MeetingRoom", "addMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Four fields (userId, roomId, name and the struct), so the count byte is 4 and the size
     * constant 5. The put order defines the message layout, so reordering these calls changes the
     * bytes sent.
     */
    public static byte[] __packModifyMeetingRoom(long userId, long roomId, String name, MeetingRoom __in)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[5 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfString(name)
            + __in.size()];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)3);
        __packer.putString((String)(name));
        __packer.putByte((byte)6);
        __in.packData(__packer);
        return __buffer;
    }
    /**
     * Status-only reply, decoded exactly like __unpackNoticeAdmin.
     */
    public static int __unpackModifyMeetingRoom(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    /**
     * Unlike the other operations this name starts with a capital M, and that spelling is also the
     * method string passed to invoke and asyncCall.
     */
    public int ModifyMeetingRoom(long userId, long roomId, String name, MeetingRoom __in)
    {
        return ModifyMeetingRoom(userId, roomId, name, __in, 10000, true);
    }
    /**
     * Blocking modify: the struct is packed through its own size() and packData, and only a status
     * int comes back.
     */
    public int ModifyMeetingRoom(long userId, long roomId, String name, MeetingRoom __in, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packModifyMeetingRoom(userId, roomId, name, __in);
        return __unpackModifyMeetingRoom(
            invoke("MeetingRoom", "ModifyMeetingRoom", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_ModifyMeetingRoom(long userId, long roomId, String name, MeetingRoom __in, ModifyMeetingRoomCallback callback)
    {
        return async_ModifyMeetingRoom(userId, roomId, name, __in, callback, 10000, true);
    }
    public boolean async_ModifyMeetingRoom(long userId, long roomId, String name, MeetingRoom __in, ModifyMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packModifyMeetingRoom(userId, roomId, name, __in);
        return asyncCall("MeetingRoom", "ModifyMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Three fields, userId and roomId as longs then name as a string, giving size constant 4 and
     * count byte 3.
     */
    public static byte[] __packDeleteMeetingRoom(long userId, long roomId, String name)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfString(name)];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)3);
        __packer.putString((String)(name));
        return __buffer;
    }
    /**
     * Status-only reply: transport code, then the service int, or -90006 if that int is
     * unreadable.
     */
    public static int __unpackDeleteMeetingRoom(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int deleteMeetingRoom(long userId, long roomId, String name)
    {
        return deleteMeetingRoom(userId, roomId, name, 10000, true);
    }
    /**
     * Blocking delete; its int is the transport code, the service status or -90006, in that order
     * of precedence.
     */
    public int deleteMeetingRoom(long userId, long roomId, String name, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDeleteMeetingRoom(userId, roomId, name);
        return __unpackDeleteMeetingRoom(
            invoke("MeetingRoom", "deleteMeetingRoom", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_deleteMeetingRoom(long userId, long roomId, String name, DeleteMeetingRoomCallback callback)
    {
        return async_deleteMeetingRoom(userId, roomId, name, callback, 10000, true);
    }
    public boolean async_deleteMeetingRoom(long userId, long roomId, String name, DeleteMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDeleteMeetingRoom(userId, roomId, name);
        return asyncCall("MeetingRoom", "deleteMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * pageSize is an int field sized with sizeOfInt rather than sizeOfLong, though it is preceded
     * by the same tag 2 as the long fields.
     */
    public static byte[] __packGetRoomList(long userId, long lastRoomId, int pageSize)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(lastRoomId))
            + MessagePacker.sizeOfInt((int)(pageSize))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(lastRoomId));
        __packer.putByte((byte)2);
        __packer.putInt((int)(pageSize));
        return __buffer;
    }
    /**
     * List-returning decode. After the status, the single output is a tag-4 field holding an
     * element count followed by that many MeetingRoom structs. Each element is decoded by
     * MeetingRoom.unpackData from the shared packer.
     */
    public static int __unpackGetRoomList(ResponseNode respNode, ArrayList<MeetingRoom> rooms)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The count is read as an int directly after the tag and is validated before it is
            // used for allocation.
            len = __packer.readInt();
            // Accepts counts from 0 to 10485760 inclusive; a negative or larger count raises a
            // length error, so ensureCapacity never sees it. A count of 0 is valid and leaves
            // rooms unchanged.
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // rooms is appended to, never cleared, so a list that already holds entries ends up
            // with old plus new ones. It must be non-null once status decoding has succeeded.
            rooms.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                // A fresh object per element keeps list entries independent; unpackData moves the
                // shared packer past that element so the next one starts at the right byte.
                MeetingRoom __x = new MeetingRoom();
                __x.unpackData(__packer);
                rooms.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            // Elements added before a failing element stay in rooms. Example: count 3, third
            // element malformed, status 0 → returns -90006 with two rooms already appended.
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    /**
     * Short overload with the default timeout and clearOnTimeout true; results are appended to
     * rooms.
     */
    public int getRoomList(long userId, long lastRoomId, int pageSize, ArrayList<MeetingRoom> rooms)
    {
        return getRoomList(userId, lastRoomId, pageSize, rooms, 10000, true);
    }
    public int getRoomList(long userId, long lastRoomId, int pageSize, ArrayList<MeetingRoom> rooms, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomList(userId, lastRoomId, pageSize);
        return __unpackGetRoomList(
            invoke("MeetingRoom", "getRoomList", __input, timeout, clearOnTimeout), rooms);	/* 调用者应不关心异常  */

    }
    /**
     * Async paging request: same three-field body as the blocking call, with the list delivered
     * through callback instead of an argument.
     */
    public boolean async_getRoomList(long userId, long lastRoomId, int pageSize, GetRoomListCallback callback)
    {
        return async_getRoomList(userId, lastRoomId, pageSize, callback, 10000, true);
    }
    public boolean async_getRoomList(long userId, long lastRoomId, int pageSize, GetRoomListCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomList(userId, lastRoomId, pageSize);
        return asyncCall("MeetingRoom", "getRoomList", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Like __packGetRoomList but with an optional fourth field: the count byte tag is 3 when
     * resourceId is 0 and 4 otherwise, matching the number of fields actually written.
     */
    public static byte[] __packGetRoomListNew(long userId, long lastRoomId, int pageSize ,long resourceId)
    {
        MessagePacker __packer = new MessagePacker();
        // resourceId is only sent when it is set
        byte tag = (resourceId == 0) ? (byte)3 : (byte)4;
        // Base size for the three mandatory fields: 1 count byte + 3 tag bytes = 4, plus their
        // payloads.
        int totalSize = 4 + MessagePacker.sizeOfLong((long)(userId)) + MessagePacker.sizeOfLong((long)(lastRoomId)) + MessagePacker.sizeOfInt((int)(pageSize));
        // Example: resourceId 0 → totalSize stays 4 + three payloads; resourceId 42 → one more tag
        // byte plus sizeOfLong(42). Testing tag here and below keeps the sizing and the writing
        // driven by the same decision.
        if (tag != 3) {
            totalSize += 1 + MessagePacker.sizeOfLong((long) (resourceId));
        }
        byte[] __buffer = new byte[totalSize];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte(tag);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(lastRoomId));
        __packer.putByte((byte)2);
        __packer.putInt((int)(pageSize));
        // Stops after three fields when only three were sized, so the writes never exceed the
        // allocated array.
        if (tag == 3) {
            return __buffer;
        }
        // The fourth field is written only in the four-field case, with the same tag 2 as the
        // other long fields.
        __packer.putByte((byte)2);
        __packer.putLong((long)(resourceId));
        return __buffer;
    }
    /**
     * Same list decode as __unpackGetRoomList, but builds MeetingRoomEle elements into a list of
     * that type with the same 0..10485760 count bound.
     */
    public static int __unpackGetRoomListNew(ResponseNode respNode, ArrayList<MeetingRoomEle> rooms)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rooms.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                MeetingRoomEle __x = new MeetingRoomEle();
                __x.unpackData(__packer);
                rooms.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getRoomListNew(long userId, long lastRoomId, int pageSize, long resourceId, ArrayList<MeetingRoomEle> rooms)
    {
        return getRoomListNew(userId, lastRoomId, pageSize,resourceId, rooms, 10000, true);
    }
    /**
     * resourceId 0 sends the three-field form; any other value, including a negative one, sends
     * four fields.
     */
    public int getRoomListNew(long userId, long lastRoomId, int pageSize,long resourceId, ArrayList<MeetingRoomEle> rooms, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomListNew(userId, lastRoomId, pageSize,resourceId);
        return __unpackGetRoomListNew(
            invoke("MeetingRoom", "getRoomListNew", __input, timeout, clearOnTimeout), rooms);	/* 调用者应不关心异常  */

    }
    /**
     * Async form of getRoomListNew; the same rule on resourceId decides whether three or four
     * fields are sent.
     */
    public boolean async_getRoomListNew(long userId, long lastRoomId, int pageSize,long resourceId, GetRoomListNewCallback callback)
    {
        return async_getRoomListNew(userId, lastRoomId, pageSize,resourceId, callback, 10000, true);
    }
    public boolean async_getRoomListNew(long userId, long lastRoomId, int pageSize,long resourceId, GetRoomListNewCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomListNew(userId, lastRoomId, pageSize,resourceId);
        return asyncCall("MeetingRoom", "getRoomListNew", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Four long fields in the order userId, roomId, startTime, endTime; count byte 4 and size
     * constant 5.
     */
    public static byte[] __packGetRoomDetail(long userId, long roomId, long startTime, long endTime)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[5 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfLong((long)(startTime))
            + MessagePacker.sizeOfLong((long)(endTime))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(startTime));
        __packer.putByte((byte)2);
        __packer.putLong((long)(endTime));
        return __buffer;
    }
    /**
     * Single tag-4 list of BookingInfo, bounded, allocated and appended exactly as in
     * __unpackGetRoomList.
     */
    public static int __unpackGetRoomDetail(ResponseNode respNode, ArrayList<BookingInfo> bookList)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            bookList.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                BookingInfo __x = new BookingInfo();
                __x.unpackData(__packer);
                bookList.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }

   	/**
   	* @apiName getRoomDetail
	* @apiGroup MeetingRoom.接口
	* <p>功能：查询会议室详情</p >
    */
    public int getRoomDetail(long userId, long roomId, long startTime, long endTime, ArrayList<BookingInfo> bookList)
    {
        return getRoomDetail(userId, roomId, startTime, endTime, bookList, 10000, true);
    }
    /**
     * Blocking detail query; bookList is appended to, and it may hold partial results when the
     * return value is nonzero.
     */
    public int getRoomDetail(long userId, long roomId, long startTime, long endTime, ArrayList<BookingInfo> bookList, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomDetail(userId, roomId, startTime, endTime);
        return __unpackGetRoomDetail(
            invoke("MeetingRoom", "getRoomDetail", __input, timeout, clearOnTimeout), bookList);	/* 调用者应不关心异常  */

    }

   	/**
   	* @apiName getRoomDetail异步
	* @apiGroup MeetingRoom.接口
	* <p>功能：查询会议室详情</p >
    */
    public boolean async_getRoomDetail(long userId, long roomId, long startTime, long endTime, GetRoomDetailCallback callback)
    {
        return async_getRoomDetail(userId, roomId, startTime, endTime, callback, 10000, true);
    }
    public boolean async_getRoomDetail(long userId, long roomId, long startTime, long endTime, GetRoomDetailCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetRoomDetail(userId, roomId, startTime, endTime);
        return asyncCall("MeetingRoom", "getRoomDetail", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Packs userId, then the BookingInfo struct after tag 6; the allocation relies on
     * bookInfo.size() equalling what bookInfo.packData writes.
     */
    public static byte[] __packBookMeetingRoom(long userId, BookingInfo bookInfo)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + bookInfo.size()];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)6);
        bookInfo.packData(__packer);
        return __buffer;
    }
    /**
     * Reads one tag-2 long into __out after the status, with the same two-stage error rules as
     * __unpackAddMeetingRoom.
     */
    public static int __unpackBookMeetingRoom(ResponseNode respNode, LongHolder __out)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __out.setValue(__packer.readLong());

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int bookMeetingRoom(long userId, BookingInfo bookInfo, LongHolder __out)
    {
        return bookMeetingRoom(userId, bookInfo, __out, 10000, true);
    }
    /**
     * Blocking booking call; __out receives the long only when transport and output decoding both
     * succeed.
     */
    public int bookMeetingRoom(long userId, BookingInfo bookInfo, LongHolder __out, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packBookMeetingRoom(userId, bookInfo);
        return __unpackBookMeetingRoom(
            invoke("MeetingRoom", "bookMeetingRoom", __input, timeout, clearOnTimeout), __out);	/* 调用者应不关心异常  */

    }
    public boolean async_bookMeetingRoom(long userId, BookingInfo bookInfo, BookMeetingRoomCallback callback)
    {
        return async_bookMeetingRoom(userId, bookInfo, callback, 10000, true);
    }
    public boolean async_bookMeetingRoom(long userId, BookingInfo bookInfo, BookMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packBookMeetingRoom(userId, bookInfo);
        return asyncCall("MeetingRoom", "bookMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two tag-2 longs, userId and bookId; count byte 2 and size constant 3.
     */
    public static byte[] __packCancelBooking(long userId, long bookId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(bookId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(bookId));
        return __buffer;
    }
    /**
     * Status-only reply; no output is read past the first int.
     */
    public static int __unpackCancelBooking(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int cancelBooking(long userId, long bookId)
    {
        return cancelBooking(userId, bookId, 10000, true);
    }
    public int cancelBooking(long userId, long bookId, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCancelBooking(userId, bookId);
        return __unpackCancelBooking(
            invoke("MeetingRoom", "cancelBooking", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_cancelBooking(long userId, long bookId, CancelBookingCallback callback)
    {
        return async_cancelBooking(userId, bookId, callback, 10000, true);
    }
    public boolean async_cancelBooking(long userId, long bookId, CancelBookingCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCancelBooking(userId, bookId);
        return asyncCall("MeetingRoom", "cancelBooking", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Byte-for-byte the same request as __packCancelBooking; only the method string passed to
     * invoke or asyncCall distinguishes the two operations.
     */
    public static byte[] __packCancelBookingByServer(long userId, long bookId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(bookId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(bookId));
        return __buffer;
    }
    public static int __unpackCancelBookingByServer(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int cancelBookingByServer(long userId, long bookId)
    {
        return cancelBookingByServer(userId, bookId, 10000, true);
    }
    public int cancelBookingByServer(long userId, long bookId, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCancelBookingByServer(userId, bookId);
        return __unpackCancelBookingByServer(
            invoke("MeetingRoom", "cancelBookingByServer", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_cancelBookingByServer(long userId, long bookId, CancelBookingByServerCallback callback)
    {
        return async_cancelBookingByServer(userId, bookId, callback, 10000, true);
    }
    public boolean async_cancelBookingByServer(long userId, long bookId, CancelBookingByServerCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCancelBookingByServer(userId, bookId);
        return asyncCall("MeetingRoom", "cancelBookingByServer", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Also laid out like __packCancelBooking; the operation is selected solely by the method
     * string "deleteBooking".
     */
    public static byte[] __packDeleteBooking(long userId, long bookId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(bookId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(bookId));
        return __buffer;
    }
    public static int __unpackDeleteBooking(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int deleteBooking(long userId, long bookId)
    {
        return deleteBooking(userId, bookId, 10000, true);
    }
    public int deleteBooking(long userId, long bookId, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDeleteBooking(userId, bookId);
        return __unpackDeleteBooking(
            invoke("MeetingRoom", "deleteBooking", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_deleteBooking(long userId, long bookId, DeleteBookingCallback callback)
    {
        return async_deleteBooking(userId, bookId, callback, 10000, true);
    }
    public boolean async_deleteBooking(long userId, long bookId, DeleteBookingCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDeleteBooking(userId, bookId);
        return asyncCall("MeetingRoom", "deleteBooking", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Same four-long layout as __packGetRoomDetail, with bookId, beginTime and endTime in the
     * slots of roomId, startTime and endTime.
     */
    public static byte[] __packEditBookingTime(long userId, long bookId, long beginTime, long endTime)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[5 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(bookId))
            + MessagePacker.sizeOfLong((long)(beginTime))
            + MessagePacker.sizeOfLong((long)(endTime))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(bookId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(beginTime));
        __packer.putByte((byte)2);
        __packer.putLong((long)(endTime));
        return __buffer;
    }
    /**
     * One tag-2 long output. __out stays untouched when the transport code is nonzero, when the
     * status cannot be read, or when the output is missing or of another kind.
     */
    public static int __unpackEditBookingTime(ResponseNode respNode, LongHolder __out)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __out.setValue(__packer.readLong());

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int editBookingTime(long userId, long bookId, long beginTime, long endTime, LongHolder __out)
    {
        return editBookingTime(userId, bookId, beginTime, endTime, __out, 10000, true);
    }
    /**
     * Blocking edit of a booking's time range; both times are sent as given, with no ordering
     * check here.
     */
    public int editBookingTime(long userId, long bookId, long beginTime, long endTime, LongHolder __out, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEditBookingTime(userId, bookId, beginTime, endTime);
        return __unpackEditBookingTime(
            invoke("MeetingRoom", "editBookingTime", __input, timeout, clearOnTimeout), __out);	/* 调用者应不关心异常  */

    }
    public boolean async_editBookingTime(long userId, long bookId, long beginTime, long endTime, EditBookingTimeCallback callback)
    {
        return async_editBookingTime(userId, bookId, beginTime, endTime, callback, 10000, true);
    }
    public boolean async_editBookingTime(long userId, long bookId, long beginTime, long endTime, EditBookingTimeCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEditBookingTime(userId, bookId, beginTime, endTime);
        return asyncCall("MeetingRoom", "editBookingTime", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Packs userId plus a BookingParam struct after tag 6; the allocation depends on book.size()
     * matching book.packData.
     */
    public static byte[] __packEditBookingInfo(long userId, BookingParam book)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + book.size()];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)6);
        book.packData(__packer);
        return __buffer;
    }
    /**
     * Status-only reply for the booking edit.
     */
    public static int __unpackEditBookingInfo(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int editBookingInfo(long userId, BookingParam book)
    {
        return editBookingInfo(userId, book, 10000, true);
    }
    public int editBookingInfo(long userId, BookingParam book, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEditBookingInfo(userId, book);
        return __unpackEditBookingInfo(
            invoke("MeetingRoom", "editBookingInfo", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_editBookingInfo(long userId, BookingParam book, EditBookingInfoCallback callback)
    {
        return async_editBookingInfo(userId, book, callback, 10000, true);
    }
    public boolean async_editBookingInfo(long userId, BookingParam book, EditBookingInfoCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEditBookingInfo(userId, book);
        return asyncCall("MeetingRoom", "editBookingInfo", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Same layout as __packDeleteMeetingRoom: two longs followed by a name string.
     */
    public static byte[] __packDisableMeetingRoom(long userId, long roomId, String name)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfString(name)];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)3);
        __packer.putString((String)(name));
        return __buffer;
    }
    public static int __unpackDisableMeetingRoom(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int disableMeetingRoom(long userId, long roomId, String name)
    {
        return disableMeetingRoom(userId, roomId, name, 10000, true);
    }
    public int disableMeetingRoom(long userId, long roomId, String name, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDisableMeetingRoom(userId, roomId, name);
        return __unpackDisableMeetingRoom(
            invoke("MeetingRoom", "disableMeetingRoom", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_disableMeetingRoom(long userId, long roomId, String name, DisableMeetingRoomCallback callback)
    {
        return async_disableMeetingRoom(userId, roomId, name, callback, 10000, true);
    }
    public boolean async_disableMeetingRoom(long userId, long roomId, String name, DisableMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packDisableMeetingRoom(userId, roomId, name);
        return asyncCall("MeetingRoom", "disableMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two longs and no name string, so the body is shorter than the disable request.
     */
    public static byte[] __packEnableMeetingRoom(long userId, long roomId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        return __buffer;
    }
    public static int __unpackEnableMeetingRoom(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int enableMeetingRoom(long userId, long roomId)
    {
        return enableMeetingRoom(userId, roomId, 10000, true);
    }
    public int enableMeetingRoom(long userId, long roomId, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEnableMeetingRoom(userId, roomId);
        return __unpackEnableMeetingRoom(
            invoke("MeetingRoom", "enableMeetingRoom", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_enableMeetingRoom(long userId, long roomId, EnableMeetingRoomCallback callback)
    {
        return async_enableMeetingRoom(userId, roomId, callback, 10000, true);
    }
    public boolean async_enableMeetingRoom(long userId, long roomId, EnableMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packEnableMeetingRoom(userId, roomId);
        return asyncCall("MeetingRoom", "enableMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * The first field is roomId, not a user id; startTime and pageSize follow, the last sized as
     * an int.
     */
    public static byte[] __packGetBookingList(long roomId, long startTime, int pageSize)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfLong((long)(startTime))
            + MessagePacker.sizeOfInt((int)(pageSize))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(startTime));
        __packer.putByte((byte)2);
        __packer.putInt((int)(pageSize));
        return __buffer;
    }
    /**
     * Decodes a tag-4 list of BookingInfo into list, appending and keeping any elements parsed
     * before a failure.
     */
    public static int __unpackGetBookingList(ResponseNode respNode, ArrayList<BookingInfo> list)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            list.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                BookingInfo __x = new BookingInfo();
                __x.unpackData(__packer);
                list.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }

   	/**
   	* @apiName getBookingList
	* @apiGroup MeetingRoom.接口
	* <p>功能：查询预定会议列表</p >
    */
    public int getBookingList(long roomId, long startTime, int pageSize, ArrayList<BookingInfo> list)
    {
        return getBookingList(roomId, startTime, pageSize, list, 10000, true);
    }
    /**
     * Blocking booking-list query: pack, invoke and the list decode above, with list as the
     * caller's output.
     */
    public int getBookingList(long roomId, long startTime, int pageSize, ArrayList<BookingInfo> list, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingList(roomId, startTime, pageSize);
        return __unpackGetBookingList(
            invoke("MeetingRoom", "getBookingList", __input, timeout, clearOnTimeout), list);	/* 调用者应不关心异常  */

    }

   	/**
   	* @apiName getBookingList异步
	* @apiGroup MeetingRoom.接口
	* <p>功能：查询预定会议列表</p >
    */
    public boolean async_getBookingList(long roomId, long startTime, int pageSize, GetBookingListCallback callback)
    {
        return async_getBookingList(roomId, startTime, pageSize, callback, 10000, true);
    }
    public boolean async_getBookingList(long roomId, long startTime, int pageSize, GetBookingListCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingList(roomId, startTime, pageSize);
        return asyncCall("MeetingRoom", "getBookingList", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Single field: count byte 1 and size constant 2 (one count byte plus one tag byte).
     */
    public static byte[] __packGetBookingListInProgress(long userId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[2 + MessagePacker.sizeOfLong((long)(userId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)1);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        return __buffer;
    }
    /**
     * List of BookingInfo appended to bookList under the usual count bound and error rules.
     */
    public static int __unpackGetBookingListInProgress(ResponseNode respNode, ArrayList<BookingInfo> bookList)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            bookList.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                BookingInfo __x = new BookingInfo();
                __x.unpackData(__packer);
                bookList.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getBookingListInProgress(long userId, ArrayList<BookingInfo> bookList)
    {
        return getBookingListInProgress(userId, bookList, 10000, true);
    }
    public int getBookingListInProgress(long userId, ArrayList<BookingInfo> bookList, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingListInProgress(userId);
        return __unpackGetBookingListInProgress(
            invoke("MeetingRoom", "getBookingListInProgress", __input, timeout, clearOnTimeout), bookList);	/* 调用者应不关心异常  */

    }
    public boolean async_getBookingListInProgress(long userId, GetBookingListInProgressCallback callback)
    {
        return async_getBookingListInProgress(userId, callback, 10000, true);
    }
    public boolean async_getBookingListInProgress(long userId, GetBookingListInProgressCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingListInProgress(userId);
        return asyncCall("MeetingRoom", "getBookingListInProgress", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Layout matches __packGetBookingList, with endTime in the second slot.
     */
    public static byte[] __packGetBookingListInHistory(long roomId, long endTime, int pageSize)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfLong((long)(endTime))
            + MessagePacker.sizeOfInt((int)(pageSize))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(endTime));
        __packer.putByte((byte)2);
        __packer.putInt((int)(pageSize));
        return __buffer;
    }
    /**
     * Same BookingInfo list decode as __unpackGetBookingList, filling the caller's list in place.
     */
    public static int __unpackGetBookingListInHistory(ResponseNode respNode, ArrayList<BookingInfo> list)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            list.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                BookingInfo __x = new BookingInfo();
                __x.unpackData(__packer);
                list.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getBookingListInHistory(long roomId, long endTime, int pageSize, ArrayList<BookingInfo> list)
    {
        return getBookingListInHistory(roomId, endTime, pageSize, list, 10000, true);
    }
    public int getBookingListInHistory(long roomId, long endTime, int pageSize, ArrayList<BookingInfo> list, int timeout,
                                       boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingListInHistory(roomId, endTime, pageSize);
        return __unpackGetBookingListInHistory(
            invoke("MeetingRoom", "getBookingListInHistory", __input, timeout, clearOnTimeout), list);	/* 调用者应不关心异常  */

    }
    public boolean async_getBookingListInHistory(long roomId, long endTime, int pageSize, GetBookingListInHistoryCallback callback)
    {
        return async_getBookingListInHistory(roomId, endTime, pageSize, callback, 10000, true);
    }
    public boolean async_getBookingListInHistory(long roomId, long endTime, int pageSize, GetBookingListInHistoryCallback callback,
                                                 int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingListInHistory(roomId, endTime, pageSize);
        return asyncCall("MeetingRoom", "getBookingListInHistory", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Single-field request carrying userId, laid out like __packGetBookingListInProgress.
     */
    public static byte[] __packGetApproveListInProgress(long userId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[2 + MessagePacker.sizeOfLong((long)(userId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)1);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        return __buffer;
    }
    /**
     * Decodes a tag-4 list of BookingApproval structs with the 0..10485760 count bound, appending
     * to approvals.
     */
    public static int __unpackGetApproveListInProgress(ResponseNode respNode, ArrayList<BookingApproval> approvals)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            approvals.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                BookingApproval __x = new BookingApproval();
                __x.unpackData(__packer);
                approvals.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getApproveListInProgress(long userId, ArrayList<BookingApproval> approvals)
    {
        return getApproveListInProgress(userId, approvals, 10000, true);
    }
    public int getApproveListInProgress(long userId, ArrayList<BookingApproval> approvals, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetApproveListInProgress(userId);
        return __unpackGetApproveListInProgress(
            invoke("MeetingRoom", "getApproveListInProgress", __input, timeout, clearOnTimeout), approvals);	/* 调用者应不关心异常  */

    }
    public boolean async_getApproveListInProgress(long userId, GetApproveListInProgressCallback callback)
    {
        return async_getApproveListInProgress(userId, callback, 10000, true);
    }
    public boolean async_getApproveListInProgress(long userId, GetApproveListInProgressCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetApproveListInProgress(userId);
        return asyncCall("MeetingRoom", "getApproveListInProgress", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Same three-field layout as __packGetBookingList: roomId, startTime and then pageSize as an
     * int.
     */
    public static byte[] __packGetApproveListInHistory(long roomId, long startTime, int pageSize)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(roomId))
            + MessagePacker.sizeOfLong((long)(startTime))
            + MessagePacker.sizeOfInt((int)(pageSize))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(startTime));
        __packer.putByte((byte)2);
        __packer.putInt((int)(pageSize));
        return __buffer;
    }
    /**
     * Decodes ApproveElem entries into logs, appending rather than replacing existing entries.
     */
    public static int __unpackGetApproveListInHistory(ResponseNode respNode, ArrayList<ApproveElem> logs)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            logs.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                ApproveElem __x = new ApproveElem();
                __x.unpackData(__packer);
                logs.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getApproveListInHistory(long roomId, long startTime, int pageSize, ArrayList<ApproveElem> logs)
    {
        return getApproveListInHistory(roomId, startTime, pageSize, logs, 10000, true);
    }
    public int getApproveListInHistory(long roomId, long startTime, int pageSize, ArrayList<ApproveElem> logs, int timeout,
                                       boolean clearOnTimeout)
    {
        byte[] __input = __packGetApproveListInHistory(roomId, startTime, pageSize);
        return __unpackGetApproveListInHistory(
            invoke("MeetingRoom", "getApproveListInHistory", __input, timeout, clearOnTimeout), logs);	/* 调用者应不关心异常  */

    }
    public boolean async_getApproveListInHistory(long roomId, long startTime, int pageSize, GetApproveListInHistoryCallback callback)
    {
        return async_getApproveListInHistory(roomId, startTime, pageSize, callback, 10000, true);
    }
    public boolean async_getApproveListInHistory(long roomId, long startTime, int pageSize, GetApproveListInHistoryCallback callback,
                                                 int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetApproveListInHistory(roomId, startTime, pageSize);
        return asyncCall("MeetingRoom", "getApproveListInHistory", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two longs, userId then bookId.
     */
    public static byte[] __packGetBookingDetail(long userId, long bookId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(bookId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(bookId));
        return __buffer;
    }
    /**
     * Two struct outputs read in fixed order, room then booking, each preceded by its own tag-6
     * header. The structs are filled in place by unpackData rather than replaced.
     */
    public static int __unpackGetBookingDetail(ResponseNode respNode, MeetingRoom room, BookingInfo bookInfo)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            // Both structs must be declared; with fewer than two fields this fails before either
            // is read.
            if (__packer.fieldCount() < 2)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null room is replaced by a local object so its bytes are still consumed and the
            // booking after it can be reached. That object is not handed back to the caller.
            if (room == null) {
                room = new MeetingRoom();
            }
            ((com.belrebex.protocol.meetingroom.MeetingRoom)room).unpackData(__packer);
            // Read only after room.unpackData has moved the packer past the first struct, so the
            // two reads cannot be swapped.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Same null handling as room: a caller passing null still gets the status but receives
            // no booking data.
            if (bookInfo == null) {
                bookInfo = new BookingInfo();
            }
            ((com.belrebex.protocol.meetingroom.BookingInfo)bookInfo).unpackData(__packer);

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            // If the room parsed but the booking failed, room keeps its newly decoded contents
            // while the return is -90006 when the status was 0.
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int getBookingDetail(long userId, long bookId, MeetingRoom room, BookingInfo bookInfo)
    {
        return getBookingDetail(userId, bookId, room, bookInfo, 10000, true);
    }
    /**
     * room and bookInfo are the output slots. Passing existing objects is how the caller receives
     * the data, since the unpacker fills them in place.
     */
    public int getBookingDetail(long userId, long bookId, MeetingRoom room, BookingInfo bookInfo, int timeout,
                                boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingDetail(userId, bookId);
        return __unpackGetBookingDetail(
            invoke("MeetingRoom", "getBookingDetail", __input, timeout, clearOnTimeout), room, bookInfo);	/* 调用者应不关心异常  */

    }
    /**
     * Takes no output objects; any decoded data reaches the caller through callback.
     */
    public boolean async_getBookingDetail(long userId, long bookId, GetBookingDetailCallback callback)
    {
        return async_getBookingDetail(userId, bookId, callback, 10000, true);
    }
    public boolean async_getBookingDetail(long userId, long bookId, GetBookingDetailCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packGetBookingDetail(userId, bookId);
        return asyncCall("MeetingRoom", "getBookingDetail", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Three longs: userId, startTime and endTime; count byte 3 and size constant 4.
     */
    public static byte[] __packSelectMeetingRoom(long userId, long startTime, long endTime)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[4 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(startTime))
            + MessagePacker.sizeOfLong((long)(endTime))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(startTime));
        __packer.putByte((byte)2);
        __packer.putLong((long)(endTime));
        return __buffer;
    }
    /**
     * Three tag-4 lists in fixed order: MyBookedRoom entries, then MeetingRoom entries for
     * recommendRooms, then MeetingRoom entries for busyRooms. Each list has its own count check
     * and is appended to the matching caller list.
     */
    public static int __unpackSelectMeetingRoom(ResponseNode respNode, ArrayList<MyBookedRoom> bookedMeetingRooms, ArrayList<MeetingRoom> recommendRooms, ArrayList<MeetingRoom> busyRooms)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            int i, len;
            // All three lists must be declared up front; fewer than 3 fields fails before the
            // first list is read.
            if (__packer.fieldCount() < 3)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            bookedMeetingRooms.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                MyBookedRoom __x = new MyBookedRoom();
                __x.unpackData(__packer);
                bookedMeetingRooms.add(__x);
            }
            // Header of the second list, reached only after every element of the first has been
            // consumed.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            recommendRooms.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                MeetingRoom __x = new MeetingRoom();
                __x.unpackData(__packer);
                recommendRooms.add(__x);
            }
            // Third list; a failure from here on leaves the first two lists already filled.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            len = __packer.readInt();
            if ((len > 10485760) || (len < 0))
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            busyRooms.ensureCapacity(len);
            for (i=0; i<len; i++)
            {
                MeetingRoom __x = new MeetingRoom();
                __x.unpackData(__packer);
                busyRooms.add(__x);
            }

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            // Example: status 0, two booked rooms decoded, then a second-list count of -1 → length
            // error, return -90006. bookedMeetingRooms then holds two new entries and the other
            // lists are unchanged.
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int selectMeetingRoom(long userId, long startTime, long endTime, ArrayList<MyBookedRoom> bookedMeetingRooms, ArrayList<MeetingRoom> recommendRooms, ArrayList<MeetingRoom> busyRooms)
    {
        return selectMeetingRoom(userId, startTime, endTime, bookedMeetingRooms, recommendRooms, busyRooms, 10000, true);
    }
    /**
     * All three lists must be non-null, since each is used as soon as decoding reaches it.
     */
    public int selectMeetingRoom(long userId, long startTime, long endTime, ArrayList<MyBookedRoom> bookedMeetingRooms, ArrayList<MeetingRoom> recommendRooms, ArrayList<MeetingRoom> busyRooms, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packSelectMeetingRoom(userId, startTime, endTime);
        return __unpackSelectMeetingRoom(
            invoke("MeetingRoom", "selectMeetingRoom", __input, timeout, clearOnTimeout), bookedMeetingRooms, recommendRooms, busyRooms);	/* 调用者应不关心异常  */

    }
    public boolean async_selectMeetingRoom(long userId, long startTime, long endTime, SelectMeetingRoomCallback callback)
    {
        return async_selectMeetingRoom(userId, startTime, endTime, callback, 10000, true);
    }
    public boolean async_selectMeetingRoom(long userId, long startTime, long endTime, SelectMeetingRoomCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packSelectMeetingRoom(userId, startTime, endTime);
        return asyncCall("MeetingRoom", "selectMeetingRoom", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two longs, userId then roomId; count byte 2 and size constant 3.
     */
    public static byte[] __packCheckIfNeedApprove(long userId, long roomId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        return __buffer;
    }
    /**
     * Single boolean output read after tag 1 into needApprove through setFlag.
     */
    public static int __unpackCheckIfNeedApprove(ResponseNode respNode, BooleanHolder needApprove)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            if (__packer.fieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 1 is the value checked before each readBoolean in this class.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // needApprove changes only when this line runs, so a nonzero return may come with
            // either its old flag or a newly read one.
            needApprove.setFlag(__packer.readBoolean());

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int checkIfNeedApprove(long userId, long roomId, BooleanHolder needApprove)
    {
        return checkIfNeedApprove(userId, roomId, needApprove, 10000, true);
    }
    public int checkIfNeedApprove(long userId, long roomId, BooleanHolder needApprove, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCheckIfNeedApprove(userId, roomId);
        return __unpackCheckIfNeedApprove(
            invoke("MeetingRoom", "checkIfNeedApprove", __input, timeout, clearOnTimeout), needApprove);	/* 调用者应不关心异常  */

    }
    public boolean async_checkIfNeedApprove(long userId, long roomId, CheckIfNeedApproveCallback callback)
    {
        return async_checkIfNeedApprove(userId, roomId, callback, 10000, true);
    }
    public boolean async_checkIfNeedApprove(long userId, long roomId, CheckIfNeedApproveCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCheckIfNeedApprove(userId, roomId);
        return asyncCall("MeetingRoom", "checkIfNeedApprove", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    public static byte[] __packCheckIfCanApprove(long userId, long roomId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(roomId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(roomId));
        return __buffer;
    }
    /**
     * Two outputs in order: a tag-1 boolean into canApprove, then a tag-3 string into errmsg.
     */
    public static int __unpackCheckIfCanApprove(ResponseNode respNode, BooleanHolder canApprove, StringHolder errmsg)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            __result = __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 框架结果如有异常则置错误码 */
            return -90006;
        }
        try
        {
            // Both outputs must be declared; with fewer than two fields neither holder is touched.
            if (__packer.fieldCount() < 2)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            canApprove.setFlag(__packer.readBoolean());
            // Checked only after canApprove has been set, so a malformed string leaves canApprove
            // updated and errmsg unchanged.
            if (!MessagePacker.isTypeMatched(__packer.readFieldHeader().type,(byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            errmsg.setValue(__packer.readString());

        }
        catch (com.belrebex.component.aace.packer.PackException e) {	/* 业务结果如有异常，框架结果为0则置错误码 */
            if (__result == 0)
                return -90006;
        }
        return __result;
    }
    public int checkIfCanApprove(long userId, long roomId, BooleanHolder canApprove, StringHolder errmsg)
    {
        return checkIfCanApprove(userId, roomId, canApprove, errmsg, 10000, true);
    }
    public int checkIfCanApprove(long userId, long roomId, BooleanHolder canApprove, StringHolder errmsg, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCheckIfCanApprove(userId, roomId);
        return __unpackCheckIfCanApprove(
            invoke("MeetingRoom", "checkIfCanApprove", __input, timeout, clearOnTimeout), canApprove, errmsg);	/* 调用者应不关心异常  */

    }
    public boolean async_checkIfCanApprove(long userId, long roomId, CheckIfCanApproveCallback callback)
    {
        return async_checkIfCanApprove(userId, roomId, callback, 10000, true);
    }
    public boolean async_checkIfCanApprove(long userId, long roomId, CheckIfCanApproveCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packCheckIfCanApprove(userId, roomId);
        return asyncCall("MeetingRoom", "checkIfCanApprove", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }
    /**
     * Two longs, userId then orderId; count byte 2 and size constant 3.
     */
    public static byte[] __packSendInvitation(long userId, long orderId)
    {
        MessagePacker __packer = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOfLong((long)(userId))
            + MessagePacker.sizeOfLong((long)(orderId))];
        __packer.setPackBuffer(__buffer);
        /* 加包头 */
        __packer.putByte((byte)2);
        __packer.putByte((byte)2);
        __packer.putLong((long)(userId));
        __packer.putByte((byte)2);
        __packer.putLong((long)(orderId));
        return __buffer;
    }
    /**
     * Status-only reply; the first body int is the result, or -90006 if it cannot be read.
     */
    public static int __unpackSendInvitation(ResponseNode respNode)
    {
        int __result = respNode.getRetcode();
        if (__result != 0) return __result;

        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(respNode.getRspdata());
        try
        {
            return __packer.readInt();
        }
        catch (com.belrebex.component.aace.packer.PackException e)
        {
            return -90006;
        }
    }
    public int sendInvitation(long userId, long orderId)
    {
        return sendInvitation(userId, orderId, 10000, true);
    }
    /**
     * Blocking send; the returned int is the transport code, the service status or -90006.
     */
    public int sendInvitation(long userId, long orderId, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packSendInvitation(userId, orderId);
        return __unpackSendInvitation(
            invoke("MeetingRoom", "sendInvitation", __input, timeout, clearOnTimeout));	/* 调用者应不关心异常  */

    }
    public boolean async_sendInvitation(long userId, long orderId, SendInvitationCallback callback)
    {
        return async_sendInvitation(userId, orderId, callback, 10000, true);
    }
    /**
     * Async send with explicit timeout and clearOnTimeout, passing the packed body and callback to
     * asyncCall.
     */
    public boolean async_sendInvitation(long userId, long orderId, SendInvitationCallback callback, int timeout, boolean clearOnTimeout)
    {
        byte[] __input = __packSendInvitation(userId, orderId);
        return asyncCall("MeetingRoom", "sendInvitation", __input, callback, timeout, clearOnTimeout);	/* 调用者应不关心异常  */

    }

}
