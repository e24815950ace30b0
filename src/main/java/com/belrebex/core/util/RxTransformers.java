/*
 * Supplies reusable RxJava transformers that set the subscribe and observe threads, plus one that
 * unwraps ApiResult responses. Work goes to Schedulers.io() or to a scheduler built on
 * ThreadPoolManager's executor. Results come back on the Android main thread, except with
 * ioTransformer, which leaves them on the io thread. Several public methods only return another
 * transformer under a different name.
 */
package com.belrebex.core.util;

import com.belrebex.component.thread.pool.ThreadPoolManager;
import com.belrebex.core.exception.AceException;

import io.reactivex.CompletableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.List;

public class RxTransformers {

    public static <T> ObservableTransformer<ApiResult<T>, T> unwrapResult() {
        // flatMap turns each ApiResult into data or an error: code 0 emits getData(), and any
        // other code fails with an AceException carrying that code. The stream is subscribed on io
        // and observed on main.
        return upstream -> upstream.flatMap(
                new io.reactivex.functions.Function<ApiResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(ApiResult<T> apiResult) throws Exception {
                        return convert(apiResult);
                    }

                    Observable<T> convert(ApiResult<T> apiResult) {
                        if (apiResult.isSuccess()) {
                            return justObservable(apiResult.getData());
                        }
                        return Observable.error(new AceException(apiResult.getCode()));
                    }
                }
        ).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        );
    }

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        // The true argument is delayError, so an error reaches the main thread only after items
        // already queued.
        return upstream -> upstream.subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                true
        );
    }

    public static <T> ObservableTransformer<T, T> ioToWorkerTransformer() {
        // Subscribes on the pooled worker scheduler rather than io, but still delivers results on
        // the main thread.
        return upstream -> upstream.subscribeOn(
                workerScheduler()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                true
        );
    }

    public static <T> ObservableTransformer<T, T> ioToMainDelayErrorTransformer() {
        // Identical to ioToMainTransformer, delayError included.
        return upstream -> upstream.subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                true
        );
    }

    public static CompletableTransformer completableIoToMain() {
        return upstream -> upstream.subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        );
    }

    public static CompletableTransformer completableWorker() {
        return upstream -> upstream.subscribeOn(
                workerScheduler()
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        );
    }

    public static <T> MaybeTransformer<T, T> maybeIoToMain() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 仅切换到IO线程，不切换主线程
     */
    public static <T> ObservableTransformer<T, T> ioTransformer() {
        // With no observeOn, downstream operators and subscribers run on the io thread.
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> observableSchedulers() {
        // observableSchedulers, observableTransformer and applySchedulers all return
        // ioToMainTransformer(); ioSchedulers returns ioTransformer().
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioSchedulers() {
        return ioTransformer();
    }

    public static CompletableTransformer completableSchedulers() {
        return completableIoToMain();
    }

    public static CompletableTransformer completableTransformer() {
        return completableIoToMain();
    }

    public static CompletableTransformer ioToMain() {
        return completableIoToMain();
    }

    private static <T> Observable<T> justObservable(T t) {
        // A null payload emits no item and only completes, whereas Observable.just would reject
        // null; a successful ApiResult with null data therefore reaches subscribers as an empty
        // stream.
        return Observable.create((ObservableOnSubscribe<T>) emitter -> {
            // An exception thrown by either call in the try block is handed to emitter.onError(e)
            // instead of escaping the lambda.
            try {
                if (t != null) {
                    emitter.onNext(t);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static List nullToEmptyList(List list){
        if(list == null){
            // Collections.emptyList() is immutable, so callers cannot add to the list returned for
            // null.
            return Collections.emptyList();
        }
        return list;
    }

    public static Scheduler workerScheduler(){
        // Wraps ThreadPoolManager's executor in a new Scheduler on each call.
        return io.reactivex.schedulers.Schedulers.from(ThreadPoolManager.INSTANCE.getExecutor());
    }

}
