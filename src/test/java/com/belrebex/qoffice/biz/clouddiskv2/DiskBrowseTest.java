/*
 * Walks the cloud disk from its index into an organisation's public space, then back to the user's
 * own files, checking each screen's server call and row count.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.clouddiskv2.index.OrgDiskIndexActivity;
import com.belrebex.qoffice.biz.contacts.ContactsUi;
import com.belrebex.uban.R;

import org.junit.Test;

/** The disk's index, an organisation's spaces, a space's file list, and my own files. */
public class DiskBrowseTest extends DiskTest {

    @Test
    public void browseOrgSpaceAndMyFiles() {
        DiskIndexActivity.start(top());
        Activity index = top();
        // The index loads storage info for user 1001 and lists organisations in group_Layout, with
        // Sample Trading Co. first.
        waitForCall("CloudDisk.getAllStorageInfo {\"user_ids\":[1001]}");
        LinearLayout orgs = index.findViewById(R.id.group_Layout);
        assertEquals("Sample Trading Co.", text(orgs.getChildAt(0).findViewById(R.id.title_tv)));

        fingerTap(orgs.getChildAt(0));
        Activity org = top();
        assertTrue(org instanceof OrgDiskIndexActivity);
        waitForCall("CloudDisk.getOrgPublicData {\"org_id\":1001}");
        fingerTap(org.findViewById(R.id.public_item));
        Activity list = top();
        assertTrue(list instanceof FileListActivity);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The public space holds three entries, among them the Contracts folder and logo.png.
        waitFor("the public space's files", () -> rows.getAdapter().getItemCount() == 3);
        // Each filter tab's title shows whole, on one line.
        top();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            android.text.Layout title = ContactsUi.text(tabs, tabs.getTabAt(i).getText().toString()).getLayout();
            assertTrue(tabs.getTabAt(i).getText() + "", title.getLineCount() == 1 && title.getEllipsisCount(0) == 0);
        }
        row(rows, "Contracts");
        row(rows, "logo.png");
        // Finishing the list and org screens leaves the index on top again.
        list.finish();
        org.finish();

        fingerTap(index.findViewById(R.id.my_file_item));
        Activity mine = top();
        RecyclerView myRows = mine.findViewById(R.id.recycler_view);
        // The user's own space holds just notes.txt.
        waitFor("my files", () -> myRows.getAdapter().getItemCount() == 1);
        row(myRows, "notes.txt");
    }
}
