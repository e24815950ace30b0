package com.belrebex.core.common;

import static com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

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

    private Activity page;
    private WebView webView;

    @Override
    protected File[] data() {
        return new File[]{resource("standin/app.json")};
    }

    private void openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", url);
        page = open(CommonWebViewActivity.class, intent);
        webView = find(page.getWindow().getDecorView());
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // What the screen asked for on opening (a permission), before the page calls anything.
        }
    }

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
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        idle();
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The bridge's job ends at the screen it starts for a result; that screen is left unopened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return started;
    }

    private String waitForAnswer(String callbackId) {
        String prefix = "javascript:window.JSBridge.onSuccess('" + callbackId + "'";
        waitFor("answer " + callbackId, () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(prefix));
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void pageOfTheAppPicksPeopleAnIndustryAndTakesAPhoto() {
        openPage("https://client.example/app.html");
        IntentForResult pick = call("native://selectmembers?callback=cb1&data=%7B%22maxCount%22%3A3%7D");
        assertEquals(SelectPersonActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(116, pick.requestCode);
        Intent chosen = new Intent();
        ExtraObjectRegistry.putToIntent(chosen, "userList", new ArrayList<>(Arrays.asList("10002", "10003")));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals("javascript:window.JSBridge.onSuccess('cb1',{\"code\":200,\"data\":[\"10002\",\"10003\"]})", waitForAnswer("cb1"));

        // The industry picker lists the server's industries; Energy opens its sub-industries.
        IntentForResult industry = call("native://selectindustry?callback=cb2");
        assertEquals(130, industry.requestCode);
        Activity picker = open(PickIndustryActivity.class, industry.intent);
        ListView list = picker.findViewById(R.id.listview);
        waitFor("industries", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        assertEquals("Gas", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(industry.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String answer = waitForAnswer("cb2");
        assertTrue(answer, answer.contains("\"text\":\"Gas\"") && answer.contains("\"value\":\"102\""));

        IntentForResult photo = call("native://photo?callback=cb3");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
    }

    @Test
    public void otherSitesNeedAVerifiedSignatureFirst() {
        openPage("https://partner.example/form.html");
        assertNull(call("native://selectcity?callback=c1"));
        call("native://config?callback=c2&data=%7B%22appId%22%3A%227%22%2C%22signature%22%3A%22forged%22%7D");
        waitForCall("OpenApi.checkJsapiSignature");
        assertNull(call("native://selectcity?callback=c3"));
        call("native://config?callback=c4&data=%7B%22appId%22%3A%227%22%2C%22orgId%22%3A%221001%22%2C%22signature%22%3A%22good-signature%22%7D");
        waitFor("signature accepted", () -> JsapiAuthChecker.getInstance().checkAuthorized("https://partner.example/form.html"));
        IntentForResult area = call("native://selectcity?callback=c5");
        assertEquals(PickAreaActivity.class.getName(), area.intent.getComponent().getClassName());
        assertEquals(129, area.requestCode);
    }

    @Test
    public void pageSharesWithColleaguesAndPicksFilesToSave() {
        openPage("https://client.example/app.html");
        IntentForResult share = call("native://msgshare?callback=s1");
        assertEquals(SelectPersonActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(113, share.requestCode);
        Intent chosen = new Intent();
        ExtraObjectRegistry.putToIntent(chosen, "userList", new ArrayList<>(Arrays.asList("10002")));
        shadowOf(page).receiveResult(share.intent, Activity.RESULT_OK, chosen);
        assertEquals("javascript:window.JSBridge.onSuccess('s1',{\"code\":200,\"data\":[\"10002\"]})", waitForAnswer("s1"));

        IntentForResult save = call("native://saveFile?callback=f1&data=%7B%22maxCount%22%3A2%7D");
        assertEquals(DiskUploadSelectActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(122, save.requestCode);
        assertEquals(2, save.intent.getIntExtra("count", 0));
        shadowOf(page).receiveResult(save.intent, Activity.RESULT_OK, new Intent().putExtra("paths", new String[]{"/sdcard/a.pdf"}));
        assertTrue(waitForAnswer("f1").contains("/sdcard/a.pdf"));

        // The menu its right button opens when the page gives none of its own: each row's mark is a shape, not a word.
        page.findViewById(R.id.common_webview_right).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(5, ((ViewGroup) menu).getChildCount());
        // The rows lie on the menu's own fill, their words readable on it.
        assertTrue("the menu's own fill", menu.getBackground() != null);
        for (int row = 0; row < 5; row++) {
            String icon = ((android.widget.TextView) menu.findViewWithTag(row).findViewById(R.id.popupview_icon)).getText().toString();
            assertTrue(icon, !icon.matches(".*\\p{L}.*"));
            assertTrue(contrast(menu.findViewWithTag(row).findViewById(R.id.popupview_content), null) >= 4.5);
        }
    }
}
