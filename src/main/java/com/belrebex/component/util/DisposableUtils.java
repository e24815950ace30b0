/*
 * Null-tolerant helpers for RxJava disposables: one disposes only a live disposable, and the other
 * returns the given composite, or a fresh one when it is null or already disposed.
 */
package com.belrebex.component.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableUtils {

    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static CompositeDisposable getOrCreateComposite(CompositeDisposable composite) {
        if (composite == null || composite.isDisposed()) {
            composite = new CompositeDisposable();
        }
        return composite;
    }

}
