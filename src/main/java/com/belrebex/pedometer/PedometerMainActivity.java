/*
 * Runs the step-counting screen: three tabs (sport, rank, info), and a step count fed by one of
 * two sources. A stored sensor-type preference picks the source. One path is the
 * accelerometer-driven PedometerService, which is started and bound. The other is a hardware
 * sensor listener that subtracts a stored day-start reading. Both sources write into the shared
 * stepCount field, which is capped at StepManager.maxStepPerUpload and pushed to the sport
 * fragment. The sport fragment must call onEnabledChanged before any counting starts. onStop and
 * pause persist the count, but only while the calendar day still matches the day the activity was
 * created.
 */
package com.belrebex.pedometer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.FragmentTabHost;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.pedometer.data.StepDataSource;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.data.StepRecordStore;
import com.belrebex.pedometer.holder.DailyStepsEvent;
import com.belrebex.pedometer.holder.GoalChangedEvent;
import com.belrebex.pedometer.holder.PageJumpEvent;
import com.belrebex.pedometer.holder.RankTabSelectedEvent;
import com.belrebex.pedometer.model.DayStartSteps;
import com.belrebex.pedometer.model.WeekData;
import com.belrebex.pedometer.rank.PedometerRankFragment;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 健康记步整个业务流程
 * 1.记录每天步数信息到本地数据库
 */
public class PedometerMainActivity extends AppBaseActivity implements SportFragment.EnabledListener, SportFragment.OnPauseClickListener {

    @BindView(R.id.tab_sport)
    View mSportTab;
    @BindView(R.id.tab_rank)
    View mRankTab;
    @BindView(R.id.tab_info)
    View mInfoTab;
    @BindView(R.id.tab_sport_icon)
    FontIcon mSportIcon;
    @BindView(R.id.tab_rank_icon)
    FontIcon mRankIcon;
    @BindView(R.id.tab_info_icon)
    FontIcon mInfoIcon;


    /**
     * Hosts the three tab fragments; it is created in initTabs, so every tab method needs onCreate
     * to have run first.
     */
    private FragmentTabHost tabHost;
    /**
     * Starts empty, so the first tab click never matches and is never skipped.
     */
    private String currentTab = "";

    private PedometerService stepService;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Read from the "step_sensor_type" preference; it selects the service path or the hardware
     * listener path in initSensorSource.
     */
    private int sensorType;

    /**
     * Mirrors the "pedometerpause" preference; it only governs the accelerometer service path.
     */
    private boolean paused;
    private StepDataSource stepDataStore;
    /**
     * -1 means no count has been read yet; syncSteps saves nothing while it stays -1.
     */
    private int stepCount = -1;
    /**
     * The day this activity was created, compared with DateUtils.getToday() to detect a day
     * change.
     */
    private long startDate;
    /**
     * Ensures onEnabledChanged sets up data and sensors once per activity instance.
     */
    private boolean initialized = false;
    private String pageIndex;
    private String fromUid;

    public static void start(Context context) {
        Intent intent = new Intent(context, PedometerMainActivity.class);
        context.startActivity(intent);
    }


