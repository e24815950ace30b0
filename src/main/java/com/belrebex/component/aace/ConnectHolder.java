/*
 * Keeps one process-wide connection to a server: a channel opened to the configured host and port
 * is used to ask for a list of "host:port" nodes, then a node is connected and an AES session key
 * is agreed through an RSA-protected exchange. connect and connectByName only record the address;
 * connectSequential, connectParallel or reconnect must run afterwards to open a channel, which
 * getChannel, getCipher and acquireChannel hand to callers. The channel, flags, session key and
 * activity time are mostly read and written under the event lock, which is also broadcast when a
 * channel is stored. A node that completes a key exchange becomes the fallback tried first by
 * reconnect.
 */
package com.belrebex.component.aace;

import com.belrebex.component.AppContext;
import com.belrebex.component.aace.callback.ConnectionListener;
import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.crypto.RsaCipher;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.imcore.KeyExchangeRpc;
import com.belrebex.component.aace.model.Event;
import com.belrebex.component.aace.rpc.LoginRpc;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.util.AppLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 连接
 *
 */
public class ConnectHolder {
	private static ReentrantLock instanceLock = new ReentrantLock();
	/**
	 * Created lazily by getInstance under instanceLock; volatile so the unlocked first null check
	 * sees a fully built object.
	 */
	private static volatile ConnectHolder instance;
	protected String host;
	protected int port;
	protected String fallbackHost;
	protected int fallbackPort;
	protected SocketChannel channel;
	/**
	 * Stays -1 until connect stores the id given by the caller or parsed by connectByName.
	 */
	public int serverId = -1;
	/**
	 * Set only by exchangeKey and cleared on every disconnect; getCipher returns a cipher only
	 * while it holds at least 16 bytes.
	 */
	protected byte[] sessionKey;
	protected String appKey;
	protected Event event = new Event();

	protected RsaCipher rsaCipher = new RsaCipher();
	protected AesCipher aesCipher = new AesCipher();
	protected ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>();
	/**
	 * Guards reconnect so a second caller returns false instead of starting another attempt while
	 * one runs.
	 */
	protected boolean reconnecting = false;
	/**
	 * True only after a key exchange succeeds, so isConnected reports false for a raw socket with
	 * no session key yet.
	 */
	protected boolean connected = false;
	protected boolean autoReconnect = true;
	/**
	 * Refreshed by updateActiveTime; reconnect and getStatus compare idle time from it against
	 * getTimeout.
	 */
	protected long lastActiveTime = System.currentTimeMillis();
	protected Random random = new SecureRandom();

	public ConnectHolder() {
		reconnecting = false;
	}

	public static ConnectHolder getInstance() {
		if (instance == null) {
			instanceLock.lock();
            if (instance == null) {
                instance = new ConnectHolder();
            }
            instanceLock.unlock();
		}
		return instance;
	}

	/**
	 * Drops the channel and session state without notifying listeners; closeChannel is the path
	 * that calls onDisconnect. The field is cleared before close so readers under the lock see
	 * null rather than a closing channel.
	 */
	public void disconnect() {
		AppLogger.loginDebug("ConnectHolder.shutdownConnect", "user shutdownConnect");
		event.lock();
		if (channel != null) {
			SocketChannel ch = channel;
			channel = null;
			try {
				ch.close();
			} catch (IOException e) {
			}
		}
		connected = false;
		sessionKey = null;
		event.unlock();
	}

	/**
	 * Needs all of: a completed key exchange, a non-null channel, a connected socket and both
	 * directions still open; any missing piece gives false.
	 */
	public boolean isConnected() {
		event.lock();
		try {
			if (!connected || channel == null || !channel.isConnected() || channel.socket() == null || channel.socket().isOutputShutdown() ||
					channel.socket().isInputShutdown()) {
				return false;
			} else {
				return true;
			}
		} finally {
			event.unlock();
		}
	}

	/**
	 * Expects "host_port_id.ext": everything from the last dot on is dropped and the rest split on
	 * underscores, so "srv_443_7.cfg" gives host srv, port 443, id 7. A name without a dot makes
	 * substring throw.
	 */
	public void connectByName(String server) {
		String[] parts = server.substring(0, server.lastIndexOf(".")).split("_");
		connect(parts[0], Integer.valueOf(parts[1]), Integer.valueOf(parts[2]));// host_port_id.ext
	}

