/*
 * Runs index work on one background HandlerThread, created on the first post, so posted tasks
 * execute in order, one at a time.
 */
package com.belrebex.core.search.index;

import android.os.Handler;
import android.os.HandlerThread;

public class IndexExecutor {
    private static volatile IndexExecutor instance;
    private HandlerThread thread;
    private Handler handler;
    private boolean stopped;

    private IndexExecutor() {
    }

    public static IndexExecutor getInstance() {
        if (instance == null) {
            synchronized (IndexExecutor.class) {
                if (instance == null) {
                    instance = new IndexExecutor();
                }
            }
        }
        return instance;
    }


    public synchronized void post(final Runnable r) {
        ensureThread();
        // After quit, this object stays stopped and silently drops posts. quit also clears the
        // singleton, so the next getInstance builds a new executor with a new thread.
        if (!stopped) {
            handler.post(r);
        }
    }


    protected void ensureThread() {
        if (thread == null && !stopped) {
            thread = new HandlerThread("search-handler-thread");
            thread.start();

            handler = new Handler(thread.getLooper());
        }
    }


    public synchronized void quit() {
        if (thread != null) {
            try {
                thread.quit();
            } catch (Throwable e) {
            }
        }

        handler = null;
        thread = null;
        instance = null;
        stopped = true;
    }


}
