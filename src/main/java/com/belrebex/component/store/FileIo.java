/*
 * Reads and writes big-endian shorts, ints and longs at the current position of a
 * RandomAccessFile.
 */
package com.belrebex.component.store;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Big-endian numbers in the store files; readShort gives -1 at the end of the file. */
public class FileIo {
	public static short readShort(RandomAccessFile file) throws IOException {
		// These are two single-byte reads, so a file that ends early gives -1 here, where readInt
		// and readLong would throw EOFException. The bytes 0x01 0x02 give 258.
		int hi = file.read();
		int lo = file.read();
		if (hi < 0 || lo < 0)
			return -1;
		return (short) ((hi << 8) | lo);
	}

	public static void writeShort(RandomAccessFile file, short value) throws IOException {
		file.writeShort(value);
	}

	public static int readInt(RandomAccessFile file) throws IOException {
		return file.readInt();
	}

	public static void writeInt(RandomAccessFile file, int value) throws IOException {
		file.writeInt(value);
	}

	public static long readLong(RandomAccessFile file) throws IOException {
		return file.readLong();
	}

	public static void writeLong(RandomAccessFile file, long value) throws IOException {
		file.writeLong(value);
	}
}
