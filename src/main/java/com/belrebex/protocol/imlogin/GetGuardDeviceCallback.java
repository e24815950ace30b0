/*
 * Collects guard devices from a response into a new list the unpack fills, then gives the subclass
 * the code and the list.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetGuardDeviceCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __node) {
        ArrayList<GuardDevice> guardDevices = new ArrayList<GuardDevice>();
        // The list starts empty, so if the unpack adds nothing, process still gets an empty,
        // non-null list.
        process(IMLoginClient.__unpackGetGuardDevice(__node, guardDevices), guardDevices);
    }

    protected abstract void process(int code, ArrayList<GuardDevice> guardDevices);

}
