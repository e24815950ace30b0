/*
 * Acts as the shared entry point for discovery, connection, media push and screen mirroring, all
 * gated by a key check in init. init compares the app id with BroadcastUtil.packageKey of the
 * package name, and while that check fails, disconnected stays true and most public methods return
 * null or do nothing. Connection work goes to the ConnectControl singleton, mirroring to a lazily
 * built MirrorControl, and push start and stop to task objects that receive this instance. Callers
 * run init first, then discovery, castConnectDevice and the push or mirror methods;
 * disconnectDevice unwinds them.
 */
package com.hpplay.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.bean.CastDevice;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;
import com.hpplay.util.CastManager;
import com.hpplay.device.DeviceService;
import com.hpplay.device.NetworkStateService;
import com.hpplay.callback.CastDeviceCallbackListener;
import com.hpplay.callback.CastInfo;
import com.hpplay.callback.ConnectListener;
import com.hpplay.callback.ListenerHolder;
import com.hpplay.callback.PlayStateCallback;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.ServiceCallback;
import com.hpplay.mirr.MirrorControl;
import com.hpplay.mirr.core.MirrorSupport;
import com.hpplay.stats.StatisticManager;

import java.util.List;

/**
 * <p>
 * Declaration : Service control center.
 * </p>
 */
public class HpplayLinkControl {
	private static HpplayLinkControl instance;
	/**
	 * Taken from the singleton at construction. disconnectDevice nulls it and castConnectDevice
	 * fetches it again, which yields a new object because release also cleared the singleton.
	 */
	private ConnectControl connectControl = ConnectControl.getInstance();
	private ListenerHolder listenerHolder;
	private MirrorControl mirrorControl;
	private CastInfo castInfo;
	private Intent serviceIntent;
	/**
	 * CastStateListener sets this to 1 or 2; -1 means no choice has been recorded, and
	 * PushVideoTask treats -1 like 1.
	 */
	private int state = -1;
	CastDevice connectedDevice;
	AirPlaySession airplayControl;
	/**
	 * Stays true until init sees a matching app id.
	 */
	private boolean disconnected = true;
	/**
	 * When true, starting a push or a mirror first issues an AirplayStartTask.
	 */
	boolean mirrorStarted = false;
	private DeviceService deviceService;
	Context context;

	public static synchronized HpplayLinkControl getInstance() {
		if (instance == null)
			instance = new HpplayLinkControl();
		return instance;
	}

	public synchronized void init(Context context, String appId) {
		if (context != null)
			this.context = context.getApplicationContext();
		// With a null context or an empty app id the object stays disabled.
		if (appId != null && !TextUtils.isEmpty(appId) && context != null) {
			try {
				if (appId.equals(BroadcastUtil.packageKey(context.getPackageName()))) {
					disconnected = false;
				} else {
					disconnected = true;
				}
			} catch (Exception e) {
				// An exception while computing the key leaves the object enabled.
				disconnected = false;
			}
		} else {
			disconnected = true;
		}
		if (this.context != null) {
			if (BroadcastUtil.isControllerApp(this.context)) {
				BroadcastUtil.controllerApp = true;
			}
		}
		if (!disconnected)
			StatisticManager.init(this.context, appId);
		// Built whatever the key result was, with no callback and mode 1.
		new InitTask(this, null, 1);
		if (this.context != null) {
			serviceIntent = new Intent();
			serviceIntent.setClass(context, NetworkStateService.class);
			this.context.startService(serviceIntent);// 启动网络监听服务
		}
		// Mirror setup runs on its own thread, only on API 19 or newer and only when mirroring is
		// supported.
		if ((MirrorSupport.isSupported() || BroadcastUtil.canMirror(this.context))
				&& Build.VERSION.SDK_INT >= 19) {
			new Thread(new MirrorInitRunnable(this)).start();
		}
	}

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public CastInfo getCastInfo() {
		return this.castInfo;
	}

