/*
 * Turns an update-check response into a call to process. IMLoginClient.__unpackUpdateCheck fills
 * an int holder and two string holders, and their values follow the result code.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateCheckCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode _res)
    {
        final IntHolder param0 = new IntHolder();
        final StringHolder param1 = new StringHolder();
        final StringHolder param2 = new StringHolder();
        // The unpack call runs before the get() calls because arguments are evaluated left to
        // right.
        process(IMLoginClient.__unpackUpdateCheck(_res, param0, param1, param2), param0.get(), param1.get(), param2.get());
    }

    protected abstract void process(int ret, int latestVersion, String url, String msgContent);
}
