/*
 * Receives the notifyUserStatus push from the VideoMeetingCenter service. registerHandler binds
 * that service method to __notifyUserStatus, which decodes the packed request and calls the
 * subclass's notifyUserStatus only when decoding succeeds. The request is a field count followed
 * by tagged fields: uid, meetingRoomStatus and a list of VideoUserStatus records.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;

import java.util.ArrayList;

/**
 * Notifications the "VideoMeetingCenter" service pushes to the client.
 * Subclasses implement the handler.
 */
public abstract class VideoMeetingCenterInterface extends MessageHandler {

    @Override
    protected boolean registerHandler() {
        // The fourth argument is the name of the public method below, so if that method is renamed
        // this string must change with it.
        return aaceMgr_.registerMethod("VideoMeetingCenter", "notifyUserStatus", this, "__notifyUserStatus", 0);
    }

    /**
     * Reads uid, meetingRoomStatus, userStatus from the request and hands them to notifyUserStatus.
     * A request that cannot be read returns 6 and the handler is not called.
     */
    public int __notifyUserStatus(byte[] __request) {
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__request);
        long uid = 0;
        int meetingRoomStatus = 0;
        ArrayList<VideoUserStatus> userStatus = new ArrayList<VideoUserStatus>();
        try {
            // A request with fewer than three fields lacks a required value. Fields beyond the
            // third are not read.
            if (__packer.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // uid and meetingRoomStatus both carry the integer tag 2. The reader decides the
            // width: a long here and an int next.
            uid = __packer.getLong();
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            meetingRoomStatus = __packer.getInt();
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // A negative count, or one above 10485760, is rejected before it can size the list.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            userStatus.ensureCapacity(userStatus.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                VideoUserStatus __s3 = new VideoUserStatus();
                __s3.unpackData(__packer);
                userStatus.add(__s3);
            }
        } catch (PackException e) {
            // Any decoding failure, including one inside a VideoUserStatus record, ends here, and
            // the handler is never run.
            return 6;
        }
        notifyUserStatus(uid, meetingRoomStatus, userStatus);
        return -90005;
    }

    protected abstract void notifyUserStatus(long uid, int meetingRoomStatus, ArrayList<VideoUserStatus> userStatus);
}