	public synchronized void closeActivity() {
		try {
			if (disconnected == false || HpplayLinkActivity.closeListener != null)
				HpplayLinkActivity.closeListener.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void setServiceCallback(ServiceCallback callback) {
		if (this.listenerHolder != null)
			this.listenerHolder.setServiceCallback(callback);
	}

	public synchronized void setListenerState(int state) {
		if (this.listenerHolder != null)
			this.listenerHolder.setState(state);
	}

	/**
	 * Requires Wi-Fi or an active hotspot. If discovery is already running, cached devices go to l
	 * at once, or are broadcast when l is null. Otherwise the DeviceService is created once and
	 * started, so a listener passed to a later call is not used while that service exists.
	 */
	public synchronized void startDeviceDiscovery(Context context,
			CastDeviceCallbackListener l) {
		if (context == null)
			return;
		this.context = context.getApplicationContext();
		if (disconnected == false) {
			if (BroadcastUtil.isWifiConnected(this.context)
					|| BroadcastUtil.isWifiApEnabled((WifiManager) context
							.getSystemService(Context.WIFI_SERVICE))) {
				if (CastManager.discoveryStarted) {
					if (l != null) {
						if (CastManager.getInstance().getDevices().size() > 0)
							l.onCastDeviceServiceAvailable(CastManager.getInstance().getDevices());
						else
							l.onNoneCastDeviceService();
					} else {
						BroadcastUtil
								.sendBroadcast(CastManager.getInstance().getDevices().size() > 0 ? "com.hpplaysdk.happycast.UPDATE_DEVICE"
										: "com.hpplaysdk.happycast.notedevice");
					}
				} else {
					if (this.deviceService == null)
						this.deviceService = new DeviceService(context, l);
					this.deviceService.start();
				}
			}
		}
	}

	public synchronized void stopDeviceDiscovery() {
		if (disconnected == false)
			if (this.deviceService != null) {
				// The service is only stopped and dropped while discovery is flagged as running;
				// otherwise it is kept for reuse.
				if (CastManager.discoveryStarted) {
					this.deviceService.stop();
					this.deviceService = null;
				}
			}
	}

	public List<CastDevice> getDeviceList() {
		if (disconnected)
			return null;
		return CastManager.getInstance().getDevices();
	}

	public Context getContext() {
		if (disconnected)
			return null;
		return this.context;
	}

	public synchronized void castConnectDevice(CastDevice device,
			ConnectListener l) {
		if (disconnected == false && device != null) {
			CastLog.debug("HpplayLinkControl", "castConnectDevice");
			// Reconnects only when no device is connected or when the IP or the name differs, so
			// choosing the same device again does nothing.
			if ((connectedDevice == null)
					|| (!connectedDevice.getIp().equals(device.getIp()))
					|| (!connectedDevice.getName().equals(device.getName()))) {
				// This releases and nulls connectControl, so it is fetched again just below.
				disconnectDevice();
				if (this.connectControl == null)
					this.connectControl = ConnectControl.getInstance();
				connectedDevice = device;
				this.connectControl.connectDevice(context, device, l);// 连接设备
			}
		}
	}

	public CastDevice getConnectedDevice() {
		if (disconnected)
			return null;
		return connectedDevice;
	}

	public ConnectControl getConnectControl() {
		return connectControl;
	}

	public synchronized void startMirror(Activity activity, PlayStateCallback c) {
		// In effect this requires a controller app or API 21 or newer, plus a connected device and
		// no mirror already running.
		if (disconnected == false
				&& (BroadcastUtil.controllerApp || ((!Build.MODEL.contains("HUAWEI")
						|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
				&& !BroadcastUtil.mirroring && connectedDevice != null) {
			if (mirrorStarted) {
				startPush(null, 0);
			}
			if (mirrorControl == null)
				mirrorControl = new MirrorControl();
			mirrorControl.startMirror(activity, connectedDevice, c);
		}
	}

	public synchronized void onMirrorResult(int requestCode, int resultCode,
			Intent data) {
		if (disconnected == false
				&& (BroadcastUtil.controllerApp || ((!Build.MODEL.contains("HUAWEI")
						|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
				&& connectedDevice != null) {
			// Only request code 1 with RESULT_OK and non-null data reaches MirrorControl; any
			// other result is dropped.
			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				if (mirrorControl != null && data != null) {
					mirrorControl.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	public synchronized void stopMirror() {// 停止镜像
		if (disconnected == false
				&& (BroadcastUtil.controllerApp || ((!Build.MODEL.contains("HUAWEI")
						|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
				&& connectedDevice != null && BroadcastUtil.mirroring) {
			// If no control is held, a new one is built just to stop the mirror. The control is
			// discarded afterwards, so the next start builds a fresh one.
			if (mirrorControl == null)
				mirrorControl = new MirrorControl();
			mirrorControl.stopMirror();
			mirrorControl = null;
		}
	}

	/**
	 * The screen turned or changed size: a running mirror re-reads it.
	 */
	public synchronized void onScreenChanged() {
		if (disconnected == false && mirrorControl != null && BroadcastUtil.mirroring)
			mirrorControl.onScreenChanged();
	}

	public boolean isMirroring() {
		return BroadcastUtil.mirroring;
	}

	public synchronized void startPush(ResultCallback c, int timeout) {
		new AirplayStartTask(this, c, timeout);
	}

	public synchronized void startStop(ResultCallback c, int timeout) {
		new AirplayStopTask(this, c, timeout);
	}

	public void pushMedia(ResultCallback c, int timeout, String url,
			int actionType) {
		// The push always starts at position 0.
		pushMediaWithType(c, timeout, url, 0, actionType);
	}

	public synchronized void pushMediaWithType(ResultCallback c, int timeout,
			String url, final int startPosition, final int action) {
		if (disconnected == false && connectControl != null) {
			// A running mirror is stopped before the media push.
			if (BroadcastUtil.mirroring) {
				stopMirror();
			}
			if (mirrorStarted) {
				startPush(null, 0);
			}
			// Action 5 uses the music task only if isMusicPushing passes. Any other action, or a
			// device with features such as 64, goes to sendPush.
			if (action == 5 && this.connectControl.isMusicPushing())
				this.connectControl.sendPushWithType(c, timeout, url,
						startPosition);
			else
				connectControl.sendPush(c, timeout, url, startPosition);
			// After either push, a flag task follows, with 9 in place of the timeout and the
			// caller's callback.
			connectControl.sendFlag(c, 9, true);
		}
	}

	public synchronized void sendControl(ResultCallback c, int timeout) {
		if (disconnected == false && connectControl != null) {
			connectControl.sendStatus(c, timeout);
		}
	}

	public synchronized void disconnectDevice() {

		if (disconnected == false) {
			CastLog.debug("HpplayLinkControl", "castDisconnectDevice");
			// Discovery is stopped unless a stored context identifies a controller app.
			if (context == null || !BroadcastUtil.isControllerApp(context))
				stopDeviceDiscovery();
			if (connectedDevice != null && BroadcastUtil.mirroring) {
				stopMirror();
			}
			if (airplayControl != null || mirrorStarted) {
				startStop(null, 0);
			}
			connectedDevice = null;
			castInfo = null;
			if (this.connectControl != null) {
				// release also clears ConnectControl's singleton, so the next connection starts
				// from a new object.
				this.connectControl.release();
				this.connectControl = null;
			}
		}
	}
}
