// Stand-in for part of the Privilin beacon SDK: the client that configures one beacon. It runs
// ScanTask and ConnectTask (in the tree) on a worker thread against BleConfigClient, and
// ScanEventHandler hands their results to the callbacks.
package com.privilin.sdk.config;

import android.content.Context;
import android.os.Handler;

import com.privilin.sdk.ConfigCallback;
import com.privilin.sdk.ConnectCallback;
import com.privilin.sdk.locate.BeaconInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrivilinClient {
    final Handler handler;
    final BleConfigClient beaconService;
    volatile boolean busy;
    volatile boolean ready;
    ConnectCallback controller;
    ConfigCallback callback;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public PrivilinClient(Context context) {
        handler = new ScanEventHandler(this);
        beaconService = new BleConfigClient(context, handler);
    }

    void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void connect(BeaconInfo beacon, ConnectCallback connectCallback) {
        controller = connectCallback;
        setBusy(true);
        worker.execute(new ScanTask(this, beacon));
    }

    public void writeConfig(BeaconConfig config, ConfigCallback configCallback) {
        callback = configCallback;
        worker.execute(new ConnectTask(this, config));
    }

    public void disconnect() {
        setBusy(false);
        ready = false;
        worker.execute(beaconService::stop);
    }
}
