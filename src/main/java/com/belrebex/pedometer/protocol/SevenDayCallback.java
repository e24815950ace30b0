/*
 * Abstract response handler that creates a fresh StepWeekData for each response, passes both to
 * StepClient.__unpackSevenDay, and hands that call's int and the same object to process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SevenDayCallback implements ResponseProcessor {

    public SevenDayCallback() { super(); }

    @Override
    public void __process(ResponseNode response) {
        StepWeekData data = new StepWeekData();
        process(StepClient.__unpackSevenDay(response, data), data);
    }

    protected abstract void process(int __ret, StepWeekData data);
}
