/*
 * Drives the shared-space screens of org 1001 end to end. openSpaces starts the list and waits for
 * its two spaces to load. Each test then taps through the screens and checks two things: what the
 * screens show, and which server calls went out with which parameters. Child screens are opened
 * for result and handed back with deliver, so each outcome reaches the screen that started it
 * before the next assertion. The first test works on share 71 (the Design row) and the second on
 * share 72. Steps depend on earlier ones, for example the rename and the member changes.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.DiskTest;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Shared spaces of an org: create, rename, set members, delete, quit. */
public class ShareSpaceTest extends DiskTest {

    /**
     * Starts the list from whatever screen is on top and blocks until the adapter holds two rows.
     * Callers can then look rows up by title without racing the load. Both tests begin from that
     * count of two.
     */
    private ShareFileListActivity openSpaces() {
        ShareFileListActivity.start(top(), 1001);
        ShareFileListActivity spaces = (ShareFileListActivity) top();
        RecyclerView rows = spaces.findViewById(R.id.recycle_view);
        waitFor("two spaces", () -> rows.getAdapter().getItemCount() == 2);
        return spaces;
    }

    /**
     * Types the name into the form and presses its right-hand title button to submit it. The
     * request finishes asynchronously, so callers then wait for the screen to finish before
     * checking the call.
     */
    private static void rename(CreateOrRenameActivity screen, String name) {
        ((TextView) screen.findViewById(R.id.et_name)).setText(name);
        screen.findViewById(R.id.btnRight).performClick();
    }

    @Test
    public void createRenameSetMembersAndDelete() {
        ShareFileListActivity spaces = openSpaces();
        RecyclerView rows = spaces.findViewById(R.id.recycle_view);

        // The new name must reach addOrgShare together with org 1001. The list grows from two rows
        // to three only once the finished form's result is delivered back to it.
        spaces.findViewById(R.id.create_dir_tv).performClick();
        CreateOrRenameActivity create = openForResult(spaces, CreateOrRenameActivity.class);
        rename(create, "Marketing");
        waitFor("created", create::isFinishing);
        assertTrue(called("CloudDisk.addOrgShare", "\"org_id\":1001", "\"Marketing\""));
        // Without this delivery the list is not told of the new space, and the count of 3 below
        // would not hold.
        deliver(spaces, create);
        assertEquals(3, rows.getAdapter().getItemCount());
        row(rows, "Marketing");

        // The Design row's settings button opens its attributes. The wait is on the edit count
        // reaching one, since the size texts are filled only after members load. The admin and
        // browse counts are then checked at one as well.
        row(rows, "Design").findViewById(R.id.setting_btn).performClick();
        FileAttributesActivity attributes = openForResult(spaces, FileAttributesActivity.class);
        String one = attributes.getString(R.string.disk_member_size, 1);
        waitFor("members counted", () -> one.equals(text(attributes.findViewById(R.id.edit_size_tv))));
        assertEquals(one, text(attributes.findViewById(R.id.admin_size_tv)));
        assertEquals(one, text(attributes.findViewById(R.id.browse_size_tv)));

        // Renaming goes through the same form as creating. The new title shows on the attributes
        // screen only after the form's result comes back.
        attributes.findViewById(R.id.name_layout).performClick();
        CreateOrRenameActivity rename = openForResult(attributes, CreateOrRenameActivity.class);
        rename(rename, "Design team");
        waitFor("renamed", rename::isFinishing);
        assertTrue(called("CloudDisk.modifyOrgShareName", "\"share_id\":71", "\"Design team\""));
        deliver(attributes, rename);
        assertEquals("Design team", text(attributes.findViewById(R.id.dir_name_tv)));

        // The member list's add button starts the contacts picker, but the picker is not run. Its
        // intent is taken from the shadow, checked for its target class, and answered with a
        // hand-built result.
        attributes.findViewById(com.belrebex.base.R.id.edit_layout).performClick();
        MemberListActivity members = openForResult(attributes, MemberListActivity.class);
        members.findViewById(R.id.add_btn).performClick();
        // This intent is reused as the request when the result is fed back to the member screen.
        Intent pick = shadowOf(members).getNextStartedActivityForResult().intent;
        // The picker is the contacts area's screen: its answer is given here as it returns it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectReceiverActivity.class.getName(), pick.getComponent().getClassName());
        // The picked users travel in the result through ExtraObjectRegistry under the key
        // userList. Each is built with only its uid set: 10002 and 10004.
        ArrayList<UserVo> picked = new ArrayList<>();
        for (long uid : new long[]{10002, 10004}) {
            UserVo user = new UserVo();
            user.uid = uid;
            picked.add(user);
        }
        Intent result = new Intent();
        ExtraObjectRegistry.putToIntent(result, "userList", picked);
        // The server keeps them: its members now name both as editors.
        answer("CloudDisk.getOrgShareInfo", "{\"shareinfos\": [{\"uid\": \"10001\", \"name\": \"Wang Fang\", \"type\": 1},"
                + " {\"uid\": \"10002\", \"name\": \"Li Na\", \"type\": 3}, {\"uid\": \"10004\", \"name\": \"Chen Jie\", \"type\": 3}]}");
        // Feeding the result back triggers setOrgShareMember for share 71. The check is by
        // substrings: the share id, a plain "3", and both uids in this order.
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, result);
        waitForCall("CloudDisk.setOrgShareMember");
        assertTrue(called("CloudDisk.setOrgShareMember", "\"share_id\":71", "3", "[\"10002\",\"10004\"]"));

