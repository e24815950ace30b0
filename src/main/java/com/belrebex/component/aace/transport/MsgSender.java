/*
 * Writes client packets to the socket from a single thread. Other threads enqueue SndPkgNode
 * actions into a bounded queue of 128. run takes each packet, obtains a channel from the manager's
 * ChannelProvider (retrying every second), and closes, refreshes, reopens or writes as the action
 * says, dropping packets older than 10 seconds. packBytes frames a message as a length header plus
 * a body that may be compressed and encrypted. When enqueue is called on the sender thread itself,
 * it acts at once instead of queuing.
 */
package com.belrebex.component.aace.transport;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.aace.callback.ChannelProvider;
import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.model.SndPkgNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packer;
import com.belrebex.core.util.AppLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 消息发送线程
 *
 */
public class MsgSender extends Thread {
	protected AaceManager manager;

	protected SocketChannel channel;

	protected ArrayBlockingQueue<SndPkgNode> queue = new ArrayBlockingQueue<SndPkgNode>(
			128);

	/**
	 * Id of the thread executing run; it is -1 until run starts, so any earlier enqueue goes to
	 * the queue.
	 */
	protected long threadId;

	public MsgSender(AaceManager mgr) {
		manager = mgr;
		channel = null;
		threadId = -1;

		setName("AACE-MsgSender");
	}

