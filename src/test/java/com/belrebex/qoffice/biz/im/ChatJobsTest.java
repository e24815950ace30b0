/*
 * Exercises the chat features end to end against the server answering from standin/im.json: the
 * Msg tab, one-to-one and group chats, pushes and notifications, urgent (bida) messages,
 * forwarding and sharing in, group settings, stickers, QR joins, reports and system sessions.
 * Tests drive real screens by clicks, finger taps and dialog shadows, then check the requests
 * recorded in server.log() and the app's stores. The helpers share one approach: lastCall, sent,
 * sentTexts and sentTypes parse log lines of the form "Service.method json", row and openChat find
 * conversations through their MessageStore, and findText, find, messageView and shownRow walk view
 * trees depth first.
 */
package com.belrebex.qoffice.biz.im;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.beside;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.model.RequestNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.core.db.DbManager;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.qoffice.widget.BidaDialog;
import com.belrebex.uban.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The chat jobs from the Msg tab, against the stand-in with standin/im.json. */
public class ChatJobsTest extends StandInTest {
    /**
     * Li Na's chat id. It is the key of her MessageStore and appears in requests as
     * "chat_id":"30002".
     */
    private static final String LI_NA = "30002";
    /**
     * The Sales team group's id. It is used as its store key and matched against the getSessionId
     * of chat-picker rows.
     */
    private static final String GROUP = "2001";

    @Override
    protected File[] data() {
        return new File[]{resource("standin/im.json")};
    }

    // ---- the Msg tab ----

    @Test
    public void msgTabListsTheServersChatsAndMarksReadPinsAndDeletes() {
        ListView list = msgTab();
        // Both rows come from the server's answer after login, so the test waits for them rather
        // than asserting on the first layout.
        waitFor("both chats listed", () -> row(list, "Li Na") >= 0 && row(list, "Sales team") >= 0);
        // Each chat is a row: avatar left of the name, the time right of it, the unread count a small badge on that row.
        assertTappable(top().getWindow().getDecorView());
        // unread ends up as the last row whose badge is shown. Children without a
        // conversation_item_name view are skipped.
        View unread = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View chat = list.getChildAt(i);
            if (chat.findViewById(R.id.conversation_item_name) != null) {
                // A group row shows group_avatar instead of conversation_item_avatar, so the shown
                // one of the two is measured against the name.
                View avatar = chat.findViewById(R.id.conversation_item_avatar).isShown() ? chat.findViewById(R.id.conversation_item_avatar) : chat.findViewById(R.id.group_avatar);
                assertTrue(beside(avatar, chat.findViewById(R.id.conversation_item_name)));
                // A row with its time hidden passes; otherwise the time must sit beside the name.
                assertTrue(!chat.findViewById(R.id.conversation_item_time).isShown()
                        || beside(chat.findViewById(R.id.conversation_item_name), chat.findViewById(R.id.conversation_item_time)));
                unread = chat.findViewById(R.id.unread_message_count).isShown() ? chat.findViewById(R.id.unread_message_count) : unread;
            }
        }
        // Some row must show a badge, and it must be narrower than a quarter of the list. On a
        // 1080 px wide list, for example, it must be under 270 px.
        assertTrue(unread != null && unread.getWidth() < list.getWidth() / 4);

        // menu finds the row, long-presses it through the list's listener and picks the item whose
        // label equals the given string, so labels come from resources.
        menu(list, "Li Na", getString(com.belrebex.base.R.string.set_readed));
        waitForCall("OfflineMsg.clearSingleUnreadMsgCount");
        assertTrue(lastCall("OfflineMsg.clearSingleUnreadMsgCount").contains("\"chat_id\":\"30002\""));
        // Marking read both calls the server and clears the local store's unread count to 0.
        assertEquals(0, store(LI_NA).getUnreadCount());

        menu(list, "Li Na", getString(com.belrebex.base.R.string.top));
        waitForCall("OfflineMsg.setSingleTop");
        String top = lastCall("OfflineMsg.setSingleTop");
        // Pinning a person's chat sends setSingleTop with the peer as a string and top true, and
        // marks the local store as top.
        assertTrue(top, top.contains("\"peer\":\"30002\"") && top.contains("\"top\":true"));
        assertTrue(store(LI_NA).isTop());

        // A group is pinned through setGroupTop with a numeric group_id, unlike the quoted peer of
        // a person's chat.
        menu(list, "Sales team", getString(com.belrebex.base.R.string.top));
        waitForCall("OfflineMsg.setGroupTop");
        assertTrue(lastCall("OfflineMsg.setGroupTop").contains("\"group_id\":2001"));

