/*
 * Builds a CustomTabLayout as a layout inflater would, with a null attribute set. It checks that
 * the layout holds two children, its own strip first, and that a tab added through newTab and
 * addTab is placed in that first strip.
 */
package com.belrebex.core.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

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
    public void createdAsFromALayoutItHoldsTheTabsAddedInItsOwnStrip() {
        // AppContext gets the application before any widget is built here.
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabLayout tabs = new CustomTabLayout(activity, null);
        // Its own strip, first, beside TabLayout's.
        assertEquals(2, tabs.getChildCount());

        tabs.addTab(tabs.newTab().setText("Mail"));
        // One addTab raises both the tab count and the first strip's child count from 0 to 1.
        assertEquals(1, tabs.getTabCount());
        assertEquals(1, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }
}
