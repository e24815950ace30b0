/*
 * Runs AaceManager and ConnectHolder against a loopback ServerSocket played by a peer thread.
 * setUp gives AaceManager a channel provider that returns ConnectHolder's current channel, then
 * starts AaceManager. Each test starts peer (or its own thread), connects, and calls LoginRpc or
 * ConnectHolder. It then checks the return code and what the peer stored in received and
 * receivedEncrypted. The peer reads length-prefixed frames whose first byte carries flags, unpacks
 * each as a PacketContext call, and writes back a reply built by result or listResult, encrypted
 * with AES once sessionKey is set.
 */
package com.belrebex.component.aace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrebex.component.AppContext;
import com.belrebex.component.aace.callback.ChannelProvider;
import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.model.SndPkgNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packer;
import com.belrebex.component.aace.packer.PacketContext;
import com.belrebex.component.aace.rpc.LoginRpc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Calls through AaceManager's threads and ConnectHolder's channel to a peer on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AaceManagerTest {
	/**
	 * Port 0 picks a free port, the backlog is 1, and only loopback is bound.
	 */
	private ServerSocket server;
	/**
	 * Written by the peer thread and read by the test thread after the call returns.
	 */
	private final AtomicReference<PacketContext> received = new AtomicReference<>();
	private final AtomicReference<Boolean> receivedEncrypted = new AtomicReference<>();
	/**
	 * Stays null until the exchangeKey answer sets it, so only frames after the exchange are
	 * decrypted.
	 */
	private volatile byte[] sessionKey;

	@Before
	public void setUp() throws IOException {
		AppContext.init(RuntimeEnvironment.getApplication());
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		AaceManager.getInstance().setChannelProvider(new ChannelProvider() {
			@Override
			public SocketChannel openChannel(boolean first, boolean isCheckLogin) {
				// Both flags are ignored, so every call goes through whatever channel the test
				// opened with connectSrv or connect.
				return ConnectHolder.getInstance().getChannel();
			}
		});
		AaceManager.getInstance().start();
	}

	@After
	public void tearDown() throws IOException {
		// Closes the client side first, then the listening socket, which ends a peer still blocked
		// in accept or read.
		ConnectHolder.getInstance().disconnect();
		server.close();
	}

	/** What the peer answers a call with: the reply body, or null for no answer. */
	private interface Responder {
		byte[] answer(PacketContext call) throws Exception;
	}

	/**
	 * Answers the frames of one connection. Once the responder has set sessionKey, calls that came
	 * encrypted are decrypted with it and answered encrypted, as the server does.
	 */
	private void peer(final Responder responder) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					OutputStream out = s.getOutputStream();
					while (true) {
						// The frame length covers the flag byte at index 0 plus the body after it.
						byte[] frame = new byte[readLength(in)];
						in.readFully(frame);
						byte[] body = Arrays.copyOfRange(frame, 1, frame.length);
						boolean encrypted = (frame[0] & Packer.FLAG_ENCRYPTED) != 0;
						if (encrypted)
							body = aes(Cipher.DECRYPT_MODE, sessionKey, body);
						PacketContext call = PacketContext.unpack(body);
						received.set(call);
						receivedEncrypted.set(encrypted);
						byte[] result = responder.answer(call);
						// A null answer sends nothing, and the client is left waiting on that
						// call.
						if (result == null)
							continue;
						// The reply carries the call's seqId, interface and method names, with
						// return code 0.
						byte[] reply = new PacketContext(PacketContext.REPLY, call.seqId, call.interfaceName,
								call.methodName, 0, result).pack();
						Packer packer = new Packer();
						// The reply is encrypted only when the call was, and then the encrypted
						// flag is written into the packer ahead of the length.
						if (encrypted) {
							reply = aes(Cipher.ENCRYPT_MODE, sessionKey, reply);
							packer.writeFlag(Packer.FLAG_ENCRYPTED);
						}
						out.write(packer.encodeLength(reply.length));
						out.write(reply);
						out.flush();
					}
				} catch (Exception e) {
					// the connection ends; the test checks what the client saw
				}
			}
		}).start();
	}

	private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
		// ECB with PKCS5 padding and a 16-byte key, the same on both directions of the test.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	/** A reply body: return code 0, then one field. */
	private static byte[] result(int tag, Object value) {
		// The 3 counts the return code 0, the field count and the tag, one byte each; tag 3 writes
		// a string and any other tag a byte array (the tests use 8).
		int size = 3 + (tag == 3 ? MessagePacker.sizeOfString((String) value) : MessagePacker.sizeOfBytes((byte[]) value));
		MessagePacker pk = new MessagePacker(new byte[size]);
		pk.putInt(0);
		pk.putByte((byte) 1);
		pk.putByte((byte) tag);
		if (tag == 3)
			pk.putString((String) value);
		else
			pk.putBytes((byte[]) value);
		return pk.getBuffer();
	}

	/** A reply body: return code 0, then a list of strings. */
	private static byte[] listResult(List<String> list) {
		int len = 1 + 3 + 1 + MessagePacker.sizeOfInt(list.size());
		for (String a : list)
			len += MessagePacker.sizeOfString(a);
		MessagePacker pk = new MessagePacker(new byte[len]);
		pk.putInt(0);
		pk.putByte((byte) 1);
		pk.putByte((byte) 4);
		pk.putByte((byte) 3);
		pk.putInt(list.size());
		for (String a : list)
			pk.putString(a);
		return pk.getBuffer();
	}

	/**
	 * Reads a base-128 length, low 7 bits first, where a set high bit means another byte follows;
	 * e.g. bytes 0xAC 0x02 give 44 + (2 << 7) = 300.
	 */
	private static int readLength(InputStream in) throws IOException {
		int len = 0;
		for (int shift = 0;; shift += 7) {
			int b = in.read();
			len |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return len;
		}
	}

	@Test
	public void invokeSyncGetsThePeersAnswer() {
		final List<String> answer = Arrays.asList("127.0.0.1:9100", "127.0.0.1:9101");
		peer(call -> listResult(answer));
		ConnectHolder.getInstance().connectSrv("127.0.0.1", server.getLocalPort());

		ArrayList<String> servers = new ArrayList<>();
		// Waits up to 5000 ms; a return of 0 means success, with the peer's list copied into
		// servers.
		int ret = LoginRpc.getInstance().requestLoginServer("app-key", servers, 5000, false);

		assertEquals(0, ret);
		assertEquals(answer, servers);
		assertEquals("IMAllot", received.get().interfaceName);
		assertEquals("getLoginServer", received.get().methodName);
	}

	@Test
	public void invokeSyncTimesOutWithoutAnswer() {
		peer(call -> null);
		ConnectHolder.getInstance().connectSrv("127.0.0.1", server.getLocalPort());

		long start = System.currentTimeMillis();
		int ret = LoginRpc.getInstance().requestLoginServer("app-key", new ArrayList<String>(), 1000, false);

		assertEquals(AaceManager.RET_TIMEOUT, ret);
		// The call returns only after the full 1000 ms timeout has passed.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals("getLoginServer", received.get().methodName);
	}

	/** A keep-alive and a call queued while no channel opens yet go out once one does. */
	@Test
	public void callQueuedBeforeTheChannelOpensIsSentOnceItDoes() {
		final List<String> answer = Arrays.asList("127.0.0.1:9100");
		peer(call -> listResult(answer));
		// The connection opens 2.5 s later, so both the send and the RPC below are issued while no
		// channel exists.
		new Thread(() -> {
			try {
				Thread.sleep(2500);
			} catch (InterruptedException e) {
				return;
			}
			ConnectHolder.getInstance().connectSrv("127.0.0.1", server.getLocalPort());
		}).start();
		AaceManager.getInstance().send(new SndPkgNode(4));

		ArrayList<String> servers = new ArrayList<>();
		// The 5000 ms timeout outlasts the 2.5 s delay, so this passes only if the queued call
		// goes out after the connect.
		int ret = LoginRpc.getInstance().requestLoginServer("app-key", servers, 5000, false);

		assertEquals(0, ret);
		assertEquals(answer, servers);
	}

	/** The allot server has no node to offer: connecting gives up instead of waiting for one. */
	@Test
	public void connectParallelEndsWhenNoServerIsAllotted() throws InterruptedException {
		peer(call -> listResult(new ArrayList<String>()));
		final ConnectHolder holder = ConnectHolder.getInstance();
		holder.connect("127.0.0.1", server.getLocalPort(), 1);
		final AtomicReference<Boolean> connected = new AtomicReference<>();
		// A daemon thread joined for at most 10 s keeps a hang from blocking the run; an
		// unfinished connect leaves connected null, which fails the assertion.
		Thread connecting = new Thread(() -> connected.set(holder.connectParallel()));
		connecting.setDaemon(true);
		connecting.start();
		connecting.join(10000);

		assertEquals(Boolean.FALSE, connected.get());
		assertEquals("getLoginServer", received.get().methodName);
	}

	/** The RSA/AES key exchange of ConnectHolder, then a call that goes both ways encrypted. */
	@Test
	public void keyExchangeEncryptsTheFollowingCalls() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		final KeyPair serverKeys = generator.generateKeyPair();
		final byte[] session = new byte[16];
		new SecureRandom().nextBytes(session);
		// getPublicKey answers with the Base64 of the encoded RSA public key. exchangeKey decrypts
		// the client's key from the first field, answers with the session key encrypted under it,
		// and only then sets sessionKey. Because the exchange call itself came plain, its reply
		// also goes back plain.
		peer(call -> {
			if (call.methodName.equals("getPublicKey"))
				return result(3, java.util.Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded()));
			if (call.methodName.equals("exchangeKey")) {
				MessagePacker pk = new MessagePacker(call.body);
				pk.readFieldCount();
				pk.readFieldHeader();
				Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				rsa.init(Cipher.DECRYPT_MODE, serverKeys.getPrivate());
				byte[] clientKey = rsa.doFinal(pk.readBytes());
				byte[] answer = result(8, aes(Cipher.ENCRYPT_MODE, clientKey, session));
				sessionKey = session;
				return answer;
			}
			return listResult(Arrays.asList("127.0.0.1:9100"));
		});
		ConnectHolder holder = ConnectHolder.getInstance();
		holder.connectSrv("127.0.0.1", server.getLocalPort());

		assertTrue(holder.exchangeKey());
		// The exchange call itself went unencrypted.
		assertFalse(receivedEncrypted.get());
		ArrayList<String> servers = new ArrayList<>();
		int ret = LoginRpc.getInstance().requestLoginServer("app-key", servers, 5000, false);

		assertEquals(0, ret);
		assertEquals(Arrays.asList("127.0.0.1:9100"), servers);
		// The call after the exchange arrived encrypted.
		assertTrue(receivedEncrypted.get());
	}

	/** What the server pushes reaches the handler registered for its service and method. */
	public static class PushHandler extends MessageHandler {
		final AtomicReference<String> got = new AtomicReference<>();

		@Override
		protected boolean registerHandler() {
			// Binds the NOTIFY for PushTest.notice to this object's __notice method; aaceMgr_
			// comes from MessageHandler.
			return aaceMgr_.registerMethod("PushTest", "notice", this, "__notice", 0);
		}

		public int __notice(byte[] body) throws PackException {
			MessagePacker pk = new MessagePacker(body);
			pk.readFieldCount();
			pk.readFieldHeader();
			got.set(pk.readString());
			return -90005;
		}
	}

	@Test
	public void serverPushReachesItsHandler() throws Exception {
		PushHandler handler = new PushHandler();
		// The 2 extra bytes hold the field count and the string tag.
		MessagePacker args = new MessagePacker(new byte[2 + MessagePacker.sizeOfString("hello")]);
		args.putByte((byte) 1);
		args.putByte((byte) 3);
		args.putString("hello");
		final byte[] notice = new PacketContext(PacketContext.NOTIFY, 1, "PushTest", "notice", 0, args.getBuffer()).pack();
		new Thread(() -> {
			try (Socket s = server.accept()) {
				OutputStream out = s.getOutputStream();
				// No flag is written, so the notice goes out unencrypted.
				out.write(new Packer().encodeLength(notice.length));
				out.write(notice);
				out.flush();
				// Keeps the socket open so the client reads the notice before the peer closes it.
				Thread.sleep(3000);
			} catch (Exception e) {
				// the test checks what the handler got
			}
		}).start();
		ConnectHolder.getInstance().connectSrv("127.0.0.1", server.getLocalPort());

		// Polls up to 50 × 100 ms = 5 s for the handler thread to deliver the notice.
		for (int i = 0; i < 50 && handler.got.get() == null; i++)
			Thread.sleep(100);
		assertEquals("hello", handler.got.get());
	}
}
