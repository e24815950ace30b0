/*
 * Client stubs for the operations of the remote "Task" service. Each operation has a static pack
 * method, a static unpack method, a blocking call and an async_ call. The pack method turns the
 * arguments into an exactly sized byte array. The blocking call passes those bytes to invoke and
 * decodes the returned node with the matching unpack method into caller-supplied holders or lists.
 * The async_ call hands the same bytes and a callback to asyncCall. A request starts with a
 * field-count byte, then each argument as a one-byte type tag followed by its value; some
 * operations drop trailing default-valued arguments and lower that count to match. One shared
 * instance is created lazily by get() under a lock, and the class declares no other fields, which
 * is why packing and unpacking can be static.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * client stub
 */
public class TaskClient extends AaceClient {
    /**
     * Returns the one shared client, building it on first use with double-checked locking. The
     * unlocked null test lets callers skip the lock once the instance exists. The second test
     * inside the lock stops two threads that both saw null from each constructing a client.
     * Because the unlock sits in finally, a constructor that throws still releases the lock, and
     * the next caller simply tries again.
     */
    public static TaskClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                // Checked again because another thread may have assigned the instance between the
                // unlocked test and this thread acquiring the lock.
                if (uniqInstance == null) {
                    uniqInstance = new TaskClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * volatile so that a thread reading a non-null reference on the unlocked path in get() also
     * sees a fully constructed object rather than one still being initialised.
     */
    private static volatile TaskClient uniqInstance;
    /**
     * Guards only the construction step in get(); once the instance exists, readers return it
     * without ever touching this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Serialises the ten arguments of createImportantEvent. It first picks how many trailing
     * fields to send, then sums the exact byte cost of those fields, allocates one array of that
     * size and writes into it in the same order. promoter must be non-null, since its size() and
     * packData are called with no null test. The attenders and attachments lists may be null and
     * are then written as an empty count byte.
     */
    public static byte[] __packCreateImportantEvent(Promoter promoter, String title, String content,
            ArrayList<AttenderInfo> attenders, boolean isPublic, String place, int startTime, int endTime,
            String remark, ArrayList<Attachment> attachments) {
        MessagePacker packer = new MessagePacker();
        // Trailing fields are trimmed only while they hold defaults, checked from the end. A null
        // attachments list gives 9. If remark is also the empty string, the count drops to 8, and
        // if endTime is also 0 it drops to 7. With attachments non-null, all ten are sent even
        // when remark is empty and endTime is 0. A null remark stops the trimming at 9, because
        // "".equals(null) is false.
        byte fields = 10;
        if (attachments == null) {
            fields = 9;
            // Tested with "".equals rather than remark.equals, so a null remark does not throw
            // here.
            if ("".equals(remark)) {
                fields = 8;
                if (endTime == 0) {
                    fields = 7;
                }
            }
        }
        // The initial 3 covers the field-count byte, the struct tag before promoter, and the first
        // of the two tags that open the attenders list.
        int bufLen_ = 3;
        bufLen_ += promoter.size();
        // Each scalar field costs one tag byte plus whatever encoded size MessagePacker reports
        // for the value, mirroring a writeByte followed by the matching write call below.
        bufLen_ += 1 + MessagePacker.sizeOfString(title);
        bufLen_ += 1 + MessagePacker.sizeOfString(content);
        // The second tag that opens the attenders list.
        bufLen_ += 1;
        // A null list is written as one 0 byte in the count position, so it costs exactly one
        // byte. Otherwise the count's encoded size and every element's own size() are added. For a
        // list of two attenders, the cost is sizeOfInt(2) plus both sizes.
        if (attenders == null) {
            bufLen_++;
        } else {
            // The count's size is taken from the same int later passed to writeInt, so list size
            // and written count must stay the same value.
            bufLen_ += MessagePacker.sizeOfInt(attenders.size());
            for (int i = 0; i < attenders.size(); i++) {
                bufLen_ += attenders.get(i).size();
            }
        }
        // Two bytes for isPublic: its tag and its value.
        bufLen_ += 2;
        bufLen_ += 1 + MessagePacker.sizeOfString(place);
        bufLen_ += 1 + MessagePacker.sizeOfInt(startTime);
        // The optional tail is sized with the same nesting as the early returns further down. For
        // example, with fields 8 the endTime cost is added but remark and attachments are not. Any
        // field added to or moved in this tail must change both places together.
        if (fields != 7) {
            bufLen_ += 1 + MessagePacker.sizeOfInt(endTime);
            if (fields != 8) {
                bufLen_ += 1 + MessagePacker.sizeOfString(remark);
                if (fields != 9) {
                    bufLen_ += 2;
                    if (attachments == null) {
                        bufLen_ += 1;
                    } else {
                        bufLen_ += MessagePacker.sizeOfInt(attachments.size());
                        for (int i = 0; i < attachments.size(); i++) {
                            bufLen_ += attachments.get(i).size();
                        }
                    }
                }
            }
        }
        // The buffer is exactly the computed length and nothing is appended later. Adding or
        // removing a write without adjusting the size above makes the two disagree.
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        // The count byte comes first, then each field as a tag and value. Tags used throughout
        // this client are 1 before booleans, 2 before ints and longs, 3 before strings, 4 and then
        // 6 before a list of structs, 6 before a single struct, and 8 before a byte array.
        packer.writeByte(fields);
        packer.writeByte((byte) 6);
        promoter.packData(packer);
        packer.writeByte((byte) 3);
        packer.writeString(title);
        packer.writeByte((byte) 3);
        packer.writeString(content);
        // A list is opened by tag 4 and element tag 6, then the count and each element's packData
        // output, in list order.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 6);
        // A null attenders list writes a single 0 in place of the count, the one byte reserved for
        // it above.
        if (attenders == null) {
            packer.writeByte((byte) 0);
        } else {
            packer.writeInt(attenders.size());
            for (int i = 0; i < attenders.size(); i++) {
                attenders.get(i).packData(packer);
            }
        }
        // isPublic always travels, because trimming only ever removes fields after startTime.
        packer.writeByte((byte) 1);
        packer.writeBoolean(isPublic);
        packer.writeByte((byte) 3);
        packer.writeString(place);
        packer.writeByte((byte) 2);
        packer.writeInt(startTime);
        // Each early return ends the message at the last field the count byte announced. For
        // example, fields 7 returns here, right after startTime. The checks must stay in the same
        // order as the trimming at the top.
        if (fields == 7) {
            return buf;
        }
        // endTime is written whenever the count is 8 or more, even if its value is 0.
        packer.writeByte((byte) 2);
        packer.writeInt(endTime);
        // With fields 8, remark was the empty string and is left off.
        if (fields == 8) {
            return buf;
        }
        // remark is written as a string under tag 3 when the count is 9 or 10.
        packer.writeByte((byte) 3);
        packer.writeString(remark);
        // With fields 9, attachments was null and is left off.
        if (fields == 9) {
            return buf;
        }
        // Attachments close the message as the tenth field, using the same two-tag list encoding
        // as attenders.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 6);
        if (attachments == null) {
            packer.writeByte((byte) 0);
        } else {
            packer.writeInt(attachments.size());
            for (int i = 0; i < attachments.size(); i++) {
                attachments.get(i).packData(packer);
            }
        }
        return buf;
    }

    /**
     * Decodes a createImportantEvent reply into rspObj and returns a status int. A non-zero
     * retcode is returned as is, before any data is read. Otherwise the data starts with an int,
     * which becomes the return value. If that int cannot be read, the result is -90006. The single
     * following value must pass the type check for 2 and is read as a long into rspObj.
     */
    public static int __unpackCreateImportantEvent(ResponseNode rsp, LongHolder rspObj) {
        int unpackRet;
        // The retcode from the response node is checked before the payload; on any non-zero value
        // the payload is not touched and rspObj keeps its previous value.
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        // A fresh packer per call reads over the response bytes, so decoding shares no cursor with
        // other calls.
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        // Starts at 0 so the catch block below can tell a leading int of zero apart from a real
        // count.
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        // Body errors are caught rather than propagated. With a non-zero leading int, that int is
        // returned even when rspObj was never set; only a zero leading int turns a body failure
        // into -90006. Example: a leading 0 followed by nothing yields -90006, while a leading 7
        // followed by nothing yields 7 with rspObj unchanged.
        try {
            // At least one byte must remain for the value's header before readHeader is called. An
            // empty body raises the length error, which the catch block then handles.
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A header whose type fails checkType against 2 raises the type-match error, so a
            // string or list in this position is rejected before any long is read.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // setValue runs only after both checks pass, so rspObj is written either once with the
            // decoded long or not at all.
            rspObj.setValue(packer.readLong());
        } catch (PackException ex) {
            // Only a zero leading int is reported as -90006 after a body failure.
            if (bytesLen == 0) {
                return -90006;
            }
        }
        // The leading int from the reply, not the decoded id, is the method's result. The id is
        // read from rspObj.
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true; otherwise identical to
     * the full overload.
     */
    public int createImportantEvent(Promoter promoter, String title, String content,
            ArrayList<AttenderInfo> attenders, boolean isPublic, String place, int startTime, int endTime,
            String remark, ArrayList<Attachment> attachments, LongHolder rspObj) {
        return this.createImportantEvent(promoter, title, content, attenders, isPublic, place, startTime, endTime,
                remark, attachments, rspObj, 10000, true);
    }

    /**
     * Packs the arguments and passes the bytes to invoke under service "Task" and method
     * "createImportantEvent", with the given timeout and drop flag. The returned node is then
     * decoded by the matching unpack method, which decides the int returned and whether rspObj is
     * filled.
     */
    public int createImportantEvent(Promoter promoter, String title, String content,
            ArrayList<AttenderInfo> attenders, boolean isPublic, String place, int startTime, int endTime,
            String remark, ArrayList<Attachment> attachments, LongHolder rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packCreateImportantEvent(promoter, title, content, attenders, isPublic, place, startTime,
                endTime, remark, attachments);
        // invoke is called on the shared AaceClient base, so this instance's own state, not a
        // static, carries the call.
        ResponseNode rsp = invoke("Task", "createImportantEvent", data, timeoutMillis, neverDrop);
        // The unpack result is returned unchanged: a non-zero retcode, -90006, or the reply's
        // leading int.
        int ret = __unpackCreateImportantEvent(rsp, rspObj);
        return ret;
    }

    /**
     * Async counterpart using the same 10000 timeout and neverDrop true as the blocking default.
     */
    public boolean async_createImportantEvent(Promoter promoter, String title, String content,
            ArrayList<AttenderInfo> attenders, boolean isPublic, String place, int startTime, int endTime,
            String remark, ArrayList<Attachment> attachments, CreateImportantEventCallback callback) {
        return async_createImportantEvent(promoter, title, content, attenders, isPublic, place, startTime, endTime,
                remark, attachments, callback, 10000, true);
    }

    /**
     * Packs exactly the bytes the blocking variant would send, then passes them and callback to
     * asyncCall under the same service and method names. Nothing here decodes a reply, and the
     * boolean from asyncCall is returned untouched.
     */
    public boolean async_createImportantEvent(Promoter promoter, String title, String content,
            ArrayList<AttenderInfo> attenders, boolean isPublic, String place, int startTime, int endTime,
            String remark, ArrayList<Attachment> attachments, CreateImportantEventCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packCreateImportantEvent(promoter, title, content, attenders, isPublic, place, startTime,
                endTime, remark, attachments);
        // The callback object is handed to asyncCall as given; no reply is read in this method.
        boolean ret = asyncCall("Task", "createImportantEvent", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs the five uploadAttachment arguments. The count is fixed at 5 and nothing is trimmed,
     * so the buffer is one count byte plus a tag and encoded value for each field. Wire order is
     * futureName, futureRenewalDate, type, bytes, tag.
     */
    public static byte[] __packUploadAttachment(String futureName, String futureRenewalDate, String type, byte[] bytes,
            String tag) {
        MessagePacker packer = new MessagePacker();
        // No argument is optional here, unlike createImportantEvent.
        byte fields = 5;
        // The first byte is reserved for the field count; each following line adds one tag byte
        // and the value's encoded size.
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfString(futureName);
        bufLen_ += 1 + MessagePacker.sizeOfString(futureRenewalDate);
        bufLen_ += 1 + MessagePacker.sizeOfString(type);
        // The byte array is sized with sizeOfBytes, and its tag is 8 rather than the string tag 3
        // used for the other four fields.
        bufLen_ += 1 + MessagePacker.sizeOfBytes(bytes);
        bufLen_ += 1 + MessagePacker.sizeOfString(tag);
        // Sized from the five fields above; the writes below must follow the same order and
        // encoding.
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 3);
        packer.writeString(futureName);
        packer.writeByte((byte) 3);
        packer.writeString(futureRenewalDate);
        packer.writeByte((byte) 3);
        packer.writeString(type);
        // Tag 8 marks the raw byte array; the other fields here are strings under tag 3.
        packer.writeByte((byte) 8);
        packer.writeBytes(bytes);
        packer.writeByte((byte) 3);
        packer.writeString(tag);
        return buf;
    }

    /**
     * Decodes an uploadAttachment reply into a string. The status logic matches the other
     * single-value replies: non-zero retcode returned as is, -90006 when the leading int is
     * unreadable, otherwise that int. The value itself must carry type 3.
     */
    public static int __unpackUploadAttachment(ResponseNode rsp, StringHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Type 3 is checked because the reply value is read back as a string.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // readString fills rspObj only after the header check passes; on failure the holder is
            // left as it was.
            rspObj.setValue(packer.readString());
        } catch (PackException ex) {
            // A zero leading int with a bad or missing body becomes -90006; a non-zero one is
            // still returned.
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking upload with the default timeout of 10000 and neverDrop true.
     */
    public int uploadAttachment(String futureName, String futureRenewalDate, String type, byte[] bytes, String tag,
            StringHolder rspObj) {
        return this.uploadAttachment(futureName, futureRenewalDate, type, bytes, tag, rspObj, 10000, true);
    }

    /**
     * Packs the five fields, sends them through invoke as "Task"/"uploadAttachment", and decodes
     * the string result into rspObj.
     */
    public int uploadAttachment(String futureName, String futureRenewalDate, String type, byte[] bytes, String tag,
            StringHolder rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUploadAttachment(futureName, futureRenewalDate, type, bytes, tag);
        // The timeout and neverDrop flag are forwarded to invoke unchanged.
        ResponseNode rsp = invoke("Task", "uploadAttachment", data, timeoutMillis, neverDrop);
        int ret = __unpackUploadAttachment(rsp, rspObj);
        return ret;
    }

    /**
     * Async upload with the default timeout and flag.
     */
    public boolean async_uploadAttachment(String futureName, String futureRenewalDate, String type, byte[] bytes,
            String tag, UploadAttachmentCallback callback) {
        return async_uploadAttachment(futureName, futureRenewalDate, type, bytes, tag, callback, 10000, true);
    }

    /**
     * Sends the same five packed fields through asyncCall with callback, under the same method
     * name as the blocking call; the result is only whether asyncCall accepted it.
     */
    public boolean async_uploadAttachment(String futureName, String futureRenewalDate, String type, byte[] bytes,
            String tag, UploadAttachmentCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUploadAttachment(futureName, futureRenewalDate, type, bytes, tag);
        // No reply decoding here; asyncCall gets the bytes and the callback together.
        boolean ret = asyncCall("Task", "uploadAttachment", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs downloadAttachment as two string fields, token then type, with a fixed count of 2.
     */
    public static byte[] __packDownloadAttachment(String token, String type) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        // One tag byte plus the encoded length of each string.
        bufLen_ += 1 + MessagePacker.sizeOfString(token);
        bufLen_ += 1 + MessagePacker.sizeOfString(type);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        // Both arguments use tag 3, in the same order as the parameters.
        packer.writeByte((byte) 3);
        packer.writeString(token);
        packer.writeByte((byte) 3);
        packer.writeString(type);
        return buf;
    }

    /**
     * Decodes a downloadAttachment reply into a byte array. The value must carry type 8 and is
     * stored with setBytes. As elsewhere, the return value is the leading int of the reply, or
     * retcode or -90006 on failure.
     */
    public static int __unpackDownloadAttachment(ResponseNode rsp, ByteArrayHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Type 8 is the byte-array tag, matching what uploadAttachment sends for its payload.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 8)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // setBytes receives the array readBytes produced; if reading fails, the holder is not
            // updated.
            rspObj.setBytes(packer.readBytes());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking download with the default timeout and neverDrop true.
     */
    public int downloadAttachment(String token, String type, ByteArrayHolder rspObj) {
        return this.downloadAttachment(token, type, rspObj, 10000, true);
    }

    /**
     * Packs token and type, sends them as "Task"/"downloadAttachment" through invoke, and decodes
     * the bytes into rspObj.
     */
    public int downloadAttachment(String token, String type, ByteArrayHolder rspObj, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packDownloadAttachment(token, type);
        // A synchronous call; the timeout governs how long invoke is given.
        ResponseNode rsp = invoke("Task", "downloadAttachment", data, timeoutMillis, neverDrop);
        int ret = __unpackDownloadAttachment(rsp, rspObj);
        return ret;
    }

    /**
     * Async download using the default timeout and flag.
     */
    public boolean async_downloadAttachment(String token, String type, DownloadAttachmentCallback callback) {
        return async_downloadAttachment(token, type, callback, 10000, true);
    }

    /**
     * Passes the packed token and type with callback to asyncCall; the returned boolean is
     * asyncCall's own result.
     */
    public boolean async_downloadAttachment(String token, String type, DownloadAttachmentCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDownloadAttachment(token, type);
        boolean ret = asyncCall("Task", "downloadAttachment", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getAnnouIntro as three fixed fields: companyId as a long, updateTime as an int and
     * isDirection as a boolean.
     */
    public static byte[] __packGetAnnouIntro(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        // Two bytes for the boolean, tag and value, as in every other boolean field here.
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        // Count 3 is written first, then the three fields in parameter order.
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        // Tag 1 marks the boolean value written next.
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Decodes a list reply into rspObj. Elements are appended, so items already in the list stay
     * ahead of the new ones. The value must carry type 4, then an element count, then that many
     * Announcement records, each decoded by its own unpackData. The return value is the reply's
     * leading int, or retcode or -90006 on failure.
     */
    public static int __unpackGetAnnouIntro(ResponseNode rsp, ArrayList<Announcement> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Type 4 is the list tag; any other header raises the type-match error before a count
            // is read.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The element count follows the list header directly.
            int n4 = packer.readInt();
            // Counts below 0 or above 10485760 are rejected before ensureCapacity, so a corrupt
            // count cannot ask for a huge or negative reservation. A count of 0 passes and adds
            // nothing.
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Reserves room for the new elements up front; existing contents are not cleared.
            rspObj.ensureCapacity(n4);
            // Elements are read in wire order, each using the shared packer's cursor, so the loop
            // must finish before anything else in the reply is read.
            for (int i4 = 0; i4 < n4; i4++) {
                Announcement tmp = new Announcement();
                // A fresh Announcement is filled by its own unpackData. If that throws, the
                // elements added so far remain in rspObj.
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            // A partially filled list is still followed by the leading int if it is non-zero; only
            // a zero leading int becomes -90006.
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking fetch with the default timeout and neverDrop true.
     */
    public int getAnnouIntro(long companyId, int updateTime, boolean isDirection, ArrayList<Announcement> rspObj) {
        return this.getAnnouIntro(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the three query fields, calls invoke as "Task"/"getAnnouIntro", and appends the
     * decoded announcements to rspObj.
     */
    public int getAnnouIntro(long companyId, int updateTime, boolean isDirection, ArrayList<Announcement> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAnnouIntro(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getAnnouIntro", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAnnouIntro(rsp, rspObj);
        return ret;
    }

    /**
     * Async fetch with the default timeout and flag.
     */
    public boolean async_getAnnouIntro(long companyId, int updateTime, boolean isDirection,
            GetAnnouIntroCallback callback) {
        return async_getAnnouIntro(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Sends the packed query and callback through asyncCall; no list is filled here.
     */
    public boolean async_getAnnouIntro(long companyId, int updateTime, boolean isDirection,
            GetAnnouIntroCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAnnouIntro(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getAnnouIntro", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getAnnouContent as two longs, companyId then id, each under tag 2.
     */
    public static byte[] __packGetAnnouContent(long companyId, long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        // Each long costs its tag byte plus the size MessagePacker reports for that particular
        // value.
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes a getAnnouContent reply as a type 8 byte array into rspObj, with the same status
     * rules as downloadAttachment.
     */
    public static int __unpackGetAnnouContent(ResponseNode rsp, ByteArrayHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The body is checked against type 8, the byte-array tag.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 8)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The holder is updated only after the header check; a failed read leaves it
            // unchanged.
            rspObj.setBytes(packer.readBytes());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getAnnouContent(long companyId, long id, ByteArrayHolder rspObj) {
        return this.getAnnouContent(companyId, id, rspObj, 10000, true);
    }

    /**
     * Packs companyId and id, invokes "Task"/"getAnnouContent", and decodes the bytes into rspObj.
     */
    public int getAnnouContent(long companyId, long id, ByteArrayHolder rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAnnouContent(companyId, id);
        ResponseNode rsp = invoke("Task", "getAnnouContent", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAnnouContent(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getAnnouContent(long companyId, long id, GetAnnouContentCallback callback) {
        return async_getAnnouContent(companyId, id, callback, 10000, true);
    }

    /**
     * Hands the packed ids and callback to asyncCall under the "getAnnouContent" method name.
     */
    public boolean async_getAnnouContent(long companyId, long id, GetAnnouContentCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetAnnouContent(companyId, id);
        boolean ret = asyncCall("Task", "getAnnouContent", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * The byte layout matches getAnnouContent's request, two longs companyId and id; only the
     * method name passed to invoke or asyncCall differs.
     */
    public static byte[] __packGetAnnouIntroById(long companyId, long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes a single Announcement struct. The value must carry type 6, and the record is then
     * read by unpackData into rspObj. Status handling matches the other unpack methods.
     */
    public static int __unpackGetAnnouIntroById(ResponseNode rsp, Announcement rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Type 6 marks a single struct, as opposed to 4 for a list.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // When rspObj is null, a local Announcement receives the data. Because Java passes
            // references by value, that object stays inside this method; the caller gets only the
            // returned int.
            if (rspObj == null) {
                rspObj = new Announcement();
            }
            // unpackData writes into the object the caller supplied, so a non-null rspObj is
            // filled in place.
            rspObj.unpackData(packer);
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking lookup with the default timeout and neverDrop true.
     */
    public int getAnnouIntroById(long companyId, long id, Announcement rspObj) {
        return this.getAnnouIntroById(companyId, id, rspObj, 10000, true);
    }

    /**
     * Packs the two ids, invokes "Task"/"getAnnouIntroById", and decodes the struct into rspObj.
     */
    public int getAnnouIntroById(long companyId, long id, Announcement rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAnnouIntroById(companyId, id);
        ResponseNode rsp = invoke("Task", "getAnnouIntroById", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAnnouIntroById(rsp, rspObj);
        return ret;
    }

    /**
     * Async lookup with the default timeout and flag.
     */
    public boolean async_getAnnouIntroById(long companyId, long id, GetAnnouIntroByIdCallback callback) {
        return async_getAnnouIntroById(companyId, id, callback, 10000, true);
    }

    /**
     * Passes the same packed ids and callback to asyncCall.
     */
    public boolean async_getAnnouIntroById(long companyId, long id, GetAnnouIntroByIdCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAnnouIntroById(companyId, id);
        boolean ret = asyncCall("Task", "getAnnouIntroById", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs delAnnouByEmployee as one field: empId as a long under tag 2.
     */
    public static byte[] __packDelAnnouByEmployee(long empId) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(empId);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(empId);
        return buf;
    }

    /**
     * Decodes a reply that carries no result value. After a zero retcode, the leading int is
     * returned directly, or -90006 when it cannot be read; nothing after it is examined.
     */
    public static int __unpackDelAnnouByEmployee(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        // Unlike the value-returning unpack methods, there is no second stage, so a reply holding
        // only the int is complete.
        try {
            // Whatever int is read, including 0, is the result.
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int delAnnouByEmployee(long empId) {
        return this.delAnnouByEmployee(empId, 10000, true);
    }

    /**
     * Packs empId, invokes "Task"/"delAnnouByEmployee", and returns the decoded status int.
     */
    public int delAnnouByEmployee(long empId, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelAnnouByEmployee(empId);
        ResponseNode rsp = invoke("Task", "delAnnouByEmployee", data, timeoutMillis, neverDrop);
        int ret = __unpackDelAnnouByEmployee(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_delAnnouByEmployee(long empId, DelAnnouByEmployeeCallback callback) {
        return async_delAnnouByEmployee(empId, callback, 10000, true);
    }

    /**
     * Sends the packed empId and callback through asyncCall.
     */
    public boolean async_delAnnouByEmployee(long empId, DelAnnouByEmployeeCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packDelAnnouByEmployee(empId);
        boolean ret = asyncCall("Task", "delAnnouByEmployee", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs delAnnouIdUnreadSmaller as one long, id, under tag 2; count fixed at 1.
     */
    public static byte[] __packDelAnnouIdUnreadSmaller(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Status-only reply: a non-zero retcode, the leading int, or -90006 if that int is missing.
     */
    public static int __unpackDelAnnouIdUnreadSmaller(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int delAnnouIdUnreadSmaller(long id) {
        return this.delAnnouIdUnreadSmaller(id, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"delAnnouIdUnreadSmaller", and returns the decoded status.
     */
    public int delAnnouIdUnreadSmaller(long id, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelAnnouIdUnreadSmaller(id);
        ResponseNode rsp = invoke("Task", "delAnnouIdUnreadSmaller", data, timeoutMillis, neverDrop);
        int ret = __unpackDelAnnouIdUnreadSmaller(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_delAnnouIdUnreadSmaller(long id, DelAnnouIdUnreadSmallerCallback callback) {
        return async_delAnnouIdUnreadSmaller(id, callback, 10000, true);
    }

    /**
     * Hands the packed id and callback to asyncCall; the boolean is asyncCall's result.
     */
    public boolean async_delAnnouIdUnreadSmaller(long id, DelAnnouIdUnreadSmallerCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packDelAnnouIdUnreadSmaller(id);
        boolean ret = asyncCall("Task", "delAnnouIdUnreadSmaller", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getAllEvent with the same three-field layout as getAnnouIntro: companyId long,
     * updateTime int, isDirection boolean.
     */
    public static byte[] __packGetAllEvent(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Decodes a list of EventIntro records, appending to rspObj. The list header must be type 4
     * and the count must lie in 0..10485760; each element is filled by EventIntro.unpackData.
     */
    public static int __unpackGetAllEvent(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Rejects anything but the list tag before reading a count.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Count read straight after the header; the bound check follows.
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Capacity is raised only after the count passes the bound; the list is never cleared.
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getAllEvent(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj) {
        return this.getAllEvent(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the three query fields, invokes "Task"/"getAllEvent", and appends the decoded events
     * to rspObj.
     */
    public int getAllEvent(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAllEvent(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getAllEvent", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAllEvent(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getAllEvent(long companyId, int updateTime, boolean isDirection,
            GetAllEventCallback callback) {
        return async_getAllEvent(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Passes the packed query and callback to asyncCall.
     */
    public boolean async_getAllEvent(long companyId, int updateTime, boolean isDirection, GetAllEventCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAllEvent(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getAllEvent", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Same bytes as __packGetAllEvent for the same arguments; the two operations differ only in
     * the method name sent.
     */
    public static byte[] __packGetAllEventByRefId(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Decodes an EventIntro list, appending to rspObj, with the same type check, count bound and
     * status rules as getAllEvent's reply.
     */
    public static int __unpackGetAllEventByRefId(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getAllEventByRefId(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj) {
        return this.getAllEventByRefId(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the query, invokes "Task"/"getAllEventByRefId", and appends the results to rspObj.
     */
    public int getAllEventByRefId(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAllEventByRefId(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getAllEventByRefId", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAllEventByRefId(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getAllEventByRefId(long companyId, int updateTime, boolean isDirection,
            GetAllEventByRefIdCallback callback) {
        return async_getAllEventByRefId(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Sends the packed query and callback through asyncCall under "getAllEventByRefId".
     */
    public boolean async_getAllEventByRefId(long companyId, int updateTime, boolean isDirection,
            GetAllEventByRefIdCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAllEventByRefId(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getAllEventByRefId", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getEventToMe with the three-field companyId, updateTime, isDirection layout.
     */
    public static byte[] __packGetEventToMe(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Appends the decoded EventIntro records to rspObj; a failure partway leaves earlier elements
     * in place.
     */
    public static int __unpackGetEventToMe(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getEventToMe(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj) {
        return this.getEventToMe(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the query, invokes "Task"/"getEventToMe", and decodes the list into rspObj.
     */
    public int getEventToMe(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMe(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getEventToMe", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventToMe(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventToMe(long companyId, int updateTime, boolean isDirection,
            GetEventToMeCallback callback) {
        return async_getEventToMe(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Hands the packed query and callback to asyncCall.
     */
    public boolean async_getEventToMe(long companyId, int updateTime, boolean isDirection,
            GetEventToMeCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMe(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getEventToMe", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getEventToMeV2 as four fields: the three of getEventToMe plus containRead as a second
     * boolean. The count is fixed at 4, so containRead is always sent, even when false.
     */
    public static byte[] __packGetEventToMeV2(long companyId, int updateTime, boolean isDirection, boolean containRead) {
        MessagePacker packer = new MessagePacker();
        byte fields = 4;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        // A second two-byte allowance, for containRead's tag and value.
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        // containRead follows isDirection as the fourth field, tagged 1 like every boolean.
        packer.writeByte((byte) 1);
        packer.writeBoolean(containRead);
        return buf;
    }

    /**
     * Decodes an EventIntro list with the same rules as getEventToMe's reply, appending to rspObj.
     */
    public static int __unpackGetEventToMeV2(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getEventToMeV2(long companyId, int updateTime, boolean isDirection, boolean containRead,
            ArrayList<EventIntro> rspObj) {
        return this.getEventToMeV2(companyId, updateTime, isDirection, containRead, rspObj, 10000, true);
    }

    /**
     * Packs four fields, invokes "Task"/"getEventToMeV2", and decodes the list into rspObj.
     */
    public int getEventToMeV2(long companyId, int updateTime, boolean isDirection, boolean containRead,
            ArrayList<EventIntro> rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMeV2(companyId, updateTime, isDirection, containRead);
        ResponseNode rsp = invoke("Task", "getEventToMeV2", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventToMeV2(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventToMeV2(long companyId, int updateTime, boolean isDirection, boolean containRead,
            GetEventToMeV2Callback callback) {
        return async_getEventToMeV2(companyId, updateTime, isDirection, containRead, callback, 10000, true);
    }

    /**
     * Sends the four packed fields and callback through asyncCall.
     */
    public boolean async_getEventToMeV2(long companyId, int updateTime, boolean isDirection, boolean containRead,
            GetEventToMeV2Callback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMeV2(companyId, updateTime, isDirection, containRead);
        boolean ret = asyncCall("Task", "getEventToMeV2", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Same layout as __packGetEventToMe; only the method name differs at the call sites.
     */
    public static byte[] __packGetEventToMeByRefId(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Appends EventIntro records to rspObj after the list tag and count checks.
     */
    public static int __unpackGetEventToMeByRefId(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getEventToMeByRefId(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj) {
        return this.getEventToMeByRefId(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the query, invokes "Task"/"getEventToMeByRefId", and decodes the list.
     */
    public int getEventToMeByRefId(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMeByRefId(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getEventToMeByRefId", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventToMeByRefId(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventToMeByRefId(long companyId, int updateTime, boolean isDirection,
            GetEventToMeByRefIdCallback callback) {
        return async_getEventToMeByRefId(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Passes the packed query and callback to asyncCall.
     */
    public boolean async_getEventToMeByRefId(long companyId, int updateTime, boolean isDirection,
            GetEventToMeByRefIdCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventToMeByRefId(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getEventToMeByRefId", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getEventFromMe with the companyId, updateTime, isDirection layout used by the other
     * event list queries.
     */
    public static byte[] __packGetEventFromMe(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Decodes an EventIntro list into rspObj, appending. The count must be 0..10485760, and the
     * return value follows the usual leading-int rule.
     */
    public static int __unpackGetEventFromMe(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getEventFromMe(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj) {
        return this.getEventFromMe(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the query, invokes "Task"/"getEventFromMe", and appends decoded events to rspObj.
     */
    public int getEventFromMe(long companyId, int updateTime, boolean isDirection, ArrayList<EventIntro> rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventFromMe(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getEventFromMe", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventFromMe(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventFromMe(long companyId, int updateTime, boolean isDirection,
            GetEventFromMeCallback callback) {
        return async_getEventFromMe(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Sends the packed query and callback through asyncCall.
     */
    public boolean async_getEventFromMe(long companyId, int updateTime, boolean isDirection,
            GetEventFromMeCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventFromMe(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getEventFromMe", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Same three-field layout as __packGetEventFromMe; only the method name at the call sites
     * differs.
     */
    public static byte[] __packGetEventFromMeByRefId(long companyId, int updateTime, boolean isDirection) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfInt(updateTime);
        bufLen_ += 2;
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeInt(updateTime);
        packer.writeByte((byte) 1);
        packer.writeBoolean(isDirection);
        return buf;
    }

    /**
     * Appends decoded EventIntro records to rspObj under the usual list checks.
     */
    public static int __unpackGetEventFromMeByRefId(ResponseNode rsp, ArrayList<EventIntro> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventIntro tmp = new EventIntro();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getEventFromMeByRefId(long companyId, int updateTime, boolean isDirection,
            ArrayList<EventIntro> rspObj) {
        return this.getEventFromMeByRefId(companyId, updateTime, isDirection, rspObj, 10000, true);
    }

    /**
     * Packs the query, invokes "Task"/"getEventFromMeByRefId", and decodes the list.
     */
    public int getEventFromMeByRefId(long companyId, int updateTime, boolean isDirection,
            ArrayList<EventIntro> rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventFromMeByRefId(companyId, updateTime, isDirection);
        ResponseNode rsp = invoke("Task", "getEventFromMeByRefId", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventFromMeByRefId(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventFromMeByRefId(long companyId, int updateTime, boolean isDirection,
            GetEventFromMeByRefIdCallback callback) {
        return async_getEventFromMeByRefId(companyId, updateTime, isDirection, callback, 10000, true);
    }

    /**
     * Hands the packed query and callback to asyncCall.
     */
    public boolean async_getEventFromMeByRefId(long companyId, int updateTime, boolean isDirection,
            GetEventFromMeByRefIdCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventFromMeByRefId(companyId, updateTime, isDirection);
        boolean ret = asyncCall("Task", "getEventFromMeByRefId", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getEventIntroBy as a single long id under tag 2.
     */
    public static byte[] __packGetEventIntroBy(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes one EventIntro struct, type 6, into rspObj via unpackData; status handling as in the
     * other unpack methods.
     */
    public static int __unpackGetEventIntroBy(ResponseNode rsp, EventIntro rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null rspObj is replaced by a local EventIntro that only absorbs the parse; the
            // caller receives just the returned int.
            if (rspObj == null) {
                rspObj = new EventIntro();
            }
            rspObj.unpackData(packer);
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking lookup with the default timeout and neverDrop true.
     */
    public int getEventIntroBy(long id, EventIntro rspObj) {
        return this.getEventIntroBy(id, rspObj, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"getEventIntroBy", and fills rspObj in place.
     */
    public int getEventIntroBy(long id, EventIntro rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventIntroBy(id);
        ResponseNode rsp = invoke("Task", "getEventIntroBy", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventIntroBy(rsp, rspObj);
        return ret;
    }

    /**
     * Async lookup with the default timeout and flag.
     */
    public boolean async_getEventIntroBy(long id, GetEventIntroByCallback callback) {
        return async_getEventIntroBy(id, callback, 10000, true);
    }

    /**
     * Passes the packed id and callback to asyncCall.
     */
    public boolean async_getEventIntroBy(long id, GetEventIntroByCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetEventIntroBy(id);
        boolean ret = asyncCall("Task", "getEventIntroBy", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getEventDetail as one long id.
     */
    public static byte[] __packGetEventDetail(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes one EventDetail struct, type 6, into rspObj in place.
     */
    public static int __unpackGetEventDetail(ResponseNode rsp, EventDetail rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null rspObj is swapped for a local EventDetail, which lets parsing run but leaves
            // nothing for the caller.
            if (rspObj == null) {
                rspObj = new EventDetail();
            }
            rspObj.unpackData(packer);
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getEventDetail(long id, EventDetail rspObj) {
        return this.getEventDetail(id, rspObj, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"getEventDetail", and fills rspObj in place.
     */
    public int getEventDetail(long id, EventDetail rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventDetail(id);
        ResponseNode rsp = invoke("Task", "getEventDetail", data, timeoutMillis, neverDrop);
        int ret = __unpackGetEventDetail(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getEventDetail(long id, GetEventDetailCallback callback) {
        return async_getEventDetail(id, callback, 10000, true);
    }

    /**
     * Sends the packed id and callback through asyncCall.
     */
    public boolean async_getEventDetail(long id, GetEventDetailCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetEventDetail(id);
        boolean ret = asyncCall("Task", "getEventDetail", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getAllAttenders as one long id under tag 2.
     */
    public static byte[] __packGetAllAttenders(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes a list of EventAttVo records, appending to rspObj, with the usual list tag and count
     * checks.
     */
    public static int __unpackGetAllAttenders(ResponseNode rsp, ArrayList<EventAttVo> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getAllAttenders(long id, ArrayList<EventAttVo> rspObj) {
        return this.getAllAttenders(id, rspObj, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"getAllAttenders", and appends the decoded attenders to rspObj.
     */
    public int getAllAttenders(long id, ArrayList<EventAttVo> rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetAllAttenders(id);
        ResponseNode rsp = invoke("Task", "getAllAttenders", data, timeoutMillis, neverDrop);
        int ret = __unpackGetAllAttenders(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getAllAttenders(long id, GetAllAttendersCallback callback) {
        return async_getAllAttenders(id, callback, 10000, true);
    }

    /**
     * Hands the packed id and callback to asyncCall.
     */
    public boolean async_getAllAttenders(long id, GetAllAttendersCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetAllAttenders(id);
        boolean ret = asyncCall("Task", "getAllAttenders", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getConfirmDetail as one long id.
     */
    public static byte[] __packGetConfirmDetail(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes four consecutive EventAttVo lists, into rspObj, rspObj1, rspObj2 and rspObj3 in that
     * order. Each must carry the list tag and a count in 0..10485760, and each appends to its
     * target. All four targets must be non-null, since ensureCapacity is called on each once its
     * section is reached.
     */
    public static int __unpackGetConfirmDetail(ResponseNode rsp, ArrayList<EventAttVo> rspObj,
            ArrayList<EventAttVo> rspObj1, ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            // Four bytes must remain before the first header is read, one for each list's header.
            // Later headers get no separate length check and are read directly.
            if (packer.remaining() < 4) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // First list, into rspObj.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
            // Second list, into rspObj1. The lists are read back to back from the same packer, so
            // their order here must match the reply.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n5 = packer.readInt();
            if (n5 > 10485760 || n5 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj1.ensureCapacity(n5);
            for (int i5 = 0; i5 < n5; i5++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj1.add(tmp);
            }
            // Third list, into rspObj2.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n6 = packer.readInt();
            if (n6 > 10485760 || n6 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj2.ensureCapacity(n6);
            for (int i6 = 0; i6 < n6; i6++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj2.add(tmp);
            }
            // Fourth list, into rspObj3.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n7 = packer.readInt();
            if (n7 > 10485760 || n7 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj3.ensureCapacity(n7);
            for (int i7 = 0; i7 < n7; i7++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj3.add(tmp);
            }
        } catch (PackException ex) {
            // A failure in a later list leaves the earlier lists filled. The result is still the
            // leading int unless that int is 0.
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getConfirmDetail(long id, ArrayList<EventAttVo> rspObj, ArrayList<EventAttVo> rspObj1,
            ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3) {
        return this.getConfirmDetail(id, rspObj, rspObj1, rspObj2, rspObj3, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"getConfirmDetail", and spreads the four decoded lists over the
     * four targets.
     */
    public int getConfirmDetail(long id, ArrayList<EventAttVo> rspObj, ArrayList<EventAttVo> rspObj1,
            ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetConfirmDetail(id);
        ResponseNode rsp = invoke("Task", "getConfirmDetail", data, timeoutMillis, neverDrop);
        int ret = __unpackGetConfirmDetail(rsp, rspObj, rspObj1, rspObj2, rspObj3);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getConfirmDetail(long id, GetConfirmDetailCallback callback) {
        return async_getConfirmDetail(id, callback, 10000, true);
    }

    /**
     * Passes the packed id and callback to asyncCall.
     */
    public boolean async_getConfirmDetail(long id, GetConfirmDetailCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetConfirmDetail(id);
        boolean ret = asyncCall("Task", "getConfirmDetail", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Same one-long request as getConfirmDetail; only the method name differs.
     */
    public static byte[] __packGetConfirmDetailV2(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Decodes four EventAttVo lists in order into rspObj through rspObj3, with the same checks and
     * partial-fill behaviour as getConfirmDetail's reply.
     */
    public static int __unpackGetConfirmDetailV2(ResponseNode rsp, ArrayList<EventAttVo> rspObj,
            ArrayList<EventAttVo> rspObj1, ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            // The four-byte minimum again covers one header per list.
            if (packer.remaining() < 4) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n5 = packer.readInt();
            if (n5 > 10485760 || n5 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj1.ensureCapacity(n5);
            for (int i5 = 0; i5 < n5; i5++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj1.add(tmp);
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n6 = packer.readInt();
            if (n6 > 10485760 || n6 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj2.ensureCapacity(n6);
            for (int i6 = 0; i6 < n6; i6++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj2.add(tmp);
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n7 = packer.readInt();
            if (n7 > 10485760 || n7 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj3.ensureCapacity(n7);
            for (int i7 = 0; i7 < n7; i7++) {
                EventAttVo tmp = new EventAttVo();
                tmp.unpackData(packer);
                rspObj3.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getConfirmDetailV2(long id, ArrayList<EventAttVo> rspObj, ArrayList<EventAttVo> rspObj1,
            ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3) {
        return this.getConfirmDetailV2(id, rspObj, rspObj1, rspObj2, rspObj3, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"getConfirmDetailV2", and decodes the four lists.
     */
    public int getConfirmDetailV2(long id, ArrayList<EventAttVo> rspObj, ArrayList<EventAttVo> rspObj1,
            ArrayList<EventAttVo> rspObj2, ArrayList<EventAttVo> rspObj3, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetConfirmDetailV2(id);
        ResponseNode rsp = invoke("Task", "getConfirmDetailV2", data, timeoutMillis, neverDrop);
        int ret = __unpackGetConfirmDetailV2(rsp, rspObj, rspObj1, rspObj2, rspObj3);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getConfirmDetailV2(long id, GetConfirmDetailV2Callback callback) {
        return async_getConfirmDetailV2(id, callback, 10000, true);
    }

    /**
     * Sends the packed id and callback through asyncCall.
     */
    public boolean async_getConfirmDetailV2(long id, GetConfirmDetailV2Callback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetConfirmDetailV2(id);
        boolean ret = asyncCall("Task", "getConfirmDetailV2", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs closeImportantEvent as one long id.
     */
    public static byte[] __packCloseImportantEvent(long id) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(id);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(id);
        return buf;
    }

    /**
     * Status-only reply: retcode when non-zero, else the leading int, or -90006 if it is missing.
     */
    public static int __unpackCloseImportantEvent(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int closeImportantEvent(long id) {
        return this.closeImportantEvent(id, 10000, true);
    }

    /**
     * Packs id, invokes "Task"/"closeImportantEvent", and returns the decoded status.
     */
    public int closeImportantEvent(long id, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packCloseImportantEvent(id);
        ResponseNode rsp = invoke("Task", "closeImportantEvent", data, timeoutMillis, neverDrop);
        int ret = __unpackCloseImportantEvent(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_closeImportantEvent(long id, CloseImportantEventCallback callback) {
        return async_closeImportantEvent(id, callback, 10000, true);
    }

    /**
     * Hands the packed id and callback to asyncCall.
     */
    public boolean async_closeImportantEvent(long id, CloseImportantEventCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packCloseImportantEvent(id);
        boolean ret = asyncCall("Task", "closeImportantEvent", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs the read operation as one long eid.
     */
    public static byte[] __packRead(long eid) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        return buf;
    }

    /**
     * Status-only reply, decoded as for the other operations without a result value.
     */
    public static int __unpackRead(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int read(long eid) {
        return this.read(eid, 10000, true);
    }

    /**
     * Packs eid, invokes "Task"/"read", and returns the status int.
     */
    public int read(long eid, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRead(eid);
        ResponseNode rsp = invoke("Task", "read", data, timeoutMillis, neverDrop);
        int ret = __unpackRead(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_read(long eid, ReadCallback callback) {
        return async_read(eid, callback, 10000, true);
    }

    /**
     * Sends the packed eid and callback through asyncCall.
     */
    public boolean async_read(long eid, ReadCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRead(eid);
        boolean ret = asyncCall("Task", "read", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs confirm as one long eid.
     */
    public static byte[] __packConfirm(long eid) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        return buf;
    }

    /**
     * Returns retcode, the leading int, or -90006, without reading further.
     */
    public static int __unpackConfirm(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int confirm(long eid) {
        return this.confirm(eid, 10000, true);
    }

    /**
     * Packs eid, invokes "Task"/"confirm", and returns the status.
     */
    public int confirm(long eid, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packConfirm(eid);
        ResponseNode rsp = invoke("Task", "confirm", data, timeoutMillis, neverDrop);
        int ret = __unpackConfirm(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_confirm(long eid, ConfirmCallback callback) {
        return async_confirm(eid, callback, 10000, true);
    }

    /**
     * Passes the packed eid and callback to asyncCall.
     */
    public boolean async_confirm(long eid, ConfirmCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packConfirm(eid);
        boolean ret = asyncCall("Task", "confirm", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs confirmAndReply as two fields: eid as a long, then burnReason as a string. The count
     * is fixed at 2, so burnReason is always sent.
     */
    public static byte[] __packConfirmAndReply(long eid, String burnReason) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        bufLen_ += 1 + MessagePacker.sizeOfString(burnReason);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        // eid goes first, under tag 2.
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        // burnReason follows under tag 3.
        packer.writeByte((byte) 3);
        packer.writeString(burnReason);
        return buf;
    }

    /**
     * Status-only reply; any data after the leading int is not read.
     */
    public static int __unpackConfirmAndReply(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int confirmAndReply(long eid, String burnReason) {
        return this.confirmAndReply(eid, burnReason, 10000, true);
    }

    /**
     * Packs eid and burnReason, invokes "Task"/"confirmAndReply", and returns the status.
     */
    public int confirmAndReply(long eid, String burnReason, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packConfirmAndReply(eid, burnReason);
        ResponseNode rsp = invoke("Task", "confirmAndReply", data, timeoutMillis, neverDrop);
        int ret = __unpackConfirmAndReply(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_confirmAndReply(long eid, String burnReason, ConfirmAndReplyCallback callback) {
        return async_confirmAndReply(eid, burnReason, callback, 10000, true);
    }

    /**
     * Sends the packed fields and callback through asyncCall.
     */
    public boolean async_confirmAndReply(long eid, String burnReason, ConfirmAndReplyCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packConfirmAndReply(eid, burnReason);
        boolean ret = asyncCall("Task", "confirmAndReply", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs refuse as one long eid.
     */
    public static byte[] __packRefuse(long eid) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        return buf;
    }

    /**
     * Status-only reply, as for confirm.
     */
    public static int __unpackRefuse(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int refuse(long eid) {
        return this.refuse(eid, 10000, true);
    }

    /**
     * Packs eid, invokes "Task"/"refuse", and returns the status.
     */
    public int refuse(long eid, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRefuse(eid);
        ResponseNode rsp = invoke("Task", "refuse", data, timeoutMillis, neverDrop);
        int ret = __unpackRefuse(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_refuse(long eid, RefuseCallback callback) {
        return async_refuse(eid, callback, 10000, true);
    }

    /**
     * Hands the packed eid and callback to asyncCall.
     */
    public boolean async_refuse(long eid, RefuseCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRefuse(eid);
        boolean ret = asyncCall("Task", "refuse", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs refuseAndReply with the same eid-then-string layout as confirmAndReply.
     */
    public static byte[] __packRefuseAndReply(long eid, String burnReason) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        bufLen_ += 1 + MessagePacker.sizeOfString(burnReason);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        packer.writeByte((byte) 3);
        packer.writeString(burnReason);
        return buf;
    }

    /**
     * Status-only reply; the leading int is the whole result.
     */
    public static int __unpackRefuseAndReply(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int refuseAndReply(long eid, String burnReason) {
        return this.refuseAndReply(eid, burnReason, 10000, true);
    }

    /**
     * Packs eid and burnReason, invokes "Task"/"refuseAndReply", and returns the status.
     */
    public int refuseAndReply(long eid, String burnReason, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRefuseAndReply(eid, burnReason);
        ResponseNode rsp = invoke("Task", "refuseAndReply", data, timeoutMillis, neverDrop);
        int ret = __unpackRefuseAndReply(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_refuseAndReply(long eid, String burnReason, RefuseAndReplyCallback callback) {
        return async_refuseAndReply(eid, burnReason, callback, 10000, true);
    }

    /**
     * Passes the packed fields and callback to asyncCall.
     */
    public boolean async_refuseAndReply(long eid, String burnReason, RefuseAndReplyCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packRefuseAndReply(eid, burnReason);
        boolean ret = asyncCall("Task", "refuseAndReply", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs retransmission: eid, an attenders list and an optional ifRemind. ifRemind is the only
     * trimmable field and is left off when it is 0.
     */
    public static byte[] __packRetransmission(long eid, ArrayList<AttenderInfo> attenders, int ifRemind) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        // Example: ifRemind 0 gives count 2 and the message ends after the attenders list;
        // ifRemind 1 gives count 3 with a trailing tag 2 and the int.
        if (ifRemind == 0) {
            fields = 2;
        }
        // The starting 2 covers the count byte and the first list tag; the element tag is the
        // single byte added after eid.
        int bufLen_ = 2;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        // Second of the two list-opening tags.
        bufLen_ += 1;
        // A null attenders list costs one byte, the 0 written in place of a count; otherwise the
        // count size plus each element's size().
        if (attenders == null) {
            bufLen_++;
        } else {
            bufLen_ += MessagePacker.sizeOfInt(attenders.size());
            for (int i = 0; i < attenders.size(); i++) {
                bufLen_ += attenders.get(i).size();
            }
        }
        // ifRemind is budgeted only when it will be written, keeping the buffer exactly full when
        // it is omitted.
        if (fields != 2) {
            bufLen_ += 1 + MessagePacker.sizeOfInt(ifRemind);
        }
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        // The count byte announces 2 or 3 fields, matching the early return below.
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        // The attenders list uses tag 4 then element tag 6, as in createImportantEvent.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 6);
        if (attenders == null) {
            packer.writeByte((byte) 0);
        } else {
            packer.writeInt(attenders.size());
            for (int i = 0; i < attenders.size(); i++) {
                attenders.get(i).packData(packer);
            }
        }
        // Returning here drops ifRemind when it was 0, consistent with the smaller buffer.
        if (fields == 2) {
            return buf;
        }
        // ifRemind, when present, is written as an int under tag 2.
        packer.writeByte((byte) 2);
        packer.writeInt(ifRemind);
        return buf;
    }

    /**
     * Decodes a retransmission reply into an int: the value must pass the type check for 2 and is
     * read with readInt. Status handling matches the other single-value replies.
     */
    public static int __unpackRetransmission(ResponseNode rsp, IntHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Type 2 is accepted, and the value is then read as an int rather than a long.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The holder is set only after the header passes.
            rspObj.setValue(packer.readInt());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int retransmission(long eid, ArrayList<AttenderInfo> attenders, int ifRemind, IntHolder rspObj) {
        return this.retransmission(eid, attenders, ifRemind, rspObj, 10000, true);
    }

    /**
     * Packs eid, attenders and ifRemind, invokes "Task"/"retransmission", and decodes the int into
     * rspObj.
     */
    public int retransmission(long eid, ArrayList<AttenderInfo> attenders, int ifRemind, IntHolder rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRetransmission(eid, attenders, ifRemind);
        ResponseNode rsp = invoke("Task", "retransmission", data, timeoutMillis, neverDrop);
        int ret = __unpackRetransmission(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_retransmission(long eid, ArrayList<AttenderInfo> attenders, int ifRemind,
            RetransmissionCallback callback) {
        return async_retransmission(eid, attenders, ifRemind, callback, 10000, true);
    }

    /**
     * Sends the packed fields and callback through asyncCall.
     */
    public boolean async_retransmission(long eid, ArrayList<AttenderInfo> attenders, int ifRemind,
            RetransmissionCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRetransmission(eid, attenders, ifRemind);
        boolean ret = asyncCall("Task", "retransmission", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs replyToHost as eid then content, a long and a string; the count is fixed at 2.
     */
    public static byte[] __packReplyToHost(long eid, String content) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        bufLen_ += 1 + MessagePacker.sizeOfString(content);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        packer.writeByte((byte) 3);
        packer.writeString(content);
        return buf;
    }

    /**
     * Status-only reply: retcode, leading int, or -90006.
     */
    public static int __unpackReplyToHost(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int replyToHost(long eid, String content) {
        return this.replyToHost(eid, content, 10000, true);
    }

    /**
     * Packs eid and content, invokes "Task"/"replyToHost", and returns the status.
     */
    public int replyToHost(long eid, String content, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packReplyToHost(eid, content);
        ResponseNode rsp = invoke("Task", "replyToHost", data, timeoutMillis, neverDrop);
        int ret = __unpackReplyToHost(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_replyToHost(long eid, String content, ReplyToHostCallback callback) {
        return async_replyToHost(eid, content, callback, 10000, true);
    }

    /**
     * Hands the packed fields and callback to asyncCall.
     */
    public boolean async_replyToHost(long eid, String content, ReplyToHostCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packReplyToHost(eid, content);
        boolean ret = asyncCall("Task", "replyToHost", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs remindUnreader as eid, timeDiff and an optional timeType. timeType is left off when it
     * is 0, so the count is 2 or 3.
     */
    public static byte[] __packRemindUnreader(long eid, int timeDiff, int timeType) {
        MessagePacker packer = new MessagePacker();
        byte fields = 3;
        // Example: timeType 0 sends only eid and timeDiff with count 2; timeType 5 appends a third
        // int field with count 3.
        if (timeType == 0) {
            fields = 2;
        }
        // One byte for the count; the two required fields follow, and timeType is added only when
        // it is sent.
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        bufLen_ += 1 + MessagePacker.sizeOfInt(timeDiff);
        // Sized only when the count is 3, matching the early return after timeDiff.
        if (fields != 2) {
            bufLen_ += 1 + MessagePacker.sizeOfInt(timeType);
        }
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        packer.writeByte((byte) 2);
        packer.writeInt(timeDiff);
        // Ends the message after timeDiff when timeType was 0.
        if (fields == 2) {
            return buf;
        }
        // timeType, when present, is an int under tag 2.
        packer.writeByte((byte) 2);
        packer.writeInt(timeType);
        return buf;
    }

    /**
     * Status-only reply, decoded from the leading int.
     */
    public static int __unpackRemindUnreader(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int remindUnreader(long eid, int timeDiff, int timeType) {
        return this.remindUnreader(eid, timeDiff, timeType, 10000, true);
    }

    /**
     * Packs eid, timeDiff and timeType, invokes "Task"/"remindUnreader", and returns the status.
     */
    public int remindUnreader(long eid, int timeDiff, int timeType, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRemindUnreader(eid, timeDiff, timeType);
        ResponseNode rsp = invoke("Task", "remindUnreader", data, timeoutMillis, neverDrop);
        int ret = __unpackRemindUnreader(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_remindUnreader(long eid, int timeDiff, int timeType, RemindUnreaderCallback callback) {
        return async_remindUnreader(eid, timeDiff, timeType, callback, 10000, true);
    }

    /**
     * Sends the packed fields and callback through asyncCall.
     */
    public boolean async_remindUnreader(long eid, int timeDiff, int timeType, RemindUnreaderCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packRemindUnreader(eid, timeDiff, timeType);
        boolean ret = asyncCall("Task", "remindUnreader", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs delByHost as one long eid.
     */
    public static byte[] __packDelByHost(long eid) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        return buf;
    }

    /**
     * Status-only reply; nothing beyond the leading int is read.
     */
    public static int __unpackDelByHost(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int delByHost(long eid) {
        return this.delByHost(eid, 10000, true);
    }

    /**
     * Packs eid, invokes "Task"/"delByHost", and returns the status.
     */
    public int delByHost(long eid, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelByHost(eid);
        ResponseNode rsp = invoke("Task", "delByHost", data, timeoutMillis, neverDrop);
        int ret = __unpackDelByHost(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_delByHost(long eid, DelByHostCallback callback) {
        return async_delByHost(eid, callback, 10000, true);
    }

    /**
     * Passes the packed eid and callback to asyncCall.
     */
    public boolean async_delByHost(long eid, DelByHostCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelByHost(eid);
        boolean ret = asyncCall("Task", "delByHost", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs delByAttender as one long eid, the same layout as delByHost.
     */
    public static byte[] __packDelByAttender(long eid) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        return buf;
    }

    /**
     * Status-only reply, as for delByHost.
     */
    public static int __unpackDelByAttender(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int delByAttender(long eid) {
        return this.delByAttender(eid, 10000, true);
    }

    /**
     * Packs eid, invokes "Task"/"delByAttender", and returns the status.
     */
    public int delByAttender(long eid, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelByAttender(eid);
        ResponseNode rsp = invoke("Task", "delByAttender", data, timeoutMillis, neverDrop);
        int ret = __unpackDelByAttender(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_delByAttender(long eid, DelByAttenderCallback callback) {
        return async_delByAttender(eid, callback, 10000, true);
    }

    /**
     * Hands the packed eid and callback to asyncCall.
     */
    public boolean async_delByAttender(long eid, DelByAttenderCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelByAttender(eid);
        boolean ret = asyncCall("Task", "delByAttender", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs updateScheduleTimeByAtt as eid then scheduleTime, with the time sent as a string under
     * tag 3 rather than as an int.
     */
    public static byte[] __packUpdateScheduleTimeByAtt(long eid, String scheduleTime) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eid);
        bufLen_ += 1 + MessagePacker.sizeOfString(scheduleTime);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eid);
        packer.writeByte((byte) 3);
        packer.writeString(scheduleTime);
        return buf;
    }

    /**
     * Status-only reply: retcode, leading int, or -90006.
     */
    public static int __unpackUpdateScheduleTimeByAtt(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int updateScheduleTimeByAtt(long eid, String scheduleTime) {
        return this.updateScheduleTimeByAtt(eid, scheduleTime, 10000, true);
    }

    /**
     * Packs eid and scheduleTime, invokes "Task"/"updateScheduleTimeByAtt", and returns the
     * status.
     */
    public int updateScheduleTimeByAtt(long eid, String scheduleTime, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUpdateScheduleTimeByAtt(eid, scheduleTime);
        ResponseNode rsp = invoke("Task", "updateScheduleTimeByAtt", data, timeoutMillis, neverDrop);
        int ret = __unpackUpdateScheduleTimeByAtt(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_updateScheduleTimeByAtt(long eid, String scheduleTime,
            UpdateScheduleTimeByAttCallback callback) {
        return async_updateScheduleTimeByAtt(eid, scheduleTime, callback, 10000, true);
    }

    /**
     * Sends the packed fields and callback through asyncCall.
     */
    public boolean async_updateScheduleTimeByAtt(long eid, String scheduleTime,
            UpdateScheduleTimeByAttCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUpdateScheduleTimeByAtt(eid, scheduleTime);
        boolean ret = asyncCall("Task", "updateScheduleTimeByAtt", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs updateGmtReadReply as eventId, a long, then reply, a string; both always sent.
     */
    public static byte[] __packUpdateGmtReadReply(long eventId, String reply) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(eventId);
        bufLen_ += 1 + MessagePacker.sizeOfString(reply);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(eventId);
        packer.writeByte((byte) 3);
        packer.writeString(reply);
        return buf;
    }

    /**
     * Status-only reply, read from the leading int.
     */
    public static int __unpackUpdateGmtReadReply(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int updateGmtReadReply(long eventId, String reply) {
        return this.updateGmtReadReply(eventId, reply, 10000, true);
    }

    /**
     * Packs eventId and reply, invokes "Task"/"updateGmtReadReply", and returns the status.
     */
    public int updateGmtReadReply(long eventId, String reply, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUpdateGmtReadReply(eventId, reply);
        ResponseNode rsp = invoke("Task", "updateGmtReadReply", data, timeoutMillis, neverDrop);
        int ret = __unpackUpdateGmtReadReply(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_updateGmtReadReply(long eventId, String reply, UpdateGmtReadReplyCallback callback) {
        return async_updateGmtReadReply(eventId, reply, callback, 10000, true);
    }

    /**
     * Passes the packed fields and callback to asyncCall.
     */
    public boolean async_updateGmtReadReply(long eventId, String reply, UpdateGmtReadReplyCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packUpdateGmtReadReply(eventId, reply);
        boolean ret = asyncCall("Task", "updateGmtReadReply", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getNewUbanCounts as two longs. Here updateTime is a long sized with sizeOfLong, unlike
     * the int updateTime of the event list queries.
     */
    public static byte[] __packGetNewUbanCounts(long companyId, long updateTime) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        // Both fields are sized as longs, each one tag byte plus its encoded length.
        bufLen_ += 1 + MessagePacker.sizeOfLong(companyId);
        bufLen_ += 1 + MessagePacker.sizeOfLong(updateTime);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        // companyId and then updateTime, each written with writeLong under tag 2.
        packer.writeByte((byte) 2);
        packer.writeLong(companyId);
        packer.writeByte((byte) 2);
        packer.writeLong(updateTime);
        return buf;
    }

    /**
     * Decodes a single int result into rspObj, after checking the type against 2, with the usual
     * status rules.
     */
    public static int __unpackGetNewUbanCounts(ResponseNode rsp, IntHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Read as an int even though the request sent longs; only the reply type matters here.
            rspObj.setValue(packer.readInt());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getNewUbanCounts(long companyId, long updateTime, IntHolder rspObj) {
        return this.getNewUbanCounts(companyId, updateTime, rspObj, 10000, true);
    }

    /**
     * Packs the two longs, invokes "Task"/"getNewUbanCounts", and decodes the count into rspObj.
     */
    public int getNewUbanCounts(long companyId, long updateTime, IntHolder rspObj, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetNewUbanCounts(companyId, updateTime);
        ResponseNode rsp = invoke("Task", "getNewUbanCounts", data, timeoutMillis, neverDrop);
        int ret = __unpackGetNewUbanCounts(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getNewUbanCounts(long companyId, long updateTime, GetNewUbanCountsCallback callback) {
        return async_getNewUbanCounts(companyId, updateTime, callback, 10000, true);
    }

    /**
     * Sends the packed longs and callback through asyncCall.
     */
    public boolean async_getNewUbanCounts(long companyId, long updateTime, GetNewUbanCountsCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetNewUbanCounts(companyId, updateTime);
        boolean ret = asyncCall("Task", "getNewUbanCounts", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Takes no arguments, so the request is a single byte holding a field count of 0.
     */
    public static byte[] __packGetUnreadEventAndReplyCounts() {
        return new byte[]{0};
    }

    /**
     * Decodes four values in order: an int into rspObj, an int into rspObj1, then two lists of
     * longs appended to rspObj2 and rspObj3. The status result follows the leading-int rule, and a
     * failure partway leaves the earlier targets set.
     */
    public static int __unpackGetUnreadEventAndReplyCounts(ResponseNode rsp, IntHolder rspObj, IntHolder rspObj1,
            ArrayList<Long> rspObj2, ArrayList<Long> rspObj3) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            // Four bytes must remain before the first header, one per value that follows.
            if (packer.remaining() < 4) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // First int, type checked against 2.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            rspObj.setValue(packer.readInt());
            // Second int, read from the header immediately after the first value.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            rspObj1.setValue(packer.readInt());
            // First list of longs: list tag, then count.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The count must be 0..10485760 before capacity is reserved in rspObj2.
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj2.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                // List elements are read back to back with readLong and no per-element header,
                // each boxed into a Long as it is appended.
                rspObj2.add(new Long(packer.readLong()));
            }
            // Second list of longs, into rspObj3, with the same header and count rules.
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n5 = packer.readInt();
            if (n5 > 10485760 || n5 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj3.ensureCapacity(n5);
            for (int i5 = 0; i5 < n5; i5++) {
                // Appends to rspObj3; earlier contents stay ahead of the new values.
                rspObj3.add(new Long(packer.readLong()));
            }
        } catch (PackException ex) {
            // With a non-zero leading int, whatever was decoded before a failure is kept and that
            // int is returned.
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int getUnreadEventAndReplyCounts(IntHolder rspObj, IntHolder rspObj1, ArrayList<Long> rspObj2,
            ArrayList<Long> rspObj3) {
        return this.getUnreadEventAndReplyCounts(rspObj, rspObj1, rspObj2, rspObj3, 10000, true);
    }

    /**
     * Sends the one-byte request as "Task"/"getUnreadEventAndReplyCounts" and spreads the reply
     * over the four targets.
     */
    public int getUnreadEventAndReplyCounts(IntHolder rspObj, IntHolder rspObj1, ArrayList<Long> rspObj2,
            ArrayList<Long> rspObj3, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetUnreadEventAndReplyCounts();
        ResponseNode rsp = invoke("Task", "getUnreadEventAndReplyCounts", data, timeoutMillis, neverDrop);
        int ret = __unpackGetUnreadEventAndReplyCounts(rsp, rspObj, rspObj1, rspObj2, rspObj3);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getUnreadEventAndReplyCounts(GetUnreadEventAndReplyCountsCallback callback) {
        return async_getUnreadEventAndReplyCounts(callback, 10000, true);
    }

    /**
     * Passes the one-byte request and callback to asyncCall.
     */
    public boolean async_getUnreadEventAndReplyCounts(GetUnreadEventAndReplyCountsCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetUnreadEventAndReplyCounts();
        boolean ret = asyncCall("Task", "getUnreadEventAndReplyCounts", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * No arguments; the request is just a 0 field count.
     */
    public static byte[] __packGetUnreadAnnouCounts() {
        return new byte[]{0};
    }

    /**
     * Decodes a single int into rspObj, after checking the type against 2.
     */
    public static int __unpackGetUnreadAnnouCounts(ResponseNode rsp, IntHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            rspObj.setValue(packer.readInt());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getUnreadAnnouCounts(IntHolder rspObj) {
        return this.getUnreadAnnouCounts(rspObj, 10000, true);
    }

    /**
     * Sends the empty request as "Task"/"getUnreadAnnouCounts" and decodes the count into rspObj.
     */
    public int getUnreadAnnouCounts(IntHolder rspObj, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetUnreadAnnouCounts();
        ResponseNode rsp = invoke("Task", "getUnreadAnnouCounts", data, timeoutMillis, neverDrop);
        int ret = __unpackGetUnreadAnnouCounts(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getUnreadAnnouCounts(GetUnreadAnnouCountsCallback callback) {
        return async_getUnreadAnnouCounts(callback, 10000, true);
    }

    /**
     * Hands the empty request and callback to asyncCall.
     */
    public boolean async_getUnreadAnnouCounts(GetUnreadAnnouCountsCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetUnreadAnnouCounts();
        boolean ret = asyncCall("Task", "getUnreadAnnouCounts", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs createSchedule: promoter as a struct, three strings, three ints, then an optional
     * visible int and an optional attachments list. promoter must be non-null, since its size()
     * and packData are called unconditionally.
     */
    public static byte[] __packCreateSchedule(Promoter promoter, String title, String content, String place,
            int startTime, int endTime, int remindTime, int visible, ArrayList<Attachment> attachments) {
        MessagePacker packer = new MessagePacker();
        // Trimming works from the end. A null attachments list gives 8, and if visible is also 0
        // the count drops to 7. With attachments present, all nine are sent even when visible is
        // 0.
        byte fields = 9;
        if (attachments == null) {
            fields = 8;
            if (visible == 0) {
                fields = 7;
            }
        }
        // The starting 2 covers the count byte and the struct tag written before promoter.
        int bufLen_ = 2;
        bufLen_ += promoter.size();
        bufLen_ += 1 + MessagePacker.sizeOfString(title);
        bufLen_ += 1 + MessagePacker.sizeOfString(content);
        bufLen_ += 1 + MessagePacker.sizeOfString(place);
        bufLen_ += 1 + MessagePacker.sizeOfInt(startTime);
        bufLen_ += 1 + MessagePacker.sizeOfInt(endTime);
        bufLen_ += 1 + MessagePacker.sizeOfInt(remindTime);
        // The optional tail is sized with the same nesting as the writes: visible when the count
        // is 8 or more, the attachments list only at 9.
        if (fields != 7) {
            bufLen_ += 1 + MessagePacker.sizeOfInt(visible);
            if (fields != 8) {
                // Two bytes for the list tag and the element tag that open attachments.
                bufLen_ += 2;
                if (attachments == null) {
                    bufLen_ += 1;
                } else {
                    bufLen_ += MessagePacker.sizeOfInt(attachments.size());
                    for (int i = 0; i < attachments.size(); i++) {
                        bufLen_ += attachments.get(i).size();
                    }
                }
            }
        }
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        // Tag 6 precedes promoter's packData output, the one struct field in this request.
        packer.writeByte((byte) 6);
        promoter.packData(packer);
        packer.writeByte((byte) 3);
        packer.writeString(title);
        packer.writeByte((byte) 3);
        packer.writeString(content);
        packer.writeByte((byte) 3);
        packer.writeString(place);
        packer.writeByte((byte) 2);
        packer.writeInt(startTime);
        packer.writeByte((byte) 2);
        packer.writeInt(endTime);
        packer.writeByte((byte) 2);
        packer.writeInt(remindTime);
        // Count 7 ends the message after remindTime.
        if (fields == 7) {
            return buf;
        }
        // visible is written whenever the count is 8 or 9, including the value 0.
        packer.writeByte((byte) 2);
        packer.writeInt(visible);
        if (fields == 8) {
            return buf;
        }
        // The attachments list closes the nine-field form, with tag 4, element tag 6, count and
        // elements.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 6);
        if (attachments == null) {
            packer.writeByte((byte) 0);
        } else {
            packer.writeInt(attachments.size());
            for (int i = 0; i < attachments.size(); i++) {
                attachments.get(i).packData(packer);
            }
        }
        return buf;
    }

    /**
     * Decodes a createSchedule reply as a long, type checked against 2, into rspObj; the return
     * value follows the leading-int rule.
     */
    public static int __unpackCreateSchedule(ResponseNode rsp, LongHolder rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            rspObj.setValue(packer.readLong());
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int createSchedule(Promoter promoter, String title, String content, String place, int startTime,
            int endTime, int remindTime, int visible, ArrayList<Attachment> attachments, LongHolder rspObj) {
        return this.createSchedule(promoter, title, content, place, startTime, endTime, remindTime, visible,
                attachments, rspObj, 10000, true);
    }

    /**
     * Packs the schedule fields, invokes "Task"/"createSchedule", and decodes the new id into
     * rspObj.
     */
    public int createSchedule(Promoter promoter, String title, String content, String place, int startTime,
            int endTime, int remindTime, int visible, ArrayList<Attachment> attachments, LongHolder rspObj,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packCreateSchedule(promoter, title, content, place, startTime, endTime, remindTime, visible,
                attachments);
        ResponseNode rsp = invoke("Task", "createSchedule", data, timeoutMillis, neverDrop);
        int ret = __unpackCreateSchedule(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_createSchedule(Promoter promoter, String title, String content, String place, int startTime,
            int endTime, int remindTime, int visible, ArrayList<Attachment> attachments,
            CreateScheduleCallback callback) {
        return async_createSchedule(promoter, title, content, place, startTime, endTime, remindTime, visible,
                attachments, callback, 10000, true);
    }

    /**
     * Sends the packed schedule and callback through asyncCall.
     */
    public boolean async_createSchedule(Promoter promoter, String title, String content, String place, int startTime,
            int endTime, int remindTime, int visible, ArrayList<Attachment> attachments,
            CreateScheduleCallback callback, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packCreateSchedule(promoter, title, content, place, startTime, endTime, remindTime, visible,
                attachments);
        boolean ret = asyncCall("Task", "createSchedule", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs getScheduleByRange as two strings, startTime then endTime, under tag 3.
     */
    public static byte[] __packGetScheduleByRange(String startTime, String endTime) {
        MessagePacker packer = new MessagePacker();
        byte fields = 2;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfString(startTime);
        bufLen_ += 1 + MessagePacker.sizeOfString(endTime);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 3);
        packer.writeString(startTime);
        packer.writeByte((byte) 3);
        packer.writeString(endTime);
        return buf;
    }

    /**
     * Appends decoded ScheduleDetail records to rspObj after the list tag and count checks; the
     * count must be 0..10485760.
     */
    public static int __unpackGetScheduleByRange(ResponseNode rsp, ArrayList<ScheduleDetail> rspObj) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        int bytesLen = 0;
        try {
            bytesLen = packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
        try {
            if (packer.remaining() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int n4 = packer.readInt();
            if (n4 > 10485760 || n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            rspObj.ensureCapacity(n4);
            for (int i4 = 0; i4 < n4; i4++) {
                ScheduleDetail tmp = new ScheduleDetail();
                tmp.unpackData(packer);
                rspObj.add(tmp);
            }
        } catch (PackException ex) {
            if (bytesLen == 0) {
                return -90006;
            }
        }
        return bytesLen;
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int getScheduleByRange(String startTime, String endTime, ArrayList<ScheduleDetail> rspObj) {
        return this.getScheduleByRange(startTime, endTime, rspObj, 10000, true);
    }

    /**
     * Packs the two range strings, invokes "Task"/"getScheduleByRange", and appends the decoded
     * schedules to rspObj.
     */
    public int getScheduleByRange(String startTime, String endTime, ArrayList<ScheduleDetail> rspObj, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packGetScheduleByRange(startTime, endTime);
        ResponseNode rsp = invoke("Task", "getScheduleByRange", data, timeoutMillis, neverDrop);
        int ret = __unpackGetScheduleByRange(rsp, rspObj);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_getScheduleByRange(String startTime, String endTime, GetScheduleByRangeCallback callback) {
        return async_getScheduleByRange(startTime, endTime, callback, 10000, true);
    }

    /**
     * Passes the packed range and callback to asyncCall.
     */
    public boolean async_getScheduleByRange(String startTime, String endTime, GetScheduleByRangeCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packGetScheduleByRange(startTime, endTime);
        boolean ret = asyncCall("Task", "getScheduleByRange", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs editSchedule: scheduleId, three strings, three ints, then attachments only when the
     * list is non-null.
     */
    public static byte[] __packEditSchedule(long scheduleId, String title, String content, String place, int startTime,
            int endTime, int remindTime, ArrayList<Attachment> attachments) {
        MessagePacker packer = new MessagePacker();
        // Unlike createSchedule, the count rises from 7 to 8 only for a non-null attachments list.
        // remindTime and the other ints are always sent, whatever their values.
        byte fields = 7;
        if (attachments != null) {
            fields = 8;
        }
        // One byte for the count; each fixed field adds its tag and encoded size.
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(scheduleId);
        bufLen_ += 1 + MessagePacker.sizeOfString(title);
        bufLen_ += 1 + MessagePacker.sizeOfString(content);
        bufLen_ += 1 + MessagePacker.sizeOfString(place);
        bufLen_ += 1 + MessagePacker.sizeOfInt(startTime);
        bufLen_ += 1 + MessagePacker.sizeOfInt(endTime);
        bufLen_ += 1 + MessagePacker.sizeOfInt(remindTime);
        // The list cost is added only in the eight-field form.
        if (fields != 7) {
            bufLen_ += 2;
            if (attachments == null) {
                bufLen_ += 1;
            } else {
                bufLen_ += MessagePacker.sizeOfInt(attachments.size());
                for (int i = 0; i < attachments.size(); i++) {
                    bufLen_ += attachments.get(i).size();
                }
            }
        }
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        // The count byte, 7 or 8, tells how many fields follow.
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(scheduleId);
        packer.writeByte((byte) 3);
        packer.writeString(title);
        packer.writeByte((byte) 3);
        packer.writeString(content);
        packer.writeByte((byte) 3);
        packer.writeString(place);
        packer.writeByte((byte) 2);
        packer.writeInt(startTime);
        packer.writeByte((byte) 2);
        packer.writeInt(endTime);
        packer.writeByte((byte) 2);
        packer.writeInt(remindTime);
        // With a null attachments list, the message ends after remindTime.
        if (fields == 7) {
            return buf;
        }
        // The attachments list is written with the same two-tag encoding used elsewhere.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 6);
        if (attachments == null) {
            packer.writeByte((byte) 0);
        } else {
            packer.writeInt(attachments.size());
            for (int i = 0; i < attachments.size(); i++) {
                attachments.get(i).packData(packer);
            }
        }
        return buf;
    }

    /**
     * Status-only reply: retcode, leading int, or -90006.
     */
    public static int __unpackEditSchedule(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout and neverDrop true.
     */
    public int editSchedule(long scheduleId, String title, String content, String place, int startTime, int endTime,
            int remindTime, ArrayList<Attachment> attachments) {
        return this.editSchedule(scheduleId, title, content, place, startTime, endTime, remindTime, attachments, 10000,
                true);
    }

    /**
     * Packs the edit fields, invokes "Task"/"editSchedule", and returns the status.
     */
    public int editSchedule(long scheduleId, String title, String content, String place, int startTime, int endTime,
            int remindTime, ArrayList<Attachment> attachments, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packEditSchedule(scheduleId, title, content, place, startTime, endTime, remindTime,
                attachments);
        ResponseNode rsp = invoke("Task", "editSchedule", data, timeoutMillis, neverDrop);
        int ret = __unpackEditSchedule(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_editSchedule(long scheduleId, String title, String content, String place, int startTime,
            int endTime, int remindTime, ArrayList<Attachment> attachments, EditScheduleCallback callback) {
        return async_editSchedule(scheduleId, title, content, place, startTime, endTime, remindTime, attachments,
                callback, 10000, true);
    }

    /**
     * Sends the packed edit and callback through asyncCall.
     */
    public boolean async_editSchedule(long scheduleId, String title, String content, String place, int startTime,
            int endTime, int remindTime, ArrayList<Attachment> attachments, EditScheduleCallback callback,
            int timeoutMillis, boolean neverDrop) {
        byte[] data = __packEditSchedule(scheduleId, title, content, place, startTime, endTime, remindTime,
                attachments);
        boolean ret = asyncCall("Task", "editSchedule", data, callback, timeoutMillis, neverDrop);
        return ret;
    }

    /**
     * Packs delSchedule as one long scheduleId under tag 2.
     */
    public static byte[] __packDelSchedule(long scheduleId) {
        MessagePacker packer = new MessagePacker();
        byte fields = 1;
        int bufLen_ = 1;
        bufLen_ += 1 + MessagePacker.sizeOfLong(scheduleId);
        byte[] buf = new byte[bufLen_];
        packer.setBuffer(buf);
        packer.writeByte(fields);
        packer.writeByte((byte) 2);
        packer.writeLong(scheduleId);
        return buf;
    }

    /**
     * Status-only reply; only the leading int is read.
     */
    public static int __unpackDelSchedule(ResponseNode rsp) {
        int unpackRet;
        unpackRet = rsp.getRetcode();
        if (unpackRet != 0) {
            return unpackRet;
        }
        MessagePacker packer = new MessagePacker();
        packer.setData(rsp.getRspdata());
        try {
            return packer.readInt();
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and neverDrop true.
     */
    public int delSchedule(long scheduleId) {
        return this.delSchedule(scheduleId, 10000, true);
    }

    /**
     * Packs scheduleId, invokes "Task"/"delSchedule", and returns the status int.
     */
    public int delSchedule(long scheduleId, int timeoutMillis, boolean neverDrop) {
        byte[] data = __packDelSchedule(scheduleId);
        ResponseNode rsp = invoke("Task", "delSchedule", data, timeoutMillis, neverDrop);
        int ret = __unpackDelSchedule(rsp);
        return ret;
    }

    /**
     * Async call with the default timeout and flag.
     */
    public boolean async_delSchedule(long scheduleId, DelScheduleCallback callback) {
        return async_delSchedule(scheduleId, callback, 10000, true);
    }

    /**
     * Hands the packed scheduleId and callback to asyncCall and returns its boolean.
     */
    public boolean async_delSchedule(long scheduleId, DelScheduleCallback callback, int timeoutMillis,
            boolean neverDrop) {
        byte[] data = __packDelSchedule(scheduleId);
        boolean ret = asyncCall("Task", "delSchedule", data, callback, timeoutMillis, neverDrop);
        return ret;
    }
}
