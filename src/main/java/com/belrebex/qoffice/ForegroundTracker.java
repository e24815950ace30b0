/*
 * Tracks whether the app is in the foreground across all activities through lifecycle callbacks. A
 * resume marks the app as foreground. If it comes back from the background with a logged-in user,
 * the resume also posts one of two foreground events. A pause clears foreground only if no
 * activity resumes within 500 ms, so moving between activities does not count as leaving. register
 * must be called with the Application before any of this runs, and the single static instance
 * holds the handler and the pending check.
 */
package com.belrebex.qoffice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.belrebex.core.ActivityTracker;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.eventbus.EventEntryForeground;
import com.belrebex.core.eventbus.EventEntryForegroundNotSave;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

  private Handler handler = new Handler();
  public static boolean foreground = false;
  public static boolean paused = true;
  private Runnable pendingRunnable;


  private static final ForegroundTracker instance = new ForegroundTracker();

  public static void register(Application application) {
    application.registerActivityLifecycleCallbacks(instance);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    paused = false;
    // Captured before the flag is set, so the events below fire only on the first resume after
    // going to the background.
    boolean wasBackground = !foreground;
    foreground = true;

    // Cancels the background check scheduled by the previous pause.
    if (this.pendingRunnable != null) {
      this.handler.removeCallbacks(this.pendingRunnable);
    }

    if (wasBackground && LoginDataManager.getInstance().isLoggedIn()) {
      // notSave chooses between the full return path (event, analytics and web status sync) and
      // the lighter event alone.
      if (!AppBaseActivity.notSave) {
        EventBus.getDefault().post(new EventEntryForeground());
        EventTracker.onEvent(AnalyticsEvents.APP_ENTER_FOREGROUND);
        ManagerRegistry.getInstance().getLoginManager().syncWebStatus();
      } else {
        EventBus.getDefault().post(new EventEntryForegroundNotSave());
      }
    }

    ActivityTracker.getInstance().setActivity(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    paused = true;

    if (this.pendingRunnable != null) {
      this.handler.removeCallbacks(this.pendingRunnable);
    }

    // For example, pausing A and resuming B 100 ms later cancels this runnable, so foreground
    // stays true.
    this.handler.postDelayed(this.pendingRunnable = () -> {
      if (foreground && paused) {
        foreground = false;
      }
    }, 500);


    // No activity counts as current between a pause and the next resume.
    ActivityTracker.getInstance().setActivity(null);
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

}
