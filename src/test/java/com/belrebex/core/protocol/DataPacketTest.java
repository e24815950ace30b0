/*
 * Checks DataPacket's wire format by a round trip. pack sizes a buffer from size(), fills it
 * through a MessagePacker, and a fresh packet's unpackData must give back all four fields set on
 * the sender. A hand-built buffer holding fewer fields must instead make unpackData throw a
 * PackException with code 3.
 */
package com.belrebex.core.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import org.junit.Test;

public class DataPacketTest {

    private static byte[] pack(DataPacket packet) {
        // The buffer is sized by size() alone, so the round trip depends on size() counting
        // exactly the bytes packData writes.
        byte[] buf = new byte[packet.size()];
        MessagePacker out = new MessagePacker();
        out.setOutput(buf);
        packet.packData(out);
        return buf;
    }

    /** A record packed as the client sends it is read back field by field. */
    @Test
    public void packedRecordReadsBack() throws PackException {
        DataPacket sent = new DataPacket();
        sent.code = 101;
        sent.key = "phone";
        sent.value = "10086";
        // An empty extra must come back as an empty string, not null, since the getter is compared
        // with "".
        sent.extra = "";
        DataPacket read = new DataPacket();
        read.unpackData(new MessagePacker(pack(sent)));
        assertEquals(101, read.getCode());
        assertEquals("phone", read.getKey());
        assertEquals("10086", read.getValue());
        assertEquals("", read.getExtra());
    }

    /** A record of fewer than four fields is refused. */
    @Test
    public void shortRecordIsRefused() {
        MessagePacker out = new MessagePacker();
        // Room for exactly what the three writes below put out: two single bytes plus the packed
        // size of the int 7.
        byte[] buf = new byte[1 + 1 + MessagePacker.sizeOfInt(7)];
        out.setOutput(buf);
        out.writeByte((byte) 1);
        out.writeByte((byte) 2);
        out.writeInt(7);
        try {
            new DataPacket().unpackData(new MessagePacker(buf));
            fail("a one-field record was accepted");
        } catch (PackException expected) {
            // The refusal is told apart from other packing failures by its code, which must be 3.
            assertEquals(3, expected.getCode());
        }
    }
}
