/*
 * Abstract handler for the asynchronous isUserMuteByMe reply. __process decodes the reply into
 * fresh holders with IosTokenClient's static unpacker and passes the result code and both flags to
 * process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class IsUserMuteByMeCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        BooleanHolder isMute = new BooleanHolder();
        // Starts false, so isRtMute still reads false when a nonzero node retcode stops decoding
        // before the unpacker resets it.
        BooleanHolder isRtMute = new BooleanHolder(false);
        process(IosTokenClient.__unpackIsUserMuteByMe(response, isMute, isRtMute), isMute.getFlag(), isRtMute.getFlag());
    }

    protected abstract void process(int retcode, boolean isMute, boolean isRtMute);
}
