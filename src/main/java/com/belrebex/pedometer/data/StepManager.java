/*
 * Counts the user's daily steps from the hardware step counter, keeps them in PrefsManager keys
 * and a day-indexed StepRecordStore, and exchanges step totals, targets, leaderboards, praise and
 * share links with the step server. A sensor type stored under "step_sensor_type" picks the path:
 * decideDetectorType probes the counter once and stores 2 when a reading arrives or 1 otherwise,
 * and type 2 turns on a ten-minute repeating broadcast alarm. Today's count is the counter reading
 * minus a per-day baseline under "step_day_start"; queryTodaySteps maintains that baseline,
 * records the result and throttles uploads through setGoal. syncWeekData merges eight local days
 * with server data, keeping the larger value per day and pushing whichever side is behind.
 * Blocking server calls run on BackgroundExecutor or on whatever thread subscribes to the returned
 * Observables.
 */
package com.belrebex.pedometer.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.generator.StepsEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.AppVersion;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UserSession;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.holder.GoalChangedEvent;
import com.belrebex.pedometer.holder.MetricPair;
import com.belrebex.pedometer.holder.ServerStepsEvent;
import com.belrebex.pedometer.model.DayStartSteps;
import com.belrebex.pedometer.model.PedometerItem;
import com.belrebex.pedometer.model.PedometerProfile;
import com.belrebex.pedometer.model.PraiseMeUser;
import com.belrebex.pedometer.model.TotalInfo;
import com.belrebex.pedometer.model.WeekData;
import com.belrebex.pedometer.protocol.ClientInfo;
import com.belrebex.pedometer.protocol.DayData;
import com.belrebex.pedometer.protocol.LeaderboardParam;
import com.belrebex.pedometer.protocol.Result;
import com.belrebex.pedometer.protocol.ShareParam;
import com.belrebex.pedometer.protocol.StepClient;
import com.belrebex.pedometer.protocol.StepDailyDataParam;
import com.belrebex.pedometer.protocol.StepData;
import com.belrebex.pedometer.protocol.StepDataList;
import com.belrebex.pedometer.protocol.StepInfo;
import com.belrebex.pedometer.protocol.StepPraiseMe;
import com.belrebex.pedometer.protocol.StepPraiseTo;
import com.belrebex.pedometer.protocol.StepPraiseUser;
import com.belrebex.pedometer.protocol.StepUserInfo;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.CountProvider;
import com.belrebex.router.RouterApis.OrgInfoProvider;
import com.belrebex.router.model.OrgInfo;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton; apart from the two flags below, its state lives in PrefsManager keys and
 * StepRecordStore, so every method that touches those keys shares state with every other caller.
 */
public class StepManager extends NetworkHelper implements StepDataSource {
    /**
     * Delay before createRepeatAlarm actually schedules the alarm.
     */
    private static final long FOUR_SECONDS = 4000;
    /**
     * How long decideDetectorType and getStepByDetector wait for a first counter reading before
     * giving up.
     */
    private static final long ONE_SECOND = 1000;

    /**
     * Upper bound applied to uploaded and reported daily counts; it is public, static and not
     * final, so other code can change it at runtime.
     */
    public static int maxStepPerUpload = 100000;
    /**
     * Steps per second; if the counter has risen faster than this since the previous snapshot,
     * queryTodaySteps treats the rise as invalid and rebases today's baseline.
     */
    private static final int STEP_INVALID_SPEED = 8;
    /**
     * Minimum gap between uploads triggered from queryStepCount, tracked in
     * "step_rank_upload_time".
     */
    private static final long TWO_MINUTE = 120 * 1000;
    /**
     * Period of the repeating broadcast alarm.
     */
    private static final long TEN_MINUTE = 10 * 60 * 1000;
    /**
     * Minimum gap between uploads triggered from uploadStepsIfDue, tracked in "step_upload_time".
     */
    private static final long TWENTY_FIVE_MINUTE = 25 * 60 * 1000;
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000, which fits in an int, so the int arithmetic does not
     * overflow before widening to long.
     */
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000;
    /**
     * Returned by getStepTotal when no goal, or a goal of 0, is stored.
     */
    private static final int DEFAULT_TARGET = 8000;

    private static StepManager instance = null;

    /**
     * Set when decideDetectorType receives a valid reading; nothing here sets it back to false.
     */
    private boolean detectorActive = false;
    /**
     * Makes createRepeatAlarm schedule at most once per process. It is set before the delayed task
     * runs.
     */
    private boolean repeatAlarmSet = false;

    private StepManager() {
    }

