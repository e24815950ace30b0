package com.belrebex.core.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.belrebex.component.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTabLayoutTest {

    @Test
    public void createdAsFromALayoutItHoldsItsOwnStrip() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabLayout tabs = new CustomTabLayout(activity, null);
        // Its own strip, first, beside TabLayout's.
        assertEquals(2, tabs.getChildCount());
    }
}
