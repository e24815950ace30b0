package com.belrebex.component.aace.packer;

/**
 * The envelope of each message in a frame body, packed like a struct of six fields: call type
 * (CALL, REPLY or NOTIFY), sequence number, interface (service) name, method name, return code
 * (of a reply) and the packed arguments or result as bytes. A handler of a server call gets it
 * beside the body.
 */
public class PacketContext {
	public static final int CALL = 0;
	public static final int REPLY = 1;
	public static final int NOTIFY = 2;

	public int callType;
	public long seqId;
	public String interfaceName;
	public String methodName;
	public int retcode;
	public byte[] body;

	public PacketContext() {
	}

	public PacketContext(int callType, long seqId, String interfaceName, String methodName, int retcode, byte[] body) {
		this.callType = callType;
		this.seqId = seqId;
		this.interfaceName = interfaceName;
		this.methodName = methodName;
		this.retcode = retcode;
		this.body = body;
	}

	public byte[] pack() {
		int len = 7 + MessagePacker.sizeOfInt(callType) + MessagePacker.sizeOfLong(seqId)
				+ MessagePacker.sizeOfString(interfaceName) + MessagePacker.sizeOfString(methodName)
				+ MessagePacker.sizeOfInt(retcode) + MessagePacker.sizeOfBytes(body);
		byte[] data = new byte[len];
		MessagePacker packer = new MessagePacker();
		packer.setOutput(data);
		packer.putByte((byte) 6);
		packer.putByte(MessagePacker.TYPE_INT);
		packer.putInt(callType);
		packer.putByte(MessagePacker.TYPE_INT);
		packer.putLong(seqId);
		packer.putByte(MessagePacker.TYPE_STRING);
		packer.putString(interfaceName);
		packer.putByte(MessagePacker.TYPE_STRING);
		packer.putString(methodName);
		packer.putByte(MessagePacker.TYPE_INT);
		packer.putInt(retcode);
		packer.putByte(MessagePacker.TYPE_BYTES);
		packer.putBytes(body);
		return data;
	}

	public static PacketContext unpack(byte[] data) throws PackException {
		MessagePacker packer = new MessagePacker();
		packer.setInput(data);
		int fields = packer.readFieldCount();
		if (fields < 6)
			throw new PackException(PackException.PACK_LENGTH_ERROR, "PACK_LENGTH_ERROR");
		PacketContext ctx = new PacketContext();
		expect(packer, MessagePacker.TYPE_INT);
		ctx.callType = packer.readInt();
		expect(packer, MessagePacker.TYPE_INT);
		ctx.seqId = packer.readLong();
		expect(packer, MessagePacker.TYPE_STRING);
		ctx.interfaceName = packer.readString();
		expect(packer, MessagePacker.TYPE_STRING);
		ctx.methodName = packer.readString();
		expect(packer, MessagePacker.TYPE_INT);
		ctx.retcode = packer.readInt();
		expect(packer, MessagePacker.TYPE_BYTES);
		ctx.body = packer.readBytes();
		for (int i = 6; i < fields; i++)
			packer.skipField();
		return ctx;
	}

	private static void expect(MessagePacker packer, byte type) throws PackException {
		if (!MessagePacker.matchType(packer.readFieldHeader().type, type))
			throw new PackException(PackException.PACK_TYPEMATCH_ERROR, "PACK_TYPEMATCH_ERROR");
	}
}
