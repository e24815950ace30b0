/*
 * Loads, searches and refreshes the cloud-disk file list for one folder and pushes the results to
 * the view. The folder is fixed by the directory, list type, team and organization given at
 * construction. Most operations subscribe to a local-database or repository stream on an I/O
 * thread and handle the result on the main thread. Loaded and searched lists are filtered by the
 * view's space type, and in most operations a failure becomes an error toast. All subscriptions
 * share one CompositeDisposable.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import android.support.v4.util.Pair;

import com.google.common.base.Preconditions;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FileListPresenter {

    /**
     * Required; the constructor rejects null through Guava's checkNotNull.
     */
    private FileListContract.View view;

    private long dirId;

    private int listType;

    private long orgId;

    private long teamId;

    private CloudDiskDataSource repository = new CloudDiskLocalRemoteSource();

    /**
     * Holds every subscription this class makes so they can be disposed together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Note the argument order: teamId comes before orgId, unlike the field order above.
     */
    FileListPresenter(FileListContract.View tasksView, long dirId, int listType, long teamId, long orgId) {
        this.view = Preconditions.checkNotNull(tasksView, "tasksView cannot be null!");
        this.dirId = dirId;
        this.listType = listType;
        this.orgId = orgId;
        this.teamId = teamId;
    }


    /**
     * Reads the sort order once, at call time, and uses it for both the cached query and the
     * remote query.
     */
    public void loadFiles(boolean remote) {
        int orderType = view.getOrderType();

        // the pair's first value tells whether the list came from the server (true) or the local cache (false)
        Observable<Pair<Boolean, List<DiskFileInfoVo>>> fileInfoDbObservable = DbManager.getInstance().getCloudDiskManager().queryFileList(dirId,
                listType, teamId, orgId, orderType).map(diskFileInfoVos -> new Pair<>(false, diskFileInfoVos));

        Observable<Pair<Boolean, List<DiskFileInfoVo>>> fileInfoRemoteObservable = repository.getFileListPage(dirId,
                listType, teamId, orgId, orderType).map(diskFileInfoVos -> new Pair<>(true, diskFileInfoVos));

        io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver<Pair<Boolean, List<DiskFileInfoVo>>>() {
            @Override
            public void onNext(Pair<Boolean, List<DiskFileInfoVo>> fileInfoVos) {
                handleResult(fileInfoVos);
            }

            public void handleResult(Pair<Boolean, List<DiskFileInfoVo>> fileInfoVos) {
                // The space-type filter runs on every emitted list, so cached and remote results
                // are narrowed the same way before the view sees them.
                view.showFilesWithCache(FileUtils.filterByFileType(fileInfoVos.second, view.getSpaceType()), fileInfoVos.first);
            }

            @Override
            public void onError(Throwable e) {
                // With concat, an error from the database query ends the stream, so the server is
                // then not asked.
                ErrorMapper.handleError(e, (errorCode, message) -> view.showErrorToast(message));
            }

            @Override
            public void onComplete() {

            }
        };

        if (remote) {
            // concat subscribes to the server query only after the database query completes. The
            // view therefore gets (false, cached list) and then (true, server list), which makes
            // two showFilesWithCache calls with the cache first.
            disposables.add(Observable.concat(fileInfoDbObservable, fileInfoRemoteObservable).compose(RxTransformers.ioToMainTransformer()).subscribeWith(observer));
        } else {
            // Without remote, only the cached list is shown, in a single call.
            disposables.add(fileInfoDbObservable.compose(RxTransformers.ioToMainTransformer()).subscribeWith(observer));
        }
    }


    /**
     * When showLoading is set, a progress dialog is opened and is closed when a result or an error
     * arrives. Results are added to the current list rather than replacing it.
     */
    public void searchFiles(final String[] keywords, final boolean showLoading) {
        if (showLoading) {
            view.showProgressDialog();
        }

        disposables.add(repository.uploadFiles(dirId, listType, teamId, orgId, keywords)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<DiskFileInfoVo>>() {
                    @Override
                    public void onNext(List<DiskFileInfoVo> list) {
                        handleResult(list);
                    }

                    public void handleResult(List<DiskFileInfoVo> fileInfo) {
                        // Each emitted list goes to the upload manager's queue before it is
                        // filtered and appended.
                        DiskUploadDownloadManager.getInstance().enqueueUploads(fileInfo);
                        view.appendFiles(FileUtils.filterByFileType(fileInfo, view.getSpaceType()));
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (errorCode, message) -> view.showErrorToast(message));
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Passes the given file to view.updateFile. The value emitted by the repository is then
     * wrapped in a one-element list, queued for upload and appended to the view without the
     * space-type filter.
     */
    public void refreshFile(final DiskFileInfoVo fileInfo) {
      disposables.add(repository.uploadFile(fileInfo).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new io.reactivex.observers.DisposableObserver<DiskFileInfoVo>() {
        @Override
        public void onNext(DiskFileInfoVo value) {
          handleFile(value);
        }

        public void handleFile(DiskFileInfoVo f) {
          view.updateFile(fileInfo);
          List<DiskFileInfoVo> fileInfos = new ArrayList<>();
          fileInfos.add(f);
          DiskUploadDownloadManager.getInstance().enqueueUploads(fileInfos);
          view.appendFiles(fileInfos);
        }

        @Override
        public void onError(Throwable e) {
          ErrorMapper.handleError(e, (errorCode, message) -> view.showErrorToast(message));
        }

        @Override
        public void onComplete() {

        }
      }));

    }


    /**
     * Writes the fetched code into the passed object's checkCode field, so the caller's instance
     * changes, and then opens the detail screen with it.
     */
    public void loadCheckCode(final DiskFileInfoVo fileInfo) {
        disposables.add(repository.getFileLink(dirId, listType, teamId, fileInfo.fileId).compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        handleCheckCode(value);
                    }

                    public void handleCheckCode(String checkCode) {
                        fileInfo.checkCode = checkCode;
                        view.openFileDetail(fileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (errorCode, message) -> view.showErrorToast(message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Once the repository call completes, the view is shown exactly the list passed in; no fresh
     * query is made.
     */
    public void reloadFiles(final List<DiskFileInfoVo> files) {
        disposables.add(repository.removeFiles(dirId, listType, teamId, orgId, files)
                .compose(RxTransformers.completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Loading is shown and hidden inside the same main-thread callback, around
                        // the display call.
                        view.showLoading();
                        view.showFiles(files);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMapper.handleError(throwable, (errorCode, message) -> view.showErrorToast(message));
                    }
                }));
    }

    public void loadFileCount() {
        // list type 4 is counted on the server, every other type from the local database
        if (listType != 4) {
            // This branch runs synchronously on the calling thread.
            int size = DbManager.getInstance().getCloudDiskManager().getSpaceOptType(dirId, listType, teamId);
            view.setTotalCount(size);
        } else {
            disposables.add(repository.getFileCount(dirId, listType, teamId).compose(RxTransformers.ioToMainTransformer())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer count) {
                            handleCount(count);
                        }

                        void handleCount(Integer count) {
                            view.setTotalCount(count);
                        }

                        // A failed remote count reaches no view call, so the previous total stays
                        // on screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }


}
