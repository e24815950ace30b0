/*
 * Reassembles frames from the arbitrary byte chunks MsgReader passes in. Each frame starts with a
 * variable-length size, seven bits per byte with the low group first and the high bit marking
 * continuation, followed by that many bytes; a size of zero is a heartbeat. The partial length or
 * body lives in state between decode calls, so a frame may span several reads and one read may
 * hold several frames.
 */
package com.belrebex.component.aace.transport;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.packer.Packer;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 接收包解码
 */
public class PacketDecoder {

	protected static class DecodeState {
		transient boolean complete = false;
		transient int expectedLength = 0;
		transient ByteBuffer buffer;

		public DecodeState() {
		}

		public void reset() {
			complete = false;
			expectedLength = 0;
			buffer = null;
		}
	}

	protected DecodeState state = new DecodeState();

	protected AaceManager manager;

	public PacketDecoder(AaceManager mgr) {
		manager = mgr;
	}

	/**
	 * 分析接收到的数据
	 * 
	 * @param msg
	 * @return
	 */
	public boolean decode(byte[] msg) {
		// Each pass consumes one frame or part of one: complete frames go to dispatch, heartbeats
		// go to handleHeartbeat, and an error resets state and closes the channel.
		ByteBuffer mb = ByteBuffer.wrap(msg);
		int nReadState = 0;
		while (mb.hasRemaining()) {
			nReadState = readBody(mb);
			if (nReadState == 1) {
				manager.dispatch(state.buffer.array());
				state.reset();
				continue;
			} else if (nReadState == 2) {
				manager.handleHeartbeat();
				continue;
			} else if (nReadState < 0) {
				state.reset();
				manager.closeChannel((SocketChannel) null);
				return false;
			} else {
				// A result of 0 means the chunk is used up in the middle of a frame.
				break;
			}
		}
		return true;
	}

	public void reset() {
		state.reset();
	}

	/**
	 * 读数据包头，长度值
	 * 
	 * @param buf
	 * @return -1：需要继续读取，-2：读取错误，>=0：读取到的包长度
	 */
	protected int readLength(ByteBuffer buf) {
		try {
			// While the length is incomplete, state.buffer holds its bytes, all with the high bit
			// set; more than 32 such bytes overflow the buffer and return -2.
			if (state.buffer == null)
				state.buffer = ByteBuffer.allocate(32);

			ByteBuffer sb = state.buffer;
			// Stored bytes are re-read first, then limit is raised to capacity so that new bytes
			// are appended after them.
			sb.flip();

			int len = 0;
			int pos = 0;
			byte b = 0;
			while (sb.hasRemaining()) {
				b = sb.get();
				if ((b & 0x80) != 0) {
					// For the bytes 0x96 0x01, the first adds 0x16 = 22, then 0x01 shifted left by
					// 7 adds 128, giving a length of 150.
					len += (byte) (b & 0x7F) << pos;
					pos += 7;
					continue;
				} else {
					len += b << pos;
					return len;
				}
			}

			sb.limit(sb.capacity());

			while (buf.hasRemaining()) {
				b = buf.get();
				sb.put(b);
				if ((b & 0x80) == 0) {
					len += b << pos;
					return len;
				}

				len += (byte) (b & 0x7F) << pos;
				pos += 7;
			}

			return -1;
		} catch (BufferOverflowException ex) {
			return -2;
		}
	}

	/**
	 * 分析读取到的包头，是否编码正确
	 *
	 * @return
	 */
	protected int parseHeader() {
		Packer pkr = new Packer();
		int ret = pkr.checkHeader(state.buffer.array(), state.expectedLength);
		if (ret == 0) {
			state.complete = true;
			return 1;
		} else if (ret == 3)
			return 0;
		else
			return -1;
	}

	/**
	 * 读取数据包具体内容
	 *
	 * @param buf
	 * @return
	 */
	protected int readBody(ByteBuffer buf) {
		if (state.expectedLength == 0) {
			int len = readLength(buf);
			if (len == -2)
				return -1;
			if (len < 0)
				return 0;

			state.expectedLength = len;
			// A zero length completes a heartbeat frame at once and clears state for the next
			// frame.
			if (len == 0) {
				state.reset();
				return 2;
			}

			state.buffer = ByteBuffer.allocate(len);
		}

		int pos = state.buffer.position();
		int hasData = buf.remaining();
		// With 100 bytes expected, 60 already held and 50 arriving, only 40 are copied and 10 stay
		// in buf for the next frame.
		if (pos + hasData >= state.expectedLength) {
			int toRead = state.expectedLength - pos;
			for (int i = 0; i < toRead; i++)
				state.buffer.put(buf.get());
			state.buffer.flip();
			return 1;
		} else {
			state.buffer.put(buf);
		}

		// The header is checked only while a frame is still partial and until checkHeader first
		// returns 0; a frame that arrives whole in one chunk skips the check, a result of 3 keeps
		// reading, and any other value is an error.
		if (state.complete || parseHeader() != -1)
			return 0;

		return -1;
	}
}
