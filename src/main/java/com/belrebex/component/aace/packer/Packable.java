package com.belrebex.component.aace.packer;

/**
 * A struct that {@link MessagePacker} writes and reads: size() is the exact length packData
 * writes (the field-count byte, each field's tag bytes and value), unpackData reads it back.
 */
public interface Packable {
	int size();

	void packData(MessagePacker packer);

	void unpackData(MessagePacker packer) throws PackException;
}