    /**
     * Creates the instance on first use; the second null check under the class lock stops two
     * threads that both saw null from each building one.
     */
    public static StepManager getInstance() {
        if (instance == null) {
            synchronized (StepManager.class) {
                if (instance == null) {
                    instance = new StepManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs uploadIncrementSteps for the given daily count on a background thread; it does not
     * change any goal, and the returned error code is discarded.
     */
    @Override
    public void setGoal(int todaySteps) {
        BackgroundExecutor.execute(() -> uploadIncrementSteps(todaySteps));
    }

    /**
     * Uploads today's cumulative count only when it has grown past the last uploaded value in
     * "pedometerincstep". Example: last 3000, today 4200 gives incr 1200, so 4200 is sent. It
     * returns the server code, or -1 when nothing was sent.
     */
    private int uploadIncrementSteps(int todaySteps) {
        int errorCode = -1;
        // "pedometerincstep" is zeroed by saveDayStartSteps at each new day and overwritten with
        // the server count by syncWeekData.
        int lastStep = PrefsManager.getInstance().getInt("pedometerincstep");
        int incr = todaySteps - lastStep;
        String log = "@@@@" + "uploadIncr" + " lastStep:" + lastStep + "  uploadStep:" + todaySteps + "  incr:" + incr;
        AppLogger.getLogger(log);
        if (incr > 0) {
            int uploadStep = todaySteps;
            // Only the sent value is capped: with 150000 today the server gets 100000, but 150000
            // is stored on success, so later calls upload nothing until the count passes 150000.
            if (uploadStep > maxStepPerUpload) {
                uploadStep = maxStepPerUpload;
            }
            StepInfo stepInfo = buildStepInfo(uploadStep);
            String log1 = "@@@@" + "uploadIncr" + " step " + " time:" + DateUtils.formatFullTime(stepInfo.getTime()) + "  step:" + uploadStep;
            AppLogger.getLogger(log1);
            ClientInfo clientInfo = buildClientInfo();
            errorCode = StepClient.get().uploadStepByTime(stepInfo, clientInfo);
            if (errorCode == 0) {
                String logSuccess = "@@@@" + "uploadIncr success " + " time:" + stepInfo.getTime() + "  step:" + uploadStep;
                PrefsManager.getInstance().putIntSync("pedometerincstep", todaySteps);

                // "step_upload_time" advances only for sensor type 2; uploadStepsIfDue reads it to
                // space out counter-driven uploads.
                if (clientInfo.getSensorType() == 2) {
                    PrefsManager.getInstance().putLongSync("step_upload_time", System.currentTimeMillis());
                }
                AppLogger.getLogger(logSuccess);
            } else {
                String logFailed = "@@@@" + "uploadIncr failed " + " time:" + stepInfo.getTime() + "  step:" + uploadStep + "  code:" + errorCode;
                AppLogger.getLogger(logFailed);
            }
            return errorCode;
        } else if (incr < 0) {
            // A count below the last upload usually means the count was reset. For type 1 the
            // marker is cleared so the next positive count uploads again; other types keep waiting
            // until the old value is exceeded.
            int sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", 0);
            if (1 == sensorType) {
                PrefsManager.getInstance().putIntSync("pedometerincstep", 0);
                String logCLear = "@@@@" + "uploadIncr clear lastStep";
                AppLogger.getLogger(logCLear);
            }
        }
        return errorCode;
    }

    /**
     * Sends one day's count with that day's timestamp; syncWeekData uses it for past days where
     * the local count beats the server. No local state changes, and the outcome is only logged.
     */
    public void uploadStepByDay(int step, long time) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int errorCode;
                StepInfo stepInfo = buildStepInfoAt(step, time);
                String log = "@@@@" + "uploadStepByDay step " + " time:" + time + "  step:" + step;
                AppLogger.getLogger(log);
                ClientInfo clientInfo = buildClientInfo();
                errorCode = StepClient.get().uploadStepByTime(stepInfo, clientInfo);
                if (errorCode == 0) {
                    String logSuccess = "@@@@" + "uploadStepByDay success " + " time:" + time + "  step:" + step;
                    AppLogger.getLogger(logSuccess);
                } else {
                    String logFailed = "@@@@" + "uploadStepByDay failed " + " time:" + time + "  step:" + step + "  code:" + errorCode;
                    AppLogger.getLogger(logFailed);
                }
            }
        });
    }

    /**
     * Stamps the current time; buildStepInfoAt overrides it for past days.
     */
    private StepInfo buildStepInfo(int todaySteps) {
        StepInfo stepInfo = new StepInfo();
        stepInfo.setStep(todaySteps);
        stepInfo.setTime(System.currentTimeMillis());
        return stepInfo;
    }

    private StepInfo buildStepInfoAt(int todaySteps, long date) {
        StepInfo stepInfo = buildStepInfo(todaySteps);
        stepInfo.setTime(date);
        return stepInfo;
    }

    /**
     * Collects device and app details sent with every step upload. An undecided sensor type is
     * sent as 0 here, while other readers default to -1 or 1.
     */
    private ClientInfo buildClientInfo() {
        ClientInfo clientInfo = new ClientInfo();
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", 0);
        clientInfo.setDeviceId(telephonyManager.getDeviceId());
        clientInfo.setSensorType(sensorType);
        clientInfo.setAppVersion(AppVersion.getVersionName());
        clientInfo.setOsVersion(Build.VERSION.RELEASE);
        clientInfo.setOs("android_" + Build.DISPLAY);
        return clientInfo;
    }

    /**
     * Fetches one leaderboard page on a background thread and hands it to dispatchLeaderboard,
     * which delivers on the main handler.
     */
    public void loadLeaderboard(LeaderboardParam param, DataCallback<List<PedometerItem>> callback) {
        BackgroundExecutor.execute(() -> {
            StepDataList stepDataList = new StepDataList();
            Result result = new Result();
            int code = StepClient.get().getLeaderboard(param, stepDataList, result);
            // Rank of the first entry on the page minus one; page 2 with size 20 gives offset 40,
            // so the entries are ranked 41 onward.
            int offset = param.getPageIndex() * param.getPageSize();
            dispatchLeaderboard(offset, stepDataList, code, callback);

            // Only type 3 requests, and only on success, also broadcast the caller's percentage
            // and position over EventBus.
            if (code == 0 && param.getType() == 3) {
                MetricPair metricPair = new MetricPair(stepDataList.getPercentage(), stepDataList.getMyPosition());
                EventBus.getDefault().post(metricPair);
            }
        });
    }

