/*
 * Client stub for the remote VideoMeetingCenter service, shared through one lazily created
 * instance. Each call pairs a static pack method with a static unpack method. The pack method
 * sizes a byte array exactly, then writes a field count followed by type-tagged fields. The unpack
 * method turns a ResponseNode into an int: the transport return code when non-zero, otherwise the
 * decoded result, or -90006 when decoding fails. Synchronous wrappers run pack, invoke and unpack
 * in turn, and async wrappers hand the packed bytes and a callback to asyncCall. notifyUserStatus
 * is one-way and has no unpack step.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class VideoMeetingCenterClient extends AaceClient
{
    
	/**
	 * Volatile so a thread reading it without the lock sees a fully constructed instance once it
	 * is non-null.
	 */
	private static volatile VideoMeetingCenterClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	
	/**
	 * Double-checked creation: the unlocked test skips the lock once the instance exists. The
	 * second test under the lock stops two threads that both saw null from each building one.
	 */
	public static VideoMeetingCenterClient get()
	{
		if (uniqInstance == null)
		{
			uniqLock_.lock();
			if (uniqInstance == null)
			{
				uniqInstance = new VideoMeetingCenterClient();
			}
			uniqLock_.unlock();
		}
		
		return uniqInstance;
	}
	
	
	/**
	 * Buffer size is the field-count byte plus one type byte per field (3 here) plus the encoded
	 * value sizes. The first putByte writes that two fields follow, and each value is then
	 * preceded by its type tag, 2 for both the long and the int.
	 */
	public static byte[] __packSetUserSelfStatus(long uid,int meetingRoomStatus) 
    {
        MessagePacker __pk = new MessagePacker();

        byte[] __buffer;
        __buffer= new byte[3+MessagePacker.sizeOfLong(uid)+MessagePacker.sizeOfInt(meetingRoomStatus)];
        __pk.setPackBuffer(__buffer);

        __pk.putByte((byte)2);
        
        __pk.putByte((byte)2);
        __pk.putLong(uid);
        
    	/*会议室状态*/
        __pk.putByte((byte)2);
        __pk.putInt(meetingRoomStatus);

        return __buffer;
    }

    /**
     * A zero return code leads to reading a single int from the response data as the service's
     * result. A PackException while reading it maps to -90006.
     */
    public static int __unpackSetUserSelfStatus(ResponseNode responseNode)
    {
        int __retcode = responseNode.getRetcode();

        if (__retcode != 0)
        {
            return __retcode;
        }

        MessagePacker __pk = new MessagePacker();

        __pk.setUnpackBuffer(responseNode.getRspdata());
        try
        {
            int __r1;
            __r1 = __pk.getInt();
            return __r1;
        }
        catch (PackException ex)
        {
            return -90006;
        }
    }

	

    /**
     * Blocking form with the default timeout 10000 and ascii true, both passed through to invoke.
     */
    public int setUserSelfStatus(long uid,int meetingRoomStatus) 
    {
        return setUserSelfStatus(uid,meetingRoomStatus, 10000, true);
    }

	public int setUserSelfStatus(long uid,int meetingRoomStatus, int timeout, boolean ascii) 
    {
        return __unpackSetUserSelfStatus(invoke("VideoMeetingCenter", "setUserSelfStatus", __packSetUserSelfStatus(uid,meetingRoomStatus), timeout, ascii));
    }
	/**
	 * The boolean only tells whether asyncCall accepted the request. The reply reaches cb later,
	 * and SetUserSelfStatusCallback decodes it with __unpackSetUserSelfStatus.
	 */
	public boolean async_setUserSelfStatus(long uid,int meetingRoomStatus, SetUserSelfStatusCallback cb)
    {
        return async_setUserSelfStatus(uid,meetingRoomStatus, cb, 10000, true);
    }

    public boolean async_setUserSelfStatus(long uid,int meetingRoomStatus, SetUserSelfStatusCallback cb,int timeout, boolean ascii)
    {
        return asyncCall("VideoMeetingCenter", "setUserSelfStatus", __packSetUserSelfStatus(uid,meetingRoomStatus), cb, timeout, ascii);
    }

	/**
	 * Same layout as __packSetUserSelfStatus with a string field added. There are four header
	 * bytes (count 3 plus three type tags), and tag 3 marks the string.
	 */
	public static byte[] __packSetUserAdminStatus(long uid,String videoConfId,int meetingRoomStatus) 
    {
        MessagePacker __pk = new MessagePacker();

        byte[] __buffer;
        __buffer= new byte[4+MessagePacker.sizeOfLong(uid)+MessagePacker.sizeOfString(videoConfId)+MessagePacker.sizeOfInt(meetingRoomStatus)];
        __pk.setPackBuffer(__buffer);

        __pk.putByte((byte)3);
        
        __pk.putByte((byte)2);
        __pk.putLong(uid);
        
    	/*视频id*/
        __pk.putByte((byte)3);
        __pk.putString(videoConfId);
        
    	/*会议室状态*/
        __pk.putByte((byte)2);
        __pk.putInt(meetingRoomStatus);

        return __buffer;
    }

    /**
     * Decodes exactly like __unpackSetUserSelfStatus: a non-zero return code first, then one int,
     * with -90006 on a decoding failure.
     */
    public static int __unpackSetUserAdminStatus(ResponseNode responseNode)
    {
        int __retcode = responseNode.getRetcode();

        if (__retcode != 0)
        {
            return __retcode;
        }

        MessagePacker __pk = new MessagePacker();

        __pk.setUnpackBuffer(responseNode.getRspdata());
        try
        {
            int __r1;
            __r1 = __pk.getInt();
            return __r1;
        }
        catch (PackException ex)
        {
            return -90006;
        }
    }

	

    public int setUserAdminStatus(long uid,String videoConfId,int meetingRoomStatus) 
    {
        return setUserAdminStatus(uid,videoConfId,meetingRoomStatus, 10000, true);
    }

	public int setUserAdminStatus(long uid,String videoConfId,int meetingRoomStatus, int timeout, boolean ascii) 
    {
        return __unpackSetUserAdminStatus(invoke("VideoMeetingCenter", "setUserAdminStatus", __packSetUserAdminStatus(uid,videoConfId,meetingRoomStatus), timeout, ascii));
    }
	public boolean async_setUserAdminStatus(long uid,String videoConfId,int meetingRoomStatus, SetUserAdminStatusCallback cb)
    {
        return async_setUserAdminStatus(uid,videoConfId,meetingRoomStatus, cb, 10000, true);
    }

    public boolean async_setUserAdminStatus(long uid,String videoConfId,int meetingRoomStatus, SetUserAdminStatusCallback cb,int timeout, boolean ascii)
    {
        return asyncCall("VideoMeetingCenter", "setUserAdminStatus", __packSetUserAdminStatus(uid,videoConfId,meetingRoomStatus), cb, timeout, ascii);
    }

	/**
	 * Byte layout is identical to __packSetUserSelfStatus. Only the method name passed to invoke
	 * or asyncCall tells the two requests apart.
	 */
	public static byte[] __packSetGlobalStatus(long uid,int meetingRoomStatus) 
    {
        MessagePacker __pk = new MessagePacker();

        byte[] __buffer;
        __buffer= new byte[3+MessagePacker.sizeOfLong(uid)+MessagePacker.sizeOfInt(meetingRoomStatus)];
        __pk.setPackBuffer(__buffer);

        __pk.putByte((byte)2);
        
        __pk.putByte((byte)2);
        __pk.putLong(uid);
        
    	/*会议状态*/
        __pk.putByte((byte)2);
        __pk.putInt(meetingRoomStatus);

        return __buffer;
    }

    public static int __unpackSetGlobalStatus(ResponseNode responseNode)
    {
        int __retcode = responseNode.getRetcode();

        if (__retcode != 0)
        {
            return __retcode;
        }

        MessagePacker __pk = new MessagePacker();

        __pk.setUnpackBuffer(responseNode.getRspdata());
        try
        {
            int __r1;
            __r1 = __pk.getInt();
            return __r1;
        }
        catch (PackException ex)
        {
            return -90006;
        }
    }

	

    public int setGlobalStatus(long uid,int meetingRoomStatus) 
    {
        return setGlobalStatus(uid,meetingRoomStatus, 10000, true);
    }

	public int setGlobalStatus(long uid,int meetingRoomStatus, int timeout, boolean ascii) 
    {
        return __unpackSetGlobalStatus(invoke("VideoMeetingCenter", "setGlobalStatus", __packSetGlobalStatus(uid,meetingRoomStatus), timeout, ascii));
    }
	public boolean async_setGlobalStatus(long uid,int meetingRoomStatus, SetGlobalStatusCallback cb)
    {
        return async_setGlobalStatus(uid,meetingRoomStatus, cb, 10000, true);
    }

    public boolean async_setGlobalStatus(long uid,int meetingRoomStatus, SetGlobalStatusCallback cb,int timeout, boolean ascii)
    {
        return asyncCall("VideoMeetingCenter", "setGlobalStatus", __packSetGlobalStatus(uid,meetingRoomStatus), cb, timeout, ascii);
    }

	/**
	 * Single-field request: a count byte of 1, the type tag, then the uid, so the buffer is 2
	 * bytes plus the long's encoded size.
	 */
	public static byte[] __packGetUserStatus(long uid) 
    {
        MessagePacker __pk = new MessagePacker();

        byte[] __buffer;
        __buffer= new byte[2+MessagePacker.sizeOfLong(uid)];
        __pk.setPackBuffer(__buffer);

        __pk.putByte((byte)1);
        
        __pk.putByte((byte)2);
        __pk.putLong(uid);

        return __buffer;
    }

    /**
     * Reads the result int first and the list second. Entries are appended to the caller's list,
     * which is not cleared, and elements decoded before a failure stay in it.
     */
    public static int __unpackGetUserStatus(ResponseNode responseNode,java.util.ArrayList<VideoUserStatus> userStatus)
    {
        int __retcode = responseNode.getRetcode();

        if (__retcode != 0)
        {
            return __retcode;
        }

        MessagePacker __pk = new MessagePacker();

        __pk.setUnpackBuffer(responseNode.getRspdata());
        int __r1;
        try
        {
            __r1 = __pk.getInt();
        }
        catch (PackException ex)
        {
            return -90006;
        }
        try
        {
            // The list is carried as a field of a struct whose count byte comes first. A count
            // below 1 means the list is absent and is treated as a length error.
            if (__pk.getByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            if (!MessagePacker.matchType(__pk.getFieldType().baseType, (byte)4))
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            int len0;
            // The length is bounded to 0..10485760 before ensureCapacity, so a corrupt count
            // cannot request a huge allocation.
            len0 = __pk.getInt();
            if ((len0 > 10485760) || (len0 < 0))
            	throw new PackException(3, "PACK_LENGTH_ERROR");
            
            userStatus.ensureCapacity(len0);
            for (int __ii0 = 0; __ii0 < len0; ++__ii0)
            {
                VideoUserStatus __t1 = new VideoUserStatus();
                // Each element decodes itself from the shared packer, so elements are read
                // strictly in order. A PackException in any element aborts the remaining ones.
                __t1.unpackData(__pk);
                userStatus.add(__t1);
            }
        }
        catch (PackException ex)
        {
            // a non-zero result code is still reported even if the list could not be read
            if (__r1 == 0)
            {
                return -90006;
            }
        }
        return __r1;
    }

	

    /**
     * Fills userStatus as an out-parameter and returns the result code. Pass an empty list to see
     * only this reply's entries.
     */
    public int getUserStatus(long uid,java.util.ArrayList<VideoUserStatus> userStatus) 
    {
        return getUserStatus(uid,userStatus, 10000, true);
    }

	public int getUserStatus(long uid,java.util.ArrayList<VideoUserStatus> userStatus, int timeout, boolean ascii) 
    {
        return __unpackGetUserStatus(invoke("VideoMeetingCenter", "getUserStatus", __packGetUserStatus(uid), timeout, ascii),userStatus);
    }
	public boolean async_getUserStatus(long uid, GetUserStatusCallback cb)
    {
        return async_getUserStatus(uid, cb, 10000, true);
    }

    public boolean async_getUserStatus(long uid, GetUserStatusCallback cb,int timeout, boolean ascii)
    {
        return asyncCall("VideoMeetingCenter", "getUserStatus", __packGetUserStatus(uid), cb, timeout, ascii);
    }

	/**
	 * Sizes the buffer in a first pass so the array is exact. The 5 covers the count byte, two
	 * value tags and the two list header bytes, then each element's own size() is added. For a
	 * two-element list the total is 5 + sizes of uid and status + sizeOfInt(2) + both elements'
	 * size().
	 */
	public static byte[] __packNotifyUserStatus(long uid,int meetingRoomStatus,java.util.ArrayList<VideoUserStatus> userStatus) 
    {
        MessagePacker __pk = new MessagePacker();

        byte[] __buffer;
        {
            int __l0 = 5+MessagePacker.sizeOfLong(uid)+MessagePacker.sizeOfInt(meetingRoomStatus);
            if (userStatus == null)
            {
            
                // A null list costs one byte because a single 0 byte is written where the length
                // would go.
                ++__l0;
            }
            else
            {
                __l0 += (MessagePacker.sizeOfInt(userStatus.size()));
                for (int __i0 = 0; __i0 < userStatus.size(); ++__i0)
                {
                    __l0 += (userStatus.get(__i0).size());
                }
            }
            __buffer= new byte[__l0];
        }
        __pk.setPackBuffer(__buffer);

        __pk.putByte((byte)3);
        
    	/*用户id*/
        __pk.putByte((byte)2);
        __pk.putLong(uid);
        
    	/*当前用户会议状态*/
        __pk.putByte((byte)2);
        __pk.putInt(meetingRoomStatus);
        
    	/*具体状态*/
        __pk.putByte((byte)4);
        // After the list tag 4 comes the element tag 6. No per-element tags follow, and each
        // VideoUserStatus writes its own encoding via packData.
        __pk.putByte((byte)6);
        if (userStatus == null)
        {
        
            __pk.putByte((byte)0);
        }
        else
        {
            
            __pk.putInt(userStatus.size());
            for (int __i0 = 0; __i0 < userStatus.size(); ++__i0)
            {
                
                userStatus.get(__i0).packData(__pk);
            }
        }

        return __buffer;
    }

	

    /**
     * One-way message: notify returns only whether it was sent, so there is no reply to unpack and
     * no timeout argument.
     */
    public boolean notifyUserStatus(long uid,int meetingRoomStatus,java.util.ArrayList<VideoUserStatus> userStatus) 
    {
        return notifyUserStatus(uid,meetingRoomStatus,userStatus, true);
    }

	public boolean notifyUserStatus(long uid,int meetingRoomStatus,java.util.ArrayList<VideoUserStatus> userStatus, boolean ascii) 
    {
        return notify("VideoMeetingCenter", "notifyUserStatus", __packNotifyUserStatus(uid,meetingRoomStatus,userStatus), ascii);
    }

}
