/*
 * Checks the attendance switch on the sign setting screen against three saved ids. Turned on, it
 * leaves exactly one region in the SDK scanner; turned off, it leaves none. The
 * AttendanceAssistant preference follows each change. The private regions helper counts what the
 * scanner holds by reading its private registry field through reflection.
 */
package com.belrebex.qoffice.biz.ibeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.setting.activity.SettingActivity;
import com.belrebex.qoffice.biz.setting.activity.SignSettingActivity;
import com.belrebex.uban.R;
import com.privilin.sdk.locate.BleScanManager;
import com.privilin.sdk.locate.FilterModes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The attendance assistant (Settings → sign setting): turning it on registers a region for each
 * saved beacon id (uuid_major_minor) with the Privilin SDK's scanner; turning it off removes them.
 */
public class AttendanceAssistantTest extends StandInTest {

    /**
     * Reads the registry by reflection because BleScanManager exposes no count. If the field is
     * renamed, this throws NoSuchFieldException instead of returning a number.
     */
    private static int regions() throws ReflectiveOperationException {
        Field registry = BleScanManager.class.getDeclaredField("registry");
        registry.setAccessible(true);
        return ((FilterModes) registry.get(BleScanManager.getInstance())).size();
    }

    @Test
    public void switchRegistersTheSavedBeaconsAndRemovesThem() throws Exception {
        // One bound beacon, and two ids that name no region (no uuid; not three parts).
        PrefsManager.getInstance().putObject("i_beacon_ids",
                Arrays.asList("e2c56db5-dffb-48d2-b060-d0f5a71096e0_7_1", "null_7_2", "e2c56db5_7"));
        Activity settings = open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.sign_setting_layout).performClick();
        Activity sign = top();
        assertTrue(String.valueOf(sign), sign instanceof SignSettingActivity);
        SwitchButton assistant = sign.findViewById(R.id.switch_btn_attendance);
        assertFalse(assistant.isChecked());

        assistant.setChecked(true);
        // Regions appear only after the scan service binds, so the count is polled. The checked
        // reflection exception is rewrapped because the condition lambda cannot throw it.
        waitFor("the scan service binds", () -> {
            try {
                // One region for three saved ids: the ids without a uuid, or without three
                // underscore-separated parts, must be skipped rather than registered.
                return regions() == 1;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(PrefsManager.getInstance().getBooleanWithDefault("AttendanceAssistant", false));

        assistant.setChecked(false);
        // Unlike the switch on, the switch off is asserted at once with no wait, so the removal
        // must be done by the time setChecked(false) returns.
        assertEquals(0, regions());
        assertFalse(PrefsManager.getInstance().getBooleanWithDefault("AttendanceAssistant", true));
    }
}
