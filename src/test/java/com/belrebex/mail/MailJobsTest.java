/*
 * Drives the mail screens end to end under Robolectric against a GreenMail host on loopback, with
 * IMAP, SMTP and POP3 each on a port the host picks. Each test adds the account through the login
 * and server-settings screens, taps through inbox, search, compose, outbox, drafts, people or
 * settings screens, and checks the outcome on the host (received mails, stored flags, remaining
 * subjects) or in the recorded backend calls. startMailHost and stopMailHost bracket every test,
 * and the latter drains queued mail jobs and clears MailManager so no account carries over.
 * Helpers walk view trees for lists, rows and texts, and waitFor polls until the background jobs
 * have produced what a step needs.
 */
package com.belrebex.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailFlagListActivity;
import com.belrebex.mail.activity.detail.MailSearchActivity;
import com.belrebex.mail.activity.detail.MailSelectMemberActivity;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setting.AccountSettingActivity;
import com.belrebex.mail.activity.setting.BindOrgSelectActivity;
import com.belrebex.mail.activity.setting.CommonSelectActivity;
import com.belrebex.mail.activity.setting.MailSelectActivity;
import com.belrebex.mail.activity.setting.MailSetting;
import com.belrebex.mail.activity.setting.SignatureSetting;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.mail.activity.setup.AccountSetting;
import com.belrebex.mail.activity.setup.FolderListActivity;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.MenuRows;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.workbench.personalnote.CreateOrEditMemoActivity;
import com.belrebex.uban.R;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.Flags;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail jobs against a real mail server on loopback (GreenMail, IMAP and
 * SMTP), with the account added as a user adds it: its address on the login screen, then the custom
 * IMAP/SMTP host and ports on the server settings screen.
 */
public class MailJobsTest extends StandInTest {
    /**
     * The account every test adds; received() also accepts only mails whose sender is this
     * address, and startMailHost creates the host user for it.
     */
    static final String ADDRESS = "wang@mail.test";
    /**
     * The user's password when each test starts; tests change it on the host to make sends fail or
     * to use a plus sign, and addOnLoginScreen reads the current one back from the host.
     */
    static final String SECRET = "secret";

    /**
     * A new host for each test, made in startMailHost; stopMailHost treats null as nothing to
     * stop.
     */
    private GreenMail mailHost;

    @Override
    protected File[] data() {
        // The JSON resource handed to the base class as this class's data.
        return new File[]{resource("standin/mail.json")};
    }