    public static void startWithPage(Context context, String pageIndex, String fromUid) {
        Intent intent = new Intent(context, PedometerMainActivity.class);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("fromUid", fromUid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.getLogger("@@@@ PedometerMainActivity onCreate");
        setContentView(R.layout.activity_pedometer_main);
        stepDataStore = StepManager.getInstance();
        // Stores the sync check result in the "pedometerAddRank" preference off the main thread;
        // errors are ignored and leave the preference as it was.
        mCompositeSubscription.add(stepDataStore.checkSyncNeeded().compose(RxTransformers.ioToMainTransformer()).subscribe(enable -> {
            PrefsManager.getInstance().putBooleanSync("pedometerAddRank", enable);
        }, throwable -> {

        }));
        // Binding must happen before initTabs, because initTabs marks mSportTab as selected.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // These extras are read before initTabs(), so initTabs sees the requested pageIndex.
        pageIndex = getIntent().getStringExtra("pageIndex");
        fromUid = getIntent().getStringExtra("fromUid");
        initTabs();
        startDate = DateUtils.getToday();


    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The tab host is already built in onCreate at this point, so the requested tab can be
        // switched safely.
        openInitialTab();
    }

    private void openInitialTab() {
        // pageIndex holds a tab number, optionally followed by dot-separated parts. For example
        // "1.3" splits into "1", so the rank tab opens and a sticky PageJumpEvent carries the full
        // "1.3". A "2" opens info. A 0 or 3 and above is ignored. The part before the first dot
        // must parse as an integer.
        if (!TextUtils.isEmpty(pageIndex)) {
            String[] ss = pageIndex.split("\\.");
            int tab = Integer.parseInt(ss[0]);
            if (tab > 0 && tab < 3) {

                if (tab == 1) {
                    onClickRank();
                } else if (tab == 2) {
                    onClickInfo();
                }

                if (tab == 1) {
                    // Sticky posting keeps the event for a rank fragment that registers after this
                    // call.
                    EventBus.getDefault().postSticky(new PageJumpEvent(pageIndex, fromUid));
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the new extras. Both pageIndex and
        // fromUid are re-read.
        setIntent(intent);
        pageIndex = getIntent().getStringExtra("pageIndex");
        fromUid = getIntent().getStringExtra("fromUid");
        openInitialTab();
    }

    @Override
    public void onEnabledChanged() {
        // Later calls return here, so the sensor listener and service are never registered twice.
        if (initialized) {
            return;
        }
        initialized = true;

        // Passes the stored total to the sport fragment as its goal before week data and live
        // counts arrive.
        setSportSteps(stepDataStore.getStepTotal());
        loadWeekData();
        initSensorSource();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener first stops service callbacks from reaching this destroyed
        // activity, even if the service keeps running.
        if (stepService != null) {
            stepService.setStepListener(null);
        }
        if (serviceBound) {
            unbindStepService();
        }

        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Reports the final count, which is -1 if no reading ever arrived.
        EventBus.getDefault().post(new DailyStepsEvent(stepCount));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Persists on every stop, for example when leaving the screen, not only on destroy.
        syncSteps();
        super.onStop();
    }

    /**
     * The GoalChangedEvent value becomes the goal on both the sport and info fragments.
     */
    public void onEventMainThread(GoalChangedEvent placeholder) {
        setSportSteps(placeholder.getValue());
        PedometerInfoFragment pedometerInfoFragment = (PedometerInfoFragment) findFragment("info");
        if (pedometerInfoFragment != null) {
            pedometerInfoFragment.updateGoal(placeholder.getValue());
        }
    }

    public void syncSteps() {
        // After midnight the held count belongs to the previous day, so nothing is saved and only
        // a log line is written.
        if (startDate == DateUtils.getToday()) {
            if (stepCount != -1) {
                if (stepCount > StepManager.maxStepPerUpload) {
                    stepCount = StepManager.maxStepPerUpload;
                }

                // The lambda reads the stepCount field when it runs on the background thread, not
                // when it is queued.
                BackgroundExecutor.execute(() -> StepRecordStore.getInstance().saveRecord(DateUtils.getToday(), stepCount, stepDataStore.getStepTotal()));

                AppLogger.getLogger("@@@@ syncStep stepValue : " + stepCount + "   sensorType : " + sensorType);
                stepDataStore.setGoal(stepCount);
            }
        } else {
            AppLogger.getLogger("@@@@ across one day");
        }
    }

    //====================init data======================

    private void loadWeekData() {
        // SafeCallback is tied to this activity, and the finished check below also drops results
        // that arrive after teardown.
        stepDataStore.queryWeekData(new SafeCallback<ArrayList<WeekData>>(this) {
            @Override
            protected void onDataSuccess(ArrayList<WeekData> weekData) {
                if (PedometerMainActivity.this.isFinished()) {
                    return;
                }
                if (weekData == null) {
                    return;
                }
                SportFragment sportFragment = getSportFragment();
                if (sportFragment != null) {
                    // Every entry except the last is charted; the last entry is only used below.
                    sportFragment.showWeekData(weekData.subList(0, weekData.size() - 1));
                }
                // With exactly 8 entries, the last entry's count can raise stepCount but never
                // lower it. For example, a stored 4200 beats a live 3900, and the fragment is
                // force-refreshed.
                if (weekData.size() == 8) {
                    int tmp = weekData.get(weekData.size() - 1).stepCount;
                    if (tmp > stepCount) {
                        stepCount = tmp;
                    }
                    if (stepCount > StepManager.maxStepPerUpload) {
                        stepCount = StepManager.maxStepPerUpload;
                    }
                    updateSportSteps(stepCount, true);
                }
            }
        });
    }

    private void initSensorSource() {
        stepDataStore.init(this);
        // Without a stored type the default 1 is used, and the result is compared with
        // Sensor.TYPE_ACCELEROMETER.
        sensorType = PrefsManager.getStore().getIntWithDefault("step_sensor_type", 1);

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Defaults to paused, so on first use the service starts only after onPauseStep.
            paused = PrefsManager.getInstance().getBooleanWithDefault("pedometerpause", true);
            if (!paused) {
                startStepService();
                bindStepService();
            }
        } else {
            // Here the hardware listener is only registered after the stored count is loaded, so
            // later sensor readings are compared against that baseline.
            stepDataStore.queryTodaySteps(new SafeCallback<Integer>(null) {
                @Override
                protected void onDataSuccess(Integer todaySteps) {
                    if (PedometerMainActivity.this.isFinished()) {
                        return;
                    }
                    // The stored count only raises stepCount, then the usual cap applies.
                    if (todaySteps > stepCount) {
                        stepCount = todaySteps;
                    }
                    if (stepCount > StepManager.maxStepPerUpload) {
                        stepCount = StepManager.maxStepPerUpload;
                    }
                    updateSportSteps(stepCount, true);
                    registerSensorListener();
                }
            });
        }
    }

    private void registerSensorListener() {
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The raw reading is truncated to an int; values outside 0 to Integer.MAX_VALUE -
                // 1 are ignored.
                int step = (int) event.values[0];
                AppLogger.debugLog("tag", "@@@@ step : " + step);
                if (step >= 0 && step < Integer.MAX_VALUE) {
                    DayStartSteps dayStartSteps = PrefsManager.getInstance().getObject("step_day_start", DayStartSteps.class);
                    if (dayStartSteps != null) {
                        // Today's steps are the raw reading minus the stored day-start reading.
                        // For example, 12000 - 9500 = 2500, which replaces a held 2000. Nothing
                        // happens when no day-start entry is stored.
                        int todayStep = step - dayStartSteps.getSteps();
                        if (todayStep > stepCount) {
                            setStepCount(todayStep);
                        } else if (todayStep < stepCount) {
                            // A lower value on the same day is dropped, so the count never goes
                            // down within a day. After a day change the lower value is accepted as
                            // the new day's count.
                            if (startDate == DateUtils.getToday()) {
                                return;
                            }
                            AppLogger.debugLog("tag", "@@@@ across day show todayStep:" + todayStep);
                            setStepCount(todayStep);
                        }
                    }


                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(19);
        if (sensor != null) {
            // Registration is skipped when the device has no such sensor, leaving the count at its
            // stored value.
            sensorManager.registerListener(sensorListener, sensor, 0);
        }
    }

    //====================step service======================
    private void setStepCount(int count) {
        // Every live update goes through the same cap as the stored values, then a non-forced
        // fragment update.
        stepCount = count;
        if (stepCount > StepManager.maxStepPerUpload) {
            stepCount = StepManager.maxStepPerUpload;
        }
        updateSportSteps(stepCount, false);
    }

    /**
     * The service may call this off the main thread, so the update is posted to the UI thread and
     * dropped once the activity is finishing.
     */
    private PedometerService.StepListener stepListener = new PedometerService.StepListener() {
        @Override
        public void onStepCountChanged(int stepCount) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (isFinishing()) {
                        return;
                    }
                    // The service total replaces stepCount directly, with no cap and no
                    // greater-than check.
                    PedometerMainActivity.this.stepCount = stepCount;
                    updateSportSteps(PedometerMainActivity.this.stepCount, false);
                }
            });
        }
    };
    private boolean serviceStarted;

