/*
 * Loads a folder's files, moves a selection, and fetches a file's check code for the select
 * screen. Each request runs off the main thread, reports to the attached SelectView on the main
 * thread, and is registered with addSubscription. The constructor attaches the view and creates
 * the data source. Errors go through ErrorMapper and reach the view as a toast message.
 */
package com.belrebex.qoffice.biz.clouddiskv2.select;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DiskSelectPresenter extends RequestPresenter<SelectView> {
    private CloudDiskDataSource dataApi;

    public DiskSelectPresenter(SelectView view) {
        attachView(view);
        dataApi = new CloudDiskLocalRemoteSource();
    }

    public void loadFiles(long orgId, int shareType, long shareId, long fileId) {
        // concat subscribes to the local database query first and to the remote first page only
        // after that completes, so the view can receive two lists: cached items, then server items
        // that replace them. If the local query fails, the remote request is never made.
        addSubscription(Observable.concat(DbManager.getInstance().getCloudDiskManager().queryFileList(orgId, shareType, shareId, fileId, 0),
                dataApi.getFileListPage(orgId, shareType, shareId, fileId, 0))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List>() {
                    @Override
                    public void onNext(List list) {
                        handleFiles(list);
                    }

                    // Items whose status is not FINISHED are removed from the emitted list itself
                    // before display; for example, a list of three with one unfinished item shows
                    // two.
                    public void handleFiles(List<DiskFileInfoVo> List) {
                        //过滤未完成状态的文件
                        List<DiskFileInfoVo> toRemove = new ArrayList<>();
                        for (DiskFileInfoVo fileInfoVo : List) {
                            if (fileInfoVo.status != DiskFileState.FINISHED.value()) {
                                toRemove.add(fileInfoVo);
                            }
                        }
                        // Items are collected first and removed in one call, because removing
                        // inside the for-each loop would throw ConcurrentModificationException.
                        List.removeAll(toRemove);
                        ((SelectView) getView()).showFiles(List);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorMapper.handleError(error, new ErrorMapper.ErrorCallback<Integer, String>() {
                            @Override
                            public void accept(Integer code, String msg) {
                                showErrorToast(msg);
                            }

                            public void showErrorToast(String msg) {
                                getView().showErrorToast(msg);
                            }
                        });
                    }
                }));
    }

    public void moveFiles(long orgId, int shareType, long shareId, long dirId, long srcDirId, List<DiskFileInfoVo> selectedFiles) {
        // The data source's deleteFiles call receives srcDirId before dirId, together with the
        // selection; its completion alone is reported to the view as onMoveSuccess.
        addSubscription(dataApi.deleteFiles(orgId, shareType, shareId, srcDirId, dirId, selectedFiles)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().onMoveSuccess();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorMapper.handleError(error, (code,msg) -> getView().showErrorToast(msg));
                    }
                }));
    }

    public void fetchCheckCode(DiskFileInfoVo file) {
        // getFileLink emits the code as a string. It is written into the passed file object, so
        // the caller's item has changed by the time onFileSaved receives it.
        addSubscription(dataApi.getFileLink(file.orgId, file.shareType, file.shareId, file.fileId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        handleCheckCode(s);
                    }

                    public void handleCheckCode(String checkCode) {
                        file.checkCode = checkCode;
                        getView().onFileSaved(file);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorMapper.handleError(error, (code,msg) -> getView().showErrorToast(msg));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
