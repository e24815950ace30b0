/*
 * Drives the bridge between an H5 page in the web view screen and native screens. Each test opens
 * CommonWebViewActivity on a URL and finds its WebView. It then hands bridge links to the
 * WebView's client as the page's script would, and checks which screen was started and with what
 * request code. It feeds a result back to the page screen and waits until the answer is loaded
 * into the WebView as a javascript: call. The page and WebView fields are shared, so openPage must
 * run before call or waitForAnswer.
 */
package com.belrebex.core.common;

import static com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.open.ui.PickAreaActivity;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** An H5 page in the app calls native://METHOD?callback=ID&data=JSON and gets the answer back. */
public class JsBridgeTest extends StandInTest {

    /**
     * The page screen that starts screens for a result and receives their results; set by
     * openPage.
     */
    private Activity page;
    /**
     * The page's WebView, whose client takes the links and into which answers are loaded.
     */
    private WebView webView;

    /**
     * Gives the base class app.json from the test resources as its data for these tests.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/app.json")};
    }

    /**
     * After opening, drains every started-for-result intent, so the next call() sees only what the
     * bridge link starts.
     */
    private void openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", url);
        page = open(CommonWebViewActivity.class, intent);
        webView = find(page.getWindow().getDecorView());
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // What the screen asked for on opening (a permission), before the page calls anything.
        }
    }

    /**
     * Depth-first walk of the view tree that returns the first WebView met, or null if there is
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page navigates to a bridge link, as its script does. */
    private IntentForResult call(String link) {
        // True means the client took the link itself instead of loading it as a page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        // Lets the work the bridge posted run before anything that was started is read.
        idle();
        // Null when the link started nothing, as the signature test expects of an unauthorised
        // site.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The bridge's job ends at the screen it starts for a result; that screen is left unopened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return started;
    }

    /**
     * An answer arrives as a javascript: URL calling onSuccess with the callback id.
     * String.valueOf turns a missing URL into "null", which never matches, so the wait goes on.
     */
    private String waitForAnswer(String callbackId) {
        String prefix = "javascript:window.JSBridge.onSuccess('" + callbackId + "'";
        waitFor("answer " + callbackId, () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(prefix));
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pageOfTheAppPicksPeopleAnIndustryAndTakesAPhoto() {
        openPage("https://client.example/app.html");
        // maxCount 3 is passed in the JSON data; the picker is expected to be started with request
        // code 116.
        IntentForResult pick = call("native://selectmembers?callback=cb1&data=%7B%22maxCount%22%3A3%7D");
        assertEquals(SelectPersonActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(116, pick.requestCode);
        Intent chosen = new Intent();
        ExtraObjectRegistry.putToIntent(chosen, "userList", new ArrayList<>(Arrays.asList("10002", "10003")));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // The chosen ids come back as a JSON array under data, with code 200.
        assertEquals("javascript:window.JSBridge.onSuccess('cb1',{\"code\":200,\"data\":[\"10002\",\"10003\"]})", waitForAnswer("cb1"));

        // The industry picker lists the server's industries; Energy opens its sub-industries.
        IntentForResult industry = call("native://selectindustry?callback=cb2");
        assertEquals(130, industry.requestCode);
        Activity picker = open(PickIndustryActivity.class, industry.intent);
        ListView list = picker.findViewById(R.id.listview);
        // The industries are loaded, so the list is polled until the adapter holds both top-level
        // entries.
        waitFor("industries", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        // After the click, the list shows the sub-industries, with "Gas" second.
        assertEquals("Gas", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // Picking a leaf entry finishes the picker.
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are handed to the page, as the system would
        // deliver them.
        shadowOf(page).receiveResult(industry.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String answer = waitForAnswer("cb2");
        assertTrue(answer, answer.contains("\"text\":\"Gas\"") && answer.contains("\"value\":\"102\""));

        IntentForResult photo = call("native://photo?callback=cb3");
        // The photo call asks the camera app for a picture rather than starting a screen of the
        // app.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is a content URI, not a file path.
        assertEquals("content", output.getScheme());
    }

    @Test
    public void otherSitesNeedAVerifiedSignatureFirst() {
        // A site other than the app's own, for which bridge calls are refused until a config call
        // is verified.
        openPage("https://partner.example/form.html");
        assertNull(call("native://selectcity?callback=c1"));
        // A forged signature is sent to the server check; the next selectcity must still start
        // nothing.
        call("native://config?callback=c2&data=%7B%22appId%22%3A%227%22%2C%22signature%22%3A%22forged%22%7D");
        waitForCall("OpenApi.checkJsapiSignature");
        assertNull(call("native://selectcity?callback=c3"));
        call("native://config?callback=c4&data=%7B%22appId%22%3A%227%22%2C%22orgId%22%3A%221001%22%2C%22signature%22%3A%22good-signature%22%7D");
        // Polls until the checker marks this URL as authorised.
        waitFor("signature accepted", () -> JsapiAuthChecker.getInstance().checkAuthorized("https://partner.example/form.html"));
        IntentForResult area = call("native://selectcity?callback=c5");
        assertEquals(PickAreaActivity.class.getName(), area.intent.getComponent().getClassName());
        assertEquals(129, area.requestCode);
    }

    @Test
    public void phoneLinkOnAPageCallsTheNumber() {
        openPage("https://client.example/app.html");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4000000000"));
        idle();
        grantPermissions(page);
        // The call is started only after the permission is granted, so it is looked for among the
        // intents the base class collects in outside.
        waitFor("the call", () -> outside.stream().anyMatch(i -> Intent.ACTION_CALL.equals(i.getAction())));
        assertEquals("tel:4000000000", outside.stream().filter(i -> Intent.ACTION_CALL.equals(i.getAction())).findFirst().get().getDataString());
    }

    @Test
    public void pageSharesWithColleaguesAndPicksFilesToSave() {
        openPage("https://client.example/app.html");
        IntentForResult share = call("native://msgshare?callback=s1");
        assertEquals(SelectPersonActivity.class.getName(), share.intent.getComponent().getClassName());
        // Sharing uses the same person picker as selectmembers, under its own request code 113.
        assertEquals(113, share.requestCode);
        Intent chosen = new Intent();
        ExtraObjectRegistry.putToIntent(chosen, "userList", new ArrayList<>(Arrays.asList("10002")));
        shadowOf(page).receiveResult(share.intent, Activity.RESULT_OK, chosen);
        assertEquals("javascript:window.JSBridge.onSuccess('s1',{\"code\":200,\"data\":[\"10002\"]})", waitForAnswer("s1"));

        IntentForResult save = call("native://saveFile?callback=f1&data=%7B%22maxCount%22%3A2%7D");
        assertEquals(DiskUploadSelectActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(122, save.requestCode);
        // The page's maxCount of 2 reaches the file picker as its count extra.
        assertEquals(2, save.intent.getIntExtra("count", 0));
        shadowOf(page).receiveResult(save.intent, Activity.RESULT_OK, new Intent().putExtra("paths", new String[]{"/sdcard/a.pdf"}));
        assertTrue(waitForAnswer("f1").contains("/sdcard/a.pdf"));

        // The menu its right button opens when the page gives none of its own. The button shows with its mark, a user
        // taps it where it is, and the menu drops from it.
        View right = page.findViewById(R.id.common_webview_right);
        String mark = ((TextView) page.findViewById(R.id.common_webview_right_icon)).getText().toString();
        assertTrue("menu button " + right.getWidth() + "x" + right.getHeight() + " \"" + mark + "\"", right.isShown() && right.getWidth() > 0 && !mark.isEmpty());
        int[] button = new int[2];
        right.getLocationInWindow(button);
        long now = SystemClock.uptimeMillis();
        // The tap lands on the button's centre; for a button at 600,40 that is 96 wide and 96
        // high, x = 648 and y = 88.
        float x = button[0] + right.getWidth() / 2f, y = button[1] + right.getHeight() / 2f;
        // A down and an up 80 ms apart at the same point make a tap that goes through the real
        // touch handling.
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] drop = new int[2];
        menu.getLocationOnScreen(drop);
        // The menu's top is below the button's top, and the tap's x falls within the menu's width.
        assertTrue("menu at " + drop[0] + "," + drop[1], drop[1] > button[1] && drop[0] < x && x < drop[0] + menu.getWidth());
        assertEquals(5, ((ViewGroup) menu).getChildCount());
        // The rows lie on the menu's own fill, their words readable on it; each row's mark is a shape, not a word, left
        // of its label on the same line, the label clear of the edge, the row high enough for a finger (48dp).
        assertTrue("the menu's own fill", menu.getBackground() != null);
        // Pixels per dp, used to turn the 8dp and 48dp limits into pixels.
        float dp = menu.getResources().getDisplayMetrics().density;
        for (int row = 0; row < 5; row++) {
            // Rows are found by their integer position used as a tag.
            TextView icon = menu.findViewWithTag(row).findViewById(R.id.popupview_icon);
            TextView label = menu.findViewWithTag(row).findViewById(R.id.popupview_content);
            // The mark must hold no letter from any script.
            assertTrue(icon.getText().toString(), !icon.getText().toString().matches(".*\\p{L}.*"));
            // 4.5:1 is the WCAG contrast minimum for normal-size text.
            assertTrue(contrast(label, null) >= 4.5);
            int[] at = new int[2];
            int[] word = new int[2];
            icon.getLocationOnScreen(at);
            label.getLocationOnScreen(word);
            String where = label.getText() + " at " + (word[0] - drop[0]) + "," + word[1] + ", its mark at " + (at[0] - drop[0]) + "," + at[1]
                    + ", row " + menu.findViewWithTag(row).getHeight() + " high";
            // The mark ends at or before the label's left edge, and their vertical ranges overlap,
            // so both sit on one line.
            assertTrue(where, at[0] + icon.getWidth() <= word[0] && at[1] < word[1] + label.getHeight() && word[1] < at[1] + icon.getHeight());
            // At least 8dp between the mark and the menu's left edge and between the label and the
            // right edge; each row at least 48dp high.
            assertTrue(where, at[0] - drop[0] >= 8 * dp && word[0] + label.getWidth() + 8 * dp <= drop[0] + menu.getWidth()
                    && menu.findViewWithTag(row).getHeight() >= 48 * dp);
        }
    }
}
