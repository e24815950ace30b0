/*
 * Drives join-group requests from a server notice to the screens: joinApplyNotice waits for the
 * groups to sync and pushes a type-78 notice for group 3001, after which requests for groups 3001
 * to 3003 show up in the database, as notifications and in GroupEnterInfoListActivity. Each action
 * on a row is then checked in three places together: the call lastCall finds in server.log(), the
 * JoinGroupEntity row that stored reads back, and what the list or a toast shows. Rows are read by
 * binding a fresh view holder for each adapter position. The last test opens a group chat and
 * fires its refresh listener to load the older page.
 */
package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.db.generator.JoinGroupEntityDao;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Join-group requests from the Msg tab's session 250, and a group chat's scroll-back,
 * against the stand-in with standin/grpjoin.json. A join-apply notice (group notice 78) makes the app fetch each
 * group's requests and store them.
 */
public class GroupJoinTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/grpjoin.json")};
    }

    // ---- a join-apply notice brings the requests; approve or delete one ----

    @Test
    public void aJoinApplyNoticeStoresTheRequestsAndNotifiesTheNewOnes() {
        // The push service is built and created here and destroyed in the finally block, so it
        // does not outlive this test.
        ServiceController<YoubanService> service = Robolectric.buildService(YoubanService.class).create();
        try {
            NotificationManager manager = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
            // Counting from the current size keeps earlier notifications out of the check: with
            // before = 2, one notice carrying three new requests must bring the count to 5.
            int before = shadowOf(manager).size();
            joinApplyNotice();
            waitFor("a notification for each request", () -> shadowOf(manager).size() == before + 3);
            // The expected body comes from the app's own format string with the three values the
            // request carries, so the match follows the resource text rather than a copy of it.
            String invited = top().getString(com.belrebex.base.R.string.join_group_msg2, "Wang Fang", "Liu Yang", "Tennis club");
            // Picks the notification whose body equals that string; orElseThrow fails the test and
            // reports the expected text when none matches.
            Notification shown = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> invited.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                    .findFirst().orElseThrow(() -> new AssertionError("no notification " + invited));
            assertEquals(top().getString(com.belrebex.base.R.string.group_join_msg), shown.extras.getString(Notification.EXTRA_TITLE));

            // The next notice stores the server's list again: a request it no longer lists goes, known ones aren't notified again.
            waitFor("requests stored", () -> stored(3001, "30011") != null && stored(3002, "30012") != null && stored(3003, "30013") != null);
            // Adds a request for group 3001 that the server's list does not contain, so the next
            // notice shows whether the stored requests are replaced by what the server lists.
            DbManager.getInstance().getDaoSession2().getJoinGroupEntityDao().insert(
                    new JoinGroupEntity(3001, 0, 0, "30019", "Sun Li", "", "", "Project Alpha", 1765700000000L, 0));
            joinApplyNotice();
            waitFor("a request the server dropped is gone", () -> stored(3001, "30019") == null);
            // After idle() the count must still be before + 3: the second notice lists the same
            // three requests, and none of them may notify again.
            idle();
            assertEquals(before + 3, shadowOf(manager).size());

            // Starts what the notification's content intent holds, which must land on the request
            // list with the three names in display order.
            open(shadowOf(shown.contentIntent).getSavedIntent());
            waitFor("request list", () -> top() instanceof GroupEnterInfoListActivity);
            Activity list = top();
            waitFor("requests shown", () -> names(list).equals(List.of("Chen Jie", "Liu Yang", "Zhou Min")));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void ownerApprovesARequestAndDeletesAnother() {
        Activity list = openRequests();

        // Approving in a group the user owns must send passJoinApply naming group 3001 and uid
        // "30011", and the stored row's status becomes 1.
        status(list, "Chen Jie").performClick();
        waitForCall("GroupChat.passJoinApply");
        String pass = lastCall("GroupChat.passJoinApply");
        assertTrue(pass, pass.contains("3001") && pass.contains("\"30011\""));
        waitFor("stored as let in", () -> stored(3001, "30011").getStatus() == 1);
        // The screen redraws the row (the newest request, on top) as let in.
        waitFor("shown as let in", () -> list.getString(com.belrebex.base.R.string.agreeed)
                .equals(((TextView) recycler(list).getChildAt(0).findViewById(R.id.btn_status)).getText().toString()));
        // A rebound row for the approved request has its button disabled, so the same request
        // can't be approved twice.
        assertFalse(status(list, "Chen Jie").isEnabled());

        // A long press opens a list dialog; item 0 leads to delJoinApply, and the confirm dialog
        // must be accepted before the call is sent.
        row(list, "Liu Yang").performLongClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_list);
        menu.performItemClick(null, 0, 0);
        confirm();
        waitForCall("GroupChat.delJoinApply");
        String del = lastCall("GroupChat.delJoinApply");
        assertTrue(del, del.contains("3002") && del.contains("\"30012\""));
        waitFor("gone from the list", () -> names(list).equals(List.of("Chen Jie", "Zhou Min")));
        waitFor("gone from the database", () -> stored(3002, "30012") == null);
    }

    @Test
    public void onlyTheOwnerMayApproveAndARefusalLeavesTheRequestWaiting() {
        Activity list = openRequests();

        // This request belongs to a group someone else owns: the no_group_auth toast shows and
        // lastCall finds no passJoinApply line at all.
        status(list, "Liu Yang").performClick();
        idle();
        assertEquals(list.getString(com.belrebex.base.R.string.no_group_auth), ShadowToast.getTextOfLatestToast());
        assertNull("no request for a group someone else owns", lastCall("GroupChat.passJoinApply"));

        // Here the call is sent but the server answers with a refusal shown as the
        // GROUP_HAD_JOINED text; the stored status stays 0 and the button stays enabled so it can
        // be tried again.
        status(list, "Zhou Min").performClick();
        waitForCall("GroupChat.passJoinApply");
        waitFor("the server's refusal shown", () -> list.getString(com.belrebex.base.R.string.GROUP_HAD_JOINED)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stored(3003, "30013").getStatus());
        assertTrue(status(list, "Zhou Min").isEnabled());
    }

    // ---- a group chat loads an older page when pulled ----

    @Test
    public void groupChatPulledDownLoadsTheOlderPage() {
        ListView conversations = msgTab();
        waitFor("group listed", () -> position(conversations, "Project Alpha") >= 0);
        // position finds the conversation by the MessageStore's getDraft() value, and the click
        // goes to that adapter position.
        conversations.performItemClick(null, position(conversations, "Project Alpha"), 0);
        waitFor("chat screen", () -> top() instanceof ChatDetailActivity);
        ChatDetailActivity chat = (ChatDetailActivity) top();
        // Only the newest page is loaded at first, so the older welcome message must still be
        // absent.
        waitFor("newest page", () -> shown(chat).contains("Kick-off is on Monday."));
        assertFalse(shown(chat).contains("Welcome to Project Alpha."));

        pull(chat);
        // indexOf == 0 means the older page was put before the newest one, not after it.
        waitFor("older page added before it", () -> shown(chat).indexOf("Welcome to Project Alpha.") == 0);
        assertTrue(shown(chat).contains("Slides are in the disk."));
        String call = lastCall("GroupChat.getMsgByType");
        // The scroll-back request must name group 3001 and msgId 811.
        assertTrue(call, call.contains("\"groupId\":3001") && call.contains("\"msgId\":811"));
    }

    // ---- helpers ----

    private static JoinGroupEntity stored(long groupId, String uid) {
        // greenDAO's unique() gives null when no row matches and throws when more than one does,
        // so a duplicate (groupId, uid) pair fails the test.
        return DbManager.getInstance().getDaoSession2().getJoinGroupEntityDao().queryBuilder()
                .where(JoinGroupEntityDao.Properties.GroupId.eq(groupId), JoinGroupEntityDao.Properties.Uid.eq(uid))
                .unique();
    }

    /** The server's join-apply notice for group 3001 (PushGroupMessage.notifyMsg, ImMessage type 78), once the groups are synced. */
    private void joinApplyNotice() {
        // The requests are fetched for the groups synced at login; the buttons check the group's owner there too.
        waitFor("groups synced", () -> com.belrebex.qoffice.analytics.ManagerRegistry.getInstance().getGroupManager().getGroup(3003L) != null);
        // The pushed payload names group 3001 and carries an ImMessage of type 78 with seqId 902.
        server.push("GroupChat", "notifyMsg", "[3001,\"30011\",1,{\"_struct\":\"ImMessage\",\"seqId\":902,\"type\":78,\"message\":\"\"},false,902,1765800000000,false]");
    }

    /** After a join-apply notice, taps the Msg tab's session 250 and returns the request list it opens. */
    private Activity openRequests() {
        // Each test starts from one notice and waits until the last group's request is stored
        // before opening the Msg tab.
        joinApplyNotice();
        waitFor("requests stored", () -> stored(3003, "30013") != null);
        ListView conversations = msgTab();
        waitFor("join requests listed", () -> position(conversations, "Join requests") >= 0);
        conversations.performItemClick(null, position(conversations, "Join requests"), 0);
        waitFor("request list", () -> top() instanceof GroupEnterInfoListActivity);
        Activity list = top();
        // Waiting for three names also waits for the adapter, since names returns an empty list
        // until it is set.
        waitFor("requests shown", () -> names(list).size() == 3);
        return list;
    }

    private static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.recyclelist);
    }

    /** The row bound for the request of that name, as the list binds it now. */
    private static View holder(Activity list, String name) {
        RecyclerView recycler = recycler(list);
        // A new view holder is created and bound for each position, so a row is found even when it
        // is off screen; clicks on it reach the listeners the adapter bound. The first matching
        // name wins, and no match fails with AssertionError.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView shownName = holder.itemView.findViewById(com.belrebex.base.R.id.tv_name);
            if (name.equals(shownName.getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static TextView status(Activity list, String name) {
        return holder(list, name).findViewById(R.id.btn_status);
    }

    private static View row(Activity list, String name) {
        return holder(list, name).findViewById(com.belrebex.base.R.id.item);
    }

    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = recycler(list);
        // An empty list while the adapter is unset lets waitFor keep polling instead of failing on
        // null.
        if (recycler.getAdapter() == null) {
            return names;
        }
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(com.belrebex.base.R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the confirm button of the confirm dialog that shows. */
    private void confirm() {
        waitFor("a confirm dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown instanceof CommonDialog && shown.isShowing()));
        Dialog dialog = null;
        // The loop keeps the last showing CommonDialog in shown order, so the newest confirm
        // dialog is the one tapped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CommonDialog && shown.isShowing()) {
                dialog = shown;
            }
        }
        try {
            // The confirm button is reached through CommonDialog's private confirmButton field; a
            // missing field turns into IllegalStateException.
            java.lang.reflect.Field button = CommonDialog.class.getDeclaredField("confirmButton");
            button.setAccessible(true);
            ((View) button.get(dialog)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** The Msg tab's conversation list. */
    private ListView msgTab() {
        // The tab is tapped and the looper idled before the list is looked up, since the Msg tab's
        // list is read from whatever activity is on top.
        top().findViewById(R.id.tab_message).performClick();
        idle();
        return top().findViewById(android.R.id.list);
    }

    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // Returns -1 when no MessageStore matches, which is what the waitFor conditions test
        // against.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MessageStore && name.equals(((MessageStore) item).getDraft())) {
                return i;
            }
        }
        return -1;
    }

    /** Pulls the chat's message list down (its refresh listener, as the gesture ends). */
    private void pull(ChatDetailActivity chat) {
        try {
            // Calls the private onRefreshListener of PullToRefreshBase directly, which stands for
            // the pull gesture without any touch events.
            java.lang.reflect.Field field = com.belrebex.core.widget.refreshlist.PullToRefreshBase.class.getDeclaredField("onRefreshListener");
            field.setAccessible(true);
            ((com.belrebex.core.widget.refreshlist.PullToRefreshBase.OnRefreshListener) field.get(chat.findViewById(R.id.chat_list))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    private static List<String> shown(ChatDetailActivity chat) {
        List<String> texts = new ArrayList<>();
        ListView list = ((com.belrebex.core.widget.refreshlist.PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        // Only MessageVo items count, in adapter order, so indexOf on the result gives the
        // position among messages.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.belrebex.qoffice.biz.im.model.MessageVo) {
                texts.add(((com.belrebex.qoffice.biz.im.model.MessageVo) item).content);
            }
        }
        return texts;
    }

    private static String lastCall(String prefix) {
        String found = null;
        // Scans a copy of the log and keeps the last match; the trailing space in the prefix keeps
        // one method name from matching a longer one. Returns null when no line matches.
        for (String line : new ArrayList<>(server.log())) {
            if (line.startsWith(prefix + " ")) {
                found = line;
            }
        }
        return found;
    }
}