    private void startStepService() {
        try {
            // The flag keeps a second startService call from being made. If startService throws,
            // the exception is swallowed and the flag stays false, so the next call tries again.
            if (!serviceStarted) {
                startService(new Intent(this, PedometerService.class));
                serviceStarted = true;
            }
        } catch (Exception e) {
        }
    }

    private boolean serviceBound = false;

    private void bindStepService() {
        // Holds bindService's result, so onDestroy only unbinds when a bind succeeded.
        serviceBound = bindService(new Intent(this, PedometerService.class),
                serviceConnection,
                BIND_AUTO_CREATE);
    }

    private void unbindStepService() {
        unbindService(serviceConnection);
        serviceBound = false;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only for an in-process PedometerService binder.
            stepService = ((PedometerService.LocalBinder) service).getService();
            stepService.setStepListener(stepListener);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinished()) {
                        return;
                    }
                    // Replaces the local count with the service's total and forces a refresh,
                    // since the service may have counted while unbound.
                    stepCount = stepService.getStepCount();
                    updateSportSteps(stepCount, true);
                }
            });
        }

        public void onServiceDisconnected(ComponentName className) {
            stepService = null;
        }
    };

    private void stopStepService() {

        // Only stops when a service reference was received; clearing serviceStarted lets
        // startStepService start it again.
        if (stepService != null) {
            stopService(new Intent(this, PedometerService.class));
            serviceStarted = false;
        }
    }

    //====================tab click======================
    @OnClick(R.id.tab_sport)
    public void onClickSport() {

        if (currentTab.equals("sport")) {
            return;
        }
        resetTabSelection();
        currentTab = "sport";
        tabHost.setCurrentTabByTag("sport");
        mSportTab.setSelected(true);

    }

    @OnClick(R.id.tab_rank)
    public void onClickRank() {

        if (currentTab.equals("rank")) {
            return;
        }
        // Only on the creation day, the current count is sent through queryStepCount and the
        // returned value becomes the new count; the callback parameter hides the field of the same
        // name.
        if (startDate == DateUtils.getToday()) {
            stepDataStore.queryStepCount(stepCount, new SafeCallback<Integer>(PedometerMainActivity.this) {
                @Override
                protected void onDataSuccess(Integer stepCount) {
                    PedometerMainActivity.this.stepCount = stepCount;
                    updateSportSteps(PedometerMainActivity.this.stepCount, false);
                }
            });
        }
        resetTabSelection();
        // Posted before the tab switch, so the rank fragment, if already created, is told before
        // it is shown.
        EventBus.getDefault().post(new RankTabSelectedEvent());
        currentTab = "rank";
        tabHost.setCurrentTabByTag("rank");
        mRankTab.setSelected(true);

        EventTracker.onEvent(AnalyticsEvents.PEDOMETER_RANK_TAB);

    }

    @OnClick(R.id.tab_info)
    public void onClickInfo() {

        if (currentTab.equals("info")) {
            return;
        }

        resetTabSelection();
        currentTab = "info";
        tabHost.setCurrentTabByTag("info");
        mInfoTab.setSelected(true);

        EventTracker.onEvent(AnalyticsEvents.PEDOMETER_INFO_TAB);

    }

    private Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private SportFragment getSportFragment() {
        return (SportFragment) getSupportFragmentManager().findFragmentByTag("sport");
    }

    /**
     * Does nothing until the sport fragment exists; force is passed on unchanged.
     */
    private void updateSportSteps(int steps, boolean force) {
        SportFragment sportFragment = getSportFragment();
        if (sportFragment != null) {
            sportFragment.updateStepCount(steps, force);
        }
    }

    private void setSportSteps(int goal) {
        SportFragment sportFragment = getSportFragment();
        if (sportFragment != null) {
            sportFragment.setGoal(goal);
        }
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.addTab(tabHost.newTabSpec("sport")
                        .setIndicator("sport"),
                SportFragment.class, null);
        Bundle bundle;
        // The rank fragment gets date -1 and type 1 only when a page was requested; otherwise it
        // gets no arguments.
        if (!TextUtils.isEmpty(pageIndex)) {
            bundle = new Bundle();
            bundle.putLong("date", -1);
            bundle.putInt("type", 1);
        } else {
            bundle = null;
        }
        tabHost.addTab(tabHost.newTabSpec("rank")
                .setIndicator("rank"), PedometerRankFragment.class, bundle);
        tabHost.addTab(tabHost.newTabSpec("info")
                        .setIndicator("info"),
                PedometerInfoFragment.class, null);

        // Every launch starts on sport; openInitialTab switches afterwards if a page was
        // requested.
        currentTab = "sport";
        tabHost.setCurrentTabByTag("sport");
        mSportTab.setSelected(true);
    }


    /**
     * Restores all three icon glyphs and deselects every tab; callers then select exactly one.
     */
    private void resetTabSelection() {
        mSportTab.setSelected(false);
        mRankTab.setSelected(false);
        mInfoTab.setSelected(false);
        mSportIcon.setText(R.string.icon_font_jiankangjibu);
        mRankIcon.setText(R.string.icon_font_pkbangdan67);
        mInfoIcon.setText(R.string.icon_font_wo68);
    }


    /**
     * Unlike onClickSport, this has no same-tab check, so it always resets and reselects.
     */
    public void showSportTab() {
        resetTabSelection();
        currentTab = "sport";
        tabHost.setCurrentTabByTag("sport");
        mSportTab.setSelected(true);
    }

    @Override
    public void onResumeStep() {
        // Despite the name, this stops counting: it saves the current count, unbinds and stops the
        // service, then stores paused = true.
        if (!paused) {
            syncSteps();
            unbindStepService();
            stopStepService();
            paused = true;
            PrefsManager.getInstance().putBooleanSync("pedometerpause", true);
        }
    }

    @Override
    public void onPauseStep() {
        // Despite the name, this starts counting: it starts and binds the service, then stores
        // paused = false.
        if (paused) {
            startStepService();
            bindStepService();
            PrefsManager.getInstance().putBooleanSync("pedometerpause", false);
            paused = false;
        }
    }

    @Override
    public void onBackPressed() {
        // On the rank tab, the activity only handles back when the rank fragment returns true; if
        // that fragment is not found, back does nothing.
        if (currentTab.equals("rank")) {
            BaseFragment fragment = (BaseFragment) findFragment("rank");
            if (fragment != null && fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
