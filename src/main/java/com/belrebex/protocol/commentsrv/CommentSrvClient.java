/*
 * Client stubs for a remote comment service reached through AaceClient. Each remote operation has
 * a static __pack method that writes the arguments into an exactly sized byte array, and a static
 * __unpack method that turns a ResponseNode into a result code plus filled holders. Each also has
 * a blocking wrapper that sends through invoke and unpacks at once, and an async wrapper that
 * gives the packed bytes and a callback to asyncCall; the callback classes decode with the same
 * __unpack methods. get() lazily builds one shared instance.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.protocol.commentstruct.SubCommentInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CommentSrvClient extends AaceClient {

    /**
     * Volatile so that a thread reading a non-null value without taking the lock also sees a fully
     * constructed client.
     */
    private static volatile CommentSrvClient uniqInstance;
    /**
     * Guards creation only; once the instance exists, get() returns it without locking.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked creation: the outer null test skips the lock on the common path, and the
     * inner test under the lock stops two threads that both saw null from each building a client.
     */
    public static CommentSrvClient get() {

        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new CommentSrvClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }
    /**
     * Message layout: a field-count byte, then each argument preceded by a one-byte tag (3 before
     * the string, 2 before the int and the long, 6 before the CommentInfo). info must be non-null
     * because its size() sizes the buffer.
     */
    public static byte[] __packAddComment(String businessKey, int companyId, long creatorId, CommentInfo info)
    {
        MessagePacker packer_ = new MessagePacker();
        // The length is exact: 2 + 3 counts the five single bytes written (the count plus four
        // tags), and the rest come from the size helpers and info.size(), so any field added or
        // removed below must change this sum too.
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 2 + 3 + MessagePacker.intSize(companyId) + MessagePacker.longSize(creatorId) + info.size()];
        packer_.setOutBuffer(buf_);
        // Field count: four tagged fields follow.
        packer_.putByte((byte)4);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        packer_.putByte((byte)2);
        packer_.putLong(creatorId);
        // Tag 6 is the value __unpackAddComment requires before decoding a CommentInfo from the
        // reply.
        packer_.putByte((byte)6);
        info.packData(packer_);
        return buf_;
    }

    /**
     * A nonzero transport retcode is returned as is and the body is never read. Otherwise the body
     * holds the service's own int code, a field-count byte and one tag-6 CommentInfo.
     */
    public static int __unpackAddComment(ResponseNode pack_, CommentInfo holder_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            // If even the leading code cannot be read, the result is -90006 and nothing is
            // decoded.
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        try {
            // A count below 1 or a wrong tag is thrown as PackException, so it reaches the same
            // handler as a truncated body.
            if (packer_.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A null holder is swapped for a local object, so the bytes are still read but the
            // decoded data never reaches the caller.
            if (holder_ == null) holder_ = new CommentInfo();
            holder_.unpackData(packer_);
        } catch (PackException e_) {
            // Decode errors only change the result when the service reported success: code 0 with
            // a bad body becomes -90006, while code 7 with a bad body is still returned as 7, with
            // the holder possibly partly filled.
            if (code_ == 0) return -90006;
        }
        return code_;
    }

    /**
     * Blocking call with timeout 10000 and keepalived true; content is sent and holder receives
     * the CommentInfo from the reply.
     */
    public int addComment(String businessKey, int companyId, long creatorId, CommentInfo content, CommentInfo holder)
    {
        return addComment(businessKey, companyId, creatorId, content, holder, 10000, true);
    }

    public int addComment(String businessKey, int companyId, long creatorId, CommentInfo content, CommentInfo holder, int timeout, boolean keepalived)
    {
        // The target is the service name "CommentSrv" plus the method name. The reply is decoded
        // on this thread as soon as invoke returns it.
        ResponseNode pack_ = invoke("CommentSrv", "addComment", __packAddComment(businessKey, companyId, creatorId, content), timeout, keepalived);
        return __unpackAddComment(pack_, holder);
    }

    /**
     * Returns asyncCall's boolean. The decoded result arrives later through AddCommentCallback,
     * whose __process runs __unpackAddComment.
     */
    public boolean async_addComment(String businessKey, int companyId, long creatorId, CommentInfo content, AddCommentCallback callback)
    {
        return async_addComment(businessKey, companyId, creatorId, content, callback, 10000, true);
    }

    public boolean async_addComment(String businessKey, int companyId, long creatorId, CommentInfo content, AddCommentCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "addComment", __packAddComment(businessKey, companyId, creatorId, content), callback, timeout, keepalived);
    }


    /**
     * Same layout and buffer sum as __packAddComment, with commentId as the tag-2 long and a
     * SubCommentInfo as the tag-6 field. info must be non-null.
     */
    public static byte[] __packAddSubComment(String businessKey, int companyId, long commentId, SubCommentInfo info)
    {
        MessagePacker packer_ = new MessagePacker();
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 2 + 3 + MessagePacker.intSize(companyId) + MessagePacker.longSize(commentId) + info.size()];
        packer_.setOutBuffer(buf_);
        packer_.putByte((byte)4);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        packer_.putByte((byte)2);
        packer_.putLong(commentId);
        packer_.putByte((byte)6);
        info.packData(packer_);
        return buf_;
    }

    /**
     * Same flow as __unpackAddComment, but the single body field must carry tag 2 and is read as a
     * long into holder_. holder_ is not null-checked and only PackException is caught, so callers
     * must pass a non-null holder.
     */
    public static int __unpackAddSubComment(ResponseNode pack_, LongHolder holder_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        try {
            if (packer_.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            holder_.setValue(packer_.unpackLong());
        } catch (PackException e_) {
            // As in __unpackAddComment, a broken body only turns into -90006 when the service code
            // was 0.
            if (code_ == 0) return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true; subCommentIdHolder must be non-null
     * and receives the long from the reply.
     */
    public int addSubComment(String businessKey, int companyId, long commentId, SubCommentInfo content, LongHolder subCommentIdHolder)
    {
        return addSubComment(businessKey, companyId, commentId, content, subCommentIdHolder, 10000, true);
    }

    public int addSubComment(String businessKey, int companyId, long commentId, SubCommentInfo content, LongHolder subCommentIdHolder, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "addSubComment", __packAddSubComment(businessKey, companyId, commentId, content), timeout, keepalived);
        return __unpackAddSubComment(pack_, subCommentIdHolder);
    }

    /**
     * Async form; AddSubCommentCallback decodes the reply and passes the code and long to process.
     */
    public boolean async_addSubComment(String businessKey, int companyId, long commentId, SubCommentInfo content, AddSubCommentCallback callback)
    {
        return async_addSubComment(businessKey, companyId, commentId, content, callback, 10000, true);
    }

    public boolean async_addSubComment(String businessKey, int companyId, long commentId, SubCommentInfo content, AddSubCommentCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "addSubComment", __packAddSubComment(businessKey, companyId, commentId, content), callback, timeout, keepalived);
    }


    /**
     * The boolean is only written when it is false. With isDesc true the message has two fields
     * and a count of 2. With isDesc false a third field (tag 1 plus the boolean) follows and the
     * count is 3.
     */
    public static byte[] __packGetCommentList(String businessKey, int companyId, boolean isDesc)
    {
        MessagePacker packer_ = new MessagePacker();
        // 3 covers the count byte and two tags. The conditional 2 covers tag 1 and the boolean
        // byte, which are written only when isDesc is false.
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 3 + MessagePacker.intSize(companyId) + (isDesc?0:2)];
        packer_.setOutBuffer(buf_);
        packer_.putByte(isDesc?(byte)2:(byte)3);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        // Returning here keeps the buffer exactly filled, since its length left out the flag in
        // this case.
        if (isDesc) return buf_;
        packer_.putByte((byte)1);
        packer_.putBoolean(isDesc);
        return buf_;
    }

    /**
     * The body is the service code, a count of at least 1, then a tag-4 list: an int length
     * followed by that many CommentInfo records.
     */
    public static int __unpackGetCommentList(ResponseNode pack_, ArrayList<CommentInfo> holder_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        try {
            if (packer_.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                int size_ = packer_.unpackInt();
                // The length must be 0 through 10,485,760 (1024 * 10240). A negative or larger
                // value from a corrupt body is rejected before ensureCapacity can allocate for it.
                if (size_ > 1024 * 10240 || size_ < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                // Entries are appended after whatever holder_ already holds, and a failure partway
                // through the loop leaves the earlier entries in place.
                holder_.ensureCapacity(size_);
                for (int i_ = 0; i_ < size_; i_++) {
                    CommentInfo p_ = new CommentInfo();
                    p_.unpackData(packer_);
                    holder_.add(p_);
                }
        } catch (PackException e_) {
            if (code_ == 0) return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true; holder must be non-null and is
     * appended to, not cleared.
     */
    public int getCommentList(String businessKey, int companyId, boolean isDesc, ArrayList<CommentInfo> holder)
    {
        return getCommentList(businessKey, companyId, isDesc, holder, 10000, true);
    }

    public int getCommentList(String businessKey, int companyId, boolean isDesc, ArrayList<CommentInfo> holder, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "getCommentList", __packGetCommentList(businessKey, companyId, isDesc), timeout, keepalived);
        return __unpackGetCommentList(pack_, holder);
    }

    /**
     * Async form; GetCommentListCallback supplies a fresh list, so nothing accumulates across
     * replies.
     */
    public boolean async_getCommentList(String businessKey, int companyId, boolean isDesc, GetCommentListCallback callback)
    {
        return async_getCommentList(businessKey, companyId, isDesc, callback, 10000, true);
    }

    public boolean async_getCommentList(String businessKey, int companyId, boolean isDesc, GetCommentListCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "getCommentList", __packGetCommentList(businessKey, companyId, isDesc), callback, timeout, keepalived);
    }


    /**
     * Same optional-flag scheme as __packGetCommentList, with page and pageSize added as tag-2
     * ints. The count is 4 when isDesc is true and 5 when it is false; the fixed 5 in the length
     * is the count byte plus four tags.
     */
    public static byte[] __packGetCommentListByPage(String businessKey, int companyId, int page, int pageSize, boolean isDesc)
    {
        MessagePacker packer_ = new MessagePacker();
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 5 + MessagePacker.intSize(companyId) + MessagePacker.intSize(page) + MessagePacker.intSize(pageSize) + (isDesc?0:2)];
        packer_.setOutBuffer(buf_);
        packer_.putByte(isDesc?(byte)4:(byte)5);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        packer_.putByte((byte)2);
        packer_.putInt(page);
        packer_.putByte((byte)2);
        packer_.putInt(pageSize);
        // Early return for the same reason as in __packGetCommentList: the buffer length already
        // left out the flag.
        if (isDesc) return buf_;
        packer_.putByte((byte)1);
        packer_.putBoolean(isDesc);
        return buf_;
    }

    /**
     * The body needs at least two fields: a tag-2 int stored in totalHolder, then a tag-4 list
     * decoded as in __unpackGetCommentList. Both holders must be non-null.
     */
    public static int __unpackGetCommentListByPage(ResponseNode pack_, IntHolder totalHolder, ArrayList<CommentInfo> holder_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        try {
            if (packer_.unpackByte() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // The total is stored before the list is checked, so after a later list error
            // totalHolder still holds it whatever code is returned.
            totalHolder.setValue(packer_.unpackInt());
            if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                int size_ = packer_.unpackInt();
                if (size_ > 1024 * 10240 || size_ < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                holder_.ensureCapacity(size_);
                for (int i_ = 0; i_ < size_; i_++) {
                    CommentInfo p_ = new CommentInfo();
                    p_.unpackData(packer_);
                    holder_.add(p_);
                }
        } catch (PackException e_) {
            if (code_ == 0) return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true; totalHolder gets the int from the
     * reply and holder gets the page entries appended.
     */
    public int getCommentListByPage(String businessKey, int companyId, int page, int pageSize, boolean isDesc, IntHolder totalHolder, ArrayList<CommentInfo> holder)
    {
        return getCommentListByPage(businessKey, companyId, page, pageSize, isDesc, totalHolder, holder, 10000, true);
    }

    public int getCommentListByPage(String businessKey, int companyId, int page, int pageSize, boolean isDesc, IntHolder totalHolder, ArrayList<CommentInfo> holder, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "getCommentListByPage", __packGetCommentListByPage(businessKey, companyId, page, pageSize, isDesc), timeout, keepalived);
        return __unpackGetCommentListByPage(pack_, totalHolder, holder);
    }

    /**
     * Async form; GetCommentListByPageCallback creates both holders for each reply.
     */
    public boolean async_getCommentListByPage(String businessKey, int companyId, int page, int pageSize, boolean isDesc, GetCommentListByPageCallback callback)
    {
        return async_getCommentListByPage(businessKey, companyId, page, pageSize, isDesc, callback, 10000, true);
    }

    public boolean async_getCommentListByPage(String businessKey, int companyId, int page, int pageSize, boolean isDesc, GetCommentListByPageCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "getCommentListByPage", __packGetCommentListByPage(businessKey, companyId, page, pageSize, isDesc), callback, timeout, keepalived);
    }


    /**
     * Three tag-prefixed fields (string, int, long); the 1 + 3 in the length is the count byte
     * plus three tags.
     */
    public static byte[] __packDelComment(String businessKey, int companyId, long commentId)
    {
        MessagePacker packer_ = new MessagePacker();
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 1 + 3 + MessagePacker.intSize(companyId) + MessagePacker.longSize(commentId)];
        packer_.setOutBuffer(buf_);
        packer_.putByte((byte)3);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        packer_.putByte((byte)2);
        packer_.putLong(commentId);
        return buf_;
    }

    /**
     * Only the leading service code is read and any later bytes are ignored. A nonzero retcode
     * passes through and an unreadable code gives -90006, as in the other unpackers.
     */
    public static int __unpackDelComment(ResponseNode pack_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true; the result is just the code.
     */
    public int delComment(String businessKey, int companyId, long commentId)
    {
        return delComment(businessKey, companyId, commentId, 10000, true);
    }

    public int delComment(String businessKey, int companyId, long commentId, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "delComment", __packDelComment(businessKey, companyId, commentId), timeout, keepalived);
        return __unpackDelComment(pack_);
    }

    /**
     * Async form; DelCommentCallback passes the decoded code to process.
     */
    public boolean async_delComment(String businessKey, int companyId, long commentId, DelCommentCallback callback)
    {
        return async_delComment(businessKey, companyId, commentId, callback, 10000, true);
    }

    public boolean async_delComment(String businessKey, int companyId, long commentId, DelCommentCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "delComment", __packDelComment(businessKey, companyId, commentId), callback, timeout, keepalived);
    }


    /**
     * Four fields (string, int, two longs), so the count byte is 4 and the 2 + 3 in the length
     * covers it plus four tags.
     */
    public static byte[] __packDelSubComment(String businessKey, int companyId, long commentId, long subCommentId)
    {
        MessagePacker packer_ = new MessagePacker();
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 2 + 3 + MessagePacker.intSize(companyId) + MessagePacker.longSize(commentId) + MessagePacker.longSize(subCommentId)];
        packer_.setOutBuffer(buf_);
        packer_.putByte((byte)4);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        packer_.putByte((byte)2);
        packer_.putLong(commentId);
        packer_.putByte((byte)2);
        packer_.putLong(subCommentId);
        return buf_;
    }

    /**
     * Reads only the service code, like __unpackDelComment.
     */
    public static int __unpackDelSubComment(ResponseNode pack_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true.
     */
    public int delSubComment(String businessKey, int companyId, long commentId, long subCommentId)
    {
        return delSubComment(businessKey, companyId, commentId, subCommentId, 10000, true);
    }

    public int delSubComment(String businessKey, int companyId, long commentId, long subCommentId, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "delSubComment", __packDelSubComment(businessKey, companyId, commentId, subCommentId), timeout, keepalived);
        return __unpackDelSubComment(pack_);
    }

    /**
     * Async form; DelSubCommentCallback passes the decoded code to process.
     */
    public boolean async_delSubComment(String businessKey, int companyId, long commentId, long subCommentId, DelSubCommentCallback callback)
    {
        return async_delSubComment(businessKey, companyId, commentId, subCommentId, callback, 10000, true);
    }

    public boolean async_delSubComment(String businessKey, int companyId, long commentId, long subCommentId, DelSubCommentCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "delSubComment", __packDelSubComment(businessKey, companyId, commentId, subCommentId), callback, timeout, keepalived);
    }


    /**
     * Two fields (string, int); the 3 in the length is the count byte plus two tags.
     */
    public static byte[] __packDelCommentList(String businessKey, int companyId)
    {
        MessagePacker packer_ = new MessagePacker();
        byte[] buf_ = new byte[MessagePacker.stringSize(businessKey) + 3 + MessagePacker.intSize(companyId)];
        packer_.setOutBuffer(buf_);
        packer_.putByte((byte)2);
        packer_.putByte((byte)3);
        packer_.putString(businessKey);
        packer_.putByte((byte)2);
        packer_.putInt(companyId);
        return buf_;
    }

    /**
     * Reads only the service code, like the other delete unpackers.
     */
    public static int __unpackDelCommentList(ResponseNode pack_)
    {
        int retcode_ = pack_.getRetcode();
        if (retcode_ != 0) {
            return retcode_;
        }
        MessagePacker packer_ = new MessagePacker();
        packer_.setInBuffer(pack_.getRspdata());
        int code_ = 0;
        try {
            code_ = packer_.unpackInt();
        } catch (PackException e_) {
            return -90006;
        }
        return code_;
    }

    /**
     * Blocking form with timeout 10000 and keepalived true.
     */
    public int delCommentList(String businessKey, int companyId)
    {
        return delCommentList(businessKey, companyId, 10000, true);
    }

    public int delCommentList(String businessKey, int companyId, int timeout, boolean keepalived)
    {
        ResponseNode pack_ = invoke("CommentSrv", "delCommentList", __packDelCommentList(businessKey, companyId), timeout, keepalived);
        return __unpackDelCommentList(pack_);
    }

    /**
     * Async form; DelCommentListCallback passes the decoded code to process.
     */
    public boolean async_delCommentList(String businessKey, int companyId, DelCommentListCallback callback)
    {
        return async_delCommentList(businessKey, companyId, callback, 10000, true);
    }

    public boolean async_delCommentList(String businessKey, int companyId, DelCommentListCallback callback, int timeout, boolean keepalived)
    {
        return asyncCall("CommentSrv", "delCommentList", __packDelCommentList(businessKey, companyId), callback, timeout, keepalived);
    }


}
