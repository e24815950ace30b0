/*
 * Brings the floating call badge back during a phone meeting. restartIfInMeeting calls
 * countMembersByName for the stored meeting id and starts FloatService when the Integer result is
 * 1; in every other case it asks the data manager to refresh members. Created as a service, it
 * instead starts FloatService through checkLastMeeting when a call is in progress, then stops
 * itself. Both paths read meeting state from PhoneMeetingStore.
 */
package com.belrebex.qoffice.biz.umeet.floating;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingStore;
import com.belrebex.qoffice.biz.umeet.data2.PhoneMeetingMemberApi;

public class FloatServiceRestart extends Service {

    public static void restartIfInMeeting(final Context context) {

        // All three must hold: the badge service is running, a call is marked in progress and a
        // meeting id is stored; otherwise only the member refresh runs.
        if (FloatService.isRunning(context) && PhoneMeetingStore.isPhoneInProgress() && !TextUtils.isEmpty(PhoneMeetingStore.getPhoneMeetId())) {
            AppLogger.warn(" FloatServiceRestart ", "restart is floatService run" + FloatService.isRunning(context) + " isInLastMeeting " + (PhoneMeetingStore.isPhoneInProgress()) + " lastMeetid " + PhoneMeetingStore.getPhoneMeetId()
            );
            final PhoneMeetingMemberApi api = ManagerRegistry.getInstance().getUmeetDataManager();
            if (!TextUtils.isEmpty(PhoneMeetingStore.getPhoneMeetId())) {
                api.countMembersByName(PhoneMeetingStore.getPhoneMeetId(), new SafeCallback(context) {
                    @Override
                    public void onDataSuccess(Object o) {
                        // The result must be an Integer; the cast throws for any other type.
                        handleStatus((Integer) o);
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        // On failure no service is started; only the member refresh runs.
                        super.onException(errCode, errMsg);
                        ManagerRegistry.getInstance().getUmeetDataManager().refreshMembers();
                        AppLogger.warn("FloatServiceRestart", "exception");
                    }

                    public void handleStatus(Integer meetStaus) {
                        // Only a value of 1 starts FloatService; any other value refreshes
                        // members.
                        if (meetStaus == 1) {
                            context.startService(new Intent(context, FloatService.class));
                            AppLogger.warn("FloatServiceRestart", "start FloatService + meetStatus " + meetStaus);
                        } else {
                            ManagerRegistry.getInstance().getUmeetDataManager().refreshMembers();
                            AppLogger.warn("FloatServiceRestart", "clear meetstatus " + meetStaus);
                        }
                    }
                });
            }
        } else {
            ManagerRegistry.getInstance().getUmeetDataManager().refreshMembers();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the check happens as soon as the service is created.
        checkLastMeeting();
        super.onCreate();
    }


    public void checkLastMeeting() {

        // With no call in progress nothing is started and the service is left as it is.
        if (PhoneMeetingStore.isPhoneInProgress()) {
            restartService();
        }

    }

    @Override
    public void onDestroy() {
        AppLogger.debug("FloatServiceRestart", "onDestroy");
        super.onDestroy();
    }

    public void restartService() {
        try {
            // FloatService.start does nothing without overlay permission; in every case, including
            // an exception, this service stops itself right after.
            FloatService.start(this);
            this.stopSelf();
        } catch (final Exception e) {
            e.printStackTrace();
            this.stopSelf();
        }
    }

}
