/*
 * Produces an Observable that yields at most one VersionUpgradeInfo and then completes. It chooses
 * between the record cached in PrefsManager under "versionupgradeinfo" and a fresh server check
 * through IMLoginClient. A fresh check runs when nothing is cached, when force is set, or when the
 * cached record is more than a day old. Its result is written back to preferences by
 * buildUpgradeInfo before anything is emitted. UpgradeHelper reads the same preference key, so
 * both classes depend on this record.
 */
package com.belrebex.qoffice.upgrade;

import android.text.TextUtils;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.UpdateStruct;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.uban.AppUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class UpgradeChecker extends NetworkHelper {

    /**
     * Errors are never signalled: no connection, a nonzero code or an empty app URL just leads to
     * completion without a value. Example: a cached record 30 hours old with force false makes
     * overLimit true, so the server is asked. A record 2 hours old, with status 3 and a version
     * above the local one, is emitted without a network call.
     */
    public Observable<VersionUpgradeInfo> getUpgradeInfo(final boolean force) {
        return Observable.create((ObservableOnSubscribe<VersionUpgradeInfo>) emitter -> {
            VersionUpgradeInfo upgradeInfo = (VersionUpgradeInfo) PrefsManager.getInstance()
                    .getObject("versionupgradeinfo", VersionUpgradeInfo.class);

            if (upgradeInfo == null || force || upgradeInfo.overLimit()) {
                if (isThereInternetConnection()) {
                    UpdateStruct struct = new UpdateStruct();
                    // The local version string passed here is the same one
                    // VersionUpgradeInfo.hasNewVersion compares against, and a return code of 0 is
                    // taken as success.
                    int code = IMLoginClient.get().newUpdateCheck("6.9.1", 0, AppUrls.caiyunCode, struct, 10000, false);
                    if (code == 0 && !TextUtils.isEmpty(struct.getAppUrl())) {
                        VersionUpgradeInfo info = buildUpgradeInfo(struct);
                        // The record has already been persisted here, so a status of 0 still
                        // refreshes the cache and its check time; it is just not emitted. The
                        // fetched record is emitted without consulting hasNewVersion.
                        if (struct.getStatus() != 0) {
                            emitter.onNext(info);
                        }
                    }
                }
            } else {
                // On the cached path, a value is emitted only when the stored version is newer
                // than the local one and the stored status is 3; otherwise the stream completes
                // empty.
                if (upgradeInfo != null && upgradeInfo.hasNewVersion() && upgradeInfo.getStatus() == 3) {
                    emitter.onNext(upgradeInfo);
                }
            }

            // Reached on every path, so subscribers always see completion after zero or one item.
            emitter.onComplete();
        }).compose(RxTransformers.ioToWorkerTransformer());
    }

    /**
     * Copies the server fields into a new record stamped with the current time, which overLimit
     * later measures from. Saving it under the shared preferences key is a side effect of this
     * method.
     */
    private VersionUpgradeInfo buildUpgradeInfo(UpdateStruct struct) {
        VersionUpgradeInfo info = new VersionUpgradeInfo();
        info.setUrl(struct.getAppUrl());
        info.setDescription(struct.getDescript());
        info.setStatus(struct.getStatus());
        info.setLastCheckTime(System.currentTimeMillis());
        info.setVersion(struct.getUpdateToVersion());
        info.setAppSize(struct.getAppSize());

        PrefsManager.getInstance().putObject("versionupgradeinfo", info);
        return info;
    }
}
