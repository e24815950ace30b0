/*
 * Shows the money-password dialog over a live activity with a title, an amount and a hint. It
 * checks that the amount text lands in money_tv, and that six digits set on the GridPasswordView
 * reach the callback and close the dialog.
 */
package com.belrebex.core.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.belrebex.core.widget.gridpasswordview.GridPasswordView;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyPasswordDialogTest {

    @Test
    public void showsItsTextsAndHandsOverTheSixDigitsEntered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda record the password, because a local captured by a
        // lambda must be effectively final.
        String[] entered = new String[1];
        MoneyPasswordDialog dialog = new MoneyPasswordDialog(activity, "Pay", "12.50", "Enter password",
                password -> entered[0] = password, null);
        // The dialog is shown before its views are looked up by id, so money_tv and password_view
        // are found in its inflated content.
        dialog.show();

        assertEquals("12.50", ((TextView) dialog.findViewById(R.id.money_tv)).getText().toString());
        ((GridPasswordView) dialog.findViewById(R.id.password_view)).setText("123456");
        // Setting six digits is enough to fire the callback; no confirm tap happens in between.
        assertEquals("123456", entered[0]);
        assertFalse(dialog.isShowing());
    }
}
