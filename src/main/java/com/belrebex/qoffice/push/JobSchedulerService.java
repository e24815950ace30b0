/*
 * Ends each scheduled job without doing any work. onStartJob passes the job parameters to a
 * Handler on the service's thread and returns true, and the handler then calls jobFinished without
 * asking for a reschedule.
 */
package com.belrebex.qoffice.push;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
    private Handler handler = new Handler(msg -> {
        jobFinished((JobParameters) msg.obj, false);
        return true;
    });

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        handler.sendMessage(Message.obtain(handler, 1, jobParameters));
        // Returning true keeps the job open until the handler calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        handler.removeMessages(1);
        // Clears the pending finish message; returning false means a stopped job is not
        // rescheduled.
        return false;
    }
}
