/*
 * Keeps one shared socket link to a chosen cast device and exchanges commands over it.
 * connectDevice tears down any previous link and builds a LinkSetupTask. For controller apps it
 * also calls startHeartbeat, which builds a ServerInfoTask. initSocket opens the socket, creates a
 * session id and binds the reverse-control session. sendCommand writes one request and reads one
 * reply under the instance lock, reconnecting once if that fails. The push, status and flag
 * methods only build task objects that receive this instance. closeConnection and release undo
 * this state, and release also clears the singleton so getInstance builds a new one.
 */
package com.hpplay.link;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.hpplay.bean.CastDevice;
import com.hpplay.bean.DeviceInfo;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;
import com.hpplay.util.CastManager;
import com.hpplay.callback.ConnectListener;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.SessionCallback;
import com.hpplay.stats.StatisticManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Declaration : Establish a connection for control class.
 */
public class ConnectControl {
	/**
	 * Created lazily by getInstance and set back to null by release.
	 */
	private static ConnectControl instance;
	CastDevice castDevice;
	private Socket socket;
	private InputStream inputStream;
	private OutputStream outputStream;

	private String lastResponse;

	Context context;
	ReversedControl session;
	/**
	 * A new random UUID on every initSocket that gets past the port check; it is handed to the
	 * reverse-control session.
	 */
	String sessionId;
	private ConnectListener stateListener;
	boolean musicPushing = false;

	private SessionCallback sessionCallback;
	private int connectStatus = -1;
	private int pushStatus = -1;

	public static synchronized ConnectControl getInstance() {
		if (instance == null) {
			instance = new ConnectControl();
		}
		return instance;
	}

	public void connectDevice(Context c, CastDevice device, ConnectListener cl) {
		CastLog.verbose("HpplayLinkConnectControl", "~~~~castConnectDevice~~~~");
		if (device == null) {
			return;
		}
		// The field is null during teardown and set only afterwards, so the old link's teardown
		// cannot reach the new listener through it.
		stateListener = null;
		closeConnection();
		stateListener = cl;
		castDevice = device;
		CastLog.verbose("HpplayLinkConnectControl", (castDevice == null) + "~~~~"
				+ "castConnectDevice~~~~" + castDevice.getPort());
		// Built before the null-context check, so it can receive a null context; its runTask
		// records a login for that context.
		new LinkSetupTask(this, null, 0, c);
		if (c == null) {
			return;
		}
		context = c.getApplicationContext();
		// A device whose type lacks the APK marker and whose version is below 50 (for example 45)
		// gets an install request instead of a connection. A null type skips this branch.
		if (device.getType() != null && !device.getType().contains("APK")
				&& device.getVersion() < 50) {
			CastManager.getInstance().requestInstall(context, castDevice);
			return;
		}
		// Other apps connect lazily, when sendCommand first finds no output stream.
		if (BroadcastUtil.isControllerApp(context)) {
			startHeartbeat(null, 0);
		}
	}

