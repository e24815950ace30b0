/*
 * Base SensorEventListener whose callbacks do nothing. It holds the StepListener that subclasses
 * such as StepDetector notify, and the listener is set through setStepListener.
 */
package com.belrebex.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class StepSensorListener implements SensorEventListener {

    protected StepListener stepListener;

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
