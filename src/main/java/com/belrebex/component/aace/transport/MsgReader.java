/*
 * Daemon thread that reads raw bytes from ConnectHolder's current channel and feeds them to the
 * manager's PacketDecoder. On end of stream, a zero-byte read or an I/O error, it closes that
 * channel through the manager and then asks ConnectHolder for a channel again.
 */
package com.belrebex.component.aace.transport;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.core.util.AppLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 消息接收线程
 */
public class MsgReader extends Thread {
	protected AaceManager manager;

	public MsgReader(AaceManager mgr) {
		manager = mgr;

		setDaemon(true);
		setName("AACE-MsgReader");
	}

	/**
	 * 从套接字接收数据
	 * 
	 * @param channel
	 * @param buffer
	 * @return
	 */
	private boolean readMessage(SocketChannel channel, ByteBuffer buffer) {

		buffer.clear();

		int n = -1;
		try {
			AppLogger
					.loginDebug(
							"MsgReader",
							"before readMsg channel = "
									+ (channel.socket() != null ? String
											.valueOf(channel.socket()
													.getLocalPort()) : "0"));
			n = channel.read(buffer);
			AppLogger
					.loginDebug(
							"MsgReader",
							"after readMsg channel = "
									+ (channel.socket() != null ? String
											.valueOf(channel.socket()
													.getLocalPort()) : "0"));
		} catch (IOException e) {

		}
		// An IOException leaves n at -1, so read errors take the same close path as end of stream.
		if (n <= 0) {
			manager.closeChannel(channel);
			return false;
		} else {
			// Only the n bytes just read are copied out, because the 64 KiB buffer is reused by
			// the next read and holds stale bytes past n.
			byte[] msg = new byte[n];
			System.arraycopy(buffer.array(), 0, msg, 0, msg.length);
			PacketDecoder decoder = manager.getDecoder();
			decoder.decode(msg);
			return true;
		}
	}

	@Override
	public void run() {
		ByteBuffer buffer = ByteBuffer.allocate(65536);
		SocketChannel channel = null;
		while (true) {
			for (;;) {
				// channel is kept across reads and fetched again only after a failed read.
				if (channel == null)
					channel = ConnectHolder.getInstance().getChannel();
				if (channel == null)
					break;
				if (!readMessage(channel, buffer))
					channel = null;
			}
		}
	}
}
