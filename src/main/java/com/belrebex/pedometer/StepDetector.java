/*
 * Counts steps from accelerometer samples, sampling at most once every 250 ms and treating a
 * summed per-axis change above 15 as a step candidate. Candidates accumulate in the static
 * pendingSteps and stepTimeAccum, which are shared by all instances. Once 500 ms of candidate time
 * has built up, the pending steps are sent to the StepListener one at a time, so setStepListener
 * must be called before steps are flushed.
 */
package com.belrebex.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class StepDetector extends StepSensorListener {

    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * After a candidate this is pushed 240 ms into the future, so the next sample is taken at
     * least about 490 ms later.
     */
    private long lastEventTime;
    public static long pendingSteps = 0;
    /**
     * Adds 250 for each candidate. After a flush at 1000 or more it drops by 250, so from then on
     * each candidate flushes immediately.
     */
    public static long stepTimeAccum = 0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float ax, ay, az;
                long curTime = System.currentTimeMillis();
                if (curTime - lastEventTime > 250) {
                    lastEventTime = curTime;
                    ax = event.values[0];
                    ay = event.values[1];
                    az = event.values[2];
                    float diff = (Math.abs(ax - lastX) + Math.abs(ay - lastY)
                            + Math.abs(az - lastZ));
                    if (diff > 15) {
                        lastEventTime = curTime + 240;
                        stepTimeAccum += 250;
                        // lastY is still 0 before the first stored sample, so a candidate on the
                        // first reading adds time but no step.
                        if(lastY != 0){
                            ++pendingSteps;
                        }
                        // Trace: the first candidate reaches 250 and holds its step, and the
                        // second reaches 500 and flushes both pending steps with two onStep(1)
                        // calls.
                        if(stepTimeAccum >= 500){
                            for(int i = 0; i < pendingSteps; i++){
                                stepListener.onStep(1);
                            }
                            if(stepTimeAccum >= 1000){
                                stepTimeAccum -= 250;
                            }
                            pendingSteps = 0;
                        }
                    }
                    lastX = ax;
                    lastY = ay;
                    lastZ = az;
                }
            }
        } // synchronized
    }
}
