/*
 * Drives the vote screens under Robolectric against canned server answers from the vote JSON
 * resource. Tests open the list, tap rows into the detail screen, and assert on the rendered rows,
 * the sizes and edges of views, toasts, and the service calls each action must make. openList and
 * openVote are the common entry path: the first waits for the list to load, and the second taps a
 * row and waits for that vote's detail. A finished screen's result never reaches its starter here
 * on its own, so each test hands the result code and intent back through the shadow's
 * receiveResult. The create screen's own pickers are answered the same way.
 */
package com.belrebex.qoffice.biz.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The vote center: votes listed, created, opened and cast, their results and voters, exported, shared and deleted. */
public class VoteTest extends AgendaStandIn {

    /**
     * Every test in this class reads the same single data file, so row order and vote ids (901 to
     * 904) are fixed across tests.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/vote.json")};
    }

    /**
     * Returns the list only once its adapter holds at least two rows and row 0 renders the outing
     * subject, so callers can index rows by position straight away.
     */
    private Activity openList() {
        VoteListActivity.start(top());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof VoteListActivity);
        waitForCall("VoteSrv.getVoteList");
        // The id is spelled as the layout has it; the detail screen reuses the same id for its own
        // list.
        ListView votes = list.findViewById(R.id.vote_lsit);
        // getView is given a null convert view, so each check builds a fresh row from the
        // adapter's current data rather than reading what is on screen.
        waitFor("the votes", () -> votes.getAdapter().getCount() >= 2
                && text(votes.getAdapter().getView(0, null, votes)).contains("Where should the team outing go?"));
        return list;
    }

    /** Taps the vote at this row of the list, and waits for its detail. */
    private Activity openVote(Activity list, int position, String subject) {
        // Clicks with item id 0; the position and subject a caller passes must match the row order
        // of the data file, for example position 1 for the lunch supplier vote.
        ListView votes = list.findViewById(R.id.vote_lsit);
        votes.performItemClick(votes.getAdapter().getView(position, null, votes), position, 0);
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof ActVoteDetail);
        // The right-hand button showing and the subject appearing in the rows together mark the
        // detail as loaded.
        waitFor("the vote " + subject, () -> detail.findViewById(R.id.btnRight).getVisibility() == View.VISIBLE
                && rows(detail).contains(subject));
        return detail;
    }

    /** The rows of the detail's list: header, options, footer. */
    private static String rows(Activity detail) {
        // Walks every adapter position, header and footer included, and joins each row's text with
        // a newline, so tests can match it with contains.
        ListView list = detail.findViewById(R.id.vote_lsit);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(text(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    /**
     * With header views, the list's adapter counts them as positions too, so option index 0 maps
     * to position getHeaderViewsCount(); with one header, option 1 is position 2.
     */
    private static View option(Activity detail, int index) {
        ListView list = detail.findViewById(R.id.vote_lsit);
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void aVoteWithAPictureIsCreatedForTheMembersPicked() throws Exception {
        Activity list = openList();
        tap(list.findViewById(R.id.action_add));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof ActCreateNewVote);
        View finish = create.findViewById(R.id.btnRight);
        ((TextView) create.findViewById(R.id.editText_for_vote_title)).setText("Team building day");
        View options = create.findViewById(R.id.voteOptionView);
        ((TextView) ((android.view.ViewGroup) options.findViewById(R.id.layout)).getChildAt(0).findViewById(R.id.item_edit)).setText("Bowling");
        ((TextView) ((android.view.ViewGroup) options.findViewById(R.id.layout)).getChildAt(1).findViewById(R.id.item_edit)).setText("Karaoke");
        // Title and two options alone leave Finish disabled, because no voters have been picked
        // yet.
        assertFalse("no members picked yet", finish.isEnabled());

        // The picture is attached to this first option row, which is reused for the later tap,
        // delete and re-pick.
        View firstOption = ((android.view.ViewGroup) options.findViewById(R.id.layout)).getChildAt(0);
        // Writes a real 40x30 PNG into the app's files folder so the picker result points at an
        // existing file that can be shown and uploaded.
        File photo = new File(create.getFilesDir(), "bowling.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(create, firstOption, photo);
        // The picture opens on its own screen, where it is taken off the option, then picked again.
        tap(firstOption.findViewById(com.belrebex.base.R.id.img));
        Activity image = top();
        assertTrue(String.valueOf(image), image instanceof VoteShowImageActivity);
        // The picture fills the page above Delete and Re-upload, the spinner (while it loads) at its centre, no
        // progress band over it.
        View picture = image.findViewById(R.id.show_goods_image);
        View page = image.findViewById(R.id.id_content);
        View spinner = image.findViewById(R.id.progressBar);
        // Centring is checked by summing edges: the left and right edges of a centred view add up
        // to the page width, within 1 px of rounding. For example, on a 1080 px page a 100 px
        // spinner at 490 to 590 sums to 1080. A hidden spinner passes as well.
        assertTrue(describe(image), picture.getWidth() == page.getWidth() && picture.getHeight() == page.getHeight()
                && !image.findViewById(R.id.origin_progress_layout).isShown() && (!spinner.isShown()
                || Math.abs(spinner.getLeft() + spinner.getRight() - page.getWidth()) <= 1
                && Math.abs(spinner.getTop() + spinner.getBottom() - page.getHeight()) <= 1));
        // Delete sets the image screen's result, which the next line feeds back to the create
        // screen by hand.
        tap(image.findViewById(com.belrebex.base.R.id.del_layout));
        shadowOf(create).receiveResult(new Intent(create, VoteShowImageActivity.class), shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        assertEquals(View.GONE, firstOption.findViewById(com.belrebex.base.R.id.img).getVisibility());
        // Picks the same file again, so the create call below carries an uploaded picture.
        pickPicture(create, firstOption, photo);

        // Each setting says on its left what it sets, beside its value or switch; a finger turns each switch over.
        wordBeside(create, R.id.vote_member_size, R.string.circle_vote_voters);
        fingerTap(create.findViewById(R.id.vote_jump_to_chose_mamber));
        // The member picker is started for a result; the test takes its intent and answers with
        // two users instead of opening it.
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertTrue(picker.intent.getComponent().getClassName().endsWith("SelectPersonActivity"));
        // Clears the queue of started activities so this picker is not found again by later
        // lookups.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ArrayList<UserVo> picked = new ArrayList<>();
        picked.add(new UserVo(10002, "Li Na"));
        picked.add(new UserVo(10001, "Wang Fang"));
        Intent result = new Intent();
        // The users travel through ExtraObjectRegistry under the key "userList", not as intent
        // extras of their own.
        ExtraObjectRegistry.putToIntent(result, "userList", picked);
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // The voter count text is formatted with 2, one for each user returned.
        assertEquals(getString(R.string.vote_member_size, 2), ((TextView) create.findViewById(R.id.vote_member_size)).getText().toString());
        wordBeside(create, R.id.pro_content, R.string.circle_vote_choice_type);
        // The type chooser opens over the form on a solid backdrop, which hides the rows under it.
        fingerTap(create.findViewById(R.id.rela_to_chose_pro));
        View chooser = create.findViewById(R.id.choose_Type);
        // The chooser's first child is the backdrop, which must be a ColorDrawable with alpha
        // 0xFF, fully opaque, to hide the rows beneath.
        android.graphics.drawable.Drawable backdrop = ((android.view.ViewGroup) chooser).getChildAt(0).getBackground();
        assertTrue("the chooser shown on " + backdrop, chooser.isShown() && backdrop instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) backdrop).getAlpha() == 0xFF);
        fingerTap(chooser.findViewById(R.id.btnCancel));
        wordBeside(create, R.id.time_text_value, R.string.circle_vote_end_time);
        wordBeside(create, R.id.vote_see_result, R.string.circle_vote_results_shown);
        // Each of these three taps flips one switch once; the create call below is checked for the
        // resulting isResultShown false, isAnonymous true and isRsltShownAtd true.
        fingerTap(create.findViewById(R.id.vote_see_result));
        wordBeside(create, R.id.vote_see_name, R.string.vote_hide_name);
        fingerTap(create.findViewById(R.id.vote_see_name));
        wordBeside(create, R.id.public_result_time, R.string.show_result_only_endover);
        fingerTap(create.findViewById(R.id.public_result_time));
        assertTrue(finish.isEnabled());

        tap(finish);
        // The upload must come first, because the create payload is checked for the uploaded
        // picture's address.
        waitForCall("HTTP POST /sfs/upload/file");
        // Each argument is a fragment the recorded create call must contain: title, both options,
        // a picked user's id, the creator flag, the picture and the three switch values.
        waitForCall("VoteSrv.createNewVote", "Team building day", "Bowling", "Karaoke", "10002", "\"isCreatorIncluded\":true",
                "http://files.example/f/bowling.png", "\"optType\":1", "\"isResultShown\":false", "\"isAnonymous\":true",
                "\"isRsltShownAtd\":true");
        waitFor("the create screen closes", create::isFinishing);
        // Handing the create screen's result to the list leads it to open the new vote, 903, in
        // the detail screen.
        shadowOf(list).receiveResult(new Intent(list, ActCreateNewVote.class), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        waitForCall("VoteSrv.getVoteInfo", "903");
        assertTrue(top() instanceof ActVoteDetail);
        // Not yet cast (user status 0): a pick enables a Vote button that says so, with room to be tapped.
        Activity detail = top();
        waitFor("the vote", () -> rows(detail).contains("Bowling"));
        tap(option(detail, 0).findViewById(R.id.option_content));
        TextView cast = detail.findViewById(R.id.btn_vote_cast);
        ListView votes = detail.findViewById(R.id.vote_lsit);
        // Scrolls to the last row so the footer with the Vote button is laid out; the following
        // top() is called only for its effect, since its return is dropped.
        votes.setSelection(votes.getCount() - 1);
        top();
        assertTrue("\"" + cast.getText() + "\" " + cast.getWidth() + "x" + cast.getHeight(), cast.isEnabled()
                && getString(R.string.vote_cast).contentEquals(cast.getText()) && cast.getWidth() > 0 && cast.getHeight() > 0);
    }

    /** The view's row, scrolled into sight, shows the word on its left, beside the view, and is 48 px high at least. */
    private static void wordBeside(Activity create, int id, int word) {
        View value = create.findViewById(id);
        // The label is looked for only among the value's siblings, so both must share a parent.
        android.view.ViewGroup row = (android.view.ViewGroup) value.getParent();
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        assertTappable(create.getWindow().getDecorView());
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View label = row.getChildAt(i);
            if (label.isShown() && label instanceof TextView && label != value) {
                seen.append(" \"").append(((TextView) label).getText()).append("\" ").append(label.getLeft()).append('-').append(label.getRight());
                if (create.getString(word).contentEquals(((TextView) label).getText()) && label.getRight() <= value.getLeft()
                        && label.getTop() < value.getBottom() && value.getTop() < label.getBottom() && row.getHeight() >= 48) {
                    return;
                }
            }
        }
        fail("\"" + create.getString(word) + "\" left of " + create.getResources().getResourceEntryName(id) + " at "
                + value.getLeft() + "-" + value.getRight() + " in a row " + row.getWidth() + "x" + row.getHeight() + " with:" + seen);
    }

    /** Taps the option's picture button and answers the picture picker with this file. */
    private void pickPicture(Activity create, View option, File photo) {
        // The picker is started for a result and is answered with one path under "bitmapUrls";
        // afterwards the option's picture view must be visible.
        tap(option.findViewById(com.belrebex.base.R.id.add_btn));
        ShadowActivity.IntentForResult pictures = shadowOf(create).getNextStartedActivityForResult();
        assertTrue(pictures.intent.getComponent().getClassName().endsWith("MultiPictureSelectorActivity"));
        // Clears the queue so the next pick, or the member picker, finds only its own intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(create).receiveResult(pictures.intent, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{photo.getPath()}));
        assertEquals(View.VISIBLE, option.findViewById(com.belrebex.base.R.id.img).getVisibility());
    }

    @Test
    public void aVoteIsCast() {
        Activity detail = openVote(openList(), 0, "Where should the team outing go?");
        // The header spans the list: the creator's name and time beside the avatar, the subject across it.
        assertTappable(detail.getWindow().getDecorView());
        // getChildAt returns the first visible row, which is the header while the list is at its
        // top.
        View header = ((ListView) detail.findViewById(R.id.vote_lsit)).getChildAt(0);
        View name = header.findViewById(R.id.name);
        View time = header.findViewById(R.id.create_time);
        View subject = header.findViewById(R.id.title);
        View body = (View) subject.getParent();
        // The subject must fill the header less its parent's side padding; for example, a 1080 px
        // header with 32 px padding on each side leaves 1016 px.
        assertTrue("name " + name.getWidth() + ", time " + time.getWidth() + ", subject " + subject.getWidth() + " in a header of "
                + header.getWidth(), name.getWidth() > 0 && time.getWidth() > 0
                && subject.getWidth() == header.getWidth() - body.getPaddingLeft() - body.getPaddingRight());
        View cast = detail.findViewById(R.id.btn_vote_cast);
        assertFalse("nothing picked yet", cast.isEnabled());
        // Tapping the second option is what enables Vote; the call below must carry vote 901 and
        // the selection list [2].
        tap(option(detail, 1).findViewById(R.id.option_content));
        assertTrue(cast.isEnabled());
        tap(cast);
        waitForCall("VoteSrv.makeASelection", "901", "[2]");
        waitFor("the vote is counted", () -> getString(R.string.vote_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resultsAndVotersShow() {
        Activity detail = openVote(openList(), 1, "Lunch supplier for next year");
        String rows = rows(detail);
        // The header line is formatted with 4 invited and 3 who voted.
        assertTrue(rows, rows.contains(getString(R.string.vote_member_cast_size, 4, 3)));
        assertTrue(rows, rows.contains("Canteen A|" + getString(R.string.vote_options_size, 2)));
        // Each option's share is a bar: Canteen A has 2 of the 4 invited.
        android.widget.ProgressBar share = option(detail, 0).findViewById(R.id.myProgressBar);
        // The bar is determinate and reads 50, which is 2 of the 4 invited times 100.
        assertTrue(share.isIndeterminate() + " " + share.getProgress(), !share.isIndeterminate() && share.getProgress() == 50);

        // Show-members opens the member screen for vote 902; its title counts all 4, and page 1's
        // title counts the 3 who voted.
        tap(detail.findViewById(R.id.show_member));
        Activity members = top();
        assertTrue(String.valueOf(members), members instanceof ActVoteMember);
        waitForCall("VoteSrv.getTheAttendersByCreator", "902");
        waitFor("all members", () -> ((TextView) members.findViewById(com.happly.link.R.id.title)).getText().toString()
                .equals(getString(com.belrebex.base.R.string.allVote_member_list, "4")));
        assertEquals(getString(com.belrebex.base.R.string.voted_member_list, "(3)"),
                ((ViewPager) members.findViewById(R.id.view_pager)).getAdapter().getPageTitle(1).toString());
        // Going back returns to the detail so the option's own voters can be opened next.
        members.onBackPressed();

        // The option's voter count opens the same member screen, this time filtered to option 1,
        // with 2 voters in its title.
        tap(option(detail, 0).findViewById(R.id.vote_member_size));
        Activity voters = top();
        assertTrue(String.valueOf(voters), voters instanceof ActVoteMember);
        waitForCall("VoteSrv.getSingleOptResult", "\"opt\":1");
        waitFor("the option's voters", () -> ((TextView) voters.findViewById(com.happly.link.R.id.title)).getText().toString()
                .equals(getString(com.belrebex.base.R.string.allVote_member_list, "2")));
    }

    @Test
    public void aVoteIsExportedAndShared() throws InterruptedException {
        Activity detail = openVote(openList(), 1, "Lunch supplier for next year");
        tap(detail.findViewById(R.id.btnRight));
        // The creator's menu: share, copy, export, delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(2).performClick();
        Intent download = nextStarted();
        assertTrue(String.valueOf(download), download.getComponent().getClassName().endsWith("DownloadFileActivity"));
        // The download intent carries a DiskVo whose file name is the subject plus ".xlsx".
        DiskVo file = download.getParcelableExtra("diskVo");
        assertEquals("http://files.example/f/vote-902.xlsx", file.getDownloadUrl());
        assertEquals("Lunch supplier for next year.xlsx", file.getFileName());

        tap(detail.findViewById(R.id.btnRight));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(0).performClick();
        Intent share = nextStarted();
        assertTrue(String.valueOf(share), share.getComponent().getClassName().endsWith("SelectChatActivity"));
        // The forwarded card carries the subject as its content and the vote id 902.
        ForwardMessageVo card = share.getParcelableExtra("message");
        assertEquals("Lunch supplier for next year", card.getContent());
        assertEquals("902", card.getVote().getVoteId());
    }

    /** The next activity the app starts, left unopened (a download or a chat picker is another area's screen). */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idleFor(50);
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void anAttenderDeletesAVoteFromTheirList() {
        Activity list = openList();
        Activity detail = openVote(list, 0, "Where should the team outing go?");
        tap(detail.findViewById(R.id.btnRight));
        // Another's vote: share, delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(1).performClick();
        waitForCall("VoteSrv.deleteVoteByAtt", "901");
        waitFor("the detail closes", detail::isFinishing);
        ListView votes = list.findViewById(R.id.vote_lsit);
        // The count is taken before the detail's result is delivered, so the list must drop
        // exactly one row on receiving it.
        int count = votes.getAdapter().getCount();
        shadowOf(list).receiveResult(new Intent(list, ActVoteDetail.class), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(count - 1, votes.getAdapter().getCount());
        assertFalse(text(votes.getAdapter().getView(0, null, votes)).contains("Where should the team outing go?"));
    }

    @Test
    public void theBackKeyAsksBeforeAHalfWrittenVoteIsLeft() {
        Activity list = openList();
        tap(list.findViewById(R.id.action_add));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof ActCreateNewVote);
        ((TextView) create.findViewById(R.id.editText_for_vote_title)).setText("Team building day");
        // Sends a full press, down then up, because the framework's back handling tracks the down
        // and acts on the up.
        create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse("the form stays until the leave is confirmed", create.isFinishing());
        confirm();
        assertTrue(create.isFinishing());
    }

    @Test
    public void aVoteTheServerNoLongerHasLeavesTheList() {
        Activity list = openList();
        ListView votes = list.findViewById(R.id.vote_lsit);
        // Row 2 of the data is the withdrawn vote, vote 904.
        assertTrue(text(votes.getAdapter().getView(2, null, votes)).contains("Old vote its creator withdrew"));
        // Not voted on yet: the row's unread dot shows.
        View unread = votes.getAdapter().getView(2, null, votes);
        // A fresh row from getView is not attached, so it is measured at the list's exact width
        // with unbounded height before the dot's size can be read.
        unread.measure(View.MeasureSpec.makeMeasureSpec(votes.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        android.widget.ImageView dot = unread.findViewById(R.id.read_status);
        // The dot must be visible, hold a drawable and measure more than 2 px each way.
        assertTrue(dot.getMeasuredWidth() + "x" + dot.getMeasuredHeight(), dot.getVisibility() == View.VISIBLE && dot.getDrawable() != null
                && dot.getMeasuredWidth() > 2 && dot.getMeasuredHeight() > 2);
        votes.performItemClick(votes.getAdapter().getView(2, null, votes), 2, 0);
        Activity detail = top();
        waitForCall("VoteSrv.getVoteInfo", "904");
        waitFor("the error", () -> getString(R.string.VOTE_DOES_NOT_EXIST).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the detail closes", detail::isFinishing);
        // The detail closes with code 601 in its result intent, and after that result is delivered
        // the list drops the row.
        assertEquals(601, shadowOf(detail).getResultIntent().getIntExtra("code", 0));
        int count = votes.getAdapter().getCount();
        shadowOf(list).receiveResult(new Intent(list, ActVoteDetail.class), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(count - 1, votes.getAdapter().getCount());
        assertFalse(text(votes.getAdapter().getView(2, null, votes)).contains("Old vote its creator withdrew"));
    }

    /**
     * Formats an app string resource with the given arguments.
     */
    private static String getString(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