        // "+" again opens the receivers list with both ticked: by finger Chen Jie's box unticks him, a tap on Li Na's
        // name unticks her and one on her box ticks her again; Confirm hands back Li Na alone.
        waitFor("two editors", () -> ((RecyclerView) members.findViewById(R.id.list_view)).getAdapter().getItemCount() == 2);
        fingerTap(members.findViewById(R.id.add_btn));
        SelectReceiverActivity receivers = openForResult(members, SelectReceiverActivity.class);
        ListView list = receivers.findViewById(android.R.id.list);
        Button confirm = receivers.findViewById(R.id.btn_confirm);
        // Row 2 must be the third user of the answered member list, so the taps below land on the
        // intended people.
        assertEquals("Chen Jie", text(list.getChildAt(2).findViewById(R.id.select_member_item_name)));
        // The ticked count starts at two. Unticking row 2 leaves one, and the button reads
        // confirm2 with 1. Tapping row 1's name unticks it, leaving none and the plain confirm
        // text. Ticking row 1's box again brings it back to one.
        assertFalse(tapRow(list, 2, R.id.check_box));
        assertEquals(receivers.getString(com.belrebex.base.R.string.confirm2, "1"), String.valueOf(confirm.getText()));
        assertFalse(tapRow(list, 1, R.id.select_member_item_name));
        assertEquals(receivers.getString(com.belrebex.base.R.string.confirm), String.valueOf(confirm.getText()));
        assertTrue(tapRow(list, 1, R.id.check_box));
        assertEquals(receivers.getString(com.belrebex.base.R.string.confirm2, "1"), String.valueOf(confirm.getText()));
        fingerTap(confirm);
        deliver(members, receivers);
        // This time only uid 10002 may be sent. The call follows the delivered result
        // asynchronously, so it is waited for rather than asserted at once.
        waitFor("Li Na alone", () -> called("CloudDisk.setOrgShareMember", "\"share_id\":71", "[\"10002\"]"));

        // Deleting asks for confirmation in a dialog. Once the attributes screen finishes and its
        // result reaches the list, the count drops from three back to two.
        attributes.findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor("deleted", attributes::isFinishing);
        assertTrue(called("CloudDisk.delOrgShare", "\"share_id\":71"));
        deliver(spaces, attributes);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A finger's tap on this view of the list's row at this position, the row scrolled into sight; then whether its box shows ticked. */
    private boolean tapRow(ListView list, int position, int view) {
        // Selecting the position scrolls it into view, and idle lets the list lay it out.
        // getChildAt counts only laid-out rows, so the index is the position minus the first
        // visible position.
        list.setSelection(position);
        idle();
        fingerTap(list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(view));
        // The row is looked up again after the tap instead of reusing the earlier view.
        return ((CheckBox) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.check_box)).isChecked();
    }

    @Test
    public void quitAnotherUsersSpace() {
        ShareFileListActivity spaces = openSpaces();
        RecyclerView rows = spaces.findViewById(R.id.recycle_view);
        // Sales docs is share 72, another user's space by the test's name. Its attributes offer
        // Quit, and confirming must send quitOrgShareMember for that share.
        row(rows, "Sales docs").findViewById(R.id.setting_btn).performClick();
        FileAttributesActivity attributes = openForResult(spaces, FileAttributesActivity.class);
        attributes.findViewById(R.id.quit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor("left", attributes::isFinishing);
        assertTrue(called("CloudDisk.quitOrgShareMember", "\"share_id\":72"));
    }
}
