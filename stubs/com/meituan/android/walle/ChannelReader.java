// Stand-in for Meituan Walle's ChannelReader (not served by a registry). Walle writes the channel as
// JSON ({"channel":"..."}) into an ID-value pair (id 0x71777777) of the APK Signing Block; this reads it
// back from the APK file, and returns null when the file has no such block.
package com.meituan.android.walle;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        try {
            String json = readBlock(apkFile, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extras = new HashMap<>();
            String channel = null;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if ("channel".equals(key)) {
                    channel = object.getString(key);
                } else {
                    extras.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(channel, extras);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk, int id) throws IOException {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = readUInt32(file, eocd + 16);
            if (centralDirOffset < 32) {
                return null;
            }
            file.seek(centralDirOffset - 24);
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.readFully(footer.array());
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            // Walle also reads the size stored in the block's first 8 bytes and rejects the block
            // when it differs from the footer's size; this stub trusts the footer's size alone.
            long blockStart = centralDirOffset - blockSize - 8;
            ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(blockStart);
            file.readFully(block.array());
            ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            pairs.position(8);
            pairs.limit(block.capacity() - 24);
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int next = (int) (pairs.position() + length);
                if (pairs.getInt() == id) {
                    byte[] value = new byte[(int) (length - 4)];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(next);
            }
            return null;
        }
    }

    private static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        long stop = Math.max(0, length - 22 - 0xffff);
        // Walle accepts the end-of-central-directory signature only when the record's
        // comment-length field matches its distance from the file's end; this stub takes the last
        // signature match it finds, even inside a comment.
        for (long pos = length - 22; pos >= stop; pos--) {
            if (readUInt32(file, pos) == 0x06054b50L) {
                return pos;
            }
        }
        return -1;
    }

    private static long readUInt32(RandomAccessFile file, long pos) throws IOException {
        file.seek(pos);
        byte[] b = new byte[4];
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
    }
}
