/*
 * Ties a request table, handler registry, frame decoder and worker threads into one singleton that
 * sends calls and notifications as packets and routes incoming frames back. An outgoing call takes
 * the next sequence number and is entered in the table before its packet is queued, and a failed
 * enqueue takes the entry back out. Incoming frames are decrypted and inflated as their flags byte
 * says, unpacked, then split between onReply, which completes the table entry, and onCall, which
 * hands the call to a registered handler.
 */
package com.belrebex.component.aace;

import com.belrebex.component.aace.callback.ChannelProvider;
import com.belrebex.component.aace.callback.ConnectionListener;
import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.dispatch.AaceCallbackHandler;
import com.belrebex.component.aace.dispatch.HandlerRegistry;
import com.belrebex.component.aace.dispatch.HeartbeatTask;
import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.dispatch.RequestTable;
import com.belrebex.component.aace.dispatch.TimerThread;
import com.belrebex.component.aace.imcore.IMCoreImpl;
import com.belrebex.component.aace.model.Event;
import com.belrebex.component.aace.model.MethodInfo;
import com.belrebex.component.aace.model.RequestNode;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.model.SndPkgNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packer;
import com.belrebex.component.aace.packer.PacketContext;
import com.belrebex.component.aace.transport.MsgReader;
import com.belrebex.component.aace.transport.MsgSender;
import com.belrebex.component.aace.transport.PacketDecoder;

