/*
 * Runs a beacon scan and builds up a deduplicated list for the scan screen. Each
 * `ScanIBeaconResult` updates `totalCount` and is filtered against beacons already shown and the
 * allowed UUIDs. It is then refreshed through the repository, and new entries are stamped with
 * `orgId` and appended. `init` must set up the shared repository before scanning. `stopScan` ends
 * it.
 */
package com.belrebex.qoffice.biz.ibeacon.presenter;

import android.content.Context;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.model.ScanIBeaconResult;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconManager;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class IBeaconScanPresenter extends BasePresenter<IBeaconScanView> {
    /**
     * Holds all beacons shown so far in this scan. It is cleared at the start of every
     * `scanBeacons` call.
     */
    private List<IBeaconVo> beacons = new ArrayList<>();
    private int totalCount = 0;

    private IBeaconService repository = IBeaconManager.getInstance();

    public void scanBeacons(long orgId) {
        beacons.clear();
        totalCount = 0;
        disposables.add(repository
                .scanBeacons()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<ScanIBeaconResult, Observable<ArrayList<IBeaconVo>>>) data -> refreshFromResult(data, orgId))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<ArrayList<IBeaconVo>>() {

                    @Override
                    public void onNext(ArrayList<IBeaconVo> beaconInfos) {
                        handleBeacons(beaconInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                            // Error code 998 is treated as status 5, so the empty state is checked
                            // even though the scan failed.
                            if (integer == 998) {
                                updateEmptyState(5);
                            } else {
                                updateEmptyState(totalCount);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleBeacons(ArrayList<IBeaconVo> iBeaconVos) {
                        List<IBeaconVo> temp = new ArrayList<>();
                        for (IBeaconVo vo : iBeaconVos) {
                            // `contains` compares by `deviceId`, so a device already in `beacons`
                            // is skipped even if other fields changed.
                            if (!beacons.contains(vo)) {
                                vo.setOrgId(orgId);
                                temp.add(vo);
                            }
                        }
                        beacons.addAll(temp);
                        getView().showBeacons(beacons);
                        updateEmptyState(totalCount);
                    }
                }));
    }

    /**
     * Only status 5 has any effect. With no beacons, it shows the empty state. Otherwise it hides
     * the empty view. Any other status leaves the view unchanged.
     */
    private void updateEmptyState(int status) {
        if (status == 5) {
            if (beacons.size() == 0) {
                getView().showEmptyState();
                getView().setEmptyVisible(true);
            } else {
                getView().setEmptyVisible(false);
            }
            return;
        }
    }

    private Observable<ArrayList<IBeaconVo>> refreshFromResult(ScanIBeaconResult data, long orgId) {
        totalCount = data.getCount();
        ArrayList<IBeaconVo> iBeaconVos = data.getiBeaconVos();
        filterBeacons(iBeaconVos);
        return repository.refreshBeacons(iBeaconVos, orgId);
    }

    // 过滤beacon
    private void filterBeacons(List<IBeaconVo> iBeaconVos) {
        // 1. 过滤移除已经添加和不存在与定义列表中
        for (int i = 0; i < iBeaconVos.size(); i++) {
            // Removes entries from the batch in place, so the same list goes on to
            // `refreshBeacons`.
            IBeaconVo iBeaconVo = iBeaconVos.get(i);
            // The text before the first `_` is the proximity UUID set by `IBeaconMapper.sdkToVo`.
            String[] ids = iBeaconVo.getIBeaconId().split("_");
            String id = ids[0];
            if (beacons.contains(iBeaconVo) || !IBeaconService.defaultIds.contains(id)) {
                // After a removal, later elements shift left by one, so `i` steps back to recheck
                // the same index. For example, removing A from [A, B] at index 0 moves B to index
                // 0, and the `i--` followed by the loop's `i++` visits it.
                iBeaconVos.remove(i);
                i--;
            }
        }
    }

    public void stopScan() {
        repository.stopScan();
    }

    public void init(Context context) {
        this.repository.init(context);
    }
}
