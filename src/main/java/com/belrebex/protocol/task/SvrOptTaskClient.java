/*
 * Reads the replies of two SvrOptTask calls in the same way. A nonzero transport code is passed
 * back unchanged; otherwise the first int of the reply data becomes the result, and a reply too
 * short to hold it gives -90006.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

/**
 * Client for the "SvrOptTask" service. Only the replies of mobileReceiveSms and mobileReceiveVoice
 * are read here: each is the service code alone.
 */
public class SvrOptTaskClient extends AaceClient {

    public static int __unpackMobileReceiveSms(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        // Checked first so the reply data is never parsed when the transport already failed.
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            // -90006 is the same code the WorkBench readers return when a reply cannot be read.
            return -90006;
        }
        return __return;
    }

    public static int __unpackMobileReceiveVoice(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }
}
