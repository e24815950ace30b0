/*
 * Drives the beacon edit screen against the shared `IBeaconService` singleton: saving, creating,
 * loading a beacon and finding department ids. Each request shows loading on the view first, then
 * ends in `onSuccess`, `showBeacon` or a mapped error. Every subscription joins `disposables` so
 * the base presenter can dispose of it. `release` disconnects the Bluetooth session that
 * `scanAndConnect` and `connectBeacon` use.
 */
package com.belrebex.qoffice.biz.ibeacon.presenter;

import android.content.Context;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.ibeacon.error.SaveConfigException;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconManager;
import com.belrebex.qoffice.biz.ibeacon.service.IBeaconService;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class IBeaconEditPresenter extends BasePresenter<IBeaconEditView> {

    /**
     * This is the same instance the scan presenter uses, so connection state is shared between the
     * two screens.
     */
    private IBeaconService repository = IBeaconManager.getInstance();

    /**
     * With `showDialog` set, the beacon is scanned for and connected to through `scanAndConnect`.
     * Otherwise only `saveBeacon` is called with `orgId`. Neither chain applies a scheduler
     * transformer here, so threading is left to the repository.
     */
    public void saveBeacon(IBeaconVo ibeacon, Context context, boolean showDialog, long orgId) {
        getView().showLoading();
        if (showDialog) {
            disposables.add(repository
                    .scanAndConnect(ibeacon, context, orgId)
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onError(Throwable e) {
                            // `hideLoading` is called only inside the mapper callback, so loading
                            // stays visible until `ErrorMapper` reports a code and message.
                            ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                                getView().showError(s);
                                getView().hideLoading();
                            });
                        }

                        @Override
                        public void onComplete() {
                            getView().onSuccess();
                            getView().hideLoading();
                        }
                    }));
        } else {
            disposables.add(repository
                    .saveBeacon(ibeacon, orgId)
                    .subscribeWith(new DisposableCompletableObserver() {

						@Override
						public void onComplete() {
							getView().onSuccess();
							getView().hideLoading();
						}
						
						@Override
						public void onError(Throwable e) {
							ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                                getView().showError(s);
                                getView().hideLoading();
                            });
						}
					}));
        }
    }

    /**
     * Connects to the beacon and saves it, with work on IO and callbacks on the main thread.
     * Errors are sorted by code into a save error, an already-exists message or a generic message.
     */
    public void createBeacon(IBeaconVo ibeacon, final Context context, long orgId) {
        getView().showLoading();
        disposables.add(
                repository.connectBeacon(ibeacon, context, orgId)
                        .compose(RxTransformers.completableIoToMain())
                        .subscribeWith(new DisposableCompletableObserver() {

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                                getView().onSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                                    // Code 999 is the `SaveConfigException` code and goes to
                                    // `showSaveError` instead of `showError`.
                                    if (integer == SaveConfigException.SAVE_ERROR_CODE) {
                                        getView().showSaveError(s);
                                    } else if (integer == 1) {
                                        // Code 1 replaces the mapped text with the localized
                                        // "already exists" string.
                                        getView().showError(context.getString(R.string.ibeacon_has_exist));
                                    } else {
                                        getView().showError(s);
                                    }
                                    getView().hideLoading();
                                });
                            }
                        })
        );
    }

    /**
     * Call this when leaving the screen so the connection opened by the two connect flows is
     * closed.
     */
    public void release() {
        repository.disconnect();
    }

    /**
     * Fetches one beacon by organization and id. Loading is hidden when a beacon arrives or when
     * an error is mapped. The empty `onComplete` does nothing further.
     */
    public void loadBeacon(long orgId, long id) {
        getView().showLoading();
        disposables.add(repository
                .fetchBeacon(orgId, id)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<IBeaconVo>() {

                    @Override
                    public void onNext(IBeaconVo iBeaconVo) {
                        handleBeacon(iBeaconVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                            getView().showError(s);
                            getView().hideLoading();
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleBeacon(IBeaconVo iBeaconVo) {
                        getView().showBeacon(iBeaconVo);
                        getView().hideLoading();
                    }
                }));
    }

    /**
     * Gets the current user's departments. If there are none, it falls back to the child branches
     * of root parent 0. Either result reaches the view as a list of ids.
     */
    public void loadDepartmentIds(long orgId) {

        disposables.add(ManagerRegistry.getInstance().getContactManager().getMyDepart(orgId).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<List<Long>>() {
            @Override
            public void onNext(List<Long> longs) {
                handleDepartments(longs);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are mapped and shown on the view; on failure showDepartmentIds is
                // never called.
                ErrorMapper.handleBluetoothError(e, (integer, s) -> {
                    getView().showError(s);
                });
            }

            @Override
            public void onComplete() {

            }

            private void handleDepartments(List<Long> departmentIds) {
                //没有部门 查询出所有子部门
                if (CollectionUtils.isEmpty(departmentIds)) {
                    // The branch query runs through a callback rather than Rx, so its result is
                    // not tracked in `disposables`.
                    ManagerRegistry.getInstance().getContactManager().queryBranchByParentId(orgId, 0L, new SafeCallback<List<BranchVo>>(null) {
                        @Override
                        protected void onDataSuccess(List<BranchVo> result) {
                            handleBranches(result);
                        }

                        private void handleBranches(List<BranchVo> branches) {
                            // One id is added per branch in the order returned. For example,
                            // branches with department ids 7 and 9 give [7, 9].
                            ArrayList<Long> childIds = new ArrayList<>();
                            for (BranchVo vo : branches) {
                                childIds.add(vo.departmentId);
                            }
                            getView().showDepartmentIds(childIds);
                        }
                    });
                }else {
                    // The cast needs the emitted list to actually be an `ArrayList`; any other
                    // `List` type would throw `ClassCastException`.
                    getView().showDepartmentIds((ArrayList<Long>) departmentIds);
                }
            }
        }));
    }
}