    /**
     * Synchronized, and uploads synchronously on the caller's thread. On a new day it refreshes
     * through queryTodaySteps for type 2; on the same day it uploads at most once every two
     * minutes. A todaySteps of -1 means no count is given, and nothing is uploaded.
     */
    @Override
    public synchronized void queryStepCount(int todaySteps, DataCallback<Integer> callback) {
        DayStartSteps lastTime =
                (DayStartSteps) PrefsManager.getInstance().getObject("step_count_lash_time", DayStartSteps.class);
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        if (lastTime != null) {
            calendar.setTimeInMillis(lastTime.getTime());
        } else {
            // With no snapshot, a time one week back is used; its day of month always differs from
            // today's, so the new-day branch runs.
            calendar.setTimeInMillis(currentTime - WEEK);
        }
        // Only the day of month is compared, so a snapshot from exactly one calendar month earlier
        // on the same date counts as the same day.
        int lastProcessDay = calendar.get(Calendar.DATE);
        calendar.setTimeInMillis(currentTime);
        int currentDay = calendar.get(Calendar.DATE);
        AppLogger.getLogger("getLeaderboard uplpadStep" + " lastProcessDay : " + lastProcessDay + " currentDay : " + currentDay);
        if (currentDay != lastProcessDay) {
            int sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", -1);
            AppLogger.getLogger("currentDay != lastProcessDay getLeaderboard sensorType:" + sensorType);
            // queryTodaySteps stores a new snapshot with the current time, so the next call here
            // takes the same-day branch.
            if (sensorType == 2) {
                AppLogger.getLogger("processStepCount(null)");
                queryTodaySteps(callback);
            }
        } else {
            long lastUploadTime = PrefsManager.getInstance().getLongWithDefault("step_rank_upload_time", 0L);
            if (todaySteps !=-1 && currentTime - lastUploadTime > TWO_MINUTE) {
                int errorCode = uploadIncrementSteps(todaySteps);
                AppLogger.getLogger("getLeaderboard uplpadStep" + " lastUploadTime : " + lastUploadTime + " currentTime : " + currentTime + " result : " + errorCode);
                if (errorCode == 0) {
                    // The timestamp advances only on success, so a failed upload is retried on the
                    // next call even within two minutes.
                    PrefsManager.getInstance().putLongSync("step_rank_upload_time", System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Shows a toast when an earlier probe stored type 1, with one of two message arguments chosen
     * by DensityUtils.hasStepSensorApi().
     */
    @Override
    public void init(Context context) {
        PrefsManager pref = PrefsManager.getStore();
        int sensorType = pref.getIntWithDefault("step_sensor_type", -1);
        if (sensorType == 1) {
            String str = context.getString(R.string.step_sensor_not_support, "系统");
            if (DensityUtils.hasStepSensorApi()) {
                str = context.getString(R.string.step_sensor_not_support, "设备");
            }
            ToastUtils.showToast(context, str);
        }
    }

    /**
     * Decides and stores the sensor type on the worker scheduler. The one-second sleep blocks that
     * worker thread while sensor events arrive through the listener.
     */
    public Completable decideDetectorType(final Context context) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            PrefsManager pref = PrefsManager.getStore();
            int decided = pref.getIntWithDefault("step_sensor_type", -1);
            // not decided yet, or no sensor found before: probe the step counter sensor again
            if (decided == -1 || decided == 1) {
                if (DensityUtils.hasStepSensorApi()) {
                    final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                    if (detectorSensor != null) {
                        final SensorEventListener listener = new SensorEventListener() {
                            @Override
                            public void onSensorChanged(SensorEvent event) {
                                int step = (int) event.values[0];
                                // A reading counts only when it converts to a non-negative int
                                // below Integer.MAX_VALUE; the listener unregisters after its
                                // first event either way.
                                if (step >= 0 && step < Integer.MAX_VALUE) {
                                    detectorActive = true;
                                    PrefsManager.getStore().putIntSync("step_sensor_type", 2);
                                    createRepeatAlarm();
                                }
                                sensorManager.unregisterListener(this);
                                String logStr = "@@@@@" + " unregisterListener SensorEventListener decideDetectorType step:" + step;
                                AppLogger.getLogger(logStr);
                            }

                            @Override
                            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                            }
                        };
                        sensorManager.registerListener(listener, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
                        String logStr = "@@@@@" + " registerListener SensorEventListener " + "decideDetectorType";
                        AppLogger.getLogger(logStr);
                        // The listener flips detectorActive from a different thread during this
                        // sleep; only a reading within about one second prevents the type-1
                        // fallback below.
                        SystemClock.sleep(ONE_SECOND);
                        // No valid reading in time: the device is recorded as type 1 and the
                        // listener is removed.
                        if (!detectorActive) {
                            PrefsManager.getStore().putIntSync("step_sensor_type", 1);
                            sensorManager.unregisterListener(listener, detectorSensor);
                            String logStr1 = "@@@@@" + " unregisterListener SensorEventListener" + " decideDetectorType isActive timeout";
                            AppLogger.getLogger(logStr1);
                        }
                    } else {
                        pref = PrefsManager.getStore();
                        pref.putIntSync("step_sensor_type", 1);
                    }
                } else {
                    pref = PrefsManager.getStore();
                    pref.putIntSync("step_sensor_type", 1);
                }
            } else if (decided == 2) {
                createRepeatAlarm();
            }
            // Completes on every path, including timeout and missing sensor, so subscribers never
            // see an error from this Completable.
            emitter.onComplete();
        }).subscribeOn(RxTransformers.workerScheduler());
    }

    /**
     * Has an effect only for type 2, and only the first time createRepeatAlarm runs in this
     * process.
     */
    public void restartAlarmIfStepDetector() {
        int sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", -1);
        if (sensorType == 2) {
            createRepeatAlarm();
        }
    }

    /**
     * Sends a praise for another user in the current org and emits that user's id on success, or
     * AceException with the server code. The call runs on the subscribing thread.
     */
    public Observable<String> praiseUser(String otherUserId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            StepPraiseTo obj = new StepPraiseTo();
            obj.setUid(otherUserId);
            obj.setOrgId(ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgId());
            Result result = new Result();
            int code = StepClient.get().praiseOtherUser(obj, result);
            if (code == 0) {
                emitter.onNext(otherUserId);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    /**
     * Emits one page of users who praised the caller, converted from the protocol objects, or
     * NetworkConnectionException when offline, checked before calling the server.
     */
    public Observable<List<PraiseMeUser>> fetchPraiseMeList(long timestamp, int pageIndex) {
        return Observable.create((ObservableOnSubscribe<List<PraiseMeUser>>) emitter -> {
            if (isThereInternetConnection()) {
                StepPraiseUser obj = new StepPraiseUser();
                obj.setPageIndex(pageIndex);
                obj.setTimestamp(timestamp);
                ArrayList<StepPraiseMe> stepPraiseMeList = new ArrayList<>();
                Result result = new Result();
                int code = StepClient.get().getPraiseMeList(obj, stepPraiseMeList, result);
                if (code == 0) {
                    ArrayList<PraiseMeUser> list = new ArrayList<>();
                    for (StepPraiseMe stepPraiseMe : stepPraiseMeList) {
                        PraiseMeUser praiseMeUser = new PraiseMeUser();
                        praiseMeUser.transformFromNet(stepPraiseMe);
                        list.add(praiseMeUser);
                    }
                    emitter.onNext(list);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Builds a share request from the current user, current org and app and OS details, and emits
     * the share URL returned by the server.
     */
    public Observable<String> shareSteps(int rank, int step, int shareType) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection()) {
                ShareParam param = new ShareParam();
                OrgInfo orgInfo = ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgInfo();
                param.setUid(UserSession.getInstance().getUserId());
                param.setName(UserSession.getInstance().getMyName());
                param.setOrgId(orgInfo.getId());
                param.setOrgName(orgInfo.getName());
                param.setPosition(rank);
                param.setStep(step);
                param.setOrgType(AppUrls.orgTypeCode);
                param.setAppVersionCode(AppVersion.getVersionCode());
                param.setAppVersionName(AppVersion.getVersionName());
                param.setShareTo(shareType);
                param.setPageIndex("1.1");
                param.setOs("android_" + Build.DISPLAY);
                param.setOsVersion(Build.VERSION.RELEASE);

                StringHolder shareUrlHolder = new StringHolder();
                Result result = new Result();

                int code = StepClient.get().getShareStepUrl(param, shareUrlHolder, result);
                if (code == 0) {
                    String shareUrl = shareUrlHolder.getValue();
                    emitter.onNext(shareUrl);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Fetches the step target from the server, emits it, then posts GoalChangedEvent and stores it
     * under "step_goal".
     */
    public Observable<Integer> fetchStepTarget() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            LongHolder longHolder = new LongHolder();
            Result result = new Result();
            int code = StepClient.get().getUserStepTarget(longHolder, result);
            if (code == 0) {
                // The server value is a long and is narrowed to int.
                int target = (int) longHolder.getValue();
                emitter.onNext(target);
                emitter.onComplete();
                // These run after onNext, so a subscriber that reads getStepTotal inside onNext
                // still sees the previous stored goal.
                EventBus.getDefault().post(new GoalChangedEvent(target));
                PrefsManager.getInstance().putIntSync("step_goal", target);
            } else {
                emitter.onError(new AceException(code));
            }
        });
    }

    /**
     * Sends the given target to the server and emits the result code, which is 0 on success; the
     * local "step_goal" is not changed here.
     */
    @Override
    public Observable<Integer> loadStepCount(int target) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if (isThereInternetConnection()) {
                Result result = new Result();
                int code = StepClient.get().setUserStepTarget(target, result);
                if (code == 0) {
                    emitter.onNext(code);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Schedules a wake-up broadcast every ten minutes, four seconds after the first call; later
     * calls in the same process return immediately.
     */
    private void createRepeatAlarm() {
        if (repeatAlarmSet) {
            return;
        }
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent("com.belrebex.qoffice.biz.step.counter");
                // The fixed request code and FLAG_UPDATE_CURRENT resolve to the same PendingIntent
                // each time, so cancel clears any alarm left from earlier before setRepeating.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), 100001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
                // The first trigger time is the current time, so the broadcast fires at once and
                // then every ten minutes.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), TEN_MINUTE, pendingIntent);
                String logStr = "@@@@" + "createRepeatAlarm";
                AppLogger.getLogger(logStr);
            }
        }, FOUR_SECONDS);
        repeatAlarmSet = true;
    }

    /**
     * Reads the step counter once and reports the value through the callback, or onException(-1,
     * "") for an out-of-range value or no reading within one second.
     */
    public void getStepByDetector(final DataCallback<Integer> callback) {
        // Each call keeps its own flag.
        final AtomicBoolean gotStep = new AtomicBoolean(false);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final SensorManager sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
                // TYPE_STEP_COUNTER reports a float count of steps since the last reboot, so the
                // value only tells today's steps once a baseline is subtracted.
                final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                final SensorEventListener listener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        gotStep.set(true);
                        int step = (int) event.values[0];
                        if (step >= 0 && step < Integer.MAX_VALUE) {
                            callback.onDataReceived(step);
                        } else {
                            callback.onException(-1, "");
                        }
                        sensorManager.unregisterListener(this);
                        String logStr = "@@@@@" + " unregisterListener SensorEventListener getStepByDetector step:" + step;
                        AppLogger.getLogger(logStr);
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                String logStr = "@@@@@" + " registerListener SensorEventListener " + "getStepByDetector";
                AppLogger.getLogger(logStr);
                // Timeout check on the ThreadUtils handler; if a reading already set gotStep, this
                // does nothing.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!gotStep.get()) {
                            callback.onException(-1, "");
                            sensorManager.unregisterListener(listener);
                            String logStr1 = "@@@@@" + " unregisterListener SensorEventListener" + " getStepByDetector hasGetStep timeout";
                            AppLogger.getLogger(logStr1);
                        }
                    }
                }, ONE_SECOND);
            }
        });
    }

    // steps 数据库中存储的最后更新结果
    @Override
    public synchronized void queryTodaySteps(final DataCallback<Integer> callback) {
        // Computes today's steps as counter minus baseline, repairs the baseline after reboots,
        // stale records or implausible jumps, stores the result in StepRecordStore and posts it.
        // On sensor failure it posts the stored count or 0.
        AppLogger.getLogger("processStepCount");
        // Read before the asynchronous sensor call; it serves both to repair the baseline and as
        // the value posted on sensor failure.
        final StepsEntity steps = StepRecordStore.getInstance().loadRecord(DateUtils.getTodayStart());
        getStepByDetector(new SafeCallback<Integer>(null) {
            @Override
            public void onDataSuccess(Integer step) {
                int callbackStep;
                int todaySteps = 0;
                // The previous snapshot is read before saveLastStepCount overwrites it, so the
                // speed check below compares against the prior call.
                DayStartSteps dayStartSteps = (DayStartSteps) PrefsManager.getInstance().getObject("step_count_lash_time", DayStartSteps.class);
                saveLastStepCount(step);

                // When logged out, the snapshot is still saved but no result is posted to the
                // callback.
                if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                    String logStr = "@@@@" + " is logout";
                    AppLogger.getLogger(logStr);
                    return;
                }

                DayStartSteps daySteps = (DayStartSteps) PrefsManager.getInstance().getObject("step_day_start", DayStartSteps.class);
                if (daySteps != null) {
                    String logStr = "@@@@" + "dayStartSteps" + " steps:" + daySteps.getSteps() + "  time:" + daySteps.getTime();
                    AppLogger.getLogger(logStr);
                }
                long today = DateUtils.getTodayStart();
                String logStr = "@@@@" + " today : " + today;
                AppLogger.getLogger(logStr);
                // The baseline counts only if it was stored for today's start; otherwise the else
                // branch starts a new day.
                if (daySteps != null && daySteps.getTime() == today) {
                    int step2 = daySteps.getSteps();
                    // Despite its name, this first holds steps since the baseline; after
                    // resolveStartSteps it holds the baseline itself.
                    todaySteps = step - step2;
                    if (todaySteps == 0) {
                        postStepResult(callback, todaySteps);
                        return;
                    }
                    if (steps != null) {
                        String logStr1 = "@@@@" + " steps:" + steps.getStepCount() + "   date:" + DateUtils.getTodayStart();
                        AppLogger.getLogger(logStr1);
                    }
                    // Returns a possibly corrected baseline, or Integer.MAX_VALUE after posting
                    // the result itself.
                    todaySteps = resolveStartSteps(todaySteps, steps, step, callback, step2);
                    // Integer.MAX_VALUE: the result has already been posted
                    if (todaySteps == Integer.MAX_VALUE) {
                        return;
                    } else {
                        String logStr1 = "@@@@" + " startSteps:" + todaySteps;
                        AppLogger.getLogger(logStr1);
                        DayStartSteps lashTime = dayStartSteps;
                        if (lashTime != null) {
                            int lastSteps = lashTime.getSteps();
                            long lastTime = dayStartSteps.getTime();
                            // Example: previous snapshot 1000 steps 60 s ago and counter 2000
                            // gives 1000 / 60 = 16 steps per second, above 8, so the baseline is
                            // rebased.
                            int secondSteps = step - lastSteps;
                            long currentTime = System.currentTimeMillis();
                            long dur = (currentTime - lastTime) / 1000;
                            if (dur > 0L) {
                                long secondSpeed = (int) (secondSteps / dur);
                                String logStr2 = "@@@@" + " lastSteps:" + lastSteps + "  lastTime" + lastTime + "  step:" + step + "  currentTime:" + currentTime;
                                AppLogger.getLogger(logStr2);
                                // Rebasing to counter minus stored count keeps today equal to the
                                // stored value; with no record, baseline = counter makes today 0.
                                if (secondSpeed > STEP_INVALID_SPEED) {
                                    if (steps != null) {
                                        todaySteps = step - steps.getStepCount();
                                        String logStr3 = "@@@@reset secondSteps > STEP_INVALID_SPEED 1 dayStartSteps : " + todaySteps;
                                        AppLogger.getLogger(logStr3);
                                    } else {
                                        todaySteps = step;
                                        String logStr3 = "@@@@reset secondSteps > STEP_INVALID_SPEED 2 dayStartSteps : " + todaySteps;
                                        AppLogger.getLogger(logStr3);
                                    }
                                }
                            }
                        }
                        // Writes the baseline back only when it changed, so later calls start from
                        // the corrected value.
                        if (todaySteps != daySteps.getSteps()) {
                            daySteps.setSteps(todaySteps);
                            PrefsManager.getInstance().putObject("step_day_start", daySteps);
                            String logStr2 = "@@@@reset dayStartSteps : " + todaySteps;
                            AppLogger.getLogger(logStr2);
                        }
                        // Example: counter 15000, baseline 9000 gives 6000, capped at
                        // maxStepPerUpload.
                        callbackStep = step - todaySteps;
                        if (callbackStep > maxStepPerUpload) {
                            callbackStep = maxStepPerUpload;
                        }
                        int target = getStepTotal();
                        // The record keeps today's count with the current goal, defaulting to 8000
                        // through getStepTotal.
                        StepRecordStore.getInstance().saveRecord(today, callbackStep, target);
                        String logStr2 = "@@@@" + "processStepCount insert DbStepsManager" + " : " + callbackStep;
                        AppLogger.getLogger(logStr2);
                        postStepResult(callback, callbackStep);
                        // Uploads through setGoal only if 25 minutes have passed since the last
                        // successful type-2 upload.
                        uploadStepsIfDue(callbackStep);
                    }
                } else {
                    int startSteps = step;
                    // The current counter reading becomes today's baseline, so today starts at 0;
                    // the upload marker is zeroed too.
                    saveDayStartSteps(today, startSteps);
                    int todaySteps1 = 0;
                    postStepResult(callback, todaySteps1);
                }
            }

            @Override
            public void onException(int errorCode, String message) {
                // Without a sensor reading, the last stored count for today is reported, or 0 if
                // none.
                int curStep = steps != null ? steps.getStepCount() : 0;
                postStepResult(callback, curStep);
            }
        });
    }

    /**
     * Emits today's count: type 1, or no stored type, reads the stored record directly; other
     * types take a live sensor reading through queryTodaySteps and emit when its callback fires.
     */
    public Observable<Integer> getTodaySteps() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if (PrefsManager.getStore().getIntWithDefault("step_sensor_type", 1) == 1) {
                final StepsEntity steps = StepRecordStore.getInstance().loadRecord(DateUtils.getTodayStart());
                int todaySteps = steps != null ? steps.getStepCount() : 0;
                emitter.onNext(todaySteps);
                emitter.onComplete();
            } else {
                queryTodaySteps(new SafeCallback<Integer>(null) {
                    @Override
                    protected void onDataSuccess(Integer data) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Delivers on the ThreadUtils handler; a null callback is skipped, but state changes done
     * before the call still happen.
     */
    private void postStepResult(final DataCallback<Integer> callback, final int todaySteps) {
        if (callback != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDataReceived(todaySteps);
                }
            });
        }
    }

    /**
     * Starts a new day: stores the counter baseline stamped with today's start and zeroes
     * "pedometerincstep" so the day's first positive count uploads.
     */
    private void saveDayStartSteps(long today, int startSteps) {
        DayStartSteps dayStartSteps = new DayStartSteps();
        dayStartSteps.setTime(today);
        dayStartSteps.setSteps(startSteps);
        PrefsManager.getInstance().putObject("step_day_start", dayStartSteps);
        String logStr = "@@@@" + "set day start steps:" + startSteps + "  today:" + today;
        AppLogger.getLogger(logStr);

        PrefsManager.getInstance().putIntSync("pedometerincstep", 0);
        String logStr1 = "@@@@" + "set PEDOMETER_INC_STEP steps 0";
        AppLogger.getLogger(logStr1);
    }

    /**
     * Receives the raw diff (counter minus baseline) and returns the baseline to use. Negative
     * diff after a counter reset: baseline = counter minus stored count, e.g. counter 300, stored
     * 5000 gives -4700, so today stays 5000. Diff equal to stored: posts and returns the sentinel.
     * Diff below stored, e.g. 5000 vs 6000 at counter 15000: baseline 9000 keeps 6000. Otherwise
     * the old baseline stays.
     */
    private int resolveStartSteps(int startSteps, StepsEntity steps, int step, DataCallback<Integer> callback, int dayStartSteps) {
        if (startSteps < 0) {
            if (steps != null) {
                startSteps = step - steps.getStepCount();
                String logStr = "@@@@reset " + "startSteps = step - steps.getSteps(); dayStartSteps : " + startSteps;
                AppLogger.getLogger(logStr);
            } else {
                startSteps = 0;
                String logStr = "@@@@reset " + "startSteps = 0 dayStartSteps : " + startSteps;
                AppLogger.getLogger(logStr);
            }
        } else if (steps != null) {
            if (startSteps == steps.getStepCount()) {
                // Nothing changed since the last stored value, so it is posted directly and the
                // caller skips the rest of its work.
                postStepResult(callback, startSteps);
                String logStr = "@@@@" + "todaySteps:" + startSteps + "  steps:" + steps.getStepCount();
                AppLogger.getLogger(logStr);
                uploadStepsIfDue(startSteps);
                return Integer.MAX_VALUE;
            }
            if (startSteps < steps.getStepCount()) {
                int todaySteps = startSteps;
                startSteps = step - steps.getStepCount();
                String logStr = "@@@@reset " + "todaySteps:" + todaySteps + "steps:" + steps.getStepCount() + "  startSteps : " + startSteps;
                AppLogger.getLogger(logStr);
            } else {
                startSteps = dayStartSteps;
            }
        } else {
            startSteps = dayStartSteps;
        }
        return startSteps;
    }

    /**
     * Snapshot of the raw counter and the current time; queryStepCount compares its day and
     * queryTodaySteps uses it for the speed check.
     */
    private void saveLastStepCount(int step) {
        DayStartSteps lastTimeInfo = new DayStartSteps();
        lastTimeInfo.setSteps(step);
        lastTimeInfo.setTime(System.currentTimeMillis());
        PrefsManager.getInstance().putObject("step_count_lash_time", lastTimeInfo);
    }

    /**
     * Triggers an upload through setGoal when more than 25 minutes have passed since
     * "step_upload_time"; with no stored time it always uploads.
     */
    private void uploadStepsIfDue(int todaySteps) {
        long uploadTime = PrefsManager.getInstance().getLongWithDefault("step_upload_time", 0L);
        if (System.currentTimeMillis() - uploadTime > TWENTY_FIVE_MINUTE) {
            String logStr = "@@@@" + " uploadStepsByCounter  todaySteps : " + todaySteps;
            AppLogger.getLogger(logStr);
            setGoal(todaySteps);
        }
    }

    /**
     * A stored goal of 0, or none, gives 8000; any other stored value is returned as is.
     */
    @Override
    public int getStepTotal() {
        final int saveTarget = PrefsManager.getInstance().getIntWithDefault("step_goal", 0);
        return saveTarget == 0 ? DEFAULT_TARGET : saveTarget;
    }

    /**
     * Converts a leaderboard response into list items and delivers them, or onException(-1, "") on
     * a non-zero code, on the main handler.
     */
    private void dispatchLeaderboard(final int offset, final StepDataList result, final int code, final DataCallback<List<PedometerItem>> callback) {
        Handler handler = AppComponents.getInstance().getMainHandler();

        if (code == 0) {
            ArrayList<StepData> stepDatas = result.getSteps();
            final ArrayList<PedometerItem> list = new ArrayList<>();
            if (stepDatas != null && stepDatas.size() > 0) {
                // "pedometerAddRank" defaults to true; when false, first keeps a null uid and is
                // not added.
                boolean isAddRank = PrefsManager.getInstance().getBooleanWithDefault("pedometerAddRank", true);
                PedometerItem first = new PedometerItem();
                if (isAddRank) {
                    first.rank = result.getMyPosition();
                    first.stepCount = (int) result.getMySteps();
                    first.type = 0;
                    first.praiseNumber = result.getPraiseNumber();
                    first.isPraise = result.getIsPraise();
                    first.uid = UserSession.getInstance().getUserId();
                    first.name = UserSession.getInstance().getMyName();
                }
                int i = 0;
                while (i < stepDatas.size()) {
                    PedometerItem item = new PedometerItem();
                    item.uid = stepDatas.get(i).getUid();
                    item.name = stepDatas.get(i).getN();
                    // Ranks continue across pages: offset 40 makes the first entry rank 41.
                    item.rank = offset + i + 1;
                    item.stepCount = (int) stepDatas.get(i).getS();
                    item.type = 1;
                    item.praiseNumber = stepDatas.get(i).getPraiseNumber();
                    item.isPraise = stepDatas.get(i).getIsPraise();
                    list.add(item);
                    i++;
                }
                // The caller's own entry goes first with type 0, ahead of the type-1 page entries,
                // and only when a user id is present.
                if (!TextUtils.isEmpty(first.uid)) {
                    list.add(0, first);
                }
            }
            // A successful response with no entries still delivers an empty list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDataReceived(list);
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
        }
    }

    /**
     * Reads body data and the raw stored goal; unlike getStepTotal, a missing goal stays 0 here.
     */
    @Override
    public PedometerProfile getProfile() {
        int sex = PrefsManager.getInstance().getInt("SEX2");
        int height = PrefsManager.getInstance().getInt("HEIGHT");
        int weight = PrefsManager.getInstance().getInt("WEIGHT");
        int goal = PrefsManager.getInstance().getIntWithDefault("step_goal", 0);
        return new PedometerProfile(sex, height, weight, goal);
    }

    /**
     * The callback can fire twice: once at once with local data, then again with merged server
     * data if the sync succeeds.
     */
    @Override
    public void queryWeekData(final DataCallback<ArrayList<WeekData>> callback) {
        syncWeekData(buildWeekData(callback), callback);
    }

    /**
     * Builds eight days from stored records, missing days as 0, and delivers them on the calling
     * thread before returning.
     */
    private ArrayList<WeekData> buildWeekData(final DataCallback<ArrayList<WeekData>> callback) {
        ArrayList<WeekData> weekDataList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            long time = DateUtils.getDayStartDaysAgo(i);
            StepsEntity steps = StepRecordStore.getInstance().loadRecord(time);
            WeekData weekData = new WeekData();
            weekData.weekName = DateUtils.getWeekName(time);
            if (steps != null) {
                weekData.stepCount = steps.getStepCount();
            } else {
                weekData.stepCount = 0;
            }
            // Inserting at the front orders the list oldest first: entry 0 is seven days ago and
            // the entries run forward by day.
            weekDataList.add(0, weekData);
        }
        callback.onDataReceived(weekDataList);
        return weekDataList;
    }

    /**
     * Does nothing offline. Otherwise it fetches server daily totals from one week back, merges
     * them with the local list by index, repairs both sides and redelivers the merged list.
     */
    private void syncWeekData(final ArrayList<WeekData> weekDatas, final DataCallback<ArrayList<WeekData>> callback) {
        if (DensityUtils.isNetworkAvailable()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuilder log = new StringBuilder("weekData");
                    StepDailyDataParam param = new StepDailyDataParam();
                    long beginTime = System.currentTimeMillis() - WEEK;
                    String logStr = "@@@@" + " beginTime:" + DateUtils.formatDayTime(beginTime);
                    AppLogger.getLogger(logStr);
                    param.setBeginTime(beginTime);
                    ArrayList<DayData> dayDatas = new ArrayList<>();
                    Result result = new Result();
                    int code = StepClient.get().getDailyDataList(param, dayDatas, result);

                    if (code == 0) {
                        ArrayList<WeekData> resultWeekDatas = new ArrayList<>();

                        if (dayDatas != null && dayDatas.size() > 0) {
                            // Target comes from getProfile, so it can be 0 when no goal is stored,
                            // unlike the 8000 default of getStepTotal.
                            int target = getProfile().getGoal();
                            SimpleDateFormat df = DateUtils.dayFormat;
                            // Walking backwards while inserting at the front keeps the merged list
                            // in ascending date order.
                            for (int i = dayDatas.size() - 1; i >= 0; i--) {
                                try {
                                    DayData dayData = dayDatas.get(i);
                                    int server = (int) dayData.getStep();
                                    // Server entry i is matched with local entry i by position,
                                    // not by date.
                                    int local = weekDatas.get(i).stepCount;
                                    long time = df.parse(dayData.getDate()).getTime();
                                    log.append("| time: " + DateUtils.formatDayTime(time) + "  index:" + i + "  local data:" + local + "  server data:" + server);

                                    WeekData weekData = new WeekData();
                                    weekData.weekName = DateUtils.getWeekName(time);
                                    // Each day shows the larger of the server and local counts.
                                    weekData.stepCount = server > local ? server : local;
                                    resultWeekDatas.add(0, weekData);

                                    // index 7 is today
                                    if (i == 7) {
                                        if (server > local) {
                                            // Server ahead for today: store it, mark it uploaded
                                            // and shift the baseline down by the difference.
                                            // Example: local 3000, server 3500, baseline 10000
                                            // becomes 9500, so counter 13000 yields 3500 on the
                                            // next query.
                                            StepRecordStore.getInstance().saveRecord(time, server, target);
                                            logStr = "i == 7 insert netStep : " + server + " time:" + DateUtils.formatDayTime(time);
                                            AppLogger.getLogger(logStr);

                                            PrefsManager.getInstance().putIntSync("pedometerincstep", server);
                                            EventBus.getDefault().post(new ServerStepsEvent(server));

                                            DayStartSteps dayStartSteps = (DayStartSteps) PrefsManager.getInstance().getObject("step_day_start", DayStartSteps.class);
                                            if (dayStartSteps != null) {
                                                int diff = server - local;
                                                int startSteps = dayStartSteps.getSteps();
                                                startSteps -= diff;
                                                dayStartSteps.setSteps(startSteps);
                                                PrefsManager.getInstance().putObject("step_day_start", dayStartSteps);
                                                String logStr1 = "@@@@" + " set dayStartSteps startSteps:" + startSteps + "  time:" + dayStartSteps.getTime();
                                                AppLogger.getLogger(logStr1);
                                            }
                                        } else if (local > server) {
                                            // Local ahead for today: upload the local count
                                            // through setGoal.
                                            setGoal(local);
                                        }
                                    } else {
                                        // Past days: a higher server value overwrites the local
                                        // record, and a higher local value is uploaded for that
                                        // day's timestamp.
                                        if (server > local) {
                                            StepRecordStore.getInstance().saveRecord(time, server, target);
                                            logStr = "i < 7 insert netStep : " + server + " time:" + DateUtils.formatDayTime(time);
                                            AppLogger.getLogger(logStr);
                                        } else {
                                            if (server < local) {
                                                uploadStepByDay(local, time);
                                            }
                                        }
                                    }
                                } catch (ParseException e) {
                                    // days with an unparsable date are skipped
                                }
                            }
                            AppLogger.getLogger(log.toString());

                            // Merged data is delivered only when the server call succeeds and
                            // returns at least one day.
                            AppComponents.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDataReceived(resultWeekDatas);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the leaderboard for one org with the caller's position and delivers it only on
     * success; failures are not reported. It then fires off refreshes of the total count, the step
     * target and the total info.
     */
    public void getLeaderboardByOrg(final DataCallback<StepDataList> callback, final long orgId) {
        BackgroundExecutor.execute(() -> {
            LeaderboardParam param = new LeaderboardParam();
            param.setIsPosition(true);
            param.setOrgId(orgId);

            StepDataList stepDatas = new StepDataList();
            Result result = new Result();
            int code = StepClient.get().getLeaderboard(param, stepDatas, result);
            if (code == 0) {
                ThreadUtils.post(() -> callback.onDataReceived(stepDatas));
            }
            // Fire-and-forget: the result is not observed and errors are not handled here.
            ModuleApiRegistry.get(CountProvider.class).getTotalCount().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

            // 刷新目标
            fetchStepTarget().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

            refreshTotalInfo();
        });
    }

    /**
     * Stores walk days and total steps under "step_total_info" when the user-info call succeeds;
     * failures leave the previous value.
     */
    private void refreshTotalInfo() {
        StepUserInfo userInfo = new StepUserInfo();
        Result result = new Result();
        if (StepClient.get().getUserInfo(userInfo, result) == 0) {
            TotalInfo totalInfo = new TotalInfo();
            totalInfo.setTotalDay((int) userInfo.getWalkDays());
            totalInfo.setTotalStep(userInfo.getTotalStep());
            PrefsManager.getInstance().putObject("step_total_info", totalInfo);
        }
    }

    /**
     * Emits the server's join-leaderboard flag. When isThereInternetConnection(emitter) returns
     * false, this body emits nothing further.
     */
    @Override
    public Observable<Boolean> checkSyncNeeded() {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder flag = new BooleanHolder();
                Result result = new Result();
                int code = StepClient.get().getAddLeaderboard(flag, result);

                if (code == 0) {
                    emitter.onNext(flag.getFlag());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Sends whether to join the leaderboard and emits 0 on success, or AceException with the code.
     */
    public Observable<Integer> setAddToLeaderboard(boolean add) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            if (isThereInternetConnection(e)) {
                Result result = new Result();
                int code = StepClient.get().setAddLeaderboard(add, result);

                if (code == 0) {
                    e.onNext(code);
                    e.onComplete();
                } else {
                    e.onError(new AceException(code));
                }
            }
        });
    }
}
