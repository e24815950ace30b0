package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.activity.FontSizeActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The font size setting, in a class of its own: the rebuilt main screen it asks for outlives the test
 * in its JVM, and each test class gets a JVM of its own.
 */
public class FontSizeTest extends StandInTest {

    @Test
    public void biggerFontIsKeptAndTheMainScreenIsRebuilt() {
        Activity screen = open(FontSizeActivity.class, new Intent(RuntimeEnvironment.getApplication(), FontSizeActivity.class));
        screen.findViewById(R.id.ll_font_3).performClick();
        TextView preview = screen.findViewById(R.id.txt_preview);
        assertEquals(20f * screen.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);
        assertEquals(3, PrefsManager.getInstance().getIntWithDefault("custom_font_size", 1));
        screen.onBackPressed();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("font", false));
    }
}
