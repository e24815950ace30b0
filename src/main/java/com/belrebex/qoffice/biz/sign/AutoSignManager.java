/*
 * Performs automatic attendance sign-in for the current organisation, once the next-due time
 * stored for that organisation has been reached. `autoSign` checks the network, the organisation
 * id and the due time, asks for location permission, then gets a location with the saved map type.
 * `signAtLocation` sends that location, plus the Wi-Fi BSSID if present, to the sign-in service.
 * If locating fails, the chain tries once more with the other map type. Each successful server
 * reply stores the returned sign time as that organisation's next-due time, and the result is
 * posted through `EventBus`.
 */
package com.belrebex.qoffice.biz.sign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.util.Pair;

import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.eventbus.EventAutoSign;
import com.belrebex.core.eventbus.EventAutoSignSuccess;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.signinsrv.SignInSrvClient;
import com.belrebex.protocol.signinstruct.AutoSignRes;
import com.belrebex.protocol.signinstruct.AutomaticSignStruct;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactHelper;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.sign.model.LocationParams;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 考勤签到管理类
 */

public class AutoSignManager {

    private static AutoSignManager instance;

    private AutoSignManager() {
    }

    public static AutoSignManager getInstance() {
        if (instance == null) {
            synchronized (AutoSignManager.class) {
                if (instance == null) {
                    instance = new AutoSignManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns quietly, doing nothing, when there is no network, no current organisation (id 0 or
     * below), or sign-in is not yet due.
     */
    public void autoSign(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }

        TreeMap<Long, Long> nextTimeMap = loadNextTimeMap();
        final long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        if (orgId <= 0) {
            return;
        }

        Long nextTime = nextTimeMap.get(orgId);
        if (!isSignDue(nextTime)) {
            return;
        }

        // Map type 1 or 2 chooses the locating method; 2 is used until a successful fallback saves
        // the other one.
        int mapType = PrefsManager.getStore().getIntWithDefault("auto_sign_location_map_type", 2);
        new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .filter((Predicate<Boolean>) permission -> permission)
                .flatMap((Function) ((Function<Boolean, ObservableSource>) aBoolean -> TrailLocationHelper.requestLocation(activity, mapType)))
                .flatMap((Function<LocationParams, ObservableSource>) locationParams -> signAtLocation(nextTimeMap, orgId, locationParams, activity))
                .filter((Predicate<Pair>) pair -> {
                    AppLogger.debugLog("sign", "#### first showType:" + pair.first + "  time:"
                            + (pair.second != null ? ((AutoSignRes) pair.second).getSignTime() : null));
                    if ((int) pair.first == -2) { //定位失败
                        return true;
                    } else {
                        dispatchSignResult((int) pair.first, (AutoSignRes) pair.second);
                    }
                    return false;
                })
                .flatMap((Function<Pair, ObservableSource>) pair -> TrailLocationHelper.requestLocation(activity, flipMapType(mapType)))
                .flatMap((Function<LocationParams, ObservableSource>) locationParams -> signAtLocation(nextTimeMap, orgId, locationParams, activity))
                .subscribe((Consumer<Pair>) pair -> {
                    AppLogger.debugLog("sign", "#### second showType:" + pair.first + "  time:"
                            + (pair.second != null ? ((AutoSignRes) pair.second).getSignTime() : null));
                    // The map type is saved only when the fallback succeeds. For example, if 2
                    // fails and 1 works, 1 becomes the first choice next time. If the first
                    // attempt works, the saved type is left as it was.
                    if ((int) pair.first != -2) {
                        dispatchSignResult((int) pair.first, (AutoSignRes) pair.second);

                        PrefsManager.getStore().putIntSync("auto_sign_location_map_type", flipMapType(mapType));
                    }
                }, (Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * A showType of 1 posts `EventAutoSign`. A showType of 2 posts a success event, playing the
     * punch sound first if the reply asks for it. A showType of 3 posts the success event without
     * sound. A sign time of -1 suppresses the event for types 2 and 3, and other types are
     * ignored.
     */
    private void dispatchSignResult(int showType, AutoSignRes autoSignRes) {
        if (showType == 1) {
            EventBus.getDefault().post(new EventAutoSign());
        } else if (showType == 2) {
            if (autoSignRes.getSignTime() == -1) {
                return;
            }
            if (autoSignRes.getIsPlaySignAudio()) {
                IBeaconManager.getInstance().playPunchSound();
            }

            EventBus.getDefault().post(new EventAutoSignSuccess(showType, autoSignRes.getSignTime(), autoSignRes.getJumpUrl()));
        } else if (showType == 3) {
            if (autoSignRes.getSignTime() == -1) {
                return;
            }
            EventBus.getDefault().post(new EventAutoSignSuccess(showType, autoSignRes.getSignTime(), autoSignRes.getJumpUrl()));
        }
    }

    /**
     * When locating failed, this emits (-2, null) straight away with no network call, so the
     * caller can retry with the other map type.
     */
    public Observable<Pair<Integer, AutoSignRes>> signAtLocation(TreeMap<Long, Long> nextTimeMap, final long orgId,
                                                       LocationParams locationParams, Activity activity) {
        if (!locationParams.isSuccess()) { //定位失败
            return Observable.create((ObservableOnSubscribe<Pair<Integer, AutoSignRes>>) emitter -> {
                emitter.onNext(new Pair(-2, null));
                emitter.onComplete();
            });
        }

        // The Wi-Fi lookup yields an optional value; the BSSID is added only when a connection is
        // present, otherwise the field is left unset.
        return NetworkUtils.getCurrentWifiInfo(activity, false)
                .map((dataOption) -> {
                    AutomaticSignStruct struct = new AutomaticSignStruct();
                    struct.setOrgId(orgId);
                    struct.setDeviceId(DensityUtils.getDeviceId((Context) activity));
                    struct.setLatitude(locationParams.getLatitude());
                    struct.setLongitude(locationParams.getLongitude());
                    struct.setPlaceName(locationParams.getAddress());
                    struct.setShortPlace(locationParams.getPoiName());
                    if (dataOption.isPresent()) {
                        struct.setWifiMacAddr(((WifiInfo) dataOption.get()).getBSSID());
                    }
                    struct.setAllOrgIds((ArrayList<Long>) LoginDataManager.getInstance().getOrgIds());

                    return struct;
                })
                .flatMap((Function<AutomaticSignStruct, ObservableSource<? extends Pair<Integer, AutoSignRes>>>) struct -> {
                    return requestAutoSign(struct, nextTimeMap, orgId);
                });
    }

    /**
     * Calls the sign-in client synchronously inside the emitter; `showType` and `signTime` are
     * filled through holders. A code of 0 emits one pair and completes, while any other code
     * becomes an error carrying that code.
     */
    public Observable<Pair<Integer, AutoSignRes>> requestAutoSign(AutomaticSignStruct struct, TreeMap<Long, Long> nextTimeMap, final long orgId) {
        return Observable.create((ObservableOnSubscribe<Pair<Integer, AutoSignRes>>) emitter -> {
            IntHolder showType = new IntHolder();
            LongHolder signTime = new LongHolder();
            AutoSignRes result = new AutoSignRes();
            int code = SignInSrvClient.get().newAutomaticSign(struct, showType, signTime, result);
            if (code == 0) {
                // Writes into the same map that `autoSign` loaded, then persists the whole map
                // right away, so a sign-in also counts toward the next due check.
                nextTimeMap.put(orgId, signTime.getValue());
                saveNextTimeMap(nextTimeMap);
                emitter.onNext(new Pair(showType.getValue(), result));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    /**
     * Due when the organisation has no entry, or its stored time is not later than now in epoch
     * milliseconds. For example, a stored 1500 with a current time of 1600 is due, while a stored
     * 1700 is not.
     */
    private boolean isSignDue(Long lastTime) {
        return lastTime == null || lastTime <= System.currentTimeMillis();
    }
    private TreeMap<Long, Long> loadNextTimeMap() {
        return ContactHelper.INSTANCE.getVerMap("signnexttime");
    }

    private void saveNextTimeMap(TreeMap<Long, Long> nextTimeMap) {
        ContactHelper.INSTANCE.setVerMap("signnexttime", nextTimeMap);
    }

    /**
     * Returns 2 for 1, and 1 for every other value; for example, 2 gives 1 and 0 also gives 1.
     */
    private int flipMapType(int mapType) {
        if (mapType == 1) {
            return 2;
        } else {
            return 1;
        }
    }
}
