package com.belrebex.qoffice.biz.clouddiskv2.upload;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs upload tasks first come, first served, at most MAX_RUNNING at a time. A task that ends,
 * with or without error, makes room for the next waiting one. Tasks report on the main thread, so
 * the queue is only touched there and from start/cancel.
 */
public class DefaultTaskScheduler implements TaskScheduler, UploadTask.UploadTaskListener {

    private static final int MAX_RUNNING = 2;

    private final ArrayDeque<UploadTask> waiting = new ArrayDeque<>();
    private final List<UploadTask> running = new ArrayList<>();

    @Override
    public synchronized void start(UploadTask uploadTask) {
        if (running.contains(uploadTask) || waiting.contains(uploadTask)) {
            return;
        }
        waiting.add(uploadTask);
        next();
    }

    @Override
    public synchronized boolean isBusy() {
        return !running.isEmpty() || !waiting.isEmpty();
    }

    @Override
    public synchronized void cancel(UploadTask uploadTask) {
        if (waiting.remove(uploadTask)) {
            return;
        }
        if (running.remove(uploadTask)) {
            uploadTask.cancel();
            next();
        }
    }

    @Override
    public void onError(UploadTask uploadTask, Throwable error) {
        onComplete(uploadTask);
    }

    @Override
    public synchronized void onComplete(UploadTask uploadTask) {
        if (running.remove(uploadTask)) {
            next();
        }
    }

    private synchronized void next() {
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            UploadTask task = waiting.poll();
            running.add(task);
            task.setListener(this);
            task.start();
        }
    }
}
