/*
 * Wraps every operation of a remote service named "HomepageService": for each operation a static
 * packer turns the arguments into an exactly sized byte array, and a static unpacker turns a
 * ResponseNode into an int result code plus any output objects or lists. Each blocking method runs
 * pack, then the inherited invoke, then unpack, while each async method runs pack, then the
 * inherited asyncCall with a callback. A request starts with a byte that is 1 for one-argument
 * calls and 2 for two-argument calls, and each argument follows its own tag byte. A reply body
 * starts with an int code, then a byte and a tag checked with matchType, then either one object or
 * a counted list. One shared client is created lazily by get() and handed to every caller.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds only the per-operation encoding and decoding on top of AaceClient, whose invoke and
 * asyncCall carry every request made below.
 */
public class HomepageServiceClient extends AaceClient
{
    /**
     * Set once, in get(), and never reset. volatile is what lets the unlocked first read in get()
     * see either null or a fully constructed client under the Java memory model.
     */
    private static volatile HomepageServiceClient uniqInstance;
    /**
     * Guards only the creation step. Once uniqInstance is set, the outer check in get() fails and
     * this lock is not taken again.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    
    /**
     * Double-checked locking. The outer check keeps the common path lock-free. The inner check,
     * made while the lock is held, stops two threads that both saw null from each building a
     * client, so every caller gets the same object.
     */
    public static HomepageServiceClient get()
    {
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            try
            {
                // A second thread that waited on the lock finds the instance already built here
                // and skips construction.
                if (uniqInstance == null)
                {
                    uniqInstance = new HomepageServiceClient();
                }
            }
            finally
            {
                // Releasing in finally means a constructor exception cannot leave the lock held,
                // which would block every later call to get().
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }
     
    /**
     * Sizes the buffer before writing anything: 2 covers the two putByte calls and type.size()
     * covers type's own encoding, so a type.size() of 12 gives a 14-byte request. The array is
     * returned whole, so type.size() must equal what packData writes.
     */
    public static byte[] __packDashboard(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        // The leading byte is 1 in every one-argument packer here and 2 in every two-argument one,
        // so it tracks how many arguments follow.
        packer.putByte((byte)1);
        // This byte precedes every object argument in this file, and it is the same value the
        // single-object unpackers pass to matchType.
        packer.putByte((byte)6);
        // type is read twice, once by size() above and once here, so it must not change between
        // the two calls.
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Fills vo from a reply and picks the result code in a fixed order. A nonzero transport
     * retcode wins, then the int at the head of the body, then -90006, which is used only when
     * nothing else reported an error.
     */
    public static int __unpackDashboard(ResponseNode response, Homepage vo)
    {
        int retcode = response.getRetcode();
        // With a nonzero transport code the body is never read, so vo keeps whatever it held
        // before the call.
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            // The body's first int becomes the result code. If even that int cannot be read, the
            // method stops with -90006 and never touches vo.
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            // The byte after the code must be at least 1. A value of 0 or below raises a length
            // error before any field is decoded.
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            // The next field must carry the object tag. Any other kind is rejected as a type
            // mismatch rather than being read as a Homepage.
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // With a null vo the payload is still decoded, into a local object, so a malformed
	        // body still turns into -90006, but the decoded values are not returned to the caller.
	        if (vo == null)
            {
                vo = new Homepage();
            }
            // Whatever unpackData stored in vo before a PackException is not rolled back here.
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            // A decode failure replaces only a zero code. Body code 7 with a truncated object
            // still returns 7, while body code 0 with the same fault returns -90006.
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Blocking form with the defaults used by every short overload in this class: timeout 10000
     * and forceConn true.
     */
    public int dashboard(HRequestVo type, Homepage vo)
    {
        return dashboard(type, vo, 10000, true);
    } 
    
    /**
     * Runs pack, invoke by service and method name, then decode into vo. The method name is the
     * only thing that separates this call from dashboard_v65 and resetDashboard, whose request
     * bytes are laid out the same way.
     */
    public int dashboard(HRequestVo type, Homepage vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "dashboard"; 
        byte[] reqData = __packDashboard(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackDashboard(response, vo);
    } 
    
    /**
     * Async counterpart that uses the same defaults as the blocking short form.
     */
    public boolean async_dashboard(HRequestVo type, DashboardCallback callback)
    {
        return async_dashboard(type, callback, 10000, true);
    } 
    
    /**
     * Sends exactly the bytes the blocking form would send, but hands them to asyncCall together
     * with the callback. The result is asyncCall's boolean, and no reply decoding takes place in
     * this method.
     */
    public boolean async_dashboard(HRequestVo type, DashboardCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "dashboard";
        byte[] reqData = __packDashboard(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Two object arguments. 3 covers the leading byte plus one tag per object, so type.size() 12
     * and chart.size() 40 give a 55-byte buffer.
     */
    public static byte[] __packSaveDashboard(HRequestVo type, Homepage chart)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + chart.size()];
	    
        packer.setOutputBuffer(buf);
        // 2 here matches the two arguments that follow.
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        // Written only after type's bytes, so the server sees the arguments in declaration order:
        // type first, chart second.
        packer.putByte((byte)6);
        chart.packData(packer);
        
        return buf;
    }
    
    /**
     * Uses the same code-precedence and tag checks as the dashboard reply. The Homepage sent back
     * lands in vo, not in the chart that was sent.
     */
    public static int __unpackSaveDashboard(ResponseNode response, Homepage vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // A null vo still has its reply payload decoded and checked, but the result is
	        // discarded on return.
	        if (vo == null)
            {
                vo = new Homepage();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * chart is encoded into the request and vo receives the reply. If the same object is passed
     * for both, the reply is decoded into the object that was sent.
     */
    public int saveDashboard(HRequestVo type, Homepage chart, Homepage vo)
    {
        return saveDashboard(type, chart, vo, 10000, true);
    } 
    
    /**
     * The returned code follows __unpackSaveDashboard's rules, so a nonzero result can come from
     * the transport, from the server's body code, or be -90006 from a decode failure.
     */
    public int saveDashboard(HRequestVo type, Homepage chart, Homepage vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveDashboard"; 
        byte[] reqData = __packSaveDashboard(type, chart);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveDashboard(response, vo);
    } 
    
    /**
     * No vo parameter exists here, so the saved Homepage is only reachable through whatever the
     * callback receives.
     */
    public boolean async_saveDashboard(HRequestVo type, Homepage chart, SaveDashboardCallback callback)
    {
        return async_saveDashboard(type, chart, callback, 10000, true);
    } 
    
    /**
     * Packs both type and chart just as the blocking form does before queuing the call with
     * asyncCall.
     */
    public boolean async_saveDashboard(HRequestVo type, Homepage chart, SaveDashboardCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveDashboard";
        byte[] reqData = __packSaveDashboard(type, chart);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Same byte layout as __packDashboard. resetDashboard differs only in the method name it
     * sends.
     */
    public static byte[] __packResetDashboard(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * A reset still answers with a full Homepage, decoded under the same rules as the dashboard
     * reply.
     */
    public static int __unpackResetDashboard(ResponseNode response, Homepage vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // Without a caller-supplied vo, the reset result is decoded and then dropped, and only
	        // the code survives.
	        if (vo == null)
            {
                vo = new Homepage();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Defaults are timeout 10000 and forceConn true, like every other short overload.
     */
    public int resetDashboard(HRequestVo type, Homepage vo)
    {
        return resetDashboard(type, vo, 10000, true);
    } 
    
    /**
     * Decodes into vo only when the transport and body codes let decoding proceed; otherwise vo is
     * left as it was.
     */
    public int resetDashboard(HRequestVo type, Homepage vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "resetDashboard"; 
        byte[] reqData = __packResetDashboard(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackResetDashboard(response, vo);
    } 
    
    /**
     * The callback is the only way to see the reset Homepage on the async path.
     */
    public boolean async_resetDashboard(HRequestVo type, ResetDashboardCallback callback)
    {
        return async_resetDashboard(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking resetDashboard, passed to asyncCall.
     */
    public boolean async_resetDashboard(HRequestVo type, ResetDashboardCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "resetDashboard";
        byte[] reqData = __packResetDashboard(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Same one-argument layout as the others. The parameter is still an HRequestVo and is written
     * after the object tag.
     */
    public static byte[] __packGetAllData(HRequestVo refresh)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + refresh.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        refresh.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a counted list of DataVo and appends each element to dar. Entries already in dar are
     * kept, so a caller that wants only this reply must pass an empty list.
     */
    public static int __unpackGetAllData(ResponseNode response, ArrayList<DataVo> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            // On a transport error dar is returned untouched, with no partial appends.
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            // A list reply expects tag 4, the same byte the packers write before an ArrayList
            // argument, instead of the object tag.
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            // The element count comes before the elements and drives both the capacity reservation
            // and the loop.
            int size = packer.getInt();
            // Counts below 0 or above 10485760 are rejected before ensureCapacity runs, so a
            // corrupt count cannot make the list reserve a huge backing array. A count of 0 passes
            // and adds nothing.
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            // ensureCapacity only reserves room; dar's size still grows one add at a time below.
            dar.ensureCapacity(size);
            // Elements are decoded in wire order, and each is added as soon as it is complete.
            // With a count of 3 and a fault in the second element, dar gains one new entry and the
            // call returns -90006 if the body code was 0.
            for (int i = 0; i < size; i++)
            {
                DataVo vo = new DataVo();
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * dar must be non-null, because the unpacker calls ensureCapacity on it without a check once
     * the codes let decoding proceed.
     */
    public int getAllData(HRequestVo refresh, ArrayList<DataVo> dar)
    {
        return getAllData(refresh, dar, 10000, true);
    } 
    
    /**
     * The reply is appended into the caller's dar, and the int result follows the same precedence
     * as every other unpacker here.
     */
    public int getAllData(HRequestVo refresh, ArrayList<DataVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllData"; 
        byte[] reqData = __packGetAllData(refresh);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetAllData(response, dar);
    } 
    
    /**
     * Async form, which takes no output list; the decoded DataVo items are not gathered into a
     * list in this method.
     */
    public boolean async_getAllData(HRequestVo refresh, GetAllDataCallback callback)
    {
        return async_getAllData(refresh, callback, 10000, true);
    } 
    
    /**
     * Packs refresh just as the blocking form does and queues the request through asyncCall.
     */
    public boolean async_getAllData(HRequestVo refresh, GetAllDataCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllData";
        byte[] reqData = __packGetAllData(refresh);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request, byte-for-byte the same shape as __packDashboard.
     */
    public static byte[] __packGetShortcutsByType(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a list of ShortCutVo with the same count bound, append behaviour and partial-failure
     * result as getAllData.
     */
    public static int __unpackGetShortcutsByType(ResponseNode response, ArrayList<ShortCutVo> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            // A negative or oversized count becomes a length error, and with a zero body code that
            // error becomes -90006.
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                ShortCutVo vo = new ShortCutVo();
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Results are appended, so calling this twice with the same list accumulates both replies.
     */
    public int getShortcutsByType(HRequestVo type, ArrayList<ShortCutVo> dar)
    {
        return getShortcutsByType(type, dar, 10000, true);
    } 
    
    /**
     * Pass a fresh or cleared dar to read only this call's shortcuts.
     */
    public int getShortcutsByType(HRequestVo type, ArrayList<ShortCutVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getShortcutsByType"; 
        byte[] reqData = __packGetShortcutsByType(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetShortcutsByType(response, dar);
    } 
    
    /**
     * Same default timeout 10000 and forceConn true.
     */
    public boolean async_getShortcutsByType(HRequestVo type, GetShortcutsByTypeCallback callback)
    {
        return async_getShortcutsByType(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getShortcutsByType(HRequestVo type, GetShortcutsByTypeCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getShortcutsByType";
        byte[] reqData = __packGetShortcutsByType(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Same layout as the other single-argument packers; only the method name in getAllOps
     * distinguishes the request.
     */
    public static byte[] __packGetAllOps(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes exactly as getShortcutsByType does. Both fill a ShortCutVo list, and only the method
     * name sent decides which the server answers.
     */
    public static int __unpackGetAllOps(ResponseNode response, ArrayList<ShortCutVo> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                ShortCutVo vo = new ShortCutVo();
                // If this element fails to decode, the ShortCutVo items added on earlier
                // iterations stay in dar.
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Blocking, with the shared defaults; dar receives appended ShortCutVo items.
     */
    public int getAllOps(HRequestVo type, ArrayList<ShortCutVo> dar)
    {
        return getAllOps(type, dar, 10000, true);
    } 
    
    /**
     * The returned code reflects the transport first, then the server's body code.
     */
    public int getAllOps(HRequestVo type, ArrayList<ShortCutVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllOps"; 
        byte[] reqData = __packGetAllOps(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetAllOps(response, dar);
    } 
    
    /**
     * Async form with default timeout and forceConn.
     */
    public boolean async_getAllOps(HRequestVo type, GetAllOpsCallback callback)
    {
        return async_getAllOps(type, callback, 10000, true);
    } 
    
    /**
     * Queues the request through asyncCall and returns its boolean.
     */
    public boolean async_getAllOps(HRequestVo type, GetAllOpsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllOps";
        byte[] reqData = __packGetAllOps(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request with the same shape as the others.
     */
    public static byte[] __packGetAllShortcut(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * ShortCutVo list decoder with the same 10485760 bound and append semantics as its siblings.
     */
    public static int __unpackGetAllShortcut(ResponseNode response, ArrayList<ShortCutVo> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                ShortCutVo vo = new ShortCutVo();
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Entries are appended to dar rather than replacing its contents.
     */
    public int getAllShortcut(HRequestVo type, ArrayList<ShortCutVo> dar)
    {
        return getAllShortcut(type, dar, 10000, true);
    } 
    
    /**
     * Sends method name getAllShortcut; everything else matches getAllOps.
     */
    public int getAllShortcut(HRequestVo type, ArrayList<ShortCutVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllShortcut"; 
        byte[] reqData = __packGetAllShortcut(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetAllShortcut(response, dar);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_getAllShortcut(HRequestVo type, GetAllShortcutCallback callback)
    {
        return async_getAllShortcut(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getAllShortcut(HRequestVo type, GetAllShortcutCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllShortcut";
        byte[] reqData = __packGetAllShortcut(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Builds a request with an object and a list, so the buffer size has to be summed before
     * anything is written.
     */
    public static byte[] __packSaveCommonUtils(HRequestVo type, ArrayList<ShortCutVo> dar)
    {  
        MessagePacker packer = new MessagePacker();
        // 4 covers the four single-byte writes: the leading count, the tag before type, and the
        // two tags before the list.
        int size = 4 + type.size();
        // A null list costs one byte, for the 0 that is written in place of a count.
        if (dar == null)
        {
            size++;
        }
        else
        {
            // A non-null list costs the encoded size of its count plus each element's size(). An
            // empty list still takes this branch and is sized by sizeOfInt(0).
            size += MessagePacker.sizeOfInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                size += dar.get(i).size();
            }
        }
        // Example: type.size() 10 with a null dar gives 4 + 10 + 1 = 15 bytes. Two elements of
        // sizes 7 and 8 give 4 + 10 + sizeOfInt(2) + 15.
        byte[] buf = new byte[size];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        // The list tag, the same one the list unpackers check with matchType, is followed by the
        // object tag, written once for all elements rather than per element.
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        
        // This branch must mirror the sizing branch above. dar must not be changed by another
        // thread between the two passes, or the bytes written will not match the buffer's size.
        if (dar == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            // The count comes first so the receiver knows how many elements to read, mirroring how
            // the list unpackers read size before looping.
            packer.putInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                dar.get(i).packData(packer);
            }
        }
        
        return buf;
    }
    
    /**
     * Save replies carry only a code. The body's first int is returned, and nothing after it is
     * read or checked.
     */
    public static int __unpackSaveCommonUtils(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            // An empty or truncated body yields -90006 even though the transport reported success.
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * Returns only a code; neither type nor dar is updated from the reply.
     */
    public int saveCommonUtils(HRequestVo type, ArrayList<ShortCutVo> dar)
    {
        return saveCommonUtils(type, dar, 10000, true);
    } 
    
    /**
     * Sends type and the ShortCutVo list under the method name saveCommonUtils.
     */
    public int saveCommonUtils(HRequestVo type, ArrayList<ShortCutVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveCommonUtils"; 
        byte[] reqData = __packSaveCommonUtils(type, dar);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveCommonUtils(response);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_saveCommonUtils(HRequestVo type, ArrayList<ShortCutVo> dar, SaveCommonUtilsCallback callback)
    {
        return async_saveCommonUtils(type, dar, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form, passed to asyncCall.
     */
    public boolean async_saveCommonUtils(HRequestVo type, ArrayList<ShortCutVo> dar, SaveCommonUtilsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveCommonUtils";
        byte[] reqData = __packSaveCommonUtils(type, dar);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * A lookup keyed by a whole ShortCutVo. The object is sent in full after type, and a
     * VisibleSetting comes back.
     */
    public static byte[] __packGetShortcutVisiableSetting(HRequestVo type, ShortCutVo vo)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + vo.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)6);
        vo.packData(packer);
        
        return buf;
    }
    
    /**
     * Same checks as the single-object unpackers, with VisibleSetting as the target type.
     */
    public static int __unpackGetShortcutVisiableSetting(ResponseNode response, VisibleSetting setting)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // A null setting still has the payload decoded and validated, but the values are
	        // discarded.
	        if (setting == null)
            {
                setting = new VisibleSetting();
            }
            setting.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * vo is sent and setting is filled; the result code follows the usual precedence.
     */
    public int getShortcutVisiableSetting(HRequestVo type, ShortCutVo vo, VisibleSetting setting)
    {
        return getShortcutVisiableSetting(type, vo, setting, 10000, true);
    } 
    
    /**
     * Request sizing uses vo.size(), so vo must not change while it is being packed.
     */
    public int getShortcutVisiableSetting(HRequestVo type, ShortCutVo vo, VisibleSetting setting, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getShortcutVisiableSetting"; 
        byte[] reqData = __packGetShortcutVisiableSetting(type, vo);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetShortcutVisiableSetting(response, setting);
    } 
    
    /**
     * Async form; no setting parameter exists, so the result is only reachable through the
     * callback.
     */
    public boolean async_getShortcutVisiableSetting(HRequestVo type, ShortCutVo vo, GetShortcutVisiableSettingCallback callback)
    {
        return async_getShortcutVisiableSetting(type, vo, callback, 10000, true);
    } 
    
    /**
     * Same bytes as the blocking request, queued through asyncCall.
     */
    public boolean async_getShortcutVisiableSetting(HRequestVo type, ShortCutVo vo, GetShortcutVisiableSettingCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getShortcutVisiableSetting";
        byte[] reqData = __packGetShortcutVisiableSetting(type, vo);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * The DataVo counterpart of the shortcut visibility request, with the same two-object layout.
     */
    public static byte[] __packGetDataVisiableSetting(HRequestVo type, DataVo vo)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + vo.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)6);
        vo.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a VisibleSetting exactly as __unpackGetShortcutVisiableSetting does.
     */
    public static int __unpackGetDataVisiableSetting(ResponseNode response, VisibleSetting setting)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // Decoding still runs with a null setting, so format errors surface in the code while
	        // the values are discarded.
	        if (setting == null)
            {
                setting = new VisibleSetting();
            }
            setting.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Sends a DataVo and fills setting.
     */
    public int getDataVisiableSetting(HRequestVo type, DataVo vo, VisibleSetting setting)
    {
        return getDataVisiableSetting(type, vo, setting, 10000, true);
    } 
    
    /**
     * Blocking path through invoke under the method name getDataVisiableSetting.
     */
    public int getDataVisiableSetting(HRequestVo type, DataVo vo, VisibleSetting setting, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getDataVisiableSetting"; 
        byte[] reqData = __packGetDataVisiableSetting(type, vo);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetDataVisiableSetting(response, setting);
    } 
    
    /**
     * Default-timeout async form.
     */
    public boolean async_getDataVisiableSetting(HRequestVo type, DataVo vo, GetDataVisiableSettingCallback callback)
    {
        return async_getDataVisiableSetting(type, vo, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getDataVisiableSetting(HRequestVo type, DataVo vo, GetDataVisiableSettingCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getDataVisiableSetting";
        byte[] reqData = __packGetDataVisiableSetting(type, vo);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request.
     */
    public static byte[] __packGetDefaultGroups(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a counted list of ShortCutGroup under the same count bound, append rule and
     * partial-failure behaviour as the other list replies.
     */
    public static int __unpackGetDefaultGroups(ResponseNode response, ArrayList<ShortCutGroup> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                ShortCutGroup vo = new ShortCutGroup();
                // Each group is fully decoded before it is added, so a failure mid-element leaves
                // that group out of dar.
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Groups are appended to dar; pass an empty list to get only this reply's groups.
     */
    public int getDefaultGroups(HRequestVo type, ArrayList<ShortCutGroup> dar)
    {
        return getDefaultGroups(type, dar, 10000, true);
    } 
    
    /**
     * Blocking form under the method name getDefaultGroups.
     */
    public int getDefaultGroups(HRequestVo type, ArrayList<ShortCutGroup> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getDefaultGroups"; 
        byte[] reqData = __packGetDefaultGroups(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetDefaultGroups(response, dar);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_getDefaultGroups(HRequestVo type, GetDefaultGroupsCallback callback)
    {
        return async_getDefaultGroups(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getDefaultGroups(HRequestVo type, GetDefaultGroupsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getDefaultGroups";
        byte[] reqData = __packGetDefaultGroups(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Identical bytes to __packDashboard; only the method name dashboard_v65 separates the two
     * calls on the wire.
     */
    public static byte[] __packDashboardV65(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a Homepage with the same rules as __unpackDashboard.
     */
    public static int __unpackDashboardV65(ResponseNode response, Homepage vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // A null vo means the decoded Homepage is discarded and only the code is returned.
	        if (vo == null)
            {
                vo = new Homepage();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Short blocking form using timeout 10000 and forceConn true.
     */
    public int dashboard_v65(HRequestVo type, Homepage vo)
    {
        return dashboard_v65(type, vo, 10000, true);
    } 
    
    /**
     * Sends the method name dashboard_v65, which the remote side must recognise as its own
     * operation.
     */
    public int dashboard_v65(HRequestVo type, Homepage vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "dashboard_v65"; 
        byte[] reqData = __packDashboardV65(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackDashboardV65(response, vo);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_dashboard_v65(HRequestVo type, DashboardV65Callback callback)
    {
        return async_dashboard_v65(type, callback, 10000, true);
    } 
    
    /**
     * Same bytes as the blocking form, passed to asyncCall.
     */
    public boolean async_dashboard_v65(HRequestVo type, DashboardV65Callback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "dashboard_v65";
        byte[] reqData = __packDashboardV65(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Same object-plus-list layout as __packSaveCommonUtils, here carrying DataVo elements.
     */
    public static byte[] __packSaveMyDataCards(HRequestVo type, ArrayList<DataVo> dar)
    {  
        MessagePacker packer = new MessagePacker();
        // 4 again covers the count byte and the three tag bytes. A null dar adds one byte, while a
        // list adds its count's size plus every element's size.
        int size = 4 + type.size();
        if (dar == null)
        {
            size++;
        }
        else
        {
            size += MessagePacker.sizeOfInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                size += dar.get(i).size();
            }
        }
        byte[] buf = new byte[size];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        
        // Must take the same branch as the sizing step above, so dar must stay unchanged for the
        // whole call.
        if (dar == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                dar.get(i).packData(packer);
            }
        }
        
        return buf;
    }
    
    /**
     * Reads only the leading int code; the rest of the body is ignored.
     */
    public static int __unpackSaveMyDataCards(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * dar is sent only and is not updated from the reply.
     */
    public int saveMyDataCards(HRequestVo type, ArrayList<DataVo> dar)
    {
        return saveMyDataCards(type, dar, 10000, true);
    } 
    
    /**
     * Sends type and the DataVo list under the method name saveMyDataCards.
     */
    public int saveMyDataCards(HRequestVo type, ArrayList<DataVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveMyDataCards"; 
        byte[] reqData = __packSaveMyDataCards(type, dar);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveMyDataCards(response);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_saveMyDataCards(HRequestVo type, ArrayList<DataVo> dar, SaveMyDataCardsCallback callback)
    {
        return async_saveMyDataCards(type, dar, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_saveMyDataCards(HRequestVo type, ArrayList<DataVo> dar, SaveMyDataCardsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveMyDataCards";
        byte[] reqData = __packSaveMyDataCards(type, dar);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request.
     */
    public static byte[] __packGetAllDataCards(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Same element type and decoding as __unpackGetAllData; the two calls differ only by the
     * method name sent.
     */
    public static int __unpackGetAllDataCards(ResponseNode response, ArrayList<DataVo> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            // The same count bound applies: a count within range that the body cannot back still
            // fails inside the loop, with earlier elements kept.
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                DataVo vo = new DataVo();
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Appends DataVo items to dar.
     */
    public int getAllDataCards(HRequestVo type, ArrayList<DataVo> dar)
    {
        return getAllDataCards(type, dar, 10000, true);
    } 
    
    /**
     * Blocking form under the method name getAllDataCards.
     */
    public int getAllDataCards(HRequestVo type, ArrayList<DataVo> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllDataCards"; 
        byte[] reqData = __packGetAllDataCards(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetAllDataCards(response, dar);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_getAllDataCards(HRequestVo type, GetAllDataCardsCallback callback)
    {
        return async_getAllDataCards(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getAllDataCards(HRequestVo type, GetAllDataCardsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllDataCards";
        byte[] reqData = __packGetAllDataCards(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * 3 covers the count byte and the two tag bytes. sizeOfString(pver) covers whatever putString
     * writes for the string, so the buffer holds exactly those bytes.
     */
    public static byte[] __packSaveHomepageV(HRequestVo type, String pver)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + MessagePacker.sizeOfString(pver)];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        // The byte written before the String argument; no other packer in this file writes it.
        packer.putByte((byte)3);
        packer.putString(pver);
        
        return buf;
    }
    
    /**
     * Code-only reply: the leading int is returned and nothing else is read.
     */
    public static int __unpackSaveHomepageV(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * Sends type and pver and returns only a code.
     */
    public int saveHomepageV(HRequestVo type, String pver)
    {
        return saveHomepageV(type, pver, 10000, true);
    } 
    
    /**
     * Blocking form under the method name saveHomepageV.
     */
    public int saveHomepageV(HRequestVo type, String pver, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveHomepageV"; 
        byte[] reqData = __packSaveHomepageV(type, pver);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveHomepageV(response);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_saveHomepageV(HRequestVo type, String pver, SaveHomepageVCallback callback)
    {
        return async_saveHomepageV(type, pver, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_saveHomepageV(HRequestVo type, String pver, SaveHomepageVCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveHomepageV";
        byte[] reqData = __packSaveHomepageV(type, pver);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Sends a whole DataVo after type, using the same two-object layout as the visibility lookups.
     */
    public static byte[] __packClickDataCard(HRequestVo type, DataVo vo)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + vo.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)6);
        vo.packData(packer);
        
        return buf;
    }
    
    /**
     * Code-only reply, read the same way as the other save-style replies.
     */
    public static int __unpackClickDataCard(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * vo is only encoded and is not changed by the reply.
     */
    public int clickDataCard(HRequestVo type, DataVo vo)
    {
        return clickDataCard(type, vo, 10000, true);
    } 
    
    /**
     * Blocking form under the method name clickDataCard.
     */
    public int clickDataCard(HRequestVo type, DataVo vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "clickDataCard"; 
        byte[] reqData = __packClickDataCard(type, vo);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackClickDataCard(response);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_clickDataCard(HRequestVo type, DataVo vo, ClickDataCardCallback callback)
    {
        return async_clickDataCard(type, vo, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_clickDataCard(HRequestVo type, DataVo vo, ClickDataCardCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "clickDataCard";
        byte[] reqData = __packClickDataCard(type, vo);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request.
     */
    public static byte[] __packGetWorkConfigV1(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a Work object with the same code precedence and tag checks as the Homepage replies.
     */
    public static int __unpackGetWorkConfigV1(ResponseNode response, Work vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // A null vo still lets the payload be validated, but the decoded Work is dropped.
	        if (vo == null)
            {
                vo = new Work();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Fills vo in place; the returned code tells whether vo was reached.
     */
    public int getWorkConfigV1(HRequestVo type, Work vo)
    {
        return getWorkConfigV1(type, vo, 10000, true);
    } 
    
    /**
     * Blocking form under the method name getWorkConfigV1.
     */
    public int getWorkConfigV1(HRequestVo type, Work vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getWorkConfigV1"; 
        byte[] reqData = __packGetWorkConfigV1(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetWorkConfigV1(response, vo);
    } 
    
    /**
     * Async form; no Work parameter exists, so the result goes through the callback.
     */
    public boolean async_getWorkConfigV1(HRequestVo type, GetWorkConfigV1Callback callback)
    {
        return async_getWorkConfigV1(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getWorkConfigV1(HRequestVo type, GetWorkConfigV1Callback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getWorkConfigV1";
        byte[] reqData = __packGetWorkConfigV1(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Object-plus-list request carrying WorkCard elements, sized and written the same way as the
     * other list requests.
     */
    public static byte[] __packSaveMyWorkCardsConfig(HRequestVo type, ArrayList<WorkCard> dar)
    {  
        MessagePacker packer = new MessagePacker();
        int size = 4 + type.size();
        // A null dar adds one byte, for the 0 written in place of a count; an empty list instead
        // goes through sizeOfInt(0) and putInt(0).
        if (dar == null)
        {
            size++;
        }
        else
        {
            size += MessagePacker.sizeOfInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                size += dar.get(i).size();
            }
        }
        byte[] buf = new byte[size];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        
        // This branch must match the sizing branch above.
        if (dar == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(dar.size());
            for (int i = 0; i < dar.size(); i++)
            {
                dar.get(i).packData(packer);
            }
        }
        
        return buf;
    }
    
    /**
     * Code-only reply.
     */
    public static int __unpackSaveMyWorkCardsConfig(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * dar is sent and is not modified by the reply.
     */
    public int saveMyWorkCardsConfig(HRequestVo type, ArrayList<WorkCard> dar)
    {
        return saveMyWorkCardsConfig(type, dar, 10000, true);
    } 
    
    /**
     * Blocking form under the method name saveMyWorkCardsConfig.
     */
    public int saveMyWorkCardsConfig(HRequestVo type, ArrayList<WorkCard> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveMyWorkCardsConfig"; 
        byte[] reqData = __packSaveMyWorkCardsConfig(type, dar);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveMyWorkCardsConfig(response);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_saveMyWorkCardsConfig(HRequestVo type, ArrayList<WorkCard> dar, SaveMyWorkCardsConfigCallback callback)
    {
        return async_saveMyWorkCardsConfig(type, dar, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_saveMyWorkCardsConfig(HRequestVo type, ArrayList<WorkCard> dar, SaveMyWorkCardsConfigCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveMyWorkCardsConfig";
        byte[] reqData = __packSaveMyWorkCardsConfig(type, dar);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request.
     */
    public static byte[] __packGetAllWorkCards(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a WorkCard list with the same bound, append rule and partial-failure behaviour as
     * the other list replies.
     */
    public static int __unpackGetAllWorkCards(ResponseNode response, ArrayList<WorkCard> dar)
    {  
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
            int size = packer.getInt();
            if (size > 10485760 || size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
                
            dar.ensureCapacity(size);
            for (int i = 0; i < size; i++)
            {
                WorkCard vo = new WorkCard();
                vo.unpackData(packer); 
                dar.add(vo);
            }
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Appends WorkCard items to dar; existing entries stay.
     */
    public int getAllWorkCards(HRequestVo type, ArrayList<WorkCard> dar)
    {
        return getAllWorkCards(type, dar, 10000, true);
    } 
    
    /**
     * Blocking form under the method name getAllWorkCards.
     */
    public int getAllWorkCards(HRequestVo type, ArrayList<WorkCard> dar, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllWorkCards"; 
        byte[] reqData = __packGetAllWorkCards(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetAllWorkCards(response, dar);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_getAllWorkCards(HRequestVo type, GetAllWorkCardsCallback callback)
    {
        return async_getAllWorkCards(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getAllWorkCards(HRequestVo type, GetAllWorkCardsCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getAllWorkCards";
        byte[] reqData = __packGetAllWorkCards(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Sends a whole Work after type; the reply is another Work.
     */
    public static byte[] __packSaveOrgWorkcardsConfig(HRequestVo type, Work vo)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + vo.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        packer.putByte((byte)6);
        vo.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes the returned Work into the object the caller supplies, under the usual rules.
     */
    public static int __unpackSaveOrgWorkcardsConfig(ResponseNode response, Work vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        // A null target still decodes the reply, but the result is discarded.
	        if (vo == null)
            {
                vo = new Work();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * vo is sent and wvo receives the reply. Passing the same object for both decodes the reply
     * into the object that was sent.
     */
    public int saveOrgWorkcardsConfig(HRequestVo type, Work vo, Work wvo)
    {
        return saveOrgWorkcardsConfig(type, vo, wvo, 10000, true);
    } 
    
    /**
     * Packs vo for the request and hands wvo to the unpacker, so the two parameters are never
     * mixed.
     */
    public int saveOrgWorkcardsConfig(HRequestVo type, Work vo, Work wvo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveOrgWorkcardsConfig"; 
        byte[] reqData = __packSaveOrgWorkcardsConfig(type, vo);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackSaveOrgWorkcardsConfig(response, wvo);
    } 
    
    /**
     * Unlike the blocking form there is no wvo; the returned Work reaches the caller only through
     * the callback.
     */
    public boolean async_saveOrgWorkcardsConfig(HRequestVo type, Work vo, SaveOrgWorkcardsConfigCallback callback)
    {
        return async_saveOrgWorkcardsConfig(type, vo, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_saveOrgWorkcardsConfig(HRequestVo type, Work vo, SaveOrgWorkcardsConfigCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "saveOrgWorkcardsConfig";
        byte[] reqData = __packSaveOrgWorkcardsConfig(type, vo);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Single-argument request.
     */
    public static byte[] __packGetOrgWorkcardsConfig(HRequestVo type)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + type.size()];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        type.packData(packer);
        
        return buf;
    }
    
    /**
     * Decodes a Work with the same rules as __unpackGetWorkConfigV1.
     */
    public static int __unpackGetOrgWorkcardsConfig(ResponseNode response, Work vo)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        try
        { 
            if (packer.getByte() < 1) 
            { 
                throw new PackException(3, "PACK_LENGTH_ERROR"); 
            }
        
            if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) 
            { 
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
            }
            
	        if (vo == null)
            {
                vo = new Work();
            }
            vo.unpackData(packer); 
        }
        catch (PackException x)
        { 
            if (retcode == 0)
            {
                retcode = -90006; 
            }
        }
        
        return retcode;
    }
    
    /**
     * Fills vo when the codes allow decoding.
     */
    public int getOrgWorkcardsConfig(HRequestVo type, Work vo)
    {
        return getOrgWorkcardsConfig(type, vo, 10000, true);
    } 
    
    /**
     * Blocking form under the method name getOrgWorkcardsConfig.
     */
    public int getOrgWorkcardsConfig(HRequestVo type, Work vo, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getOrgWorkcardsConfig"; 
        byte[] reqData = __packGetOrgWorkcardsConfig(type);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackGetOrgWorkcardsConfig(response, vo);
    } 
    
    /**
     * Async default overload.
     */
    public boolean async_getOrgWorkcardsConfig(HRequestVo type, GetOrgWorkcardsConfigCallback callback)
    {
        return async_getOrgWorkcardsConfig(type, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form.
     */
    public boolean async_getOrgWorkcardsConfig(HRequestVo type, GetOrgWorkcardsConfigCallback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "getOrgWorkcardsConfig";
        byte[] reqData = __packGetOrgWorkcardsConfig(type);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
    
    /**
     * Identifies the card by a long instead of a whole DataVo. sizeOfLong is given the value
     * itself, so whatever width putLong uses for dataId is what gets reserved.
     */
    public static byte[] __packClickDataCardV1(HRequestVo type, long dataId)
    {  
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + type.size() + MessagePacker.sizeOfLong(dataId)];
	    
        packer.setOutputBuffer(buf);
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        type.packData(packer);
        // This 2 is the tag before the long argument. It is a different byte from the leading 2
        // that counts the arguments.
        packer.putByte((byte)2);
        packer.putLong(dataId);
        
        return buf;
    }
    
    /**
     * Code-only reply: the leading int is returned and the rest of the body is not read.
     */
    public static int __unpackClickDataCardV1(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());
        
        try
        { 
            retcode = packer.getInt();
        }
        catch (PackException x)
        {
            return -90006; 
        }
        
        return retcode;
    }
    
    /**
     * Sends type and dataId and returns only a code.
     */
    public int clickDataCardV1(HRequestVo type, long dataId)
    {
        return clickDataCardV1(type, dataId, 10000, true);
    } 
    
    /**
     * Blocking form under the method name clickDataCardV1.
     */
    public int clickDataCardV1(HRequestVo type, long dataId, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "clickDataCardV1"; 
        byte[] reqData = __packClickDataCardV1(type, dataId);
        ResponseNode response = invoke(serviceName, methodName, reqData, timeout, forceConn);
	    return __unpackClickDataCardV1(response);
    } 
    
    /**
     * Async form with the shared defaults.
     */
    public boolean async_clickDataCardV1(HRequestVo type, long dataId, ClickDataCardV1Callback callback)
    {
        return async_clickDataCardV1(type, dataId, callback, 10000, true);
    } 
    
    /**
     * Same request bytes as the blocking form, passed to asyncCall.
     */
    public boolean async_clickDataCardV1(HRequestVo type, long dataId, ClickDataCardV1Callback callback, int timeout, boolean forceConn)
    {  
        String serviceName = "HomepageService";
        String methodName  = "clickDataCardV1";
        byte[] reqData = __packClickDataCardV1(type, dataId);
        return asyncCall(serviceName, methodName, reqData, callback, timeout, forceConn);
    } 
}
