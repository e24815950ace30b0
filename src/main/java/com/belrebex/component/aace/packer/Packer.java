package com.belrebex.component.aace.packer;

/**
 * Frame header of the transport. A frame is a varint length (little-endian groups of 7 bits, the
 * high bit set on all but the last), then a flags byte and the body; the length counts both. A
 * frame of length 0 is a heartbeat. The flags say the body is encrypted (1, with the session key)
 * and compressed (2, deflate, done before encryption); the other bits are the body's codec.
 */
public class Packer {
	public static final byte FLAG_ENCRYPTED = 1;
	public static final byte FLAG_COMPRESSED = 2;
	/** Largest frame accepted: a bigger length means the stream is out of step. */
	public static final int MAX_FRAME = 64 << 20;

	protected byte flags;

	/** Adds flag bits; the flags collect what the sender did to the body. */
	public void writeFlag(byte flag) {
		flags |= flag;
	}

	public byte getFlags() {
		return flags;
	}

	/** The header to put before a body of bodyLength bytes: the frame length, then the flags. */
	public byte[] encodeLength(int bodyLength) {
		int len = bodyLength + 1;
		byte[] out = new byte[6];
		int n = 0;
		while ((len & ~0x7F) != 0) {
			out[n++] = (byte) ((len & 0x7F) | 0x80);
			len >>>= 7;
		}
		out[n++] = (byte) len;
		out[n++] = flags;
		byte[] header = new byte[n];
		System.arraycopy(out, 0, header, 0, n);
		return header;
	}

	/**
	 * Checks the start of a frame of the given length as it arrives.
	 * @return 0 when the flags byte is one this side reads, 3 when no byte is there yet, 1 for
	 * unknown flags, 2 for a length beyond MAX_FRAME.
	 */
	public int checkHeader(byte[] frame, int length) {
		if (length > MAX_FRAME || length < 0)
			return 2;
		if (frame == null || frame.length == 0)
			return 3;
		int codec = frame[0] & ~(FLAG_ENCRYPTED | FLAG_COMPRESSED);
		return codec == MessagePacker.CODEC_PACKER ? 0 : 1;
	}
}
