package com.belrebex.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.generator.StepsEntity;
import com.belrebex.pedometer.data.StepRecordStore;
import com.belrebex.qoffice.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Today's and the week's steps from the pedometer screen (as the Work tab's data area opens it),
 * counting in the background once the user taps start, and the count uploaded when the screen goes.
 */
public class StepsTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/pedometer.json"), week()};
    }

    /** The server's last eight days, oldest first, 1000 steps more each day back; none yet today. */
    static File week() {
        StringBuilder days = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            days.append(i < 7 ? "," : "").append("{\"date\": \"")
                    .append(DateUtils.dayFormat.format(DateUtils.getDayStartDaysAgo(i)))
                    .append("\", \"step\": ").append(i * 1000).append('}');
        }
        try {
            File file = File.createTempFile("pedometer-week", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), ("{\"Step.getDailyDataList\": {\"list\": [" + days + "]}}")
                    .getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void weekIsShownStepsAreCountedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The system's side of startService/bindService: the service runs and hands out its binder.
        Intent intent = new Intent(app, PedometerService.class);
        ServiceController<PedometerService> service = Robolectric.buildService(PedometerService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PedometerService.class),
                service.get().onBind(intent));

        PedometerMainActivity.start(top());
        Activity screen = top();
        assertTrue(screen instanceof PedometerMainActivity);
        waitForCall("Step.getDailyDataList");
        // The server's days are kept locally where they hold more than the phone counted.
        waitFor("yesterday's server steps stored", () -> {
            StepsEntity yesterday = StepRecordStore.getInstance().loadRecord(DateUtils.getDayStartDaysAgo(1));
            return yesterday != null && yesterday.getStepCount() == 1000;
        });
        assertEquals(7000, (int) StepRecordStore.getInstance().loadRecord(DateUtils.getDayStartDaysAgo(7)).getStepCount());

        // Start counting: the service is started and bound, and each accelerometer jolt (its rise and its fall) shows on the screen.
        screen.findViewById(R.id.round_layout).performClick();
        idle();
        boolean started = false;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started |= PedometerService.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("PedometerService started", started);
        service.startCommand(0, 1);
        for (float z : new float[]{0f, 16f, 0f, 16f, 0f, 16f, 0f}) {
            Thread.sleep(520);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 9.8f, z}).build());
        }
        idle();
        TextView count = screen.findViewById(R.id.tv_step_count);
        assertEquals("6", count.getText().toString());

        // Leaving the screen saves today's count and uploads it.
        screen.findViewById(R.id.back).performClick();
        follow();
        waitForCall("Step.uploadStepByTime");
        String upload = server.log().stream().filter(l -> l.startsWith("Step.uploadStepByTime")).findFirst().get();
        assertTrue(upload, upload.contains("\"step\":6"));
        service.destroy();
    }
}
