package com.belrebex.qoffice.biz.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.eventbus.EventShowAd;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;

import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import de.greenrobot.event.EventBus;

/** A popup ad sent to the main screen: its image fetched over HTTP, then the ad dialog. */
public class AdDialogTest extends StandInTest {

    @Override
    protected File[] data() {
        // Both resources are loaded for every test in this class, so the ad test also runs with
        // the banner data present.
        return new File[]{resource("standin/open.json"), resource("standin/adverts.json")};
    }

    @Test
    public void anAdSentToTheMainScreenOpensTheAdDialog() {
        Activity main = top();
        String image = "http://127.0.0.1:" + server.httpPort() + "/ads/spring.png";
        // Posted as sticky so that a subscriber registering after the post still receives the
        // event. runOnUiThread moves the post onto the main thread that the activity runs on.
        main.runOnUiThread(() -> EventBus.getDefault().postSticky(new EventShowAd(image, "http://127.0.0.1/sale")));
        waitFor("the ad", () -> top() instanceof AdDialogActivity);
        Activity ad = top();
        // The assertion message ties the dialog staying open to its image having been fetched, so
        // a screen that finishes on its own fails here.
        assertFalse("the downloaded image is there", ad.isFinishing());
        // Tapping the picture goes through to the ad's action.
        ad.findViewById(R.id.intro_image_view).performClick();
        // Robolectric queues every started intent, and this reads the next one in the queue, which
        // is expected to be the redirect that the click launched.
        Intent through = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonRedirectActivity.class.getName(), through.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sale", through.getDataString());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theWorkTabBannersAreThoseNotOver() {
        waitForCall("MultipleCustomize.getAllBy");
        // The banners are stored only after the call returns, so the test waits until location 1's
        // list is non-empty before reading it.
        waitFor("the stored banners", () -> !ManagerRegistry.getInstance().getAdvertManager().getCustomizesForLocation(1).isEmpty());
        List<String> names = ManagerRegistry.getInstance().getAdvertManager().getCustomizesForLocation(1).stream()
                .map(Customize::getName).sorted().collect(Collectors.toList());
        // The names are sorted first, so the order in which banners are stored does not matter.
        // Any further banner for location 1, such as one already over, changes the string and
        // fails the test.
        assertEquals("[No end, Running]", names.toString());
    }
}
