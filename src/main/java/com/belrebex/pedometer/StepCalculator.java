/*
 * Turns a height and a step count into distance and calories using a step length of 0.415 times
 * the height. For example, a height of 170 gives a step length of 70.55, so 10000 steps give a
 * distance of 7055 after dividing by 100. Calories multiply weight, steps, a fixed factor and step
 * length, then divide by 100000.
 */
package com.belrebex.pedometer;

public class StepCalculator {
       
    public static double calcDistance(long userHeight, long stepFreq) {
        float mStepLength = getStepLength(userHeight);
        return (mStepLength) * stepFreq / 100.0f;
    }

    public static double calcCalories(long userWeight, long userHeight, long stepFreq) {
        double mRunningFactor = 0.75031498;
        double mStepLength = getStepLength(userHeight);
        double mMovingFactor = userWeight * stepFreq * mRunningFactor;
        return mMovingFactor * mStepLength / 100000.0f;
    }
    
    public static double calcWeightFactor(double userWeight) {
        return userWeight * 12.5f;
    }
    
    public static float getStepLength(long userHeight){
    	float ratio = 0.41500f;
    	return userHeight * ratio;
    }
}
