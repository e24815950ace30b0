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

    /**
     * Only a result whose isSuccess() is true passes its data on. Any other code becomes an
     * AceException carrying that code.
     */
    public static <T> s<ApiResult<T>, T> unwrapResult() {
        return upstream -> upstream.a(
                new io.reactivex.functions.Function<ApiResult<T>, o<T>>() {
                    @Override
                    public o<T> apply(ApiResult<T> apiResult) throws Exception {
                        return convert(apiResult);
                    }

                    o<T> convert(ApiResult<T> apiResult) {
                        if (apiResult.isSuccess()) {
                            return justObservable(apiResult.getData());
                        }
                        return o.a(new AceException(apiResult.getCode()));
                    }
                }
        ).b(
                io.reactivex.schedulers.Schedulers.b()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a()
        );
    }

    public static <T> s<T, T> ioToMainTransformer() {
        return upstream -> upstream.b(
                io.reactivex.schedulers.Schedulers.b()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a(),
                true
        );
    }

    public static <T> s<T, T> ioToWorkerTransformer() {
        return upstream -> upstream.b(
                workerScheduler()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a(),
                true
        );
    }

    /**
     * Builds the same chain as ioToMainTransformer, including the true argument.
     */
    public static <T> s<T, T> ioToMainDelayErrorTransformer() {
        return upstream -> upstream.b(
                io.reactivex.schedulers.Schedulers.b()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a(),
                true
        );
    }

    public static f_2 completableIoToMain() {
        return upstream -> upstream.b(
                io.reactivex.schedulers.Schedulers.b()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a()
        );
    }

    public static f_2 completableWorker() {
        return upstream -> upstream.b(
                workerScheduler()
        ).a(
                io.reactivex.android.schedulers.AndroidSchedulers.a()
        );
    }

    public static <T> n<T, T> maybeIoToMain() {
        return upstream -> upstream.b(io.reactivex.schedulers.Schedulers.b()).a(io.reactivex.android.schedulers.AndroidSchedulers.a());
    }

    /**
     * 仅切换到IO线程，不切换主线程
     */
    public static <T> s<T, T> ioTransformer() {
        // Unlike the other transformers, no main-thread step is added, so downstream code runs
        // wherever the upstream emits.
        return upstream -> upstream.b(io.reactivex.schedulers.Schedulers.b());
    }

    private static <T> o<T> justObservable(T t) {
        return o.a((q<T>) emitter -> {
            // An exception thrown by either call in the try block is handed to emitter.a(e)
            // instead of escaping the lambda.
            try {
                emitter.a(t);
                emitter.a();
            } catch (Exception e) {
                emitter.a(e);
            }
        });
    }

    public static List nullToEmptyList(List list){
        if(list == null){
            // Collections.emptyList() is immutable, so callers must not add to the result when the
            // input was null. A non-null list is returned as is.
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * Built from the executor of ThreadPoolManager.INSTANCE on each call.
     */
    public static u workerScheduler(){
        return io.reactivex.schedulers.Schedulers.a(ThreadPoolManager.INSTANCE.getExecutor());
    }

}
