/*
 * Counts steps from the accelerometer, using StepDetector, while running as a started and bound
 * service. onStep adds each detected increment to stepCount and passes the new total to the single
 * listener set through setStepListener. A Handler task runs immediately and then every five
 * minutes. Each run persists the count, resets it to zero when the calendar day changes, and every
 * sixth run also passes it to setGoal. stepCount can be raised by today's stored record on each
 * start command and by ServerStepsEvent values. A partial wake lock is held while the sensor is
 * registered, and turning the screen off re-registers the sensor.
 */
package com.belrebex.pedometer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.generator.StepsEntity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.pedometer.data.StepDataSource;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.data.StepRecordStore;
import com.belrebex.pedometer.holder.ServerStepsEvent;
import com.belrebex.pedometer.model.DayStartSteps;
import com.belrebex.pedometer.model.PedometerProfile;

import de.greenrobot.event.EventBus;

public class PedometerService extends Service implements com.belrebex.pedometer.StepListener {

    private final IBinder binder = new LocalBinder();
    private StepListener stepListener;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private StepSensorListener stepDetector;


    private int stepCount;
    private int tickCount = 0;
    private PedometerProfile profile;
    private long startDate;
    private StepDataSource stepDataStore;

    @Override
    public void onStep(int now) {
        // now is the increment from the detector; the listener always receives the running total.
        stepCount = stepCount + now;
        if (stepListener != null) {
            stepListener.onStepCountChanged(stepCount);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stepDataStore = StepManager.getInstance();
        startDate = DateUtils.getToday();
        profile = stepDataStore.getProfile();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The detector and accelerometer must exist before registerStepSensor uses them.
        setupDetector();
        // 注册step传感器
        registerStepSensor();
        createScreenOffReceiver();
        stepDetector.setStepListener(this);
        // The first periodic run is posted at once, so a record and a day-start entry are written
        // right after creation.
        schedulePeriodicTask();
        EventBus.getDefault().register(this);

        AppLogger.getLogger("service onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, and today's stored record can raise the in-memory count
        // but never lower it.
        StepsEntity stepsEntity = StepRecordStore.getInstance().loadRecord(DateUtils.getToday());
        if (stepsEntity != null && stepsEntity.getStepCount() > stepCount) {
            stepCount = stepsEntity.getStepCount();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On screen off the listener is dropped and re-added, which also releases and then
            // reacquires the wake lock.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                unregisterStepSensor();
                registerStepSensor();
            }
        }
    };

    private void createScreenOffReceiver() {
        IntentFilter intent = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intent);
    }

    private void setupDetector() {
        initDetector();
    }

    private void initDetector() {
        stepDetector = new StepDetector();
        accelerometer = sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);
        AppLogger.getLogger("initDetector TYPE_ACCELEROMETER");
    }

    Handler handler = new Handler();
    Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // The snapshot is written under "step_count_lash_time" on every run, before any reset.
            saveDayStartSteps(stepCount);

            long currentDate = DateUtils.getToday();
            // On a day change the old total is saved under the previous day, then counting
            // restarts from 0 for the new day.
            if (startDate != currentDate) {
                saveStepsForDate(startDate);
                stepCount = 0;
                startDate = currentDate;
                PrefsManager.getInstance().putIntSync("pedometerincstep", stepCount);
                AppLogger.getLogger("@@@@ service cross day");
            } else {
                // tickCount starts at 0, so setGoal runs on runs 0, 6, 12 and so on: at creation
                // and then about every 30 minutes.
                if (tickCount % 6 == 0) {
                    stepDataStore.setGoal(stepCount);
                    AppLogger.getLogger("@@@@ service uploadIncr stepCount : " + stepCount);
                }
                saveStepsForDate(currentDate);
                AppLogger.getLogger("@@@@ service insert stepCount : " + stepCount);
            }
            // The counter advances on day-change runs too, which shifts the next setGoal run.
            tickCount++;
            // 300000 ms is five minutes; each run schedules the next, and onDestroy removes the
            // pending run.
            handler.postDelayed(this, 300000);
        }
    };

    private void schedulePeriodicTask() {
        handler.post(periodicTask);
    }

    @Override
    public void onDestroy() {
        // Saves the final count under today's date before the sensor and handler are torn down.
        saveStepsForDate(DateUtils.getToday());
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(periodicTask);
        unregisterReceiver(screenOffReceiver);
        unregisterStepSensor();
        AppLogger.getLogger("service onDestroy");
        releaseWakeLock();

        super.onDestroy();
    }

    PowerManager.WakeLock wakeLock;

    private void registerStepSensor() {
        sensorManager.registerListener(stepDetector,
                accelerometer,
                SensorManager.SENSOR_DELAY_FASTEST);
        acquireWakeLock();
    }

    private void unregisterStepSensor() {
        sensorManager.unregisterListener(stepDetector);
        releaseWakeLock();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        PedometerService getService() {
            return PedometerService.this;
        }
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    public interface StepListener {
        void onStepCountChanged(int totalCount);
    }

    public void saveStepsForDate(long date) {
        // The background task saves stepCount as it was when the task was queued.
        final int count = stepCount;
        BackgroundExecutor.execute(() -> StepRecordStore.getInstance().saveRecord(date, count, profile.goal));
    }

    public int getStepCount() {
        return stepCount;
    }

    private void saveDayStartSteps(int count) {
        DayStartSteps dayStartSteps = new DayStartSteps();
        dayStartSteps.setSteps(count);
        dayStartSteps.setTime(System.currentTimeMillis());
        PrefsManager.getInstance().putObject("step_count_lash_time", dayStartSteps);
    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A new lock is created only when none is held, so repeated registrations do not stack
            // locks.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Setting the field to null lets the next registration acquire a fresh lock.
            wakeLock = null;
        }
    }

    /**
     * An ServerStepsEvent value can only raise the count, never lower it.
     */
    public void onEventMainThread(ServerStepsEvent intCell) {
        if (stepCount < intCell.getValue()) {
            stepCount = intCell.getValue();
        }
    }

}
