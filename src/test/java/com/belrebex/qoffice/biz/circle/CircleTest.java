/*
 * Drives the work circle screens under Robolectric: each test opens the feed or the publish
 * screen, taps views, then waits for the server call and the list text that should follow.
 * openCircle, feedRow and laidOut are the shared entry points; the two layout helpers force a
 * measure and layout so a RecyclerView row has a view holder to find. Results between screens are
 * handed over with receiveResult, so each test chains the publish, department, person, message and
 * detail screens itself. The current user is 10001, as the like and publish assertions show.
 */
package com.belrebex.qoffice.biz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.WorkCircleFeedEntity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.circle.ui.detail.CircleDetailActivity;
import com.belrebex.qoffice.biz.circle.ui.publish.PublishWCActivity;
import com.belrebex.qoffice.biz.circle.ui.publish.SelectMyDepartmentActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The work circle: the org's feed, a like, a comment, a post published and one deleted, and a new-message push. */
public class CircleTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        // Hands the base class the circle JSON resource as the data these tests run against; every
        // id and name asserted below must match it.
        return new File[]{resource("standin/circle.json")};
    }

    /**
     * Starts the feed from whatever screen is on top and returns it once loaded: it checks that
     * the new top is a WorkCircleActivity, waits for getOrgUpdate, then waits until the list has
     * an adapter and shows Li Na's row, so callers can read rows at once.
     */
    private Activity openCircle() {
        WorkCircleActivity.start(top());
        Activity circle = top();
        assertTrue(String.valueOf(circle), circle instanceof WorkCircleActivity);
        waitForCall("WorkCircle.getOrgUpdate");
        RecyclerView list = circle.findViewById(R.id.rv_list);
        // The adapter check comes first so that row text is only read once the list has something
        // to show.
        waitFor("the feed", () -> list.getAdapter() != null
                && items(circle, R.id.rv_list).contains("Li Na|Sales||Signed the Hangzhou contract today"));
        return circle;
    }

    /** The row of the feed at this position (0 is the header), as the list shows it. */
    private static View feedRow(Activity circle, int position) {
        RecyclerView list = circle.findViewById(R.id.rv_list);
        // Measuring at 1080 by 4000 pixels and laying out lets the list bind its first rows
        // without a real screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition finds only laid-out positions, so a row past the height
        // gives a null holder and itemView throws; here 1 is Li Na's post 501 and 2 the user's own
        // post 502.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedShowsAndAPostIsLikedAndCommented() {
        Activity circle = openCircle();
        assertTrue(items(circle, R.id.rv_list).contains("Wang Fang|Office||Team lunch on Friday"));
        // The first visit's tip says in words what it points at: the + above it, that posts.
        idleFor(100);
        TextView tip = circle.findViewById(R.id.tiv_mask);
        TextView add = circle.findViewById(R.id.add_circle);
        int[] tipAt = new int[2];
        int[] addAt = new int[2];
        tip.getLocationInWindow(tipAt);
        add.getLocationInWindow(addAt);
        // The tip must contain the + button's text, run longer than ten characters, start at or
        // below the button's bottom and end on its right edge; for a button at y 100 with height
        // 48, the tip's top must be at least 148.
        assertTrue(describe(circle), tip.isShown() && tip.getText().toString().contains(add.getText())
                && tip.getText().length() > 10 && tipAt[1] >= addAt[1] + add.getHeight()
                && tipAt[0] + tip.getWidth() == addAt[0] + add.getWidth());

        TextView like = feedRow(circle, 1).findViewById(R.id.fi_like);
        // The like label must reach at least 3 as contrast() computes it.
        assertTrue(like.getText() + " reads", contrast(like, null) >= 3);
        tap(like);
        // Liking post 501 sends true, and the row then shows two likes with Wang Fang after Zhang
        // Wei, so the user's like joins the one already there.
        waitForCall("WorkCircle.setTalkThumbup", "501", "true");
        waitFor("the like shows", () -> items(circle, R.id.rv_list).contains("Liked|2||1|Zhang Wei,Wang Fang|"));

        // Tapping comment on post 502 must show the bottom input bar.
        tap(feedRow(circle, 2).findViewById(R.id.fi_comment));
        assertEquals(View.VISIBLE, circle.findViewById(R.id.bottomContainer).getVisibility());
        // The toast count is taken first, so exactly one new toast shows that the empty send was
        // refused.
        int toasts = ShadowToast.shownToastCount();
        tap(circle.findViewById(R.id.comment_send));
        assertEquals("an empty comment is refused", toasts + 1, ShadowToast.shownToastCount());
        ((TextView) circle.findViewById(R.id.et_comment)).setText("Count me in");
        tap(circle.findViewById(R.id.comment_send));
        waitForCall("WorkCircle.addTalkComment", "502", "Count me in");
        // After the send the post stays, and the last action row carries 1 in its comment field,
        // followed by the footer row.
        waitFor("the comment is counted", () -> items(circle, R.id.rv_list).contains("Team lunch on Friday|") && items(circle, R.id.rv_list).endsWith("Like|||1||\nNo more posts|\n"));
    }

    /**
     * Likes and then unlikes post 501, then reads the stored feed: the query from 502 yields post
     * 501 first, whose like count must be back to 1, with no 10001 among its likers.
     */
    @Test
    public void aLikeTakenBackLeavesTheStoredPostAsItWas() {
        Activity circle = openCircle();
        tap(feedRow(circle, 1).findViewById(R.id.fi_like));
        waitFor("the like shows", () -> items(circle, R.id.rv_list).contains("Liked|2||1|Zhang Wei,Wang Fang|"));
        tap(feedRow(circle, 1).findViewById(R.id.fi_like));
        waitForCall("WorkCircle.setTalkThumbup", "501", "false");
        waitFor("the like goes", () -> !items(circle, R.id.rv_list).contains("Liked|"));
        WorkCircleFeedEntity stored = DbManager.getInstance().getCircleDataManager()
                .queryFeeds(LoginDataManager.getInstance().getCurrentOrgId(), 502, null, 20).get(0);
        assertEquals(501, stored.getFeedId());
        assertEquals(1, stored.getLikeNum());
        assertFalse(stored.getLikeUsers(), stored.getLikeUsers().contains("10001"));
    }

    /**
     * Walks the whole publish flow: an empty post is refused, two pictures are added and one
     * removed, a place and the hidden department are set, people are reminded and given read
     * access, then the post is sent and the feed reloads.
     */
    @Test
    public void aPostWithAPicturePlaceAndScopeIsPublished() throws Exception {
        Activity circle = openCircle();
        tap(circle.findViewById(R.id.add_circle));
        Activity publish = top();
        assertTrue(String.valueOf(publish), publish instanceof PublishWCActivity);
        int toasts = ShadowToast.shownToastCount();
        tap(publish.findViewById(R.id.right_tv));
        assertEquals("an empty post is refused", toasts + 1, ShadowToast.shownToastCount());

        ((TextView) publish.findViewById(R.id.content_et)).setText("New office plants arrived");
        // In the empty picture list, position 0 is the add tile; tapping it starts the picture
        // picker for a result.
        tap(row(publish, R.id.pic_recycler_view, 0));
        Intent pictures = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertTrue(pictures.getComponent().getClassName().endsWith("MultiPictureSelectorActivity"));
        File photo = new File(publish.getFilesDir(), "plants.png");
        File desk = new File(publish.getFilesDir(), "desk.png");
        // Writes two real 40 by 30 PNG files so that the upload step has files to read.
        for (File file : new File[]{photo, desk}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The picker's answer is delivered by hand, with the chosen paths in bitmapUrls.
        shadowOf(publish).receiveResult(pictures, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{photo.getPath(), desk.getPath()}));
        RecyclerView pictureList = publish.findViewById(R.id.pic_recycler_view);
        // Three items: the two pictures, then the add tile.
        waitFor("the pictures", () -> pictureList.getAdapter().getItemCount() == 3);
        // Each picked picture shows in its cell with its remove mark on it: a tap opens it, the mark removes it.
        assertTappable(publish.getWindow().getDecorView());
        // Child 1 is desk.png, the second picked; its cell must be at least 40 pixels square, with
        // a remove mark at least 16 wide inside the picture's bounds.
        View picture = pictureList.getChildAt(1).findViewById(R.id.drawee_view);
        View remove = pictureList.getChildAt(1).findViewById(R.id.delete_iv);
        assertTrue(picture.getWidth() + "x" + picture.getHeight() + " " + remove.getWidth() + "x" + remove.getHeight(),
                picture.getWidth() >= 40 && picture.getHeight() >= 40 && remove.isShown() && remove.getWidth() >= 16
                        && remove.getLeft() >= picture.getLeft() && remove.getRight() <= picture.getRight()
                        && remove.getTop() >= picture.getTop() && remove.getBottom() <= picture.getBottom());
        tap(picture);
        // The viewer is not started for a result, so it is read from the application's queue, with
        // the tapped position 1.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(shown.getComponent().getClassName().endsWith("ShowImageActivity") && shown.getIntExtra("position", -1) == 1);
        tap(remove);
        // Removing desk.png leaves plants.png and the add tile.
        assertEquals(2, pictureList.getAdapter().getItemCount());

        tap(publish.findViewById(R.id.address_layout));
        Intent place = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertTrue(place.getComponent().getClassName().endsWith("PositionSendActivity"));
        // The place picker's reply carries coordinates and a title; the title is what the address
        // row shows.
        shadowOf(publish).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("latitude", 30.25)
                .putExtra("longitude", 120.16).putExtra("title", "West Lake Road 1"));
        assertEquals("West Lake Road 1", ((TextView) publish.findViewById(R.id.address_tv)).getText().toString());
        // Empties the application's queue of started intents, so later reads see only intents
        // started after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The post starts out scoped to the user's department, Management.
        assertEquals("Management", ((TextView) publish.findViewById(R.id.tv_dept_name)).getText().toString());
        tap(publish.findViewById(com.belrebex.base.R.id.department_layout));
        Activity departments = top();
        assertTrue(String.valueOf(departments), departments instanceof SelectMyDepartmentActivity);
        waitFor("my departments", () -> items(departments, R.id.recycler_view).contains("Management"));
        // The department posted from is ticked with a mark.
        TextView tick = row(departments, R.id.recycler_view, 1).findViewById(com.belrebex.base.R.id.select_iv);
        assertTrue(tick.getVisibility() == View.VISIBLE && tick.length() > 0);
        tap(row(departments, R.id.recycler_view, 0));
        // The department screen's result code and intent are passed back by hand; the row then
        // shows the no-department text, which is later sent as an empty deptName.
        shadowOf(publish).receiveResult(new Intent(publish, SelectMyDepartmentActivity.class), shadowOf(departments).getResultCode(),
                shadowOf(departments).getResultIntent());
        assertEquals(publish.getString(R.string.no_show_dept), ((TextView) publish.findViewById(R.id.tv_dept_name)).getText().toString());

        tap(publish.findViewById(R.id.remind_him_layout));
        // The remind row starts the person picker, answered with Li Na (10002).
        pickPeople(publish, new UserVo(10002, "Li Na"));
        tap(publish.findViewById(R.id.ll_scan_list));
        // The readers picked are Zhang Wei (10003) and the author Wang Fang (10001); the request
        // must list only 10003 and 10002, so reminded people join the readers and the author is
        // dropped.
        pickPeople(publish, new UserVo(10003, "Zhang Wei"), new UserVo(10001, "Wang Fang"));
        // The people reminded may read the post too; the author is in neither list.

        tap(publish.findViewById(R.id.right_tv));
        // The one remaining picture is uploaded before the post is sent.
        waitForCall("HTTP POST /sfs/upload/file");
        // The reminded people travel as JSON text inside a string field, so their quotes arrive
        // escaped; the picture goes as a files URL ending in plants.png.
        waitForCall("WorkCircle.addTalk", "New office plants arrived", "West Lake Road 1", "http://files.example/f/plants.png",
                "\\\"name\\\":\\\"Li Na\\\"", "\"deptName\":\"\"", "\"photos\":[\"10003\",\"10002\"]");
        waitFor("the publish screen closes", publish::isFinishing);
        // Exactly one upload shows that the removed desk.png was not sent.
        assertEquals("the removed picture stays out", 1, server.log().stream().filter(line -> line.startsWith("HTTP POST /sfs/upload/file")).count());
        // The reload is detected by counting getOrgUpdate calls before and after the publish
        // result reaches the feed.
        long loads = server.log().stream().filter(line -> line.startsWith("WorkCircle.getOrgUpdate")).count();
        shadowOf(circle).receiveResult(new Intent(circle, PublishWCActivity.class), shadowOf(publish).getResultCode(), null);
        waitFor("the feed reloads", () -> server.log().stream().filter(line -> line.startsWith("WorkCircle.getOrgUpdate")).count() > loads);
    }

    /**
     * Calls the swipe callback directly on the only item, the add tile, and expects the adapter to
     * keep it, so the add tile cannot be swiped away.
     */
    @Test
    public void aSwipedAddTileStays() {
        PublishWCActivity.start(top(), 1);
        Activity publish = top();
        RecyclerView pictureList = publish.findViewById(R.id.pic_recycler_view);
        waitFor("the add tile", () -> pictureList.getChildCount() == 1);
        new SimpleItemTouchHelperCallback((DragHelperAdapter) pictureList.getAdapter())
                .onSwiped(pictureList.getChildViewHolder(pictureList.getChildAt(0)), ItemTouchHelper.START);
        assertEquals(1, pictureList.getAdapter().getItemCount());
    }

    /**
     * Nine pictures fill the list with no add tile; removing one must bring the tile back, giving
     * nine items again.
     */
    @Test
    public void removingOneOfNinePicturesBringsBackTheAddTile() throws Exception {
        PublishWCActivity.start(top(), 1);
        Activity publish = top();
        String[] paths = new String[9];
        for (int i = 0; i < paths.length; i++) {
            File file = new File(publish.getFilesDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getPath();
        }
        tap(row(publish, R.id.pic_recycler_view, 0));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", paths));
        RecyclerView pictureList = publish.findViewById(R.id.pic_recycler_view);
        // Nine children for nine pictures means no add tile is shown at this count.
        waitFor("nine pictures", () -> pictureList.getChildCount() == 9);
        // The list is told of each row that goes or comes, so its count stays the adapter's.
        int[] told = {9};
        pictureList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        // Removes the first picture through its mark.
        tap(pictureList.getChildAt(0).findViewById(R.id.delete_iv));
        assertEquals("eight pictures and the add tile", 9, pictureList.getAdapter().getItemCount());
        assertEquals(9, told[0]);
    }

    /**
     * Sends a post whose text the server refuses, then expects the refusal toast and the publish
     * screen to stay open with the draft.
     */
    @Test
    public void aPostTheServerBlocksStaysUnsent() {
        Activity circle = openCircle();
        tap(circle.findViewById(R.id.add_circle));
        Activity publish = top();
        ((TextView) publish.findViewById(R.id.content_et)).setText("Cheap casino chips");
        tap(publish.findViewById(R.id.right_tv));
        waitForCall("WorkCircle.addTalk", "Cheap casino chips");
        String blocked = publish.getString(R.string.circle_content_forbid);
        waitFor("the refusal", () -> blocked.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the draft stays open", publish.isFinishing());
    }

    /** The row at this position of a list laid out on the screen, as a user taps it. */
    private static View laidOut(Activity screen, int id, int position) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the person picker that the screen just started with these people, as the picker does. */
    private void pickPeople(Activity screen, UserVo... people) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(picker.intent.getComponent().getClassName().endsWith("SelectPersonActivity"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent result = new Intent();
        ExtraObjectRegistry.putToIntent(result, "userList", new ArrayList<>(Arrays.asList(people)));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void aNewMessagePushLeadsToTheMessagesAndThePost() {
        Activity circle = openCircle();
        // The feed answers the push by checking new messages with 1001, then shows the row for one
        // new message.
        server.push("WorkCircle", "notifyMsg", "[1001, 10001, 1]");
        waitForCall("WorkCircle.checkOrgUserNewMsg", "1001");
        String newMessage = circle.getString(R.string.circle_new_message_count, 1);
        waitFor("the new message row", () -> items(circle, R.id.rv_list).contains(newMessage));

        // The new-message row takes position 1, ahead of the posts; tapping its container opens
        // the message list.
        tap(feedRow(circle, 1).findViewById(com.belrebex.base.R.id.ll_container));
        Activity messages = top();
        assertTrue(String.valueOf(messages), messages instanceof CircleMessageActivity);
        waitForCall("WorkCircle.getOrgUserNewMsg", "1001");
        waitFor("the message", () -> items(messages, R.id.recycler_view).contains("Count me in too"));
        // The post a message is about lies in its row, at the right of who wrote what and when.
        View message = laidOut(messages, R.id.recycler_view, 0);
        int[] post = new int[2];
        int[] when = new int[2];
        message.findViewById(R.id.feed_content_tv).getLocationInWindow(post);
        message.findViewById(com.belrebex.base.R.id.time_tv).getLocationInWindow(when);
        // The post text must lie to the right of the time and start no lower than it.
        assertTrue("post at " + post[0] + "," + post[1] + ", time at " + when[0] + "," + when[1], post[0] > when[0] && post[1] <= when[1]);
        assertTrue(items(messages, R.id.recycler_view), items(messages, R.id.recycler_view).contains("Team lunch on Friday"));

        // The message opens its post, with the post's comments; one is added and the user's own deleted.
        tap(laidOut(messages, R.id.recycler_view, 0));
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof CircleDetailActivity);
        waitForCall("WorkCircle.getOrgTalkData", "502");
        waitFor("the post's comments", () -> items(detail, R.id.rv_detail).contains("Bring cake"));
        // Tapping the post's comment action at position 0 opens the input before the text is
        // typed.
        tap(laidOut(detail, R.id.rv_detail, 0).findViewById(R.id.fi_comment));
        ((TextView) detail.findViewById(R.id.et_comment)).setText("See you there");
        tap(detail.findViewById(R.id.comment_send));
        waitForCall("WorkCircle.addTalkComment", "502", "See you there");
        waitFor("the new comment", () -> items(detail, R.id.rv_detail).contains("See you there"));
        RecyclerView rows = detail.findViewById(R.id.rv_detail);
        // Scans positions from the top to the row holding the user's comment Bring cake; the wait
        // above makes sure it is there.
        int own = 0;
        while (!text(laidOut(detail, R.id.rv_detail, own)).contains("Bring cake")) {
            own++;
        }
        laidOut(detail, R.id.rv_detail, own).findViewById(R.id.rl_root).performLongClick();
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Picks the second entry of the long-press action list, which after confirming leads to
        // the comment deletion.
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        idle();
        confirm();
        // The trailing brace ties commentId 1 to the end of the request body.
        waitForCall("WorkCircle.delTalkComment", "\"talkId\":502", "\"commentId\":1}");
        waitFor("the comment goes", () -> !items(detail, R.id.rv_detail).contains("Bring cake"));
        // The post itself remains after its comment goes.
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // Closing detail, backing out of messages and handing their result to the feed must give a
        // second getOrgUpdate, and only a second.
        detail.finish();
        messages.onBackPressed();
        shadowOf(circle).receiveResult(new Intent(circle, CircleMessageActivity.class), shadowOf(messages).getResultCode(), null);
        waitFor("the feed reloads", () -> server.log().stream().filter(line -> line.startsWith("WorkCircle.getOrgUpdate")).count() == 2);
    }

    @Test
    public void oneUsersPostsShowFromTheirName() {
        Activity circle = openCircle();
        // Tapping the author name on Li Na's post opens a second feed screen for user 10002, with
        // only her posts and no add button.
        tap(feedRow(circle, 1).findViewById(com.belrebex.base.R.id.tv_name));
        Activity user = top();
        assertTrue(String.valueOf(user), user instanceof WorkCircleActivity && user != circle);
        waitForCall("WorkCircle.getOrgUser", "\"uid\":\"10002\"");
        waitFor("Li Na's posts", () -> ((RecyclerView) user.findViewById(R.id.rv_list)).getAdapter() != null
                && items(user, R.id.rv_list).contains("Visited the Suzhou customer"));
        assertTrue(items(user, R.id.rv_list), items(user, R.id.rv_list).contains("Signed the Hangzhou contract today"));
        assertFalse(items(user, R.id.rv_list), items(user, R.id.rv_list).contains("Team lunch on Friday"));
        assertEquals(View.GONE, user.findViewById(R.id.add_circle).getVisibility());
    }

    @Test
    public void ownPostIsDeleted() {
        Activity circle = openCircle();
        // Row 2 is the user's own post 502, which has a delete action; the deletion is confirmed
        // before the call goes out.
        tap(feedRow(circle, 2).findViewById(R.id.tv_delete));
        confirm();
        waitForCall("WorkCircle.delTalk", "502");
        waitFor("the post goes", () -> !items(circle, R.id.rv_list).contains("Team lunch on Friday"));
    }
}
