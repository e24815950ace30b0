package com.belrebex.component.aace.packer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The binary form of every AACE message. A struct or argument list is a field-count byte, then per
 * field a type tag and the value. Tags: 1 bool or byte (one byte), 2 int, short or long (varint
 * of the 64-bit value, so the widths share the tag, and a count below 128 reads the same as the
 * byte), 3 string (varint length, UTF-8 bytes), 4 list (the element
 * type follows the tag; the value is a varint count and the untagged elements), 5 map (key and value
 * types follow the tag; the value is a count and the key/value pairs), 6 struct (nested field count
 * and fields), 7 double (8 bytes, little-endian), 8 bytes (varint length and the bytes).
 * <p>
 * Writing is two passes: the caller adds up sizeX of every value (plus one byte for each count and
 * tag) to allocate the buffer exactly, then writes with putX. Reading throws {@link PackException}
 * when the buffer ends early. The same buffer position serves both, so setInput and setOutput differ
 * only in name; the other setters and readers are the names the clients use for the same calls.
 */
public class MessagePacker {
	public static final byte TYPE_BOOL = 1;
	public static final byte TYPE_INT = 2;
	public static final byte TYPE_STRING = 3;
	public static final byte TYPE_LIST = 4;
	public static final byte TYPE_MAP = 5;
	public static final byte TYPE_STRUCT = 6;
	public static final byte TYPE_DOUBLE = 7;
	public static final byte TYPE_BYTES = 8;

	/** The packer form is the only body codec; a frame's flags carry it next to the crypt bits. */
	public static final byte CODEC_PACKER = 0;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** A field's type as read from the wire: the tag, and for a list or map its element types. */
	public static class FieldType {
		public byte type;
		public byte baseType;
		public byte value;
		public FieldType[] params;

		FieldType(byte tag) {
			type = tag;
			baseType = tag;
			value = tag;
		}
	}

	protected byte[] buffer;
	protected int position;

	public MessagePacker() {
	}

	public MessagePacker(byte[] buffer) {
		setInput(buffer);
	}

	public void setInput(byte[] buf) {
		buffer = buf;
		position = 0;
	}

