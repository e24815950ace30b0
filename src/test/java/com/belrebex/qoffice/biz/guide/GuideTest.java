/*
 * Drives the feature guide in two states. A logged-in user reaches it from About, pages to its
 * last page and leaves with Enter, landing back on About. A logged-out user sees the password
 * button, which leads to phone entry.
 */
package com.belrebex.qoffice.biz.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.login.InputPhoneActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The feature guide, opened from About by a logged-in user, and seen by one logged out. */
public class GuideTest extends StandInTest {

    @Test
    public void guideFromAboutShowsItsPagesAndEnterGoesBack() {
        Activity about = open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        about.findViewById(R.id.welcome_layout).performClick();
        // The click only asks for the guide to start, so the test waits until it is the top screen
        // before reading any of its views.
        waitFor("guide", () -> top() instanceof GuideActivity);
        Activity guide = top();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Idling lets the move to page 3, the last of the four counted above, settle before the
        // described views are searched for the fourth guide text.
        idle();
        assertTrue(describe(guide), describe(guide).contains(guide.getString(com.belrebex.base.R.string.guide_text_4)));
        // Logged in: enter shows, the login and password buttons do not.
        assertEquals(View.GONE, guide.findViewById(R.id.btnLogin).getVisibility());
        guide.findViewById(R.id.ag_enter).performClick();
        assertTrue(guide.isFinishing());
        // Enter only finishes the guide and starts nothing, so the About screen opened at the
        // start is the top screen again.
        assertEquals(about, top());
    }

    @Test
    public void loggedOutPasswordButtonOpensThePhoneEntry() {
        // Called before the guide is opened, so that it starts in the logged-out state, the one in
        // which btnPsw is visible.
        LoginDataManager.getInstance().clearPushTokens(false);
        Activity guide = open(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        View password = guide.findViewById(R.id.btnPsw);
        assertEquals(View.VISIBLE, password.getVisibility());
        password.performClick();
        assertTrue(String.valueOf(top()), top() instanceof InputPhoneActivity);
    }
}
