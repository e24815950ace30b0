/*
 * Adapts a raw encrypt-contact response node for callers: a config-type holder and a result are
 * passed to the unpack call, and subclasses receive the plain int and the result through process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetEncryptContactCallback implements ResponseProcessor {

    @Override
    public void __process(final ResponseNode node) {
        IntHolder configType = new IntHolder();
        EntAdminResult result = new EntAdminResult();
        int ret = EntSrvClient.__unpackGetEncryptContact(node, configType, result);
        // The holder is read only after the unpack call, so process sees whatever that call left
        // in it rather than the holder's starting value.
        process(ret, configType.getValue(), result);
    }

    protected abstract void process(final int ret, int configType, EntAdminResult result);
}