	public void setOutput(byte[] buf) {
		setInput(buf);
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getPosition() {
		return position;
	}

	// ---- sizes ----

	/** Varint: 7 bits a byte, lowest first, the high bit set on all but the last. */
	private static int varSize(long v) {
		int n = 1;
		while ((v & ~0x7FL) != 0) {
			v >>>= 7;
			n++;
		}
		return n;
	}

	public static int sizeOfInt(int v) {
		return varSize(v);
	}

	public static int sizeOfShort(short v) {
		return sizeOfInt(v);
	}

	public static int sizeOfLong(long v) {
		return varSize(v);
	}

	public static int sizeOfDouble(double v) {
		return 8;
	}

	public static int sizeOfString(String s) {
		if (s == null)
			return 1;
		int n = s.getBytes(UTF8).length;
		return sizeOfInt(n) + n;
	}

	public static int sizeOfBytes(byte[] b) {
		int n = b == null ? 0 : b.length;
		return sizeOfInt(n) + n;
	}

	public static boolean matchType(byte actual, byte expected) {
		return actual == expected;
	}

	// ---- writing ----

	public void putByte(byte b) {
		buffer[position++] = b;
	}

	public void putBool(boolean b) {
		putByte(b ? (byte) 1 : (byte) 0);
	}

	private void putVar(long v) {
		while ((v & ~0x7FL) != 0) {
			putByte((byte) ((v & 0x7F) | 0x80));
			v >>>= 7;
		}
		putByte((byte) v);
	}

	public void putInt(int v) {
		putVar(v);
	}

	public void putShort(short v) {
		putInt(v);
	}

	public void putLong(long v) {
		putVar(v);
	}

	public void putDouble(double v) {
		long bits = Double.doubleToLongBits(v);
		for (int i = 0; i < 8; i++)
			putByte((byte) (bits >>> (8 * i)));
	}

	public void putBytes(byte[] b) {
		int n = b == null ? 0 : b.length;
		putInt(n);
		if (n > 0) {
			System.arraycopy(b, 0, buffer, position, n);
			position += n;
		}
	}

	public void putString(String s) {
		putBytes(s == null ? null : s.getBytes(UTF8));
	}

	// ---- reading ----

	private void need(int n) throws PackException {
		if (n < 0 || buffer == null || buffer.length - position < n)
			throw new PackException(PackException.PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
	}

	public byte readByte() throws PackException {
		need(1);
		return buffer[position++];
	}

	public boolean readBool() throws PackException {
		return readByte() != 0;
	}

	/** The field-count byte that opens a struct or argument list. */
	public int readFieldCount() throws PackException {
		return readByte() & 0xFF;
	}

	/** Reads a field's tag, with the element types that follow a list or map tag. */
	public FieldType readFieldHeader() throws PackException {
		FieldType t = new FieldType(readByte());
		if (t.type == TYPE_LIST) {
			t.params = new FieldType[] { readFieldHeader() };
		} else if (t.type == TYPE_MAP) {
			t.params = new FieldType[] { readFieldHeader(), readFieldHeader() };
		}
		return t;
	}

	private long readVar() throws PackException {
		long v = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = readByte();
			v |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return v;
		}
		throw new PackException(PackException.PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
	}

	public int readInt() throws PackException {
		return (int) readVar();
	}

	public short readShort() throws PackException {
		return (short) readVar();
	}

	public long readLong() throws PackException {
		return readVar();
	}

	public double readDouble() throws PackException {
		need(8);
		long bits = 0;
		for (int i = 0; i < 8; i++)
			bits |= (long) (buffer[position++] & 0xFF) << (8 * i);
		return Double.longBitsToDouble(bits);
	}

	public byte[] readBytes() throws PackException {
		int n = readInt();
		need(n);
		byte[] b = new byte[n];
		System.arraycopy(buffer, position, b, 0, n);
		position += n;
		return b;
	}

	public String readString() throws PackException {
		return new String(readBytes(), UTF8);
	}

	/** Skips one tagged field, such as one that a newer peer added after the known ones. */
	public void skipField() throws PackException {
		skipValue(readFieldHeader());
	}

	private void skipValue(FieldType t) throws PackException {
		switch (t.type) {
		case TYPE_BOOL:
			readByte();
			break;
		case TYPE_INT:
			readVar();
			break;
		case TYPE_STRING:
		case TYPE_BYTES:
			int n = readInt();
			need(n);
			position += n;
			break;
		case TYPE_LIST:
		case TYPE_MAP:
			int count = readInt();
			if (count < 0)
				throw new PackException(PackException.PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
			for (int i = 0; i < count; i++)
				for (FieldType p : t.params)
					skipValue(p);
			break;
		case TYPE_STRUCT:
			int fields = readFieldCount();
			for (int i = 0; i < fields; i++)
				skipField();
			break;
		case TYPE_DOUBLE:
			need(8);
			position += 8;
			break;
		default:
			throw new PackException(PackException.PACK_TYPEMATCH_ERROR, "PACK_TYPEMATCH_ERROR");
		}
	}

	/** A struct packed into a buffer of its exact size. */
	public static byte[] pack(Packable struct) {
		byte[] data = new byte[struct.size()];
		struct.packData(new MessagePacker(data));
		return data;
	}

	/** Reads data into struct; false when it does not decode. */
	public static boolean unpack(byte[] data, Packable struct) {
		try {
			struct.unpackData(new MessagePacker(data));
			return true;
		} catch (PackException e) {
			return false;
		}
	}

	// ---- frame body helpers for the transport ----

	/** Deflates data from offset on; MsgSender keeps the result only when it is shorter. */
	public static byte[] compress(byte[] data, int offset) {
		Deflater deflater = new Deflater();
		deflater.setInput(data, offset, data.length - offset);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] chunk = new byte[4096];
		while (!deflater.finished())
			out.write(chunk, 0, deflater.deflate(chunk));
		deflater.end();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data, int offset) throws DataFormatException {
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(data, offset, data.length - offset);
			ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
			byte[] chunk = new byte[4096];
			while (!inflater.finished()) {
				int n = inflater.inflate(chunk);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
					throw new DataFormatException("truncated");
				out.write(chunk, 0, n);
			}
			return out.toByteArray();
		} finally {
			inflater.end();
		}
	}

	/** The codec bits of a frame whose body is data from offset: the packer form. */
	public static byte getCodec(byte[] data, int offset) {
		return CODEC_PACKER;
	}

	// ---- the other names the clients call these by ----

	public void setInputBuffer(byte[] b) { setInput(b); }
	public void setInBuffer(byte[] b) { setInput(b); }
	public void setInData(byte[] b) { setInput(b); }
	public void setUnpackBuffer(byte[] b) { setInput(b); }
	public void setReadBuffer(byte[] b) { setInput(b); }
	public void setData(byte[] b) { setInput(b); }
	public void setBuffer(byte[] b) { setInput(b); }
	public void useBuffer(byte[] b) { setInput(b); }
	public void load(byte[] b) { setInput(b); }
	public void parse(byte[] b) { setInput(b); }
	public void wrap(byte[] b) { setInput(b); }
	public void wrapInput(byte[] b) { setInput(b); }
	public void startUnpack(byte[] b) { setInput(b); }
	public void attach(byte[] b) { setInput(b); }
	public void setOutputBuffer(byte[] b) { setOutput(b); }
	public void setOutBuffer(byte[] b) { setOutput(b); }
	public void setOutData(byte[] b) { setOutput(b); }
	public void setPackBuffer(byte[] b) { setOutput(b); }
	public void setWriteBuffer(byte[] b) { setOutput(b); }
	public void wrapOutput(byte[] b) { setOutput(b); }
	public void startPack(byte[] b) { setOutput(b); }

	public static int sizeInt(int v) { return sizeOfInt(v); }
	public static int intSize(int v) { return sizeOfInt(v); }
	public static int getIntSize(int v) { return sizeOfInt(v); }
	public static int sizeofInt(int v) { return sizeOfInt(v); }
	public static int varIntSize(long v) { return sizeOfLong(v); }
	public static int lengthSize(int v) { return sizeOfInt(v); }
	public static int sizeShort(short v) { return sizeOfShort(v); }
	public static int sizeLong(long v) { return sizeOfLong(v); }
	public static int longSize(long v) { return sizeOfLong(v); }
	public static int getLongSize(long v) { return sizeOfLong(v); }
	public static int sizeofLong(long v) { return sizeOfLong(v); }
	public static int sizeDouble(double v) { return sizeOfDouble(v); }
	public static int doubleSize(double v) { return sizeOfDouble(v); }
	public static int sizeofDouble(double v) { return sizeOfDouble(v); }
	public static int sizeString(String s) { return sizeOfString(s); }
	public static int stringSize(String s) { return sizeOfString(s); }
	public static int getStringSize(String s) { return sizeOfString(s); }
	public static int sizeofString(String s) { return sizeOfString(s); }
	public static int stringLen(String s) { return sizeOfString(s); }
	public static int sizeBytes(byte[] b) { return sizeOfBytes(b); }
	public static int sizeOf(int v) { return sizeOfInt(v); }
	public static int sizeOf(long v) { return sizeOfLong(v); }
	public static int sizeOf(double v) { return sizeOfDouble(v); }
	public static int sizeOf(String s) { return sizeOfString(s); }
	public static int sizeOf(byte[] b) { return sizeOfBytes(b); }

	public static boolean checkType(byte a, byte b) { return matchType(a, b); }
	public static boolean isTypeMatch(byte a, byte b) { return matchType(a, b); }
	public static boolean isTypeMatched(byte a, byte b) { return matchType(a, b); }
	public static boolean typeMatches(byte a, byte b) { return matchType(a, b); }
	public static boolean hasType(byte a, byte b) { return matchType(a, b); }
	public static boolean isType(byte a, byte b) { return matchType(a, b); }

	public void packByte(byte b) { putByte(b); }
	public void writeByte(byte b) { putByte(b); }
	public void writeTag(byte b) { putByte(b); }
	public void writeType(byte b) { putByte(b); }
	public void putBoolean(boolean b) { putBool(b); }
	public void packBool(boolean b) { putBool(b); }
	public void packBoolean(boolean b) { putBool(b); }
	public void writeBoolean(boolean b) { putBool(b); }
	public void packInt(int v) { putInt(v); }
	public void writeInt(int v) { putInt(v); }
	public void writeLength(int v) { putInt(v); }
	public void writeVarInt(long v) { putLong(v); }
	public void packLong(long v) { putLong(v); }
	public void writeLong(long v) { putLong(v); }
	public void packDouble(double v) { putDouble(v); }
	public void writeDouble(double v) { putDouble(v); }
	public void packString(String s) { putString(s); }
	public void writeString(String s) { putString(s); }
	public void packBytes(byte[] b) { putBytes(b); }
	public void writeBytes(byte[] b) { putBytes(b); }

	public byte fieldCount() throws PackException { return readByte(); }
	public byte remaining() throws PackException { return readByte(); }
	public int getFieldCount() throws PackException { return readFieldCount(); }
	public int unpackFieldCount() throws PackException { return readFieldCount(); }
	public FieldType readFieldType() throws PackException { return readFieldHeader(); }
	public FieldType getFieldType() throws PackException { return readFieldHeader(); }
	public FieldType unpackFieldType() throws PackException { return readFieldHeader(); }
	public FieldType readHeader() throws PackException { return readFieldHeader(); }
	public FieldType readHead() throws PackException { return readFieldHeader(); }
	public FieldType readField() throws PackException { return readFieldHeader(); }
	public FieldType readFieldInfo() throws PackException { return readFieldHeader(); }
	public FieldType readTypeInfo() throws PackException { return readFieldHeader(); }
	public FieldType readType() throws PackException { return readFieldHeader(); }
	public FieldType readTag() throws PackException { return readFieldHeader(); }
	public FieldType readArg() throws PackException { return readFieldHeader(); }
	public FieldType getField() throws PackException { return readFieldHeader(); }
	public FieldType getFieldHead() throws PackException { return readFieldHeader(); }
	public FieldType getFieldHeader() throws PackException { return readFieldHeader(); }
	public FieldType getFieldInfo() throws PackException { return readFieldHeader(); }
	public FieldType unpackField() throws PackException { return readFieldHeader(); }
	public FieldType unpackFieldInfo() throws PackException { return readFieldHeader(); }
	public FieldType nextField() throws PackException { return readFieldHeader(); }
	public FieldType nextFieldType() throws PackException { return readFieldHeader(); }
	public FieldType peekField() throws PackException { return readFieldHeader(); }
	public FieldType peekHeader() throws PackException { return readFieldHeader(); }
	public FieldType peekTag() throws PackException { return readFieldHeader(); }
	public FieldType peekType() throws PackException { return readFieldHeader(); }
	public byte getByte() throws PackException { return readByte(); }
	public byte unpackByte() throws PackException { return readByte(); }
	public boolean getBool() throws PackException { return readBool(); }
	public boolean getBoolean() throws PackException { return readBool(); }
	public boolean readBoolean() throws PackException { return readBool(); }
	public boolean unpackBool() throws PackException { return readBool(); }
	public boolean unpackBoolean() throws PackException { return readBool(); }
	public short getShort() throws PackException { return readShort(); }
	public short unpackShort() throws PackException { return readShort(); }
	public int getInt() throws PackException { return readInt(); }
	public int unpackInt() throws PackException { return readInt(); }
	public int readLength() throws PackException { return readInt(); }
	public long readVarInt() throws PackException { return readLong(); }
	public long getLong() throws PackException { return readLong(); }
	public long unpackLong() throws PackException { return readLong(); }
	public double getDouble() throws PackException { return readDouble(); }
	public double unpackDouble() throws PackException { return readDouble(); }
	public String getString() throws PackException { return readString(); }
	public String unpackString() throws PackException { return readString(); }
	public byte[] getBytes() throws PackException { return readBytes(); }
	public byte[] unpackBytes() throws PackException { return readBytes(); }
	public void skip() throws PackException { skipField(); }
}
