/*
 * Drives the pay slip screens under Robolectric against canned answers from money.json. For some
 * tests, data() adds a second JSON file, chosen by the test method's name prefix, so the server
 * answers differently. openList enters the wage app the way the app centre opens it, and openWages
 * then waits until the slips show. The password screens are six-digit entries driven by setting
 * the input's text, and they start one another for results. The tests therefore pass each result
 * back by hand with returnTo, innermost screen first. The MD5_ constants are the strings the
 * verify and set calls are checked for after the matching password is typed.
 */
package com.belrebex.qoffice.biz.wage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.contacts.manager.applyadmin.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.wage.passward.ForgetPasswordActivity;
import com.belrebex.qoffice.biz.wage.passward.InputPasswardActivity;
import com.belrebex.qoffice.biz.wage.passward.SettingActivity;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.qoffice.biz.wage.wagelist.WageListActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Pay slips behind the wage password, and setting that password again through an SMS code. */
public class WageTest extends AgendaStandIn {
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static final String MD5_135790 = "d3786ec2413a8cd9413bfcb24be95a73";
    private static final String MD5_112233 = "d0970714757783e6cf17b26fb8e2298f";

    /**
     * data() branches on this rule's test method name.
     */
    @Rule
    public TestName name = new TestName();

    @Override
    protected File[] data() {
        // firstUse: the server says the wage password is still the first one given; noSlips: there are none;
        // verifyFails: the password check times out.
        String more = name.getMethodName().startsWith("firstUse") ? "{\"VerificationCode.checkUserFirstLogin\": {\"out1\": true}}"
                : name.getMethodName().startsWith("noSlips") ? "{\"SalaryNote.list\": {\"data\": []}}"
                : name.getMethodName().startsWith("verifyFails") ? "{\"VerificationCode.verifyUserPassword\": {\"_status\": -90001}}" : null;
        // A test without any of these prefixes gets money.json alone.
        if (more == null) {
            return new File[]{resource("standin/money.json")};
        }
        try {
            // The temp file is removed when the JVM exits; an I/O failure is rethrown unchecked,
            // so data() declares no exception.
            File file = File.createTempFile("wage", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), more.getBytes(StandardCharsets.UTF_8));
            return new File[]{resource("standin/money.json"), file};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wage app of the app center (App#23027519), as a Work-tab shortcut opens it. */
    private Activity openWages() {
        // openList alone is not enough for tests that tap rows, because the slips arrive after the
        // calls it waits for.
        Activity list = openList();
        waitFor("the slips", () -> items(list, R.id.wage_list).contains("November 2025 salary"));
        return list;
    }

    private Activity openList() {
        AppInfoVo app = new AppInfoVo();
        app.setAppId("23027519");
        app.setName("Pay slips");
        app.setTargetType(1);
        // The app is opened by id and target type 1, as a shortcut entry would open it.
        CoreHelper.openApp(top(), app);
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof WageListActivity);
        // The list call is checked for uid 1001, and the first-login check must follow before any
        // row is tapped.
        waitForCall("SalaryNote.list", "1001");
        waitForCall("VerificationCode.checkUserFirstLogin");
        return list;
    }

    /**
     * Sets all six digits in one setText, then idles so the screen's reaction (toast, next screen
     * or call) has run before the test checks.
     */
    private void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.input_number)).setText(text);
        idle();
    }

    /**
     * Hands the child's result back to the parent that started it for a result, under the request
     * code the parent gave (the password screens start each other, so their intents look alike).
     */
    private void returnTo(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(parent).getNextStartedActivityForResult();
        } while (!child.getComponentName().equals(started.intent.getComponent()));
        shadowOf(parent).callOnActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    @Test
    public void slipOpensBehindThePasswordAndIsDeleted() {
        Activity list = openWages();
        String rows = items(list, R.id.wage_list);
        // Row text joins each row's fields with a bar, so a slip reads as its title, then its
        // type.
        assertTrue(rows, rows.contains("November 2025 salary|Salary|") && rows.contains("Q3 bonus|Bonus|"));

        tap(row(list, R.id.wage_list, 0).findViewById(R.id.item));
        waitFor("the password screen", () -> top() instanceof InputPasswardActivity);
        Activity password = top();
        type(password, "111111");
        // A wrong password only toasts, and the password screen stays on top.
        waitFor("wrong password", () -> RuntimeEnvironment.getApplication().getString(R.string.wage_password_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() == password);
        type(password, "123456");
        waitForCall("VerificationCode.verifyUserPassword", MD5_123456);
        waitFor("the slip", () -> top() instanceof WageDetailActivity);
        Activity detail = top();
        // The detail call must carry slip id 801 and uid 1001.
        waitForCall("SalaryNote.getDetail", "\"id\":801", "\"uid\":1001");
        TextView real = detail.findViewById(R.id.tv_real_wage);
        waitFor("the amounts", () -> real.getText().toString().contains("8234.50"));
        String lines = text(detail.findViewById(R.id.ll_wage_detail));
        assertTrue(lines, lines.contains("Base pay|9000.00|") && lines.contains("Income tax|-965.50|")
                && lines.contains("Questions go to Li Na."));
        // A pay amount, in yellow, reads on the page.
        TextView amount = detail.findViewById(R.id.ll_wage_detail).findViewById(R.id.tv_detail_value);
        // contrast is given null as the second argument; the amount must score at least 3.
        assertTrue(amount.getText() + " reads", contrast(amount, null) >= 3);

        // Saved as an image into the camera folder that a device has.
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Only the DCIM folder is made here; after the tap, exactly one non-empty PNG must sit in
        // DCIM/Camera.
        camera.getParentFile().mkdirs();
        tap(detail.findViewById(R.id.download_pic));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wage_save_image_success), ShadowToast.getTextOfLatestToast());
        File[] images = camera.listFiles((dir, name) -> name.endsWith(".png"));
        assertTrue(images != null && images.length == 1 && images[0].length() > 0);

        tap(detail.findViewById(R.id.del_layout));
        confirm();
        waitForCall("SalaryNote.delSalaryRecord", "\"id\":801");
        waitFor("the slip closed", detail::isFinishing);
    }

    @Test
    public void noSlipsLeaveContactingTheAdminInTheWindow() {
        // Loading, then none: top() checks that contact-admin and the service line lie inside the window.
        Activity list = openList();
        // So too in the pass that first lays the screen out: the empty view starts as its layout has it, and the
        // adapter, finding no slips, shows it.
        list.findViewById(com.belrebex.base.R.id.emptyview).setVisibility(LayoutInflater.from(list)
                .inflate(R.layout.activity_wage_list, null).findViewById(com.belrebex.base.R.id.emptyview).getVisibility());
        list.findViewById(R.id.wage_list).requestLayout();
        assertTrue(list == top());
        assertTrue(describe(list), describe(list).contains("\"No payslips yet\""));
        tap(list.findViewById(R.id.contact_admin));
        // Contact-admin may lead to either admin screen.
        waitFor("the admin to contact", () -> top() instanceof ContactAdminActivity || top() instanceof ApplyAdminActivity);
    }

    @Test
    public void verifyFailsSaysSoAndClearsThePassword() {
        Activity list = openWages();
        tap(row(list, R.id.wage_list, 0).findViewById(R.id.item));
        waitFor("the password screen", () -> top() instanceof InputPasswardActivity);
        Activity password = top();
        type(password, "123456");
        // The -90001 status in the extra file shows the timeout message, and the typed digits are
        // cleared while the password screen stays on top.
        waitFor("the error", () -> RuntimeEnvironment.getApplication().getString(R.string.RET_TIMEOUT)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) password.findViewById(R.id.input_number)).getText().toString());
        assertTrue(top() == password);
    }

    @Test
    public void slipDeletedMeanwhileClosesItsScreen() {
        Activity list = openWages();
        // Row 1 is slip 802, whose detail the data reports gone; the screen hides its layout and
        // has closed after 1.6 s of idling.
        tap(row(list, R.id.wage_list, 1).findViewById(R.id.item));
        waitFor("the password screen", () -> top() instanceof InputPasswardActivity);
        type(top(), "123456");
        waitFor("the slip", () -> top() instanceof WageDetailActivity);
        Activity detail = top();
        waitForCall("SalaryNote.getDetail", "\"id\":802");
        waitFor("gone", () -> "This payslip no longer exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.detail_layout).getVisibility());
        idleFor(1600);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void passwordIsResetWithTheOldOneOrAnSmsCode() {
        Activity list = openWages();
        tap(list.findViewById(R.id.setting));
        Activity settings = top();
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);

        // Reset: the old password first, then the new one twice.
        tap(settings.findViewById(R.id.re_set_password));
        Activity old = top();
        type(old, "111111");
        waitFor("wrong old password", () -> RuntimeEnvironment.getApplication().getString(R.string.wage_password_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        type(old, "123456");
        waitFor("the new password screen", () -> top() != old && top() instanceof InputPasswardActivity);
        Activity enter = top();
        type(enter, "135790");
        // Typing six digits opens a second entry screen for the repeat.
        Activity repeat = top();
        assertTrue(repeat != enter && repeat instanceof InputPasswardActivity);
        type(repeat, "135791");
        // A repeat that differs toasts at once, with no server call, so the toast is read without
        // waiting.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wage_second_password_error), ShadowToast.getTextOfLatestToast());
        type(repeat, "135790");
        waitForCall("VerificationCode.setUserPassword", MD5_135790);
        waitFor("password set", repeat::isFinishing);
        // Results go back innermost first: repeat to enter, enter to old, old to settings; each
        // parent closes on its child's result.
        returnTo(enter, repeat);
        assertTrue(enter.isFinishing());
        returnTo(old, enter);
        assertTrue(old.isFinishing());
        returnTo(settings, old);

        // Forgotten: an SMS code to the account's phone, then the new one twice.
        tap(settings.findViewById(R.id.forget_password));
        waitFor("the SMS code screen", () -> top() instanceof ForgetPasswordActivity);
        Activity sms = top();
        // The code request goes to the account's phone number held in PHONE.
        waitForCall("IMLogin.getCheckCode", PHONE);
        TextView code = sms.findViewById(R.id.register_checkcode);
        // The data refuses this code and accepts "246810", so both the error toast and the path
        // onward are covered.
        code.setText("000000");
        waitForCall("IMLogin.verifyLoginCheckCode", "000000");
        waitFor("code refused", () -> RuntimeEnvironment.getApplication().getString(R.string.LOGIN_CHECKCODE_ERROR)
                .equals(ShadowToast.getTextOfLatestToast()));
        code.setText("246810");
        waitForCall("IMLogin.verifyLoginCheckCode", "246810");
        waitFor("the new password screen", () -> top() instanceof InputPasswardActivity);
        Activity again = top();
        type(again, "112233");
        Activity confirm = top();
        type(confirm, "112233");
        waitForCall("VerificationCode.setUserPassword", MD5_112233);
        waitFor("password set", confirm::isFinishing);
        returnTo(again, confirm);
        assertTrue(again.isFinishing());
        returnTo(sms, again);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void firstUseSetsThePasswordBeforeTheSlipOpens() {
        Activity list = openWages();
        tap(row(list, R.id.wage_list, 0).findViewById(R.id.item));
        // Asked to set a password of one's own first, through an SMS code.
        confirm();
        waitFor("the SMS code screen", () -> top() instanceof ForgetPasswordActivity);
        Activity sms = top();
        waitForCall("IMLogin.getCheckCode", PHONE);
        ((TextView) sms.findViewById(R.id.register_checkcode)).setText("246810");
        waitFor("the new password screen", () -> top() instanceof InputPasswardActivity);
        Activity enter = top();
        type(enter, "112233");
        Activity repeat = top();
        type(repeat, "112233");
        waitForCall("VerificationCode.setUserPassword", MD5_112233);
        waitFor("password set", repeat::isFinishing);
        // The chain goes back through enter and the SMS screen to the list, which then opens slip
        // 801.
        returnTo(enter, repeat);
        returnTo(sms, enter);
        returnTo(list, sms);
        waitFor("the slip", () -> top() instanceof WageDetailActivity);
        waitForCall("SalaryNote.getDetail", "\"id\":801");
    }
}
