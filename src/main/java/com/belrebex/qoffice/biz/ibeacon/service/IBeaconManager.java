/*
 * Runs beacon setup from scan to server. It scans through the BLE scan manager, connects to one
 * beacon through a lazily created SDK client, writes a config built from a server-issued id and
 * the beacon's own readings, then saves the record on the server. The single instance shares one
 * main-thread Handler for the scan timeout, one client for connect, config write and disconnect,
 * and one SoundPool. The scanner must be initialized before scanning, and the client must exist
 * before locateBeacon or applyConfig run; both connect methods create it. Ids saved in preferences
 * drive restoreConnections and unregisterBeacons.
 */
package com.belrebex.qoffice.biz.ibeacon.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.ibeacon.error.SaveConfigException;
import com.belrebex.qoffice.biz.ibeacon.listener.BeaconCallbackAdapter;
import com.belrebex.qoffice.biz.ibeacon.listener.BeaconStateAdapter;
import com.belrebex.qoffice.biz.ibeacon.listener.ScanResultAdapter;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconMapper;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.model.ScanIBeaconResult;
import com.belrebex.uban.R;
import com.privilin.sdk.config.PrivilinClient;
import com.privilin.sdk.config.BeaconConfig;
import com.privilin.sdk.locate.BleScanManager;

