/*
 * Drives the pedometer screens with taps, touches and recreation, then checks three things: the
 * named calls in the server's log, the text on screen and the values kept in PrefsManager. Each
 * test first opens the main screen through openPedometer and only then reaches the Mine tab, the
 * goal and picker screens or the settings screen. Most steps wait on a server call or a condition
 * before asserting, because replies and the screen updates they cause arrive later than the tap.
 */
package com.belrebex.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.qoffice.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The step goal, the body profile (Mine tab) and taking part in the leaderboard (settings); a
 * weight the server refuses.
 */
public class ProfileTest extends StandInTest {

    @Override
    protected File[] data() {
        // Every test in this class gets its server replies from this one JSON resource.
        return new File[]{resource("standin/pedometer.json")};
    }

    /**
     * Keeps the activity that is on top right after start, so callers still hold the main screen
     * when later taps open others on top of it.
     */
    private Activity openPedometer() {
        PedometerMainActivity.start(top());
        Activity screen = top();
        // Waiting for the daily data request makes sure the screen's first load has reached the
        // server before any test taps it.
        waitForCall("Step.getDailyDataList");
        return screen;
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are both now, and y is the view's vertical middle, so only x
        // varies; for a 400 px wide slider, x 200 touches its middle.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void goalAndHeightAreSetFromTheMineTab() {
        Activity main = openPedometer();
        main.findViewById(R.id.tab_info).performClick();
        idle();
        main.findViewById(R.id.ll_goal).performClick();
        Activity goal = top();
        assertTrue(goal instanceof GoalActivity);
        // Dragging the slider to its middle and letting go picks a goal.
        View slider = goal.findViewById(R.id.ssb_progress);
        // A down followed by an up at the same point, with no move in between, is all the slider
        // gets to settle on a value.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        String steps = ((TextView) goal.findViewById(R.id.tv_goal)).getText().toString();
        // The shown text is the failure message, so a failing run reports which goal was picked.
        assertTrue(steps, Integer.parseInt(steps) > 6000);
        goal.findViewById(R.id.btn_ok).performClick();
        waitForCall("Step.setUserStepTarget");
        // A log line is the call name, a space, then its JSON body; the exact match ties the
        // number sent to the number shown.
        assertTrue(server.log().stream().anyMatch(l -> l.equals("Step.setUserStepTarget {\"target\":" + steps + "}")));
        waitFor("goal screen closed", () -> top() == main);
        assertEquals(steps + "步", ((TextView) main.findViewById(R.id.txt_goal)).getText().toString());

        main.findViewById(R.id.ll_height).performClick();
        Activity first = top();
        // Turned (recreated) before the pick, the picker still hands the height on.
        first.recreate();
        waitFor("the picker recreated", () -> top() != first && top() instanceof PickerActivity);
        Activity picker = top();
        assertTrue(picker instanceof PickerActivity);
        ((PickerView) picker.findViewById(R.id.picker_view)).selectItem("175", true);
        picker.findViewById(R.id.btnConfirm).performClick();
        waitForCall("UserProficeCenter.setHeight");
        assertTrue(server.log().contains("UserProficeCenter.setHeight {\"height\":175}"));
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitFor("height shown", () -> "175cm".contentEquals(((TextView) main.findViewById(R.id.txt_height)).getText()));
        assertEquals(175, PrefsManager.getInstance().getInt("HEIGHT"));
    }

    @Test
    public void aWeightTheServerRefusesIsNeitherKeptNorShown() {
        Activity main = openPedometer();
        main.findViewById(R.id.tab_info).performClick();
        idle();
        TextView weight = main.findViewById(R.id.txt_weight);
        String before = weight.getText().toString();
        // The gender picker closed and the weight one opened before the first is gone: the weight still goes on.
        main.findViewById(R.id.ll_gender).performClick();
        top().findViewById(R.id.btnCancel).performClick();
        idle();
        main.findViewById(R.id.ll_weight).performClick();
        Activity picker = top();
        ((PickerView) picker.findViewById(R.id.picker_view)).selectItem("70", true);
        picker.findViewById(R.id.btnConfirm).performClick();
        waitForCall("UserProficeCenter.setWeight");
        waitFor("the error shown", () -> main.getString(R.string.pedometer_set_value_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the refused call, the label must still show the text read before the picker
        // opened.
        assertEquals(before, weight.getText().toString());
        assertEquals(60, PrefsManager.getInstance().getInt("WEIGHT")); // as the server last gave it
    }

    @Test
    public void leavingTheLeaderboardAsksFirstAndIsStored() {
        Activity main = openPedometer();
        // The settings mark (⚙) at the title bar's right, at the size the code gives a title bar's marks.
        TextView gear = main.findViewById(R.id.setting_btn);
        // A 19 sp size is 19 × scaledDensity pixels; with scaledDensity 2 that is 38 px, and 0.5
        // px allows for rounding.
        assertEquals(19 * main.getResources().getDisplayMetrics().scaledDensity, gear.getTextSize(), 0.5f);
        // A right edge equal to the parent's width places the mark flush at the title bar's right.
        assertEquals(((View) gear.getParent()).getWidth(), gear.getRight());
        main.findViewById(R.id.setting_btn).performClick();
        Activity settings = top();
        assertTrue(settings instanceof PedometerSettingActivity);
        CompoundButton addRank = settings.findViewById(R.id.is_add_rank);
        // The switch is only checked once the server's setting has arrived, so it is waited for
        // rather than read at once.
        waitFor("the server's choice", () -> addRank.isChecked());

        addRank.setChecked(false);
        // Unchecking opens a confirm dialog; idling lets it show so the latest dialog is that one.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitForCall("Step.setAddLeaderboard");
        assertTrue(server.log().contains("Step.setAddLeaderboard {\"allow\":false}"));
        // The default true means a missing key still counts as taking part, so only a stored false
        // ends the wait.
        waitFor("choice stored", () -> !PrefsManager.getInstance().getBooleanWithDefault("pedometerAddRank", true));
        assertFalse(addRank.isChecked());
    }
}
