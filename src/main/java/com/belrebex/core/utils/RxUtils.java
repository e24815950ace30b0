package com.belrebex.core.utils;

import com.belrebex.core.util.RxTransformers;

import io.reactivex.ObservableTransformer;

/** Subscribes on the IO thread and observes on the main thread. */
public final class RxUtils {

    private RxUtils() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxTransformers.ioToMainTransformer();
    }
}
