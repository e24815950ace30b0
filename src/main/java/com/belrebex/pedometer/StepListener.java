/*
 * Callback that step sources call as steps are detected; StepDetector passes 1 for each step.
 */
package com.belrebex.pedometer;

/** 计步事件监听 */

public interface StepListener {
    void onStep(int step);
}
