package com.privilin.sdk.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * Reading a beacon's settings: each reply the device sends is parsed against the pending read, and
 * a broadcast-settings read (102) takes only a 20-byte reply, whatever reply came before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseParserTest {

    private static void reply(BleConfigClient client, int pending, byte[] reply) {
        client.lastCommand = pending;
        new ResponseParser(client, new String(reply, StandardCharsets.ISO_8859_1)).run();
    }

    @Test
    public void theBroadcastReadTakesOnlyATwentyByteReply() {
        BleConfigClient client = new BleConfigClient(RuntimeEnvironment.getApplication(), null);
        byte[] settings = new byte[20];
        settings[0] = (byte) 0x86;
        settings[1] = 0x43;

        reply(client, 102, new byte[] {(byte) 0x86, 0x43});
        assertEquals("a short reply is refused", 21, client.lastCommand);

        // The battery read before it leaves a 1-byte reply behind.
        reply(client, 109, new byte[] {1});
        assertEquals(209, client.lastCommand);
        reply(client, 102, settings);
        assertEquals("a full reply is taken", 202, client.lastCommand);
        assertEquals(20, client.bufferOffset);
    }
}
