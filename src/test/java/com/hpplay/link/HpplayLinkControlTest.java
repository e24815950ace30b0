package com.hpplay.link;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.hpplay.bean.CastDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cast SDK works only for an app id that matches the app's package; any other id leaves casting off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HpplayLinkControlTest {

    @Test
    public void castingStaysOffForAnAppIdThatDoesNotMatch() {
        HpplayLinkControl control = HpplayLinkControl.getInstance();
        // The app id MirrorManager passes.
        control.init(RuntimeEnvironment.getApplication(), "YOUR_HPPLAY_APP_KEY");

        control.castConnectDevice(new CastDevice("tv-1", "Meeting room", "127.0.0.1", 7100, "APK", 60, 0), null);

        assertNull(control.getConnectedDevice());
        assertNull(control.getDeviceList());
    }
}
