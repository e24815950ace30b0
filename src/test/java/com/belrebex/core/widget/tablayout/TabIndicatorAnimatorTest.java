/*
 * Runs a TabIndicatorAnimator from 0 to 1 over 300 ms on Robolectric's main looper. It checks that
 * the animator reports running right after start, that the update listener's last fraction is
 * exactly 1, and that the end callback has fired once the looper has advanced past the duration.
 */
package com.belrebex.core.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabIndicatorAnimatorTest {

    @Test
    public void runsFromStartToEndAndTellsItsListeners() {
        TabIndicatorAnimator animator = new TabIndicatorAnimator();
        // One-element arrays act as holders the listener lambdas can write to; -1 means no update
        // has arrived yet.
        float[] fraction = {-1f};
        boolean[] ended = {false};
        animator.setFloatValues(0, 1);
        animator.setDuration(300);
        animator.setUpdateListener(a -> fraction[0] = a.getAnimatedFraction());
        animator.setAnimationListener(new TabIndicatorAnimator.DefaultAnimationListener() {
            @Override
            public void onAnimationEnd(TabIndicatorAnimator animation) {
                ended[0] = true;
            }
        });

        animator.start();
        assertTrue(animator.isRunning());
        // 400 ms of main-looper time is more than the 300 ms duration, so the last frame and the
        // end callback have run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertFalse(animator.isRunning());
        // A delta of 0: the final update must land exactly on fraction 1, not close to it.
        assertEquals(1f, fraction[0], 0f);
        assertTrue(ended[0]);
    }
}
