/*
 * Process-wide singleton that binds BleScanService and holds the current beacon filter and the set
 * of registered identifiers. It also runs two timers created with the instance: FilterTask every
 * scanInterval ms and LocateTask every 3000 ms, both starting 10 ms after construction. Call
 * initialize with a context before startScan, because binding uses the stored context.
 */
package com.privilin.sdk.locate;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.privilin.sdk.BeaconRangeCallback;
import com.privilin.sdk.BeaconRangeListener;
import com.privilin.sdk.LifecycleListener;

import java.util.Timer;

public class BleScanManager {

        private ServiceConnection connection;
        private Context context;
        /**
         * True only while a bindService call has succeeded and stopScan has not yet unbound it.
         */
        private boolean bound;

        BeaconRangeCallback statusListener;
        LifecycleListener listener;
        boolean filterSet;
        BeaconIdentifier filter;
        private Timer scanTimer;
        private int scanPeriod;
        private int scanInterval;
        boolean scanning;
        FilterModes registry;
        BeaconRangeListener reportCallback;
        BeaconRanker store;
        private Timer cleanupTimer;

        private static BleScanManager instance;

        /**
         * The timers start here, on the first getInstance call, so FilterTask and LocateTask
         * already run before initialize or startScan.
         */
        private BleScanManager() {

            this.context = null;

            this.bound = false;

            this.connection = new ScanServiceConnection(this);

            this.filterSet = false;
            this.scanning = false;

            this.scanPeriod = 5000;
            this.scanInterval = 1200;

            this.scanTimer = new Timer();
            scanTimer.scheduleAtFixedRate(new FilterTask(this), 10, this.scanInterval);

            this.registry = new FilterModes();

            this.cleanupTimer = new Timer();
            cleanupTimer.scheduleAtFixedRate(new LocateTask(this), 10, 3000);

            this.store = new BeaconRanker();

        }

        /**
         * Synchronized so that concurrent first calls create a single instance, and therefore a
         * single pair of timers.
         */
        public static synchronized BleScanManager getInstance() {

            if (instance == null) {

                instance = new BleScanManager();

            }

            return instance;

        }

        public void setScanInterval(int scanInterval) {

            this.scanInterval = scanInterval;

            // A Timer cannot change the period of a scheduled task, so the old timer is cancelled
            // and a new one runs FilterTask at the new rate. With 2000, the task runs 10 ms later
            // and then every 2000 ms.
            this.scanTimer.cancel();

            this.scanTimer = new Timer();

            this.scanTimer.scheduleAtFixedRate(new FilterTask(this), 10, this.scanInterval);

        }

        public void initialize(final Context context) {

            this.context = context;

            LocateManager.initialize(context);

        }

        public void setStatusListener(BeaconRangeCallback notifier) {
            this.statusListener = notifier;
        }

        public void startScan(final LifecycleListener notifier) {
            System.out.println("Start Scan Service!");

            this.listener = notifier;

            Intent intent = new Intent(this.context, BleScanService.class);

            // bindService reports whether binding started, and stopScan relies on this flag to
            // skip unbinding when it did not.
            this.bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

        }

        public void setFilter(BeaconIdentifier filter) {

            this.filter = filter;

            this.filterSet = true;

        }

        public void stopScan() {

            System.out.println("Stop Scan Service!");

            if (this.bound)  {

                this.context.unbindService(connection);

                this.bound = false;

                System.out.println("isScanServiceBind!");

            }
        }

        /**
         * The argument is ignored; the filter is always cleared.
         */
        public void clearFilter(BeaconIdentifier filter) {

            this.filter = null;

            this.filterSet = false;

        }

        public void register(BeaconIdentifier filter) {

            this.scanning = true;

            this.registry.add(filter);

        }

        public void unregister(BeaconIdentifier filter) {

            this.registry.remove(filter);

        // scanning turns false only once the registry holds no identifiers.
        if (this.registry.size() == 0) {

            this.scanning = false;

        }

        }

}