        menu(list, "Li Na", getString(com.belrebex.base.R.string.delete));
        waitForCall("OfflineMsg.delSingleChat");
        assertTrue(lastCall("OfflineMsg.delSingleChat").contains("\"chat_id\":\"30002\""));
        // The row leaves the adapter only after the delete has been handled, so the test waits for
        // row to return -1.
        waitFor("row gone", () -> row(list, "Li Na") < 0);
    }

    // ---- a one-to-one chat ----

    @Test
    public void oneToOneChatShowsHistorySendsTypedTextAndShowsAPushedReply() {
        ChatDetailActivity chat = openChat("Li Na");
        // This text is only in the local store, from the unread fetch at login. Opening the chat
        // must also report it read to the server.
        waitFor("the unread message fetched at login", () -> shown(chat).contains("Hi, the customer visit is moved to 3 pm."));
        waitForCall("OfflineMsg.clearSingleUnreadMsgCount");
        assertTrue("read on the server", lastCall("OfflineMsg.clearSingleUnreadMsgCount").contains("\"chat_id\":\"30002\""));
        // pull calls the list's refresh listener directly, which asks getSingleMsgByType for the
        // older page.
        pull(chat);
        waitFor("older messages from the server", () -> shown(chat).contains("Did you get the contract draft?"));
        assertTrue(lastCall("OfflineMsg.getSingleMsgByType").contains("\"chat_id\":\"30002\""));

        EditText input = chat.findViewById(R.id.chat_detail_text);
        // A text of spaces only: tapping send must produce no SingleChat.sendMsg at all.
        input.setText("   ");
        chat.findViewById(R.id.chat_detail_send).performClick();
        idle();
        // sentTexts unpacks the message bytes of every logged SingleChat.sendMsg, so an empty list
        // proves nothing was sent.
        assertTrue("blank text is not sent", sentTexts("SingleChat.sendMsg").isEmpty());

        input.setText("See you at 3 pm");
        chat.findViewById(R.id.chat_detail_send).performClick();
        waitFor("sent", () -> sentTexts("SingleChat.sendMsg").contains("See you at 3 pm"));
        // The call must name the peer 30002 as a quoted string.
        assertTrue(lastCall("SingleChat.sendMsg").contains("\"30002\""));
        assertTrue(shown(chat).contains("See you at 3 pm"));
        // Sending must not reload the list and drop the page pulled in earlier.
        assertTrue("the pulled page stays", shown(chat).contains("Did you get the contract draft?"));
        // The field is cleared once the text is sent.
        assertEquals("", input.getText().toString());

        // PushSingleMessage.notifyMsg(cid, type, msg, neeBack, messageId, pushTime, isBida)
        server.push("SingleChat", "notifyMsg", "[\"30002\",1," + imMessage(777, "Great, see you.", "Li Na") + ",false,777,1765800100000,false]");
        // Arguments in the order the comment above gives: chat 30002, type 1, the message with
        // seqId 777, no receipt asked, message id 777, a send time, and not urgent.
        waitFor("pushed reply shown", () -> shown(chat).contains("Great, see you."));
        pull(chat);
        // After the pushed reply, a second pull must ask for the next older page, which the
        // request marks with "group_id":498.
        waitFor("the next older page asked for", () -> lastCall("OfflineMsg.getSingleMsgByType").contains("\"group_id\":498"));

        // notifyInputStatus with 1 puts the typing text in the subtitle; with 0 the subtitle is
        // hidden.
        server.push("SingleChat", "notifyInputStatus", "[\"30002\",1]");
        android.widget.TextView status = chat.findViewById(R.id.sub_title);
        waitFor("typing shown", () -> chat.getString(R.string.chat_input_status).equals(status.getText().toString()));
        server.push("SingleChat", "notifyInputStatus", "[\"30002\",0]");
        waitFor("typing gone", () -> status.getVisibility() == View.GONE);
    }

    @Test
    public void aTextLeftSendingALongTimeAgoShowsAsFailedWhenTheChatOpens() {
        ListView list = msgTab();
        waitFor("Li Na listed", () -> row(list, "Li Na") >= 0);
        // A text whose send got no answer a minute ago (say the app was closed while sending).
        MessageVo left = new MessageVo();
        left.cid = LI_NA;
        // A fixed id used for both messageId and seqId, so the stored row has a known key.
        left.messageId = 1765800000123L;
        left.seqId = left.messageId;
        left.sendId = com.belrebex.qoffice.biz.login.data.LoginDataManager.getInstance().getUid();
        left.type = MessageVo.TYPE_TXT;
        left.content = "Sent before the app closed";
        left.status = MessageVo.STATUS_SENDING;
        // Still STATUS_SENDING but dated a minute before server time, which is old enough that
        // opening the chat must treat the send as lost.
        left.sendTime = com.belrebex.qoffice.biz.login.data.LoginDataManager.getInstance().getServerTime() - 60 * 1000;
        // Written straight to the single-message table, bypassing the send path, as a row left
        // over from an earlier run of the app would be.
        DbManager.getInstance().getDaoSession().getSingleMessageDao().insertOrReplace(left.getSingleFromDb());

        ChatDetailActivity chat = openChat("Li Na");
        waitFor("the stored text shown", () -> shown(chat).contains("Sent before the app closed"));
        ListView messages = ((com.belrebex.core.widget.refreshlist.PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        // Every adapter item with this text must be STATUS_FAIL. The wait above already showed the
        // text is listed, so at least one item is checked.
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            Object item = messages.getAdapter().getItem(i);
            if (item instanceof MessageVo && "Sent before the app closed".equals(((MessageVo) item).content)) {
                assertEquals("failed, so it may be sent again", MessageVo.STATUS_FAIL, ((MessageVo) item).status);
            }
        }
    }

    @Test
    public void aMessageInAChatThatIsNotOpenIsNotifiedUnderTheSendersName() {
        ListView list = msgTab();
        waitFor("Li Na listed", () -> row(list, "Li Na") >= 0);
        // The push service, as the main screen starts it.
        ServiceController<YoubanService> service = Robolectric.buildService(YoubanService.class).create();
        try {
            NotificationManager manager = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
            server.push("SingleChat", "notifyMsg", "[\"30002\",1," + imMessage(779, "Are you free now?", "Li Na") + ",false,779,1765800300000,false]");
            // Notifications are matched by their text because the manager may hold others posted
            // earlier in the test.
            waitFor("notified", () -> shadowOf(manager).getAllNotifications().stream()
                    .anyMatch(n -> "Are you free now?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
            Notification shown = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> "Are you free now?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().get();
            // The expected title is the sender's name followed by chat_new_count filled with the
            // store's unread count, for example Li Na( plus that string plus ).
            String count = top().getString(com.belrebex.base.R.string.chat_new_count, String.valueOf(store(LI_NA).getUnreadCount()));
            assertEquals("Li Na(" + count + ")", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
            // A shared position is notified by its label, as the chat list previews it.
            server.push("SingleChat", "notifyMsg", "[\"30002\",1," + imMessage(780, "", "Li Na").replace("\"type\":1", "\"type\":26")
                    + ",false,780,1765800310000,false]");
            // The location message is the text message with its type field changed from 1 to 26
            // and an empty body. Its notification must read [Location] rather than the empty text.
            waitFor("the position notified", () -> shadowOf(manager).getAllNotifications().stream()
                    .anyMatch(n -> "[Location]".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        } finally {
            service.destroy();
        }
    }

    // ---- a group chat ----

    @Test
    public void groupChatShowsHistoryAndSendsToTheGroup() {
        ChatDetailActivity chat = openChat("Sales team");
        waitFor("group history from the server", () -> shown(chat).contains("Sales meeting moved to Friday."));
        // chat_refer stays hidden for this group.
        assertEquals("no invite banner in a group that is not a department's", View.GONE, chat.findViewById(R.id.chat_refer).getVisibility());

        ((EditText) chat.findViewById(R.id.chat_detail_text)).setText("Figures look good");
        chat.findViewById(R.id.chat_detail_send).performClick();
        waitFor("sent to the group", () -> sentTexts("GroupChat.sendMsg").contains("Figures look good"));
        assertTrue(lastCall("GroupChat.sendMsg").contains("2001"));

        // PushGroupMessage.notifyMsg(cid, sendId, type, msgInfo, isNeedBack, messageId, sendTime, isBida)
        server.push("GroupChat", "notifyMsg", "[2001,\"10003\",1," + imMessage(778, "Agreed.", "Zhang Wei") + ",false,778,1765800200000,false]");
        // A group push carries the sender's uid (10003) second, which single-chat pushes do not.
        waitFor("pushed group message shown", () -> shown(chat).contains("Agreed."));
        // The sent message keeps the time it was sent at (the answer's second field is an unread
        // count, 0 here): it stays below the history, not dated 1970 at the top.
        List<String> texts = shown(chat);
        // Adapter order is display order. The sent text must follow the server history, which it
        // would not if its send time were taken as zero.
        assertTrue(texts.toString(), texts.indexOf("Figures look good") > texts.indexOf("Sales meeting moved to Friday."));
    }

    @Test
    public void groupChatLeftBeforeItsHistoryAnswersLeavesItsViewsAlone() throws InterruptedException {
        ListView list = msgTab();
        waitFor("the group listed", () -> row(list, "Sales team") >= 0);
        // A slow answer: the client's callback thread waits until the chat is left.
        CountDownLatch left = new CountDownLatch(1);
        // This node blocks the callback handler until left is counted down. The history answer
        // queued behind it therefore cannot run while the chat is still open.
        AaceManager.getInstance().getCallbackHandler().submit(new RequestNode("test", "slow", response -> await(left)));
        try {
            ChatDetailActivity chat = openChat("Sales team");
            waitForCall("GroupChat.getMsgByType");
            // The chat is left while its getMsgByType answer is still held back behind the slow
            // node.
            chat.onBackPressed();
            top();
            assertTrue(chat.isDestroyed());
        } finally {
            // Released in finally, so the callback thread is never left blocked, even when an
            // assertion above fails.
            left.countDown();
        }
        // Message 599 in the group table shows that the held answer has been handled after the
        // chat closed.
        waitFor("the history stored", () -> DbManager.getInstance().getDaoSession().getGroupMessageDao().load(599L) != null);
        // The history's callback has posted its answer once a later callback runs; the chat gets it now.
        CountDownLatch answered = new CountDownLatch(1);
        // A node submitted after the history answer runs only once the ones before it have.
        // Awaiting it for up to 20 s proves the answer has been posted to the destroyed chat.
        AaceManager.getInstance().getCallbackHandler().submit(new RequestNode("test", "after", response -> answered.countDown()));
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        idle();
        // Once idle delivers that answer, the main screen must still be on top, with the destroyed
        // chat's views left untouched.
        assertTrue(top() instanceof com.belrebex.qoffice.biz.main.MainActivity);
    }

    @Test
    public void aSentMessageKeptUnderTheIdItHadStaysStored() throws InterruptedException {
        // The send's answer gives the message the id it had already: the stored row is replaced, not lost.
        for (String cid : new String[]{GROUP, LI_NA}) {
            MessageVo sent = new MessageVo();
            sent.cid = cid;
            sent.messageId = 1765800000456L;
            sent.seqId = sent.messageId;
            sent.sendId = com.belrebex.qoffice.biz.login.data.LoginDataManager.getInstance().getUid();
            sent.type = MessageVo.TYPE_TXT;
            sent.content = "Figures look good";
            // sendTime is set equal to messageId, so the row is dated by that same number.
            sent.sendTime = sent.messageId;
            if (GROUP.equals(cid)) {
                DbManager.getInstance().getGroupMessageManager().saveMessage(sent);
                // The replace is given the id the message already has, so the old and new keys are
                // both 1765800000456.
                DbManager.getInstance().getGroupMessageManager().replaceMessage(sent.messageId, sent);
            } else {
                DbManager.getInstance().getSingleMessageManager().saveMessage(sent);
                DbManager.getInstance().getSingleMessageManager().replaceMessage(sent.messageId, sent);
            }
        }
        // The store's writes run in order on the database thread: once this one runs, both replaces have.
        CountDownLatch written = new CountDownLatch(1);
        // Works only because the stores' writes run in order on this handler's thread. When this
        // countdown runs, both replaces are done.
        com.belrebex.core.db.DbConnectionManager.getInstance().getHandler().post(written::countDown);
        assertTrue(written.await(20, TimeUnit.SECONDS));
        assertTrue("group row", DbManager.getInstance().getDaoSession().getGroupMessageDao().load(1765800000456L) != null);
        assertTrue("single row", DbManager.getInstance().getDaoSession().getSingleMessageDao().load(1765800000456L) != null);
    }

    /**
     * Waits up to 20 s and then returns either way. An interrupt is put back on the thread rather
     * than lost.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    // ---- the voice icon's record button; what the add panel's pickers return is uploaded and sent ----

    @Test
    public void addPanelSendsThePicturesAndTheLocationThePickersReturn() throws Exception {
        ChatDetailActivity chat = openChat("Li Na");
        // The voice icon swaps the text input for the record button; the second tap below brings
        // the text input back.
        chat.findViewById(R.id.chat_detail_voice).performClick();
        assertTrue("the first tap shows the record button", chat.findViewById(R.id.audio).isShown());
        assertFalse(chat.findViewById(R.id.chat_detail_text_layout).isShown());
        // A hold that the screen takes over (a cancel, not a release) ends the recording: the button is idle again.
        TextView record = chat.findViewById(R.id.audio);
        long t = SystemClock.uptimeMillis();
        // Hand-built events: DOWN starts recording, and a CANCEL, as when a parent takes over the
        // gesture, must end it just as a release would.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(chat.getString(R.string.str_recorder_recording), record.getText().toString());
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        idle();
        // After the cancel has been handled, the button text is back to its idle label.
        assertEquals(chat.getString(R.string.str_recorder_normal), record.getText().toString());
        chat.findViewById(R.id.chat_detail_voice).performClick();
        assertTrue(chat.findViewById(R.id.chat_detail_text_layout).isShown());
        // addItem returns the intent the picker was started with. Its result is then fed back with
        // receiveResult, as the picker would return it.
        Intent picker = addItem(chat, R.string.chat_add_picture);
        assertEquals(com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", new String[]{image(chat, "desk.png")}));
        // A picture goes out as type 2, and only after its file reaches the upload endpoint, which
        // the POST line in the log shows.
        waitFor("picture uploaded and sent", () -> sentTypes("SingleChat.sendMsg").contains(2));
        assertTrue(lastCall("HTTP POST /sfs/upload/file") != null);
        // The answer gives (send time, sequence): the picture takes the server's id and time, not each other's.
        waitFor("the picture's id and time", () -> store(LI_NA).getLastMessage().messageId == 900
                && store(LI_NA).getLastMessage().sendTime == 1765800000000L);

        // The position result carries latitude, longitude, title, address and a map picture path;
        // it must be sent as a type 26 message.
        Intent map = addItem(chat, R.string.chat_add_position);
        assertEquals(com.belrebex.qoffice.biz.navigation.PositionSendActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(chat).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", 31.23).putExtra("longitude", 121.47)
                .putExtra("title", "People's Square").putExtra("address", "Huangpu").putExtra("path", image(chat, "map.png")));
        waitFor("location sent", () -> sentTypes("SingleChat.sendMsg").contains(26));
    }

    // ---- an urgent (bida) message ----

    @Test
    public void urgentMessageFromTheComposerIsSentAsBida() {
        ChatDetailActivity chat = openChat("Li Na");
        Intent composer = addItem(chat, R.string.chat_bida);
        // open starts the composer from the intent the add panel produced, so its result can be
        // handed back by hand below.
        Activity bida = open(composer);
        bida.findViewById(R.id.text_send_btn).performClick();
        idle();
        // With no text, Send does not finish the composer.
        assertFalse("empty text is not sent", bida.isFinishing());
        ((EditText) bida.findViewById(R.id.chat_text_et)).setText("Please call me now");
        bida.findViewById(R.id.text_send_btn).performClick();
        assertTrue(bida.isFinishing());
        // The composer's own result code and intent are handed to the chat as if the system had
        // delivered them.
        shadowOf(chat).receiveResult(composer, shadowOf(bida).getResultCode(), shadowOf(bida).getResultIntent());
        waitFor("urgent message sent", () -> sentTexts("SingleChat.sendMsg").contains("Please call me now"));
        String call = lastCall("SingleChat.sendMsg");
        assertTrue(call, call.contains("\"need_ack\":true") || call.contains("true"));
    }

    @Test
    public void urgentGroupMessagePushedWhileTheAppIsOpenIsIgnoredOrReplied() {
        // Once left and come back to, the main screen is the tracked one, so a push shows its dialog.
        leaveAndReturn(top());
        // pushUrgent pushes an urgent group message from Zhang Wei and returns the newest
        // BidaDialog it brings up.
        BidaDialog ignored = pushUrgent(781, "Call the client before noon");
        String shown = describe(ignored);
        // In the describe text views appear as #id "text": the title is the group's name and the
        // content is the sender's name, a colon and the text.
        assertTrue(shown, shown.contains("#title \"Sales team\"") && shown.contains("#content \"Zhang Wei: Call the client before noon\""));
        View box = (View) ignored.findViewById(R.id.bida_layout).getParent();
        // The title must fit on one line, and the message area needs a background of its own.
        assertTrue("its words on a backdrop, the group's name on one line", box.getBackground() != null
                && ((android.widget.TextView) ignored.findViewById(R.id.title)).getLineCount() == 1);
        // Ignore and Reply side by side under the message, each on a button's backdrop.
        View ignore = ignored.findViewById(R.id.cancel_tv);
        View reply = ignored.findViewById(R.id.confirm_tv);
        View words = ignored.findViewById(R.id.bida_layout);
        // Ignore and Reply must share a parent and a top edge, with Ignore ending left of Reply.
        // Their row must sit below the message words, and each button needs a background.
        assertTrue("Ignore " + ignore.getLeft() + "," + ignore.getTop() + " Reply " + reply.getLeft() + "," + reply.getTop(),
                ignore.getParent() == reply.getParent() && ignore.getTop() == reply.getTop() && ignore.getRight() <= reply.getLeft()
                && ((View) ignore.getParent()).getTop() >= words.getBottom() && ignore.getBackground() != null && reply.getBackground() != null);
        ignored.findViewById(R.id.cancel_tv).performClick();
        idle();
        // Ignore only dismisses the dialog, with no screen change checked.
        assertFalse(ignored.isShowing());

        BidaDialog replied = pushUrgent(782, "The contract is signed");
        describe(replied);
        replied.findViewById(R.id.confirm_tv).performClick();
        // Reply dismisses the dialog and opens the group's chat, identified below by its chatId
        // extra.
        waitFor("the group chat", () -> top() instanceof ChatDetailActivity);
        assertFalse(replied.isShowing());
        assertEquals(GROUP, top().getIntent().getStringExtra("chatId"));
    }

    /** PushGroupMessage.notifyMsg of an urgent message from Zhang Wei to the group; returns the dialog it shows. */
    private BidaDialog pushUrgent(long id, String text) {
        // The latest dialog before the push is kept, so the wait accepts only a dialog shown after
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        // The last argument true marks the push urgent; sender 10003 is Zhang Wei.
        server.push("GroupChat", "notifyMsg", "[2001,\"10003\",1," + imMessage(id, text, "Zhang Wei") + ",false," + id + ",1765800300000,true]");
        waitFor("urgent dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BidaDialog);
        return (BidaDialog) ShadowDialog.getLatestDialog();
    }

    // ---- the message menu: reply, forward, collect, recall, select and delete ----

    @Test
    public void messageMenuRepliesForwardsCollectsRecallsAndDeletes() {
        ChatDetailActivity chat = openChat("Li Na");
        waitFor("message shown", () -> shown(chat).contains("Hi, the customer visit is moved to 3 pm."));

        // messageMenu long-presses the bubble and picks the menu entry with the reply label; the
        // text then typed is sent as the reply.
        messageMenu(chat, "Hi, the customer visit is moved to 3 pm.", R.string.reply);
        ((EditText) chat.findViewById(R.id.chat_detail_text)).setText("3 pm is fine");
        chat.findViewById(R.id.chat_detail_send).performClick();
        waitFor("reply sent", () -> sentTexts("SingleChat.sendMsg").contains("3 pm is fine"));
        // Waiting until the reply leaves STATUS_SENDING ensures the recall below acts on an
        // answered message.
        waitFor("reply answered", () -> store(LI_NA).getLastMessage().status != MessageVo.STATUS_SENDING);

        // Collect sends Collect.addInfo carrying the message's text.
        messageMenu(chat, "Hi, the customer visit is moved to 3 pm.", R.string.chat_menu_collect);
        waitForCall("Collect.addInfo");
        String collect = lastCall("Collect.addInfo");
        assertTrue(collect, collect.contains("customer visit"));

        // The stand-in dates the sent message long ago: past the recall limit the chat says so and sends nothing.
        messageMenu(chat, "3 pm is fine", R.string.chat_menu_recall);
        // Recalling a message past the time limit shows revoke_time_fail, and no type 6 message is
        // sent.
        waitFor("recall refused", () -> chat.getString(R.string.revoke_time_fail).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(sentTypes("SingleChat.sendMsg").contains(6));

        messageMenu(chat, "Hi, the customer visit is moved to 3 pm.", R.string.forward);
        waitFor("chat picker", () -> top() instanceof SelectChatActivity);
        SelectChatActivity picker = (SelectChatActivity) top();
        // The picker's search: its field says what it takes, and a word that matches nothing says so.
        picker.findViewById(R.id.search).performClick();
        assertTappable(picker.getWindow().getDecorView());
        // A group found by a member's name says whom it includes; found again by its own name, its row (reused) no longer does.
        ListView found = picker.findViewById(com.belrebex.base.R.id.search_listview);
        // Looks up the shown Sales team row by its group avatar and title. It is a Supplier so
        // each call searches again, because rows are reused as results change.
        java.util.function.Supplier<View> salesTeam = () -> {
            for (int i = 0; i < found.getChildCount(); i++) {
                View row = found.getChildAt(i);
                if (row.findViewById(com.belrebex.base.R.id.img_group_avatar) != null && "Sales team".equals(
                        ((android.widget.TextView) row.findViewById(com.belrebex.base.R.id.tv_title)).getText().toString())) {
                    return row;
                }
            }
            return null;
        };
        ((EditText) picker.findViewById(com.belrebex.base.R.id.et_search)).setText("Zhang");
        // Searching Zhang finds the group through its member, and the row's subtitle then names
        // him.
        waitFor("the group by its member", () -> found.isShown() && salesTeam.get() != null && ((android.widget.TextView) salesTeam.get()
                .findViewById(com.belrebex.base.R.id.tv_sub_title)).getText().toString().contains("Zhang Wei"));
        ((EditText) picker.findViewById(com.belrebex.base.R.id.et_search)).setText("team");
        // (bound again: its name shows the word found)
        waitFor("the group by its name", () -> salesTeam.get() != null && ((android.widget.TextView) salesTeam.get()
                .findViewById(com.belrebex.base.R.id.tv_title)).getText() instanceof android.text.Spanned);
        assertEquals("", ((android.widget.TextView) salesTeam.get().findViewById(com.belrebex.base.R.id.tv_sub_title)).getText().toString());
        ((EditText) picker.findViewById(com.belrebex.base.R.id.et_search)).setText("Xyzzy");
        android.widget.TextView none = picker.findViewById(com.belrebex.base.R.id.tv_no_result);
        // A word with no match shows tv_no_result, with no_result_hint filled in with that word.
        waitFor("no Xyzzy found", () -> none.isShown() && picker.getString(com.belrebex.base.R.string.no_result_hint, "Xyzzy").contentEquals(none.getText()));
        // People found are rows: each avatar beside its name, no empty number line under it.
        ((EditText) picker.findViewById(com.belrebex.base.R.id.et_search)).setText("li");
        // assertTappable runs on every poll of this wait, so the screen is checked while the
        // results are still coming in as well as at the end.
        waitFor("Li Na and Liu Yang found", () -> {
            assertTappable(picker.getWindow().getDecorView());
            return people(found).size() >= 2;
        });
        for (View person : people(found)) {
            assertTrue(beside(person.findViewById(R.id.img_avatar), person.findViewById(R.id.tv_title)));
            // Each person row puts its avatar beside its name and leaves the number line hidden.
            assertFalse(person.findViewById(R.id.tv_number).isShown());
        }
        // Back leaves search for the chat list, where the group is found among MessageStore items
        // by getSessionId. The last match is the one kept.
        picker.findViewById(com.belrebex.base.R.id.back).performClick();
        ListView chats = picker.findViewById(com.belrebex.base.R.id.listview);
        int group = -1;
        for (int i = 0; i < chats.getAdapter().getCount(); i++) {
            Object item = chats.getAdapter().getItem(i);
            if (item instanceof MessageStore && GROUP.equals(((MessageStore) item).getSessionId())) {
                group = i;
            }
        }
        assertTrue("the group is offered", group >= 0);
        // A tap on the group row, then the confirm dialog, forwards the text as a
        // GroupChat.sendMsg.
        chats.performItemClick(null, group, 0);
        confirm();
        waitFor("forwarded to the group", () -> sentTexts("GroupChat.sendMsg").contains("Hi, the customer visit is moved to 3 pm."));

        // Select mode followed by delete removes the message from the chat's list.
        messageMenu(chat, "Hi, the customer visit is moved to 3 pm.", R.string.chat_menu_select);
        chat.findViewById(com.belrebex.base.R.id.delete).performClick();
        waitFor("deleted", () -> !shown(chat).contains("Hi, the customer visit is moved to 3 pm."));
    }


    // ---- a message forwarded to two colleagues goes into a new group of them ----

    @Test
    public void forwardingToTwoColleaguesSendsIntoTheirNewGroup() {
        String text = "Hi, the customer visit is moved to 3 pm.";
        messageMenu(openChat("Li Na"), text, R.string.forward);
        waitFor("chat picker", () -> top() instanceof SelectChatActivity);
        // create_new_chat leads to the people picker instead of an existing chat.
        top().findViewById(R.id.create_new_chat).performClick();
        waitFor("people picker", () -> top() instanceof com.belrebex.qoffice.biz.contacts.SelectPersonActivity);
        Activity picker = top();
        idle();
        // Company, then the Sales department, then Li Na and Zhang Wei ticked by finger.
        picker.findViewById(com.belrebex.base.R.id.company_item_layout).performClick();
        idle();
        pick(picker, "Sales").findViewById(R.id.department_next).performClick();
        idle();
        fingerTap(pick(picker, "Li Na"));
        fingerTap(pick(picker, "Zhang Wei"));
        picker.findViewById(R.id.btn_confirm).performClick();
        // createGroup comes before the Send-to ForwardDialog; confirming it forwards into the new
        // group, 2005 in the call.
        waitForCall("GroupChat.createGroup");
        waitFor("the Send-to dialog", () -> ShadowDialog.getLatestDialog() instanceof com.belrebex.core.widget.dialog.ForwardDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        waitFor("forwarded into the new group", () -> sentTexts("GroupChat.sendMsg").contains(text));
        assertTrue(lastCall("GroupChat.sendMsg"), lastCall("GroupChat.sendMsg").contains("\"groupId\":2005"));
        // The people picker closes once the forward is done.
        assertTrue("the picker closes", picker.isFinishing());
    }

    // ---- text, a file and several pictures shared in from another app ----

    @Test
    public void textAndAFileSharedFromAnotherAppReachTheChatPicker() throws Exception {
        ForwardMessageVo text = shareIn(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Minutes of Monday"));
        // Shared plain text becomes a type 1 message with the text as its content.
        assertEquals(1, text.getType());
        assertEquals("Minutes of Monday", text.getContent());
        File report = new File(top().getCacheDir(), "report.pdf");
        java.nio.file.Files.write(report.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        ForwardMessageVo file = shareIn(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(report)));
        // A shared file becomes type 5, is marked as coming from outside, and its absolute path is
        // the first path.
        assertEquals(5, file.getType());
        assertTrue(file.isOutSide());
        assertEquals(report.getAbsolutePath(), file.getPaths()[0]);
        ArrayList<android.net.Uri> pictures = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File picture = new File(top().getCacheDir(), name);
            java.nio.file.Files.write(picture.toPath(), new byte[]{1});
            pictures.add(android.net.Uri.fromFile(picture));
        }
        ForwardMessageVo both = shareIn(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures));
        // Two pictures shared together become a single type 2 message that holds both paths.
        assertEquals(2, both.getType());
        assertEquals(2, both.getPaths().length);
    }

    /** Sends the intent as another app does (the system picks the app by its filters); returns what the chat picker it opens is to send. */
    private ForwardMessageVo shareIn(Intent share) {
        // before is kept so that a picker already on top is not taken for the new one.
        Activity before = top();
        // Started from the application with FLAG_ACTIVITY_NEW_TASK, as a share from another app
        // is, so the app's intent filters decide which screen opens.
        RuntimeEnvironment.getApplication().startActivity(share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity && top() != before);
        SelectChatActivity picker = (SelectChatActivity) top();
        assertTrue(picker.getIntent().getBooleanExtra("fromOutside", false));
        ForwardMessageVo message = picker.getIntent().getParcelableExtra("message");
        // Finished here so that the next shareIn waits for a fresh picker.
        picker.finish();
        return message;
    }

    // ---- group settings, admin switches and a new owner ----

    @Test
    public void groupSettingsRenameNickNoticeKickAdminSwitchesHandOverAndLeave() {
        ChatDetailActivity chat = openChat("Sales team");
        chat.findViewById(R.id.chat_detail_right).performClick();
        waitFor("group settings", () -> top() instanceof GroupChatDetailActivity);
        Activity detail = top();

        detail.findViewById(R.id.change_group_name).performClick();
        waitFor("rename screen", () -> top() instanceof GroupModifyNameActivity);
        Activity rename = top();
        ((EditText) rename.findViewById(R.id.group_name_text)).setText("");
        // The layout is checked with the field empty; then a name of spaces is refused with
        // group_name_not_null and no modifyGroupName request.
        assertTappable(rename.getWindow().getDecorView());
        ((EditText) rename.findViewById(R.id.group_name_text)).setText("  ");
        rename.findViewById(R.id.group_name_save).performClick();
        idle();
        assertEquals(rename.getString(com.belrebex.base.R.string.group_name_not_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("GroupChat.modifyGroupName"));
        ((EditText) rename.findViewById(R.id.group_name_text)).setText("Sales East");
        rename.findViewById(R.id.group_name_save).performClick();
        waitForCall("GroupChat.modifyGroupName");
        assertTrue(lastCall("GroupChat.modifyGroupName").contains("Sales East"));
        waitFor("renamed", () -> rename.isFinishing());
        waitFor("the new name in the settings", () -> "Sales East".equals(((android.widget.TextView) detail.findViewById(R.id.group_name)).getText().toString()));
        // The rename also reaches the chat still open under the settings, whose title shows the
        // new name.
        assertEquals("the open chat's title", "Sales East", ((android.widget.TextView) chat.findViewById(com.happly.link.R.id.title)).getText().toString());

        detail.findViewById(R.id.chat_nick).performClick();
        waitFor("nick screen", () -> top() instanceof ModifyNickActivity);
        Activity nick = top();
        ((EditText) nick.findViewById(R.id.group_name_text)).setText("");
        assertTappable(nick.getWindow().getDecorView());
        ((EditText) nick.findViewById(R.id.group_name_text)).setText("Fang");
        // The nick screen reuses the group_name_text field, but saves through its save button with
        // modifyNick.
        nick.findViewById(com.belrebex.base.R.id.save).performClick();
        waitForCall("GroupChat.modifyNick");
        assertTrue(lastCall("GroupChat.modifyNick").contains("Fang"));
        waitFor("nick set", nick::isFinishing);

        detail.findViewById(R.id.group_notice).performClick();
        waitFor("notice screen", () -> top() instanceof GroupNoticeActivity);
        Activity notice = top();
        // edit switches the notice to its editor; clear_btn then submits the text, after which the
        // content view replaces the editor.
        notice.findViewById(com.belrebex.base.R.id.edit).performClick();
        ((EditText) notice.findViewById(com.happly.link.R.id.content)).setText("");
        assertTappable(notice.getWindow().getDecorView());
        ((EditText) notice.findViewById(com.happly.link.R.id.content)).setText("Monthly review on Friday");
        notice.findViewById(R.id.clear_btn).performClick();
        waitForCall("GroupChat.modifyGroupNotice");
        assertTrue(lastCall("GroupChat.modifyGroupNotice").contains("Monthly review on Friday"));
        waitFor("the new notice shown", () -> "Monthly review on Friday".equals(((android.widget.TextView) notice.findViewById(R.id.content_show)).getText().toString())
                && notice.findViewById(com.belrebex.base.R.id.content_layout).getVisibility() == View.VISIBLE
                && notice.findViewById(com.belrebex.base.R.id.edit_layout).getVisibility() == View.GONE);
        // The notice screen is finished by hand so the settings are on top again for the member
        // picker.
        notice.finish();

        detail.findViewById(R.id.delete_member).performClick();
        waitFor("member picker", () -> top() instanceof SelectMemberActivity);
        Activity kick = top();
        ListView kickList = kick.findViewById(R.id.listview);
        waitFor("members shown", () -> shownMember(kickList, "Zhang Wei") != null && shownMember(kickList, "Chen Jie") != null);
        // A finger on two shown rows ticks those two, and the remove call names both and only both.
        fingerTap(shownMember(kickList, "Zhang Wei"));
        fingerTap(shownMember(kickList, "Chen Jie"));
        // Only the two tapped rows are ticked; Li Na's stays unticked.
        for (String name : new String[]{"Li Na", "Zhang Wei", "Chen Jie"}) {
            assertEquals(name + " ticked", !"Li Na".equals(name), ((android.widget.CheckBox) shownMember(kickList, name).findViewById(R.id.check_box)).isChecked());
        }
        kick.findViewById(R.id.btn_confirm).performClick();
        waitForCall("GroupChat.kickoutMembers");
        String kicked = lastCall("GroupChat.kickoutMembers");
        java.util.Set<String> removed = new java.util.HashSet<>();
        // The logged line is the method, a space, then JSON. The JSON is parsed and its members
        // array collected as a set, so their order does not matter.
        JsonParser.parseString(kicked.substring(kicked.indexOf(' ') + 1)).getAsJsonObject().getAsJsonArray("members").forEach(uid -> removed.add(uid.getAsString()));
        assertEquals(kicked, new java.util.HashSet<>(java.util.Arrays.asList("10003", "10004")), removed);
        // The settings must show a member count of 2 and no avatars for the two removed members.
        waitFor("two members left in the settings", () -> detail.getString(com.belrebex.base.R.string.group_members, "2")
                .equals(((android.widget.TextView) detail.findViewById(R.id.group_all_layout)).getText().toString())
                && findText(detail.findViewById(R.id.avatar_layout), "Zhang Wei") == null
                && findText(detail.findViewById(R.id.avatar_layout), "Chen Jie") == null);
        waitFor("back on the settings", () -> top() == detail);

        detail.findViewById(R.id.group_manager).performClick();
        waitFor("admin screen", () -> top() instanceof GroupDetailAdminActivity);
        Activity admin = top();
        ((android.widget.CompoundButton) admin.findViewById(R.id.enter_auth)).toggle();
        // Each admin switch sends its own request. Here only that each request is made is checked;
        // the values are checked in a later test.
        waitForCall("GroupChat.modifyGroupJoinAuth");
        ((android.widget.CompoundButton) admin.findViewById(R.id.msg_bida)).toggle();
        waitForCall("GroupChat.modifyGroupBida");
        ((android.widget.CompoundButton) admin.findViewById(R.id.only_admin_manager)).toggle();
        waitForCall("GroupChat.modifyGroupJoinOnlyAdmin");
        ((android.widget.CompoundButton) admin.findViewById(R.id.msg_shadow)).toggle();
        waitForCall("GroupChat.modifyGroupBackMask");

        // permission_move hands the group to a member picked from the list.
        admin.findViewById(R.id.permission_move).performClick();
        waitFor("member picker", () -> top() instanceof SelectMemberActivity);
        ListView members = top().findViewById(R.id.listview);
        waitFor("members shown", () -> shownMember(members, "Li Na") != null);
        // The picker's title row says what it is for, beside Back and Search, above the members.
        titleRowOnTop(members, top().findViewById(R.id.back), top().findViewById(R.id.title), top().findViewById(R.id.search));
        assertEquals(getString(R.string.select_person), ((android.widget.TextView) top().findViewById(R.id.title)).getText().toString());
        // Search opens a field that says so; a name typed shows the clear mark, the ✕ on its disc, and a finger on it clears the field.
        Activity picker = top();
        fingerTap(picker.findViewById(R.id.search));
        EditText search = picker.findViewById(com.belrebex.base.R.id.et_search);
        // The search field's hint is the search string.
        assertEquals("the search field's hint", picker.getString(R.string.search), String.valueOf(search.getHint()));
        search.setText("Li");
        idle();
        android.widget.ImageView clear = picker.findViewById(com.belrebex.base.R.id.img_delete);
        // The clear mark's resource name comes from the shadow's getCreatedFromResId on the
        // image's drawable.
        assertEquals("the clear mark's drawable", "search_clear_mark", picker.getResources().getResourceEntryName(shadowOf(clear.getDrawable()).getCreatedFromResId()));
        fingerTap(clear);
        assertEquals("", search.getText().toString());
        fingerTap(picker.findViewById(R.id.back));
        waitFor("members shown again", () -> shownMember(members, "Li Na") != null);
        // Li Na, uid 10002, is picked and confirmed, which sends modifyGroupCreator naming 10002.
        fingerTap(shownMember(members, "Li Na"));
        confirm();
        waitForCall("GroupChat.modifyGroupCreator");
        assertTrue(lastCall("GroupChat.modifyGroupCreator").contains("10002"));
        // The new owner closes the admin screen, and the settings show what a member sees.
        waitFor("back on the settings", () -> top() == detail);
        // No longer owner: the quit button reads quit_group, and the manager and delete-member
        // rows are hidden.
        assertEquals(detail.getString(com.belrebex.base.R.string.quit_group), ((android.widget.TextView) detail.findViewById(R.id.quit_group)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.group_manager_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.delete_member).getVisibility());
        detail.findViewById(R.id.quit_group).performClick();
        confirm();
        // No longer its owner: the group is left, not dismissed.
        waitForCall("GroupChat.quitGroup");
        assertTrue(lastCall("GroupChat.quitGroup").contains("2001"));
        assertEquals(null, lastCall("GroupChat.destroyGroup"));
    }

    /** The position of the member named name in a member picker's list, or -1. */
    private static int member(ListView members, String name) {
        // A null adapter ends the loop at once, so the result is -1.
        for (int i = 0; members.getAdapter() != null && i < members.getAdapter().getCount(); i++) {
            Object item = members.getAdapter().getItem(i);
            if (item instanceof com.belrebex.qoffice.biz.im.model.GroupMemberVo && name.equals(((com.belrebex.qoffice.biz.im.model.GroupMemberVo) item).name)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the member named name as the member picker's list shows it. */
    private static View shownMember(ListView members, String name) {
        // Turns the adapter position into a child index by subtracting the first visible position.
        // For a member off screen or missing, getChildAt returns null.
        return members.getChildAt(member(members, name) - members.getFirstVisiblePosition());
    }

    @Test
    public void groupMuteTheServerRefusesLeavesTheGroupUnmuted() {
        ChatDetailActivity chat = openChat("Sales team");
        chat.findViewById(R.id.chat_detail_right).performClick();
        waitFor("group settings", () -> top() instanceof GroupChatDetailActivity);
        ((android.widget.CompoundButton) top().findViewById(R.id.msg_not_notify)).toggle();
        waitForCall("GroupChat.setGroupMute");
        assertTrue(lastCall("GroupChat.setGroupMute").contains("2001"));
        // idleFor(300) gives the refusal time to arrive; afterwards the store must not be secret
        // and the entity not pinned.
        idleFor(300);
        assertFalse(store(GROUP).isSecret());
        assertFalse(Boolean.TRUE.equals(ManagerRegistry.getInstance().getImManager().getGroupEntity(GROUP).getPinned()));
    }

    // ---- who has read a group message ----

    @Test
    public void readersOfAGroupMessageAreTheMembersNotListedUnread() {
        // The extras name group 2001 and message 598; Li Na must be listed as a reader.
        Activity readers = open(new Intent(top(), ChatMemberActivity.class).putExtra("cid", 2001L).putExtra("mid", 598L));
        waitForCall("GroupChat.getGroupMsgUnreadList");
        assertTrue(lastCall("GroupChat.getGroupMsgUnreadList").contains("598"));
        waitFor("readers shown", () -> findText(readers.getWindow().getDecorView(), "Li Na") != null);
    }


    @Test
    public void membersRemovedOneAfterAnotherEachLowerTheMemberListsCount() {
        Activity members = open(new Intent(top(), ChatMemberActivity.class).putExtra("cid", 2001L));
        TextView title = members.findViewById(com.happly.link.R.id.title);
        waitFor("the member count", () -> title.getText().toString().matches(".*\\d.*"));
        // All the title's digits, joined, give the starting count, for example 4 for a title
        // holding a single 4.
        int count = Integer.parseInt(title.getText().toString().replaceAll("\\D", ""));
        String[] uids = {"10003", "10004"};
        for (int i = 0; i < uids.length; i++) {
            com.belrebex.qoffice.biz.im.model.GroupMemberVo member = new com.belrebex.qoffice.biz.im.model.GroupMemberVo();
            member.uid = uids[i];
            ManagerRegistry.getInstance().getImManager().removeGroupMembers(2001L, java.util.Collections.singletonList(member), null);
            // calls is a fresh effectively final value for the lambda: the number of
            // kickoutMembers lines expected so far, 1 and then 2.
            long calls = i + 1;
            waitFor("the removal sent", () -> server.log().stream().filter(l -> l.startsWith("GroupChat.kickoutMembers")).count() == calls);
            idleFor(300);
        }
        // Both removals should lower the count by two, for example from 4 to 2.
        String lowered = members.getString(R.string.group_members, String.valueOf(count - 2));
        // The server's answers can come later than the requests under load.
        waitFor("the count lowered by both", () -> lowered.equals(title.getText().toString()));
        assertEquals(lowered, title.getText().toString());
    }

    @Test
    public void theOwnerHoldingAMembersRowGetsTheDeleteChoiceAndNotTheMembersProfile() {
        // The group must be in the group manager before the member screen opens, so that the
        // screen knows who owns it.
        waitFor("the group known", () -> ManagerRegistry.getInstance().getGroupManager().getGroup(2001L) != null);
        Activity members = open(new Intent(top(), GroupMemberActivity.class).putExtra("cid", 2001L));
        waitFor("Li Na listed", () -> findText(members.findViewById(R.id.listView), "Li Na") != null);
        View row = findText(members.findViewById(R.id.listView), "Li Na");
        // Climbs from the name text to the row itself, the ancestor with the id content_layout.
        while (row.getId() != com.belrebex.base.R.id.content_layout) {
            row = (View) row.getParent();
        }
        // A finger held on the row past the long press, then lifted.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch goes to the centre of the row in window coordinates, dispatched from the root
        // view as a real finger would be.
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for the tap timeout, the long-press timeout and 100 ms more lets the long press
        // fire before the finger lifts.
        idleFor(android.view.ViewConfiguration.getTapTimeout() + android.view.ViewConfiguration.getLongPressTimeout() + 100);
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(android.view.ViewConfiguration.getPressedStateDuration() + 50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the delete choice", dialog instanceof com.belrebex.core.widget.dialog.ListSelectDialog && dialog.isShowing());
        // The member list is still on top: the lift after a long press must not also count as a
        // click that opens the profile.
        assertEquals("no profile opened over it", members, top());
    }


    // ---- one-to-one chat settings ----

    @Test
    public void chatSettingsPinMuteAndClearTheChat() {
        ListView list = msgTab();
        ChatDetailActivity chat = openChat("Li Na");
        chat.findViewById(R.id.chat_detail_right).performClick();
        waitFor("chat settings", () -> top() instanceof SingleChatDetailActivity);
        Activity settings = top();
        ((android.widget.CompoundButton) settings.findViewById(R.id.set_top)).toggle();
        waitForCall("OfflineMsg.setSingleTop");
        ((android.widget.CompoundButton) settings.findViewById(R.id.msg_not_notify)).toggle();
        idle();
        // A freshly built row from the adapter shows the mute state without waiting for the list
        // to redraw.
        View row = list.getAdapter().getView(row(list, "Li Na"), null, list);
        assertEquals("muted: the row shows the do-not-disturb mark", View.VISIBLE, row.findViewById(R.id.notification_layout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.notification_dnd).getVisibility());

        settings.findViewById(R.id.pic_manager).performClick();
        waitFor("the chat's pictures", () -> top() instanceof ChatPictureManagerActivity);
        // The chat has no pictures on the server, so the pictures screen shows its empty view.
        waitFor("none on the server", () -> top().findViewById(R.id.no_pic_emptyview).getVisibility() == View.VISIBLE);
        top().finish();
        waitFor("back on the settings", () -> top() == settings);
        settings.findViewById(R.id.file_manager).performClick();
        waitFor("the chat's files", () -> top() instanceof ChatFileManagerActivity);
        top().finish();
        waitFor("back on the settings", () -> top() == settings);
        settings.findViewById(R.id.change_backgroud).performClick();
        waitFor("backgrounds", () -> top() instanceof SelectBackgroudActivity);
        ((android.widget.GridView) top().findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Picking grid item 1 stores "1" as the tag of this chat's entity.
        waitFor("background kept for the chat", () -> "1".equals(ManagerRegistry.getInstance().getImManager().getGroupEntity(LI_NA).getTag()));
        top().finish();
        waitFor("back on the settings", () -> top() == settings);
        settings.findViewById(R.id.clear_message).performClick();
        confirm();
        waitForCall("OfflineMsg.delSingleChat");
        // Clearing the chat removes its store, so store returns null.
        assertEquals(null, store(LI_NA));
    }

    @Test
    public void aFileLongPressedInTheChatsFilesIsDeleted() {
        ChatDetailActivity chat = openChat("Li Na");
        // A type 5 file message. extdata is added as a string property so it travels as JSON text.
        JsonObject message = JsonParser.parseString("{_struct:'ImMessage',seqId:791,type:5,message:'plan.pdf',userName:'Li Na'}").getAsJsonObject();
        message.addProperty("extdata", "{\"fileId\":\"f1\",\"fileName\":\"plan.pdf\",\"fileSize\":12}");
        server.push("SingleChat", "notifyMsg", "[\"30002\",1," + message + ",false,791,1765800800000,false]");
        // The file must be in the history store before the files screen opens, or the screen would
        // list nothing.
        waitFor("the file stored", () -> DbManager.getInstance().getImChatHistoryManager().loadMessagesByType(LI_NA, 5) != null);
        Activity files = open(new Intent(chat, ChatFileManagerActivity.class).putExtra("cid", LI_NA));
        ListView list = ((com.belrebex.core.widget.refreshlist.PullToRefreshListView) files.findViewById(R.id.chat_list)).getRefreshableView();
        // The long click goes through the list's listener on the first row after the headers.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the delete menu", dialog != null && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        idle();
        assertFalse(dialog.isShowing());
        // Picking the dialog's first entry removes the chat's type 5 messages from the history
        // store.
        assertEquals(null, DbManager.getInstance().getImChatHistoryManager().loadMessagesByType(LI_NA, 5));
    }

    // ---- a group chat started by picking people ----

    @Test
    public void pickingTwoColleaguesStartsAGroupChat() {
        msgTab();
        top().findViewById(R.id.plus).performClick();
        idle();
        // The + menu is a PopupWindow, read as the application shadow's latest popup.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The rows lie on the menu's own fill and read on it; each mark beside a label is a shape (Message's word aside).
        ViewGroup rows = (ViewGroup) menu.getContentView();
        assertTrue("the menu's own fill", rows.getBackground() != null);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView label = rows.getChildAt(i).findViewById(com.belrebex.base.R.id.popupview_content);
            String icon = ((android.widget.TextView) rows.getChildAt(i).findViewById(com.belrebex.base.R.id.popupview_icon)).getText().toString();
            // Each label must have a contrast of at least 4.5 against its background, and each
            // icon must hold no letter, Message's row excepted.
            assertTrue(label.getText() + " reads", com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast(label, null) >= 4.5);
            assertTrue(icon + " beside " + label.getText(), getString(com.belrebex.base.R.string.guide_msg).contentEquals(label.getText()) || !icon.matches(".*\\p{L}.*"));
        }
        ((View) findText(menu.getContentView(), getString(com.belrebex.base.R.string.contacts_manager_chat)).getParent().getParent()).performClick();
        waitFor("people picker", () -> top() instanceof com.belrebex.qoffice.biz.contacts.SelectPersonActivity);
        Activity picker = top();
        idle();
        picker.findViewById(com.belrebex.base.R.id.company_item_layout).performClick();
        idle();
        pick(picker, "Sales").findViewById(R.id.department_next).performClick();
        idle();
        // Each of its people a row no taller than name over title: the avatar beside them, the box at the right on the name's line.
        pick(picker, "Zhang Wei");
        ListView shown = picker.findViewById(R.id.select_peopel_content).findViewById(com.belrebex.base.R.id.listview);
        assertTrue(describe(picker), shown.getChildCount() >= 2);
        // The first two rows are checked. Each may be at most name plus title plus 16 dp high,
        // which is 48 px of slack at density 3. The avatar must sit beside both texts and the box
        // beside the name.
        for (int i = 0; i < 2; i++) {
            View row = shown.getChildAt(i);
            View name = row.findViewById(com.belrebex.base.R.id.tv_name);
            View title = row.findViewById(com.belrebex.base.R.id.tv_title);
            View avatar = row.findViewById(com.belrebex.base.R.id.img_avatar);
            assertTrue("row " + i + " " + row.getHeight() + " px high, name " + name.getHeight() + ", title " + title.getHeight(),
                    row.getHeight() <= name.getHeight() + title.getHeight() + 16 * picker.getResources().getDisplayMetrics().density
                    && beside(avatar, name) && beside(avatar, title) && beside(name, row.findViewById(com.belrebex.base.R.id.check_box)));
        }
        // Search opens the bar with its clear mark: two bars crossed on its disc.
        picker.findViewById(R.id.search).performClick();
        idle();
        android.widget.ImageView clear = picker.findViewById(com.belrebex.base.R.id.img_delete);
        List<Float> bars = new ArrayList<>();
        // Collects the start angles of the clear mark's RotateDrawable layers. Two bars that cross
        // must differ by exactly 90 degrees.
        for (int i = 0; clear.getDrawable() instanceof android.graphics.drawable.LayerDrawable
                && i < ((android.graphics.drawable.LayerDrawable) clear.getDrawable()).getNumberOfLayers(); i++) {
            android.graphics.drawable.Drawable layer = ((android.graphics.drawable.LayerDrawable) clear.getDrawable()).getDrawable(i);
            if (layer instanceof android.graphics.drawable.RotateDrawable) {
                bars.add(((android.graphics.drawable.RotateDrawable) layer).getFromDegrees());
            }
        }
        assertTrue("the clear mark's bars turned " + bars, clear.isShown() && bars.size() == 2 && Math.abs(bars.get(0) - bars.get(1)) == 90);
        // Back closes the search bar and returns to the department page.
        picker.onBackPressed();
        idle();
        fingerTap(pick(picker, "Li Na"));
        fingerTap(pick(picker, "Zhang Wei"));
        android.widget.CheckBox all = picker.findViewById(R.id.checkbox_layout).findViewById(R.id.check_box);
        // The select-all box is shown with the select_all label.
        assertTrue(describe(picker), all.isShown() && getString(R.string.select_all).contentEquals(all.getText()));
        picker.findViewById(R.id.btn_confirm).performClick();
        waitForCall("GroupChat.createGroup");
        String call = lastCall("GroupChat.createGroup");
        // createGroup must name both uids and carry a generated name containing Group of.
        assertTrue(call, call.contains("10002") && call.contains("10003") && call.contains("Group of"));
        waitFor("the new group's chat", () -> top() instanceof ChatDetailActivity);
        // The new group's chat opens with chatId 2005.
        assertEquals("2005", top().getIntent().getStringExtra("chatId"));
    }

    @Test
    public void aGroupsChatStartedFromMyGroupsCarriesTheGroupsNameAndNoForbiddenUrgentMessage() {
        ListView list = msgTab();
        ChatDetailActivity board = boardFromMyGroups();
        assertEquals("the chat's title", "Board", ((android.widget.TextView) board.findViewById(com.happly.link.R.id.title)).getText().toString());
        // Board's admin forbids urgent messages: its add panel offers none.
        fingerTap(board.findViewById(R.id.chat_detail_add));
        String panel = describe(board);
        // Board forbids urgent messages, so its panel offers a red packet but no bida item.
        assertTrue(panel, panel.contains("#chat_select_text \"" + board.getString(R.string.chat_add_packet) + "\"") && !panel.contains("#chat_select_text \"" + board.getString(R.string.chat_bida) + "\""));
        fingerTap(board.findViewById(R.id.chat_detail_add));
        // Back returns to the Msg tab, where Board's row must carry its name.
        board.onBackPressed();
        idle();
        waitFor("the Messages tab row", () -> row(list, "Board") >= 0);
        int position = row(list, "Board");
        list.setSelection(position);
        idle();
        // setSelection scrolls the row into view first, so the child index is its position minus
        // the first visible position.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals("its row's name", "Board", ((android.widget.TextView) shown.findViewById(R.id.conversation_item_name)).getText().toString());
    }

    /** Messages › "+" › Start chat › My groups › Board, each by finger: Board's chat. */
    private ChatDetailActivity boardFromMyGroups() {
        fingerTap(top().findViewById(R.id.plus));
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The label's grandparent is the menu row that handles the tap.
        fingerTap((View) findText(menu.getContentView(), getString(com.belrebex.base.R.string.contacts_manager_chat)).getParent().getParent());
        waitFor("people picker", () -> top() instanceof com.belrebex.qoffice.biz.contacts.SelectPersonActivity);
        Activity picker = top();
        idle();
        fingerTap(picker.findViewById(com.belrebex.base.R.id.contacts_my_group));
        waitFor("the groups", () -> findText(picker.findViewById(R.id.select_peopel_content), "Board") != null);
        fingerTap(findText(picker.findViewById(R.id.select_peopel_content), "Board"));
        waitFor("the group's chat", () -> top() instanceof ChatDetailActivity);
        return (ChatDetailActivity) top();
    }

    // ---- the owner's switches for urgent messages and the watermark keep what was set, and the open chat follows them ----

    @Test
    public void ownerTurningOnUrgentMessagesAndTheWatermarkSeesThemOnInTheReopenedAdminScreenAndTheOpenChatWhichFollowsAPushedWatermark() {
        // Board, Wang Fang's, forbids urgent messages and has its watermark off: its chat shows no watermark, its "+" no
        // urgent message; then from that chat, settings › Group management.
        msgTab();
        ChatDetailActivity board = boardFromMyGroups();
        String urgent = "#chat_select_text \"" + board.getString(R.string.chat_bida) + "\"";
        assertEquals("no watermark while the group's is off", View.GONE, board.findViewById(R.id.water).getVisibility());
        fingerTap(board.findViewById(R.id.chat_detail_add));
        String before = describe(board);
        // Before the change, the chat has no water view in its description and the panel lacks the
        // urgent item.
        assertTrue(before, !before.contains("#water") && before.contains("#chat_select_text \"" + board.getString(R.string.chat_add_packet) + "\"") && !before.contains(urgent));
        fingerTap(board.findViewById(R.id.chat_detail_add));
        fingerTap(board.findViewById(R.id.chat_detail_right));
        waitFor("group settings", () -> top() instanceof GroupChatDetailActivity);
        Activity detail = top();
        fingerTap(detail.findViewById(R.id.group_manager));
        waitFor("admin screen", () -> top() instanceof GroupDetailAdminActivity);
        Activity admin = top();
        android.widget.CompoundButton bida = admin.findViewById(R.id.msg_bida);
        android.widget.CompoundButton watermark = admin.findViewById(R.id.msg_shadow);
        assertFalse(bida.isChecked() || watermark.isChecked());
        fingerTap(bida);
        waitForCall("GroupChat.modifyGroupBida");
        fingerTap(watermark);
        waitForCall("GroupChat.modifyGroupBackMask");
        // Both requests name group 2003, which is Board, with the switch turned on.
        assertTrue(lastCall("GroupChat.modifyGroupBida"), lastCall("GroupChat.modifyGroupBida").contains("\"groupId\":2003,\"isBida\":true"));
        assertTrue(lastCall("GroupChat.modifyGroupBackMask"), lastCall("GroupChat.modifyGroupBackMask").contains("\"groupId\":2003,\"isHide\":true"));
        // The server's yes comes on the connection's thread: the screen is reopened once the group has it.
        waitFor("the group's watermark on after the server's yes", () -> ManagerRegistry.getInstance().getGroupManager().getGroup(2003L).backMask);
        // The admin screen is left only after the group holds backMask. The server's yes arrives
        // on the connection's thread, so the reopened screen would otherwise read the old value.
        fingerTap(admin.findViewById(R.id.back));
        waitFor("back on the settings", () -> top() == detail);
        fingerTap(detail.findViewById(R.id.group_manager));
        // top() != admin requires a new admin screen instance, one that reads the switches again.
        waitFor("admin screen reopened", () -> top() instanceof GroupDetailAdminActivity && top() != admin);
        assertTrue("urgent messages on in the reopened admin screen", ((android.widget.CompoundButton) top().findViewById(R.id.msg_bida)).isChecked());
        assertTrue("the watermark on in the reopened admin screen", ((android.widget.CompoundButton) top().findViewById(R.id.msg_shadow)).isChecked());
        fingerTap(top().findViewById(R.id.back));
        fingerTap(detail.findViewById(R.id.back));
        waitFor("back in the chat", () -> top() == board);
        // A device stops the chat under its settings and resumes it on Back; the test's screens below stay resumed, so here.
        leaveAndReturn(board);
        String chat = describe(board);
        // After leaving and returning, the chat shows its watermark, which describe lists as
        // ChatBgView #water.
        assertTrue("the watermark shows once the group's is on: " + chat, board.findViewById(R.id.water).getVisibility() == View.VISIBLE && chat.contains("ChatBgView #water"));
        fingerTap(board.findViewById(R.id.chat_detail_add));
        String panel = describe(board);
        assertTrue("the \"+\" opened again offers the urgent message: " + panel, panel.contains(urgent));
        // The server pushes that Board's watermark is off (PushGroupMessage: an ImMessage of type 75): the open chat hides it.
        server.push("GroupChat", "notifyMsg", "[2003,\"10001\",1,{\"_struct\":\"ImMessage\",\"seqId\":783,\"type\":75,\"message\":{\"_struct\":"
                + "\"ModifyGroupInfoBoolMsg\",\"userId\":\"10001\",\"userName\":\"Wang Fang\",\"value\":false}},false,783,1765800800000,false]");
        // A type 75 push with value false hides the watermark in the chat already open.
        waitFor("the pushed watermark off in the open chat", () -> board.findViewById(R.id.water).getVisibility() == View.GONE);
        assertFalse(describe(board), describe(board).contains("#water"));
    }

    // ---- the person picker by finger: a person found by Search, a department's person and a group's member ----

    @Test
    public void textMessageGoesToThePeoplePickedByFinger() {
        msgTab();
        top().findViewById(R.id.plus).performClick();
        idle();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) findText(menu.getContentView(), getString(com.belrebex.base.R.string.guide_msg)).getParent().getParent()).performClick();
        waitFor("people picker", () -> top() instanceof com.belrebex.qoffice.biz.contacts.SelectPersonActivity);
        Activity picker = top();
        idle();
        // Each picked by a finger on its shown row (on a department's page, on its box), which then shows its box ticked.
        picker.findViewById(R.id.search).performClick();
        ((EditText) picker.findViewById(com.belrebex.base.R.id.et_search)).setText("Li");
        // A person found by search is ticked by a finger on the row.
        fingerTap(pick(picker, "Liu Yang"));
        assertTrue(describe(picker), ((android.widget.CheckBox) pick(picker, "Liu Yang").findViewById(com.belrebex.base.R.id.check_box)).isChecked());
        picker.onBackPressed();
        idle();
        fingerTap(picker.findViewById(com.belrebex.base.R.id.company_item_layout));
        fingerTap(pick(picker, "Sales").findViewById(R.id.department_next));
        // On a department page it is the box, not the row, that is tapped.
        fingerTap(pick(picker, "Li Na").findViewById(com.belrebex.base.R.id.check_box));
        assertTrue(describe(picker), ((android.widget.CheckBox) pick(picker, "Li Na").findViewById(com.belrebex.base.R.id.check_box)).isChecked());
        picker.onBackPressed();
        idle();
        picker.onBackPressed();
        idle();
        // Two Backs leave the department, and then the company, before My groups is opened.
        fingerTap(picker.findViewById(com.belrebex.base.R.id.contacts_my_group));
        waitFor("the groups", () -> findText(picker.findViewById(R.id.select_peopel_content), "Sales team") != null);
        fingerTap(findText(picker.findViewById(R.id.select_peopel_content), "Sales team"));
        fingerTap(pick(picker, "Zhang Wei"));
        assertTrue(describe(picker), ((android.widget.CheckBox) pick(picker, "Zhang Wei").findViewById(com.belrebex.base.R.id.check_box)).isChecked());
        picker.findViewById(R.id.btn_confirm).performClick();
        idle();
        List<String> picked = new ArrayList<>();
        // userList is taken from ExtraObjectRegistry through the result intent. The uid and mobile
        // of each user are sorted, so the order of picking does not matter.
        for (com.belrebex.qoffice.biz.contacts.model.UserVo user : (List<com.belrebex.qoffice.biz.contacts.model.UserVo>) com.belrebex.qoffice.ExtraObjectRegistry.getFromIntent(shadowOf(picker).getResultIntent(), "userList")) {
            picked.add(user.uid + " " + user.mobile);
        }
        java.util.Collections.sort(picked);
        // One person from each route: search, department and group.
        assertEquals("[10002 13800000002, 10003 13800000003, 10005 13800000005]", picked.toString());
    }

    /** The shown row of the people picker's current list (its page or its search) that shows that department or person. */
    private View pick(Activity picker, String name) {
        // A one-element array lets the lambda hand out the row it found.
        View[] row = new View[1];
        waitFor(name + " shown", () -> (row[0] = shownRow(picker.findViewById(R.id.select_peopel_content), name)) != null);
        return row[0];
    }

    private static View shownRow(View root, String name) {
        // A shown ListView's own children are searched first for a shown text. Otherwise the
        // search goes down into every child, and the first match in tree order wins.
        if (root instanceof ListView && root.isShown()) {
            for (int i = 0; i < ((ListView) root).getChildCount(); i++) {
                View text = findText(((ListView) root).getChildAt(i), name);
                if (text != null && text.isShown()) {
                    return ((ListView) root).getChildAt(i);
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = shownRow(((ViewGroup) root).getChildAt(i), name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    // ---- custom stickers from the emoji panel ----

    @Test
    public void customStickersAreSentFromThePanelAndReorderedAndDeleted() {
        ChatDetailActivity chat = openChat("Li Na");
        chat.findViewById(R.id.chat_smile_btn).performClick();
        idle();
        // The bar's tabs read apart: room between one tab's word and the next.
        assertTappable(chat.getWindow().getDecorView());
        View emoji = findText(chat.findViewById(R.id.smileBar), chat.getString(R.string.chat_smile_emoji));
        View mine = findText(chat.findViewById(R.id.smileBar), chat.getString(com.belrebex.base.R.string.custom_smile));
        // At least 16 px must lie between the end of the emoji tab's text (its right minus right
        // padding) and the start of the custom tab's text.
        assertTrue((mine.getLeft() + mine.getPaddingLeft()) + " after " + (emoji.getRight() - emoji.getPaddingRight()),
                mine.getLeft() + mine.getPaddingLeft() - (emoji.getRight() - emoji.getPaddingRight()) >= 16);
        mine.performClick();
        idle();
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.chat_smile_viewpage);
        waitFor("sticker page", () -> find(pager, android.support.v7.widget.RecyclerView.class) != null);
        android.support.v7.widget.RecyclerView page = find(pager, android.support.v7.widget.RecyclerView.class);
        // The first cell adds a sticker, its mark a glyph filling the cell; the next shows a sticker in its cell.
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 220);
        android.widget.TextView add = page.getChildAt(0).findViewById(com.happly.link.R.id.icon);
        View sticker = page.getChildAt(1).findViewById(com.happly.link.R.id.image);
        // The add cell's glyph must be non-empty and at least half the cell's height.
        assertTrue(add.isShown() && add.length() > 0 && add.getHeight() >= page.getChildAt(0).getHeight() / 2);
        assertTrue(sticker.isShown() && sticker.getWidth() >= page.getChildAt(1).getWidth() / 2 && sticker.getHeight() >= page.getChildAt(1).getHeight() / 2);
        cell(page, 1).performClick();
        // Stickers go out as type 30.
        waitFor("sticker sent", () -> sentTypes("SingleChat.sendMsg").contains(30));

        cell(page, 0).performClick();
        // The screen the add cell started is opened by hand from the next started intent.
        Activity stickers = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(stickers instanceof CustomSmileActivity);
        // Each sticker fills its cell (the screen check flags a picture of 2 px), and the cell after them adds one.
        assertTrue(top() == stickers);
        android.support.v7.widget.RecyclerView grid = stickers.findViewById(R.id.recycleview);
        View first = grid.getChildAt(0).findViewById(R.id.image_item);
        assertTrue(first.getWidth() + "x" + first.getHeight(), first.getWidth() >= grid.getChildAt(0).getWidth() / 2 && first.getHeight() >= grid.getChildAt(0).getHeight() / 2);
        // The cell after the two stickers shows the plus glyph.
        assertTrue(findText(grid.getChildAt(2), stickers.getString(R.string.icon_font_jiahao)).isShown());
        stickers.findViewById(com.belrebex.base.R.id.edit).performClick();
        idle();
        cell(grid, 1).performClick();
        // The picked sticker carries its mark on it.
        assertTappable(stickers.getWindow().getDecorView());
        View flag = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_flag);
        View picked = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_item);
        // The mark must be at least 16 px wide, lie within the picked image, and stay hidden on
        // the unpicked first cell.
        assertTrue(flag.getWidth() + "x" + flag.getHeight(), flag.isShown() && flag.getWidth() >= 16 && !grid.getChildAt(0).findViewById(R.id.image_flag).isShown()
                && flag.getLeft() >= picked.getLeft() && flag.getRight() <= picked.getRight() && flag.getTop() >= picked.getTop() && flag.getBottom() <= picked.getBottom());
        stickers.findViewById(R.id.lefttext).performClick();
        waitForCall("EmotIconSrv.move2Front");
        // lefttext moves the picked sticker to the front: move2Front naming sticker 42.
        assertTrue(lastCall("EmotIconSrv.move2Front").contains("42"));
        // The move's answer clears the selection: the next one is made after it.
        waitFor("moved", () -> !stickers.findViewById(R.id.lefttext).isEnabled());
        cell(grid, 0).performClick();
        idle();
        stickers.findViewById(R.id.righttext).performClick();
        confirm();
        waitForCall("EmotIconSrv.delEmotIcon");
        // righttext followed by confirm deletes sticker 42.
        assertTrue(lastCall("EmotIconSrv.delEmotIcon").contains("42"));
        // The title's count falls to one sticker left.
        waitFor("one left", () -> ((android.widget.TextView) stickers.findViewById(com.happly.link.R.id.title)).getText().toString().contains("1"));
    }

    @Test
    public void aBigStickerPageSendsAFilledCellAndIgnoresAnEmptyOne() {
        ChatDetailActivity chat = openChat("Li Na");
        List<String> picked = new ArrayList<>();
        com.belrebex.qoffice.biz.im.adapter.EmojView.EmojBigSmileFragment page = com.belrebex.qoffice.biz.im.adapter.EmojView.EmojBigSmileFragment.newInstance(
                com.belrebex.qoffice.biz.im.adapter.EmojAdapter.EmojType.BIGSMILE3, 0, (name, md5, gifMd5) -> picked.add(name + " " + md5), 400);
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) page.getView();
        String[] names = chat.getResources().getStringArray(com.belrebex.base.R.array.smile_3_name);
        String[] md5s = chat.getResources().getStringArray(com.belrebex.base.R.array.smile_1_md5);
        cell(grid, 0).findViewById(R.id.big_smile_IV).performClick();
        // The page holds fewer stickers than its eight cells: a tap on a trailing empty cell picks nothing.
        cell(grid, names.length).findViewById(R.id.big_smile_IV).performClick();
        // Only the first cell's pick is recorded. The cell at names.length, just past the last
        // sticker, adds nothing.
        assertEquals(java.util.Collections.singletonList(names[0] + " " + md5s[0]), picked);
    }

    /** The cell at position of a grid of stickers, bound as the grid binds it. */
    @SuppressWarnings("unchecked")
    private static View cell(android.support.v7.widget.RecyclerView grid, int position) {
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // Creates and binds a fresh holder for the position instead of reading a laid-out child,
        // so any position can be tapped, even one off screen.
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    // ---- joining a group from its QR code ----

    @Test
    public void groupQrCodeShowsTheGroupAndJoinsIt() {
        // The scanned URL names inviter 10003, group 2002 and token tk1.
        new com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler(top()).handleScanResult("https://app.example/group?userId=10003&groupId=2002&token=tk1", false);
        waitFor("join screen", () -> top() instanceof AddGroupActivity);
        Activity join = top();
        // The join screen shows the server's group name together with its member count.
        waitFor("the server's group", () -> findText(join.getWindow().getDecorView(), "Design team(4)") != null);
        assertTrue(lastCall("GroupChat.getGroupBaseInfo").contains("2002"));
        join.findViewById(com.belrebex.base.R.id.group_add).performClick();
        waitForCall("GroupChat.joinGroup");
        String call = lastCall("GroupChat.joinGroup");
        // joinGroup must carry both the group id and the token.
        assertTrue(call, call.contains("2002") && call.contains("tk1"));
        waitFor("the group's chat", () -> top() instanceof ChatDetailActivity);
        // The joined group's store has Design team as its draft.
        assertEquals("Design team", store("2002").getDraft());
    }

    // ---- reporting a chat ----

    @Test
    public void chatReportSendsTheChosenReasonAndText() {
        ChatDetailActivity chat = openChat("Li Na");
        chat.findViewById(R.id.chat_detail_right).performClick();
        waitFor("chat settings", () -> top() instanceof SingleChatDetailActivity);
        top().findViewById(R.id.chat_judge).performClick();
        waitFor("report screen", () -> top() instanceof ChatJungeActivity);
        Activity report = top();
        // The preselected first reason shows its mark until another is tapped.
        assertTrue(((android.widget.TextView) report.findViewById(R.id.junge1)).getCompoundDrawables()[2] != null);
        // Picking reason 3 clears the mark on reason 1, which is its right-hand compound drawable,
        // at index 2.
        report.findViewById(R.id.junge3).performClick();
        idle();
        assertTrue(((android.widget.TextView) report.findViewById(R.id.junge1)).getCompoundDrawables()[2] == null);
        ((EditText) report.findViewById(R.id.junge_content)).setText("Sends ads every day");
        report.findViewById(R.id.junge_submit).performClick();
        waitForCall("HTTP POST /feedback/submit");
        String call = lastCall("HTTP POST /feedback/submit");
        // The feedback request carries the chosen reason's text, the typed text and the chat's id.
        assertTrue(call, call.contains(report.getString(R.string.chat_junge_reason3)) && call.contains("Sends ads every day") && call.contains("30002"));
        waitFor("reported", report::isFinishing);
    }

    // ---- red packet and bonus cards in a chat ----

    @Test
    public void redPacketAndBonusCardsOpenTheirDialogs() {
        ChatDetailActivity chat = openChat("Li Na");
        // A type 34 red packet whose extdata holds packetId 55. The tap checks its status and then
        // opens OpenPacketDialog.
        server.push("SingleChat", "notifyMsg", "[\"30002\",1,{\"_struct\":\"ImMessage\",\"seqId\":780,\"type\":34,\"message\":\"[Red packet]\","
                + "\"extdata\":\"{\\\"packetId\\\":55,\\\"type\\\":1,\\\"title\\\":\\\"Happy new year\\\",\\\"state\\\":0}\",\"userName\":\"Li Na\"},false,780,1765800300000,false]");
        messageRow(chat, "Happy new year").performClick();
        waitForCall("RedPacketSrv.checkStatus");
        assertTrue(lastCall("RedPacketSrv.checkStatus").contains("55"));
        waitFor("open dialog", () -> ShadowDialog.getLatestDialog() instanceof com.belrebex.qoffice.biz.redpacket.dialog.OpenPacketDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the packet's title", findText(dialog, "Happy new year") != null);
        assertTrue("the sender the server named", findText(dialog, "Li Na") != null);
        ShadowDialog.getLatestDialog().dismiss();

        server.push("SingleChat", "notifyMsg", "[\"30002\",1,{\"_struct\":\"ImMessage\",\"seqId\":781,\"type\":28,\"message\":\"[Bonus]\","
                + "\"extdata\":\"{\\\"giveDetailId\\\":66,\\\"title\\\":\\\"Year-end bonus\\\"}\",\"userName\":\"Li Na\"},false,781,1765800400000,false]");
        // A type 28 bonus whose extdata holds giveDetailId 66; the tap checks the bonus for expiry
        // before the dialog opens.
        messageRow(chat, "[Bonus]").performClick();
        waitForCall("Traffic.checkTrafficExpired");
        assertTrue(lastCall("Traffic.checkTrafficExpired").contains("66"));
        waitFor("bonus dialog", () -> ShadowDialog.getLatestDialog() instanceof com.belrebex.qoffice.biz.bonus.BonusDialog);
        Dialog bonus = ShadowDialog.getLatestDialog();
        // Its get buttons and rules link have room in the window.
        describe(bonus);
        assertTrue("the card's note from the server", findText(bonus.getWindow().getDecorView(), "Take it this month") != null);
        bonus.findViewById(R.id.button_now).performClick();
        waitForCall("Traffic.giveTraffic");
        assertTrue(lastCall("Traffic.giveTraffic").contains("660"));
        // Taking the bonus ends with the chat_bonus_received toast.
        waitFor("taken", () -> chat.getString(R.string.chat_bonus_received).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    // ---- a merged message (chat history sent as one) opens its screen with each row ----

    @Test
    public void mergedMessageOpensItsPictureAndVoiceRows() {
        ChatDetailActivity chat = openChat("Li Na");
        // Three rows: a text, a picture of 80 by 60, and a voice of 4 s.
        JsonObject merged = JsonParser.parseString("{list:[{type:1,content:'Mail li.na@sample.test',sendId:'30002',name:'Li Na',extra:{}},"
                + "{type:2,content:'http://files.test/desk.png',sendId:'30002',name:'Li Na',extra:{width:80,height:60}},"
                + "{type:3,content:'http://files.test/hi.amr',sendId:'30002',name:'Li Na',extra:{duration:4}}]}").getAsJsonObject();
        for (com.google.gson.JsonElement row : merged.getAsJsonArray("list")) {
            // Each row's extra object is replaced by its JSON text, so extra travels as a string.
            row.getAsJsonObject().addProperty("extra", row.getAsJsonObject().get("extra").toString());
        }
        JsonObject message = JsonParser.parseString("{_struct:'ImMessage',seqId:782,type:31,message:'Chat history',userName:'Li Na'}").getAsJsonObject();
        message.addProperty("extdata", merged.toString());
        server.push("SingleChat", "notifyMsg", "[\"30002\",1," + message + ",false,782,1765800700000,false]");
        messageRow(chat, "Chat history").performClick();
        waitFor("merged messages", () -> top() instanceof MultiMsgActivity);
        View voice = top().findViewById(R.id.record_view);
        assertTrue("the voice row's player with its length", voice.isShown() && findText(voice, "4\"") != null);
        View picture = top().findViewById(R.id.simpleDraweeView);
        // The picture row must be wider than tall, as an 80 by 60 picture is.
        assertTrue("the picture row sized to its picture", picture.getWidth() > picture.getHeight() && picture.getHeight() > 0);
        // A mail address with a dot before its @ is one mail link, with no web link over its first part.
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) findText(top().getWindow().getDecorView(), "Mail li.na@sample.test")).getText();
        // Index 5 is the first letter of the address after "Mail ". There must be exactly one span
        // there, running from index 5 to the end of the text.
        android.text.style.ClickableSpan[] links = text.getSpans(5, 6, android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(5, text.getSpanStart(links[0]));
        assertEquals(text.length(), text.getSpanEnd(links[0]));
    }

    // ---- a system session's settings ----

    @Test
    public void systemSessionSettingsMutePinAndStopReceiving() {
        ListView list = msgTab();
        ChatDetailActivity chat = openChat("Approvals");
        chat.findViewById(R.id.chat_detail_right).performClick();
        waitFor("system settings", () -> top() instanceof SystemDetailActivity);
        Activity settings = top();
        ((android.widget.CompoundButton) settings.findViewById(R.id.msg_not_notify)).toggle();
        idle();
        View row = list.getAdapter().getView(row(list, "Approvals"), null, list);
        assertEquals("muted", View.VISIBLE, row.findViewById(R.id.notification_dnd).getVisibility());
        ((android.widget.CompoundButton) settings.findViewById(R.id.set_top)).toggle();
        waitForCall("OfflineMsg.setSingleTop");
        // 10104 is the Approvals session's id.
        assertTrue(lastCall("OfflineMsg.setSingleTop").contains("10104"));

        server.push("SingleChat", "notifyMsg", "[\"10104\",1," + imMessage(789, "Trip request approved.", "Approvals") + ",false,789,1765800400000,false]");
        waitFor("received", () -> shown(chat).contains("Trip request approved."));
        // The receive switch is shown for 10104.
        assertTrue("10104 has the receive switch", settings.findViewById(R.id.set_to_receive).isShown());
        ((android.widget.CompoundButton) settings.findViewById(R.id.set_to_receive)).toggle();
        idle();
        server.push("SingleChat", "notifyMsg", "[\"10104\",1," + imMessage(790, "Expense report approved.", "Approvals") + ",false,790,1765800500000,false]");
        server.push("SingleChat", "notifyMsg", "[\"30002\",1," + imMessage(791, "Lunch?", "Li Na") + ",false,791,1765800600000,false]");
        // A later message in Li Na's chat marks that the pushes were handled. Once it is in, the
        // 10104 message is checked as not received.
        waitFor("a later message from another chat", () -> store(LI_NA).getLastMessage() != null && "Lunch?".equals(store(LI_NA).getLastMessage().content));
        assertFalse("not received", shown(chat).contains("Expense report approved."));
        // getPinned on the entity still reads true after the receive switch.
        assertTrue("still muted", ManagerRegistry.getInstance().getImManager().getGroupEntity("10104").getPinned());

        settings.finish();
        chat.finish();
        waitFor("back on the Msg tab", () -> top() instanceof com.belrebex.qoffice.biz.main.MainActivity);
        openChat("Notices").findViewById(R.id.chat_detail_right).performClick();
        waitFor("another system session's settings", () -> top() instanceof SystemDetailActivity && top() != settings);
        // Another system session's settings hide the receive switch.
        assertFalse("only 10104 has the receive switch", top().findViewById(R.id.set_to_receive).isShown());
    }

    // ---- helpers ----

    /** Opens the add panel and taps its item with that label; returns the screen it started. */
    private Intent addItem(ChatDetailActivity chat, int label) {
        chat.findViewById(R.id.chat_detail_add).performClick();
        idle();
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.chat_add_viewpage);
        assertEquals(View.VISIBLE, pager.getVisibility());
        String text = chat.getString(label);
        View cell = findText(pager, text);
        // A label that is not on the first page is looked for on page 1.
        if (cell == null) {
            pager.setCurrentItem(1);
            idle();
            cell = findText(pager, text);
        }
        ((View) cell.getParent()).performClick();
        idle();
        // Returns and consumes the next activity intent the application started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Long-presses the message with that text and picks the action in its menu. */
    private void messageMenu(ChatDetailActivity chat, String text, int action) {
        messageRow(chat, text).performLongClick();
        idle();
        // The long press is expected to show an AlertDialog list. The cast fails if another kind
        // of dialog is the latest.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        String label = chat.getString(action);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(label + " not in the menu of " + text);
    }

    /** The bubble of the message whose text ends with text, scrolled onto the screen. */
    private View messageRow(ChatDetailActivity chat, String text) {
        ListView list = ((com.belrebex.core.widget.refreshlist.PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        waitFor(text + " on screen", () -> {
            // Scans from the newest item back and scrolls the newest match into view. It then
            // checks that a bound view exists, and repeats until one does.
            for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
                if (list.getAdapter().getItem(i) instanceof MessageVo && String.valueOf(((MessageVo) list.getAdapter().getItem(i)).content).endsWith(text)) {
                    list.setSelection(i);
                    idle();
                    break;
                }
            }
            return messageView(list, text) != null;
        });
        return messageView(list, text);
    }

    /** The view of a chat row that carries the message with that text. */
    private static View messageView(View root, String text) {
        // Accepts a view tagged with a MessageVo whose content ends with the text and that takes
        // clicks or long clicks. It skips AvatarImageView, which can carry the same tag.
        if (root.getTag() instanceof MessageVo && String.valueOf(((MessageVo) root.getTag()).content).endsWith(text) && (root.isLongClickable() || root.hasOnClickListeners())
                && !(root instanceof com.belrebex.core.widget.avatar.AvatarImageView)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = messageView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the confirm button of the dialog on top. */
    private void confirm() {
        // Waits for any shown CommonDialog and keeps the last one in shown order.
        waitFor("a confirm dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown instanceof com.belrebex.core.widget.dialog.CommonDialog && shown.isShowing()));
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.belrebex.core.widget.dialog.CommonDialog && shown.isShowing()) {
                dialog = shown;
            }
        }
        try {
            // Presses the private confirmButton found by reflection, not by text, so the label's
            // wording does not matter.
            java.lang.reflect.Field button = com.belrebex.core.widget.dialog.CommonDialog.class.getDeclaredField("confirmButton");
            button.setAccessible(true);
            ((View) button.get(dialog)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** A small picture file in the app's cache. */
    private static String image(Activity activity, String name) throws java.io.IOException {
        File file = new File(activity.getCacheDir(), name);
        // Writes an 8 by 8 ARGB bitmap as a PNG to the cache and returns its path for picker
        // results.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static View findText(View root, String text) {
        // Matches the whole text exactly, depth first, and returns the first match or null.
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the chat's message list down to load older messages (its refresh listener, as the gesture ends). */
    private void pull(ChatDetailActivity chat) {
        try {
            // Invokes PullToRefreshBase's private onRefreshListener as the end of a pull gesture
            // would.
            java.lang.reflect.Field field = com.belrebex.core.widget.refreshlist.PullToRefreshBase.class.getDeclaredField("onRefreshListener");
            field.setAccessible(true);
            ((com.belrebex.core.widget.refreshlist.PullToRefreshBase.OnRefreshListener) field.get(chat.findViewById(R.id.chat_list))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    private String getString(int id) {
        return top().getString(id);
    }

    private static MessageStore store(String id) {
        // Returns null when the id has no store, as after a chat is cleared.
        return ManagerRegistry.getInstance().getImManager().getMessageStore(id);
    }

    /** The Msg tab's conversation list. */
    private ListView msgTab() {
        Activity main = top();
        main.findViewById(R.id.tab_message).performClick();
        idle();
        // Returns the tab's list through the current top screen after the click has been handled.
        return top().findViewById(android.R.id.list);
    }

    /** The list position of the conversation named name, or -1. */
    private static int row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // A conversation is found by its MessageStore's getDraft being equal to the name.
            if (item instanceof MessageStore && name.equals(((MessageStore) item).getDraft())) {
                return i;
            }
        }
        return -1;
    }

    /** Long-presses the conversation and picks the action from its menu. */
    private void menu(ListView list, String name, String action) {
        int position = row(list, name);
        // Calls the long-click listener with a null view. The menu's ListView is found in the
        // latest dialog, and its entry is picked by label.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (action.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(action + " not in the menu of " + name);
    }

    /** Taps the conversation in the Msg tab and returns the chat screen it opens. */
    private ChatDetailActivity openChat(String name) {
        ListView list = msgTab();
        waitFor(name + " listed", () -> row(list, name) >= 0);
        int position = row(list, name);
        list.performItemClick(null, position, 0);
        // The row click starts the chat, which is returned once it is the top screen.
        waitFor("chat screen", () -> top() instanceof ChatDetailActivity);
        return (ChatDetailActivity) top();
    }

    /** The text of each message the chat screen's list holds. */
    private static List<String> shown(ChatDetailActivity chat) {
        List<String> texts = new ArrayList<>();
        ListView list = ((com.belrebex.core.widget.refreshlist.PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageVo) {
                // Only MessageVo items are collected, and in adapter order, which is the order
                // shown.
                texts.add(((MessageVo) item).content);
            }
        }
        return texts;
    }

    private static String lastCall(String prefix) {
        String found = null;
        // Scans a copy of the log and keeps the last line that starts with the prefix and a space,
        // or null. The space keeps a longer method name from matching.
        for (String line : new ArrayList<>(server.log())) {
            if (line.startsWith(prefix + " ")) {
                found = line;
            }
        }
        return found;
    }

    /** The texts of the chat messages sent by calls starting with prefix (their msg, an ImMessage). */
    private static List<String> sentTexts(String prefix) {
        List<String> texts = new ArrayList<>();
        for (ImMessage message : sent(prefix)) {
            if (message.getMessage() != null) {
                // Messages without text bytes, such as pictures, are left out.
                texts.add(new String(message.getMessage(), StandardCharsets.UTF_8));
            }
        }
        return texts;
    }

    /** The ImMessage types sent by calls starting with prefix. */
    private static List<Integer> sentTypes(String prefix) {
        List<Integer> types = new ArrayList<>();
        for (ImMessage message : sent(prefix)) {
            types.add(message.getType());
        }
        return types;
    }

    private static List<ImMessage> sent(String prefix) {
        List<ImMessage> texts = new ArrayList<>();
        for (String line : new ArrayList<>(server.log())) {
            if (!line.startsWith(prefix + " ")) {
                continue;
            }
            // The JSON after the prefix and its space is the request. Its msg or msgcontent field
            // holds the packed ImMessage, either base64 after a base64: tag or plain UTF-8. Lines
            // that fail to unpack are skipped.
            JsonObject request = JsonParser.parseString(line.substring(prefix.length() + 1)).getAsJsonObject();
            String msg = request.has("msg") ? request.get("msg").getAsString() : request.get("msgcontent").getAsString();
            byte[] bytes = msg.startsWith("base64:") ? Base64.getDecoder().decode(msg.substring(7)) : msg.getBytes(StandardCharsets.UTF_8);
            ImMessage message = new ImMessage();
            if (MessagePacker.unpack(bytes, message)) {
                texts.add(message);
            }
        }
        return texts;
    }

    /** A text ImMessage as the stand-in's JSON for bytes. */
    private static String imMessage(long seq, String text, String from) {
        // The text goes in unescaped, so it must hold no quotes or backslashes.
        return "{\"_struct\":\"ImMessage\",\"seqId\":" + seq + ",\"type\":1,\"message\":\"" + text + "\",\"userName\":\"" + from + "\"}";
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // Returns the first view of the type, depth first, or null.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of people in a search list (those showing an avatar). */
    private static List<View> people(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows showing an avatar count as people.
            View avatar = list.getChildAt(i).findViewById(R.id.img_avatar);
            if (avatar != null && avatar.isShown()) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    // ---- the urgent message in a group where the group allows it, its "@" naming members picked by finger ----

    @Test
    public void groupThatMaySendUrgentMessagesSendsOneNamingTwoMembersPickedByFinger() {
        // Sales team may send one: "+" › Urgent message › "@" › Zhang Wei and Chen Jie by finger › text › Send.
        ChatDetailActivity chat = openChat("Sales team");
        fingerTap(chat.findViewById(R.id.chat_detail_add));
        String panel = describe(chat);
        // Sales team allows urgent messages, so its panel offers the bida item.
        assertTrue(panel, panel.contains("#chat_select_text \"" + chat.getString(R.string.chat_bida) + "\""));
        fingerTap(chat.findViewById(R.id.chat_detail_add));
        Intent composer = addItem(chat, R.string.chat_bida);
        Activity bida = open(composer);
        EditText text = bida.findViewById(R.id.chat_text_et);
        // Typing @ opens the member picker from the composer; its intent is taken from the
        // composer's next start for a result.
        text.getText().append("@");
        Intent started = shadowOf(bida).getNextStartedActivityForResult().intent;
        Activity picker = top();
        assertTrue(String.valueOf(picker), picker instanceof SelectMemberActivity);
        ListView members = picker.findViewById(R.id.listview);
        waitFor("the group's members", () -> shownMember(members, "Zhang Wei") != null && shownMember(members, "Chen Jie") != null);
        fingerTap(shownMember(members, "Zhang Wei"));
        fingerTap(shownMember(members, "Chen Jie"));
        fingerTap(picker.findViewById(R.id.btn_confirm));
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the composer by hand, as the system would deliver it.
        shadowOf(bida).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        text.getText().append("call the client now");
        fingerTap(bida.findViewById(R.id.text_send_btn));
        assertTrue(bida.isFinishing());
        shadowOf(chat).receiveResult(composer, shadowOf(bida).getResultCode(), shadowOf(bida).getResultIntent());
        waitForCall("GroupChat.sendMsg");
        // Sent to the group as urgent (its read receipts asked for), naming both in its words and its mention list.
        String call = lastCall("GroupChat.sendMsg");
        // An urgent send to group 2001 has is_badge and frontGid true, and the store's last
        // message is flagged isBida.
        assertTrue(call, call.contains("\"groupId\":2001") && call.contains("\"is_badge\":true,\"frontGid\":true") && store(GROUP).getLastMessage().isBida);
        ImMessage message = sent("GroupChat.sendMsg").get(0);
        String words = new String(message.getMessage(), StandardCharsets.UTF_8);
        // Each mention is @, the name and a space, and the text typed ends the message.
        assertTrue(words, words.contains("@Zhang Wei ") && words.contains("@Chen Jie ") && words.endsWith("call the client now"));
        java.util.Set<String> named = new java.util.HashSet<>();
        // The mentioned uids come from the atList array in the message's extdata.
        JsonParser.parseString(new String(message.getExtdata(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("atList").forEach(uid -> named.add(uid.getAsString()));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("10003", "10004")), named);
    }
}
