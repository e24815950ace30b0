/*
 * Tests editing a space's file list: each test opens the public space, acts through the list's
 * buttons, its more menu or a long press, then checks the server request and the rows. Child
 * screens are taken with openForResult, and their results are passed back with deliver before the
 * list is read again. In these requests, Contracts is folder 501, plan.pdf is file 601 and
 * logo.png is file 602.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileEditActivity;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

/** Create a folder, rename, move and delete (by the more menu and in select mode) in a space's file list. */
public class DiskEditTest extends DiskTest {

    @Test
    public void createFolderRenameFileAndDeleteTwoTicked() {
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        list.findViewById(R.id.create_dir_tv).performClick();
        CreateOrRenameActivity create = openForResult(list, CreateOrRenameActivity.class);
        TextView name = create.findViewById(R.id.et_name);
        // A name made only of spaces keeps submit disabled, so whitespace counts as empty.
        name.setText("   ");
        assertFalse("blank name", create.findViewById(R.id.btnRight).isEnabled());
        name.setText("Reports");
        create.findViewById(R.id.btnRight).performClick();
        waitFor("created", create::isFinishing);
        // The folder is created in org 1001, space type 2, with the name as typed.
        assertTrue(called("CloudDisk.addOrgDir", "\"org_id\":1001", "\"type\":2", "\"dirname\":\"Reports\""));
        deliver(list, create);
        idle();
        // Four rows: the three entries plus Reports.
        assertEquals(4, rows.getAdapter().getItemCount());

        row(rows, "plan.pdf").findViewById(R.id.more_icon).performClick();
        // The more-menu entry chosen here opens the rename screen for a file.
        choose(2);
        CreateOrRenameActivity rename = openForResult(list, CreateOrRenameActivity.class);
        // The rename field shows the name without its extension; on submit .pdf is added back,
        // giving plan-2026.pdf.
        assertEquals("plan", text(rename.findViewById(R.id.et_name)));
        ((TextView) rename.findViewById(R.id.et_name)).setText("plan-2026");
        rename.findViewById(R.id.btnRight).performClick();
        waitFor("renamed", rename::isFinishing);
        assertTrue(called("CloudDisk.modifyOrgFileName", "\"dir_id\":601", "\"filename\":\"plan-2026.pdf\""));
        deliver(list, rename);
        idle();
        row(rows, "plan-2026.pdf");

        // Hold Reports, then by finger untick its box and tick Contracts' and plan-2026.pdf's: Delete sends those two.
        row(rows, "Reports").performLongClick();
        FileEditActivity edit = (FileEditActivity) top();
        RecyclerView ticks = edit.findViewById(R.id.recycler_view);
        // Only three rows are drawn at once, so each row is scrolled into view and looked up again
        // before its box is tapped.
        waitFor("the rows shown", () -> ticks.getChildCount() == 3);
        for (String file : new String[]{"Reports", "Contracts", "plan-2026.pdf"}) {
            ticks.scrollToPosition(ticks.getChildAdapterPosition(shown(ticks, file)));
            idle();
            CheckBox box = shown(ticks, file).findViewById(R.id.item_cb);
            fingerTap(box);
            // Reports starts ticked from the long press, so one tap unticks it, while the other
            // two become ticked.
            assertEquals(file, !file.equals("Reports"), box.isChecked());
        }
        // The footer counts the two ticked entries.
        assertEquals(edit.getString(R.string.disk_select_file_size, 2), text(edit.findViewById(R.id.select_file_size_tv)));
        fingerTap(edit.findViewById(R.id.del_tv));
        fingerTap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        waitFor("deleted", edit::isFinishing);
        // The only delete request names folder 501 (Contracts) and file 601 (plan-2026.pdf), and
        // not Reports.
        assertEquals("[CloudDisk.delOrgData {\"org_id\":1001,\"type\":2,\"owner_id\":0,\"dir_id\":0,\"dirids\":[501],\"fileids\":[601]}]",
                String.valueOf(server.log().stream().filter(l -> l.startsWith("CloudDisk.delOrgData")).collect(Collectors.toList())));
    }

    @Test
    public void nameOfRefusedCharactersOnlyKeepsSubmitOff() {
        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.create_dir_tv).performClick();
        CreateOrRenameActivity create = openForResult(list, CreateOrRenameActivity.class);
        TextView name = create.findViewById(R.id.et_name);
        // The slash is stripped as it is typed: a/ becomes a and submit stays on, while / alone
        // leaves an empty name and submit off.
        name.setText("a/");
        assertEquals("a", text(name));
        assertTrue(create.findViewById(R.id.btnRight).isEnabled());
        name.setText("/");
        assertEquals("", text(name));
        assertFalse("the stripped name is empty", create.findViewById(R.id.btnRight).isEnabled());
    }

    /** The row this list shows with this text, where it is drawn. */
    private static View shown(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void moveFileIntoFolderThenDelete() {
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        row(rows, "logo.png").findViewById(R.id.more_icon).performClick();
        // This entry opens the folder picker to move logo.png.
        choose(3);
        DiskSelectDirOrFileActivity top = openForResult(list, DiskSelectDirOrFileActivity.class);
        RecyclerView dirs = top.findViewById(R.id.recycler_view);
        waitFor("the folders", () -> dirs.getAdapter().getItemCount() == 3);
        // Moving into the folder the file is already in is refused with a toast.
        top.findViewById(R.id.move_tv).performClick();
        assertEquals(top.getString(R.string.disk_move_error_have_file), ShadowToast.getTextOfLatestToast());
        fingerTap(shown(dirs, "Contracts"));
        // Tapping Contracts opens a nested picker that loads folder 501.
        DiskSelectDirOrFileActivity inner = openForResult(top, DiskSelectDirOrFileActivity.class);
        waitForCall("CloudDisk.getOrgData {\"org_id\":1001,\"type\":2,\"owner_id\":0,\"dir_id\":501}");
        inner.findViewById(R.id.move_tv).performClick();
        waitFor("moved", inner::isFinishing);
        assertTrue(called("CloudDisk.moveOrgData", "\"dir_id\":0", "\"fileids\":[602]", "\"target_dir_id\":501"));
        // The local database must also record 501 as logo.png's parent.
        assertEquals(501, DbManager.getInstance().getCloudDiskManager().queryFile(1001, 2, 0, 602).parentId);

        row(rows, "Contracts").findViewById(R.id.more_icon).performClick();
        // For a folder, this entry asks for confirmation and then deletes.
        choose(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Deleting Contracts sends its id with no file ids, and two rows remain.
        waitFor("deleted", () -> called("CloudDisk.delOrgData", "\"dirids\":[501]", "\"fileids\":[]"));
        waitFor("the row gone", () -> rows.getAdapter().getItemCount() == 2);
    }
}
