/*
 * Exercises invoice titles through the invoice app and through a scanned web form. openInvoices
 * opens app 8687222 through CoreHelper.openApp and waits for the list call and the RecyclerView
 * adapter; the first test then lists, adds, edits, shows and deletes titles, checking each server
 * call in the log and each screen. Since Robolectric does not hand a finished activity's result
 * back on its own, the tests take the intent the caller started and pass the result back with
 * receiveResult. The second test fires the page-finished callback itself and checks that the
 * chosen title reaches the page as a javascript: URL.
 */
package com.belrebex.qoffice.biz.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.invoice.adapter.InvoiceListAdapter;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invoice titles: listed, added, shown as a QR code, deleted; and a web form filled from one. */
public class InvoiceTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/money.json")};
    }

    /** The invoice app of the app center (App#8687222), as a Work-tab shortcut opens it. */
    private Activity openInvoices() {
        // Target type 1 with app id 8687222 must make openApp start InvoiceActivity, which the
        // next assert checks right away.
        AppInfoVo app = new AppInfoVo();
        app.setAppId("8687222");
        app.setName("Invoices");
        app.setTargetType(1);
        CoreHelper.openApp(top(), app);
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof InvoiceActivity);
        // The list call must carry "1001" before the adapter is awaited.
        waitForCall("InvoiceTitle.getInvoiceTitleList", "1001");
        waitFor("the titles", () -> ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.rv_list)).getAdapter() != null);
        return list;
    }

    @Test
    public void titlesAreListedAddedShownAndDeleted() {
        Activity list = openInvoices();
        String rows = items(list, R.id.rv_list);
        // items joins each row's fields with "|", so the company title must come first and the
        // personal title must follow it.
        assertTrue(rows, rows.startsWith("Sample Trading Co.|91330100MA27XYZ12|单位公用|"));
        assertTrue(rows, rows.contains("Wang Fang|330106199001011234|个人私用|"));
        // The personal type, in yellow, reads on the page.
        assertTrue(contrast(row(list, R.id.rv_list, 1).findViewById(R.id.txt_type), list.findViewById(R.id.rv_list)) >= 3);

        // Add a personal title from the footer: a short tax number is refused first.
        tap(row(list, R.id.rv_list, 2).findViewById(R.id.btn_add_personal));
        Activity form = top();
        assertTrue(String.valueOf(form), form instanceof AddOrEditInvoiceActivity);
        ((TextView) form.findViewById(R.id.et_name)).setText("Li Lei");
        ((TextView) form.findViewById(R.id.et_tax_num)).setText("12345");
        tap(form.findViewById(R.id.btn_save));
        // A five-digit tax number is stopped by this toast before any add call is sent.
        assertEquals("税号最少15位", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_tax_num)).setText("110101199202023456");
        // The intent the list started for the form is taken now and handed back with the form's
        // result after saving.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        tap(form.findViewById(R.id.btn_save));
        waitForCall("InvoiceTitle.addInvoiceTitle", "\"orgName\":\"Li Lei\"", "110101199202023456", "\"isPersonal\":true");
        assertTrue(form.isFinishing());
        // Only log lines after this index count, so the earlier list fetch can't satisfy the wait
        // for the refresh.
        int calls = server.log().size();
        shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor("the list again", () -> server.log().subList(calls, server.log().size()).stream()
                .anyMatch(l -> l.startsWith("InvoiceTitle.getInvoiceTitleList")));

        // Editing the personal title: the server's copy replaces the row.
        tap(row(list, R.id.rv_list, 1).findViewById(R.id.txt_view_edit));
        Activity edit = top();
        // The edit form opens filled from row 1, the personal title.
        assertEquals("330106199001011234", ((TextView) edit.findViewById(R.id.et_tax_num)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_bank_name)).setText("China Merchants Bank");
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        tap(edit.findViewById(R.id.btn_save));
        // The edit must send titleId 502 with the new bank name; after the result the adapter's
        // item 1 holds the server's copy.
        waitForCall("InvoiceTitle.editInvoiceTitle", "\"titleId\":502", "China Merchants Bank");
        assertTrue(edit.isFinishing());
        shadowOf(list).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("China Merchants Bank", ((InvoiceListAdapter) ((android.support.v7.widget.RecyclerView)
                list.findViewById(R.id.rv_list)).getAdapter()).getInvoices().get(1).getBankName());

        // A title's detail shows its fields and the server's QR code.
        tap(row(list, R.id.rv_list, 0).findViewById(com.belrebex.base.R.id.ll_container));
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof InvoiceDetailActivity);
        // Row 0's detail shows its bank account at once, while the QR image arrives only after the
        // getRQcode call for 501.
        assertEquals("6222021234567890", ((TextView) detail.findViewById(R.id.tv_bank_account)).getText().toString());
        waitForCall("InvoiceTitle.getRQcode", "501");
        ImageView qr = detail.findViewById(R.id.img_qrcode);
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The detail is closed before the delete step.
        detail.finish();

        // Deleting the personal title, once confirmed.
        tap(row(list, R.id.rv_list, 1).findViewById(R.id.txt_view_delete));
        // The delete call for 502 is sent only after the dialog is confirmed, and the row then
        // leaves the list.
        confirm();
        waitForCall("InvoiceTitle.deleteInvoiceTitle", "502");
        waitFor("the row gone", () -> !items(list, R.id.rv_list).contains("Wang Fang"));
    }

    @Test
    public void scannedInvoicePageIsFilledFromTheChosenTitle() {
        // A scanned address of this form must open CommonWebViewActivity.
        new QrcodeResultHandler(top()).handleScanResult("https://pis.baiwang.com/smkp-vue/?encodeID=abc123", false);
        waitFor("the invoice page", () -> top() instanceof CommonWebViewActivity);
        Activity page = top();
        idle();
        // The web view is searched for through the whole decor view; describe(page) explains the
        // failure if none is found.
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull(describe(page), web);
        // The page has loaded: the browser's part, as the web view reports it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://pis.baiwang.com/smkp-vue/?encodeID=abc123");
        // The page finishing fetches the title list and opens SelectInvoiceActivity for the
        // choice.
        waitForCall("InvoiceTitle.getInvoiceTitleList");
        waitFor("the title picker", () -> top() instanceof SelectInvoiceActivity);
        Activity picker = top();
        // The picker's start intent is taken from the page so the picker's result can be passed
        // back to it.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        String rows = items(picker, R.id.rv_list);
        assertTrue(rows, rows.contains("Wang Fang|330106199001011234|个人私用|"));
        tap(row(picker, R.id.rv_list, 0).findViewById(com.belrebex.base.R.id.ll_container));
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // getLastLoadedUrl gives the last URL loaded into the view, here a javascript: URL filling
        // the form with row 0's name, tax number and bank account.
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("'Sample Trading Co.'")
                && script.contains("\"shuihao\").value='91330100MA27XYZ12'") && script.contains("'6222021234567890'"));
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
