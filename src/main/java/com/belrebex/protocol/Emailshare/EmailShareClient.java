/*
 * Process-wide client for the remote EmailShare service, with four calls: shareMail, shareFile,
 * shareImg and getQnUploadInfo. For each call, a static pack method writes the request body: an
 * argument count, a type tag, then the argument. A static unpack method checks the transport
 * return code, reads the server's int return code, then validates the field count and type tags
 * before filling the output objects. Synchronous methods pass the body to invoke and unpack the
 * returned node; async ones hand it with a callback to asyncCall. The short overloads use a
 * timeout of 10000 and expect a response.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class EmailShareClient extends AaceClient {
    /**
     * volatile makes the double-checked locking in get() work; without it another thread could see
     * the reference before the constructor's writes.
     */
    private static volatile EmailShareClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    public static EmailShareClient get() {
        if ( uniqInstance == null ) {
            uniqLock_.lock();
            // The second check under the lock stops two threads that both saw null from creating
            // two instances.
            if ( uniqInstance == null ) {
                uniqInstance = new EmailShareClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public static byte[] __packShareMail(EmailShareReq emailShareReq )
    {
        MessagePacker pack = new MessagePacker();
        // Two leading bytes, the argument count and the type tag, plus the struct's own size;
        // size() must match what packData writes exactly, since the buffer is allocated to this
        // length.
        int bufSize = 2 + emailShareReq.size();
        byte[] body = new byte[bufSize];
        pack.startPack(body);
        pack.putByte((byte)1);
        pack.putByte((byte)0x06);
        emailShareReq.packData(pack);
        return body;
    }
    public static int __unpackShareMail(ResponseNode responsenode, EmailShareRsp emailShareRsp)
    {
        // A nonzero transport code is returned as is, before any body is read, and the output is
        // left untouched.
        int retcode = responsenode.getRetcode();
        if ( retcode != 0 )
            return retcode;
        MessagePacker pack = new MessagePacker();
        pack.startUnpack(responsenode.getRspdata());
        try
        {
            // From here retcode holds the server's code; the body must then declare at least one
            // field tagged 0x06.
            retcode = pack.getInt();
            if ( pack.getByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x06) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A null emailShareRsp gets a local instance, so the parsed data is discarded and only
            // the return code reaches the caller.
            if ( emailShareRsp == null )
                emailShareRsp = new EmailShareRsp();
            emailShareRsp.unpackData(pack);
        }
        catch (PackException _e)
        {
            // A parse failure becomes -90006 only when the server reported 0; a nonzero server
            // code is returned even if its body was malformed.
            if ( retcode == 0 )
                return -90006;
        }
        return retcode;
    }

    public int shareMail(EmailShareReq emailShareReq, EmailShareRsp emailShareRsp)
    {
        return shareMail(emailShareReq, emailShareRsp, 10000, true);
    }
    public int shareMail(EmailShareReq emailShareReq, EmailShareRsp emailShareRsp, int timeOut, boolean hasResponse)
    {
        // Pack, invoke and unpack run in sequence on the calling thread.
        return __unpackShareMail(this.invoke("EmailShare", "shareMail", __packShareMail(emailShareReq), timeOut, hasResponse), emailShareRsp);
    }
    public boolean async_shareMail(EmailShareReq emailShareReq,  ShareMailCallback callback)
    {
        return async_shareMail(emailShareReq, callback, 10000, true);
    }
    public boolean async_shareMail(EmailShareReq emailShareReq, ShareMailCallback callback, int timeOut, boolean hasResponse)
    {
        // Returns asyncCall's boolean; the response goes to the callback rather than being
        // unpacked here.
        return this.asyncCall("EmailShare", "shareMail", __packShareMail(emailShareReq), callback, timeOut, hasResponse);
    }
    public static byte[] __packShareFile(String s1 )
    {
        MessagePacker pack = new MessagePacker();
        // Size is the two header bytes plus MessagePacker.stringSize for the single string
        // argument.
        int bufSize = 2 + MessagePacker.stringSize(s1);
        byte[] body = new byte[bufSize];
        pack.startPack(body);
        pack.putByte((byte)1);
        pack.putByte((byte)0x03);
        pack.putString(s1);
        return body;
    }
    public static int __unpackShareFile(ResponseNode responsenode, StringHolder stringHolder1, StringHolder stringHolder2)
    {
        int retcode = responsenode.getRetcode();
        if ( retcode != 0 )
            return retcode;
        MessagePacker pack = new MessagePacker();
        pack.startUnpack(responsenode.getRspdata());
        try
        {
            retcode = pack.getInt();
            // The response must declare at least two fields, both string-typed; the first goes
            // into stringHolder1 and the second into stringHolder2, so both holders must be
            // non-null.
            if ( pack.getByte() < 2 )
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            stringHolder1.setValue(pack.getString());
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            stringHolder2.setValue(pack.getString());
        }
        catch (PackException _e)
        {
            if ( retcode == 0 )
                return -90006;
        }
        return retcode;
    }

    public int shareFile(String s1, StringHolder stringHolder1, StringHolder stringHolder2)
    {
        return shareFile(s1, stringHolder1, stringHolder2, 10000, true);
    }
    public int shareFile(String s1, StringHolder stringHolder1, StringHolder stringHolder2, int timeOut, boolean hasResponse)
    {
        // The outputs arrive only through the holders; the int result is the transport, server or
        // parse code.
        return __unpackShareFile(this.invoke("EmailShare", "shareFile", __packShareFile(s1), timeOut, hasResponse), stringHolder1, stringHolder2);
    }
    public boolean async_shareFile(String s1,  ShareFileCallback callback)
    {
        return async_shareFile(s1, callback, 10000, true);
    }
    public boolean async_shareFile(String s1, ShareFileCallback callback, int timeOut, boolean hasResponse)
    {
        return this.asyncCall("EmailShare", "shareFile", __packShareFile(s1), callback, timeOut, hasResponse);
    }
    /**
     * Same body layout as __packShareFile; only the remote method name used by shareImg differs.
     */
    public static byte[] __packShareImg(String s1 )
    {
        MessagePacker pack = new MessagePacker();
        int bufSize = 2 + MessagePacker.stringSize(s1);
        byte[] body = new byte[bufSize];
        pack.startPack(body);
        pack.putByte((byte)1);
        pack.putByte((byte)0x03);
        pack.putString(s1);
        return body;
    }
    /**
     * Parses exactly like __unpackShareFile: two string fields into the two holders.
     */
    public static int __unpackShareImg(ResponseNode responsenode, StringHolder stringHolder1, StringHolder stringHolder2)
    {
        int retcode = responsenode.getRetcode();
        if ( retcode != 0 )
            return retcode;
        MessagePacker pack = new MessagePacker();
        pack.startUnpack(responsenode.getRspdata());
        try
        {
            retcode = pack.getInt();
            if ( pack.getByte() < 2 )
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            stringHolder1.setValue(pack.getString());
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            stringHolder2.setValue(pack.getString());
        }
        catch (PackException _e)
        {
            if ( retcode == 0 )
                return -90006;
        }
        return retcode;
    }

    public int shareImg(String s1, StringHolder stringHolder1, StringHolder stringHolder2)
    {
        return shareImg(s1, stringHolder1, stringHolder2, 10000, true);
    }
    public int shareImg(String s1, StringHolder stringHolder1, StringHolder stringHolder2, int timeOut, boolean hasResponse)
    {
        return __unpackShareImg(this.invoke("EmailShare", "shareImg", __packShareImg(s1), timeOut, hasResponse), stringHolder1, stringHolder2);
    }
    public boolean async_shareImg(String s1,  ShareImgCallback callback)
    {
        return async_shareImg(s1, callback, 10000, true);
    }
    public boolean async_shareImg(String s1, ShareImgCallback callback, int timeOut, boolean hasResponse)
    {
        return this.asyncCall("EmailShare", "shareImg", __packShareImg(s1), callback, timeOut, hasResponse);
    }
    public static byte[] __packGetQnUploadInfo(FileInfo fileInfo )
    {
        MessagePacker pack = new MessagePacker();
        // FileInfo is packed as a struct with the same header and sizing rule as the shareMail
        // request.
        int bufSize = 2 + fileInfo.size();
        byte[] body = new byte[bufSize];
        pack.startPack(body);
        pack.putByte((byte)1);
        pack.putByte((byte)0x06);
        fileInfo.packData(pack);
        return body;
    }
    public static int __unpackGetQnUploadInfo(ResponseNode responsenode, QnInfo qnInfo)
    {
        int retcode = responsenode.getRetcode();
        if ( retcode != 0 )
            return retcode;
        MessagePacker pack = new MessagePacker();
        pack.startUnpack(responsenode.getRspdata());
        try
        {
            retcode = pack.getInt();
            if ( pack.getByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x06) )
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // As in __unpackShareMail, a null qnInfo means the parsed result is not returned to
            // the caller.
            if ( qnInfo == null )
                qnInfo = new QnInfo();
            qnInfo.unpackData(pack);
        }
        catch (PackException _e)
        {
            if ( retcode == 0 )
                return -90006;
        }
        return retcode;
    }

    public int getQnUploadInfo(FileInfo fileInfo, QnInfo qnInfo)
    {
        return getQnUploadInfo(fileInfo, qnInfo, 10000, true);
    }
    public int getQnUploadInfo(FileInfo fileInfo, QnInfo qnInfo, int timeOut, boolean hasResponse)
    {
        return __unpackGetQnUploadInfo(this.invoke("EmailShare", "getQnUploadInfo", __packGetQnUploadInfo(fileInfo), timeOut, hasResponse), qnInfo);
    }
    public boolean async_getQnUploadInfo(FileInfo fileInfo,  GetQnUploadInfoCallback callback)
    {
        return async_getQnUploadInfo(fileInfo, callback, 10000, true);
    }
    public boolean async_getQnUploadInfo(FileInfo fileInfo, GetQnUploadInfoCallback callback, int timeOut, boolean hasResponse)
    {
        return this.asyncCall("EmailShare", "getQnUploadInfo", __packGetQnUploadInfo(fileInfo), callback, timeOut, hasResponse);
    }
}