	/**
	 * Only records the address: it closes the current channel through closeChannel(null), which
	 * notifies no listeners, and clears the fallback so the next reconnect goes straight to
	 * connectParallel.
	 */
	public void connect(String host, int port, int id) {
		getInstance().closeChannel(null);

		event.lock();
		this.host = host;
		this.port = port;
		this.serverId = id;
		event.unlock();
		ConnectHolder.getInstance().setFallback(null, 0);
	}

	public void setFallback(String host, int port) {
		this.fallbackHost = host;
		this.fallbackPort = port;
	}

	/**
	 * Needs an open channel. Fetches the RSA public key, sends 16 random bytes encrypted with it,
	 * and gets back the session key encrypted with AES keyed by those random bytes; decrypting it
	 * yields sessionKey, which then keys the shared aesCipher. Any failed RPC disconnects and
	 * returns false.
	 */
	protected boolean exchangeKey() {
		if (channel != null) {
			if (!getPublicKey()) {
				disconnect();
			} else {
				byte[] random = new byte[16];
				this.random.nextBytes(random);
				byte[] encryptedRandom = rsaCipher.encrypt(random);
				ByteArrayHolder decryptedAesKey = new ByteArrayHolder();
				int ret = KeyExchangeRpc.getInstance().requestExchangeKey(encryptedRandom, 1, decryptedAesKey, 10000, false);
				if (ret == 0) {
					AppLogger.loginDebug("ConnectHolder.reConnect", "exchangeKey success");
					event.lock();
					AesCipher aesCipher = new AesCipher();
					aesCipher.setKey(random);
					sessionKey = aesCipher.decrypt(decryptedAesKey.getBytes());
					if (this.aesCipher == null) {
						this.aesCipher = new AesCipher();
					}
					this.aesCipher.setKey(sessionKey);
					connected = true;
					event.unlock();
					return true;
				} else {
					disconnect();
				}
			}
		}
		return false;
	}