import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The RPC engine over ConnectHolder's channel. start() runs the reader (frames in, through the
 * decoder to dispatch), the sender (frames out, over the channel the ChannelProvider opens), the
 * timer (request timeouts and the heartbeat) and the callback thread of the async calls. A call
 * is entered in the request table under a new sequence number and answered by the reply with that
 * number; server calls and notifications go to the MessageHandler registered for them (the
 * transport's own IMCore handler is registered by start).
 * Return codes: -90001 timeout, -90002 not sent, -90099 no reply yet.
 */
public class AaceManager {
	public static final int RET_TIMEOUT = -90001;
	public static final int RET_SEND_FAILED = -90002;
	public static final int RET_PENDING = -90099;

	private static final AaceManager instance = new AaceManager();

	protected final HandlerRegistry registry = new HandlerRegistry();
	protected final RequestTable requests = new RequestTable(this);
	protected final PacketDecoder decoder = new PacketDecoder(this);
	protected final AaceCallbackHandler callbackHandler = new AaceCallbackHandler();
	protected final TimerThread timer = new TimerThread();
	protected final MsgSender sender = new MsgSender(this);
	protected final MsgReader reader = new MsgReader(this);
	protected final AtomicLong sequence = new AtomicLong();
	/**
	 * Volatile so a provider set on one thread is seen by the sender and other threads without
	 * locking.
	 */
	protected volatile ChannelProvider channelProvider;
	private boolean started;

	public static AaceManager getInstance() {
		return instance;
	}

	/**
	 * The started flag, checked under the instance lock, makes repeated calls start each thread at
	 * most once; the two timer tasks are scheduled before the timer thread starts.
	 */
	public synchronized void start() {
		if (started)
			return;
		started = true;
		// setDaemon has to come before start, since Thread rejects it on a running thread.
		sender.setDaemon(true);
		callbackHandler.setDaemon(true);
		timer.schedule(requests, 500);
		timer.schedule(new HeartbeatTask(), 1000);
		// The instance is not kept; only its construction is relied on.
		new IMCoreImpl();
		callbackHandler.start();
		timer.start();
		sender.start();
		reader.start();
	}

	public ResponseNode invokeSync(String svc, String method, byte[] content, int timeout, boolean checkLogin) {
		long seq = sequence.incrementAndGet();
		Event event = new Event();
		// The wait loop below ends only when something replaces RET_PENDING, as onReply does with
		// the reply's retcode.
		ResponseNode resp = new ResponseNode(RET_PENDING);
		if (!requests.add(seq, svc, method, event, resp, timeout))
			return new ResponseNode(RET_SEND_FAILED);
		byte[] packet = new PacketContext(PacketContext.CALL, seq, svc, method, 0, content).pack();
		// Checking the retcode and awaiting under the same event lock that onReply takes means its
		// signal cannot land between the check and the await; a reply that comes before the lock
		// is taken is seen by the while check instead.
		event.lock();
		try {
			if (!send(new SndPkgNode(1, packet, checkLogin))) {
				// Removes the entry so the table holds nothing for a request that never left.
				requests.take(seq, svc, method);
				return new ResponseNode(RET_SEND_FAILED);
			}
			while (resp.getRetcode() == RET_PENDING)
				event.await();
		} finally {
			event.unlock();
		}
		return resp;
	}

	/**
	 * A 0 return only means the packet was queued; the result reaches callback later through
	 * onReply and the callback thread.
	 */
	public int invokeAsync(String svc, String method, byte[] content, ResponseProcessor callback, int timeout, boolean checkLogin) {
		long seq = sequence.incrementAndGet();
		if (!requests.addAsync(seq, svc, method, callback, timeout))
			return RET_SEND_FAILED;
		byte[] packet = new PacketContext(PacketContext.CALL, seq, svc, method, 0, content).pack();
		if (!send(new SndPkgNode(1, packet, checkLogin))) {
			requests.take(seq, svc, method);
			return RET_SEND_FAILED;
		}
		return 0;
	}

	public int sendNotify(String svc, String method, byte[] content, boolean checkLogin) {
		// A notification uses up a sequence number but gets no table entry, so no reply is matched
		// for it.
		byte[] packet = new PacketContext(PacketContext.NOTIFY, sequence.incrementAndGet(), svc, method, 0, content).pack();
		return send(new SndPkgNode(1, packet, checkLogin)) ? 0 : RET_SEND_FAILED;
	}

	public boolean send(SndPkgNode pkg) {
		return sender.enqueue(pkg);
	}

	public boolean sendPacket(SndPkgNode pkg) {
		return send(pkg);
	}

	/** Registers handler's public method hmethod for the server's calls of svc.method. */
	public boolean registerMethod(String svc, String method, MessageHandler handler, String hmethod, int mode) {
		return registry.register(svc, method, handler, hmethod, mode);
	}

	public boolean register(String svc, String method, MessageHandler handler, String hmethod, int mode) {
		return registerMethod(svc, method, handler, hmethod, mode);
	}

	public boolean addHandler(String svc, String method, MessageHandler handler, String hmethod, int mode) {
		return registerMethod(svc, method, handler, hmethod, mode);
	}

	public boolean addMethodHandler(String svc, String method, MessageHandler handler, String hmethod, int mode) {
		return registerMethod(svc, method, handler, hmethod, mode);
	}

	public boolean registerNotifyHandler(String svc, String method, MessageHandler handler, String hmethod, int mode) {
		return registerMethod(svc, method, handler, hmethod, mode);
	}

	/** One whole frame from the decoder: the flags byte, then the body. */
	public void dispatch(byte[] frame) {
		if (frame == null || frame.length == 0)
			return;
		byte flags = frame[0];
		// The body drops the flags byte, e.g. a 10-byte frame gives a 9-byte body.
		byte[] body = Arrays.copyOfRange(frame, 1, frame.length);
		PacketContext ctx;
		try {
			if ((flags & Packer.FLAG_ENCRYPTED) != 0) {
				AesCipher cipher = ConnectHolder.getInstance().getCipher();
				// With no session cipher, or a body that does not decrypt, the frame is dropped
				// without notice.
				body = cipher == null ? null : cipher.decrypt(body);
				if (body == null)
					return;
			}
			// Decompression runs only after decryption, so a body with both flags is inflated from
			// its decrypted bytes.
			if ((flags & Packer.FLAG_COMPRESSED) != 0)
				body = MessagePacker.decompress(body, 0);
			ctx = PacketContext.unpack(body);
		} catch (Exception e) {
			// Any decode failure drops just this frame, and the connection's active time is not
			// refreshed for it.
			return;
		}
		ConnectHolder.getInstance().updateActiveTime();
		if (ctx.callType == PacketContext.REPLY)
			onReply(ctx);
		else
			onCall(ctx);
	}

	protected void onReply(PacketContext ctx) {
		// The entry is looked up by sequence, interface and method; a late or unknown reply finds
		// nothing and is ignored.
		RequestNode rn = requests.take(ctx.seqId, ctx.interfaceName, ctx.methodName);
		if (rn == null)
			return;
		// Mode 0 is a caller blocked in invokeSync: data and retcode are set under its event lock
		// and the waiter is woken.
		if (rn.getMode() == 0) {
			rn.event_.lock();
			rn.response_.setRspdata(ctx.body);
			rn.response_.setRetcode(ctx.retcode);
			rn.event_.signal();
			rn.event_.unlock();
		} else {
			// An async entry gets its response filled, then goes to the callback thread, which
			// passes this response to the callback.
			rn.response_.setRspdata(ctx.body);
			rn.response_.setRetcode(ctx.retcode);
			if (rn.getCallback() != null)
				callbackHandler.submit(rn);
		}
	}

	protected void onCall(PacketContext ctx) {
		MethodInfo info = new MethodInfo();
		// A 0 result means info now holds the handler; any other result leaves the call unhandled.
		if (registry.lookup(ctx.interfaceName, ctx.methodName, info) == 0)
			info.getHandler().process(ctx.body, ctx, info);
	}

	public void handleHeartbeat() {
		ConnectHolder.getInstance().updateActiveTime();
	}

	public void closeChannel(SocketChannel channel) {
		// Decoder state is cleared together with the channel, so the next connection starts from
		// an empty decoder.
		decoder.reset();
		ConnectHolder.getInstance().closeChannel(channel);
	}

	/** Ends the session: no reconnect until the next connect, and nothing left to send. */
	public void disconnect() {
		// Auto-reconnect is turned off and the send queue emptied before the close, so the close
		// is not followed by a new connection carrying old packets.
		ConnectHolder.getInstance().disableAutoReconnect();
		sender.clearQueue();
		closeChannel(null);
	}

	public boolean addConnectionListener(ConnectionListener listener) {
		return ConnectHolder.getInstance().addListener(listener);
	}

	public void setChannelProvider(ChannelProvider provider) {
		channelProvider = provider;
	}

	public ChannelProvider getChannelProvider() {
		return channelProvider;
	}

	public PacketDecoder getDecoder() {
		return decoder;
	}

	public AaceCallbackHandler getCallbackHandler() {
		return callbackHandler;
	}
}
