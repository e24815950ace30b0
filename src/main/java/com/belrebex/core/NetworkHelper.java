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

    /**
     * Returns false after signalling NetworkConnectionException to the emitter, so the caller can
     * stop there without emitting anything else.
     */
    public boolean isThereInternetConnection(p emitter) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(AppContext.getInstance());
        if (!isConnected) {
            emitter.a(new NetworkConnectionException());
        }
        return isConnected;
    }

    public boolean isThereInternetConnection(b_2 observer) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(AppContext.getInstance());
        if (!isConnected) {
            observer.a(new NetworkConnectionException());
        }
        return isConnected;
    }

    public void showNetError() {
        // This is posted to the UI thread, so it can be called from any thread.
        ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(AppContext.getInstance(), AppContext.getInstance().getString(R.string.no_network)));
    }

    /**
     * Returns null when the network is available, so callers must null-check. When offline it
     * yields one AceException with code -80001.
     */
    public o<AceException> checkNetwork() {
        if (!isThereInternetConnection()) {
            return o.a((q<AceException>) emitter -> emitter.a(new AceException(-80001)));
        } else {
            return null;
        }
    }
}
