package com.belrebex.qoffice.biz.advert;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrebex.core.eventbus.EventShowAd;
import com.belrebex.qoffice.StandInTest;

import org.junit.Test;

import java.io.File;

import de.greenrobot.event.EventBus;

/** A popup ad sent to the main screen: its image fetched over HTTP, then the ad dialog. */
public class AdDialogTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/open.json")};
    }

    @Test
    public void anAdSentToTheMainScreenOpensTheAdDialog() {
        Activity main = top();
        String image = "http://127.0.0.1:" + server.httpPort() + "/ads/spring.png";
        main.runOnUiThread(() -> EventBus.getDefault().postSticky(new EventShowAd(image, "http://127.0.0.1/sale")));
        waitFor("the ad", () -> top() instanceof AdDialogActivity);
        assertEquals("http://127.0.0.1/sale", top().getIntent().getStringExtra("action"));
    }
}