	/**
	 * Always disconnects first, so the previous channel is lost even when the new connect fails.
	 * Returns null for a null or empty host, which is how reconnect skips a cleared fallback.
	 */
	protected SocketChannel connectSrv(String host, int port) {
		disconnect();

		if (host == null || host.isEmpty()) {
			return null;
		}

		event.lock();
		SocketChannel channel = null;
		try {
			channel = SocketChannel.open();
			channel.connect(new InetSocketAddress(host, port));

			this.channel = channel;
			// Pairs with the event.timeWait in getChannel, signalling that a channel is now
			// stored.
			event.broadcast();
		} catch (Throwable e) {
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ce) {
				}
			}
			return null;
		} finally {
			event.unlock();
		}

		AppLogger.loginDebug("ConnectHolder.connectSrv", "connectSrv success");
		return channel;
	}

	/**
	 * Get the supplied list of available node.
	 * @param srvs receives the server addresses.
	 * @return the allot result.
	 */
	protected boolean allotSrv(ArrayList<String> srvs) {
		// A non-zero result from requestLoginServer counts as failure; callers read srvs only on
		// success.
		int result = LoginRpc.getInstance().requestLoginServer(appKey, srvs, 10000, false);
		if (result != 0) {
			return false;
		}

		AppLogger.loginDebug("ConnectHolder.allotSrv", "allotSrv success");
		return true;
	}

	protected boolean getPublicKey() {
		StringHolder publicKey = new StringHolder();
		int ret = KeyExchangeRpc.getInstance().requestPublicKey(publicKey, 10000, false);
		if (ret != 0) {
			return false;
		} else {
			rsaCipher.setPublicKey(publicKey.getValue());
			AppLogger.loginDebug("ConnectHolder.getPublicKey", "getPublicKey success");
			return true;
		}
	}

	/**
	 * Asks the configured host for nodes, then races one thread per well-formed "host:port" entry;
	 * the first socket to connect becomes the channel and later ones are closed. The calling
	 * thread waits on a latch, then runs exchangeKey on the winner and records it as fallback on
	 * success.
	 */
	public boolean connectParallel() {
		if (connectSrv(host, port) == null) {
			return false;
		}

		ArrayList<String> srvs = new ArrayList<String>();
		if (!allotSrv(srvs)) {
			disconnect();
			return false;
		}

		// Reset so a failed race leaves no stale node to record as fallback.
		connectedHost="";
		connectedPort = 0;

		final CountDownLatch done = new CountDownLatch(1);
		// The allotting channel is closed before the race, so channel is null and the first thread
		// to find it null wins.
		disconnect();

		Iterator<String> ite = srvs.iterator();
		final AtomicInteger k = new AtomicInteger();
		k.set(0);
		// Uses the same two-part test as the loop, so size equals the number of threads started;
		// three entries with one malformed give size 2.
		int valid = 0;
		for (String s : srvs) {
			if (s.split(":").length == 2) {
				valid++;
			}
		}
		final int size = valid;
		// With no valid entry no thread starts, so the latch is released here; exchangeKey then
		// sees a null channel and the method returns false.
		if (size == 0) {
			done.countDown();
		}
		while(ite.hasNext())
		{
			String srvstr=ite.next();
			String[] ss=srvstr.split(":");
			if(ss.length!=2)
				continue;
			final String host=ss[0];
			final int port=Integer.parseInt(ss[1]);
			new Thread(new Runnable() {
                @Override
				public void run() {
					SocketChannel cc = null;
					try {
						cc = SocketChannel.open(new InetSocketAddress(host, port));
					} catch (Throwable e) {
					}

					// Counts finished attempts, successful or not, so the last failure can release
					// the latch.
					int n = k.incrementAndGet();
					AppLogger.info("----","k======"+n+"-----size===="+size);
					if(cc!=null)
					{
						event.lock();
						try {
							if (channel == null) {
								channel = cc;
								connectedHost=host;
								connectedPort=port;
							} else {
								cc.close();
							}
							event.broadcast();
						} catch (Throwable e) {
						} finally {
							event.unlock();
							AppLogger.info("----","channel != null");
							// Any success releases the waiting thread at once; a countDown on a
							// latch already at zero has no effect.
							done.countDown();
						}
					}else{
						AppLogger.info("----","channel ==== null");
						// A failure releases the latch only as the last attempt to finish; with
						// size 3 and all failing, the third (n = 3) counts down.
						if(n>=size) {
							done.countDown();
						}
					}

				}
			}).start();
		}

		try {
			// An interrupt is swallowed and the code goes on to exchangeKey with whatever channel
			// is set.
			done.await();
		} catch (InterruptedException e) {
		}

		if (exchangeKey()) {
			setFallback(connectedHost, connectedPort);
			reconnecting = false;
			autoReconnect = true;
			return true;
		} else {
			disconnect();
			return false;
		}
	}

	private String connectedHost;
	private int connectedPort;
	/**
	 * Login to a node.
	 * @return indicate the result.
	 */
	public int connectSequential() {
		// Returns 0 on success, 1 if the configured host cannot be reached, 2 if its public key
		// cannot be fetched, 3 if no node list comes back, 4 if no listed node both connects and
		// completes a key exchange. Nodes are tried in list order, each connectSrv dropping the
		// previous attempt.
		if (connectSrv(host, port) == null) {
			return 1;
		}

		if (!getPublicKey()) {
			return 2;
		}

		ArrayList<String> srvs = new ArrayList<String>();
		if (!allotSrv(srvs)) {
			disconnect();
			return 3;
		}

		Iterator<String> ite = srvs.iterator();
		while(ite.hasNext())
		{
			String srvstr=ite.next();
			String[] ss=srvstr.split(":");
			if(ss.length!=2)
				continue;
			String host=ss[0];
			int port=Integer.parseInt(ss[1]);
			if (connectSrv(host, port) != null) {
				if (exchangeKey()) {
					setFallback(host, port);
					reconnecting = false;
					autoReconnect = true;
					return 0;
				}
			}
		}

		disconnect();
		return 4;
	}

	/**
	 * If no channel is stored, calls event.timeWait(500L) once, the wait that connectSrv and the
	 * connect threads end with broadcast; the result may still be null.
	 */
	public SocketChannel getChannel() {
		event.lock();
		if (channel == null) {
			event.timeWait(500L);
		}
		SocketChannel channel = this.channel;
		event.unlock();
		return channel;
	}

	/**
	 * Returns null until a key exchange has stored a session key of at least 16 bytes.
	 */
	public AesCipher getCipher() {
		AesCipher cipher = null;
		event.lock();
		if (sessionKey != null && sessionKey.length >= 16) {
			cipher = aesCipher;
		}
		event.unlock();
		return cipher;
	}

	/**
	 * Duplicates are found by identity, not equals; returns true only when the listener was newly
	 * added.
	 */
	public boolean addListener(ConnectionListener listener) {
		boolean added = false;
		event.lock();
		Iterator<ConnectionListener> ite = listeners.iterator();
		while (ite.hasNext()) {
			if (ite.next() == listener) {
				added = true;
				break;
			}
		}
		if (!added) {
			listeners.add(listener);
		}
		event.unlock();
		return !added;
	}

	public void disableAutoReconnect() {
		event.lock();
		autoReconnect = false;
		event.unlock();
	}

	/**
	 * With a live connection and immediate false, keeps it unless idle longer than 1.2 times
	 * getTimeout, e.g. 324000 ms for a 270000 ms timeout. Otherwise tries the fallback node with a
	 * fresh key exchange, then connectParallel. Returns false at once if another reconnect is
	 * running.
	 */
	public boolean reconnect(boolean immediate, BooleanHolder needLogin) {
		if (isConnected() && !immediate) {
			if ((double)(System.currentTimeMillis() - lastActiveTime) > (double)getTimeout() * 1.2) {
				AppLogger.loginDebug("ConnectHolder.reConnect", "force shutdown socket");
				disconnect();
			} else {
				return true;
			}
		}
		event.lock();
		if (reconnecting) {
			event.unlock();
			return false;
		}
		reconnecting = true;
		event.unlock();
		AppLogger.loginDebug("ConnectHolder.reConnect", "start reConnect");

		// Any new channel carries a new session key from exchangeKey, so the caller is told to log
		// in again.
		needLogin.setFlag(true);
		reconnecting = true;

		if (connectSrv(fallbackHost, fallbackPort) != null) {
			if (exchangeKey()) {
				reconnecting = false;
				return true;
			}
		}

		disconnect();
		boolean result = connectParallel();
		reconnecting = false;
		return result;
	}

	/**
	 * With a channel, closes it and, only if it is still the current one, clears session state and
	 * notifies a copy of the listeners after the lock is released; a stale channel is closed
	 * silently. With null, acts as disconnect and notifies nobody.
	 */
	public void closeChannel(SocketChannel channel) {
		ArrayList<ConnectionListener> listeners = null;
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
			}

			event.lock();
			if (this.channel == channel) {
				connected = false;
				sessionKey = null;
				this.channel = null;
				// Copied under the lock so callbacks run without holding it while addListener may
				// change the list.
				listeners = new ArrayList<ConnectionListener>(this.listeners);
			}
			event.unlock();
		} else {
			disconnect();
		}

		if (listeners == null) {
			return;
		}

		Iterator<ConnectionListener> ite = listeners.iterator();
		while (ite.hasNext()) {
			ite.next().onDisconnect();
		}
	}

	public void updateActiveTime() {
		event.lock();
		lastActiveTime = System.currentTimeMillis();
		event.unlock();
	}

	/**
	 * Maps the network type: 2 gives 270000 ms, 1 gives 200000 ms, any other value 300000 ms.
	 */
	public static long getTimeout() {
		long timeout;
		int state = NetworkUtils.getNetworkType(AppContext.getContext());
		if (state == 2) {
			timeout = 270000L;
		} else if (state == 1) {
			timeout = 200000L;
		} else {
			timeout = 300000L;
		}

		return timeout;
	}

	/**
	 * -1 when there is no channel and auto-reconnect is disabled, 3 when there is none but it is
	 * enabled; with a channel, 0 if active within the timeout, 2 if idle beyond twice it, else 1.
	 * With a 200000 ms timeout, 250000 ms idle gives 1 and 450000 ms gives 2.
	 */
	public int getStatus() {
		long timeout = getTimeout();
		int ret = 1;

		event.lock();
		if (channel == null) {
			if (autoReconnect) {
				ret = 3;
			} else {
				ret = -1;
			}
		} else {
			long delta = System.currentTimeMillis() - lastActiveTime;
			if (delta < timeout) {
				ret = 0;
			} else if (delta > 2 * timeout) {
				ret = 2;
			} else {
				ret = 1;
			}
		}
		event.unlock();
		return ret;
	}


	/**
	 * Returns null when reconnect fails or another reconnect is running; otherwise the channel,
	 * which getChannel may still return as null after its short wait.
	 */
	public SocketChannel acquireChannel(boolean immediate, BooleanHolder needLogin) {
		if (!reconnect(immediate, needLogin)) {
			return null;
		}
		return getChannel();
	}

	public String getHost() {
		return host;
	}
}
