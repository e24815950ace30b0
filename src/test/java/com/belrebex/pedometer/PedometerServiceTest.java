package com.belrebex.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.generator.StepsEntity;
import com.belrebex.core.util.UserSession;
import com.belrebex.pedometer.data.StepRecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

/**
 * Background step counting: accelerometer jolts reach PedometerService through StepDetector, the
 * bound listener sees the running total, and stopping the service stores today's count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PedometerServiceTest {

    private SensorManager sensorManager;
    private Sensor accelerometer;

    /**
     * One accelerometer reading, 520 ms after the previous one: the detector reads the wall clock
     * and takes a sample at most every 250 ms, or 490 ms after a jolt.
     */
    private void shake(float x, float y, float z) throws InterruptedException {
        Thread.sleep(520);
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }

    @Test
    public void joltsAreCountedAndTodaysCountIsSaved() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        UserSession.getInstance().setUserId("42");
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);

        ServiceController<PedometerService> controller = Robolectric.buildService(PedometerService.class).create();
        PedometerService service = controller.get();
        List<Integer> totals = new ArrayList<>();
        service.setStepListener(totals::add);

        shake(0f, 9.8f, 0f);   // resting: no jolt
        shake(0f, 9.8f, 16f);  // four jolts of more than 15 m/s² summed over the axes
        shake(0f, 9.8f, 0f);
        shake(0f, 9.8f, 16f);
        shake(0f, 9.8f, 0f);
        shake(0f, 9.8f, 2f);   // a small sway is no step

        assertEquals(4, service.getStepCount());
        assertEquals(4, (int) totals.get(totals.size() - 1));

        controller.destroy();
        long today = DateUtils.getToday();
        StepsEntity saved = null;
        for (int i = 0; i < 50 && (saved == null || saved.getStepCount() != 4); i++) {
            Thread.sleep(100);
            saved = StepRecordStore.getInstance().loadRecord(today);
        }
        assertNotNull("no record saved for today", saved);
        assertEquals(4, (int) saved.getStepCount());

        // Still counting when the day changes (here by the zone): the next tick saves the finished
        // day's count under that day.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            long day = DateUtils.getToday();
            ServiceController<PedometerService> late = Robolectric.buildService(PedometerService.class).create();
            shake(0f, 9.8f, 0f);
            shake(0f, 9.8f, 16f);
            shake(0f, 9.8f, 0f);
            shake(0f, 9.8f, 16f);
            shake(0f, 9.8f, 0f);
            assertEquals(4, late.get().getStepCount());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            // The four background workers are busy while the tick runs, so its save starts later.
            CountDownLatch busy = new CountDownLatch(1);
            for (int i = 0; i < 4; i++) {
                BackgroundExecutor.execute(() -> {
                    try {
                        busy.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
            busy.countDown();
            saved = null;
            for (int i = 0; i < 50 && (saved == null || saved.getStepCount() != 4); i++) {
                Thread.sleep(100);
                saved = StepRecordStore.getInstance().loadRecord(day);
            }
            assertNotNull("no record saved for the finished day", saved);
            assertEquals(4, (int) saved.getStepCount());
            late.destroy();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
