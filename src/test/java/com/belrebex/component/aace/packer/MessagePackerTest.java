/*
 * Checks MessagePacker on its own: a round trip of each kind through a buffer sized exactly by the
 * sizeOf helpers, skipping of nested fields, and the error raised when reads run past the buffer.
 * A message is a field count, then fields, each a type tag (list and map add element tags)
 * followed by its value. expect reads one field header and checks its tag.
 */
package com.belrebex.component.aace.packer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MessagePackerTest {

	private static void expect(MessagePacker p, int tag) throws PackException {
		// matchType compares the header's tag with the expected one; tag 2 serves both int and
		// long here.
		assertTrue(MessagePacker.matchType(p.readFieldHeader().type, (byte) tag));
	}

	/** Every kind, sized by the sizeX pass, written by putX and read back by readX. */
	@Test
	public void roundTripOfEachKind() throws PackException {
		String text = "Grüße, 你好";
		byte[] raw = { 0, -1, 127 };
		// Sums the field count, one tag byte per field, 8 bytes for the double, 2 header bytes for
		// the list, 3 for the map, and for the struct its tag, own count and inner tag, plus each
		// value's size.
		int len = 1 + 2 + 1 + MessagePacker.sizeOfInt(-300) + 1 + MessagePacker.sizeOfLong(Long.MIN_VALUE)
				+ 1 + MessagePacker.sizeOfString(text) + 1 + 8 + 1 + MessagePacker.sizeOfBytes(raw)
				// list<string> of two, map<int,long> of one, struct of one int
				+ 2 + MessagePacker.sizeOfInt(2) + MessagePacker.sizeOfString("a") + MessagePacker.sizeOfString(null)
				+ 3 + MessagePacker.sizeOfInt(1) + MessagePacker.sizeOfInt(7) + MessagePacker.sizeOfLong(1L << 40)
				+ 1 + 2 + MessagePacker.sizeOfInt(Integer.MAX_VALUE);
		byte[] buf = new byte[len];
		MessagePacker out = new MessagePacker();
		out.setOutput(buf);
		out.putByte((byte) 9);
		out.putByte((byte) 1);
		out.putBool(true);
		out.putByte((byte) 2);
		out.putInt(-300);
		out.putByte((byte) 2);
		out.putLong(Long.MIN_VALUE);
		out.putByte((byte) 3);
		out.putString(text);
		out.putByte((byte) 7);
		out.putDouble(-2.5);
		out.putByte((byte) 8);
		out.putBytes(raw);
		out.putByte((byte) 4);
		out.putByte((byte) 3);
		out.putInt(2);
		out.putString("a");
		// A null string is read back as "" (see the check below).
		out.putString(null);
		out.putByte((byte) 5);
		out.putByte((byte) 2);
		out.putByte((byte) 2);
		out.putInt(1);
		out.putInt(7);
		out.putLong(1L << 40);
		out.putByte((byte) 6);
		out.putByte((byte) 1);
		out.putByte((byte) 2);
		out.putInt(Integer.MAX_VALUE);
		// Ending exactly at the buffer's length shows that the sizeOf helpers and the put methods
		// agree.
		assertEquals(buf.length, out.getPosition());

		MessagePacker in = new MessagePacker();
		in.setInput(buf);
		assertEquals(9, in.readFieldCount());
		expect(in, 1);
		assertTrue(in.readBool());
		expect(in, 2);
		assertEquals(-300, in.readInt());
		expect(in, 2);
		assertEquals(Long.MIN_VALUE, in.readLong());
		expect(in, 3);
		assertEquals(text, in.readString());
		expect(in, 7);
		assertEquals(-2.5, in.readDouble(), 0);
		expect(in, 8);
		assertArrayEquals(raw, in.readBytes());
		MessagePacker.FieldType list = in.readFieldHeader();
		assertEquals(4, list.type);
		// params holds the element types: one for a list, key then value for a map.
		assertEquals(3, list.params[0].type);
		assertEquals(2, in.readInt());
		assertEquals("a", in.readString());
		assertEquals("", in.readString());
		MessagePacker.FieldType map = in.readFieldHeader();
		assertEquals(5, map.type);
		assertEquals(2, map.params[1].type);
		assertEquals(1, in.readInt());
		assertEquals(7, in.readInt());
		assertEquals(1L << 40, in.readLong());
		expect(in, 6);
		// A struct's body starts with its own field count.
		assertEquals(1, in.readFieldCount());
		expect(in, 2);
		assertEquals(Integer.MAX_VALUE, in.readInt());
		// The reads consume exactly the bytes written.
		assertEquals(buf.length, in.getPosition());
	}

	/** Fields a newer peer adds after the known ones are skipped whole, nested ones included. */
	@Test
	public void skipFieldPassesOverListsMapsAndStructs() throws PackException {
		byte[] buf = { 4,
				5, 3, 4, 2, 1, 1, 'k', 2, 2, 3, // map<string,list<int>> {"k": [2, 3]}
				6, 2, 3, 1, 'x', 4, 6, 1, 1, 2, 0, // struct {"x", list<struct> [{0}]}
				7, 0, 0, 0, 0, 0, 0, 0, 0, // double
				2, 4 }; // int 4
		MessagePacker p = new MessagePacker(buf);
		assertEquals(4, p.readFieldCount());
		// Three skips pass the map, the struct and the double without reading their values.
		p.skipField();
		p.skipField();
		p.skipField();
		expect(p, 2);
		assertEquals(4, p.readInt());
		// Landing on the buffer's end shows the skips consumed exactly the skipped fields.
		assertEquals(buf.length, p.getPosition());
	}

	@Test
	public void shortBufferRaisesLengthError() {
		MessagePacker p = new MessagePacker(new byte[] { 5, 'a', 'b' });
		try {
			p.readString();
			fail();
		} catch (PackException e) {
			// Running out of bytes during a read raises PACK_LENGTH_ERROR, not an array index
			// error.
			assertEquals(PackException.PACK_LENGTH_ERROR, e.getCode());
		}
		try {
			new MessagePacker(new byte[] { (byte) 0x80 }).readLong();
			fail();
		} catch (PackException e) {
			assertEquals(PackException.PACK_LENGTH_ERROR, e.getCode());
		}
		// An int tag does not match a string tag.
		assertFalse(MessagePacker.matchType((byte) 2, (byte) 3));
	}
}