    @Before
    public void startMailHost() {
        // Port 0 with dynamicPort() lets each protocol bind a free port; the real ports are read
        // back through getImap(), getSmtp() and getPop3().getPort() when the settings forms are
        // filled.
        mailHost = new GreenMail(new ServerSetup[]{
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP).dynamicPort(),
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort(),
                new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3).dynamicPort()});
        mailHost.start();
        // The address serves as both the email and the login name, so the app can log in with the
        // address it is given.
        mailHost.setUser(ADDRESS, ADDRESS, SECRET);
    }

    @After
    public void stopMailHost() {
        // JUnit runs @After even when @Before failed, and then there is no host to drain or stop.
        if (mailHost == null) {
            return;
        }
        // The mail jobs still queued finish against the host, and the next test starts with no
        // mail account, as after the app's own sign-out.
        if (!MailManager.getInstance().getAccounts().isEmpty()) {
            // mailJobsDone takes getAccounts().get(0) and fails on an empty list, hence the
            // isEmpty check around it.
            mailJobsDone();
        }
        // The order matters: jobs are drained while the accounts and the host still exist, then
        // the accounts are cleared, and only then is the host stopped.
        MailManager.clear();
        mailHost.stop();
    }

    // ---- inbox and folders, flag, flagged mail, search, bulk edit ----

    @Test
    public void readsTheInboxFlagsSearchesAndDeletesOnTheServer() throws Exception {
        deliver("li@mail.test", "Quarterly report", "Figures attached below.");
        deliver("zhao@mail.test", "Lunch on Friday", "Noodles at noon?");
        deliver("chen@mail.test", "Team outing", "Saturday by the lake.");
        // openInbox adds the account and waits until the inbox row shows "3", the three mails just
        // delivered and still unread.
        MailListActivity mails = openInbox("3");
        ListView list = mailList(mails);
        waitFor("the mails listed", () -> row(list, "Quarterly report") != null && row(list, "Lunch on Friday") != null);

        // The long press on the row gives the held mail; pick(2) then takes the third item of the
        // dialog tv_set opens, and the wait below shows that this item flags the mail on the host.
        row(list, "Quarterly report").findViewById(R.id.item_layout).performLongClick();
        mails.findViewById(R.id.tv_set).performClick();
        pick(2);
        waitFor("flag on the server", () -> serverFlags("Quarterly report").contains(Flags.Flag.FLAGGED));
        // Only the held mail is flagged; the other is read straight from the host's store and must
        // lack FLAGGED.
        assertFalse(serverFlags("Lunch on Friday").contains(Flags.Flag.FLAGGED));

        MailFlagListActivity.start(mails, mails.getString(com.belrebex.base.R.string.mail_all_flag));
        waitFor("flagged list", () -> top() instanceof MailFlagListActivity);
        // msg_list may be the ListView itself or a container around one, so firstList digs the
        // list out in the second case.
        ListView flagged = top().findViewById(R.id.msg_list) instanceof ListView ? top().findViewById(R.id.msg_list) : firstList(top().findViewById(R.id.msg_list));
        waitFor("the flagged mail", () -> row(flagged, "Quarterly report") != null);
        titleRowOnTop(flagged, top().findViewById(R.id.back), top().findViewById(R.id.title), top().findViewById(R.id.action_new_email));
        assertNull(row(flagged, "Lunch on Friday"));
        // Its filter menu lies on its own white fill, each row a finger high.
        top().findViewById(R.id.switching_account).performClick();
        idle();
        // The filter menu is a PopupWindow rather than a dialog, so it is fetched from the
        // application's shadow instead of ShadowDialog.
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MenuRows.assertMenu(filters.getContentView(), filters.getContentView().findViewById(com.belrebex.base.R.id.action_all),
                filters.getContentView().findViewById(R.id.action_unread), filters.getContentView().findViewById(R.id.action_have_attchment));
        filters.dismiss();
        top().finish();

        waitFor("mail list again", () -> top() == mails);
        // A fresh view for position 0, made by the adapter, carries top_menu, which opens search;
        // the view does not need to be laid out for performClick.
        list.getAdapter().getView(0, null, list).findViewById(R.id.top_menu).performClick();
        waitFor("search", () -> top() instanceof MailSearchActivity);
        Activity search = top();
        ((TextView) search.findViewById(R.id.et_search)).setText("Lunch");
        // The result list is the first ListView anywhere in the search window, wherever the tab
        // layout puts it.
        ListView found = firstList(search.getWindow().getDecorView());
        waitFor("search result", () -> row(found, "Lunch on Friday") != null);
        titleRowOnTop(search.findViewById(R.id.tab_layout), search.findViewById(R.id.back), search.findViewById(R.id.et_search),
                search.findViewById(R.id.img_delete));
        assertNull(row(found, "Quarterly report"));
        search.finish();

        waitFor("mail list again", () -> top() == mails);
        // Edit mode by finger: hold one mail, tick two by their boxes, untick the held one by its box.
        shown(list, "Quarterly report").findViewById(R.id.item_layout).performLongClick();
        idle();
        fingerTap(shown(list, "Lunch on Friday").findViewById(R.id.item_cb));
        fingerTap(shown(list, "Team outing").findViewById(R.id.item_cb));
        fingerTap(shown(list, "Quarterly report").findViewById(R.id.item_cb));
        // A subject counts only when its box is both shown and checked; the counter's text is
        // added last, so one comparison checks the two ticks and the count of 2 together.
        List<String> ticked = new ArrayList<>();
        for (String subject : new String[]{"Quarterly report", "Lunch on Friday", "Team outing"}) {
            CompoundButton box = shown(list, subject).findViewById(R.id.item_cb);
            if (box.isShown() && box.isChecked()) {
                ticked.add(subject);
            }
        }
        ticked.add(((TextView) mails.findViewById(R.id.tv_select_size)).getText().toString());
        assertEquals("[Lunch on Friday, Team outing, " + mails.getString(com.belrebex.base.R.string.mail_select_size, 2) + "]", ticked.toString());
        fingerTap(mails.findViewById(R.id.tv_del));
        // Deletion is judged on the host: serverSubjects leaves out messages flagged DELETED, so
        // the check holds with or without an expunge.
        waitFor("deleted on the server", () -> serverSubjects().equals(java.util.Collections.singletonList("Quarterly report")));
        waitFor("rows gone", () -> row(list, "Lunch on Friday") == null && row(list, "Team outing") == null);
        assertTrue(row(list, "Quarterly report") != null);
    }

    @Test
    public void theAllStarredListsSearchFindsTheFlaggedMailsOfEveryAccount() throws Exception {
        // A second host user with the same password, so the second login below can type SECRET.
        mailHost.setUser("chen@mail.test", "chen@mail.test", SECRET);
        // deliverFlagged stores each mail straight into that user's inbox already FLAGGED, so the
        // stars exist before either account syncs.
        deliverFlagged(ADDRESS, "Budget for March");
        deliverFlagged("chen@mail.test", "Budget review");
        // Shares the search word but is not starred, so the starred search must leave it out.
        deliver("zhao@mail.test", "Budget draft", "Not starred.");
        addAccount();
        // Lets the first account's queued syncs finish before the second login starts.
        mailJobsDone();
        // A second account on the same domain, its servers as the first's; Mail then opens the
        // account list, with its All starred row.
        LoginForMailActivity.startOrRoute(top(), false, true);
        Activity login = top();
        // Its org box unticked: the org keeps the first address.
        login.findViewById(R.id.bind_cb).performClick();
        idle();
        ((TextView) login.findViewById(R.id.username_et)).setText("chen@mail.test");
        ((TextView) login.findViewById(R.id.password_et)).setText(SECRET);
        login.findViewById(R.id.ib_submit).performClick();
        waitFor("account list", () -> top() instanceof AccountList);
        mailJobsDone();
        // The latest modifyUserEmail line, from binding the first account, must not mention the
        // second address, since that login left its org box unticked.
        assertFalse(lastCall("Contacts.modifyUserEmail"), lastCall("Contacts.modifyUserEmail").contains("chen@mail.test"));
        ListView accounts = top().findViewById(R.id.address_list);
        String allStarred = top().getString(com.belrebex.base.R.string.mail_all_flag);
        // The All starred row counts over both accounts: one flagged mail each makes "2".
        waitFor("two starred", () -> row(accounts, allStarred) != null && shows(row(accounts, allStarred), "2"));
        row(accounts, allStarred).findViewById(R.id.item_layout).performClick();
        waitFor("the all-starred list", () -> top() instanceof MailFlagListActivity);
        ListView flagged = top().findViewById(R.id.msg_list);
        // As in the inbox, position 0 of the list carries the top_menu that opens search.
        flagged.getAdapter().getView(0, null, flagged).findViewById(R.id.top_menu).performClick();
        waitFor("search", () -> top() instanceof MailSearchActivity);
        Activity search = top();
        // A word found nowhere: its words shown; then a word found: the words gone, the results shown.
        ((TextView) search.findViewById(R.id.et_search)).setText("Zebra");
        // shownWords only counts text that is laid out with a height, and it skips EditTexts, so
        // the query "Zebra" typed in et_search cannot satisfy this wait by itself.
        waitFor("the no-result words", () -> shownWords(search.getWindow().getDecorView(), "Zebra"));
        ((TextView) search.findViewById(R.id.et_search)).setText("Budget");
        ListView found = firstList(search.getWindow().getDecorView());
        waitFor("both starred mails found", () -> shown(found, "Budget for March") != null && shown(found, "Budget review") != null);
        assertNull(row(found, "Budget draft"));
        assertFalse(describe(search), shownWords(search.getWindow().getDecorView(), "Zebra"));

        // Filtered, one of them deleted from its menu stays gone when the filter shows all again.
        search.finish();
        waitFor("the all-starred list again", () -> top() instanceof MailFlagListActivity);
        Activity starred = top();
        // Opening the filter popup and choosing all is a Runnable because it runs both before and
        // after the delete.
        Runnable showAll = () -> {
            starred.findViewById(R.id.switching_account).performClick();
            idle();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.belrebex.base.R.id.action_all).performClick();
        };
        showAll.run();
        // flagged is the list found on this same all-starred screen before the search was opened,
        // so it is still valid here.
        row(flagged, "Budget review").findViewById(R.id.item_layout).performLongClick();
        // The delete item is picked by its text, mail_menu_del, not by position.
        pick(starred.getString(com.belrebex.base.R.string.mail_menu_del));
        waitFor("the deleted mail gone", () -> row(flagged, "Budget review") == null);
        showAll.run();
        assertTrue(row(flagged, "Budget for March") != null);
        assertNull(row(flagged, "Budget review"));
    }

    /** A mail already starred in the user's inbox on the host. */
    void deliverFlagged(String to, String subject) throws Exception {
        // The message is built with the SMTP setup but not sent: it is appended straight to the
        // user's inbox folder with FLAGGED set and the current date, always from the same sender
        // with the same body.
        mailHost.getManagers().getImapHostManager().getInbox(mailHost.getUserManager().getUser(to)).appendMessage(
                GreenMailUtil.createTextEmail(to, "li@mail.test", subject, "Figures.", mailHost.getSmtp().getServerSetup()),
                new Flags(Flags.Flag.FLAGGED), new java.util.Date());
    }

    // ---- write, reply and forward with attachments; outbox and retry ----

    @Test
    public void writesWithAnAttachmentRepliesAndForwardsWithTheOriginalAttachment() throws Exception {
        // One mail with a CSV attachment, so the reply and forward below have quoted text and an
        // original attachment to carry.
        GreenMailUtil.sendAttachmentEmail(ADDRESS, "li@mail.test", "Quarterly report", "Figures attached.",
                "1,2,3".getBytes(), "text/csv", "q3.csv", "figures", mailHost.getSmtp().getServerSetup());
        MailListActivity mails = openInbox("1");
        ListView list = mailList(mails);
        waitFor("the mail listed", () -> row(list, "Quarterly report") != null);

        mails.findViewById(R.id.action_new_email).performClick();
        waitFor("write screen", () -> top() instanceof MailWriteActivity);
        MailWriteActivity write = (MailWriteActivity) top();
        // The attachment is a real file in the app's files dir, because the picker's result hands
        // back only its path.
        File plan = new File(write.getFilesDir(), "plan.txt");
        Files.write(plan.toPath(), "Monday: visit the client".getBytes());
        to(write, "zhao@mail.test");
        ((TextView) write.findViewById(R.id.et_mail_write_subject)).setText("Plan for Monday");
        ((TextView) write.findViewById(R.id.et_mail_write_content)).setText("See the plan.");
        write.findViewById(R.id.attachment_img).performClick();
        pick(write.getString(R.string.single_file));
        // The file picker is not run: the intent it was started for is answered directly with
        // RESULT_OK and a paths extra holding the file.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("paths", new String[]{plan.getAbsolutePath()}));
        write.findViewById(R.id.btnRight).performClick();
        MimeMessage sent = received("Plan for Monday");
        assertEquals("zhao@mail.test", ((InternetAddress) sent.getRecipients(jakarta.mail.Message.RecipientType.TO)[0]).getAddress());
        // The whole raw message, which includes the attachment's file name, must mention plan.txt.
        assertTrue(GreenMailUtil.getWholeMessage(sent), GreenMailUtil.getWholeMessage(sent).contains("plan.txt"));

        row(list, "Quarterly report").findViewById(R.id.item_layout).performClick();
        waitFor("the mail opened", () -> top() instanceof MailDetailActivity);
        Activity detail = top();
        // The attachment's file icon (checked with the screen) beside its name; its downloaded mark, where shown, seen.
        ListView attachments = detail.findViewById(R.id.lv_mail_detail_attachment);
        waitFor("the attachment listed", () -> attachments.isShown() && attachments.getChildCount() > 0);
        assertTrue(top() == detail);
        View downloaded = attachments.getChildAt(0).findViewById(R.id.have_download);
        // The downloaded mark may be hidden; when shown it must be more than 2 px each way and
        // hold a drawable.
        assertTrue(downloaded.getWidth() + "x" + downloaded.getHeight(), !downloaded.isShown() || downloaded.getWidth() > 2
                && downloaded.getHeight() > 2 && ((android.widget.ImageView) downloaded).getDrawable() != null);
        // The quick reply's Send is a faded word until something is typed.
        double send = contrast(detail.findViewById(R.id.quick_send), null);
        // The contrast ratio must fall in [2, 3): 2.5 passes, while 1.9 or 3.0 fails.
        assertTrue(send + ":1", send >= 2 && send < 3);
        detail.findViewById(R.id.reply_or_forward).performClick();
        pick(0);
        waitFor("reply screen", () -> top() instanceof MailWriteActivity);
        MailWriteActivity reply = (MailWriteActivity) top();
        reply.findViewById(R.id.btnRight).performClick();
        // The quoted mail is edited in a web view; its page hands the edited html back through javaObj.
        assertEquals("javascript:getContent()", shadowOf((WebView) reply.findViewById(R.id.wv_mail_write)).getLastLoadedUrl());
        // No script runs in the shadow WebView, so the test plays the page's part and calls
        // getHtmlContent with the typed words plus the quoted body the composer loaded.
        reply.getHtmlContent(typedOnPage(reply, "Thanks, received."));
        MimeMessage answer = received("Quarterly report", "li@mail.test");
        assertTrue(answer.getSubject(), answer.getSubject().contains("Quarterly report") && answer.getHeader("In-Reply-To") != null);
        // Exactly two text parts, plain and HTML, and each must still quote the original body.
        assertTrue(texts(answer).toString(), texts(answer).size() == 2 && texts(answer).stream().allMatch(t -> t.contains("Figures attached.")));
        // Replying also marks the original ANSWERED in the host's store.
        waitFor("answered on the server", () -> serverFlags("Quarterly report").contains(Flags.Flag.ANSWERED));

        detail.findViewById(R.id.reply_or_forward).performClick();
        // In this menu, position 0 is reply and position 2 is forward, as the waits for the reply
        // and forward screens show.
        pick(2);
        waitFor("forward screen", () -> top() instanceof MailWriteActivity && top() != reply);
        MailWriteActivity forward = (MailWriteActivity) top();
        // Confirming the dialog on the forward screen leads to the original attachment being
        // added, as the wait below shows.
        ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        waitFor("the original attachment added", () -> shows(forward.findViewById(R.id.attachments), "q3.csv"));
        to(forward, "wu@mail.test");
        forward.findViewById(R.id.btnRight).performClick();
        // As with the reply, Send asks the page for its content, so the test hands back what the
        // page would return.
        forward.getHtmlContent(typedOnPage(forward, "For your files."));
        MimeMessage forwarded = received("Quarterly report", "wu@mail.test");
        assertTrue(GreenMailUtil.getWholeMessage(forwarded).contains("q3.csv"));
        assertTrue(texts(forwarded).toString(), texts(forwarded).size() == 2 && texts(forwarded).stream().allMatch(t -> t.contains("Figures attached.")));

        // With the account's quote switch off (as its settings page stores it) the composer's reply quotes nothing.
        new AccountSettings(MailManager.getInstance().getAccounts().get(0)).setReplying(false);
        detail.findViewById(R.id.reply_or_forward).performClick();
        pick(0);
        waitFor("reply screen, quote off", () -> top() instanceof MailWriteActivity && top() != reply && top() != forward);
        MailWriteActivity unquoted = (MailWriteActivity) top();
        ((TextView) unquoted.findViewById(R.id.et_mail_write_content)).setText("No quote, thanks.");
        // The count is taken first because received() would also match the earlier quoted reply
        // with the same subject and recipient; once the count grows, received keeps the last match
        // in the host's array.
        int before = mailHost.getReceivedMessages().length;
        unquoted.findViewById(R.id.btnRight).performClick();
        waitFor("the reply without the quote received", () -> mailHost.getReceivedMessages().length > before);
        List<String> bare = texts(received("Quarterly report", "li@mail.test"));
        // Each of the two parts holds the new words and neither the original body nor the quote
        // header.
        assertTrue(bare.toString(), bare.size() == 2 && bare.stream().allMatch(t -> t.contains("No quote, thanks.")
                && !t.contains("Figures attached.") && !t.contains(unquoted.getString(R.string.message_compose_quote_header_from))));

        // The quick reply under the mail goes to its sender, and the toast says it was sent.
        int toasts = ShadowToast.shownToastCount();
        ((TextView) detail.findViewById(R.id.et_mail_detail_restore)).setText("Noted, thanks.");
        // The toast count is taken first so the wait is for a new toast, not one shown earlier.
        detail.findViewById(R.id.quick_send).performClick();
        waitFor("the quick reply's toast", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // The quick reply's mail is the last match for this subject and sender on the host.
        MimeMessage quick = received("Quarterly report", "li@mail.test");
        assertTrue(GreenMailUtil.getBody(quick), GreenMailUtil.getWholeMessage(quick).contains("Noted, thanks."));
    }

    @Test
    public void aMailTheServerRefusesWaitsInTheOutboxAndIsResentFromThere() throws Exception {
        deliver("li@mail.test", "Quarterly report", "Figures.");
        MailListActivity mails = openInbox("1");
        // The account was set up with the old password, so after this change the host refuses the
        // send below.
        mailHost.getUserManager().getUser(ADDRESS).setPassword("changed");
        mails.findViewById(R.id.action_new_email).performClick();
        waitFor("write screen", () -> top() instanceof MailWriteActivity);
        MailWriteActivity write = (MailWriteActivity) top();
        ((TextView) write.findViewById(R.id.et_mail_write_subject)).setText("Budget");
        // This first Send has no recipient, so the screen stops at a dialog and stays open.
        write.findViewById(R.id.btnRight).performClick();
        assertTrue("no recipient: the screen asks", ShadowDialog.getLatestDialog().isShowing() && !write.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        to(write, "zhao@mail.test");
        write.findViewById(R.id.btnRight).performClick();
        Account account = MailManager.getInstance().getAccounts().get(0);
        // The mail waits in the outbox, and it carries a flag whose name starts with
        // X_SEND_FAILED.
        waitFor("the mail in the outbox, marked failed", () -> MailManager.getInstance().getWaitSendCount() == 1
                && MailManager.getInstance().getWaitSendMessages().get(0).getFlags().stream()
                .anyMatch(flag -> flag.name().startsWith("X_SEND_FAILED")));
        // The host's received list holds only the one mail delivered above, so length - 1 = 0
        // means nothing was sent.
        assertEquals(0, mailHost.getReceivedMessages().length - 1);

        // With the password restored, the resend from the outbox can succeed.
        mailHost.getUserManager().getUser(ADDRESS).setPassword(SECRET);
        MailWaitSendListActivity.start2(mails);
        waitFor("outbox screen", () -> top() instanceof MailWaitSendListActivity);
        ListView outbox = top().findViewById(R.id.msg_list);
        waitFor("the waiting mail listed", () -> shown(outbox, "Budget") != null);
        titleRowOnTop(outbox, top().findViewById(R.id.back), top().findViewById(R.id.title), top().findViewById(R.id.action_new_email));
        // The finger tap on the waiting mail opens its menu, and the wait that follows shows that
        // position 1 resends it.
        fingerTap(shown(outbox, "Budget").findViewById(R.id.item_layout));
        pick(1);
        received("Budget", "zhao@mail.test");
        waitFor("outbox empty", () -> MailManager.getInstance().getWaitSendCount() == 0);
        // The sent copy is checked in the account's local store, where the Sent folder must hold
        // exactly 1 message; a store exception only means not yet.
        waitFor("the mail filed in Sent", () -> {
            try {
                return account.getLocalStore().getFolder(account.getSentFolderName()).getMessageCount() == 1;
            } catch (Exception e) {
                return false;
            }
        });

        // Back on the folder list (Inbox, Outbox, Sent), each folder's mark beside its name is a shape, not a word.
        while (!(top() instanceof FolderListActivity)) {
            top().finish();
        }
        Activity folders = top();
        ListView folderList = folders.findViewById(R.id.lv_folder);
        waitFor("the sent folder", () -> row(folderList, folders.getString(R.string.mail_send_msg)) != null);
        // The marks in one column at one size, so the names line up (Drafts' ✏ as the others).
        java.util.Set<String> columns = new java.util.HashSet<>();
        // Each shown mark adds one string made of its width, its text size and its name's left
        // edge, so a single distinct string means every row has the same mark size and the names
        // line up.
        for (int i = 0; i < folderList.getChildCount(); i++) {
            TextView mark = folderList.getChildAt(i).findViewById(R.id.iv_folder);
            if (mark != null && mark.isShown()) {
                columns.add(mark.getWidth() + "x" + mark.getTextSize() + " name at "
                        + folderList.getChildAt(i).findViewById(R.id.tv_folder_name).getLeft());
            }
        }
        assertEquals(columns.toString(), 1, columns.size());
        // The width must be 24 dp in pixels: at a density of 2.0 that is 48, so the entry must
        // start with "48x".
        assertTrue(columns.toString(), columns.iterator().next().startsWith((int) (24 * folders.getResources().getDisplayMetrics().density) + "x"));
        // Every row the adapter makes, shown or not, has either no mark or a mark with no letter
        // in it, as \p{L} matches any letter in any script.
        for (int i = 0; i < folderList.getAdapter().getCount(); i++) {
            TextView icon = folderList.getAdapter().getView(i, null, folderList).findViewById(R.id.iv_folder);
            assertTrue(icon == null ? "" : icon.getText().toString(), icon == null || !icon.getText().toString().matches(".*\\p{L}.*"));
        }

        // A mail saved as a draft reopens from Drafts with its text as typed.
        MailWriteActivity.startComposeWithAccount(folders, account);
        waitFor("write screen", () -> top() instanceof MailWriteActivity);
        MailWriteActivity write2 = (MailWriteActivity) top();
        ((TextView) write2.findViewById(R.id.et_mail_write_subject)).setText("Agenda");
        ((TextView) write2.findViewById(R.id.et_mail_write_content)).setText("Budget & staff\nTravel");
        // Leaving the composer with text in it brings up a dialog, and its confirm button saves
        // the draft, as the Drafts count shows.
        write2.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        waitFor("the draft saved", () -> {
            try {
                return account.getLocalStore().getFolder(account.getDraftsFolderName()).getMessageCount() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        waitFor("back on the folders", () -> top() == folders);
        row(folderList, folders.getString(R.string.mail_drafts)).findViewById(R.id.item_layout).performClick();
        waitFor("drafts list", () -> top() instanceof MailListActivity);
        ListView drafts = mailList((MailListActivity) top());
        waitFor("the draft listed", () -> row(drafts, "Agenda") != null);
        row(drafts, "Agenda").findViewById(R.id.item_layout).performClick();
        waitFor("the draft opened", () -> top() instanceof MailWriteActivity && top() != write2);
        // The body must come back with its ampersand and line break exactly as typed.
        assertEquals("Budget & staff\nTravel", ((TextView) top().findViewById(R.id.et_mail_write_content)).getText().toString());
    }

    // ---- a mail's people (memo, phone meeting, chat) and sharing the mail into the chat ----

    @Test
    @SuppressWarnings("unchecked")
    public void aMailsPeopleGetAMemoAPhoneMeetingAndAChatWithTheMailShared() throws Exception {
        // A sender plus a CC recipient, so the mail has two people besides the account.
        MimeMessage contract = GreenMailUtil.createTextEmail(ADDRESS, "li.na@example.com", "Contract draft", "Please check clause 4.",
                mailHost.getSmtp().getServerSetup());
        contract.addRecipient(jakarta.mail.Message.RecipientType.CC, new InternetAddress("zhang.wei@example.com"));
        GreenMailUtil.sendMimeMessage(contract);
        MailListActivity mails = openInbox("1");
        row(mailList(mails), "Contract draft").findViewById(R.id.item_layout).performClick();
        waitFor("the mail opened", () -> top() instanceof MailDetailActivity);
        Activity detail = top();

        // Its people, on a screen checked as a user sees it: a tap on Li Na's row opens her.
        detail.findViewById(R.id.tv_mail_detail_all_people).performClick();
        // open() brings up the activity for the intent the detail screen started, so the people
        // screen can be checked.
        Activity people = open(shadowOf(detail).getNextStartedActivity());
        assertTrue(String.valueOf(people), people instanceof com.belrebex.mail.activity.detail.PeopleListActivity);
        ListView rows = people.findViewById(R.id.lv_people_list);
        waitFor("the people listed", () -> rows.getChildCount() >= 2);
        assertTappable(people.getWindow().getDecorView());
        // Li Na's write-mail button reads as one: an envelope on its square.
        assertEquals("📧", wordOn(rows.getChildAt(1).findViewById(R.id.im_people_list_mail)));
        // The sender's row is found by its address text, and its rl_people_list is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView address = rows.getChildAt(i).findViewById(R.id.tv_sub_title);
            if (address != null && address.getText().toString().equals("li.na@example.com")) {
                rows.getChildAt(i).findViewById(R.id.rl_people_list).performClick();
            }
        }
        // That tap starts the person detail screen; the target is compared by class name from the
        // started intent.
        Intent opened = shadowOf(people).getNextStartedActivity();
        assertEquals(com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Someone not among the colleagues gets the mail page: the write-mail mark beside the address.
        com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity.startFromMail(people, "zhao@mail.test", "Zhao");
        Activity person = open(shadowOf(people).getNextStartedActivity());
        assertTappable(person.getWindow().getDecorView());
        TextView write = person.findViewById(R.id.img_mail);
        assertTrue(describe(person), write.getText().toString().matches("[^\\p{L}]+")
                && com.belrebex.qoffice.biz.contacts.ContactsUi.beside(person.findViewById(R.id.mail_address), write));
        // Its mark opens the compose form to the address, under the name, and the mail goes there.
        write.performClick();
        waitFor("the compose form", () -> top() instanceof MailWriteActivity);
        MailWriteActivity compose = (MailWriteActivity) top();
        // The To field holds parsed addresses; the first carries both the address and the display
        // name given to startFromMail.
        com.fsck.k9.mail.Address to = ((com.belrebex.core.widget.mail.ItemWriteMailContacts) compose.findViewById(R.id.item_mail_write_to)).getAllText().get(0);
        assertEquals("zhao@mail.test, Zhao", to.getAddress() + ", " + to.getPersonal());
        ((TextView) compose.findViewById(R.id.et_mail_write_subject)).setText("Clause 4");
        compose.findViewById(R.id.btnRight).performClick();
        received("Clause 4", "zhao@mail.test");
        person.finish();
        people.finish();
        waitFor("the mail again", () -> top() == detail);
        // A mail with no one on it: a search on its empty people screen finds no one, and clears.
        com.belrebex.mail.activity.detail.PeopleListActivity.start(detail, MailManager.getInstance().getAccounts().get(0),
                new ArrayList<>(), new ArrayList<>(), "Contract draft", null);
        Activity nobody = open(shadowOf(detail).getNextStartedActivity());
        ((TextView) nobody.findViewById(R.id.et_search)).setText("li");
        ((TextView) nobody.findViewById(R.id.et_search)).setText("");
        nobody.finish();
        waitFor("the mail again", () -> top() == detail);

        detail.findViewById(R.id.schedule_mail).performClick();
        waitFor("a new memo", () -> top() instanceof CreateOrEditMemoActivity);
        // The new memo's screen text must contain the mail's subject.
        assertTrue(describe(top()), describe(top()).contains("Contract draft"));
        top().finish();

        waitFor("the mail again", () -> top() == detail);
        detail.findViewById(R.id.action_phone).performClick();
        waitFor("the mail's people to call", () -> top() instanceof MailSelectMemberActivity);
        fingerTap(top().findViewById(R.id.complete));
        waitFor("the phone meeting picker", () -> top() instanceof PhoneSelectActivity);
        // The picker gets the chosen members as a serializable list under "members", and both
        // expected phone numbers must be in it.
        List<PhoneMemberVo> called = (List<PhoneMemberVo>) top().getIntent().getSerializableExtra("members");
        assertTrue(called.stream().anyMatch(m -> "13800000002".equals(m.getPhone())) && called.stream().anyMatch(m -> "13800000003".equals(m.getPhone())));
        top().finish();

        waitFor("the mail again", () -> top() == detail);
        detail.findViewById(R.id.action_chat).performClick();
        waitFor("the people to chat with", () -> top() instanceof MailSelectMemberActivity);
        Activity members = top();
        assertTrue(describe(members), describe(members).contains("Li Na"));
        // Both come picked; by finger Li Na is unticked and ticked again (her name, her box), Zhang Wei unticked (his box).
        ListView picks = members.findViewById(android.R.id.list);
        waitFor("the mail's people listed", () -> shown(picks, "Li Na") != null && shown(picks, "Zhang Wei") != null);
        fingerTap(shown(picks, "Li Na").findViewById(R.id.select_member_item_name));
        fingerTap(shown(picks, "Zhang Wei").findViewById(com.belrebex.base.R.id.check_box));
        fingerTap(shown(picks, "Li Na").findViewById(com.belrebex.base.R.id.check_box));
        // Ticked names are read off the laid-out rows in order, and the complete button's text is
        // added last, so one assertEquals covers the ticks and the counter.
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < picks.getChildCount(); i++) {
            if (((CompoundButton) picks.getChildAt(i).findViewById(com.belrebex.base.R.id.check_box)).isChecked()) {
                picked.add(((TextView) picks.getChildAt(i).findViewById(R.id.select_member_item_name)).getText().toString());
            }
        }
        picked.add(((TextView) members.findViewById(R.id.complete)).getText().toString());
        assertEquals("[Li Na, " + members.getString(com.belrebex.base.R.string.confirm) + "2/500]", picked.toString());
        // One of the two unticked: the all-members box is not ticked.
        assertFalse(((CompoundButton) members.findViewById(com.belrebex.base.R.id.check_box)).isChecked());
        fingerTap(members.findViewById(R.id.complete));
        waitFor("the chat with Li Na", () -> top() instanceof ChatDetailActivity);
        ChatDetailActivity chat = (ChatDetailActivity) top();
        assertEquals("Contract draft", ((TextView) chat.findViewById(R.id.tv_mail_subject)).getText().toString());
        chat.findViewById(R.id.tv_send_mail).performClick();
        // waitForCall waits until the backend has logged EmailShare.shareMail; its logged line
        // must carry both the subject and the sender's address.
        waitForCall("EmailShare.shareMail");
        assertTrue(lastCall("EmailShare.shareMail"), lastCall("EmailShare.shareMail").contains("Contract draft")
                && lastCall("EmailShare.shareMail").contains("li.na@example.com"));
        waitForCall("SingleChat.sendMsg");
        assertTrue(lastCall("SingleChat.sendMsg"), lastCall("SingleChat.sendMsg").contains("10002"));
    }

    // ---- the added account bound to the org; mail settings and the periodic pull ----

    @Test
    public void addedAccountIsBoundToTheOrgAndSettingsBindAgainKeepTheSignatureAndIntervalAndPullOnTime() throws Exception {
        // The account added on the login and server settings screens, bound to the org;
        // its password has a plus sign, which IMAP and SMTP get as typed.
        mailHost.getUserManager().getUser(ADDRESS).setPassword("se+cret");
        // addAccount reads the host's current password for the login screen, so the app is given
        // the plus-sign one.
        Activity folders = addAccount();
        assertEquals(ADDRESS, ((TextView) folders.findViewById(R.id.title)).getText().toString());
        // Binding the account to the org appears as a modifyUserEmail call whose line carries 1001
        // and the address.
        waitForCall("Contacts.modifyUserEmail");
        assertTrue(lastCall("Contacts.modifyUserEmail"), lastCall("Contacts.modifyUserEmail").contains("1001")
                && lastCall("Contacts.modifyUserEmail").contains(ADDRESS));
        MailSetting.open(top());
        waitFor("mail settings", () -> top() instanceof MailSetting);
        Activity mailSetting = top();
        ListView accounts = mailSetting.findViewById(R.id.address_list);
        assertTrue(shows(accounts.getAdapter().getView(0, null, accounts), ADDRESS));
        // The footer, made by the adapter for the last position, holds the bind, signature and
        // interval entries used below; it is made once and reused for all three.
        View foot = accounts.getAdapter().getView(accounts.getAdapter().getCount() - 1, null, accounts);

        // The account's row: its address shows, and the quoting switch has its words to its left in a 48 px row.
        fingerTap(accounts.getChildAt(0).findViewById(R.id.item_layout));
        waitFor("account settings", () -> top() instanceof AccountSettingActivity);
        Activity accountSetting = top();
        TextView address = accountSetting.findViewById(R.id.title);
        CompoundButton quote = accountSetting.findViewById(R.id.replying_swbt);
        ViewGroup quoteRow = (ViewGroup) quote.getParent();
        View quoteWords = quoteRow.getChildAt(0);
        // The failure message records every measured position so a layout mismatch shows its
        // numbers; the check also needs the address text to start at least 12 px in and the label
        // to overlap the switch vertically.
        String seen = describe(accountSetting) + "the switch at " + quote.getLeft() + "," + quote.getTop() + " in a row "
                + quoteRow.getHeight() + " px high, the address at " + address.getLeft() + "," + address.getTop()
                + ", its text from " + address.getPaddingLeft() + " px in";
        assertTrue(seen, address.isShown() && address.getText().toString().equals(ADDRESS)
                && address.getLeft() + address.getPaddingLeft() >= 12 && quoteRow.getHeight() >= 48
                && quoteWords instanceof TextView && quoteWords.isShown() && ((TextView) quoteWords).length() > 0
                && quoteWords.getRight() <= quote.getLeft()
                && quoteWords.getBottom() > quote.getTop() && quoteWords.getTop() < quote.getBottom());
        fingerTap(quote);
        // The tap is stored at once: a new AccountSettings on the same account already reads
        // replying as off.
        assertFalse(new AccountSettings(MailManager.getInstance().getAccounts().get(0)).isReplying());
        accountSetting.finish();
        waitFor("mail settings back", () -> top() == mailSetting);

        foot.findViewById(R.id.bind_layout).performClick();
        waitFor("the orgs", () -> top() instanceof BindOrgSelectActivity);
        ListView orgs = top().findViewById(R.id.select_list);
        titleRowOnTop(orgs, top().findViewById(R.id.back), top().findViewById(R.id.title));
        orgs.performItemClick(null, 0, 0);
        waitFor("the addresses", () -> top() instanceof MailSelectActivity);
        ListView addresses = top().findViewById(R.id.select_list);
        titleRowOnTop(addresses, top().findViewById(R.id.back), top().findViewById(R.id.title));
        // The bind calls are counted first, so the wait below needs a new call rather than the one
        // made when the account was added.
        long binds = server.log().stream().filter(l -> l.startsWith("Contacts.modifyUserEmail")).count();
        addresses.performItemClick(null, 0, 0);
        waitFor("bound again", () -> server.log().stream().filter(l -> l.startsWith("Contacts.modifyUserEmail")).count() > binds);
        assertTrue(lastCall("Contacts.modifyUserEmail").contains(ADDRESS));
        // Two finishes close the address screen and the org screen.
        top().finish();
        top().finish();
        waitFor("mail settings again", () -> top() == mailSetting);

        foot.findViewById(R.id.signature_layout).performClick();
        waitFor("signature screen", () -> top() instanceof SignatureSetting);
        Activity signature = top();
        // The signature is typed after one_account_layout is tapped and kept by leaving with back;
        // the last mail of this test shows it was saved.
        signature.findViewById(R.id.one_account_layout).performClick();
        ((TextView) signature.findViewById(R.id.et_signature)).setText("Wang Fang, Sales");
        signature.onBackPressed();

        foot.findViewById(R.id.updata_setting_layout).performClick();
        waitFor("interval choices", () -> top() instanceof CommonSelectActivity);
        ListView choices = firstList(top().getWindow().getDecorView());
        titleRowOnTop(choices, top().findViewById(R.id.back), top().findViewById(R.id.title));
        // Position 1 is the second interval choice, and the alarm check below shows it is fifteen
        // minutes.
        choices.performItemClick(null, 1, 1);
        // The picked choice shows the tick beside its words.
        top();
        TextView mark = choices.getChildAt(1).findViewById(R.id.select_iv);
        View words = choices.getChildAt(1).findViewById(R.id.name);
        // The tick must be the icon_font_duigou11 text, start at or right of the words' right
        // edge, and share their top.
        assertTrue(mark.isShown() + " \"" + mark.getText() + "\" at " + mark.getLeft() + "," + mark.getTop() + ", the words to " + words.getRight() + " at " + words.getTop(),
                mark.isShown() && mark.getText().toString().equals(mark.getContext().getString(R.string.icon_font_duigou11))
                        && mark.getLeft() >= words.getRight() && mark.getTop() == words.getTop());
        AlarmManager alarms = (AlarmManager) top().getSystemService(Context.ALARM_SERVICE);
        // The scheduled repeating alarm carries the chosen interval and the PendingIntent that is
        // fired below to force pulls.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        top().finish();

        // A new mail arrives before the first pull, so that pull has something to notify.
        deliver("li@mail.test", "Visit on Tuesday", "At the client's office.");
        // The service exists while both pulls run and is destroyed only after them.
        ServiceController<YoubanService> service = Robolectric.buildService(YoubanService.class).create();
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) mailSetting.getSystemService(Context.NOTIFICATION_SERVICE);
        // The new-mail notification is looked up by its id, 2147483639.
        waitFor("new-mail notification", () -> shadowOf(notifications).getNotification(2147483639) != null);
        // The next pull finds no new mail and notifies nothing.
        notifications.cancel(2147483639);
        // The second pull finds nothing new; idle and mailJobsDone let it finish before the
        // absence is checked, so the check cannot pass too early.
        alarm.operation.send();
        idle();
        mailJobsDone();
        assertNull(shadowOf(notifications).getNotification(2147483639));
        service.destroy();
        // The pulled mail must be in the inbox exactly once, so the second pull did not add it
        // again.
        assertTrue(MailManager.getInstance().searchMails(MailManager.getInstance().getAccounts().get(0),
                "Visit on Tuesday", 2, "INBOX").size() == 1);

        MailWriteActivity.startComposeWithAccount(mailSetting, MailManager.getInstance().getAccounts().get(0));
        waitFor("write screen", () -> top() instanceof MailWriteActivity);
        MailWriteActivity write = (MailWriteActivity) top();
        to(write, "zhao@mail.test");
        ((TextView) write.findViewById(R.id.et_mail_write_subject)).setText("Hello");
        write.findViewById(R.id.btnRight).performClick();
        // The signature saved earlier must appear in the new mail's raw text.
        assertTrue(GreenMailUtil.getWholeMessage(received("Hello")).contains("Wang Fang, Sales"));
    }

    // ---- the added account and its inbox over POP3 ----

    @Test
    public void aPop3AccountReadsTheInboxAndDeletesFromTheServer() {
        deliver("li@mail.test", "Quarterly report", "Figures.");
        deliver("zhao@mail.test", "Lunch on Friday", "Noodles?");
        // The login is opened here instead of through addAccount because the POP3 form, not the
        // first tab, must be filled.
        LoginForMailActivity.startOrRoute(top(), true, true);
        Activity login = top();
        ((TextView) login.findViewById(R.id.username_et)).setText(ADDRESS);
        ((TextView) login.findViewById(R.id.password_et)).setText(SECRET);
        login.findViewById(R.id.ib_submit).performClick();
        waitFor("server settings", () -> top() instanceof AccountSetting);
        AccountSetting setting = (AccountSetting) top();
        ((ViewPager) setting.findViewById(com.belrebex.base.R.id.viewpager)).setCurrentItem(1);
        // Fragment 1 in the manager's list gives the POP3 form's view once page 1 of the pager is
        // shown.
        View pop3 = setting.getSupportFragmentManager().getFragments().get(1).getView();
        ((CompoundButton) pop3.findViewById(R.id.receive_ssl)).setChecked(false);
        ((CompoundButton) pop3.findViewById(R.id.send_ssl)).setChecked(false);
        ((TextView) pop3.findViewById(R.id.receive_server)).setText("127.0.0.1");
        ((TextView) pop3.findViewById(R.id.receive_port)).setText("" + mailHost.getPop3().getPort());
        ((TextView) pop3.findViewById(R.id.send_server)).setText("127.0.0.1");
        ((TextView) pop3.findViewById(R.id.send_port)).setText("" + mailHost.getSmtp().getPort());
        setting.findViewById(com.belrebex.base.R.id.btnRight).performClick();
        waitFor("settings checked", setting::isFinishing);
        // The stored account must not be an IMAP account.
        assertFalse(MailManager.getInstance().getAccounts().get(0).isImap());
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), null);
        waitFor("folder list", () -> top() instanceof FolderListActivity);
        // Both delivered mails are still unread, hence "2".
        MailListActivity mails = openInboxFrom(top(), "2");
        ListView list = mailList(mails);
        waitFor("both mails listed", () -> row(list, "Quarterly report") != null && row(list, "Lunch on Friday") != null);
        row(list, "Lunch on Friday").findViewById(R.id.item_layout).performLongClick();
        mails.findViewById(R.id.tv_del).performClick();
        // The delete must reach the host over POP3, leaving only the report in the host's inbox.
        waitFor("deleted on the server", () -> serverSubjects().equals(java.util.Collections.singletonList("Quarterly report")));
    }

    /**
     * Scans the whole of server.log() and overwrites on every match, so it returns the latest line
     * with the prefix, or null when none starts with it.
     */
    static String lastCall(String prefix) {
        String last = null;
        for (String line : server.log()) {
            if (line.startsWith(prefix)) {
                last = line;
            }
        }
        return last;
    }

    /**
     * Adds the GreenMail account as a user does: the login screen with address and password, then,
     * when the guessed server fails, the IMAP tab of the server settings with 127.0.0.1 and the
     * host's ports, no SSL. Returns the folder list it lands on.
     */
    Activity addAccount() {
        LoginForMailActivity.startOrRoute(top(), true, true);
        addOnLoginScreen(ADDRESS);
        waitFor("folder list", () -> top() instanceof FolderListActivity);
        return top();
    }

    /** On the open login screen: the address and its password, then the host's servers. */
    void addOnLoginScreen(String address) {
        Activity login = top();
        assertTrue(String.valueOf(login), login instanceof LoginForMailActivity);
        ((TextView) login.findViewById(R.id.username_et)).setText(address);
        ((TextView) login.findViewById(R.id.password_et)).setText(mailHost.getUserManager().getUser(address).getPassword());
        login.findViewById(R.id.ib_submit).performClick();
        waitFor("server settings", () -> top() instanceof AccountSetting);
        AccountSetting setting = (AccountSetting) top();
        fillServers(setting);
        setting.findViewById(com.belrebex.base.R.id.btnRight).performClick();
        waitFor("settings checked", setting::isFinishing);
        // The settings screen's result code is handed to the login screen's pending request by the
        // shadow, so the login gets the answer its request waits for.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), null);
    }

    /** From the added account's folder list, opens the inbox once it shows that many unread. */
    MailListActivity openInbox(String unread) {
        return openInboxFrom(addAccount(), unread);
    }

    MailListActivity openInboxFrom(Activity folders, String unread) {
        ListView folderList = folders.findViewById(R.id.lv_folder);
        String inbox = folders.getString(R.string.mail_inbox);
        // shows() tests containment, so "3" would also match a row showing "13".
        waitFor("the inbox with " + unread + " unread", () -> row(folderList, inbox) != null && shows(row(folderList, inbox), unread));
        row(folderList, inbox).findViewById(R.id.item_layout).performClick();
        waitFor("mail list", () -> top() instanceof MailListActivity);
        MailListActivity mails = (MailListActivity) top();
        ListView list = mailList(mails);
        // The wrapped MailListAdapter must have rows before the screen is used; mailJobsDone then
        // lets the remaining sync finish.
        waitFor("the folder listed", () -> mailAdapter(list).getCount() > 0);
        mailJobsDone();
        return mails;
    }

    /** Waits until the mail jobs queued so far (the screens' syncs) are done, by queuing one more. */
    void mailJobsDone() {
        boolean[] done = new boolean[1];
        // It needs at least one account, since get(0) throws on an empty list; the extra inbox
        // sync marks done in onAfterCall, and the wait polls that flag.
        Account account = MailManager.getInstance().getAccounts().get(0);
        MailManager.getInstance().syncFolder(account, account.getInboxFolderName(), false, new TaskCallback<Void>() {
            @Override
            public void onAfterCall() {
                done[0] = true;
            }
        }, null);
        waitFor("mail jobs done", () -> done[0]);
    }

    /** Types the address into the write screen's To field, as a space ends it. */
    static void to(Activity write, String address) {
        ViewGroup field = write.findViewById(R.id.item_mail_write_to);
        // The AutoCompleteTextView is found by type anywhere under the To widget.
        AutoCompleteTextView input = find(field, AutoCompleteTextView.class);
        input.setText(address + " ");
    }

    /** Taps the item of the list dialog on top, by position. */
    static void pick(int position) {
        ListView menu = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // performItemClick with a null view: the list's item-click listener gets the same number
        // as position and id.
        menu.performItemClick(null, position, position);
    }

    /** Taps the item of the list dialog on top, by its text. */
    static void pick(String text) {
        ListView menu = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are made with getView, so items that are not laid out match too, and the first
            // item whose text contains the text wins.
            if (shows(menu.getAdapter().getView(i, null, menu), text)) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // No item contains the text, so the failure names the text that was looked for.
        throw new AssertionError("no item " + text);
    }

    /** What the composer's page hands back through javaObj: the words typed above the quote it shows (its editable body). */
    static String typedOnPage(MailWriteActivity write, String typed) {
        String page = shadowOf((WebView) write.findViewById(R.id.wv_mail_write)).getLastLoadDataWithBaseURL().data;
        // The last loaded page is cut from just after "</head>" (7 characters) up to the last
        // "</body>", any "</html>" in it is dropped, and the typed words go in front;
        // "<head></head><p>q</p></body>" gives typed + "<p>q</p>".
        return typed + page.substring(page.lastIndexOf("</head>") + 7, page.lastIndexOf("</body>")).replace("</html>", "");
    }

    /** The plain and html text parts of a mail. */
    static List<String> texts(jakarta.mail.Part part) throws Exception {
        List<String> texts = new ArrayList<>();
        // Recurses into every multipart, so nested alternatives are reached; parts of other types
        // such as text/csv are skipped, but a text/plain attachment would count as a text part.
        if (part.isMimeType("multipart/*")) {
            for (int i = 0; i < ((MimeMultipart) part.getContent()).getCount(); i++) {
                texts.addAll(texts(((MimeMultipart) part.getContent()).getBodyPart(i)));
            }
        } else if (part.isMimeType("text/plain") || part.isMimeType("text/html")) {
            texts.add(part.getContent().toString());
        }
        return texts;
    }

    /** The mail the host received whose subject contains the text (and sent to that address). */
    MimeMessage received(String subject, String... to) {
        MimeMessage[] found = new MimeMessage[1];
        // Polls the host's received mails until one matches; every match overwrites the last, so
        // the last match in the array is returned.
        waitFor("mail " + subject + " received", () -> {
            try {
                for (MimeMessage m : mailHost.getReceivedMessages()) {
                    // The sender must be the account itself, so mails others delivered never
                    // match; of the given addresses only the first is checked, as a substring of
                    // all the recipients.
                    if (m.getSubject().contains(subject) && ((InternetAddress) m.getFrom()[0]).getAddress().equals(ADDRESS)
                            && (to.length == 0 || GreenMailUtil.getAddressList(m.getAllRecipients()).contains(to[0]))) {
                        found[0] = m;
                    }
                }
            } catch (jakarta.mail.MessagingException e) {
                // Rethrown unchecked because the polled lambda cannot throw a checked exception.
                throw new IllegalStateException(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the IMAP tab of the server settings: the host's IMAP and SMTP on 127.0.0.1, no SSL. */
    void fillServers(AccountSetting setting) {
        // The IMAP form is the first fragment in the manager's list that has a view.
        View imap = null;
        for (Fragment fragment : setting.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && imap == null) {
                imap = fragment.getView();
            }
        }
        ((CompoundButton) imap.findViewById(R.id.receive_ssl)).setChecked(false);
        ((CompoundButton) imap.findViewById(R.id.send_ssl)).setChecked(false);
        ((TextView) imap.findViewById(R.id.receive_server)).setText("127.0.0.1");
        ((TextView) imap.findViewById(R.id.receive_port)).setText("" + mailHost.getImap().getPort());
        ((TextView) imap.findViewById(R.id.send_server)).setText("127.0.0.1");
        ((TextView) imap.findViewById(R.id.send_port)).setText("" + mailHost.getSmtp().getPort());
    }

    /** A mail from someone else reaches the account's inbox on the host. */
    void deliver(String from, String subject, String text) {
        // Sent over SMTP to the host, so the mail also counts in getReceivedMessages, which the
        // outbox test's count relies on.
        GreenMailUtil.sendTextEmail(ADDRESS, from, subject, text, mailHost.getSmtp().getServerSetup());
    }

    MailFolder inbox() throws Exception {
        // Reads the account user's inbox straight from the host's store, with no protocol
        // connection.
        return mailHost.getManagers().getImapHostManager().getInbox(mailHost.getUserManager().getUser(ADDRESS));
    }

    List<String> serverSubjects() {
        List<String> subjects = new ArrayList<>();
        try {
            // The messages are copied first, so the loop walks a snapshot while the app's jobs may
            // still change the folder.
            for (StoredMessage m : new ArrayList<>(inbox().getMessages())) {
                if (!m.getFlags().contains(Flags.Flag.DELETED)) {
                    subjects.add(m.getMimeMessage().getSubject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return subjects;
    }

    Flags serverFlags(String subject) {
        try {
            for (StoredMessage m : new ArrayList<>(inbox().getMessages())) {
                // The first message with exactly this subject gives its flags.
                if (subject.equals(m.getMimeMessage().getSubject())) {
                    return m.getFlags();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // An empty Flags when no subject matches, so callers' contains() checks simply come out
        // false.
        return new Flags();
    }

    /** The list of the mail list screen's shown tab. */
    static ListView mailList(AppCompatActivity screen) {
        // The tab shown is taken as the first fragment that has a view and a visible menu.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.isMenuVisible()) {
                return firstList(fragment.getView());
            }
        }
        // Throws instead of returning null, so a missing list fails here and not at a later call.
        throw new AssertionError("no list shown");
    }

    static MailListAdapter mailAdapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter when it has headers or footers, so
        // that wrapper is unwrapped first.
        return (MailListAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /**
     * Depth first, like find; null when no ListView is under the view.
     */
    static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list (as its adapter makes it) that shows the text, or null. */
    static View row(ListView list, String text) {
        // Every position gets a fresh view with no convert view, so rows off screen count too, but
        // the row returned is not laid out; the first row containing the text wins.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null && shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** The row of the list that shows the text, scrolled to the top (a shown child, for a finger), or null. */
    View shown(ListView list, String text) {
        // setSelection moves position p to the top; after idle, p's child is at p minus the first
        // visible position, so p 5 with first visible 5 gives child 0.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
            if (shows(list.getAdapter().getView(p, null, list), text)) {
                list.setSelection(p);
                idle();
                return list.getChildAt(p - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /** Whether a shown view of some size under the view shows the text. */
    static boolean shownWords(View view, String text) {
        // Hidden or zero-height views and everything under them are skipped, and EditTexts are
        // left out so a typed query does not count as shown words.
        if (!view.isShown() || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && !(view instanceof android.widget.EditText) && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shownWords(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A substring match on any TextView at any depth, shown or not; EditTexts count too, and "3"
     * also matches "13".
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- a received mail's attachments open in the reader ----

    @Test
    public void aReceivedAttachmentOpensInTheReaderAndOneWithoutItsCopyThroughTheDownloadScreen() throws Exception {
        // Two attachments: minutes.txt made by GreenMailUtil, and budget.txt added as a plain text
        // part with a file name.
        MimeMultipart parts = GreenMailUtil.createMultipartWithAttachment("Two files.", "Agenda: budget".getBytes(),
                "text/plain", "minutes.txt", "minutes");
        MimeBodyPart budget = new MimeBodyPart();
        budget.setText("Budget: 300");
        budget.setFileName("budget.txt");
        parts.addBodyPart(budget);
        // The multipart's own content type is sent, so its boundary matches the parts.
        GreenMailUtil.sendMessageBody(ADDRESS, "li@mail.test", "Minutes", parts, parts.getContentType(), mailHost.getSmtp().getServerSetup());
        MailListActivity mails = openInbox("1");
        row(mailList(mails), "Minutes").findViewById(R.id.item_layout).performClick();
        waitFor("the mail opened", () -> top() instanceof MailDetailActivity);
        Activity detail = top();
        ListView attachments = detail.findViewById(R.id.lv_mail_detail_attachment);
        waitFor("both attachments listed", () -> attachments.isShown() && attachments.getChildCount() == 2);
        // The first attachment's mark shows the tick, and wordOn also asserts that the tick is
        // readable on the mark's fill.
        assertEquals("✓", wordOn(attachments.getChildAt(0).findViewById(R.id.have_download)));

        // Each item click passes the laid-out child as the view.
        attachments.performItemClick(attachments.getChildAt(0), 0, 0);
        waitFor("minutes.txt in the reader", () -> top() instanceof DownloadFileActivity && shows(top().getWindow().getDecorView(), "Agenda: budget"));
        top().onBackPressed();
        waitFor("the mail again", () -> top() == detail);

        // The cached copies of the parts are gone (the system cleared the cache): the download
        // screen fetches the part by its index in the mail and, on top as the device's task list
        // tells, hands its own copy to the reader.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(detail, DownloadFileActivity.class);
        shadowOf((android.app.ActivityManager) detail.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        org.apache.commons.io.FileUtils.deleteDirectory(new File(detail.getCacheDir(), "mail_parts"));
        attachments.performItemClick(attachments.getChildAt(1), 1, 1);
        waitFor("budget.txt in the reader", () -> top() instanceof DownloadFileActivity && shows(top().getWindow().getDecorView(), "Budget: 300"));
        // The reader fragment in fl_container gets the file path as an argument, which must lie in
        // the cache dir's mailDwonlaod folder.
        Fragment reader = ((AppCompatActivity) top()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(reader.getArguments().getString("filePath"), reader.getArguments().getString("filePath")
                .startsWith(com.belrebex.component.util.FileUtils.getCacheDirPath(detail) + File.separator + "mailDwonlaod"));
        // Opened again, it is read whole, the failed copy left behind.
        top().onBackPressed();
        waitFor("the mail again", () -> top() == detail);
        attachments.performItemClick(attachments.getChildAt(1), 1, 1);
        waitFor("budget.txt in the reader again", () -> top() instanceof DownloadFileActivity && shows(top().getWindow().getDecorView(), "Budget: 300"));
    }

    /**
     * The glyph or word lying on a mark (a shown text beside it in its parent, within its bounds),
     * readable on the mark's colour.
     */
    static String wordOn(View mark) {
        ViewGroup parent = (ViewGroup) mark.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View word = parent.getChildAt(i);
            // A word counts only when it is shown, has width and lies wholly within the mark's
            // bounds, so a label beside the mark is not taken.
            if (word instanceof TextView && word.isShown() && word.getWidth() > 0 && word.getLeft() >= mark.getLeft()
                    && word.getRight() <= mark.getRight() && word.getTop() >= mark.getTop() && word.getBottom() <= mark.getBottom()) {
                // A throwaway TextView with the mark's fill as background and the word's colour
                // lets contrast() measure the pair; the casts need the mark to be an ImageView
                // holding a GradientDrawable.
                TextView onMark = new TextView(mark.getContext());
                onMark.setBackgroundColor(((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) mark).getDrawable()).getColor().getDefaultColor());
                onMark.setTextColor(((TextView) word).getCurrentTextColor());
                double readable = contrast(onMark, null);
                assertTrue(readable + ":1", readable >= 4.5);
                return ((TextView) word).getText().toString();
            }
        }
        // An empty string when no word lies on the mark, which fails the callers' assertEquals.
        return "";
    }
}