	/**
	 * 提交一个发送包
	 *
	 * @param pkg
	 * @return
	 */
	public boolean enqueue(SndPkgNode pkg) {
		AppLogger.loginDebug(
				"MsgSender.put",
				pkg.getAction() + "---------Thread.currentThread().getId="
						+ Thread.currentThread().getId() + "-------thread id ="
						+ threadId);
		// On the sender thread, queuing is bypassed: action 0 closes the channel, and every other
		// action is packed and written directly over ConnectHolder's channel.
		if (Thread.currentThread().getId() == threadId) {
			// 0: release channel
			if (pkg.getAction() == 0) {
				if (channel != null) {
			
					try {
						channel.close();
					} catch (IOException e) {
					}
				}

				channel = null;
			} else {
				channel = ConnectHolder.getInstance().getChannel();
				if (channel == null)
					return false;

				byte[] content = packBytes(pkg.getMessage());
				return writeBytes(content);
			}
		} else {
			try {
				// A full queue rejects the packet instead of blocking the caller.
				if (queue.remainingCapacity() <= 0)
					return false;
				else
					queue.put(pkg);
			} catch (InterruptedException e) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 写发送包
	 *
	 * @param content
	 */
	protected boolean writeBytes(byte[] content) {
		if (channel != null) {

			ByteBuffer buf = ByteBuffer.wrap(content);
			// write may send only part of the buffer, so the loop repeats until every byte is out;
			// an IOException closes the channel through ConnectHolder and clears the field.
			while (buf.hasRemaining()) {
				try {
					channel.write(buf);
					AppLogger
							.loginDebug(
									"MsgSender.writeMsg",
									"channel = "
											+ (channel.socket() != null ? String
													.valueOf(channel.socket()
															.getLocalPort())
													: "0")
											+ "&&  write length = "
											+ (content != null ? String.valueOf(content.length) : "0"));
				} catch (IOException e) {
					AppLogger.loginDebug("MsgSender.writeMsg",
							"IOException = " + e.getMessage());
					ConnectHolder.getInstance().closeChannel(channel);
					channel = null;
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * 打包发送包
	 *
	 * @param body
	 * @return
	 */
	protected byte[] packBytes(byte[] body) {
		// A null or empty body becomes the single byte 0, which PacketDecoder reads as a zero
		// length and handles as a heartbeat.
		if (body == null || body.length == 0)
			return new byte[] { 0 };

		Packer pkr = new Packer();

		// Bodies of 10240 bytes or more are replaced only by a shorter compressed form: a
		// 20000-byte body compressing to 8000 is replaced, one compressing to 21000 is kept, and
		// any exception leaves the original.
		if (body.length >= 10240) {
			try {
				byte[] ct = MessagePacker.compress(body, 0);
				if (ct != null && ct.length < body.length) {
					body = ct;
					try {
						// compressed flag
						pkr.writeFlag((byte) 2);
					} catch (Exception ex) {

					}
				}
			} catch (Exception ex) {

			}
		}

		pkr.writeFlag(MessagePacker.getCodec(body, 0));

		AesCipher cipher = ConnectHolder.getInstance().getCipher();
		// Encryption runs after compression, on the possibly compressed body, and sets bit 1 on
		// top of the existing flags; a null ciphertext leaves the body unencrypted.
		if (cipher != null) {
			byte[] ct = cipher.encrypt(body);
			if (ct != null) {
				// encrypted flag
				pkr.writeFlag((byte) (pkr.getFlags() | 1));
				body = ct;
			}
		}

		// The header's length counts the final body, after any compression and encryption.
		byte[] header = pkr.encodeLength(body.length);
		byte[] content = new byte[header.length + body.length];
		System.arraycopy(header, 0, content, 0, header.length);
		System.arraycopy(body, 0, content, header.length, body.length);

		return content;
	}

	/**
	 * 清空发送队列
	 */
	public void clearQueue() {
		queue.clear();
	}

	@Override
	public void run() {
		// Set before the loop so that enqueue can recognise calls made from this thread.
		threadId = Thread.currentThread().getId();

		for (;;) {
			SndPkgNode pkg = null;
			try {
				pkg = queue.take();
			} catch (InterruptedException e) {
			}

			// An interrupt during take leaves pkg null, and the loop goes back to waiting.
			if (pkg == null)
				continue;

			byte[] content = null;
			boolean sent = true;
			do {
				long now = System.currentTimeMillis();
				// Age is measured from the packet's send time on every attempt, so a packet still
				// retrying after 10000 ms is dropped silently.
				if (now - pkg.getSendTime() > 10000L)
					break;
				ChannelProvider cp = manager.getChannelProvider();
				// openChannel is called on every attempt and its result replaces the channel
				// field; on null, sent is false, so continue reaches the loop condition and
				// retries after a one-second sleep.
				if (cp == null
						|| (channel = cp.openChannel(false,
								pkg.getCheckLogin())) == null) {
					AppLogger.loginDebug("MsgSender.run",
							"channel_ == null and sleep 1 second");
					sent = false;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

					}
					continue;
				}
				sent = true;
				switch (pkg.getAction()) {
				case 0: // release channel
					// A packet that names its own channel has that channel closed through
					// ConnectHolder; otherwise the sender's current channel is closed directly.
					if (pkg.getChannel() != null) {
						ConnectHolder.getInstance().closeChannel(
								pkg.getChannel());
					} else {
						if (channel != null) {
				
							try {
								channel.close();
							} catch (IOException e) {
							}
						}
						channel = null;
					}
					break;
				case 3: // refresh channel
					if (channel != null) {
						ConnectHolder.getInstance().closeChannel(channel);
					}
					// The provider is asked for a new channel with first set to true, after the
					// current one has been closed.
					channel = cp.openChannel(true, pkg.getCheckLogin());
					break;
				case 1: // write message
					content = packBytes(pkg.getMessage());
					break;
				case 4: // get channel
					channel = cp.openChannel(false, pkg.getCheckLogin());
					break;
				case 2: // heartbeat
					content = new byte[] { 0 };
					break;
				default:
					break;
				}
				// A failed write sets sent to false, so the loop opens a channel again and
				// rechecks the packet's age; clearing content means each pass writes only what its
				// own switch produced.
				if (content != null) {
					sent = writeBytes(content);
					content = null;
				}

			} while (!sent);

			pkg = null;

		}
	}
}
