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
import com.privilin.sdk.config.d;
import com.privilin.sdk.config.e;
import com.privilin.sdk.locate.b_2;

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

    private Handler handler = new Handler(Looper.getMainLooper());
    private d config;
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
    public o<ArrayList<IBeaconVo>> refreshBeacons(ArrayList<IBeaconVo> iBeaconVos, long orgId) {
        ArrayList<String> deviceIds = IBeaconMapper.INSTANCE.getDeviceIds(iBeaconVos);
        return IBeaconNetworkService.getInstance()
                .verifyDevices(deviceIds, orgId)
                .c(dismatched -> {
                    if (!CollectionUtils.isEmpty(dismatched)) {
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
    public a_2 connectBeacon(IBeaconVo iBeaconVo, Context context, long orgId) {
        String deviceId = iBeaconVo.getDeviceId();
        if (config == null) {
            config = new d(context);
        }
        return o
                .a(IBeaconNetworkService.getInstance().genIBeaconId2(orgId, deviceId),
                        locateBeacon(deviceId, context),
                        (iBeaconId, beaconInfo) -> buildConfig(iBeaconId, beaconInfo, iBeaconVo))
                .b(beaconConfig -> applyConfig(beaconConfig)
                        .a(RxTransformers.completableIoToMain()))
                .a(() -> saveBeacon(iBeaconVo, orgId).b());
    }

    @Override
    public a_2 scanAndConnect(IBeaconVo iBeaconVo, Context context, long orgId) {
        init(context);
        String deviceId = iBeaconVo.getDeviceId();
        if (config == null) {
            config = new d(context);
        }
        return scanBeacons()
                .a(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .a((h<ScanIBeaconResult>) iBeaconVos -> {
                    List<IBeaconVo> vos = iBeaconVos.getiBeaconVos();
                    if (iBeaconVos.getCount() < 5) {
                        return vos.contains(iBeaconVo);
                    } else {
                        return true;
                    }
                })
                .a(new io.reactivex.functions.Function<ScanIBeaconResult, o<com.privilin.sdk.locate.a_2>>() {
                    @Override
                    public o<com.privilin.sdk.locate.a_2> apply(ScanIBeaconResult scanIBeaconResult) throws Exception {
                        if (scanIBeaconResult.getCount() == 5) {
                            List<IBeaconVo> vos = scanIBeaconResult.getiBeaconVos();
                            if (!vos.contains(iBeaconVo)) {
                                return o.a(new TimeoutException());
                            }
                        }
                        stopScan();
                        return locateBeacon(deviceId, context);
                    }
                })
                .c(beaconInfo -> buildConfig(iBeaconVo.getIBeaconId(), beaconInfo, iBeaconVo))
                .b(beaconConfig -> applyConfig(beaconConfig)
                        .a(RxTransformers.completableIoToMain()))
                .a(() -> saveBeacon(iBeaconVo, orgId).b());
    }

    public void restoreConnections() {
        b_2.a().a(new com.privilin.sdk.e() {
            @Override
            public void b() {
                List<com.privilin.sdk.locate.e> beaconIdentifierList = loadSavedConfigs();
                for (com.privilin.sdk.locate.e beaconIdentifier : beaconIdentifierList) {
                    b_2.a().c(beaconIdentifier);
                }
            }

            @Override
            public void a() {
            }
        });
    }

    public void unregisterBeacons() {
        b_2.a().b();
        List<com.privilin.sdk.locate.e> beaconIdentifierList = loadSavedConfigs();
        for (com.privilin.sdk.locate.e beaconIdentifier : beaconIdentifierList) {
            b_2.a().d(beaconIdentifier);
        }
    }

    @Override
    public o<ScanIBeaconResult> scanBeacons() {
        // 累计5次扫描回调后停止扫描，12秒内不足5次则超时
        int[] counts = new int[1];
        return o.a((q<ScanIBeaconResult>) emitter -> {
            b_2.a().a(new BeaconStateAdapter() {
                @Override
                public void b() {
                    b_2.a().a((com.privilin.sdk.locate.e) null);
                }
            });
            b_2.a().a(new ScanResultAdapter() {
                @Override
                public void c(com.privilin.sdk.locate.e beaconIdentifier, List list) {
                    counts[0]++;
                    if (counts[0] == 5) {
                        stopScan();
                    }
                    ArrayList<IBeaconVo> vos = IBeaconMapper.INSTANCE.sdkSToVos(list);
                    emitter.a(new ScanIBeaconResult(vos, counts[0]));
                    emitter.a();
                }
            });
            handler.postDelayed(() -> {
                if (counts[0] < 5) {
                    emitter.a(new TimeoutException());
                    stopScan();
                }
            }, 12000);
        });
    }

    @Override
    public void stopScan() {
        try {
            handler.removeCallbacksAndMessages(null);
            b_2.a().b();
            b_2.a().b(null);
        } catch (Exception ex) {

        }

    }

    @Override
    public void init(Context context) {
        b_2.a().a(context);
        b_2.a().a(2000);
    }

    public void playPunchSound() {
        AudioManager audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (soundPool == null) {
            soundPool = new SoundPool(1, 5, 0);
            soundPool.setOnLoadCompleteListener((sp, sampleId, status) -> {
                //音量为0时不播放
                if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
                    return;
                }
                sp.play(sampleId, 1, 1, 0, 0, 1);
            });
        }
        soundPool.load(AppContext.getContext(), R.raw.punch_card, 1);
    }

    private List<com.privilin.sdk.locate.e> loadSavedConfigs() {
        List<com.privilin.sdk.locate.e> beaconIdentifierList = new ArrayList<>();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> savedList = (List<String>) PrefsManager.getInstance().getObject("i_beacon_ids", type);
        if (!CollectionUtils.isEmpty(savedList)) {

            for (String iBeaconId : savedList) {
                String[] split = iBeaconId.split("_");
                if (split.length != 3) {
                    continue;
                }
                String uuid = split[0];
                if (TextUtils.isEmpty(uuid) || uuid.equals("null")) {
                    continue;
                }
                int major = Integer.parseInt(split[1]);
                int minor = Integer.parseInt(split[2]);
                beaconIdentifierList.add(new com.privilin.sdk.locate.e("", null, uuid, major, minor));
            }
        }
        return beaconIdentifierList;
    }

    @Override
    public void disconnect() {
        if (config != null) {
            config.a();
            config = null;
        }
    }

    private o<com.privilin.sdk.locate.a_2> locateBeacon(String deviceId, Context context) {
        return o.a((q<com.privilin.sdk.locate.a_2>) emitter -> {
            com.privilin.sdk.locate.a_2 beaconInfo = new com.privilin.sdk.locate.a_2(deviceId);
            config.a(beaconInfo, new BeaconCallbackAdapter() {
                @Override
                public void a(com.privilin.sdk.locate.a_2 beaconInfo) {
                    emitter.a(beaconInfo);
                    emitter.a();
                }

                @Override
                public void a(com.privilin.sdk.config.f error) {
                    SaveConfigException ex = new SaveConfigException(AppContext.getContext()
                            .getString(R.string.save_config_failed_tips));
                    emitter.a(ex);
                }
            });
        });
    }

    private a_2 applyConfig(e beaconConfig) {
        return a_2.a((d_2) emitter -> {
            config.a(beaconConfig, new com.privilin.sdk.a_2() {
                @Override
                public void a(com.privilin.sdk.config.f error) {
                    SaveConfigException ex = new SaveConfigException(AppContext.getContext()
                            .getString(R.string.save_config_failed_tips));
                    emitter.a(ex);
                }

                @Override
                public void a() {
                    emitter.a();
                }
            });
        });
    }

    private e buildConfig(String iBeaconId, com.privilin.sdk.locate.a_2 beaconInfo, IBeaconVo iBeaconVo) {
        e beaconConfig = new e();
        beaconConfig.a(beaconInfo.f());
        String[] split = iBeaconId.split("_");
        beaconConfig.a(Integer.parseInt(split[1]));
        beaconConfig.b(Integer.parseInt(split[2]));
        iBeaconVo.setIBeaconId(iBeaconId);

        beaconConfig.c(beaconInfo.i());
        int distance = iBeaconVo.getDistance() == 20 ? -20 : 0;
        beaconConfig.a(com.privilin.sdk.config.g.a(distance));
        beaconConfig.d(beaconInfo.j());
        beaconConfig.b("");
        beaconConfig.e(beaconInfo.p());
        beaconConfig.f(beaconInfo.r());
        return beaconConfig;
    }

    @Override
    public o<IBeaconVo> fetchBeacon(long deviceId, long orgId) {
        return IBeaconNetworkService.getInstance()
                .getDevice2(orgId, deviceId)
                .c(iBeacon -> IBeaconMapper.INSTANCE.aceToVo(iBeacon));
    }

    @Override
    public a_2 saveBeacon(IBeaconVo iBeaconVo, long orgId) {
        return IBeaconNetworkService.getInstance()
                .saveDevice2(orgId, IBeaconMapper.INSTANCE.voToAce(iBeaconVo))
                .a(RxTransformers.completableIoToMain());
    }
}