	private void initSocket() {
		CastLog.debug("HpplayLinkConnectControl", "initSocket");
		try {
			// Without a device and a positive port nothing is opened and the streams keep their
			// previous values.
			if (castDevice != null && castDevice.getPort() > 0) {
				sessionId = UUID.randomUUID().toString();
				CastLog.verbose("HpplayLinkConnectControl",
						"~~~~initSocket~~~~" + castDevice.getPort());
				socket = new Socket();
				InetSocketAddress isa = new InetSocketAddress(
						castDevice.getIp(), castDevice.getPort());
				// Connect and read both time out after 5000 ms; a read timeout raises an exception
				// in sendCommand, which starts its single retry.
				socket.connect(isa, 5000);
				socket.setReuseAddress(true);
				socket.setSoTimeout(5000);
				inputStream = socket.getInputStream();
				outputStream = socket.getOutputStream();
				startHeartbeat(null, 0);
				// The session singleton is fetched once; on a reconnect the existing session is
				// closed and then rebound to the new session id.
				if (session == null) {
					session = ReversedControl.getInstance();
				} else
					session.closeReversed();
				session.setCastDevice(castDevice, sessionId, stateListener);
				if (sessionCallback != null) {
					session.setCastDeviceCallback(sessionCallback);
				}
			}
		} catch (Exception e) {
			// Failures are printed and swallowed, so callers only notice them through the streams
			// left unset.
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that each request/reply exchange finishes before the next one starts. The
	 * reply is whatever one read call returns, up to 1024 bytes.
	 */
	synchronized String sendCommand(byte[] arg0) {

		byte[] data = new byte[1024];
		// With no stream there is no live link, so leftover state is closed and a fresh socket
		// opened before writing.
		if (outputStream == null) {
			closeConnection();
			initSocket();
		}
		String str = "";
		try {
			if (outputStream != null) {
				outputStream.write(arg0);
			}
			if (inputStream != null) {
				inputStream.read(data);
			}
			CastLog.verbose("HpplayLinkConnectControl",
					(outputStream == null) + "~~~read~~222~~~"
							+ (inputStream == null));
		} catch (Exception e) {
			// reconnect once and retry
			closeConnection();
			// The retry reconnects from scratch; if it also fails, the reply stays empty and both
			// exceptions are printed.
			initSocket();
			try {
				if (outputStream != null) {
					outputStream.write(arg0);
				}
				CastLog.verbose(
						"HpplayLinkConnectControl",
						(outputStream == null) + "~~~read~~~~~Exception~~~~~~~~"
								+ (inputStream == null));
				if (inputStream != null) {
					inputStream.read(data);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			e.printStackTrace();
		}

		// The unread tail of the buffer is zero bytes, which trim removes because they fall at or
		// below the space character.
		str = new String(data).trim();
		// On one statistics channel, a reply that just echoes the request counts as success and
		// becomes 200 OK.
		if ("com.hpplay.lebo".equals(StatisticManager.channel)) {
			String tracking = new String(arg0);
			if (tracking.trim().equals(str)) {
				str = "200 OK";
			}
		}
		return str;
	}

	private void startHeartbeat(ResultCallback callback, int objParam) {
		new ServerInfoTask(this, callback, objParam);
	}

	public void sendFlag(ResultCallback callback, int objParam, boolean action) {
		new BackgroundPlayTask(this, callback, objParam, action);
	}

	public void sendPush(ResultCallback callback, int objParam, String url,
			int objParam1) {
		// objParam1 is the start position passed in by pushMediaWithType.
		new VideoPlayTask(this, callback, objParam, url, objParam1, callback, objParam);
	}

	public void sendPushWithType(ResultCallback callback, int objParam,
			String url, int objParam1) {
		new MusicPlayTask(this, callback, objParam, url, objParam1,
				callback, objParam);
	}

	public void sendStatus(ResultCallback callback, int objParam) {
		new VideoStopTask(this, callback, objParam);
	}

	/**
	 * Despite the name, this reads the device's feature flags, not the musicPushing field. A
	 * binary form longer than 7 digits means 128 or more, or any negative value: 128 gives
	 * "10000000" and returns true, while 127 gives "1111111" and returns false.
	 */
	public boolean isMusicPushing() {
		if (castDevice != null) {
			String ret = Integer.toBinaryString((int) castDevice.getFeatures());
			CastLog.verbose("HpplayLinkConnectControl", "---isHasMusicPush---" + ret);
			if (ret != null && ret.length() > 7) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Describes the local device. Screen fields are added only after connectDevice has stored a
	 * context, and the width and height, for example 1080*1920, fill both size and resolution.
	 */
	final String buildDeviceJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("mac", BroadcastUtil.getMac());
			json.put("ip", BroadcastUtil.getIp());
			json.put("device", Build.MODEL);
			json.put("product", Build.PRODUCT);
			json.put("linux", BroadcastUtil.getLinuxVersion());
			json.put("bord", Build.BOARD);
			json.put("api", Build.VERSION.SDK_INT);
			json.put("build", Build.VERSION.RELEASE);
			if (context != null) {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				json.put("size", dm.widthPixels + "*" + dm.heightPixels);
				json.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
				json.put("density", dm.densityDpi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * A null minfo throws inside the try after the object exists, so "{}" is returned.
	 */
	String buildInfoJson(DeviceInfo minfo) {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("name", minfo.getName());
			json.put("mac", minfo.getMac());
			json.put("model", minfo.getModel());
			json.put("ver", minfo.getVer());
			json.put("imei", minfo.getImei());
			json.put("idfa", minfo.getIdfa());
			json.put("ip", minfo.getIp());
			json.put("cpu", minfo.getCpu());
			json.put("mem", minfo.getMem());
			json.put("flash", minfo.getFlash());
			json.put("router", minfo.getRouter());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Each close is tried on its own, so one failure does not skip the rest. The fields are not
	 * nulled, so sendCommand's null check still sees the closed streams and a write then throws
	 * into its retry path.
	 */
	public void closeConnection() {
		sessionCallback = null;
		CastLog.info("HpplayLinkConnectControl", "------closeHpplayLink------");
		if (context != null) {
			// Built only once connectDevice has stored a non-null context.
			new ReleaseTask(this, null, 0);
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (session != null) {
			session.closeReversed();
		}
	}

	/**
	 * Besides closing the link, this releases and drops the reverse session. Clearing instance
	 * means the next getInstance returns a new object.
	 */
	public void release() {
		CastLog.info("HpplayLinkConnectControl", "------releaseLeReversed------");
		closeConnection();
		if (session != null) {
			session.release();
			session = null;
		}
		// Only controller apps forget the device here.
		if (BroadcastUtil.isControllerApp(context)) {
			castDevice = null;
		}
		sessionCallback = null;
		stateListener = null;
		instance = null;
		lastResponse = null;
	}

}
