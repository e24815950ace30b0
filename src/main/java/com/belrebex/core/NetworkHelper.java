/*
 * Connectivity checks against the application context, in a plain form and in forms that also fail
 * an Rx emitter with NetworkConnectionException when offline. The emitter variants return the same
 * boolean so a create block can stop early. showNetError posts the no-network toast through
 * ThreadUtils.runOnUiThread, and checkNetwork wraps the offline case as an Observable.
 */
package com.belrebex.core;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NetworkHelper {
    public boolean isThereInternetConnection() {
        return NetworkUtils.isNetworkAvailable(AppContext.getInstance());
    }

    public boolean isThereInternetConnection(ObservableEmitter emitter) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(AppContext.getInstance());
        if (!isConnected) {
            // The error is signalled before false is returned, so callers must not emit anything
            // further on this emitter.
            emitter.onError(new NetworkConnectionException());
        }
        return isConnected;
    }

    public boolean isThereInternetConnection(CompletableEmitter observer) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(AppContext.getInstance());
        if (!isConnected) {
            observer.onError(new NetworkConnectionException());
        }
        return isConnected;
    }

    public void showNetError() {
        ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(AppContext.getInstance(), AppContext.getInstance().getString(R.string.no_network)));
    }

    public Observable<AceException> checkNetwork() {
        if (!isThereInternetConnection()) {
            // Emits one AceException with code -80001 and never completes; when connected the
            // method returns null, so callers must check for null.
            return Observable.create((ObservableOnSubscribe<AceException>) emitter -> emitter.onNext(new AceException(-80001)));
        } else {
            return null;
        }
    }
}
