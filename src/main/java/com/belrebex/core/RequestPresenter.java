/*
 * Presenter that subscribes Rx streams on behalf of a LoadingView, shows and hides its loading
 * indicator around each request, and reports results through ResultCallback. Every subscription is
 * added to the inherited disposables, so detachView cancels all pending work. subscribe and
 * subscribeIo differ only in the transformer applied and in subscribeIo's early return when no
 * view is attached; the completable variants report success as onSuccess(null).
 */
package com.belrebex.core;

import com.belrebex.core.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class RequestPresenter<V extends LoadingView> extends BasePresenter<V> {


    /**
     * Used raw by the subscribe methods, which pass each emitted item as Object, so T is never
     * checked against the stream's element type.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(Throwable e);
    }

    public void subscribe(Observable<?> observable, ResultCallback callback) {
        subscribe(observable, callback, true);
    }

    /**
     * showConst decides whether loading is shown at subscription and hidden again on items, errors
     * or empty completion; the view is fetched through getView() at each callback, so it must stay
     * attached until the stream ends.
     */
    public void subscribe(Observable<?> observable, final ResultCallback callback, final boolean showConst) {
        if (showConst) {
            getView().showLoading();
        }
        // The observer is added to disposables so detachView disposes it and no callback fires
        // after detach.
        disposables.add(observable.compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    private boolean emitted;

                    @Override
                    public void onNext(Object result) {
                        // Loading is hidden on the first onNext, and later items still reach
                        // onSuccess. A stream that completes empty is handled in onComplete.
                        emitted = true;
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only an empty stream reaches this with emitted false: for items A, B
                        // then completion, onSuccess runs for A and B and nothing happens here;
                        // for an empty stream onSuccess(null) runs once.
                        if (!emitted) {
                            if (showConst) {
                                getView().hideLoading();
                            }
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                }));
    }


    public void subscribeIo(Observable<?> observable, ResultCallback callback) {
        subscribeIo(observable, callback, true);
    }

    /**
     * Background variant that never touches the loading indicator.
     */
    public void subscribeSilently(Observable<?> observable, ResultCallback callback) {
        subscribeIo(observable, callback, false);
    }

    /**
     * Completables default to no loading indicator; subscribeCompletableWithLoading shows one.
     */
    public void subscribeCompletable(io.reactivex.Completable completable, final ResultCallback callback) {
        subscribeCompletable(completable, callback, false);
    }

    public void subscribeCompletableWithLoading(io.reactivex.Completable completable, final ResultCallback callback) {
        subscribeCompletable(completable, callback, true);
    }

    public void subscribeIo(Observable<?> observable, final ResultCallback callback, final boolean showConst) {

        // Unlike subscribe, this returns without subscribing when no view is attached, so the
        // request is dropped rather than started.
        if (getView() == null) {
            return;
        }

        if (showConst) {
            getView().showLoading();
        }

        // Only the transformer differs from subscribe; the observer logic below is the same.
        disposables.add(observable.compose(RxTransformers.ioToWorkerTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    private boolean emitted;

                    @Override
                    public void onNext(Object result) {
                        emitted = true;
                        // hideLoading runs on every item, not only the first, so a stream of three
                        // items calls it three times.
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!emitted) {
                            if (showConst) {
                                getView().hideLoading();
                            }
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                }));
    }

    public void subscribeCompletable(io.reactivex.Completable completable, final ResultCallback callback, final boolean showConst) {
        if (showConst) {
            getView().showLoading();
        }
        disposables.add(completable.compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion carries no value, so success is reported as onSuccess(null).
                        if (showConst) {
                            getView().hideLoading();
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                }));
    }

    public void subscribeCompletableAlwaysLoading(io.reactivex.Completable completable, final ResultCallback callback) {
        // Same as subscribeCompletable with showConst true: loading is always shown and hidden on
        // either terminal event.
        getView().showLoading();
        disposables.add(completable.compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                }));
    }


    /**
     * Lets subclasses register their own subscriptions so detachView disposes them too.
     */
    protected void addSubscription(Disposable d) {
        disposables.add(d);
    }
}
