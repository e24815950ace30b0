/*
 * Tests the collections screens from the list. openList starts the list, waits for two collections
 * plus a footer row, and checks that the first fetch asked from startTime 0. Other tests open a
 * detail, forward and delete through the long-press menu, and expect a refused delete to keep its
 * row. The last two start the location viewer with a hand-built message and use its right-hand
 * menu to collect or forward it.
 */
package com.belrebex.qoffice.biz.collection;

import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.called;
import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.choose;
import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.row;
import static com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Collect a chat's location; my collections from the server: open, forward, delete. */
public class CollectionsTest extends StandInTest {

    /**
     * The data these tests run on come from this one JSON resource.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/collection.json")};
    }

    /**
     * An item count of 3 means two collections and one footer row, so every count in this class is
     * one more than the number of collections.
     */
    private RecyclerView openList() {
        CollectionsListActivity.start(top());
        RecyclerView rows = top().findViewById(R.id.recycler_view);
        waitFor("two collections and the footer", () -> rows.getAdapter().getItemCount() == 3);
        assertTrue(called("Collect.getData", "\"startTime\":0"));
        return rows;
    }

    @Test
    public void openForwardAndDelete() {
        RecyclerView rows = openList();
        Activity list = top();
        titleRowOnTop(rows, list.findViewById(R.id.back), list.findViewById(R.id.title));

        // The detail screen must show the collection's text. Finishing it returns to the list for
        // the next steps.
        row(rows, "Li Na").performClick();
        Activity detail = top();
        assertTrue(detail instanceof CollectionDetailActivity);
        assertEquals("Meeting moved to 3 pm", ((TextView) detail.findViewById(R.id.text_tv)).getText().toString());
        detail.finish();

        // The long-press menu's entry 0 forwards, which opens SelectChatActivity, and entry 1
        // deletes, as the two choose calls show.
        row(rows, "Li Na").performLongClick();
        // Its rows as the message long-press list lays them: the words padded from the edge, centred in a 48dp row.
        idle();
        describe(ShadowDialog.getLatestDialog());
        TextView first = ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(0)
                .findViewById(R.id.dialog_list_item_tv);
        // Sizes are compared in pixels against dp times the density. At density 2 the padding must
        // be at least 32 px and the height at least 96 px. Masking the gravity keeps only its
        // vertical part for the comparison.
        float dp = list.getResources().getDisplayMetrics().density;
        assertTrue(first.getPaddingLeft() + " " + first.getHeight(), first.getPaddingLeft() >= 16 * dp && first.getHeight() >= 48 * dp
                && (first.getGravity() & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.CENTER_VERTICAL);
        choose(0);
        assertTrue(top() instanceof SelectChatActivity);
        top().finish();

        // Deleting the other row must send delInfo with uniqueId 1_902 and take the count from 3
        // to 2, with the list screen still on top.
        row(rows, "Zhang Wei").performLongClick();
        choose(1);
        waitFor("the row gone", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(called("Collect.delInfo", "\"uniqueId\":\"1_902\""));
        assertTrue(list == top());
    }

    @Test
    public void refusedDeleteKeepsTheRow() {
        RecyclerView rows = openList();
        // The count is recorded first, so any toast shown after the delete counts as the error,
        // whatever was shown before.
        int toasts = ShadowToast.shownToastCount();
        row(rows, "Li Na").performLongClick();
        choose(1);
        waitFor("the error", () -> ShadowToast.shownToastCount() > toasts);
        // Still 3: the refused delete must leave both collections and the footer.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void collectALocationFromAChat() {
        RecyclerView rows = openList();
        ChatDataManager chats = ManagerRegistry.getInstance().getImManager();
        waitFor("the chats", () -> chats.getConversations().size() == 2);
        // The message is built by hand on the first of the two conversations, with message id 777.
        // Its cid ties it to that chat.
        MessageStore chat = chats.getConversations().get(0);
        PositionMessageVo message = new PositionMessageVo();
        message.cid = chat.getSessionId();
        message.messageId = 777;
        message.sendId = "10002";
        message.name = "Li Na";
        message.positionVo = new PositionVo();
        message.positionVo.setTitle("Sample Trading Co.");
        message.positionVo.setAddress("1 Sample Road");
        message.positionVo.setLatitude(31.23);
        message.positionVo.setLongitude(121.47);

        PositionLookActivity.start(top(), message);
        Activity look = top();
        // The viewer's right-hand title button opens a popup menu whose rows are tagged 0 and 1.
        look.findViewById(R.id.tv_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Send's and Favorite's marks are shapes, not words; Send's words fit a location as well as a collection;
        // both rows lie on the menu's own fill and read on it.
        assertTrue("the menu's own fill", menu.getContentView().getBackground() != null);
        // For each of the two rows, the icon text may hold no letter, since \p{L} matches any
        // Unicode letter. The content text must also reach a contrast of 4.5 as contrast computes
        // it.
        for (int row = 0; row < 2; row++) {
            String icon = ((TextView) menu.getContentView().findViewWithTag(row).findViewById(com.belrebex.base.R.id.popupview_icon)).getText().toString();
            assertTrue(icon, !icon.matches(".*\\p{L}.*"));
            assertTrue(contrast(menu.getContentView().findViewWithTag(row).findViewById(com.belrebex.base.R.id.popupview_content), null) >= 4.5);
        }
        String send = ((TextView) menu.getContentView().findViewWithTag(0).findViewById(com.belrebex.base.R.id.popupview_content)).getText().toString();
        // The lower-cased check catches the word in any letter case.
        assertFalse(send, send.toLowerCase().contains("collection"));
        // Tapping row 1 collects the message, and the toast is compared with the app's own success
        // string. addInfo must carry a uniqueId of the chat's message type, an underscore and 777,
        // plus contentType 26 and the address.
        menu.getContentView().findViewWithTag(1).performClick();
        String collected = look.getString(com.belrebex.base.R.string.chat_collect_success);
        waitFor("collected", () -> collected.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(called("Collect.addInfo", "\"uniqueId\":\"" + chat.getMessageType() + "_777\"", "\"contentType\":26", "1 Sample Road"));

        look.finish();
        // Four items: the new collection, the two earlier ones and the footer.
        assertEquals("the new collection on top of my list", 4, rows.getAdapter().getItemCount());
    }

    @Test
    public void forwardsALocationBeforeMyOwnIsKnown() {
        // Only the position is filled in here; no cid, message id or sender is set.
        PositionMessageVo message = new PositionMessageVo();
        message.positionVo = new PositionVo();
        message.positionVo.setTitle("Sample Trading Co.");
        message.positionVo.setAddress("1 Sample Road");
        message.positionVo.setLatitude(31.23);
        message.positionVo.setLongitude(121.47);

        // No fix of my own has come in yet: the map's snapshot is saved all the same, then the chats open.
        PositionLookActivity.start(top(), message);
        Activity look = top();
        look.findViewById(R.id.tv_right).performClick();
        // Tag 0 is the menu's first row. The test passes once the chat picker is on top.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(0).performClick();
        waitFor("the chats to send it to", () -> top() instanceof SelectChatActivity);
    }
}
