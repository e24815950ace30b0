/*
 * Abstract response handler that creates a fresh Result for each response, passes both to
 * StepClient.__unpackSetAddLeaderboard, and hands that call's int and the same Result to process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetAddLeaderboardCallback implements ResponseProcessor {

    public SetAddLeaderboardCallback() { super(); }

    @Override
    public void __process(ResponseNode response) {
        Result result = new Result();
        process(StepClient.__unpackSetAddLeaderboard(response, result), result);
    }

    protected abstract void process(int __ret, Result result);
}
