/*
 * openMirror() walks from the main screen to the cast screen. It opens the Msg tab and finds its
 * MessageFragment, checks that no trail bar shows, and taps "+". It then reads the popup window
 * out of the fragment's private fields by reflection and clicks the row labelled with the
 * contacts_mirror string. Each test calls network() first, which replaces the connectivity
 * service's active network with Wi-Fi or mobile.
 */
package com.belrebex.qoffice.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.fragment.MessageFragment;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/**
 * Casting the screen from the Msg tab's "+" menu. The cast SDK refuses the app id the app passes
 * (no key is made for it), so discovery never starts: with Wi-Fi the screen stays searching; without
 * Wi-Fi it offers the system's Wi-Fi settings.
 */
public class MirrorTest extends StandInTest {

    /** Taps "+" on the Msg tab, then the cast entry of its menu, and returns the screen it opens. */
    private Activity openMirror() throws Exception {
        Activity main = top();
        main.findViewById(R.id.tab_message).performClick();
        idle();
        MessageFragment messages = null;
        // If more than one MessageFragment is attached the last one wins; none at all fails the
        // assertNotNull below.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
        assertNotNull("the Msg tab", messages);
        // No trail is being recorded, so the tab shows no trail bar.
        top();
        assertFalse(describe(main), describe(main).contains("#ll_trail_status"));
        messages.getView().findViewById(R.id.plus).performClick();
        idle();
        // plusPopupMenu and popupWindow are private, so setAccessible is needed; a renamed field
        // fails with NoSuchFieldException.
        Field menuField = MessageFragment.class.getDeclaredField("plusPopupMenu");
        menuField.setAccessible(true);
        Object menu = menuField.get(messages);
        Field popupField = menu.getClass().getDeclaredField("popupWindow");
        popupField.setAccessible(true);
        View item = find(((PopupWindow) popupField.get(menu)).getContentView(),
                main.getString(com.belrebex.base.R.string.contacts_mirror));
        // The label's TextView is not the item that takes the click: the climb stops at its first
        // ancestor whose tag is an Integer, and that view is clicked.
        while (!(item.getTag() instanceof Integer)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        Activity mirror = top();
        assertTrue(String.valueOf(mirror), mirror instanceof MirrorActivity);
        return mirror;
    }

    private static View find(View view, String label) {
        // Depth-first in child order, returning the first TextView whose text equals the label
        // exactly, or null when none does.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is marked connected and available, with subtype 0 and the given type.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void onWifiTheSearchFindsNothingWhileTheSdkRefusesTheAppId() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Activity mirror = openMirror();
        // Three seconds of idle time give the search room to run; the layouts must still show
        // searching only, with no result and no Wi-Fi prompt.
        idleFor(3000);
        assertEquals(View.VISIBLE, mirror.findViewById(com.belrebex.base.R.id.search_layout).getVisibility());
        assertEquals(View.GONE, mirror.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.GONE, mirror.findViewById(R.id.no_wifi_layout).getVisibility());
        assertFalse(MirrorManager.getInstance().isConnected());

        // Not casting: back closes the screen at once.
        mirror.onBackPressed();
        assertTrue(mirror.isFinishing());
    }

    @Test
    public void withoutWifiTheScreenOffersWifiSettings() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        Activity mirror = openMirror();
        assertEquals(View.VISIBLE, mirror.findViewById(R.id.no_wifi_layout).getVisibility());
        assertEquals(View.GONE, mirror.findViewById(com.belrebex.base.R.id.search_layout).getVisibility());

        mirror.findViewById(R.id.open_wifi_tv).performClick();
        top();
        // outside is read from its end, so the Wi-Fi settings intent must be the last one
        // recorded.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, outside.get(outside.size() - 1).getAction());
    }
}
