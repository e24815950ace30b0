// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the worker for its background tasks. A task starts once its constructor has returned (the start is
// posted to the main thread first), runs on a worker thread, and its result goes to its callback.
package com.hpplay.task;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.callback.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskRunner {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    static void start(Callable<Object> work, ResultCallback callback, int requestId) {
        MAIN.post(() -> WORKER.execute(() -> {
            Object result;
            try {
                result = work.call();
            } catch (Exception e) {
                result = null;
            }
            if (callback != null) {
                final Object answer = result;
                MAIN.post(() -> callback.onResult(answer, requestId));
            }
        }));
    }
}
