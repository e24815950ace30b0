/*
 * Keeps a floating call badge on screen while a phone meeting runs. onCreate loads the last saved
 * badge position from the "Setting" preferences into the FloatWindowManager singleton, shows the
 * window and starts its chronometer from the meeting's elapsed time. It also wires a click that
 * reopens the call screen and stops the service. onDestroy writes the singleton's position back
 * and removes the window. In between, EventBus status events either stop the service (status 0) or
 * merge member statuses into the stored member list.
 */
package com.belrebex.qoffice.biz.umeet.floating;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.permission.FloatPermissionUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.eventbus.PhoneStatusVoEvent;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingStore;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:  悬浮窗
 */
public class FloatService extends Service {


    private SharedPreferences prefs;
    private FloatWindowManager floatWindow;
    private Disposable clickDisposable;


    /**
     * Without overlay permission nothing is started and no error is raised.
     */
    public static void start(Context context) {
        if (FloatPermissionUtils.hasPermission(context)) {
            context.startService(new Intent(context, FloatService.class));
        }
    }

    public static void stop(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, FloatService.class);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matched by class name against running services, which lets FloatServiceRestart see whether
     * the badge is alive.
     */
    public static boolean isRunning(Context context) {
        return DensityUtils.isServiceRunning(context, FloatService.class.getName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            prefs = getSharedPreferences("Setting", Context.MODE_PRIVATE);

            EventBus.getDefault().register(this);

            floatWindow = FloatWindowManager.getInstance();

            // The defaults of 1000 and 250 apply only when nothing is saved;
            // FloatWindowManager.show treats values of 0 or below as unset.
            floatWindow.setX(prefs.getInt("x", 1000));
            floatWindow.setY(prefs.getInt("y", 250));

            // Must come before getFloatView, since show creates the view; if show throws, the
            // catch below stops the service.
            floatWindow.show(this);

            // RxView.clicks registers through CallFloatView's overridden setOnClickListener, so
            // only touches it judges to be taps arrive here.
            CallFloatView floatView = floatWindow.getFloatView();
            // Clicks are throttled to one per second
            clickDisposable = RxView.clicks(floatView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(_void -> {
                startActivity(GroupPhoneCallActivity.buildRenewCallIntent(FloatService.this));
                // Stopping runs onDestroy, which saves the position and removes the badge while
                // the call screen takes over.
                stopSelf();
            });
            floatView.setBase(PhoneMeetingUtils.getElapsedMillis());
            floatView.startTimer();
        } catch (final Exception e) {
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        prefs.edit().putInt("x", floatWindow.getX()).apply();
        prefs.edit().putInt("y", floatWindow.getY()).apply();
        if (clickDisposable != null) {
            clickDisposable.dispose();
            clickDisposable = null;
        }
        floatWindow.dismiss();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PhoneStatusVoEvent event) {
        if (event.meetingStatus == 0) {
            stopSelf();
        } else {
            PhoneMeetingStore.setPhoneStatusEvent(event);

            List<PhoneMemberVo> flist = PhoneMeetingStore.getGroupPhoneMembers(event.meetId);
            if (CollectionUtils.isEmpty(flist))
                return;

            // Each stored member takes role, connect status and forbidden flag from the first
            // status whose mobile equals its phone; members with no match keep their old values.
            for (int i = 0; i < flist.size(); i++) {
                for (int j = 0; j < event.statusList.size(); j++) {
                    if (flist.get(i).getPhone().equals(event.statusList.get(j).getMobile())) {
                        flist.get(i).setRole(event.statusList.get(j).getRole());
                        flist.get(i).setState(event.statusList.get(j).getConnectStatus());
                        flist.get(i).setisForbidden(event.statusList.get(j).getIsForbidden());
                        break;
                    }
                }
            }

        }
    }


}
