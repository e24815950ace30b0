/*
 * Drives the contacts tab to the public-services page, opens the first service and calls one of
 * its numbers, checking each step through the views and the intents the screens start. The service
 * list is found by walking the window's view tree, because the test reaches the page by paging a
 * ViewPager rather than through a known id. The call is confirmed from the queue of activities
 * started on the application, by skipping until a tel: intent turns up.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.adapter.PublicServiceAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Browse public-service numbers by service and call one. */
public class PublicServiceTest extends StandInTest {
    @Override
    protected File[] data() {
        // The only data file this test declares is publicservice.json.
        return new File[]{resource("standin/publicservice.json")};
    }

    /**
     * Depth-first, pre-order search of the view tree for the first ListView whose adapter is a
     * PublicServiceAdapter; an outer match wins over any nested one, and null comes back when no
     * branch holds one.
     */
    private static ListView serviceList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof PublicServiceAdapter) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = serviceList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensAServiceAndCallsItsNumber() {
        Activity main = top();
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        ((ViewPager) main.findViewById(com.belrebex.base.R.id.viewpager)).setCurrentItem(3);
        // The list is looked up again on every poll, since the page's views may not exist yet when
        // paging starts; the wait ends only once exactly two services are listed.
        waitFor("the services", () -> {
            ListView list = serviceList(main.getWindow().getDecorView());
            return list != null && list.getAdapter().getCount() == 2;
        });
        ListView services = serviceList(main.getWindow().getDecorView());
        assertEquals("Emergency", ((ServiceVO) services.getAdapter().getItem(0)).service);
        // Position 0 is the Emergency entry asserted just above.
        services.performItemClick(services, 0, 0);
        waitFor("the service's numbers", () -> top() instanceof SubServiceActivity);
        Activity sub = top();
        ListView numbers = sub.findViewById(R.id.service_phone_list);
        assertEquals(2, numbers.getAdapter().getCount());
        // Taps the second number (position 1), whose dial intent is expected to carry 120.
        numbers.performItemClick(numbers, 1, 0);
        idle();
        grantPermissions(sub);
        // The call ends at the dialer's intent (Robolectric's shadow).
        Intent call;
        // Drains started intents until the first whose data has the tel scheme; intents with no
        // data or another scheme are skipped, and the loop also stops when the queue returns null.
        do {
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (call != null && (call.getData() == null || !"tel".equals(call.getData().getScheme())));
        // A null call fails here with the message "null", because String.valueOf renders the
        // missing intent.
        assertTrue(String.valueOf(call), call != null && call.getData().toString().contains("120"));
    }
}