import io.reactivex.Completable;
import io.reactivex.functions.Predicate;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class IBeaconManager implements IBeaconService {

    private static IBeaconManager instance;

    /**
     * Posts the 12-second scan timeout on the main thread. stopScan removes every pending callback
     * here, the timeout included.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * SDK client used to connect and write config. It stays null until a connect method creates
     * it, and disconnect resets it to null.
     */
    private PrivilinClient config;
    private SoundPool soundPool;

    private IBeaconManager() {
    }

    public static IBeaconManager getInstance() {
        if (instance == null) {
            synchronized (IBeaconManager.class) {
                if (instance == null) {
                    instance = new IBeaconManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ArrayList<IBeaconVo>> refreshBeacons(ArrayList<IBeaconVo> iBeaconVos, long orgId) {
        // Asks the server which of these device ids no longer match. It then removes those entries
        // from the caller's own list and emits that same list object.
        ArrayList<String> deviceIds = IBeaconMapper.INSTANCE.getDeviceIds(iBeaconVos);
        return IBeaconNetworkService.getInstance()
                .verifyDevices(deviceIds, orgId)
                .map(dismatched -> {
                    if (!CollectionUtils.isEmpty(dismatched)) {
                        // One probe object is reused for each mismatched id. List.remove drops the
                        // first entry that IBeaconVo.equals reports equal to it, so at most one
                        // entry per id goes.
                        IBeaconVo iBeaconVo = new IBeaconVo();
                        for (String dismatch : dismatched) {
                            iBeaconVo.setDeviceId(dismatch);
                            iBeaconVos.remove(iBeaconVo);
                        }
                    }
                    return iBeaconVos;
                });
    }

    @Override
    public Completable connectBeacon(IBeaconVo iBeaconVo, Context context, long orgId) {
        String deviceId = iBeaconVo.getDeviceId();
        if (config == null) {
            config = new PrivilinClient(context);
        }
        // zip pairs the server-issued id with the connected beacon's info. Both must emit before a
        // config is built, and an error from either fails the whole chain.
        return Observable
                .zip(IBeaconNetworkService.getInstance().genIBeaconId2(orgId, deviceId),
                        locateBeacon(deviceId, context),
                        (iBeaconId, beaconInfo) -> buildConfig(iBeaconId, beaconInfo, iBeaconVo))
                .flatMapCompletable(beaconConfig -> applyConfig(beaconConfig)
                        .compose(RxTransformers.completableIoToMain()))
                .doOnComplete(() -> saveBeacon(iBeaconVo, orgId).subscribe());
    }

    @Override
    public Completable scanAndConnect(IBeaconVo iBeaconVo, Context context, long orgId) {
        init(context);
        String deviceId = iBeaconVo.getDeviceId();
        if (config == null) {
            config = new PrivilinClient(context);
        }
        return scanBeacons()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Predicate<ScanIBeaconResult>) iBeaconVos -> {
                    List<IBeaconVo> vos = iBeaconVos.getiBeaconVos();
                    if (iBeaconVos.getCount() < 5) {
                        return vos.contains(iBeaconVo);
                    } else {
                        return true;
                    }
                })
                .flatMap(new io.reactivex.functions.Function<ScanIBeaconResult, Observable<com.privilin.sdk.locate.BeaconInfo>>() {
                    @Override
                    public Observable<com.privilin.sdk.locate.BeaconInfo> apply(ScanIBeaconResult scanIBeaconResult) throws Exception {
                        // If the fifth result lacks the target, the chain fails with
                        // TimeoutException. If the target is first seen on, say, result 3, the
                        // scan stops there and the connect begins.
                        if (scanIBeaconResult.getCount() == 5) {
                            List<IBeaconVo> vos = scanIBeaconResult.getiBeaconVos();
                            if (!vos.contains(iBeaconVo)) {
                                return Observable.error(new TimeoutException());
                            }
                        }
                        stopScan();
                        return locateBeacon(deviceId, context);
                    }
                })
                .map(beaconInfo -> buildConfig(iBeaconVo.getIBeaconId(), beaconInfo, iBeaconVo))
                .flatMapCompletable(beaconConfig -> applyConfig(beaconConfig)
                        .compose(RxTransformers.completableIoToMain()))
                .doOnComplete(() -> saveBeacon(iBeaconVo, orgId).subscribe());
    }

    public void restoreConnections() {
        // Initializes the scanner with the application context, then registers every saved
        // identifier once the scan service connects.
        init(AppContext.getContext());
        BleScanManager.getInstance().startScan(new com.privilin.sdk.LifecycleListener() {
            @Override
            public void onScanServiceConnected() {
                List<com.privilin.sdk.locate.BeaconIdentifier> beaconIdentifierList = loadSavedConfigs();
                for (com.privilin.sdk.locate.BeaconIdentifier beaconIdentifier : beaconIdentifierList) {
                    BleScanManager.getInstance().register(beaconIdentifier);
                }
            }

            @Override
            public void onScanServiceDisconnected() {
            }
        });
    }

    public void unregisterBeacons() {
        // Stops scanning, then unregisters every identifier rebuilt from the saved id list.
        BleScanManager.getInstance().stopScan();
        List<com.privilin.sdk.locate.BeaconIdentifier> beaconIdentifierList = loadSavedConfigs();
        for (com.privilin.sdk.locate.BeaconIdentifier beaconIdentifier : beaconIdentifierList) {
            BleScanManager.getInstance().unregister(beaconIdentifier);
        }
    }

    @Override
    public Observable<ScanIBeaconResult> scanBeacons() {
        // 累计5次扫描回调后停止扫描，12秒内不足5次则超时
        int[] counts = new int[1];
        // counts is a one-element array so the callbacks can increment it. It is created when
        // scanBeacons is called, not per subscription, so subscribing again to the same Observable
        // carries on the old count.
        return Observable.create((ObservableOnSubscribe<ScanIBeaconResult>) emitter -> {
            BleScanManager.getInstance().startScan(new BeaconStateAdapter() {
                @Override
                public void onScanServiceConnected() {
                    BleScanManager.getInstance().setFilter((com.privilin.sdk.locate.BeaconIdentifier) null);
                }
            });
            BleScanManager.getInstance().setStatusListener(new ScanResultAdapter() {
                @Override
                public void onBeacons(com.privilin.sdk.locate.BeaconIdentifier beaconIdentifier, List list) {
                    counts[0]++;
                    // On the fifth callback the scan stops before the result is emitted, and
                    // completion follows right after. Callbacks one to four only emit results
                    // counted 1 to 4.
                    if (counts[0] == 5) {
                        stopScan();
                    }
                    ArrayList<IBeaconVo> vos = IBeaconMapper.INSTANCE.sdkSToVos(list);
                    emitter.onNext(new ScanIBeaconResult(vos, counts[0]));
                    if (counts[0] == 5) {
                        emitter.onComplete();
                    }
                }
            });
            // Fails after 12000 ms only if fewer than five callbacks arrived. Reaching five calls
            // stopScan, which removes this pending callback first.
            handler.postDelayed(() -> {
                if (counts[0] < 5) {
                    emitter.onError(new TimeoutException());
                    stopScan();
                }
            }, 12000);
        });
    }

    @Override
    public void stopScan() {
        // Clears handler callbacks, stops the scan and clears the filter, in that order. Any
        // exception is ignored, so repeated calls do not throw.
        try {
            handler.removeCallbacksAndMessages(null);
            BleScanManager.getInstance().stopScan();
            BleScanManager.getInstance().clearFilter(null);
        } catch (Exception ex) {

        }

    }

    @Override
    public void init(Context context) {
        // Must run before startScan. scanAndConnect and restoreConnections call it themselves,
        // while scanBeacons relies on its caller.
        BleScanManager.getInstance().initialize(context);
        BleScanManager.getInstance().setScanInterval(2000);
    }

    public void playPunchSound() {
        AudioManager audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (soundPool == null) {
            // One stream at a time on stream type 5, the value of
            // AudioManager.STREAM_NOTIFICATION, whose volume the listener checks.
            soundPool = new SoundPool(1, 5, 0);
            soundPool.setOnLoadCompleteListener((sp, sampleId, status) -> {
                //音量为0时不播放
                if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
                    return;
                }
                // Full left and right volume, priority 0, no loop, normal rate.
                sp.play(sampleId, 1, 1, 0, 0, 1);
            });
        }
        // Each call loads the sound again. The load listener set above then plays it once loading
        // finishes.
        soundPool.load(AppContext.getContext(), R.raw.punch_card, 1);
    }

    /**
     * Reads the id strings saved under i_beacon_ids and turns each uuid_major_minor entry into an
     * identifier. For example, abc_1_2 gives uuid abc, major 1, minor 2.
     */
    private List<com.privilin.sdk.locate.BeaconIdentifier> loadSavedConfigs() {
        List<com.privilin.sdk.locate.BeaconIdentifier> beaconIdentifierList = new ArrayList<>();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> savedList = (List<String>) PrefsManager.getInstance().getObject("i_beacon_ids", type);
        if (!CollectionUtils.isEmpty(savedList)) {

            for (String iBeaconId : savedList) {
                String[] split = iBeaconId.split("_");
                // Entries that are not exactly three parts, or whose uuid is empty or the text
                // null, are skipped. A non-numeric major or minor throws NumberFormatException out
                // of this method.
                if (split.length != 3) {
                    continue;
                }
                String uuid = split[0];
                if (TextUtils.isEmpty(uuid) || uuid.equals("null")) {
                    continue;
                }
                int major = Integer.parseInt(split[1]);
                int minor = Integer.parseInt(split[2]);
                beaconIdentifierList.add(new com.privilin.sdk.locate.BeaconIdentifier("", null, uuid, major, minor));
            }
        }
        return beaconIdentifierList;
    }

    @Override
    public void disconnect() {
        // Dropping the client makes the next connect method create a fresh one.
        if (config != null) {
            config.disconnect();
            config = null;
        }
    }

    /**
     * Connects the shared client to the beacon with this device id, then emits the SDK's info for
     * it and completes. On failure it errors with a SaveConfigException carrying a localized
     * message. config must already be set.
     */
    private Observable<com.privilin.sdk.locate.BeaconInfo> locateBeacon(String deviceId, Context context) {
        return Observable.create((ObservableOnSubscribe<com.privilin.sdk.locate.BeaconInfo>) emitter -> {
            com.privilin.sdk.locate.BeaconInfo beaconInfo = new com.privilin.sdk.locate.BeaconInfo(deviceId);
            config.connect(beaconInfo, new BeaconCallbackAdapter() {
                @Override
                public void onConnected(com.privilin.sdk.locate.BeaconInfo beaconInfo) {
                    emitter.onNext(beaconInfo);
                    emitter.onComplete();
                }

                @Override
                public void onConnectFailed(com.privilin.sdk.config.ConfigError error) {
                    SaveConfigException ex = new SaveConfigException(AppContext.getContext()
                            .getString(R.string.save_config_failed_tips));
                    emitter.onError(ex);
                }
            });
        });
    }

    private Completable applyConfig(BeaconConfig beaconConfig) {
        // Completes when the client reports the config written, or fails with the same localized
        // SaveConfigException that a failed connect gives.
        return Completable.create((CompletableOnSubscribe) emitter -> {
            config.writeConfig(beaconConfig, new com.privilin.sdk.ConfigCallback() {
                @Override
                public void onConfigFailed(com.privilin.sdk.config.ConfigError error) {
                    SaveConfigException ex = new SaveConfigException(AppContext.getContext()
                            .getString(R.string.save_config_failed_tips));
                    emitter.onError(ex);
                }

                @Override
                public void onConfigSuccess() {
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Takes uuid, tx power, interval, battery and light level from the beacon's readings. Major
     * and minor come from parts 1 and 2 of the id: x_10_20 gives major 10 and minor 20, and part 0
     * is ignored.
     */
    private BeaconConfig buildConfig(String iBeaconId, com.privilin.sdk.locate.BeaconInfo beaconInfo, IBeaconVo iBeaconVo) {
        BeaconConfig beaconConfig = new BeaconConfig();
        beaconConfig.setUuid(beaconInfo.getProximityUuid());
        String[] split = iBeaconId.split("_");
        beaconConfig.setMajor(Integer.parseInt(split[1]));
        beaconConfig.setMinor(Integer.parseInt(split[2]));
        // Stores the id on the item, so the later saveBeacon sends it to the server.
        iBeaconVo.setIBeaconId(iBeaconId);

        beaconConfig.setTxPower(beaconInfo.getTxPower());
        // A distance of 20 selects power level -20; any other distance selects 0.
        int distance = iBeaconVo.getDistance() == 20 ? -20 : 0;
        beaconConfig.setPowerLevel(com.privilin.sdk.config.PowerLevel.fromInt(distance));
        beaconConfig.setInterval(beaconInfo.getFrequency());
        beaconConfig.setName("");
        beaconConfig.setBatteryLevel(beaconInfo.getBattery());
        beaconConfig.setDarkLevel(beaconInfo.getLightLevel());
        return beaconConfig;
    }

    @Override
    public Observable<IBeaconVo> fetchBeacon(long deviceId, long orgId) {
        return IBeaconNetworkService.getInstance()
                .getDevice2(orgId, deviceId)
                .map(iBeacon -> IBeaconMapper.INSTANCE.aceToVo(iBeacon));
    }

    @Override
    public Completable saveBeacon(IBeaconVo iBeaconVo, long orgId) {
        // Results arrive on the main thread through the io-to-main transformer.
        return IBeaconNetworkService.getInstance()
                .saveDevice2(orgId, IBeaconMapper.INSTANCE.voToAce(iBeaconVo))
                .compose(RxTransformers.completableIoToMain());
    }
}
