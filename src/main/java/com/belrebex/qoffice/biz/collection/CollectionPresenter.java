/*
 * Connects the collection screen to its data. It reads cached collections from the local store,
 * fetches pages and deletes items through the repository, and reports each result back to the view
 * on the main thread. The screen calls loadCollections first and loadPage(0) once the cache is
 * shown. Every subscription goes into one composite so that detach can cancel outstanding work and
 * drop the view reference.
 */
package com.belrebex.qoffice.biz.collection;

import android.content.Context;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.collection.data.local.CollectionLocalStore;
import com.belrebex.qoffice.biz.collection.repository.CollectionRepository;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class CollectionPresenter {

    private CollectionRepository  service;
    private CollectionListView    view;
    /**
     * Holds every subscription made here so detach can dispose them together.
     */
    private CompositeDisposable    disposable;
    private CollectionLocalStore localStore;

    public CollectionPresenter(CollectionListView view) {
        disposable = DisposableUtils.getOrCreateComposite(disposable);
        localStore = DbManager.getInstance().getCollectionDataManager();
        service = ManagerRegistry.getInstance().getCollectionManager();

        this.view = view;
    }

    public void loadCollections() {
        // Runs the cache query off the main thread and delivers the mapped list on it. An error,
        // including the one raised when no database session exists, hides loading and shows the
        // mapped message.
        disposable.add(localStore.queryAll().compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<List<CollectionVo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                        view.showError(msg);
                    });
                }
            }

            @Override
            public void onNext(List<CollectionVo> collectionVos) {
                handleCollections(collectionVos);
            }

            private void handleCollections(List<CollectionVo> collections) {
                view.hideLoading();
                view.showCollections(collections);
            }
        }));
    }

    /**
     * Fetches the page that starts at startTime. A value of 0 asks for the first page, and any
     * other value continues after the item with that collect time, so a call with 1500 appends to
     * the shown list.
     */
    public void loadPage(long startTime) {
        view.showLoading();
        disposable.add(service.loadCollectionList(startTime).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<CollectionListVo>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                        view.showError(msg);
                    });
                }
            }

            @Override
            public void onNext(CollectionListVo collectionListVo) {
                handlePage(collectionListVo);
            }


            private void handlePage(CollectionListVo collectionListVo) {
                view.hideLoading();
                // A start time of 0 requests the first page, which replaces the current list
                view.showPage(collectionListVo, startTime == 0);
            }
        }));
    }

    /**
     * Deletes remotely by unique id and removes the same object from the view only after the
     * completable finishes; on failure the item stays in the list.
     */
    public void deleteCollection(CollectionVo vo) {
        view.showLoading();
        disposable.add(service.deleteCollection(vo.getUniqueId()).compose(RxTransformers.completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

            @Override
            public void onComplete() {
                view.hideLoading();
                view.removeCollection(vo);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                        view.showError(msg);
                    });
                }
            }
        }));
    }

    public void forwardCollection(Context context, CollectionVo vo) {
        // Converts the collection into a forward message and opens the chat picker to send it.
        SelectChatActivity.startWithMessageSend(context, CoreHelper.toForwardMessage(vo), false);
    }

    public void detach() {
        // After this the view is null, so the null checks in onError skip UI work for any callback
        // that still arrives.
        DisposableUtils.disposeQuietly(disposable);
        view = null;
    }
}
