package com.belrebex.qoffice;

import android.app.Activity;
import android.app.Dialog;

import com.belrebex.qoffice.biz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The README start (mvn -Pstart; not part of mvn test): the stand-in server with sample.json, or the
 * file given with -Ddata=, then the app from its launcher, logging in with -Dphone= and -Dpassword=
 * (the sample account when not given). Prints each screen as it opens, and the server's log.
 */
public class Start extends StandInTest {

    @Override
    public void startStandIn() {
        // The run logs in with the account given on the command line.
    }

    @Test
    public void run() throws Exception {
        String data = System.getProperty("data", "");
        if (data.isEmpty()) {
            start();
        } else {
            startOnly(new File(data));
        }
        try {
            show();
        } finally {
            System.out.println("== stand-in log");
            for (String line : server.log()) {
                System.out.println(line);
            }
        }
    }

    private void show() {
        print(openLauncher());
        grantPermissions(top());
        idleFor(1000);
        Activity login = top();
        print(login);
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        Activity after = signIn(login, System.getProperty("phone", PHONE), System.getProperty("password", PASSWORD));
        if (after instanceof MainActivity) {
            waitForWork();
        }
        print(top());
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("Toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            System.out.println("Dialog " + describe(dialog));
        }
    }

    private void waitForWork() {
        waitForCall("WorkNum.getNums");
        idleFor(500);
    }

    private static void print(Activity screen) {
        System.out.println("== screen " + describe(screen));
    }
}
