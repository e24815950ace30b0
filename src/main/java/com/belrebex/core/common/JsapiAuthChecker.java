/*
 * Records, per URL host, when a page last passed a JSAPI signature check, keeping the map as JSON
 * in PrefsManager under a single key. verifySignature sends the signature fields to OpenApiClient
 * and records the host on success. checkAuthorized returns true at once for a host already in
 * memory. Otherwise it reloads the stored map, where entries older than a day are removed and
 * fresh ones are refreshed. The in-memory map is replaced by the stored copy on each miss and each
 * save, and access goes through a lazily created singleton.
 */
package com.belrebex.core.common;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.openapi.CheckJsapiSignatureCallback;
import com.belrebex.protocol.openapi.OpenApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class JsapiAuthChecker {
    private static JsapiAuthChecker instance;
    /**
     * Maps a host to the millis of its last authorization; reloaded from storage on a miss and on
     * every save.
     */
    private Map<String, Long> authorizedHosts = new HashMap<>();

    private JsapiAuthChecker() {

    }

    /**
     * Example for a host not in memory: if it was stored 30 hours ago, it is removed from storage
     * and rejected; if stored 2 hours ago, its time is refreshed in memory and storage and the
     * check passes.
     */
    boolean checkAuthorized(String urlStr) {
        String host = extractHost(urlStr);
        if (authorizedHosts.get(host) == null) {
            authorizedHosts = loadAuthorizations();
            if (authorizedHosts.get(host) != null) {
                //授权超过一天则移除
                if (!isWithinOneDay(authorizedHosts.get(host))) {
                    Gson gson = new Gson();
                    authorizedHosts.remove(host);
                    // Writes the map without the expired host, so later loads no longer see it.
                    PrefsManager.getInstance().putStringSync("jsapiauthsp", gson.toJson(authorizedHosts));
                    return false;
                }
                authorizedHosts.put(host, System.currentTimeMillis());
                saveAuthorization(urlStr);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent until subscription. An empty or non-numeric orgId, appId or timestamp
     * becomes 0, and malformed JSON emits onError. The callback emits one true for result 0,
     * otherwise false, and then completes.
     */
    Observable<Boolean> verifySignature(String sign, String urlStr) {
        return Observable.create(emitter -> {
            try {
                JSONObject object = new JSONObject(sign);
                String appId = object.optString("appId");
                String orgId = object.optString("orgId");
                String signature = object.optString("signature");
                String timestamp = object.optString("timestamp");
                String nonceStr = object.optString("nonce");

                long dOrgId = 0;
                if (!TextUtils.isEmpty(orgId)) {
                    try {
                        dOrgId = Long.valueOf(orgId);
                    } catch (Throwable throwable) {
                        dOrgId = 0;
                    }
                }

                int dAppId = 0;
                if (!TextUtils.isEmpty(appId)) {
                    try {
                        dAppId = Integer.valueOf(appId);
                    } catch (Throwable throwable) {
                        dAppId = 0;
                    }
                }

                long dTimestamp = 0;
                if (!TextUtils.isEmpty(timestamp)) {
                    try {
                        dTimestamp = Long.valueOf(timestamp);
                    } catch (Throwable throwable) {
                        dTimestamp = 0;
                    }
                }

                OpenApiClient.get().async_checkJsapiSignature(signature, dOrgId, dAppId, dTimestamp, nonceStr, urlStr, new CheckJsapiSignatureCallback() {
                    @Override
                    protected void process(int i) {
                        // The host is saved before emitting, so a subscriber that calls
                        // checkAuthorized afterwards finds it.
                        if (i == 0) {
                            saveAuthorization(urlStr);
                        }
                        emitter.onNext(i == 0);
                        emitter.onComplete();
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Reloads the stored map before adding, so the write keeps every stored entry, then writes it
     * back synchronously.
     */
    private void saveAuthorization(String urlStr) {
        Gson gson = new Gson();
        String host = extractHost(urlStr);
        authorizedHosts = loadAuthorizations();
        authorizedHosts.put(host, System.currentTimeMillis());
        PrefsManager.getInstance().putStringSync("jsapiauthsp", gson.toJson(authorizedHosts));
    }

    private String extractHost(String urlStr) {
        return Uri.parse(urlStr).getHost();
    }

    /**
     * Returns an empty map when nothing is stored.
     */
    private Map<String, Long> loadAuthorizations() {
        Map<String, Long> authorizedHosts = new HashMap<>();
        Gson gson = new Gson();
        String json = PrefsManager.getInstance().getString("jsapiauthsp");
        if (!TextUtils.isEmpty(json)) {
            authorizedHosts = gson.fromJson(json, new TypeToken<HashMap<String, Long>>() {
            }.getType());
        }

        return authorizedHosts;
    }

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. A lastTime in the future gives a
     * negative diff and counts as within one day.
     */
    private boolean isWithinOneDay(long lastTime) {
        long diff = System.currentTimeMillis() - lastTime;
        return diff < 24 * 60 * 60 * 1000;
    }

    /**
     * Lazily creates the instance, checking again inside the lock so that concurrent first calls
     * build only one.
     */
    public static JsapiAuthChecker getInstance() {
        if (instance == null) {
            synchronized (JsapiAuthChecker.class) {
                if (instance == null) {
                    instance = new JsapiAuthChecker();
                }
            }
        }
        return instance;
    }
}
